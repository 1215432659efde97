/*
 * Tests circuit elements as the tree and the server see them: which types the New submenu offers,
 * how copy, paste, delete and clear behave, how each element checks its inputs, and which
 * terminals and initial conditions it builds. Elements are made through the circuit's element
 * manager, often with the scalar helper, which also sets the load; CircuitConnectionTest uses its
 * package-visible form. Many tests read the server's journal, whose entries for calls on the
 * element manager start with ELEMENTS.
 */
package star.circuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.circuit.CircuitManagerTest.clickNew;
import static star.circuit.CircuitManagerTest.node;
import static star.circuit.CircuitManagerTest.select;
import static star.circuit.CircuitManagerTest.selected;
import static star.circuit.CircuitManagerTest.waitForEdt;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoException;
import star.circuit.ui.CircuitElementManagerNode;
import star.circuit.ui.CircuitElementNode;
import star.common.EnumeratedOptionInput;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.coremodule.Start;

/**
 * Circuit elements, their settings and their terminals.
 */
class CircuitElementTest
{
    /**
     * Journal text by which the server reaches the element manager of the first circuit.
     */
    private static final String ELEMENTS = "((Circuit) simulation.get(CircuitManager.class).getObject(\"Circuit 1\")).getElements()";

    private Simulation simulation;
    private CircuitElementManager elements;

    @BeforeEach
    void newCircuit()
    {
        simulation = Start.newSimulation();
        elements = simulation.get(CircuitManager.class).createCircuit().getElements();
    }

    /**
     * Creates a scalar element and then sets its load from the given type, so the element's own
     * load checks apply to that value.
     */
    private static ScalarCircuitElement scalar(CircuitElementManager elements, LoadOption.Type load)
    {
        ScalarCircuitElement element = elements.createCircuitElement(ScalarCircuitElement.class);
        element.setLoad(new EnumeratedOptionInput(load));
        return element;
    }

    /**
     * The same helper taken from a circuit, for the connection tests in this package.
     */
    static ScalarCircuitElement scalar(Circuit circuit, LoadOption.Type load)
    {
        return scalar(circuit.getElements(), load);
    }

    @Test
    void newCircuitElementFromTheTreeOffersSortedTypesButJoint() throws Exception
    {
        // The names come sorted, and the Joint type is left out of the list.
        assertEquals(List.of("Diode Circuit Element", "Multicontact Circuit Element", "Scalar Circuit Element",
                "Table Circuit Element"), Arrays.stream(node(elements).getNewTypes()).map(NewType::getName).toList());
        select(node(elements));
        // Item 2 of the submenu is Scalar Circuit Element, the third name in the sorted list.
        clickNew(SystemAction.get(CircuitElementManagerNode.NewCircuitElementAction.class), 2);

        CircuitElement element = elements.getCircuitElement("Scalar Circuit Element 1");
        assertSame(element, ((CircuitElementNode) selected()).getCircuitElement());
        // Entry 0 is the circuit's creation, so entry 1 is the element made by the menu.
        assertEquals(ELEMENTS + ".createCircuitElement(ScalarCircuitElement.class);", simulation.getServer().getJournal().get(1));
    }

    @Test
    void pastedElementIsANewOneOfTheSameClassWithTheCopiedProperties() throws Exception
    {
        DiodeCircuitElement diode = elements.createCircuitElement(DiodeCircuitElement.class);
        diode.setForwardVoltageInput(new ScalarPhysicalQuantityInput("0.5"));
        // Pastes a clipboard copy of the diode's node onto the element manager's node, using the
        // paste type named Copy receiver.
        Arrays.stream(node(elements).getPasteTypes(node(diode).clipboardCopy()))
                .filter(p -> p.getName().equals("Copy receiver")).findFirst().orElseThrow().paste();
        // The paste selects the new node later on the event dispatch thread, so the test waits
        // before reading the selection.
        waitForEdt();

        DiodeCircuitElement copy = (DiodeCircuitElement) elements.getCircuitElement("Copy of Diode Circuit Element 1");
        assertSame(copy, ((CircuitElementNode) selected()).getCircuitElement());
        assertEquals("0.5", copy.getForwardVoltageInput().getDefinition());
        // The copy is journaled as a plain creation of the same class.
        assertEquals(ELEMENTS + ".createCircuitElement(DiodeCircuitElement.class);", simulation.getServer().getJournal().get(2));
    }

