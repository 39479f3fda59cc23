package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Mode 1 slides views that appear in, mode 2 views that disappear out, along Y by the root's height. */
public final class SlideTransition extends Transition
{

    public final int mode;

    public SlideTransition(int i)
    {
        mode = i;
    }

    @Override
    public Animator createAnimator(ViewGroup viewgroup, View view, boolean appear)
    {
        // Mode 1 animates only appearing views, and any other mode only disappearing ones. A null
        // animator leaves the view unanimated.
        if (appear != (mode == 1))
        {
            return null;
        }
        // The height is read when the animator is made, so a later resize does not change the
        // distance.
        float height = viewgroup.getHeight();
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, appear ? height : 0f, appear ? 0f : height);
    }

    @Override
    public void resetView(View view)
    {
        view.setTranslationY(0f);
    }
}
