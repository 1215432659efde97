package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's Table: a table of data.
 */
public class Table extends NamedObject
{
    public Table(ClientServerObjectKey key)
    {
        super(key);
    }
}
