package star.circuit;

import org.netbeans.beaninfo.editors.StringEditor;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.locale.annotation.StarBeanProperty;

/**
 * Circuit element terminal.
 */
public class CircuitElementTerminal extends NamedObject {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public CircuitElementTerminal(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the parent circuit element.
   *
   * @return the circuit element.
   */
  public CircuitElement getCircuitElement() {
    // The cast holds only while terminals are created under a circuit element; any other parent
    // throws ClassCastException here.
    return (CircuitElement) getParent();
  }

  /**
   * Get the circuit connection attached to the circuit element terminal.
   *
   * @return the circuit connection.
   */
  @StarBeanProperty(display = "Connection",
                    hint = "Circuit connection",
                    editor = StringEditor.class)
  public CircuitConnection getConnection() {
    // Null when no connection is attached to this terminal.
    return (CircuitConnection) getClientServerObject("Connection");
  }

  /**
   * Return if the circuit element terminal is grounded.
   *
   * @return true, if the terminal is grounded; false otherwise.
   */
  public boolean getGrounded() {
    return getBoolean("Grounded");
  }

  /**
   * Set the ground state of the circuit element terminal.
   *
   * @param grounded true, if the terminal must be grounded; false otherwise.
   */
  public void setGrounded(boolean grounded) {
    set("Grounded", grounded);
  }

  /**
   * Get the polarity of the circuit element terminal.
   *
   * @return the polarity, by default not polarity, which is zero.
   */
  public int polarity() {
    // Base terminals report zero polarity; subclasses that carry a sign override this.
    return 0;
  }
}
