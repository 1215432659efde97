package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.SerializableEnum;

/**
 * Stand-in for the host's FlexibleEnumeratedOption: one selected element of an enum, from the
 * elements this option offers.
 */
public class FlexibleEnumeratedOption<E extends Enum<E> & SerializableEnum> extends NamedObject
{
    public static final String SELECTED = "Selected";
    public static final String ELEMENTS = "Elements";

    public FlexibleEnumeratedOption(ClientServerObjectKey key)
    {
        super(key);
    }

    public E getSelectedElement()
    {
        return (E) getObjectRegistry().get(this, SELECTED);
    }

    public int getSelected()
    {
        return getSelectedElement().getValue();
    }

    public void setSelected(E value)
    {
        set(SELECTED, value);
    }

    public Collection<E> getElements()
    {
        return (Collection<E>) getObjectRegistry().get(this, ELEMENTS);
    }

    public EnumeratedOptionInput getSelectedInput()
    {
        return new EnumeratedOptionInput(getSelectedElement());
    }

    public void setSelectedInput(EnumeratedOptionInput input)
    {
        setSelected((E) input.getSelected());
    }
}
