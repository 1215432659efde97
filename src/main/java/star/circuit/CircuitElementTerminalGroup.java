package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ManagerWithFilterModel;

/**
 * A grouping of CircuitElementTerminals.
 */
public  class CircuitElementTerminalGroup extends ManagerWithFilterModel<CircuitElementTerminal> {
  
   /**
   * Class Constructor
   *
   * @param key the object key.
   */
  public CircuitElementTerminalGroup(ClientServerObjectKey key) {
    // All state lives behind the key; the constructor adds nothing of its own.
    super(key);
  }
    /**
   * Get the type of objects managed by this
   * manager.
   *
   * @return Class object of manager object type.
   */
  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    // Restricts the filter model to terminals, so other object types are not listed by this group.
    return CircuitElementTerminal.class;
  }
}
