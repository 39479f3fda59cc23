/*
 * Gives a collection's size, or 10 for any other iterable.
 */
package collections;

import java.util.Collection;

public final class IterableUtils {

    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
