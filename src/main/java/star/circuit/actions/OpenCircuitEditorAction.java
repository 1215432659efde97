/*
 * Action that opens the editor for the selected circuit node. It stays disabled whenever that
 * node's circuit reports being locked, even when the base class would enable it.
 */
package star.circuit.actions;

import star.circuit.ui.CircuitNode;
import star.coremodule.actions.SimulationAction;
import star.locale.annotation.StarAction;

/**
 * Open circuit editor
 */
@StarAction(
display = "Open Circuit Editor",
hint = "Open circuit editor"
)
public class OpenCircuitEditorAction extends SimulationAction {

  @Override
  public void setEnabled(boolean enabled) {
    if (enabled) {
      if (lookupObject(CircuitNode.class).getCircuit().islocked())
        enabled = false;
    }
    super.setEnabled(enabled);
  }

  public void performAction() {
    lookupObject(CircuitNode.class).openEditor();
  }
}
