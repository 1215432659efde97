package star.common;

import star.common.ui.SimulationNode;

/**
 * Stand-in for the host's process object of a simulation: it holds the simulation's root node.
 */
public class SimulationProcessObject
{
    private final Simulation _simulation;
    private SimulationNode _node;

    public SimulationProcessObject(Simulation simulation)
    {
        _simulation = simulation;
    }

    public SimulationNode getRootProcessNode()
    {
        if (_node == null)
        {
            try
            {
                _node = new SimulationNode(_simulation);
            }
            catch (java.beans.IntrospectionException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return _node;
    }
}
