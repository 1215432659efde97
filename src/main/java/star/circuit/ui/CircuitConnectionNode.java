/*
 * Tree node for one circuit connection that can be renamed and deleted. Deleting removes the
 * connection from the manager it reports as its owner.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;
import java.io.IOException;

import javax.swing.Action;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.NamedObjectNode;
import star.circuit.CircuitConnection;
import star.coremodule.actions.RenameObjectAction;

/**
 * The CircuitConnectionNode class.
 */
public class CircuitConnectionNode extends NamedObjectNode
{
    /**
     * Package-private reference to the same connection passed to the superclass, used by destroy.
     */
    CircuitConnection _connection;

    /**
     * Create a new object node.
     *
     * @param connection The connection.
     * @throws IntrospectionException
     */
    public CircuitConnectionNode(CircuitConnection connection) throws IntrospectionException
    {
        super(connection);
        _connection = connection;
    }

    /**
     * The context flag is ignored; the menu always holds Delete then Rename.
     */
    @Override
    public Action[] getActions(boolean ctxt)
    {
        return new Action[] {
            SystemAction.get(DeleteAction.class),
            SystemAction.get(RenameObjectAction.class)
        };
    }

    @Override
    public boolean canDestroy()
    {
        return true;
    }

    /**
     * Removal goes through the connection's own manager rather than through the parent node, so
     * the tree learns of the change from that manager.
     */
    @Override
    public void destroy() throws IOException
    {
        _connection.getCircuitConnectionManager().remove(_connection);
    }
}
