package star.coremodule.objectselector;

import java.util.List;

import star.common.FilterModel;
import star.common.Simulation;

/**
 * Stand-in for the host's SelectorDescriptor: what an object selector shows as selected. The filter,
 * its context and the selection type only serve the host's selector dialog, which is not rebuilt.
 */
public class SelectorDescriptor
{
    private final Object _selected;

    private SelectorDescriptor(Object selected)
    {
        _selected = selected;
    }

    public Object getSelected()
    {
        return _selected;
    }

    public static class Builder
    {
        private Object _selected;

        public Builder(Simulation simulation, FilterModel filter)
        {
        }

        public Builder selected(Object selected)
        {
            _selected = selected;
            return this;
        }

        public Builder selectionType(ModelDescriptor.SelectionType type)
        {
            return this;
        }

        public Builder context(List<String> context)
        {
            return this;
        }

        public SelectorDescriptor build()
        {
            return new SelectorDescriptor(_selected);
        }
    }
}
