/*
 * Plays a pending transition at the next pre-draw of its scene root, where it is registered as
 * both pre-draw and attach listener. On pre-draw it first unregisters itself and adds the
 * transition to the root's running list in TransitionManager. It then captures end values, resumes
 * the transitions already running there and plays the new one. On transition end it drops the
 * transition from that list, and a detach before the draw only unregisters.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import collection.CompactArrayMap;

import java.util.ArrayList;

public final class ViewAttachListener extends TransitionListener
        implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{

    public Transition transition;
    public ViewGroup sceneRoot;

    private void removeListeners()
    {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionManager.pendingViews.remove(sceneRoot);
    }

    @Override
    public boolean onPreDraw()
    {
        removeListeners();
        CompactArrayMap map = TransitionManager.getRunningTransitions();
        ArrayList running = (ArrayList)map.get(sceneRoot);
        if (running == null)
        {
            running = new ArrayList();
            map.put(sceneRoot, running);
        }
        // Copied before the new transition is added, so only those already running get resumed.
        ArrayList paused = new ArrayList(running);
        running.add(transition);
        transition.addListener(this);
        transition.captureValues(sceneRoot, false);
        for (Object other : paused)
        {
            ((Transition)other).resume(sceneRoot);
        }
        transition.playTransition(sceneRoot);
        return true;
    }

    @Override
    public void onTransitionEnd(Transition ended)
    {
        ArrayList running = (ArrayList)TransitionManager.getRunningTransitions().get(sceneRoot);
        if (running != null)
        {
            running.remove(ended);
        }
        ended.removeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view)
    {
    }

    @Override
    public void onViewDetachedFromWindow(View view)
    {
        removeListeners();
    }
}
