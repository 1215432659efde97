/*
 * Turns a flat index into packed lower-triangular storage back into a row and column, so each
 * entry of a circuit matrix profile can carry a readable label.
 */
package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.IntAsNamedObject;
import star.base.neo.Renameable;
import star.common.ArrayProfile;
import star.locale.annotation.StarBean;

/**
 * Formatter for the columns of the CircuitArrayProfile.
 *
 */
@StarBean(display = "Circuit Matrix", hint = "Circuit matrix profile")
public class CircuitArrayProfile extends ArrayProfile
{
    public CircuitArrayProfile(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Names the entry at a packed lower-triangular index by its row and column.
     */
    public Renameable getNamedObject(int i, String name)
    {
        // Row k starts at k*(k+1)/2 and holds columns 0 to k; for example, i = 4 falls in row 2
        // (start 3), column 1, giving the label name + "2," with column 1.
        for (int k = 0; k < 25; k++)
        {
            if (i == (k * (k + 1) / 2 + k))
            {
                return new IntAsNamedObject(name + k + ",", k);
            }

            for (int j = 0; j <= k; j++)
            {
                if (i == k * (k + 1) / 2 + j)
                {
                    return new IntAsNamedObject(name + k + ",", j);
                }
            }
        }
        // Only rows 0 to 24 are searched, covering indices 0 to 324; any other index keeps the
        // plain name with the raw index.
        return new IntAsNamedObject(name, i);
    }
}
