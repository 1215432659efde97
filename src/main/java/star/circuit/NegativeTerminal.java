/*
 * Negative terminal of a circuit element, reporting polarity -1. It re-declares the inherited
 * grounded flag only to attach its display annotation.
 */
package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Negative terminal
 */
@StarBean(
display = "- terminal",
hint = "Negative terminal"
)
public class NegativeTerminal extends CircuitElementTerminal {

  public NegativeTerminal(ClientServerObjectKey key) {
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
    return -1;
  }
}
