/*
 * Drives circuit connections and mutual inductance connections the way a user would: nodes are
 * selected in the explorer, then a create action or an item of the New submenu runs on the event
 * dispatch thread. Each test then reads back the objects, the selection and the server's journal.
 * Each test gets a fresh simulation and circuit, and elements come from CircuitElementTest.scalar
 * with a chosen load. Helpers from CircuitManagerTest find nodes, select them and wait, so a
 * selection must be set before an action's enabled state is read.
 */
package star.circuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.circuit.CircuitElementTest.scalar;
import static star.circuit.CircuitManagerTest.node;
import static star.circuit.CircuitManagerTest.select;
import static star.circuit.CircuitManagerTest.selected;
import static star.circuit.CircuitManagerTest.onEdt;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.UserException;
import star.circuit.actions.CreateCircuitConnectionAction;
import star.circuit.actions.CreateMutualInductanceConnectionAction;
import star.circuit.ui.CircuitConnectionNode;
import star.circuit.ui.MutualInductanceConnectionNode;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.coremodule.Start;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.objectselector.ObjectSelectorInput;

/**
 * Connections and mutual inductance connections.
 */
class CircuitConnectionTest
{
    /**
     * Journal prefix by which the server names the first circuit; journal assertions compare
     * entries against it with startsWith.
     */
    private static final String CIRCUIT = "((Circuit) simulation.get(CircuitManager.class).getObject(\"Circuit 1\"))";

    private Simulation simulation;
    private Circuit circuit;

    /**
     * Runs before each test, so every test builds its own elements and connections on a circuit of
     * its own.
     */
    @BeforeEach
    void newCircuit()
    {
        simulation = Start.newSimulation();
        circuit = simulation.get(CircuitManager.class).createCircuit();
    }

    /**
     * Selects the node first, because the global New action acts on the current selection; item is
     * the zero-based position of the submenu entry to click.
     */
    private static void clickNew(Node node, int item) throws Exception
    {
        select(node);
        CircuitManagerTest.clickNew(SystemAction.get(NewObjectAction.class), item);
    }

    /**
     * Runs the action on the event dispatch thread and waits for it and for anything it queues, so
     * the objects and the journal are complete when the asserts run.
     */
    private static void perform(CallableSystemAction action) throws Exception
    {
        onEdt(() -> {
            action.performAction();
            return null;
        });
    }

    @Test
    void createConnectionJoinsTwoOrMoreSelectedUnconnectedTerminals() throws Exception
    {
        ScalarCircuitElement a = scalar(circuit, LoadOption.Type.RESISTANCE);
        ScalarCircuitElement b = scalar(circuit, LoadOption.Type.RESISTANCE);
        CreateCircuitConnectionAction action = SystemAction.get(CreateCircuitConnectionAction.class);
        // One terminal alone leaves the action disabled; two selected terminals enable it.
        select(node(a.getPositiveTerminal()));
        assertFalse(action.isEnabled());
        select(node(a.getPositiveTerminal()), node(b.getNegativeTerminal()));
        assertTrue(action.isEnabled());
        perform(action);

        // The circuit had no connection before, so its first one is the one the action made.
        CircuitConnection connection = circuit.getConnections().getObjects().iterator().next();
        assertEquals(List.of(a.getPositiveTerminal(), b.getNegativeTerminal()), List.copyOf(connection.getTerminals().getObjects()));
        assertSame(connection, b.getNegativeTerminal().getConnection());
        // Only the call's prefix is checked at index 3, because the argument list that follows
        // names the terminals.
        assertTrue(simulation.getServer().getJournal().get(3).startsWith(CIRCUIT + ".getConnections().createCircuitConnection("));
        // With the same terminals now joined, the popup form of the action is disabled.
        assertFalse(onEdt(() -> action.getPopupPresenter().isEnabled()));
    }

    @Test
    void newConnectionFromTheConnectionsNodeIsSelected() throws Exception
    {
        // Item 0 of the New submenu on the Connections node makes an empty connection and selects
        // its node.
        clickNew(node(circuit.getConnections()), 0);
        CircuitConnection connection = circuit.getConnections().getObjects().iterator().next();
        assertSame(connection, selected().getLookup().lookup(CircuitConnection.class));
        assertTrue(connection.getTerminals().getObjects().isEmpty());
    }

    @Test
    void terminalsOfAConnectionAreRefusedWhileTheCircuitIsLocked() throws Exception
    {
        ScalarCircuitElement a = scalar(circuit, LoadOption.Type.RESISTANCE);
        CircuitConnection connection = circuit.getConnections().createCircuitConnection(a.getTerminals());
        ObjectSelectorInput input = connection.getTerminalsInput();
        // Keeps only the negative terminal of the two the connection was made with.
        input.setSelectedInstances(List.of(a.getNegativeTerminal()));
        circuit.setLocked(true);
        // While the circuit is locked the terminal change is refused with a UserException; once
        // unlocked, the same input goes through.
        assertThrows(UserException.class, () -> connection.setTerminalsInput(input));
        circuit.setLocked(false);
        connection.setTerminalsInput(input);
        // The terminal left out of the selection has been released from the connection.
        assertNull(a.getPositiveTerminal().getConnection());
        ((CircuitConnectionNode) node(connection)).destroy();
        // Destroying the connection's node deletes it, which also releases the terminal that
        // stayed.
        assertNull(a.getNegativeTerminal().getConnection());
    }

