package continuations;

import coroutines.ResumeHandle;

/**
 * One step of a chain: resuming runs invokeStep and hands its return value to the completion.
 */
public abstract class BaseResumeHandle implements ResumeHandle {

    public final ResumeHandle completion;

    public BaseResumeHandle(ResumeHandle completion) {
        this.completion = completion;
    }

    /** A block that is itself a BaseResumeHandle gives its copy bound to the receiver here. */
    public ResumeHandle create(Object receiver, ResumeHandle completion) {
        throw new UnsupportedOperationException("create(receiver, completion) is not overridden");
    }

    protected abstract Object invokeStep(Object result);

    @Override
    public void resumeWith(Object result) {
        // An exception from the step propagates to the caller, and the completion is not called.
        completion.resumeWith(invokeStep(result));
    }
}
