package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectManager;

/**
 * Stand-in for the host's ObjectSelectorInput: the objects chosen in an object selector.
 */
public class ObjectSelectorInput
{
    private final List<Object> _selected = new ArrayList<>();

    public ObjectSelectorInput(SelectorDescriptor descriptor)
    {
        if (descriptor.getSelected() != null)
        {
            _selected.add(descriptor.getSelected());
        }
    }

    public ObjectSelectorInput(ClientServerObjectManager<?> manager)
    {
        _selected.addAll(manager.getObjects());
    }

    public <T> Collection<T> getSelectedInstances()
    {
        return new ArrayList<>((List<T>) _selected);
    }

    public void setSelectedInstances(Collection<?> selected)
    {
        _selected.clear();
        _selected.addAll(selected);
    }
}
