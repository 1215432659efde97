package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's PhysicsModel: a model entry of the simulation.
 */
public class PhysicsModel extends NamedObject
{
    public PhysicsModel(ClientServerObjectKey key)
    {
        super(key);
    }
}
