/*
 * Callback base whose start and end hooks do nothing, so a subclass overrides only the ones it
 * needs.
 */
package app.transition;

public abstract class TransitionListener
{

    public void onTransitionStart(Transition transition)
    {
    }

    public void onTransitionEnd(Transition transition)
    {
    }
}
