package star.coremodule.actions;

import javax.swing.JOptionPane;

import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

/**
 * Stand-in for the host's RenameObjectAction: asks a new name for the selected node.
 */
@StarAction(display = "Rename...")
public class RenameObjectAction extends SimulationAction
{
    @Override
    public void performAction()
    {
        Node node = lookupObject(Node.class);
        String name = JOptionPane.showInputDialog(null, getName(), node.getDisplayName());
        if (name != null)
        {
            node.setName(name);
        }
    }
}
