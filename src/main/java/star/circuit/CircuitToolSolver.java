package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.common.Solver;
import star.locale.annotation.StarBean;

/**
 * Solver entry for circuits; all behaviour is inherited from Solver.
 */
@StarBean(display = "Circuit",
          hint = "Circuit solver")
public class CircuitToolSolver extends Solver {

  /**
  * Class Constructor
  *
  * @param key Key which contains all the member data.
  */
  public CircuitToolSolver(ClientServerObjectKey key) {
    super(key);
  }
}
