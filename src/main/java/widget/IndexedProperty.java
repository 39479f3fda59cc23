/*
 * A Property that maps get and set onto a View by index: 6 uses the transition alpha, and every
 * other index uses the clip bounds.
 */
package widget;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** A property of a View: index 6 is its transition alpha, 7 its clip bounds. */
public final class IndexedProperty extends Property {

    private final int index;

    public IndexedProperty(Class type, String name, int index) {
        super(type, name);
        this.index = index;
    }

    @Override
    public Object get(Object view) {
        if (index == 6) {
            return ((View) view).getTransitionAlpha();
        }
        return ((View) view).getClipBounds();
    }

    @Override
    public void set(Object view, Object value) {
        // The value must be a Float for index 6 and a Rect otherwise, or the cast throws
        // ClassCastException.
        if (index == 6) {
            ((View) view).setTransitionAlpha((Float) value);
        } else {
            ((View) view).setClipBounds((Rect) value);
        }
    }
}
