package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display = "Joint",
          hint = "Junction connecting multiple wires")
public class JointCircuitElement
    extends CircuitElement {

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public JointCircuitElement(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Test if the element is empty.
   *
   * @return always true.
   */
  @Override
  public boolean isEmpty() {
    // Always empty, so a joint shows no child nodes of its own.
    return true;
  }

  /**
   * Get the circuit element terminal.
   *
   * @param i the circuit element terminal index.
   * @return the circuit element terminal.
   */
  public CircuitElementTerminal getTerminal(int i) {
    // Throws when i is outside the terminal list.
    return getTerminals().get(i);
  }

  /**
   * Get the CallBack string for a child.
   *
   * @param child The specified child object of this
   * @return The CallBack string for the child
   */
  @Override
  public String journalChild(ClientServerObject child) {
    // A linear scan per call; the index found is what the journal replays.
    for (int i = 0; i < getTerminals().size(); ++i) {
      if (child == getTerminal(i)) {
        return asJournalSymbol() + ".getTerminal(" + i + ")";
      }
    }
    return super.journalChild(child);
  }
}
