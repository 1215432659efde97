package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;

/**
 * Initial voltage of a circuit element.
 */
@StarBean(display = "Voltage",
          hint = "Initial voltage")
public class InitialVoltage
    extends ScalarPhysicalQuantity {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public InitialVoltage(ClientServerObjectKey key) {
    // Inherits all behaviour; the type exists so the value is shown as a voltage.
    super(key);
  }

}
