package star.base.neo;

/**
 * Stand-in for the host's NeoStringArg: a string journaled as a quoted Java literal.
 */
public class NeoStringArg implements NeoJournableArgument
{
    private final String _value;

    public NeoStringArg(String value)
    {
        _value = value;
    }

    @Override
    public String getJournalText()
    {
        return "\"" + _value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
