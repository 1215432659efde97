package star.coremodule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.SimulationProcessObject;

/**
 * Stand-in for the host's ApplicationManager: the simulations that are active.
 */
public class ApplicationManager
{
    private static final ApplicationManager SINGLETON = new ApplicationManager();
    private final NeoSubject _changed = new NeoSubject();
    private final List<SimulationProcessObject> _active = new ArrayList<>();

    public static ApplicationManager getSingleton()
    {
        return SINGLETON;
    }

    public void addActiveRootProcessObjectsChangedObservable(NeoObserver observer)
    {
        _changed.addObserver(observer);
    }

    public Collection<SimulationProcessObject> getActiveRootProcessObjects()
    {
        return new ArrayList<>(_active);
    }

    public void activate(SimulationProcessObject process)
    {
        if (!_active.contains(process))
        {
            _active.add(process);
            _changed.notifyObservers();
        }
    }
}
