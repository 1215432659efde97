/*
 * Tree node for an InitialCurrent whose name and display name follow the object's presentation
 * name. They are refreshed whenever its positive terminal reports a "PresentationName" change.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import star.base.neo.ui.ClientServerObjectNode;
import star.circuit.InitialCurrent;

/**
 * Node for InitialCurrent
 */
public class InitialCurrentNode extends ClientServerObjectNode 
{
  private InitialCurrent _init;
  private NameChangeListener _nameChangeListener = new NameChangeListener();
  
  public InitialCurrentNode(InitialCurrent init) 
      throws IntrospectionException
  {
    super(init);
    _init = init;
    // The listener is attached to the positive terminal, not to the InitialCurrent, so only
    // terminal renames trigger a refresh.
    _init.getPositiveTerminal().addPropertyChangeListener(_nameChangeListener);
    // Gives the node its initial name once the listener is in place.
    superSetName();
  }
  
  private void superSetName() {
    super.setName(_init.getPresentationName());
    setDisplayName(_init.getPresentationName());
    // Tells listeners that the property sets changed, so the property sheet re-reads the new name.
    firePropertySetsChange(null, null);
  }
  
  private class NameChangeListener implements PropertyChangeListener 
  {
    @Override
    public void propertyChange( PropertyChangeEvent evt ) 
    {
      if( "PresentationName".equals( evt.getPropertyName() ) ) {
        superSetName();
      }
    }
    
  }
  
}
