package star.base.neo;

import java.util.Collection;
import java.util.Vector;

/**
 * Stand-in for the host's ClientServerObjectManager: holds a list of objects of one type.
 */
public abstract class ClientServerObjectManager<T extends ClientServerObject> extends ClientServerObject
{
    public ClientServerObjectManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public abstract Class<? extends ClientServerObject> getManagedType();

    public Collection<T> getObjects()
    {
        return (Collection<T>) getObjectVector(NeoServer.OBJECTS);
    }

    public T getObject(String name)
    {
        return getObjects().stream().filter(o -> name.equals(o.getPresentationName())).findFirst().orElse(null);
    }

    public void remove(T object)
    {
        getObjectRegistry().remove(object);
    }

    public void removeObjects(Collection<? extends T> objects)
    {
        objects.forEach(this::remove);
    }

    public boolean deleteChildren(Collection<? extends T> objects)
    {
        removeObjects(objects);
        return true;
    }

    public String formatDisplayNameForCopy(T object)
    {
        return "Copy of " + object.getPresentationName();
    }

    @Override
    public Collection<Object> getChildren()
    {
        return new Vector<>(getObjects());
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        if (getObjects().contains(child))
        {
            return child.getTypeCast(asJournalSymbol() + ".getObject(" + child.getAsStringArg() + ")");
        }
        return super.journalChild(child);
    }
}
