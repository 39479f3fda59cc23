/*
 * A context element reporting InterceptorKey.INSTANCE as its key unless an implementer overrides
 * getKey.
 */
package coroutines;

public interface ResumeInterceptor extends ContextElement {

    @Override
    default ContextKey getKey() {
        return InterceptorKey.INSTANCE;
    }
}
