/*
 * Holds the electrical connections of one circuit. New connections are made on the server through
 * a named command, read back from the object registry and then journaled as a
 * createCircuitConnection call.
 */
package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * The manager for the electrical connections of a Circuit.
 *
 */
@StarBean(display = "Circuit Connections", hint = "Circuit connections")
public class CircuitConnectionManager extends ClientServerObjectManager<CircuitConnection>
{
    public CircuitConnectionManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public Circuit getCircuit()
    {
        return (Circuit) getParent();
    }

    /**
     * Create a connection.
     *
     * @return the new connection.
     */
    public CircuitConnection createCircuitConnection(Collection<CircuitElementTerminal> terminals)
    {
        // The request carries this manager and the chosen terminals; the server creates the
        // connection and returns it in the response.
        NeoProperty props = new NeoProperty();
        props.put("CircuitConnectionManager", this);
        // The terminal collection is copied into a Vector because the helper takes its objects in
        // that form.
        NeoCommandHelper.addClientServerObjectsTo(props, "Terminals", new Vector<>(terminals));
        NeoProperty response = execute("CreateCircuitConnection", props);

        // The new connection is looked up through the object registry under the
        // "CircuitConnection" key of the response.
        CircuitConnection created = (CircuitConnection) response.getObject("CircuitConnection", getObjectRegistry());
        NeoJournableArgument[] args = new NeoJournableArgument[]{new NeoJournalObjectVectorArg(terminals)};
        // Journaling happens only after the server call, so the journal records the connection
        // that was actually created as the call's result.
        methodToJournal("createCircuitConnection", args, created, CircuitConnection.class);
        return created;
    }

    public Class<? extends ClientServerObject> getManagedType()
    {
        return CircuitConnection.class;
    }
}
