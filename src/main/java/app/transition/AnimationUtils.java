/*
 * Exposes two static view helpers that forward to a ViewOps picked once, in the static
 * initializer, by the running API level: one class for API 29 and above, one for 23 to 28, one for
 * 22, and the base ViewOps below that.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import viewutils.ViewOps;
import widget.IndexedProperty;

public abstract class AnimationUtils
{
    /**
     * Assigned during class initialization, before either helper can run, and shared by both.
     */
    public static ViewOps sTransitionFactory;
    public static final IndexedProperty TRANSLATION_ALPHA = new IndexedProperty(Float.class, "translationAlpha", 6);

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom)
    {
    	sTransitionFactory.setLeftTopRightBottom(view, left, top, right, bottom);
    }
    public static void setTransitionVisibility(View view, int visibility)
    {
    	sTransitionFactory.setTransitionVisibility(view, visibility);
    }
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            sTransitionFactory = new ViewOpsApi29(12);
        } else if (sdkInt >= 23) {
            sTransitionFactory = new ViewOpsApi23(12);
        } else if (sdkInt >= 22) {
            sTransitionFactory = new ViewOpsApi22(12);
        } else {
            sTransitionFactory = new ViewOps(12);
        }
        new IndexedProperty(Rect.class, "clipBounds", 7);
    }
}
