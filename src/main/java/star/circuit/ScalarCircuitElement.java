/*
 * Scalar load element whose load value is a server-side quantity child, exposed through its input
 * with a getter and a setter. The setter checks constant values against the currently selected
 * load type before storing them, and journal paths for the child are built here.
 */
package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Scalar load circuit element
 */
@StarBean(
display = "Scalar Circuit Element",
hint = "Scalar load circuit element"
)
public class ScalarCircuitElement extends OptionIPVLoadCircuitElement {

  public ScalarCircuitElement(ClientServerObjectKey key) {
    super(key);
  }

  public ScalarPhysicalQuantity getScalar() {
    return (ScalarPhysicalQuantity) getClientServerObject("ScalarLoad");
  }

  @StarBeanProperty(
  display = "Load",
  hint = "Value of applied load"
  )
  public ScalarPhysicalQuantityInput getScalarLoad() {
    return getScalar().getInput();
  }

  public void setScalarLoad(ScalarPhysicalQuantityInput value) {
    boolean accepted = true;
    Double constant = value.isConstantValue();
    // Only constant inputs are checked, so a non-constant input is always stored. With INDUCTANCE
    // or CAPACITANCE selected, 0.0 or -2.0 is dropped without a property event while 5.0 is
    // stored; every other load type accepts any constant.
    if (constant != null) {
      // these load types only accept strictly positive constants
      switch (getLoadOption().getSelected()) {
        case LoadOption.INDUCTANCE:
        case LoadOption.CAPACITANCE:
          accepted = constant > 0.0;
          break;
      }
    }
    if (accepted) {
      getScalar().setInput(value);
      firePropertyChange("ScalarLoad");
    }
  }


  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    if (child == getScalar())
      j += "getScalar()";
    else
      j = super.journalChild(child);
    return j;
  }
}
