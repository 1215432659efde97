package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoServer;

/**
 * Stand-in for the host's ClientServerCreator: creates objects of one class in its parent, the
 * manager that holds its creator manager.
 */
public class ClientServerCreator extends NamedObject
{
    public static final String TYPE = "Type";

    public ClientServerCreator(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public ClientServerObject getParent()
    {
        return super.getParent().getParent();
    }

    @Override
    public String asJournalSymbol()
    {
        return getTypeCast(getParent().asJournalSymbol() + ".getCreatorManager().getObject(" + getAsStringArg() + ")");
    }

    public Class<?> getCreatedType()
    {
        return (Class<?>) getObjectRegistry().get(this, TYPE);
    }

    public ClientServerObject create()
    {
        ClientServerObject object = serverCreate();
        journalObjectCreation(object);
        return object;
    }

    /**
     * Creates the object on the server, without journaling it.
     */
    protected ClientServerObject serverCreate()
    {
        return getObjectRegistry().create(getCreatedType().asSubclass(ClientServerObject.class), getParent(),
                NeoServer.OBJECTS, null);
    }

    public void journalObjectCreation(Object object)
    {
        methodToJournal("create");
    }
}
