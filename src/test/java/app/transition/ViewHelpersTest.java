/*
 * Checks view helpers on plain Robolectric views: AnimationUtils writes bounds, transition
 * visibility and transition alpha, and CalcUtils toggles layout suppression and searches for views
 * by id.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setsViewStateByApiLevel() {
        View view = new View(context);
        // Arguments are left, top, right, bottom, so the view's frame becomes exactly that
        // rectangle.
        AnimationUtils.setLeftTopRightBottom(view, 1, 2, 30, 40);
        assertEquals(new Rect(1, 2, 30, 40), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        AnimationUtils.setTransitionVisibility(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // TRANSLATION_ALPHA is a property whose set and get both go through transition alpha, as
        // the two checks show.
        AnimationUtils.TRANSLATION_ALPHA.set(view, 0.25f);
        assertEquals(0.25f, view.getTransitionAlpha(), 0f);
        assertEquals(0.25f, (Float) AnimationUtils.TRANSLATION_ALPHA.get(view), 0f);
    }

    @Test
    public void suppressesLayoutAndFindsViews() {
        FrameLayout group = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        View grandchild = new View(context);
        grandchild.setId(42);
        child.addView(grandchild);
        group.addView(child);
        CalcUtils.suppressLayout(group, true);
        assertTrue(group.isLayoutSuppressed());
        CalcUtils.suppressLayout(group, false);
        assertFalse(group.isLayoutSuppressed());
        assertSame(grandchild, CalcUtils.findViewByIdRecursive(group, 42));
        // The search covers only descendants: starting at the matching view itself still yields
        // null.
        assertNull(CalcUtils.findViewByIdRecursive(grandchild, 42));
    }
}
