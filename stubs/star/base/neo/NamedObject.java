package star.base.neo;

/**
 * Stand-in for the host's NamedObject: an object the user can rename.
 */
public class NamedObject extends ClientServerObject implements Renameable
{
    public NamedObject(ClientServerObjectKey key)
    {
        super(key);
    }

    public void setPresentationName(String name)
    {
        methodToJournal("setPresentationName", new NeoStringArg(name));
        set(NeoServer.NAME, name);
    }
}
