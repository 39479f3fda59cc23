/*
 * Marker type for the keys that elements report and that context lookups take.
 */
package coroutines;

public interface ContextKey {
}