    @Test
    void createMutualInductanceCouplesTwoElementsOfTheSameInductiveLoad() throws Exception
    {
        ScalarCircuitElement a = scalar(circuit, LoadOption.Type.INDUCTANCE);
        ScalarCircuitElement b = scalar(circuit, LoadOption.Type.INDUCTANCE);
        ScalarCircuitElement c = scalar(circuit, LoadOption.Type.COMPOUND);
        ScalarCircuitElement d = scalar(circuit, LoadOption.Type.COMPOUND);
        CreateMutualInductanceConnectionAction action = SystemAction.get(CreateMutualInductanceConnectionAction.class);
        // An inductance element paired with a compound element does not enable the action; both
        // must have the same inductive load.
        select(node(a), node(c));
        assertFalse(action.isEnabled());
        select(node(a), node(b));
        assertTrue(action.isEnabled());
        // Two inductance elements give a plain connection, and the two compound elements below
        // give a compound one.
        perform(action);
        select(node(c), node(d));
        perform(action);
        // A diode has no inductive load, so pairing it with c leaves the action disabled.
        select(node(c), node(circuit.getElements().createCircuitElement(DiodeCircuitElement.class)));
        assertFalse(action.isEnabled());

        MutualInductanceConnection[] connections = circuit.getMutualInductanceConnections().getObjects()
                .toArray(new MutualInductanceConnection[0]);
        // Connections come back in creation order, and each keeps its elements in the order they
        // were selected.
        assertEquals(List.of(a, b, c, d), List.of(connections[0].getElement1(), connections[0].getElement2(),
                connections[1].getElement1(), connections[1].getElement2()));
        assertFalse(connections[0] instanceof MutualInductanceConnectionCompound);
        assertTrue(connections[1] instanceof MutualInductanceConnectionCompound);
        // The compound pair is journaled through CreateMutualInductanceCompoundConnection, with
        // its elements passed in an Arrays.asList.
        assertTrue(simulation.getServer().getJournal().get(6).startsWith(CIRCUIT
                + ".getMutualInductanceConnections().CreateMutualInductanceCompoundConnection(Arrays.asList("));
        // Selecting an already coupled pair, even in reverse order, leaves the action disabled.
        select(node(b), node(a));
        assertFalse(action.isEnabled());
    }

    @Test
    void newMutualInductanceTypesFollowTheCounts() throws Exception
    {
        scalar(circuit, LoadOption.Type.COMPOUND);
        scalar(circuit, LoadOption.Type.COMPOUND);
        // With only the two compound elements, the New submenu offers just the Compound type.
        assertEquals(List.of("Compound"), Arrays.stream(node(circuit.getMutualInductanceConnections()).getNewTypes())
                .map(NewType::getName).toList());
        scalar(circuit, LoadOption.Type.INDUCTANCE);
        scalar(circuit, LoadOption.Type.INDUCTANCE);
        // Once two inductance elements exist, the submenu has a second entry, and item 1 is the
        // compound type, as the asserts below show.
        clickNew(node(circuit.getMutualInductanceConnections()), 1);

        MutualInductanceConnection connection = circuit.getMutualInductanceConnections().getObjects().iterator().next();
        assertTrue(connection instanceof MutualInductanceConnectionCompound);
        assertTrue(selected() instanceof MutualInductanceConnectionNode);
        assertSame(connection, selected().getLookup().lookup(MutualInductanceConnection.class));
        // A connection made from the menu starts with no elements chosen.
        assertNull(connection.getElement1());
    }

    @Test
    void elementInputsAndPeriodicityFactor()
    {
        ScalarCircuitElement a = scalar(circuit, LoadOption.Type.COMPOUND);
        MutualInductanceConnectionCompound connection = circuit.getMutualInductanceConnections()
                .CreateMutualInductanceCompoundConnection(List.of(a));
        ObjectSelectorInput input = connection.getElement1Input();
        // An empty selection clears element 1 to null; the same input object, refilled with a,
        // then sets element 2.
        input.setSelectedInstances(List.of());
        connection.setElement1Input(input);
        input.setSelectedInstances(List.of(a));
        connection.setElement2Input(input);
        assertEquals(Arrays.asList(null, a), Arrays.asList(connection.getElement1(), connection.getElement2()));

        // A negative periodicity factor is replaced by 0.0, while zero itself is kept as written.
        connection.setPeriodicityFactorInput(new ScalarPhysicalQuantityInput("-1"));
        assertEquals("0.0", connection.getPeriodicityFactorInput().getDefinition());
        connection.setPeriodicityFactorInput(new ScalarPhysicalQuantityInput("0"));
        assertEquals("0", connection.getPeriodicityFactorInput().getDefinition());
    }
}
