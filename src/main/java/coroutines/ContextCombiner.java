/*
 * Fold step that adds one element to a context. Any element under the same key is removed first,
 * so the new one replaces it, and an empty rest leaves the element standing alone.
 */
package coroutines;

import functions.BinaryFunction;

public final class ContextCombiner implements BinaryFunction {

    public static final ContextCombiner INSTANCE = new ContextCombiner();

    @Override
    public Object invoke(Object context, Object element) {
        ContextElement added = (ContextElement) element;
        TaskContext rest = ((TaskContext) context).minusKey(added.getKey());
        return rest == EmptyTaskContext.INSTANCE ? added : new CombinedContext(rest, added);
    }
}
