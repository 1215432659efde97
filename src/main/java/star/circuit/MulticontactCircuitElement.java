package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/** 
 * Multicontact circuit element.
 */
@StarBean(display = "Multicontact Circuit Element",
          hint = "Multicontact circuit element")
public class MulticontactCircuitElement
    extends CircuitElement {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public MulticontactCircuitElement(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the children of the multicontact.
   *
   * @return the children.
   */
  @Override
  public Collection<Object> getChildren() {
    // Order fixes display order: terminals, then resistance, inductance and initial conditions.
    Vector<Object> objects = new Vector<Object>();
    objects.addAll(getTerminals());
    objects.add(getResistanceProfile());
    objects.add(getInductanceProfile());
    objects.add(getCircuitInitialConditionManager());
    return objects;
  }

  /**
   * Notify property change.
   *
   * @param property the property changed.
   */
  @Override
  protected void firePropertyChange(String property) {
    super.firePropertyChange(property);
    // Observers are told of every change so dependent views follow a new contact count.
    this.getChangedObservable().notifyObservers();
  }

  /**
   * Get the resistance profile of the multicontact.
   *
   * @return the resistance profile of the multicontact.
   */
  public ResistanceArrayProfile getResistanceProfile() {
    return (ResistanceArrayProfile) getClientServerObject
        ("ResistanceArrayProfile");
  }

  /**
   * Get the inductance profile of the multicontact.
   *
   * @return the inductance profile of the multicontact.
   */
  public InductanceArrayProfile getInductanceProfile() {
    return (InductanceArrayProfile) getClientServerObject
        ("InductanceArrayProfile");
  }

  /**
   * Get the contact of the multicontact.
   *
   * @return the contact.
   */
  @StarBeanProperty(
                 expert = false,
                 display = "Number of Contacts",
                 hint = "Number of contacts")
  @StarBeanBounded(min = 2, max = 25)
  public int getContact() {
    return getInt("Contact");
  }

  /**
   * Set the contact.
   *
   * @param contact the contact.
   */
  public void setContact(int contact) {
    set("Contact", contact);
  }

  /**
   * Get the CallBack string for a child.
   *
   * @param child the specified child object of this
   * @return the CallBack string for the child
   */
  @Override
  public String journalChild(ClientServerObject child) {

    String j = asJournalSymbol() + ".";

    if (child == getResistanceProfile()) {
      j += "getResistanceProfile()";
    } else {
      if (child == getInductanceProfile()) {
        j += "getInductanceProfile()";
      } else {
        // Terminals and other children fall to the superclass journal string.
        j = super.journalChild(child);
      }
    }
    return j;
  }
}
