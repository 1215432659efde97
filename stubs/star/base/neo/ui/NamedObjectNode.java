package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObject;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's NamedObjectNode: the node of an object that can be renamed.
 */
public class NamedObjectNode extends ClientServerObjectNode
{
    public NamedObjectNode(NamedObject object) throws IntrospectionException
    {
        super(object);
    }

    public NamedObjectNode(ClientServerObject object, Object bean) throws IntrospectionException
    {
        super(object);
    }

    @Override
    public boolean canRename()
    {
        return true;
    }

    @Override
    public void setName(String name)
    {
        ((NamedObject) _object).setPresentationName(name);
    }
}
