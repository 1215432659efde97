/*
 * Opens the circuit editor in its browser view and drives the page by setting its json variable
 * and calling its commit or save function, as its buttons would. A commit is applied to the
 * circuit through the server and journaled. A save is only kept on the circuit's node until the
 * simulation is saved. Opening locks the circuit, and closing the simulation closes the view;
 * Circuit.setJson is also checked on its own.
 */
package star.circuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.circuit.CircuitManagerTest.node;
import static star.circuit.CircuitManagerTest.onEdt;
import static star.circuit.CircuitManagerTest.select;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

import com.teamdev.jxbrowser.frame.Frame;

import star.circuit.actions.OpenCircuitEditorAction;
import star.circuit.ui.CircuitGUIEditorWebView;
import star.circuit.ui.CircuitNode;
import star.common.Simulation;
import star.coremodule.Start;

/**
 * The circuit editor, through its page's own functions as its buttons call them,
 * and the circuit's JSON.
 */
class CircuitEditorTest
{
    /**
     * Keeps the element R from the setup, adds a diode D and joins terminal 1 of R to terminal 0
     * of D in a connection C.
     */
    private static final String EDITED = "{\"elements\": [{\"name\": \"R\", \"class\": \"ScalarCircuitElement\"},"
            + " {\"name\": \"D\", \"class\": \"DiodeCircuitElement\"}], \"connections\": [{\"name\": \"C\","
            + " \"terminals\": [{\"element\": \"R\", \"terminal\": 1}, {\"element\": \"D\", \"terminal\": 0}]}]}";

    private Simulation simulation;
    private Circuit circuit;
    /**
     * Set by openEditor, so only tests that have opened the editor may read it.
     */
    private CircuitGUIEditorWebView editor;

    @BeforeEach
    void newCircuit()
    {
        simulation = Start.newSimulation();
        circuit = simulation.get(CircuitManager.class).createCircuit();
        // The circuit starts with one element named R, the one EDITED keeps.
        circuit.getElements().createCircuitElement(ScalarCircuitElement.class).setPresentationName("R");
    }

    @AfterEach
    void closeSimulation() throws Exception
    {
        // Closing goes through the event dispatch thread because it also closes the editor window.
        onEdt(() -> {
            simulation.close();
            return null;
        });
    }

    /**
     * Selects the circuit's node, runs the open action on the event dispatch thread and takes the
     * window activated afterwards as the editor; the result is the page's main frame.
     */
    private Frame openEditor() throws Exception
    {
        select(node(circuit));
        OpenCircuitEditorAction action = SystemAction.get(OpenCircuitEditorAction.class);
        assertTrue(action.isEnabled());
        editor = onEdt(() -> {
            action.performAction();
            return (CircuitGUIEditorWebView) TopComponent.getRegistry().getActivated();
        });
        return editor.getBrowser().mainFrame();
    }

    private static void edit(Frame page, String json, String button)
    {
        // The JSON is placed inside a single-quoted script string, so it must hold no single quote
        // or line break.
        page.executeJavaScript("json = '" + json + "'; " + button + "()");
    }

    @Test
    void theEditorShowsTheLockedCircuitAndCommitsThroughTheServer() throws Exception
    {
        Frame page = openEditor();
        assertTrue(circuit.islocked());
        // The page's json variable holds the circuit's JSON as soon as the editor is open.
        assertEquals(circuit.getJson(), page.executeJavaScript("json"));
        // While the editor is open, the open action's popup is disabled and the circuit's node
        // cannot be destroyed.
        assertFalse(onEdt(() -> SystemAction.get(OpenCircuitEditorAction.class).getPopupPresenter().isEnabled()));
        assertFalse(node(circuit).canDestroy());

        edit(page, EDITED, "commit");
        DiodeCircuitElement diode = (DiodeCircuitElement) circuit.getElements().getCircuitElement("D");
        // D's terminal 0 in EDITED is checked as its negative terminal, now part of connection C.
        assertEquals("C", diode.getNegativeTerminal().getConnection().getPresentationName());
        assertEquals(circuit.getJson(), page.executeJavaScript("json"));
        // The journal keeps the commit as one setJson call with the JSON's quotes escaped.
        assertTrue(simulation.getServer().getJournal().get(3).endsWith(".setJson(\"" + EDITED.replace("\"", "\\\"") + "\");"));
    }

    @Test
    void savedJsonIsKeptUntilTheSimulationIsSaved() throws Exception
    {
        edit(openEditor(), EDITED, "save");
        CircuitNode node = (CircuitNode) node(circuit);
        // Save leaves the circuit as it was and only holds the JSON on the node; saving the
        // simulation then applies it, which gives two elements, R and D.
        assertEquals(EDITED, node.getJson());
        assertNull(circuit.getElements().getCircuitElement("D"));
        simulation.save();
        assertNull(node.getJson());
        assertEquals(2, circuit.getElements().getObjects().size());
    }

    @Test
    void theConsoleIsLoggedAndTheTitleFollowsTheCircuitsName() throws Exception
    {
        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger(CircuitGUIEditorWebView.class.getName());
        // The filter records each message and returns true, so records still reach the handlers;
        // it is removed once the editor has started.
        logger.setFilter(record -> logged.add(record.getMessage()));
        openEditor();
        logger.setFilter(null);
        assertEquals(List.of("LOG: circuit editor started"), logged);
        circuit.setPresentationName("Main");
        // Waits for the event dispatch thread, where the title update is queued.
        onEdt(() -> null);
        assertTrue(editor.getDisplayName().startsWith("Main"));
    }

    @Test
    void closingTheSimulationClosesTheEditorWithoutSendingKeptJson() throws Exception
    {
        edit(openEditor(), EDITED, "save");
        closeSimulation();
        assertFalse(editor.isOpened());
        // Closing drops the kept JSON instead of applying it, unlocks the circuit and enables the
        // node's actions again.
        assertFalse(circuit.islocked());
        assertEquals(1, circuit.getElements().getObjects().size());
        assertTrue(node(circuit).getActions(true).length > 0 && SystemAction.get(OpenCircuitEditorAction.class).isEnabled());
    }

    @Test
    void setJsonMakesTheCircuitMatchAndAnswersItsNewJson()
    {
        // The returned string is the circuit's new JSON, which holds each element's class and each
        // terminal's number.
        String answer = circuit.setJson(EDITED);
        assertEquals(circuit.getJson(), answer);
        JSONObject json = new JSONObject(answer);
        assertEquals("DiodeCircuitElement", json.getJSONArray("elements").getJSONObject(1).getString("class"));
        assertEquals(0, json.getJSONArray("connections").getJSONObject(0).getJSONArray("terminals").getJSONObject(1).getInt("terminal"));
        // Empty lists remove every element.
        circuit.setJson("{\"elements\": [], \"connections\": []}");
        assertTrue(circuit.getElements().getObjects().isEmpty());
    }
}
