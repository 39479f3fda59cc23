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

    public TransitionValues(View view1)
    {
        view = view1;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof TransitionValues)
        {
            obj = (TransitionValues)obj;
            return view == ((TransitionValues) (obj)).view && values.equals(((TransitionValues) (obj)).values);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        return values.hashCode() + view.hashCode() * 31;
    }

    @Override
    public final String toString()
    {
        String obj;
        StringBuilder obj1;
        obj1 = (new StringBuilder("TransitionValues@")).append(Integer.toHexString(hashCode())).append(":\n");
        obj = Strings.concat((new StringBuilder()).append(obj1.toString()).append("    view = ").append(view).append("\n").toString(), "    values:");
        for (String key : (Set<String>) values.keySet())
        {
            obj = (new StringBuilder()).append(obj).append("    ").append(key).append(": ").append(values.get(key)).append("\n").toString();
        }
        return obj;
    }
}
