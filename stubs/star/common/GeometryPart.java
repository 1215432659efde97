package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's GeometryPart: a part of the geometry.
 */
public class GeometryPart extends NamedObject
{
    public GeometryPart(ClientServerObjectKey key)
    {
        super(key);
    }
}
