package star.base.neo;

/**
 * Stand-in for the host's NeoException: an error raised by the host or its server.
 */
public class NeoException extends RuntimeException
{
    public NeoException(String message)
    {
        super(message);
    }
}
