/*
 * A context built as a chain of a rest context plus one newest element. get checks the element
 * before the rest, and fold visits the rest first so the oldest element comes first. minusKey
 * builds a new chain only when something under the key is actually removed.
 */
package coroutines;

import functions.BinaryFunction;

public final class CombinedContext implements TaskContext {

    private final TaskContext left;
    private final ContextElement element;

    public CombinedContext(TaskContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public TaskContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        TaskContext rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        // An empty rest collapses to the bare element.
        return rest == EmptyTaskContext.INSTANCE ? element : new CombinedContext(rest, element);
    }
}
