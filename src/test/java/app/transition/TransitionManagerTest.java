/*
 * Tests TransitionManager under Robolectric by building an activity with two stacked views and
 * arming a delayed transition on their parent. Each test then swaps which view is visible and
 * advances the main looper in 10 ms steps. A shared list records listener callbacks in order, so
 * tests check both the event sequence and the state each view ends in. The tests also touch static
 * manager state, which persists across tests and must be restored.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import collection.CompactArrayMap;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class TransitionManagerTest {

    /**
     * Every recorder appends here; each entry is a listener name followed by "start" or "end".
     */
    final List<String> heard = new ArrayList<>();
    Activity activity;
    FrameLayout root;
    View a;
    View b;

    /**
     * With paused set, choreographer frames fire only as the looper clock moves, so animations
     * advance solely through idleFor; b starts GONE so the later swap changes both views.
     */
    void showRoot(boolean paused) {
        ShadowChoreographer.setPaused(paused);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        a = new View(activity);
        b = new View(activity);
        b.setVisibility(View.GONE);
        root.addView(a, 100, 100);
        root.addView(b, 100, 100);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    TransitionListener recorder(String name) {
        return new TransitionListener() {
            public void onTransitionStart(Transition transition) {
                heard.add(name + " start");
            }

            public void onTransitionEnd(Transition transition) {
                heard.add(name + " end");
            }
        };
    }

    /**
     * Visibility is reapplied on each call but only the first call changes it; ten steps advance
     * the clock by 100 ms.
     */
    void swapAndStep(int steps) {
        a.setVisibility(View.GONE);
        b.setVisibility(View.VISIBLE);
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * The paused flag is global Robolectric state and would otherwise leak into later tests.
     */
    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void fadesChangedViews() {
        showRoot(true);
        CompactArrayMap running = TransitionManager.getRunningTransitions();
        FadeTransition fade = new FadeTransition();
        fade.addListener(recorder("fade"));
        TransitionManager.beginDelayedTransition(root, fade);
        swapAndStep(10);
        assertEquals(Arrays.asList("fade start"), heard);
        // The running map holds, per root, a list with a copy of the started transition rather
        // than the instance passed in; this same list object must be empty once the fade ends.
        List now = (List) running.get(root);
        assertEquals(1, now.size());
        assertNotSame(fade, now.get(0));
        // Mid-fade the outgoing view is still VISIBLE so it can be drawn fading; GONE lands only
        // at the end.
        assertEquals(View.VISIBLE, a.getVisibility());
        float fading = a.getTransitionAlpha();
        float rising = b.getTransitionAlpha();
        assertTrue(fading < 1f && rising > 0f);
        swapAndStep(5);
        assertTrue(a.getTransitionAlpha() < fading && b.getTransitionAlpha() > rising);
        swapAndStep(100);
        assertEquals(Arrays.asList("fade start", "fade end"), heard);
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(1f, a.getTransitionAlpha(), 0f);
        assertTrue(now.isEmpty());
    }

    @Test
    public void playsDefaultSetInOrder() {
        showRoot(false);
        // A null transition falls back to this shared static set, so listeners added here are
        // removed in finally.
        TransitionSet defaults = TransitionManager.defaultTransition;
        defaults.addListener(recorder("set"));
        for (int i = 0; i < 3; i++) {
            ((Transition) defaults.transitions.get(i)).addListener(recorder("child" + i));
        }
        try {
            TransitionManager.beginDelayedTransition(root, null);
            swapAndStep(200);
        } finally {
            defaults.listeners.clear();
            for (Object child : defaults.transitions) {
                ((Transition) child).listeners.clear();
            }
        }
        // child0 starts before the set reports start, and each child starts only after the
        // previous one ends, so the children play one after another.
        assertEquals(Arrays.asList("child0 start", "set start", "child0 end", "child1 start", "child1 end",
                "child2 start", "child2 end", "set end"), heard);
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(View.VISIBLE, b.getVisibility());
        for (View view : new View[]{a, b}) {
            assertEquals(1f, view.getTransitionAlpha(), 0f);
            assertEquals(0f, view.getTranslationY(), 0f);
        }
    }

    @Test
    public void skipsPendingAndUnlaidRoots() {
        showRoot(false);
        FadeTransition second = new FadeTransition();
        second.addListener(recorder("second"));
        TransitionManager.beginDelayedTransition(root, new FadeTransition());
        // A second request on a root that is already pending is ignored, so this listener hears
        // nothing.
        TransitionManager.beginDelayedTransition(root, second);
        FrameLayout unlaid = new FrameLayout(activity);
        // A root that was never laid out is not queued.
        TransitionManager.beginDelayedTransition(unlaid, second);
        assertFalse(TransitionManager.pendingViews.contains(unlaid));
        swapAndStep(50);
        assertTrue(heard.isEmpty());
        // Queuing root again and then detaching it must drop it from the pending set.
        TransitionManager.beginDelayedTransition(root, second);
        ((FrameLayout) root.getParent()).removeView(root);
        assertFalse(TransitionManager.pendingViews.contains(root));
    }
}
