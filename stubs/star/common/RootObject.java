package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoOperationNotifier;
import star.base.neo.NeoServer;

/**
 * Stand-in for the host's RootObject: the root of a server's objects, with its server, its save
 * notifier and its process object. Its save tells the receivers; the stand-in writes no file.
 */
public class RootObject extends NamedObject
{
    private final NeoOperationNotifier _saveRestore = new NeoOperationNotifier();
    private SimulationProcessObject _process;

    public RootObject(ClientServerObjectKey key)
    {
        super(key);
    }

    public NeoServer getServer()
    {
        return getObjectRegistry();
    }

    public NeoOperationNotifier getSaveRestoreObservable()
    {
        return _saveRestore;
    }

    public SimulationProcessObject getRootProcessObject()
    {
        if (_process == null)
        {
            _process = new SimulationProcessObject((Simulation) this);
        }
        return _process;
    }

    public void save()
    {
        _saveRestore.run(() -> methodToJournal("save"));
    }

    public void close()
    {
        getServer().close();
    }
}