    @Test
    void jointsAreHiddenUnlessShownAndCannotBeCopied()
    {
        JointCircuitElement joint = elements.createCircuitElement(JointCircuitElement.class);
        // A joint has no node until the manager is told to show joints.
        assertNull(node(joint));
        elements.setShowJoints(true);
        assertFalse(node(joint).canCopy());
        // A shown joint still cannot be copied and has no children.
        assertTrue(node(joint).isLeaf());
    }

    @Test
    void deleteAndClearRemoveElements() throws Exception
    {
        ScalarCircuitElement first = elements.createCircuitElement(ScalarCircuitElement.class);
        elements.createCircuitElement(TableCircuitElement.class);
        // Destroying the node deletes the element from the manager.
        node(first).destroy();
        assertNull(elements.getCircuitElement(first.getPresentationName()));
        elements.clearCircuitElements();
        assertTrue(elements.getObjects().isEmpty());
        // Clear is journaled as one call on the manager.
        assertEquals(ELEMENTS + ".clearCircuitElements();", simulation.getServer().getJournal().get(3));
    }

    @Test
    void powerIsRefusedWhereTheLoadOptionLacksIt()
    {
        TableCircuitElement table = elements.createCircuitElement(TableCircuitElement.class);
        // A table element's load option has no power, so setting it throws NeoException; a scalar
        // element accepts power.
        assertThrows(NeoException.class, () -> table.setLoad(new EnumeratedOptionInput(LoadOption.Type.POWER)));
        assertEquals(LoadOption.Type.POWER, scalar(elements, LoadOption.Type.POWER).getLoadOption().getSelectedElement());
    }

    @Test
    void inductanceTakesPositiveConstantsOrExpressionsOnly()
    {
        ScalarCircuitElement element = scalar(elements, LoadOption.Type.INDUCTANCE);
        // With an inductance load, a negative constant is replaced by 1.0, while an expression is
        // kept as written.
        element.setScalarLoad(new ScalarPhysicalQuantityInput("-2"));
        assertEquals("1.0", element.getScalarLoad().getDefinition());
        element.setScalarLoad(new ScalarPhysicalQuantityInput("$Time"));
        assertEquals("$Time", element.getScalarLoad().getDefinition());
        element.setLoad(new EnumeratedOptionInput(LoadOption.Type.RESISTANCE));
        element.setScalarLoad(new ScalarPhysicalQuantityInput("-2"));
        // With a resistance load, the same -2 is kept.
        assertEquals("-2", element.getScalarLoad().getDefinition());
    }

    @Test
    void initialConditionsAreAChildOnlyForLoadsWithState()
    {
        ScalarCircuitElement element = scalar(elements, LoadOption.Type.VOLTAGE);
        // A voltage load has no initial conditions child; a capacitance load adds it under the
        // element's node.
        assertFalse(element.getChildren().contains(element.getCircuitInitialConditionManager()));
        element.setLoad(new EnumeratedOptionInput(LoadOption.Type.CAPACITANCE));
        assertTrue(node(element).getChildrenNodes().getNode(element.getCircuitInitialConditionManager()) != null);
    }

