package star.coremodule.actions;

import star.base.neo.ui.ClientServerObjectNode;
import star.locale.annotation.StarAction;

/**
 * Stand-in for the host's RefreshAction: shows the selected nodes' current children.
 */
@StarAction(display = "Refresh")
public class RefreshAction extends SimulationAction
{
    @Override
    public void performAction()
    {
        lookupObjects(ClientServerObjectNode.class).forEach(ClientServerObjectNode::refreshChildren);
    }
}
