/*
 * Extends the mutual inductance connection with a periodicity factor, which is held as a
 * server-side child quantity. It also re-declares the inherited mutual inductance input as a
 * hidden, read-only property. The factor's input is read and written through that child quantity.
 * Journal paths for the factor are built here, and other children defer to the parent class.
 */
package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Mutual inductance connection for compound load
 */
@StarBean(
display = "Mutual Inductance Connection Compound",
hint = "Mutual inductance connection for compound load"
)
public class MutualInductanceConnectionCompound extends MutualInductanceConnection {

  public MutualInductanceConnectionCompound(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  @StarBeanProperty(
  hidden    = true,
  readOnly  = true,
  display   = "Mutual Inductance",
  hint      = "Value of mutual Inductance"
  )  
  public ScalarPhysicalQuantityInput getMutualInductanceLoad() {
    return getMutualInductance().getInput();
  }

  public ScalarPhysicalQuantity getPeriodicityFactor() {
    return (ScalarPhysicalQuantity) getClientServerObject("PeriodicityFactor");
  }

  @StarBeanProperty(
  display = "Periodicity factor",
  hint = "Factor to account for periodicity"
  )
  public ScalarPhysicalQuantityInput getPeriodicityFactorInput() {
    return getPeriodicityFactor().getInput();
  }

  /**
   * A constant negative factor is dropped with no input change and no property event, while
   * non-constant inputs (where isConstantValue returns null) pass unchecked; for example, -1.0 is
   * ignored but 0.0 is stored.
   */
  public void setPeriodicityFactorInput(ScalarPhysicalQuantityInput value) {
    Double constant = value.isConstantValue();
    if ((constant == null) || (constant >= 0.0)) {
      getPeriodicityFactor().setInput(value);
      firePropertyChange("PeriodicityFactor");
    }
  }


  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    // Only the periodicity factor gets a path here; any other child replaces the prefix built
    // above with the parent's full journal path.
    if (child == getPeriodicityFactor())
      j += "getPeriodicityFactor()";
    else
      j = super.journalChild(child);
    return j;
  }
}
