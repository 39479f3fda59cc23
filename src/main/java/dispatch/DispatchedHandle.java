/*
 * Wraps a handle so that each resume is handed to the dispatcher as a Runnable instead of running
 * in place. The result is held in the lambda and reaches the wrapped handle only when the
 * dispatcher runs it.
 */
package dispatch;

import coroutines.ResumeHandle;
import coroutines.TaskContext;
import scheduling.Dispatcher;

public final class DispatchedHandle implements ResumeHandle {

    private final Dispatcher dispatcher;
    private final ResumeHandle continuation;

    public DispatchedHandle(Dispatcher dispatcher, ResumeHandle continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public TaskContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
