/*
 * Action that couples exactly two selected load elements by mutual inductance. Enabling requires
 * both to be option-based load elements whose selected load type is the same and is either
 * compound or inductance. It also requires that no existing connection already links the pair in
 * either order. Performing it chooses the compound or plain create method from the first element's
 * load type, which the enable check has made equal for both.
 */
package star.circuit.actions;

import java.util.Collection;
import java.util.Iterator;

import star.circuit.CircuitElement;
import star.circuit.LoadOption;
import star.circuit.MutualInductanceConnection;
import star.circuit.MutualInductanceConnectionManager;
import star.circuit.OptionIPVLoadCircuitElement;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;

/**
 * Create mutual inductance connection between 2 elements
 */
@StarAction(
display = "Create Mutual Inductance Connection"
)
public class CreateMutualInductanceConnectionAction extends ActiveSimulationAction {

  @Override
  public void setEnabled(boolean value) {
    if (value) {
      Collection<CircuitElement> ces = lookupObjects(CircuitElement.class);
      // The instance check runs before the casts below, so once this is true the casts on ce1 and
      // ce2 cannot fail.
      value = (ces.size() == 2)
              && ces.stream().allMatch(OptionIPVLoadCircuitElement.class::isInstance);
      if (value) {
        Iterator<CircuitElement> iter = ces.iterator();
        CircuitElement ce1 = iter.next();
        CircuitElement ce2 = iter.next();
        LoadOption li1 = ((OptionIPVLoadCircuitElement) ce1).getLoadOption();
        LoadOption li2 = ((OptionIPVLoadCircuitElement) ce2).getLoadOption();
        // For example, two inductance elements pass, an inductance paired with a compound fails,
        // and two elements that share any other type also fail.
        value = ((li1.getSelectedElement() == li2.getSelectedElement())
                && ((li1.getSelectedElement() == LoadOption.Type.COMPOUND)
                    || (li1.getSelectedElement() == LoadOption.Type.INDUCTANCE)));
        if (value) {
          // check if already exists
          Collection<MutualInductanceConnection> mics = ce1.getCircuitElementManager().getCircuit()
              .getMutualInductanceConnections().getObjects();
          Iterator<MutualInductanceConnection> iterator = mics.iterator();
          MutualInductanceConnection mic;
          while (iterator.hasNext()) {
            mic = iterator.next();
            // Both orderings are checked, so selecting B then A is refused when an A–B connection
            // already exists.
            if (((mic.getElement1() == ce1) && (mic.getElement2() == ce2))
                || ((mic.getElement1() == ce2) && (mic.getElement2() == ce1))) {
              value = false;
              break;
            }
          }
        }
      }
    }
    super.setEnabled(value);
  }

  public void performAction() {
    Collection<CircuitElement> elements = lookupObjects(CircuitElement.class);
    CircuitElement ce1 = elements.iterator().next();
    MutualInductanceConnectionManager mgr = ce1.getCircuitElementManager().getCircuit()
        .getMutualInductanceConnections();
    LoadOption li = ((OptionIPVLoadCircuitElement) ce1).getLoadOption();
    // Only the first element's type is read; the enable check requires both types to match, so it
    // stands for the pair.
    if (li.getSelectedElement() == LoadOption.Type.COMPOUND)
      mgr.CreateMutualInductanceCompoundConnection(elements);
    else
      mgr.CreateMutualInductanceConnection(elements);
  }
}
