/*
 * Circuit element whose load kind is chosen through a server-side LoadOption child. Changing the
 * selection fires a property change, which this class extends so that it also notifies the
 * element's own change observers. The setter then notifies the whole circuit's observers. The
 * initial condition manager is listed as a child only while the selected option reports initial
 * conditions.
 */
package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBeanProperty;

public class OptionIPVLoadCircuitElement extends CircuitElement {

  public OptionIPVLoadCircuitElement(ClientServerObjectKey key) {
    super(key);
  }
 
  public LoadOption getLoadOption() {
    return (LoadOption) getClientServerObject("LoadOption");
  }

  @StarBeanProperty(
  display = "Load Type",
  hint = "Type of load data"
  )
  public EnumeratedOptionInput getLoad() {
    return getLoadOption().getSelectedInput();
  }

  public void setLoad(EnumeratedOptionInput newValue) {
    getLoadOption().setSelectedInput(newValue);
    firePropertyChange("Load");
    // Circuit-level observers are notified last, after the element's property event and its own
    // observers have already seen the new selection.
    getCircuitElementManager().getCircuit().getChangedObservable()
        .notifyObservers();
  }

  @Override
  protected void firePropertyChange(String property) {
    super.firePropertyChange(property);
    getChangedObservable().notifyObservers();
  }


 
  @Override
  public Collection<Object> getChildren() {
    // Copies the inherited children into a new Vector so that adding the initial condition manager
    // never alters the collection returned by super.
    Vector<Object> objects = new Vector<>(super.getChildren());
    if (getLoadOption().hasInitialConditions()) {
        objects.add(getCircuitInitialConditionManager());
    }
    return objects;
  }
 
  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    if (child == getLoadOption())
      j += "getLoadOption()";
    else
      j = super.journalChild(child);
    return j;
  }
}
