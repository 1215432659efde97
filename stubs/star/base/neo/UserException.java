package star.base.neo;

/**
 * Stand-in for the host's UserException: an error whose message is meant for the user.
 */
public class UserException extends NeoException
{
    public UserException(String message)
    {
        super(message);
    }
}
