package star.base.neo;

import java.util.Comparator;

/**
 * Stand-in for the host's NeoStringComparator: orders objects by their text.
 */
public class NeoStringComparator implements Comparator<Object>
{
    @Override
    public int compare(Object a, Object b)
    {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
