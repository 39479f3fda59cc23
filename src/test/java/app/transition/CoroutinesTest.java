/*
 * Checks the context and continuation helpers in CalcUtils. Element is a keyed context element,
 * Completion keeps the last result it is resumed with, and Block is both a BaseResumeHandle and a
 * block. The dispatcher logs each dispatch before running the block inline. The tests combine
 * contexts, start blocks for a completion and resume through a dispatcher found in the context.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import continuations.BaseResumeHandle;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.EmptyTaskContext;
import coroutines.InterceptorKey;
import coroutines.ResumeHandle;
import coroutines.TaskContext;
import functions.BinaryFunction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import scheduling.Dispatcher;

public class CoroutinesTest {

    /**
     * Only the key is supplied; get, fold and minusKey come from the ContextElement defaults.
     */
    static class Element implements ContextElement {
        final ContextKey key;

        Element(ContextKey key) {
            this.key = key;
        }

        public ContextKey getKey() {
            return key;
        }
    }

    static class Completion implements ResumeHandle {
        final TaskContext context;
        Object result;

        Completion(TaskContext context) {
            this.context = context;
        }

        public TaskContext getContext() {
            return context;
        }

        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    static class Block extends BaseResumeHandle implements BinaryFunction {
        Block(ResumeHandle completion) {
            super(completion);
        }

        public ResumeHandle create(Object receiver, ResumeHandle completion) {
            return new Block(completion);
        }

        public TaskContext getContext() {
            return completion.getContext();
        }

        protected Object invokeStep(Object result) {
            return "step";
        }

        public Object invoke(Object receiver, Object handle) {
            return null;
        }
    }

    final List<String> dispatched = new ArrayList<>();
    final Dispatcher dispatcher = new Dispatcher() {
        public void dispatch(TaskContext context, Runnable block) {
            dispatched.add("dispatch");
            block.run();
        }
    };
    /**
     * Each anonymous ContextKey is its own key, so a and b never replace each other.
     */
    final Element a = new Element(new ContextKey() {});
    final Element b = new Element(new ContextKey() {});

    @Test
    public void combinesElementsByKey() {
        TaskContext both = CalcUtils.plus(a, b);
        assertSame(a, both.get(a.key));
        assertSame(b, both.get(b.key));
        // Removing a's key leaves the bare element b, with no wrapper.
        assertSame(b, both.minusKey(a.key));
        // fold meets the older element first, so the list is [a, b].
        assertEquals(Arrays.asList(a, b), both.fold(new ArrayList<>(), (list, element) -> {
            ((List) list).add(element);
            return list;
        }));
        Element a2 = new Element(a.key);
        // a2 shares a's key, so adding it replaces a and the result is a2 itself.
        assertSame(a2, CalcUtils.plus(a, a2));
        TaskContext withDispatcher = CalcUtils.plus(a, dispatcher);
        assertSame(a, withDispatcher.get(a.key));
        assertSame(dispatcher, withDispatcher.get(InterceptorKey.INSTANCE));
    }

    @Test
    public void startsBlockForCompletion() {
        Completion receiver = new Completion(EmptyTaskContext.INSTANCE);
        Completion completion = new Completion(EmptyTaskContext.INSTANCE);
        CalcUtils.createContinuation(receiver, completion, (r, handle) -> r == receiver ? "made" : "wrong")
                .resumeWith(null);
        assertEquals("made", completion.result);
        // A BaseResumeHandle block goes through create, so the completion gets the new Block's
        // step result rather than invoke's null.
        CalcUtils.createContinuation(receiver, completion, new Block(null)).resumeWith(null);
        assertEquals("step", completion.result);
    }

    @Test
    public void interceptsThroughContextDispatcher() {
        Completion completion = new Completion(CalcUtils.plus(a, dispatcher));
        // The block logs "run" and returns add's true, which reaches the completion as
        // Boolean.TRUE.
        ResumeHandle started = CalcUtils.createContinuation(completion, completion, (r, handle) -> dispatched.add("run"));
        ResumeHandle handle = CalcUtils.intercepted(started);
        // Intercepting the same handle twice gives the same result.
        assertSame(handle, CalcUtils.intercepted(started));
        handle.resumeWith(null);
        assertEquals(Arrays.asList("dispatch", "run"), dispatched);
        assertEquals(Boolean.TRUE, completion.result);
        // This completion's context holds only a and no dispatcher, so intercepted returns the
        // handle itself.
        ResumeHandle plain = CalcUtils.createContinuation(completion, new Completion(a), (r, h) -> null);
        assertSame(plain, CalcUtils.intercepted(plain));
    }
}
