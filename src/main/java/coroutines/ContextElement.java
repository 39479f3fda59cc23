/*
 * An element is itself a one-entry context: fold applies the operation once to it, while lookup
 * and removal by key go through CalcUtils.
 */
package coroutines;

import app.transition.CalcUtils;
import functions.BinaryFunction;

public interface ContextElement extends TaskContext {

    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return CalcUtils.getPolymorphicElement(this, key);
    }

    @Override
    default Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default TaskContext minusKey(ContextKey key) {
        return CalcUtils.minusKey(this, key);
    }
}