    @Test
    void diodeValuesArePositiveConstantsOnly()
    {
        DiodeCircuitElement diode = elements.createCircuitElement(DiodeCircuitElement.class);
        diode.setForwardVoltageInput(new ScalarPhysicalQuantityInput("0"));
        diode.setOnResistanceInput(new ScalarPhysicalQuantityInput("-1"));
        diode.setOffConductanceInput(new ScalarPhysicalQuantityInput("2"));
        // Non-positive constants are replaced: 0 for forward voltage gives 0.7 and -1 for on
        // resistance gives 0.001, while a positive 2 stays.
        assertEquals("0.7", diode.getForwardVoltageInput().getDefinition());
        assertEquals("0.001", diode.getOnResistanceInput().getDefinition());
        assertEquals("2", diode.getOffConductanceInput().getDefinition());
    }

    @Test
    void multicontactContactsGiveTerminalsCurrentsAndNamedMatrixEntries()
    {
        MulticontactCircuitElement element = elements.createCircuitElement(MulticontactCircuitElement.class);
        // Three contacts give one negative terminal and three positive ones, numbered from 1 in
        // their names.
        element.setContact(3);
        assertEquals(List.of("- terminal", "+ terminal 1", "+ terminal 2", "+ terminal 3"),
                element.getTerminals().stream().map(CircuitElementTerminal::getPresentationName).toList());
        // The third initial condition is a current tied to the positive terminal fetched with
        // index 2.
        InitialCurrent current = (InitialCurrent) element.getCircuitInitialConditionManager().getObjects().toArray()[2];
        assertSame(element.getPositiveTerminal(2), current.getPositiveTerminal());
        element.getPositiveTerminal(2).setPresentationName("P3");
        // Renaming that terminal renames its current's node to the terminal's new name followed by
        // Current.
        assertEquals("P3 Current", node(element.getCircuitInitialConditionManager()).getChildrenNodes().getNode(current).getDisplayName());
        // The resistance and inductance profiles hold named matrix entries; the entries at
        // positions 2 and 4 are checked by name.
        assertEquals("R 1,1", element.getResistanceProfile().getNamedObjectArrayManager().getNamedObject(2).getPresentationName());
        assertEquals("L 2,1", element.getInductanceProfile().getNamedObjectArrayManager().getNamedObject(4).getPresentationName());
        // Going down to two contacts leaves three terminals and two initial conditions.
        element.setContact(2);
        assertEquals(3, element.getTerminals().size());
        assertEquals(2, element.getCircuitInitialConditionManager().getObjects().size());
    }

    @Test
    void terminalsJournalByTheirElements() throws Exception
    {
        JointCircuitElement joint = elements.createCircuitElement(JointCircuitElement.class);
        ScalarCircuitElement scalar = elements.createCircuitElement(ScalarCircuitElement.class);
        // Joins terminals of a joint and of a scalar element in one connection, so the journal
        // must name each terminal.
        elements.getCircuit().getConnections().createCircuitConnection(
                List.of(joint.getTerminal(1), scalar.getNegativeTerminal(), scalar.getPositiveTerminal(0)));
        // Each terminal is journaled by casting its element, looked up by name through ELEMENTS,
        // and calling that element's terminal getter.
        assertEquals("((Circuit) simulation.get(CircuitManager.class).getObject(\"Circuit 1\")).getConnections()"
                + ".createCircuitConnection(Arrays.asList(((JointCircuitElement) " + ELEMENTS
                + ".getCircuitElement(\"Joint 1\")).getTerminal(1), ((ScalarCircuitElement) " + ELEMENTS
                + ".getCircuitElement(\"Scalar Circuit Element 1\")).getNegativeTerminal(), ((ScalarCircuitElement) "
                + ELEMENTS + ".getCircuitElement(\"Scalar Circuit Element 1\")).getPositiveTerminal(0)));",
                simulation.getServer().getJournal().get(3));
        // Polarity is -1 for the negative terminal and 1 for the positive one.
        assertEquals(List.of(-1, 1), List.of(scalar.getNegativeTerminal().polarity(), scalar.getPositiveTerminal().polarity()));
    }
}
