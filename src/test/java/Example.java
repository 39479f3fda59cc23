/*
 * Runs the calculator helpers and a FadeTransition under Robolectric and prints the results. It
 * balances and expands a sample calculation and formats one number in each numbering system. It
 * then lays out two views, begins a delayed fade on their root, swaps their visibility and idles
 * the main looper so the queued work runs.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import app.transition.CalcUtils;
import app.transition.FadeTransition;
import app.transition.Transition;
import app.transition.TransitionListener;
import app.transition.TransitionManager;
import format.NumberingSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library's calls in one place: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        String calculation = "(200+10%";
        String ready = CalcUtils.expandPercentages(CalcUtils.balanceParentheses(calculation));
        // sParseError is a shared static flag and is not cleared here.
        System.out.println(calculation + " made ready: " + ready + (CalcUtils.sParseError ? " (parse error)" : ""));
        for (NumberingSystem system : NumberingSystem.values()) {
            System.out.println("1234567.89 " + system + ": " + CalcUtils.formatNumber("1234567.89", ".", ",", system));
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View shown = new View(activity);
        View hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        root.addView(shown, 100, 100);
        root.addView(hidden, 100, 100);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        FadeTransition fade = new FadeTransition();
        fade.addListener(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Two views change: shown goes from VISIBLE to GONE and hidden from GONE to
                // VISIBLE, and FadeTransition animates both directions.
                System.out.println("transition start: " + transition.animators.size() + " views to fade");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                System.out.println("transition end: first view visible " + (shown.getVisibility() == View.VISIBLE)
                        + ", second view visible " + (hidden.getVisibility() == View.VISIBLE));
            }
        });
        // The visibility changes come after this call; ViewAttachListener captures the end values
        // at the next pre-draw.
        TransitionManager.beginDelayedTransition(root, fade);
        shown.setVisibility(View.GONE);
        hidden.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
