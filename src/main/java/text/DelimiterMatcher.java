package text;

import java.util.List;

public final class DelimiterMatcher {

    private final List delimiters;

    public DelimiterMatcher(int mode, List delimiters) {
        this.delimiters = delimiters;
    }

    /** The index and length of the first delimiter found from the index, or null. */
    public int[] find(String text, int from) {
        int[] match = null;
        for (Object delimiter : delimiters) {
            int index = text.indexOf((String) delimiter, from);
            // The earliest index wins. On a tie the delimiter listed first is kept, since a later
            // one needs a strictly smaller index.
            if (index >= 0 && (match == null || index < match[0])) {
                match = new int[]{index, ((String) delimiter).length()};
            }
        }
        return match;
    }
}
