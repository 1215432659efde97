package star.circuit.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.circuit.Circuit;
import star.circuit.actions.OpenCircuitEditorAction;
import star.coremodule.actions.RenameObjectAction;

/**
 * Node for a Circuit
 */
public class CircuitNode extends NamedObjectNode
{
  // Instance Data --------------------------------------------------------------------------------

  private Circuit _circuit = null;
  /**
   * Non-null exactly while an editor is open; openEditor and canDestroy both rely on this.
   */
  private CircuitGUIEditorWebView _web = null; 
  private NameChangeListener _nameChangeListener = new NameChangeListener();
  /**
   * JSON waiting to be sent to the server; updateServer clears it after sending it once.
   */
  private String _json = null;
  
  // Public methods -------------------------------------------------------------------------------
  
  /**
   * Constructor
   * 
   * @param circuit Circuit.
   * @throws IntrospectionException if the Node could not calculate the Sets.
   */
  public CircuitNode(Circuit circuit) throws IntrospectionException
  {
    // The circuit is passed twice because it serves as both of the arguments the superclass
    // constructor takes.
    super(circuit, circuit);
    _circuit = circuit;
    
    // The listener is registered here and never removed in this class, so it lives as long as the
    // circuit does.
    _circuit.addPropertyChangeListener(_nameChangeListener);
  }
  
  /**
   * Save the Json
   * 
   * @param json JSON to save
   */
  public void saveJson(String json) {
    _json = json;
  }
  
  /**
   * Get the Json
   * 
   * @return String
   */
  public String getJson() {
    return _json;
  }
  
  /**
   * Push the saved JSON to the server, releasing the editor when it is closing
   * 
   * @param closing is closing editor
   */
  public void updateServer(boolean closing) {
    // The editor is released and the circuit unlocked before any pending JSON is sent, so on close
    // the server's reply is not pushed to the editor.
    if(closing) {
      _web = null;// delete web editor
      _circuit.setLocked(false);
    }

    if(_json != null) {
      // The server returns its own JSON, which replaces the editor's content so both sides agree.
      String json = _circuit.setJson(_json); 
      _json = null;
      if(_web != null) {
        _web.setJson(json);// push server json to editor
      }
    }
      
  }
  
  @Override
  public Action[] getActions(boolean context) 
  {
    return new Action[] { getEditAction(), 
        null,
        SystemAction.get(OpenCircuitEditorAction.class),
        null,
        SystemAction.get(CopyAction.class),
        SystemAction.get(PasteAction.class),
        SystemAction.get(DeleteAction.class),
        SystemAction.get(RenameObjectAction.class)};
  }
  
  /**
   * A PropertyChangeListener associated with this Node that listens for a change when 
   * the presentation name has changed globally.
   * 
   */
  private class NameChangeListener implements PropertyChangeListener 
  {
    /**
    * Method will be invoked when a bound or constrained property is changed
    *   
    * @param evt the property change event
    */ 
    @Override
    public void propertyChange( PropertyChangeEvent evt ) 
    {
      if( "PresentationName".equals( evt.getPropertyName() ) ) {
        if(_web != null) {
          _web.setDisplayName();
        }
        // Property sheets are refreshed because they show the name.
        firePropertySetsChange(null, null);
      }
    }  
  }
  
  /**
   * Access to this java bean
   */
  public Circuit getCircuit() 
  { 
    return _circuit; 
  }
  
  /**
   * Open a new editor
   */
  public void openEditor() {
    // Only one editor per node: a second open request does nothing.
    if (_web != null) return;
    // The circuit is locked while the editor is open; updateServer(true) unlocks it.
    getCircuit().setLocked(true);
    _web = new CircuitGUIEditorWebView(this);
    _web.open();
    _web.requestActive();
  }
  
  /**
   * get presentation name
   */
  @Override
  public String getPresentationName()
  {
    return _circuit.getPresentationName();
  }
  
  @Override
  public boolean canDestroy() 
  {
    // Deletion is refused while the editor is open, and the last remaining circuit can never be
    // deleted.
    return _web == null && _circuit.getCircuitManager().getObjects().size() > 1;
  }
  
  @Override
  public void destroy() throws IOException {
    _circuit.getCircuitManager().remove(_circuit);
  }
  
  //
  // Data Transfer support following
  //
  
  /** DataFlavor used for copying and pasting a Circuit node. */
  public static final DataFlavor CIRCUIT_FLAVOR = new DataFlavor(Circuit.class,
                                                                 "Circuit");

  @Override
  public Transferable clipboardCopy() throws IOException
  {
    // The superclass's transfer data is kept and the circuit itself is added under CIRCUIT_FLAVOR
    // for CircuitManagerNode to paste.
    ExTransferable et = ExTransferable.create(super.clipboardCopy());
    et.put(new ExTransferable.Single(CIRCUIT_FLAVOR) {
      @Override
      protected Object getData() {
        return _circuit;
      }
    });
    return et;
  }
}
