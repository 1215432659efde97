package star.base.neo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's NeoSubject: notifies its NeoObservers.
 */
public class NeoSubject
{
    private final List<NeoObserver> _observers = new CopyOnWriteArrayList<>();

    public void addObserver(NeoObserver observer)
    {
        _observers.add(observer);
    }

    public void notifyObservers()
    {
        for (NeoObserver observer : _observers)
        {
            observer.update(this, null);
        }
    }
}
