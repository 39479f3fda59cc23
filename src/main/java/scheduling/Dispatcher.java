package scheduling;

import coroutines.ResumeInterceptor;
import coroutines.TaskContext;

/** Keyed by InterceptorKey.INSTANCE; a caller hands in its own. */
public abstract class Dispatcher implements ResumeInterceptor {

    /**
     * A resume through DispatchedHandle happens only when block is run.
     */
    public abstract void dispatch(TaskContext context, Runnable block);
}
