package star.base.neo;

import java.util.Vector;

/**
 * Stand-in for the host's NeoCommandHelper: puts objects into a command's arguments.
 */
public class NeoCommandHelper
{
    public static void addClientServerObjectsTo(NeoProperty props, String name, Vector<? extends ClientServerObject> objects)
    {
        Vector<ClientServerObjectKey> keys = new Vector<>();
        objects.forEach(o -> keys.add(o.getKey()));
        props.put(name, keys);
    }
}
