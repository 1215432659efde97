package star.common;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoServer;

/**
 * Stand-in for the host's ManagerWithFilterModel: a group that refers to objects held elsewhere.
 */
public abstract class ManagerWithFilterModel<T extends ClientServerObject> extends ClientServerObjectManager<T>
{
    public ManagerWithFilterModel(ClientServerObjectKey key)
    {
        super(key);
    }

    public void setObjects(Collection<? extends T> objects)
    {
        set(NeoServer.OBJECTS, new Vector<>(objects));
    }
}
