package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

/**
 * Stand-in for the host's SimulationObjectManager: a manager that is a child of the simulation.
 */
public abstract class SimulationObjectManager<T extends ClientServerObject> extends ClientServerObjectManager<T>
{
    public SimulationObjectManager(ClientServerObjectKey key)
    {
        super(key);
    }
}
