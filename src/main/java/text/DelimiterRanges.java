/*
 * Splits text into inclusive index spans between the delimiters a DelimiterMatcher finds, and
 * builds the full list on each iterator call.
 */
package text;

import ranges.IntSpan;

import java.util.ArrayList;
import java.util.Iterator;

public final class DelimiterRanges implements Iterable {

    private final String text;
    private final DelimiterMatcher matcher;

    public DelimiterRanges(String text, DelimiterMatcher matcher) {
        this.text = text;
        this.matcher = matcher;
    }

    @Override
    public Iterator iterator() {
        ArrayList ranges = new ArrayList();
        int start = 0;
        int from = 0;
        int[] match;
        while (from <= text.length() && (match = matcher.find(text, from)) != null) {
            ranges.add(new IntSpan(start, match[0] - 1));
            start = match[0] + match[1];
            // A zero-length match moves the search one past it so the loop advances. Example:
            // "a,b" with "," gives spans 0..0 and 2..2.
            from = match[1] == 0 ? start + 1 : start;
        }
        ranges.add(new IntSpan(start, text.length() - 1));
        return ranges.iterator();
    }
}
