package star.base.neo;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Stand-in for the host's NeoJournalObjectVectorArg: objects journaled by their journal symbols.
 */
public class NeoJournalObjectVectorArg implements NeoJournableArgument
{
    private final Collection<? extends ClientServerObject> _objects;

    public NeoJournalObjectVectorArg(Collection<? extends ClientServerObject> objects)
    {
        _objects = objects;
    }

    @Override
    public String getJournalText()
    {
        return _objects.stream().map(ClientServerObject::asJournalSymbol)
                .collect(Collectors.joining(", ", "Arrays.asList(", ")"));
    }
}
