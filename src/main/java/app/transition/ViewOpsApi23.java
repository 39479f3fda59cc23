/*
 * Uses View's own setTransitionVisibility instead of setVisibility; bounds still come from
 * ViewOpsApi22.
 */
package app.transition;

import android.view.View;

public class ViewOpsApi23 extends ViewOpsApi22
{

    public ViewOpsApi23(int i)
    {
        super(i);
    }

    @Override
    public void setTransitionVisibility(View view, int i)
    {
        view.setTransitionVisibility(i);
    }
}
