package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Diode element with forward voltage, on resistance and off conductance, each accepted only when
 * positive if constant.
 */
@StarBean(display = "Diode Circuit Element",
          hint = "Diode circuit element")
public class DiodeCircuitElement
    extends CircuitElement {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public DiodeCircuitElement(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the scalar physical quantity of the diode forward voltage.
   *
   * @return the forward voltage.
   */
  public ScalarPhysicalQuantity getForwardVoltage() {
    return (ScalarPhysicalQuantity) getClientServerObject("ForwardVoltage");
  }

  /**
   * Get the scalar physical quantity input of the diode forward voltage.
   *
   * @see #getForwardVoltage
   * @return the scalar physical quantity input of the diode forward voltage.
   */
  @StarBeanProperty(display = "Forward Voltage",
                    hint = "The value of the forward voltage")
  public ScalarPhysicalQuantityInput getForwardVoltageInput() {
    return getForwardVoltage().getInput();
  }

  /**
   * Set the diode forward voltage.
   *
   * @see #getForwardVoltageInput
   * @param v the diode forward voltage.
   */
  public void setForwardVoltageInput(ScalarPhysicalQuantityInput v) {
    boolean shouldSetInput = true;
    // A null result means the input is not a constant, such as an expression.
    Double value = v.isConstantValue();

    if (value != null) {
      // A constant must be strictly positive; zero or negative is silently ignored, with no
      // exception and no change event.
      shouldSetInput = (value > 0.0);
    }
    // Expressions always pass, since their value cannot be checked here.
    if (shouldSetInput) {
      getForwardVoltage().setInput(v);
      firePropertyChange("ForwardVoltage");
    }
  }

  /**
   * Get the scalar physical quantity of the diode on resistance.
   *
   * @return the on resistance.
   */
  public ScalarPhysicalQuantity getOnResistance() {
    return (ScalarPhysicalQuantity) getClientServerObject("OnResistance");
  }

  /**
   * Get the scalar physical quantity input of the diode on resistance.
   *
   * @see #getOnResistance
   * @return the scalar physical quantity input of the diode on resistance.
   */
  @StarBeanProperty(display = "On Resistance",
                    hint = "The value of the diode on resistance")
  public ScalarPhysicalQuantityInput getOnResistanceInput() {
    return getOnResistance().getInput();
  }

  /**
   * Set the diode on resistance.
   *
   * @see #getOnResistanceInput()
   * @param v the diode on resistance.
   */
  public void setOnResistanceInput(ScalarPhysicalQuantityInput v) {
    boolean shouldSetInput = true;
    Double value = v.isConstantValue();

    if (value != null) {
      // Same rule as forward voltage: a constant of 0.0 or less is dropped without notice.
      shouldSetInput = (value > 0.0);
    }
    if (shouldSetInput) {
      getOnResistance().setInput(v);
      firePropertyChange("OnResistance");
    }
  }

  /**
   * Get the scalar physical quantity of the diode off conductance.
   *
   * @return the off conductance.
   */
  public ScalarPhysicalQuantity getOffConductance() {
    return (ScalarPhysicalQuantity) getClientServerObject("OffConductance");
  }

  /**
   * Get the scalar physical quantity input of the diode off conductance.
   *
   * @see #getOffConductance
   * @return the scalar physical quantity input of the diode off conductance.
   */
  @StarBeanProperty(display = "Off Conductance",
                    hint = "The value of the diode off conductance")
  public ScalarPhysicalQuantityInput getOffConductanceInput() {
    return getOffConductance().getInput();
  }

  /**
   * Set the diode off conductance.
   *
   * @see #getOffConductanceInput()
   * @param v the diode off conductance.
   */
  public void setOffConductanceInput(ScalarPhysicalQuantityInput v) {
    boolean shouldSetInput = true;
    Double value = v.isConstantValue();

    if (value != null) {
      // Same rule: a constant of 0.0 or less leaves the old value in place.
      shouldSetInput = (value > 0.0);
    }
    if (shouldSetInput) {
      getOffConductance().setInput(v);
      firePropertyChange("OffConductance");
    }
  }

  /**
   * Get the CallBack string for a child.
   *
   * @param child The specified child object of this
   * @return The CallBack string for the child
   */
  @Override
  public String journalChild(ClientServerObject child) {

    String j = asJournalSymbol() + ".";

    // Children are matched by identity, so only the very objects returned by the getters map to
    // these journal calls.
    if (child == getForwardVoltage()) {
      j += "getForwardVoltage()";
    } else {
      if (child == getOnResistance()) {
        j += "getOnResistance()";
      } else {
        if (child == getOffConductance()) {
          j += "getOffConductance()";
        } else {
          // The prefix built above is discarded when the superclass handles the child.
          j = super.journalChild(child);
        }
      }
    }
    return j;
  }
}
