/*
 * Tests circuits and their manager, and holds the helpers the other circuit tests import: finding
 * an object's node in the simulation tree, running work on the event dispatch thread, setting and
 * reading the explorer selection, and clicking New submenu items. UI work goes through onEdt,
 * which waits for the work and for what it queues, so a test reads the tree, the selection and the
 * journal only after they have settled. The tests cover creating, pasting, deleting and renaming
 * circuits, the property sheet, the solver view of a circuit and what the server journals.
 */
package star.circuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyEditor;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.circuit.ui.CircuitManagerNode;
import star.circuit.ui.CircuitNode;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.common.Verbosity;
import star.coremodule.SimulationView;
import star.coremodule.Start;
import star.coremodule.actions.NewObjectAction;

/**
 * Circuits, their settings, and the module's model and solver entries.
 */
class CircuitManagerTest
{
    private Simulation simulation;
    private CircuitManager manager;
    /**
     * The manager's node, used as the selection and paste target.
     */
    private CircuitManagerNode managerNode;

    @BeforeEach
    void newSimulation()
    {
        simulation = Start.newSimulation();
        manager = simulation.get(CircuitManager.class);
        managerNode = (CircuitManagerNode) node(manager);
    }

    /**
     * @return the object's node in the tree
     */
    static ClientServerObjectNode node(ClientServerObject object)
    {
        // Objects directly under the simulation hang from its root process node, and any deeper
        // object is found by recursing up its parents; an object without a node, such as a hidden
        // joint, gives null.
        ClientServerObjectNode parent = object.getParent() instanceof Simulation
                ? ((Simulation) object.getParent()).getRootProcessObject().getRootProcessNode() : node(object.getParent());
        return (ClientServerObjectNode) parent.getChildrenNodes().getNode(object);
    }

    /**
     * Does the work on the event dispatch thread, as the window does, and waits for what it queues.
     */
    static <T> T onEdt(Callable<T> work) throws Exception
    {
        // The task runs the work later on the event dispatch thread, and get blocks until it ends,
        // rethrowing any failure wrapped in an ExecutionException. Calling this from the event
        // dispatch thread would block forever, because the task is queued behind the caller.
        FutureTask<T> task = new FutureTask<>(work);
        SwingUtilities.invokeLater(task);
        T result = task.get();
        // Events the work queued run before the result is returned.
        waitForEdt();
        return result;
    }

    static void select(Node... nodes) throws Exception
    {
        onEdt(() -> {
            // Replaces the explorer's selection, which decides what the global actions act on.
            SimulationView.getDefault().getExplorerManager().setSelectedNodes(nodes);
            return null;
        });
    }

    /**
     * Clicks the item of the action's submenu.
     */
    static void clickNew(NewObjectAction action, int item) throws Exception
    {
        // The action's popup presenter is a menu, and item is the zero-based position of the entry
        // to click.
        onEdt(() -> {
            ((JMenuItem) ((JMenu) action.getPopupPresenter()).getMenuComponent(item)).doClick();
            return null;
        });
    }

