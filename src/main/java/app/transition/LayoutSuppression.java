/*
 * Turns layout suppression of a view group on or off through ViewGroup.suppressLayout.
 */
package app.transition;

import android.view.ViewGroup;

public final class LayoutSuppression
{

    public static void suppress(ViewGroup viewgroup, boolean flag)
    {
        viewgroup.suppressLayout(flag);
    }
}
