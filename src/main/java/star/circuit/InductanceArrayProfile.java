package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObjectArrayManager;
import star.base.neo.Renameable;
import star.locale.annotation.StarBean;

/**
 * Inductance matrix profile.
 */
@StarBean(display = "Inductance Matrix",
          hint = "Inductance matrix profile")
public class InductanceArrayProfile
    extends CircuitArrayProfile
    implements NamedObjectArrayManager {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public InductanceArrayProfile(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the inductance of circuit element.
   *
   * @param i the circuit element index.
   * @return the inductance of circuit element.
   */
  @Override
  public Renameable getNamedObject(int i) {
    // Label prefix "L " plus the index names each entry, e.g. index 2 gives a name built from "L "
    // and 2.
    return getNamedObject(i, "L ");
  }

  /**
   * Get the children count.
   *
   * @return the children count.
   */
  @Override
  public int getChildrenCount() {
    // Reports no children, so entries are reached through the array manager, not the tree.
    return 0;
  }

  /**
   * Get the named object array manager.
   *
   * @return the named object array manager.
   */
  @Override
  public NamedObjectArrayManager getNamedObjectArrayManager() {
    return this;
  }
}
