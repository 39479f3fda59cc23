/*
 * A BaseResumeHandle whose context is fixed at construction and returned by getContext; the public
 * intercepted field starts null and is not assigned in this class.
 */
package continuations;

import coroutines.ResumeHandle;
import coroutines.TaskContext;

public abstract class ContextResumeHandle extends BaseResumeHandle {

    public final TaskContext context;
    public ResumeHandle intercepted;

    public ContextResumeHandle(ResumeHandle completion, TaskContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public TaskContext getContext() {
        return context;
    }
}
