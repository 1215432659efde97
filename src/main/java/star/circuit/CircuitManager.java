package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.ClientServerCreatorManager;
import star.common.Simulation;
import star.common.SimulationChild;
import star.common.SimulationObjectManager;
import star.locale.annotation.StarBean;

/**
 * Circuit manager.
 */
@StarBean(display = "Circuits", hint = "Circuit manager")
public class CircuitManager extends SimulationObjectManager<Circuit>
    implements SimulationChild {

  /**
   * Class Constructor
   *
   * @param key Key which contains information about this manager
   */
  public CircuitManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public int childOrder() {
    // Fixed ordering position among the simulation's children.
    return 31;
  }

  @Override
  public boolean childVisible() {
    // Because isEmpty always returns false, the manager is always visible.
    return !isEmpty();
  }

  /**
   * Query the manager, if it is empty or not.
   *
   * @return true, if the manager is empty.
   */
  @Override
  public boolean isEmpty() {
    // Always false, so the manager shows even before any circuit exists.
    return false;
  }

  @Override
  public Simulation getSimulation() {
    return (Simulation) this.getParent();
  }

  /**
   * Get the circuit solver.
   *
   * @return the circuit solver.
   */
  @Deprecated
  public CircuitSolver getCircuitSolver() {
    // Assumes the first circuit is a CircuitSolver; with no circuits next() throws
    // NoSuchElementException.
    return getObjects().iterator().next();
  }

  /**
   * Get the creator manager of circuits.
   *
   * @return the creator manager.
   */
  public ClientServerCreatorManager<Circuit> getCreatorManager() {
    return (ClientServerCreatorManager<Circuit>) getClientServerObject
        ("CreatorManager");
  }

  /**
   * Create a circuit.
   *
   * @return the circuit.
   */
  public Circuit createCircuit() {
    NeoProperty p = new NeoProperty();
    p.put("CircuitManager", this);

    // The server creates the circuit; the client only receives its key in the response.
    final NeoProperty response = this.execute("CreateCircuit", p);
    // Journaled after the server call, so a failed creation is not recorded.
    methodToJournal("createCircuit");

    // The object is resolved through the registry so the caller gets the shared client instance.
    return (Circuit) response.getObject("Circuit", getObjectRegistry());
  }

  /**
   * Create a circuit of the given type through its creator.
   *
   * @param clazz the circuit type.
   * @return the circuit.
   */
  public <T extends Circuit> T createCircuit(Class<T> clazz) {
    // Throws if no creator is registered for the given type.
    return (T) getCreatorManager().getCreator(clazz).create();
  }

  /**
   * Delete list of circuit.
   *
   * @param circuits the list of circuits to delete.
   * @return true, if the circuits are deleted.
   */
  @Override
  public boolean deleteChildren(Collection<? extends Circuit> circuits) {
    // Copied into a Vector because removeObjects takes one; always reports success.
    this.removeObjects(new Vector<Circuit>(circuits));
    return true;
  }

  /**
   * Get the type of objects managed by this manager.
   *
   * @return Class object of manager object type.
   */
  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return Circuit.class;
  }

}
