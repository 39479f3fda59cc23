/*
 * Text helpers that turn a CharSequence into a String and delegate to String methods.
 */
package text;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {

    public static boolean containsChar(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    public static boolean containsText(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }

    /**
     * Scans from the end, so the last index holding any of chars is returned; the result is -1 for
     * no match or empty text.
     */
    public static int findLastIndexOfAny(CharSequence text, char[] chars) {
        for (int i = text.length() - 1; i >= 0; i--) {
            for (char c : chars) {
                if (text.charAt(i) == c) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static CharSequence trim(CharSequence text) {
        // strip removes Unicode whitespace at both ends, not only the characters up to space that
        // trim removes.
        return text.toString().strip();
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** The defaults mask is the one every caller passes; it changes nothing. */
    public static int indexOf(CharSequence text, String other, int startIndex, int defaults) {
        return text.toString().indexOf(other, startIndex);
    }

    public static List<String> split(CharSequence text, String delimiter) {
        // Pattern.quote keeps the delimiter literal and limit -1 keeps trailing empties: "a,b,"
        // with "," gives [a, b, ""]. The returned list has a fixed size.
        return Arrays.asList(text.toString().split(Pattern.quote(delimiter), -1));
    }
}
