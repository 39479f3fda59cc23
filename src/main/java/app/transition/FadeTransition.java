/*
 * Animates AnimationUtils.TRANSLATION_ALPHA from 0 to 1 for an appearing view and from 1 to 0 for
 * a disappearing one. resetView puts it back at 1 once a disappear animation ends.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition extends Transition
{

    @Override
    public Animator createAnimator(ViewGroup viewgroup, View view, boolean appear)
    {
        float from = appear ? 0f : 1f;
        return ObjectAnimator.ofFloat(view, AnimationUtils.TRANSLATION_ALPHA, from, 1f - from);
    }

    @Override
    public void resetView(View view)
    {
        AnimationUtils.TRANSLATION_ALPHA.set(view, 1f);
    }
}
