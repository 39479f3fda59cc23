/*
 * The context with no elements: get gives null, fold returns the initial value untouched, and
 * minusKey returns this same singleton.
 */
package coroutines;

import functions.BinaryFunction;

public final class EmptyTaskContext implements TaskContext {

    public static final EmptyTaskContext INSTANCE = new EmptyTaskContext();

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public TaskContext minusKey(ContextKey key) {
        return this;
    }
}
