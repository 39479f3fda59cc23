/*
 * A resumable step that exposes its context and takes the result to continue with.
 */
package coroutines;

public interface ResumeHandle {

    TaskContext getContext();

    void resumeWith(Object result);
}
