package star.coremodule.actions;

/**
 * Stand-in for the host's ActiveSimulationAction: an action on the active simulation's selection.
 */
public abstract class ActiveSimulationAction extends SimulationAction
{
}
