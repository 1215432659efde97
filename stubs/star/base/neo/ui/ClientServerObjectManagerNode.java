package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObjectManager;

/**
 * Stand-in for the host's ClientServerObjectManagerNode: the node of a manager.
 */
public class ClientServerObjectManagerNode extends ClientServerObjectNode
{
    public ClientServerObjectManagerNode(ClientServerObjectManager<?> manager) throws IntrospectionException
    {
        super(manager);
    }
}
