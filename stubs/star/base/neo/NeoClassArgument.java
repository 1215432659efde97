package star.base.neo;

/**
 * Stand-in for the host's NeoClassArgument: a class journaled as X.class.
 */
public class NeoClassArgument implements NeoJournableArgument
{
    private final Class<?> _class;

    public NeoClassArgument(Class<?> c)
    {
        _class = c;
    }

    @Override
    public String getJournalText()
    {
        return _class.getSimpleName() + ".class";
    }
}
