package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.common.Simulation;
import star.coremodule.ApplicationManager;

/**
 * Stand-in for the host's root node of a simulation's tree.
 */
public class SimulationNode extends ClientServerObjectNode
{
    public SimulationNode(Simulation simulation) throws IntrospectionException
    {
        super(simulation);
    }

    public void activateIfNotActive()
    {
        ApplicationManager.getSingleton().activate(getSimulationProcessObject());
    }
}
