/*
 * Tree node for a circuit element terminal whose menu offers creating a circuit connection and
 * renaming.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ui.NamedObjectNode;
import star.circuit.CircuitElementTerminal;
import star.circuit.actions.CreateCircuitConnectionAction;
import star.coremodule.actions.RenameObjectAction;

/**
 * The CircuitElementTerminalNode class.
 */
public class CircuitElementTerminalNode extends NamedObjectNode
{
    /**
     * Create a new object node.
     *
     * @param terminal The underlying circuit element terminal.
     * @exception IntrospectionException
     */
    public CircuitElementTerminalNode(CircuitElementTerminal terminal) throws IntrospectionException
    {
        super(terminal);
    }

    /**
     * Create Connection comes first, then Rename, with no separator or delete entry.
     */
    @Override
    protected SystemAction[] createActions()
    {
        return new SystemAction[] {
            SystemAction.get(CreateCircuitConnectionAction.class),
            SystemAction.get(RenameObjectAction.class)
        };
    }
}
