package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;

/**
 * Initial current of a circuit element.
 */
@StarBean(display = "Current",
          hint = "Initial current")
public class InitialCurrent
    extends ScalarPhysicalQuantity {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public InitialCurrent(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the index of the initial current.
   *
   * @return the index.
   */
  public int getIndex() {
    // The index is the server's "Number" property and selects the matching positive terminal.
    return getInt("Number");
  }

  /**
   * Get the circuit element associated to the initial current.
   *
   * @return the circuit element.
   */
  public CircuitElement getCircuitElement() {
    // Holds only while the parent is a CircuitInitialConditionManager.
    return ((CircuitInitialConditionManager) getParent()).getCircuitElement();
  }

  /**
   * Get the positive terminal associated to the initial current.
   *
   * @return the positive terminal.
   */
  public PositiveTerminal getPositiveTerminal() {
    return getCircuitElement().getPositiveTerminal(getIndex());
  }

  /**
   * Get the presentation name of the initial current.
   *
   * @return the presentation name.
   */
  @Override
  public String getPresentationName() {
    // Multicontact elements carry one current per contact, so the terminal name tells them apart;
    // e.g. a terminal named "P1" gives "P1 Current".
    if (getCircuitElement() instanceof MulticontactCircuitElement) {
      return getPositiveTerminal().getPresentationName() + " Current";
    } else {
      return "Current";
    }
  }

}
