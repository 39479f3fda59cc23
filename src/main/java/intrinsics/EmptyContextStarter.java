/*
 * Same start step as ContextStarter, but it reports EmptyTaskContext as its context. Each resume
 * calls the block with the stored receiver and this handle, ignoring the resumed value.
 * BaseResumeHandle then sends what the block returns to the completion.
 */
package intrinsics;

import continuations.BaseResumeHandle;
import coroutines.EmptyTaskContext;
import coroutines.ResumeHandle;
import coroutines.TaskContext;
import functions.BinaryFunction;

public final class EmptyContextStarter extends BaseResumeHandle {

    private final Object receiver;
    private final BinaryFunction block;

    public EmptyContextStarter(ResumeHandle probeCompletion, Object receiver, BinaryFunction block) {
        super(probeCompletion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public TaskContext getContext() {
        return EmptyTaskContext.INSTANCE;
    }

    @Override
    protected Object invokeStep(Object result) {
        return block.invoke(receiver, this);
    }
}
