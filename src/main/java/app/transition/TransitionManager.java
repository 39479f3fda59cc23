/*
 * Starts delayed transitions on a FrameLayout root. beginDelayedTransition clones the given or
 * default transition, pauses any transitions already running on that root and captures start
 * values. It then hands the clone to a ViewAttachListener registered for attach-state and pre-draw
 * callbacks. Running transitions are kept per thread in a map reached through
 * getRunningTransitions, and pendingViews stops a root from being queued twice.
 */
package app.transition;

import android.widget.FrameLayout;

import collection.CompactArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager
{

    public static final TransitionSet defaultTransition;
    public static final ThreadLocal runningTransitions = new ThreadLocal();
    public static final ArrayList pendingViews = new ArrayList();

    public TransitionManager()
    {
    }

    public static void beginDelayedTransition(FrameLayout framelayout, Transition transition)
    {
        // A root that is already pending or not yet laid out is skipped, and nothing is registered
        // for it.
        if (!pendingViews.contains(framelayout) && framelayout.isLaidOut())
        {
            pendingViews.add(framelayout);
            Transition template;
            if (transition != null)
            {
                template = transition;
            } else
            {
                template = defaultTransition;
            }
            // Cloned so that each call works on its own copy rather than on the shared default or
            // the caller's instance.
            transition = template.clone();
            ArrayList arraylist = (ArrayList)getRunningTransitions().get(framelayout);
            if (arraylist != null && arraylist.size() > 0)
            {
                for (Object running : arraylist)
                {
                    ((Transition)running).pause(framelayout);
                }
            }
            transition.captureValues(framelayout, true);
            if (framelayout.getTag(2131296839) != null)
            {
                throw new ClassCastException();
            }
            framelayout.setTag(2131296839, null);
            ViewAttachListener listener = new ViewAttachListener();
            listener.transition = transition;
            listener.sceneRoot = framelayout;
            framelayout.addOnAttachStateChangeListener(listener);
            framelayout.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * The per-thread map is held only weakly. Once it has been garbage collected, a fresh empty
     * map is created and stored, so entries are not guaranteed to survive between calls.
     */
    public static CompactArrayMap getRunningTransitions()
    {
        WeakReference ref = (WeakReference)runningTransitions.get();
        if (ref != null)
        {
            CompactArrayMap map = (CompactArrayMap)ref.get();
            if (map != null)
            {
                return map;
            }
        }
        CompactArrayMap map = new CompactArrayMap(0);
        runningTransitions.set(new WeakReference(map));
        return map;
    }

    static 
    {
        // The default is built from a SlideTransition(2), a FadeTransition and a
        // SlideTransition(1), added in that order.
        TransitionSet transitionset = new TransitionSet();
        transitionset.transitions = new ArrayList();
        transitionset.started = false;
        transitionset.changeFlags = 0;
        transitionset.playTogether = false;
        transitionset.addTransition(new SlideTransition(2));
        transitionset.addTransition(new FadeTransition());
        transitionset.addTransition(new SlideTransition(1));
        defaultTransition = transitionset;
    }
}
