/*
 * Sets all four bounds in one View.setLeftTopRightBottom call instead of the four separate setters
 * in ViewOps.
 */
package app.transition;

import android.view.View;

import viewutils.ViewOps;

public class ViewOpsApi22 extends ViewOps
{

    public ViewOpsApi22(int i)
    {
        super(i);
    }

    @Override
    public void setLeftTopRightBottom(View view, int i, int j, int k, int l)
    {
        view.setLeftTopRightBottom(i, j, k, l);
    }
}
