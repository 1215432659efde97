package star.base.neo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Stand-in for the host's ClientServerObject: the client side of an object whose state (named
 * properties, its parent and its name) the in-process server holds, reached through its key.
 */
public class ClientServerObject implements Localizable
{
    private final ClientServerObjectKey _key;
    private final PropertyChangeSupport _listeners = new PropertyChangeSupport(this);
    private final NeoSubject _changed = new NeoSubject();

    public ClientServerObject(ClientServerObjectKey key)
    {
        _key = key;
    }

    public ClientServerObjectKey getKey()
    {
        return _key;
    }

    public String getObjectKeyAsString()
    {
        return _key.toString();
    }

    public NeoServer getObjectRegistry()
    {
        return _key.getServer();
    }

    public ClientServerObject getParent()
    {
        return getClientServerObject(NeoServer.PARENT);
    }

    @Override
    public String getPresentationName()
    {
        return getString(NeoServer.NAME);
    }

    @Override
    public String toString()
    {
        return getPresentationName();
    }

    protected ClientServerObject getClientServerObject(String name)
    {
        return (ClientServerObject) getObjectRegistry().get(this, name);
    }

    protected Vector<? extends ClientServerObject> getObjectVector(String name)
    {
        Object value = getObjectRegistry().get(this, name);
        return value == null ? new Vector<>() : new Vector<>((Vector<ClientServerObject>) value);
    }

    protected boolean getBoolean(String name)
    {
        return (Boolean) getObjectRegistry().get(this, name);
    }

    protected int getInt(String name)
    {
        return (Integer) getObjectRegistry().get(this, name);
    }

    protected double getDouble(String name)
    {
        return (Double) getObjectRegistry().get(this, name);
    }

    protected String getString(String name)
    {
        return (String) getObjectRegistry().get(this, name);
    }

    protected <E extends Enum<E>> E getEnum(String name, Class<E> type)
    {
        return type.cast(getObjectRegistry().get(this, name));
    }

    /**
     * Sets a property on the server, which fires a property change event.
     */
    protected void set(String name, Object value)
    {
        getObjectRegistry().set(this, name, value);
    }

    protected void setSilently(String name, Object value)
    {
        getObjectRegistry().put(this, name, value);
    }

    protected void firePropertyChange(String property)
    {
        _listeners.firePropertyChange(property, null, null);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        _listeners.addPropertyChangeListener(listener);
    }

    public NeoSubject getChangedObservable()
    {
        return _changed;
    }

    protected NeoProperty execute(String command, NeoProperty args)
    {
        return getObjectRegistry().execute(command, args);
    }

    public void copyProperties(ClientServerObject other)
    {
        getObjectRegistry().copyProperties(other, this);
    }

    public boolean inUse()
    {
        return false;
    }

    public boolean isEmpty()
    {
        return getChildren().isEmpty();
    }

    public Collection<Object> getChildren()
    {
        return new Vector<>();
    }

    /**
     * Records one journal line: this object's journal symbol, the method and its arguments.
     */
    protected void methodToJournal(String method, NeoJournableArgument... args)
    {
        getObjectRegistry().journal(asJournalSymbol() + "." + method + Arrays.stream(args)
                .map(NeoJournableArgument::getJournalText).collect(Collectors.joining(", ", "(", ");")));
    }

    protected void methodToJournal(String method, NeoJournableArgument[] args, ClientServerObject result, Class<?> resultType)
    {
        methodToJournal(method, args);
    }

    public String asJournalSymbol()
    {
        return getParent().journalChild(this);
    }

    /**
     * @return the journal symbol of a child: its getter, named by the property that holds it
     */
    public String journalChild(ClientServerObject child)
    {
        for (Map.Entry<String, Object> property : getObjectRegistry().getProperties(this).entrySet())
        {
            if (property.getValue() == child)
            {
                return asJournalSymbol() + ".get" + property.getKey() + "()";
            }
        }
        throw new NeoException(child + " is not a child of " + this);
    }

    public String getTypeCast(String symbol)
    {
        return "((" + getClass().getSimpleName() + ") " + symbol + ")";
    }

    public String getAsStringArg()
    {
        return new NeoStringArg(getPresentationName()).getJournalText();
    }
}
