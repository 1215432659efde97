package star.circuit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.FilterModel;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Mutual Inductance Connection",
          hint = "Mutual inductance connection")
public class MutualInductanceConnection
    extends NamedObject {

  /**
   * Constructor.
   *
   * @param key the key of the connection.
   */
  public MutualInductanceConnection(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Get the mutual inductance connection manager.
   *
   * @return the mutual inductance connection manager.
   */
  public MutualInductanceConnectionManager getMutualInductanceConnectionManager() {
    return ((MutualInductanceConnectionManager) getParent());
  }

  /**
   * Get the simulation.
   *
   * @return the simulation.
   */
  public Simulation getSimulation() {
    // Walks manager, circuit and circuit manager; any missing link throws NullPointerException.
    return getMutualInductanceConnectionManager().getCircuit().
        getCircuitManager().getSimulation();
  }

  /**
   * Get the first circuit element of the connection.
   *
   * @return the first circuit element of the connection.
   */
  public CircuitElement getElement1() {
    return (CircuitElement) getClientServerObject("CircuitElement1");
  }

  /**
   * Get the selector circuit elements of the connection.
   *
   * @see #getElement1
   * @return the selector circuit elements.
   */
  @StarBeanProperty(display = "CircuitElement 1",
                    hint = "CircuitElement 1 in this connection")
  public ObjectSelectorInput getElement1Input() {
    // Context is circuit key, this connection's key, then the other element's key when one is set,
    // so the filter can exclude it.
    List<String> context = new ArrayList<>();
    context.add(
        getMutualInductanceConnectionManager().getCircuit().
        getObjectKeyAsString());
    context.add(getObjectKeyAsString());
    // Element 2 may be unset; its key is then left out.
    if (getElement2() != null) {
      context.add(getElement2().getObjectKeyAsString());
    }

    // Single selection keeps one element per side of the connection.
    SelectorDescriptor descriptor = (new SelectorDescriptor.Builder(
                                     getSimulation(), 
                                     FilterModel
                                         .MutualInductanceCircuitElementFilterModel)).
        selected(
            getElement1()).
        selectionType(ModelDescriptor.SelectionType.Single).
        context(context).
        build();

    return new ObjectSelectorInput(descriptor);
  }

  /**
   * Set the first circuit element of the connection.
   *
   * @see #getElement1Input
   * @param v the first circuit element of the connection.
   */
  public void setElement1Input(ObjectSelectorInput v) {
    CircuitElement element = null;
    Collection<CircuitElement> elements = v.getSelectedInstances();
    // An empty selection clears the element by storing null.
    if (!(elements.isEmpty())) {
      // Only the first selected element is kept, though the selector is single anyway.
      element = (CircuitElement) elements.toArray()[0];
    }

    setCircuitElement1(element);
    // The event name is the getter's name, not the stored property name "CircuitElement1".
    firePropertyChange("getElement1Input");

  }

  /**
   * Set the first circuit element of the connection.
   *
   * @param v the first circuit element of the connection.
   */
  public void setCircuitElement1(CircuitElement v) {
    set("CircuitElement1", v);
  }

  /**
   * Get the second circuit element of the connection.
   *
   * @return the second circuit element of the connection.
   */
  public CircuitElement getElement2() {
    return (CircuitElement) getClientServerObject("CircuitElement2");
  }

  /**
   * Get the selector circuit elements of the connection.
   *
   * @see #getElement2
   * @return the selector circuit elements.
   */
  @StarBeanProperty(display = "CircuitElement 2",
                    hint = "CircuitElement 2 in this connection")
  public ObjectSelectorInput getElement2Input() {
    // Mirror of the element 1 input, with the sides swapped.
    List<String> context = new ArrayList<>();
    context.add(
        getMutualInductanceConnectionManager().getCircuit().
        getObjectKeyAsString());
    context.add(this.getObjectKeyAsString());
    if (getElement1() != null) {
      context.add(getElement1().getObjectKeyAsString());
    }

    SelectorDescriptor descriptor = (new SelectorDescriptor.Builder(
                                     getSimulation(), 
                                     FilterModel
                                         .MutualInductanceCircuitElementFilterModel)).
        selected(
            getElement2()).
        selectionType(ModelDescriptor.SelectionType.Single).
        context(context).
        build();

    return new ObjectSelectorInput(descriptor);
  }

  /**
   * Set the second circuit element of the connection.
   *
   * @see #getElement2Input
   * @param v the second circuit element of the connection.
   */
  public void setElement2Input(ObjectSelectorInput v) {
    CircuitElement element = null;
    Collection<CircuitElement> elements = v.getSelectedInstances();
    // An empty selection stores null and clears element 2.
    if (!(elements.isEmpty())) {
      element = (CircuitElement) elements.toArray()[0];
    }

    setCircuitElement2(element);
    // Fired with the getter's name, as for element 1.
    this.firePropertyChange("getElement2Input");

  }

  /**
   * Set the second circuit element of the connection.
   *
   * @param v the second circuit element of the connection.
   */
  public void setCircuitElement2(CircuitElement v) {
    set("CircuitElement2", v);
  }

  /**
   * Get the scalar physical quantity of the mutual inductance.
   *
   * @return the mutual inductance value.
   */
  public ScalarPhysicalQuantity getMutualInductance() {
    return (ScalarPhysicalQuantity) getClientServerObject("MutualInductance");
  }

  /**
   * Get the mutual inductance load.
   *
   * @see #getMutualInductance
   * @return the mutual inductance load.
   */
  @StarBeanProperty(
                 display = "Mutual Inductance",
                 hint = "Value of mutual Inductance")
  public ScalarPhysicalQuantityInput getMutualInductanceLoad() {
    return getMutualInductance().getInput();
  }

  /**
   * Set the mutual inductance. 
   *
   * @see #getMutualInductanceLoad
   * @param v the mutual inductance load.
   */
  public void setMutualInductanceLoad(ScalarPhysicalQuantityInput v) {
    // Unlike the diode inputs, any value is accepted, including zero and negatives.
    getMutualInductance().setInput(v);
    this.firePropertyChange("MutualInductance");
  }

  /**
   * Get the CallBack string for a child.
   *
   * @param child The specified child object of this
   * @return The CallBack string for the child
   */
  @Override
  public String journalChild(ClientServerObject child) {

    String j = asJournalSymbol() + ".";

    // When both elements are the same object, element 1 wins.
    if (child == getElement1()) {
      j += "getElement1()";
    } else if (child == getElement2()) {
      j += "getElement2()";
    } else {
      if (child == getMutualInductance()) {
        j += "getMutualInductance()";
      } else {
        j = super.journalChild(child);
      }
    }
    return j;
  }
}
