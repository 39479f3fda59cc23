/*
 * Listens for transition events in one of two modes fixed by the constructor. The one-argument
 * form (mode 0) runs the stored transition's animators when the observed transition ends. The
 * no-argument form (mode 1) tracks a TransitionSet's children, firing the set's start once and its
 * end when the last child finishes.
 */
package app.transition;

public final class TransitionSetListener extends TransitionListener
{

    public final int mode;
    public Transition transitionSet;

    public TransitionSetListener()
    {
        mode = 1;
    }

    public TransitionSetListener(Transition transition)
    {
        mode = 0;
        transitionSet = transition;
    }

    @Override
    public final void onTransitionEnd(Transition transition)
    {
        switch (mode)
        {
        case 0:
            transitionSet.runAnimators();
            transition.removeListener(this);
            return;

        default:
            TransitionSet set = (TransitionSet)transitionSet;
            // In mode 1, transitionSet must be a TransitionSet. Each ending child lowers
            // remaining, and at zero started is reset so a later start notifies again.
            set.remaining = set.remaining - 1;
            if (set.remaining == 0)
            {
                set.started = false;
                set.notifyEnd();
            }
            transition.removeListener(this);
            break;
        }
    }

    @Override
    public void onTransitionStart(Transition transition)
    {
        switch (mode)
        {
        default:
            return;

        case 1:
            break;
        }
        TransitionSet set = (TransitionSet)transitionSet;
        if (!set.started)
        {
            set.notifyStart();
            set.started = true;
        }
    }
}
