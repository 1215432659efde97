package star.base.neo;

/**
 * Stand-in for the host's NeoObserver: told when a NeoSubject changes.
 */
public abstract class NeoObserver
{
    public abstract void update(NeoSubject subject, Object arg);
}
