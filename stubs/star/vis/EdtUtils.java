package star.vis;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the host's EdtUtils: runs code on the event dispatch thread.
 */
public class EdtUtils
{
    public static void invokeLater(Runnable runnable)
    {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Runs the code on the event dispatch thread and waits for it.
     */
    public static void invoke(Runnable runnable)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            runnable.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (InterruptedException | InvocationTargetException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
