/*
 * A ClassHandle over a Java Class, which javaClass hands back as given.
 */
package runtime;

import reflect.ClassHandle;

public final class ClassHandleImpl implements ClassHandle {

    private final Class clazz;

    public ClassHandleImpl(Class clazz) {
        this.clazz = clazz;
    }

    public Class javaClass() {
        return clazz;
    }
}
