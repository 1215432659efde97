/*
 * Action that joins the selected circuit element terminals into one connection. It is enabled only
 * when more than one terminal is selected and none of them is already connected. Performing it
 * passes the whole selection to the connection manager of the first terminal's circuit.
 */
package star.circuit.actions;

import java.util.Collection;
import java.util.Iterator;

import star.circuit.CircuitElementTerminal;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;

/**
 * Create a connection between unconnected circuit element terminals
 */
@StarAction(
display = "Create Connection"
)
public class CreateCircuitConnectionAction extends ActiveSimulationAction {

  @Override
  public void setEnabled(boolean value) {
    if (value) {
      Collection<CircuitElementTerminal> terminals = lookupObjects(CircuitElementTerminal.class);
      value = (terminals.size() > 1);
      Iterator<CircuitElementTerminal> iter = terminals.iterator();
      while (iter.hasNext()) {
        CircuitElementTerminal terminal = iter.next();
        if (terminal.getConnection() != null) {
          // One connected terminal is enough to disable the action, so the loop stops at the first
          // one found.
          value = false;
          break;
        }
      }
    }
    super.setEnabled(value);
  }

  public void performAction() {
    Collection<CircuitElementTerminal> terminals = lookupObjects(CircuitElementTerminal.class);
    // The circuit is taken from the first terminal; this relies on the enable check having
    // required at least two terminals, so next() has an element.
    CircuitElementTerminal t = terminals.iterator().next();
    t.getCircuitElement().getCircuitElementManager().getCircuit()
        .getConnections().createCircuitConnection(terminals);
  }
}
