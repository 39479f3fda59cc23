/*
 * Holds the two end points of an integer range, fixed at construction.
 */
package ranges;

public class IntSteps {

    public final int first;
    public final int last;

    public IntSteps(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
