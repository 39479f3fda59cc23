/*
 * Starts a block under a given context. Each resume calls the block with the stored receiver and
 * this handle, ignoring the resumed value, and BaseResumeHandle sends the block's return to the
 * completion.
 */
package intrinsics;

import continuations.ContextResumeHandle;
import coroutines.ResumeHandle;
import coroutines.TaskContext;
import functions.BinaryFunction;

public final class ContextStarter extends ContextResumeHandle {

    private final BinaryFunction block;
    private final Object receiver;

    public ContextStarter(ResumeHandle probeCompletion, TaskContext context, BinaryFunction block, Object receiver) {
        super(probeCompletion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeStep(Object result) {
        return block.invoke(receiver, this);
    }
}
