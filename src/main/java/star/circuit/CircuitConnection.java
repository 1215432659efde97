/*
 * Models one electrical connection that joins a group of circuit element terminals. The terminal
 * group is edited through an object-selector input, and edits are refused while the owning circuit
 * is locked. The connection builds its own journal path to that group.
 */
package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.UserException;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * The object that represents an electrical connection between one or more circuit element terminals.
 */
@StarBean(display = "Connection", hint = "Circuit connection")
public class CircuitConnection extends NamedObject
{
    public CircuitConnection(ClientServerObjectKey key)
    {
        super(key);
    }

    public CircuitConnectionManager getCircuitConnectionManager()
    {
        return (CircuitConnectionManager) getParent();
    }

    /**
     * Get the circuit element terminals associated with this connection.
     */
    public CircuitElementTerminalGroup getTerminals()
    {
        return (CircuitElementTerminalGroup) getClientServerObject("Terminals");
    }

    /**
     * A locked circuit marks every connection as in use, in addition to the base class's own
     * in-use check.
     */
    @Override
    public boolean inUse()
    {
        return getCircuitConnectionManager().getCircuit().islocked() || super.inUse();
    }

    @StarBeanProperty(display = "Terminals", hint = "Terminals in this connection")
    public ObjectSelectorInput getTerminalsInput()
    {
        return new ObjectSelectorInput(getTerminals());
    }

    /**
     * Replaces the whole terminal group with the selection, then fires "TerminalsInput" so
     * listeners refresh; when the connection is in use it throws a UserException and nothing is
     * changed.
     */
    public void setTerminalsInput(ObjectSelectorInput tsi)
    {
        if (!inUse())
        {
            getTerminals().setObjects(tsi.getSelectedInstances());
            firePropertyChange("TerminalsInput");
        }
        else
        {
            throw new UserException("While circuit editor is opened connections cannot be modified");
        }
    }

    /**
     * The terminal group is journaled as this connection's symbol followed by ".getTerminals()";
     * any other child falls back to the base class's journal path.
     */
    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = asJournalSymbol() + ".";
        if (child == getTerminals())
        {
            j += "getTerminals()";
        }
        else
        {
            j = super.journalChild(child);
        }
        return j;
    }
}
