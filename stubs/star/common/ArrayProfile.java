package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's ArrayProfile: an array of values, edited by the host's array editor.
 */
public class ArrayProfile extends NamedObject
{
    public ArrayProfile(ClientServerObjectKey key)
    {
        super(key);
    }
}
