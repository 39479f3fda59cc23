/*
 * A two-argument function over plain objects, used for fold steps and started blocks.
 */
package functions;

public interface BinaryFunction {

    Object invoke(Object a, Object b);
}
