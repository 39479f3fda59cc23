/*
 * Wraps an iterable and answers each iterator call by asking the wrapped one.
 */
package sequences;

import java.util.Iterator;

public final class IterableSequence implements Iterable {

    private final Iterable sequence;

    public IterableSequence(Iterable sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
