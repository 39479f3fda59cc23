/*
 * Marker interface for class references, which ClassHandleImpl implements around a Java Class.
 */
package reflect;

public interface ClassHandle {
}
