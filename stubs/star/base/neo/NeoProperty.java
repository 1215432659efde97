package star.base.neo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the host's NeoProperty: the named arguments of a server command, or its answer.
 * Objects travel as their keys and are resolved through the object registry.
 */
public class NeoProperty
{
    private final Map<String, Object> _values = new HashMap<>();

    public void put(String name, Object value)
    {
        _values.put(name, value instanceof ClientServerObject ? ((ClientServerObject) value).getKey() : value);
    }

    public String getString(String name)
    {
        return (String) _values.get(name);
    }

    public double getDouble(String name)
    {
        return (Double) _values.get(name);
    }

    public ClientServerObject getObject(String name, NeoServer registry)
    {
        return registry.getObject((ClientServerObjectKey) _values.get(name));
    }

    public Vector<ClientServerObject> getObjects(String name, NeoServer registry)
    {
        Vector<ClientServerObject> objects = new Vector<>();
        for (Object key : (Vector<?>) _values.get(name))
        {
            objects.add(registry.getObject((ClientServerObjectKey) key));
        }
        return objects;
    }
}
