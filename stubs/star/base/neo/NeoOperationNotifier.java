package star.base.neo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's NeoOperationNotifier: tells its receivers when an operation (such as a
 * save) starts and when it is complete.
 */
public class NeoOperationNotifier
{
    private final List<Receiver> _receivers = new CopyOnWriteArrayList<>();

    public abstract static class Receiver
    {
        protected void operationStarted()
        {
        }

        public void operationComplete()
        {
        }
    }

    public void addObserver(Receiver receiver)
    {
        _receivers.add(receiver);
    }

    public void run(Runnable operation)
    {
        _receivers.forEach(Receiver::operationStarted);
        operation.run();
        _receivers.forEach(Receiver::operationComplete);
    }
}
