package star.base.neo;

/**
 * Stand-in for the host's ClientServerObjectKey: identifies an object held by the server.
 */
public class ClientServerObjectKey
{
    private final NeoServer _server;
    private final int _id;

    ClientServerObjectKey(NeoServer server, int id)
    {
        _server = server;
        _id = id;
    }

    public NeoServer getServer()
    {
        return _server;
    }

    @Override
    public String toString()
    {
        return "key" + _id;
    }
}
