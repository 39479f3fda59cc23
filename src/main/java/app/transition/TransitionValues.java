/*
 * Holds what was captured for one view during a transition: a map of values plus a list of
 * targets. Two instances are equal when they refer to the same view object and have equal maps.
 * Targets play no part in equality, hashing or printing.
 */
package app.transition;

import android.view.View;

import util.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues
{

    public final ArrayList targets = new ArrayList();
    public final HashMap values = new HashMap();
    public final View view;

    public TransitionValues(View view)
    {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof TransitionValues)
        {
            TransitionValues other = (TransitionValues)obj;
            return view == other.view && values.equals(other.values);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        return values.hashCode() + view.hashCode() * 31;
    }

    @Override
    public final String toString()
    {
        String text;
        StringBuilder header;
        header = (new StringBuilder("TransitionValues@")).append(Integer.toHexString(hashCode())).append(":\n");
        text = Strings.concat((new StringBuilder()).append(header.toString()).append("    view = ").append(view).append("\n").toString(), "    values:");
        // The keys are cast to String here, so values must be keyed only by strings.
        for (String key : (Set<String>) values.keySet())
        {
            text = (new StringBuilder()).append(text).append("    ").append(key).append(": ").append(values.get(key)).append("\n").toString();
        }
        return text;
    }
}
