package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.annotation.StarBean;

/**
 * Circuit element initial condition manager.
 */
@StarBean(display = "Initial Condition",
          hint = "Circuit element initial condition manager")
public class CircuitInitialConditionManager
    extends ClientServerObjectManager<ClientServerObject> {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public CircuitInitialConditionManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the allowed object type for the manager.
   *
   * @return the allowed object type.
   */
  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    // Accepts any client-server object, so the initial currents and voltages can share one
    // manager.
    return ClientServerObject.class;
  }

  /**
   * Get the circuit element associated to the initial conditions.
   *
   * @return the circuit element.
   */
  public CircuitElement getCircuitElement() {
    // Valid only while the manager sits directly under a circuit element.
    return (CircuitElement) getParent();
  }

  /**
   * Notify property change.
   *
   * @param property the property changed.
   */
  @Override
  protected void firePropertyChange(String property) {
    super.firePropertyChange(property);
    // Observers are notified on every property change, not only on membership changes.
    this.getChangedObservable().notifyObservers();
  }

  /**
   * Test if the manager is empty.
   *
   * @return always false.
   */
  @Override
  public boolean isEmpty() {
    // Never reports empty, so the node stays present even with no initial conditions.
    return false;
  }
}
