package star.base.neo;

/**
 * Stand-in for the host's IntAsNamedObject: an int shown after a name prefix.
 */
public class IntAsNamedObject implements Renameable
{
    private final String _name;
    private final int _value;

    public IntAsNamedObject(String name, int value)
    {
        _name = name;
        _value = value;
    }

    @Override
    public String getPresentationName()
    {
        return _name + _value;
    }

    @Override
    public String toString()
    {
        return getPresentationName();
    }
}
