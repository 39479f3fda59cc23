/*
 * Groups child transitions and forwards capture, animator creation, pause and resume to each
 * child, so the set's own value maps and animator list stay empty. runAnimators attaches a
 * TransitionSetListener to every child and sets remaining to the child count. It then starts all
 * children at once when playTogether is set, or otherwise chains them.
 */
package app.transition;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionSet extends Transition
{

    public ArrayList transitions;
    public boolean started;
    public int changeFlags;
    public boolean playTogether;
    public int remaining;

    public void addTransition(Transition transition)
    {
        transitions.add(transition);
    }

    @Override
    public Transition clone()
    {
        TransitionSet transitionset = (TransitionSet)super.clone();
        // super.clone leaves this set's list shared, so the copy gets a new list filled with
        // clones of each child.
        transitionset.transitions = new ArrayList();
        for (Object transition : transitions)
        {
            transitionset.addTransition(((Transition)transition).clone());
        }
        return transitionset;
    }

    @Override
    public void captureValues(ViewGroup viewgroup, boolean start)
    {
        for (Object transition : transitions)
        {
            ((Transition)transition).captureValues(viewgroup, start);
        }
    }

    @Override
    public void createAnimators(ViewGroup viewgroup)
    {
        for (Object transition : transitions)
        {
            ((Transition)transition).createAnimators(viewgroup);
        }
    }

    @Override
    public void pause(ViewGroup viewgroup)
    {
        for (Object transition : transitions)
        {
            ((Transition)transition).pause(viewgroup);
        }
    }

    @Override
    public void resume(ViewGroup viewgroup)
    {
        for (Object transition : transitions)
        {
            ((Transition)transition).resume(viewgroup);
        }
    }

    @Override
    public void runAnimators()
    {
        for (Object transition : transitions)
        {
            TransitionSetListener listener = new TransitionSetListener();
            listener.transitionSet = this;
            ((Transition)transition).addListener(listener);
        }
        remaining = transitions.size();
        if (playTogether)
        {
            for (Object transition : transitions)
            {
                ((Transition)transition).runAnimators();
            }
            return;
        }
        // Sequential order: for children A, B, C, A gets a listener holding B and B one holding C,
        // and only A is started here.
        for (int i = 1; i < transitions.size(); i++)
        {
            ((Transition)transitions.get(i - 1)).addListener(new TransitionSetListener((Transition)transitions.get(i)));
        }
        ((Transition)transitions.get(0)).runAnimators();
    }
}
