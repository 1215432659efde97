package star.common;

/**
 * Stand-in for the host's EnumeratedOptionInput: the element chosen for an option.
 */
public class EnumeratedOptionInput
{
    private final Enum<?> _selected;

    public EnumeratedOptionInput(Enum<?> selected)
    {
        _selected = selected;
    }

    public Enum<?> getSelected()
    {
        return _selected;
    }
}
