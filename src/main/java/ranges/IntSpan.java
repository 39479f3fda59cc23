/*
 * Inclusive integer span from first to last, as DelimiterRanges builds them.
 */
package ranges;

public final class IntSpan extends IntSteps {

    public IntSpan(int first, int last) {
        super(first, last);
    }
}
