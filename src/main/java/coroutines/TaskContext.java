/*
 * A keyed set of elements that can be looked up, folded over and reduced by key.
 */
package coroutines;

import functions.BinaryFunction;

public interface TaskContext {

    ContextElement get(ContextKey key);

    Object fold(Object initial, BinaryFunction operation);

    TaskContext minusKey(ContextKey key);
}
