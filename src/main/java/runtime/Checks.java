/*
 * Null checks that throw NullPointerException, with a message naming the parameter or expression
 * where one is given, plus a null-tolerant equality test.
 */
package runtime;

public final class Checks {

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }

    public static void checkExpression(Object value, String what) {
        if (value == null) {
            throw new NullPointerException(what + " is null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise the first value's equals
     * decides.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
