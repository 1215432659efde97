package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.PhysicsModel;
import star.locale.annotation.StarBean;

/**
 * Physics model that enables the circuit solver.
 */
@StarBean(display = "Circuit Model",
          hint = "Circuit solver model")
public class CircuitModel extends PhysicsModel {
  /**
   * Class Constructor
   *
   * @param key Key which contains all the member data.
   */
  public CircuitModel(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the CallBack string for a child
   *
   * @param child The specified child object of this
   * @return The CallBack string for the child
   */
  @Override
  public String journalChild(ClientServerObject child) {
    return super.journalChild(child);
  }
}
