package star.base.neo;

import java.util.logging.Level;

/**
 * Stand-in for the host's NeoErrorManager: the log levels of the host.
 */
public class NeoErrorManager
{
    public static final Level INFO = Level.INFO;
}
