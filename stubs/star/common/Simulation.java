package star.common;

import java.util.Collection;
import java.util.Comparator;
import java.util.stream.Collectors;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Stand-in for the host's Simulation: the root object, whose children the modules' layouts give.
 */
@StarBean(display = "Simulation")
public class Simulation extends RootObject
{
    public Simulation(ClientServerObjectKey key)
    {
        super(key);
    }

    public <T> T get(Class<T> type)
    {
        return getObjectRegistry().getProperties(this).values().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    @Override
    public Collection<Object> getChildren()
    {
        return getObjectRegistry().getProperties(this).values().stream()
                .filter(v -> v instanceof ClientServerObject && ((ClientServerObject) v).getParent() == this)
                .filter(v -> !(v instanceof SimulationChild) || ((SimulationChild) v).childVisible())
                .sorted(Comparator.comparingInt(v -> v instanceof SimulationChild ? ((SimulationChild) v).childOrder() : 100))
                .collect(Collectors.toList());
    }

    @Override
    public String asJournalSymbol()
    {
        return "simulation";
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        return "simulation.get(" + child.getClass().getSimpleName() + ".class)";
    }
}
