/*
 * A plain HashMap that adds only a constructor taking the initial capacity.
 */
package collection;

import java.util.HashMap;

public final class CompactArrayMap extends HashMap {

    public CompactArrayMap(int capacity) {
        super(capacity);
    }
}
