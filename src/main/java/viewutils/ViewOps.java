package viewutils;

import android.view.View;

/** View ops through the calls that every API level has. */
public class ViewOps {

    public ViewOps(int flags) {
    }

    /**
     * Four separate setters, one per edge, for levels without the combined call.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    /**
     * Base route through plain setVisibility; subclasses for newer levels override it.
     */
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
