/*
 * Positive terminal of a circuit element, reporting polarity 1. It re-declares the inherited
 * grounded flag only to attach its display annotation.
 */
package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Positive terminal
 */
@StarBean(
display = "+ terminal",
hint = "Positive terminal"
)
public class PositiveTerminal extends CircuitElementTerminal {

  public PositiveTerminal(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  @StarBeanProperty(
  display = "Grounded",
  hint = "Is terminal grounded"
  )
  public boolean getGrounded() {
    return super.getGrounded();
  }

  @Override
  public int polarity() {
    return 1;
  }
}
