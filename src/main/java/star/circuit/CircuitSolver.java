package star.circuit;

/**
 * Circuit solver.
 *
 * @deprecated
 */
@Deprecated
public interface CircuitSolver {

  /**
   * Get the circuit element manager.
   *
   * @return the circuit element manager.
   */
  public CircuitElementManager getElements();

  /**
   * Get the circuit connection manager.
   *
   * @return the circuit connection manager.
   */
  public CircuitConnectionManager getConnections();

  /**
   * Get the circuit manager.
   *
   * @return the circuit manager.
   */
  public CircuitManager getCircuitManager();

  /**
   * Get the verbosity.
   *
   * @return the verbosity.
   */
  public int getVerbosity();

  /**
   * Set the verbosity.
   *
   * @param verbosity the verbosity.
   */
  public void setVerbosity(int verbosity);

  /**
   * Test if the dense solver is enabled.
   *
   * @return true, if the dense solver is enabled.
   */
  public boolean getDenseSolverEnabled();

  /**
   * Set the dense solver enabled state.
   *
   * @param enabled true, if the dense solver is enabled.
   */
  public void setDenseSolverEnabled(boolean enabled);

  /**
   * Set the number of electrical sub-steps.
   *
   * @param substeps number of electrical sub-steps
   */
  public void setElectricalSubsteps(int substeps);

  /**
   * Get the relative tolerance for convergence.
   *
   * @return Returns the relative tolerance for convergence.
   */
  public double getRelativeTolerance();

  /**
   * Set the relative tolerance.
   *
   * @param tolerance the relative tolerance for convergence.
   */
  public void setRelativeTolerance(double tolerance);
}
