package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's Solver: a solver entry of the simulation.
 */
public class Solver extends NamedObject
{
    public Solver(ClientServerObjectKey key)
    {
        super(key);
    }
}
