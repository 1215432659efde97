/*
 * Resistance matrix profile that serves as its own named-object array manager. Entry i is named
 * through the inherited getNamedObject with the prefix "R ", and the profile reports zero
 * children.
 */
package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObjectArrayManager;
import star.base.neo.Renameable;
import star.locale.annotation.StarBean;

/**
 * Resistance matrix profile
 */
@StarBean(
display = "Resistance Matrix",
hint = "Resistance matrix profile"
)
public class ResistanceArrayProfile extends CircuitArrayProfile implements NamedObjectArrayManager {

  public ResistanceArrayProfile(ClientServerObjectKey key) {
    super(key);
  }

  public Renameable getNamedObject(int i) {
    return getNamedObject(i, "R ");
  }

  public int getChildrenCount() {
   return 0;
  }

  public NamedObjectArrayManager getNamedObjectArrayManager() {
    return this;
  }
}
