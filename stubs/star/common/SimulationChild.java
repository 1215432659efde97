package star.common;

/**
 * Stand-in for the host's SimulationChild: a child of the simulation, ordered and shown in its tree.
 */
public interface SimulationChild
{
    int childOrder();

    boolean childVisible();

    Simulation getSimulation();
}