    static void waitForEdt() throws Exception
    {
        // Posts an empty task and waits for it, so every event queued before it has run; like any
        // invokeAndWait, it must not be called from the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static Node selected()
    {
        // Returns the first selected node, and throws ArrayIndexOutOfBoundsException when nothing
        // is selected.
        return SimulationView.getDefault().getExplorerManager().getSelectedNodes()[0];
    }

    @Test
    void newCircuitFromTheTreeIsJournaledAndSelected() throws Exception
    {
        select(managerNode);
        clickNew(SystemAction.get(CircuitManagerNode.NewCircuitAction.class), 0);

        Circuit circuit = manager.getObjects().iterator().next();
        assertSame(circuit, ((CircuitNode) selected()).getCircuit());
        // The menu journals a single createCircuit call and nothing else.
        assertEquals(List.of("simulation.get(CircuitManager.class).createCircuit();"), simulation.getServer().getJournal());
    }

    @Test
    void createCircuitThroughItsCreatorIsJournaledOnTheCreator()
    {
        Circuit circuit = manager.createCircuit(Circuit.class);
        assertTrue(manager.getObjects().contains(circuit));
        // Creating by class goes through the creator manager's Circuit creator, and the journal
        // records that path.
        assertEquals("((ClientServerCreator) simulation.get(CircuitManager.class).getCreatorManager()"
                + ".getObject(\"Circuit\")).create();", simulation.getServer().getJournal().get(0));
    }

    @Test
    void pastedCircuitIsANewCopyWithTheCopiedProperties() throws Exception
    {
        Circuit circuit = manager.createCircuit();
        circuit.setElectricalSubsteps(4);
        circuit.setVerbosity(Verbosity.HIGH);
        // Pastes a copy of the circuit's node onto the manager node with the Copy Circuit paste
        // type.
        PasteType paste = Arrays.stream(managerNode.getPasteTypes(node(circuit).clipboardCopy()))
                .filter(p -> p.getName().equals("Copy Circuit")).findFirst().orElseThrow();
        paste.paste();
        // The new circuit's node is selected on the event dispatch thread, so the test waits
        // before reading it.
        waitForEdt();

        Circuit copy = ((CircuitNode) selected()).getCircuit();
        assertNotSame(circuit, copy);
        assertEquals("Copy of " + circuit.getPresentationName(), copy.getPresentationName());
        assertEquals(4, copy.getElectricalSubsteps());
        // The copy is a new circuit, named with the Copy of prefix, that carries over the substeps
        // and the verbosity.
        assertEquals(Verbosity.HIGH, copy.getVerbosityEnum());
    }

    @Test
    void theLastCircuitCannotBeDeletedAndARenameIsJournaled() throws Exception
    {
        CircuitNode first = (CircuitNode) node(manager.createCircuit());
        // A lone circuit's node refuses deletion; once a second circuit exists, it allows it.
        assertFalse(first.canDestroy());
        CircuitNode second = (CircuitNode) node(manager.createCircuit());
        assertTrue(first.canDestroy());
        second.destroy();
        assertEquals(List.of(first.getCircuit()), List.copyOf(manager.getObjects()));

        // Renaming the node sets the circuit's presentation name, which the journal records under
        // the old name Circuit 1.
        first.setName("Main");
        assertEquals("Main", first.getDisplayName());
        assertEquals("((Circuit) simulation.get(CircuitManager.class).getObject(\"Circuit 1\")).setPresentationName(\"Main\");",
                simulation.getServer().getJournal().get(2));
    }

    @Test
    void theSheetShowsTheSettingsAndSetsThemThroughTheModulesSetters() throws Exception
    {
        Circuit circuit = manager.createCircuit();
        Node.Property[] properties = node(circuit).getPropertySets()[0].getProperties();
        assertEquals(List.of("Electrical Substeps", "Number of allowed groundings", "Relative Tolerance", "Grounds",
                "Verbosity"), Arrays.stream(properties).map(Node.Property::getDisplayName).toList());
        // Setting substeps to 0 through the sheet stores 1, while the verbosity is stored as
        // given.
        properties[0].setValue(0);
        properties[4].setValue(Verbosity.HIGH);
        assertEquals(List.of(1, Verbosity.HIGH), List.of(circuit.getElectricalSubsteps(), circuit.getVerbosityEnum()));

        ScalarCircuitElement element = circuit.getElements().createCircuitElement(ScalarCircuitElement.class);
        // The load property is set through its editor's text form, as the sheet would do, using
        // the enum constant's name.
        Node.Property load = node(element).getPropertySets()[0].getProperties()[0];
        PropertyEditor editor = load.getPropertyEditor();
        editor.setValue(load.getValue());
        editor.setAsText("VOLTAGE");
        load.setValue(editor.getValue());
        assertEquals(LoadOption.Type.VOLTAGE, element.getLoad().getSelected());
    }

    @Test
    void theIntAndEnumVerbositySettersStoreTheSameEnum()
    {
        CircuitSolver solver = manager.createCircuit();
        assertSame(solver, manager.getCircuitSolver());
        // Through the CircuitSolver interface the verbosity is an int, and the circuit converts it
        // to and from the Verbosity enum it stores.
        solver.setVerbosity(Verbosity.HIGH.getValue());
        assertEquals(Verbosity.HIGH, ((Circuit) solver).getVerbosityEnum());
        ((Circuit) solver).setVerbosity(Verbosity.LOW);
        assertEquals(Verbosity.LOW.getValue(), solver.getVerbosity());
    }

    @Test
    void theCircuitSolverNeedsACircuit()
    {
        // With no circuit there is no solver, and the lookup throws.
        assertThrows(NoSuchElementException.class, manager::getCircuitSolver);
    }

    @Test
    void groundedTerminalsAreListed()
    {
        Circuit circuit = manager.createCircuit();
        circuit.getElements().createCircuitElement(ScalarCircuitElement.class);
        ScalarCircuitElement element = circuit.getElements().createCircuitElement(ScalarCircuitElement.class);
        // No terminal is grounded at first, and grounding one makes it the only listed terminal.
        assertTrue(circuit.getTerminals().isEmpty());
        element.getPositiveTerminal().setGrounded(true);
        assertEquals(List.of(element.getPositiveTerminal()), circuit.getTerminals());
    }

    @Test
    void mutualInductancesAreAChildOnlyWithEnoughInductiveElements()
    {
        Circuit circuit = manager.createCircuit();
        ScalarCircuitElement a = circuit.getElements().createCircuitElement(ScalarCircuitElement.class);
        ScalarCircuitElement b = circuit.getElements().createCircuitElement(ScalarCircuitElement.class);
        a.setLoad(new EnumeratedOptionInput(LoadOption.Type.INDUCTANCE));
        b.setLoad(new EnumeratedOptionInput(LoadOption.Type.COMPOUND));
        // An inductance element and a compound element do not count as a pair, so the mutual
        // inductance child stays out until both are inductance.
        assertFalse(circuit.getChildren().contains(circuit.getMutualInductanceConnections()));
        b.setLoad(new EnumeratedOptionInput(LoadOption.Type.INDUCTANCE));
        assertTrue(circuit.getChildren().contains(circuit.getMutualInductanceConnections()));
        a.setLoad(new EnumeratedOptionInput(LoadOption.Type.COMPOUND));
        b.setLoad(new EnumeratedOptionInput(LoadOption.Type.COMPOUND));
        // Two compound elements also count as inductor elements.
        assertTrue(circuit.hasInductorCircuitElements());
    }

    @Test
    void modelAndSolverStandInTheSimulationAndJournalThroughIt()
    {
        simulation.get(CircuitModel.class).setPresentationName("Model");
        simulation.get(CircuitToolSolver.class).setPresentationName("Solver");
        // Model and solver are reached with simulation.get and journaled that way, and these two
        // renames are the journal's only entries.
        assertEquals(List.of("simulation.get(CircuitModel.class).setPresentationName(\"Model\");",
                "simulation.get(CircuitToolSolver.class).setPresentationName(\"Solver\");"), simulation.getServer().getJournal());
    }
}
