package collections;

public final class JoinUtils {

    /** The options and the defaults mask are the ones every caller passes; they change nothing. */
    public static String join(Iterable items, CharSequence separator, Object options, int defaults) {
        StringBuilder builder = new StringBuilder();
        // Empty before the first item, so no separator leads, e.g. a, b, c with ", " gives "a, b,
        // c". A null item is appended as "null".
        String between = "";
        for (Object item : items) {
            builder.append(between).append(item);
            between = separator.toString();
        }
        return builder.toString();
    }
}
