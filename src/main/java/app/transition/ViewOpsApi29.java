/*
 * Inherits every operation from ViewOpsApi23 unchanged and adds only its constructor.
 */
package app.transition;

public class ViewOpsApi29 extends ViewOpsApi23
{

    public ViewOpsApi29(int i)
    {
        super(i);
    }
}
