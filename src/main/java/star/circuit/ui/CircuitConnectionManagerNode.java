/*
 * Shows the circuit's connection manager as a tree node whose menu offers New and Refresh. The New
 * entry is the single NewConnectionType returned by getNewTypes. It creates an empty connection on
 * the circuit reached through the manager. It then queues a task on the event thread that selects
 * and expands the new connection's child node.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Vector;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.circuit.CircuitConnection;
import star.circuit.CircuitConnectionManager;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

/**
 * The CircuitConnectionManagerNode class.
 */
public class CircuitConnectionManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Kept so the inner new-type class can reach the circuit; it holds the same object passed to
     * the superclass.
     */
    private CircuitConnectionManager _circuitConnectionManager;

    /**
     * Create a new circuit connection manager node.
     * @param circuitConnectionManager The connection manager.
     * @throws IntrospectionException
     */
    public CircuitConnectionManagerNode(CircuitConnectionManager circuitConnectionManager)
            throws IntrospectionException
    {
        super(circuitConnectionManager);
        _circuitConnectionManager = circuitConnectionManager;
    }

    @Override
    protected SystemAction[] createActions()
    {
        return new SystemAction[] {
            SystemAction.get(NewObjectAction.class),
            SystemAction.get(RefreshAction.class),
        };
    }

    /**
     * A fresh NewConnectionType is built on each call, and it is the only kind of object this node
     * offers to create.
     */
    @Override
    public NewType[] getNewTypes()
    {
        return new NewType[] { new NewConnectionType() };
    }

    /**
     * Localized menu label for the new-type entry; the annotation value is the default text.
     */
    @StarField("Connection")
    private static final String NEW_CONNECTION_LABEL = Localizer.getField("NEW_CONNECTION_LABEL");

    private class NewConnectionType extends NewType
    {
        public String getName()
        {
            return NEW_CONNECTION_LABEL;
        }

        @Override
        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(this.getClass());
        }

        @Override
        @SuppressWarnings({"unchecked","rawtypes"})
        public void create() throws IOException
        {
            // The raw empty Vector is what needs the unchecked and rawtypes suppression; the
            // connection is created with no members given.
            final CircuitConnection connection =
                _circuitConnectionManager.getCircuit().getConnections().createCircuitConnection(new Vector());

            // Selection is queued on the event thread instead of done inline, so it runs after
            // create has returned.
            EdtUtils.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // The child node is looked up by the connection object captured above, then
                    // selected and expanded in the simulation view.
                    getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(connection));
                }
            });
        }
    }
}
