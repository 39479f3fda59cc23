/*
 * Single shared key that ResumeInterceptor, and so Dispatcher, reports by default.
 */
package coroutines;

public final class InterceptorKey implements ContextKey {

    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
