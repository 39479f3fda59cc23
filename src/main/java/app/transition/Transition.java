/*
 * Animates views whose visibility changed between two snapshots of a root's subtree. captureValues
 * records each descendant's visibility into startValues or endValues. playTransition then builds
 * animators by comparing the two maps and starts them, and listeners hear one start and one end
 * per run. The start capture must come before the end capture, and both before playTransition.
 * Subclasses choose the animation through createAnimator and resetView; with the base versions
 * nothing animates.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Transition implements Cloneable
{

    public ArrayList listeners = new ArrayList();
    /**
     * Both maps key each captured View to its TransitionValues, whose values map holds the
     * visibility under "visibility".
     */
    public HashMap startValues = new HashMap();
    public HashMap endValues = new HashMap();
    public ArrayList animators = new ArrayList();

    @Override
    public Transition clone()
    {
        Transition transition;
        try
        {
            transition = (Transition)super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
        // Object.clone leaves the collections shared, so the copy gets its own listener list,
        // empty value maps and empty animator list; capturing or running the copy leaves this one
        // untouched.
        transition.listeners = new ArrayList(listeners);
        transition.startValues = new HashMap();
        transition.endValues = new HashMap();
        transition.animators = new ArrayList();
        return transition;
    }

    public void captureValues(ViewGroup viewgroup, boolean start)
    {
        HashMap values = start ? startValues : endValues;
        values.clear();
        capture(viewgroup, values);
    }

    private static void capture(ViewGroup viewgroup, HashMap values)
    {
        // Only descendants are recorded, never the root itself; a nested group is recorded before
        // its own children.
        for (int i = 0; i < viewgroup.getChildCount(); i++)
        {
            View view = viewgroup.getChildAt(i);
            TransitionValues transitionvalues = new TransitionValues(view);
            transitionvalues.values.put("visibility", Integer.valueOf(view.getVisibility()));
            values.put(view, transitionvalues);
            if (view instanceof ViewGroup)
            {
                capture((ViewGroup)view, values);
            }
        }
    }

    public void playTransition(ViewGroup viewgroup)
    {
        createAnimators(viewgroup);
        runAnimators();
    }

    // A view appears when it is VISIBLE at the end and was not at the start; it disappears when it
    // was VISIBLE at the start and is still below the root at the end, but not VISIBLE.
    public void createAnimators(ViewGroup viewgroup)
    {
        // Walking the end map means a view removed before the end capture gets no animator.
        for (Object key : endValues.keySet())
        {
            final View view = (View)key;
            TransitionValues start = (TransitionValues)startValues.get(view);
            final int visibility = (Integer)((TransitionValues)endValues.get(view)).values.get("visibility");
            // A view missing from the start map counts as not visible, so a view added as VISIBLE
            // between captures appears.
            boolean wasVisible = start != null && start.values.get("visibility").equals(View.VISIBLE);
            // Example: VISIBLE at start and GONE at end gives wasVisible true, so createAnimator
            // gets appear false; GONE at both ends gives null and the view is skipped.
            Animator animator = wasVisible == (visibility == View.VISIBLE) ? null : createAnimator(viewgroup, view, !wasVisible);
            if (animator == null)
            {
                continue;
            }
            // A disappearing view already has its end visibility. Its listener therefore sets the
            // transition visibility to VISIBLE when the animation starts, and on end restores the
            // end value and calls resetView.
            if (wasVisible)
            {
                animator.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        AnimationUtils.setTransitionVisibility(view, View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        AnimationUtils.setTransitionVisibility(view, visibility);
                        resetView(view);
                    }
                });
            }
            animators.add(animator);
        }
    }

    /**
     * The base version returns null, which leaves the view unanimated; appear is true for a view
     * turning visible.
     */
    public Animator createAnimator(ViewGroup viewgroup, View view, boolean appear)
    {
        return null;
    }

    public void resetView(View view)
    {
    }

    public void runAnimators()
    {
        notifyStart();
        // With nothing to animate, listeners still get start and then end at once.
        if (animators.isEmpty())
        {
            notifyEnd();
            return;
        }
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter()
        {
            // One listener shared by all animators counts down from their number, so end is
            // reported once, when the last one ends.
            int running = animators.size();

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (--running == 0)
                {
                    notifyEnd();
                }
            }
        };
        for (Object animator : animators)
        {
            ((Animator)animator).addListener(listener);
            ((Animator)animator).start();
        }
    }

    public void pause(ViewGroup viewgroup)
    {
        for (Object animator : animators)
        {
            ((Animator)animator).pause();
        }
    }

    public void resume(ViewGroup viewgroup)
    {
        for (Object animator : animators)
        {
            ((Animator)animator).resume();
        }
    }

    public void addListener(TransitionListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener)
    {
        listeners.remove(listener);
    }

    public void notifyStart()
    {
        // Iterates a copy so a listener can remove itself during the call, as ViewAttachListener
        // does on end, without breaking the loop.
        for (Object listener : new ArrayList(listeners))
        {
            ((TransitionListener)listener).onTransitionStart(this);
        }
    }

    public void notifyEnd()
    {
        for (Object listener : new ArrayList(listeners))
        {
            ((TransitionListener)listener).onTransitionEnd(this);
        }
    }
}
