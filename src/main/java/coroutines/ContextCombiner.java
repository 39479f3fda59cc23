package coroutines;

import functions.BinaryFunction;

/** Adds an element to the context built so far, in place of one with the same key. */
public final class ContextCombiner implements BinaryFunction {

    public static final ContextCombiner INSTANCE = new ContextCombiner();

    @Override
    public Object invoke(Object context, Object element) {
        ContextElement added = (ContextElement) element;
        TaskContext rest = ((TaskContext) context).minusKey(added.getKey());
        return rest == EmptyTaskContext.INSTANCE ? added : new CombinedContext(rest, added);
    }
}
