/*
 * Tree node for a CircuitManager whose context menu creates new circuits and pastes copies of
 * existing ones. NewCircuit asks the manager for a fresh circuit. CircuitPasteType builds a new
 * circuit from a circuit carried in a transferable: it takes a copy name from the manager, creates
 * a circuit, names it and copies the source's properties into it. createPasteTypes offers a
 * CircuitPasteType only when the transferable supports CircuitNode.CIRCUIT_FLAVOR. Both paths then
 * select the new circuit's child node later, on the event dispatch thread.
 */
package star.circuit.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.circuit.Circuit;
import star.circuit.CircuitManager;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

/**
 * Node for CircuitManager
 */
public class CircuitManagerNode extends ClientServerObjectManagerNode 
{
  // Instance Data --------------------------------------------------------------------------------
  
  private CircuitManager _circuitManager;
  
  // Public methods -------------------------------------------------------------------------------
  
  /**
   * Constructor
   * 
   * @param circuitManager the circuit manager.
   * @throws IntrospectionException if the Node could not calculate the Sets.
   */
  public CircuitManagerNode(CircuitManager circuitManager) throws IntrospectionException
  {
    super(circuitManager);
    // Kept so the inner new-type and paste-type classes can call createCircuit and
    // formatDisplayNameForCopy on the same manager this node shows.
    _circuitManager = circuitManager;
  }
  
  /**
   * Get the CircuitManager
   * 
   * @return CircuitManager
   */
  public CircuitManager getCircuitManager()
  {
    return _circuitManager;
  }
  
  @Override
  public HelpCtx getHelpCtx() 
  {
    // The help ID nests under the parent's ID, so a parent ID "X" gives "X.CircuitManagerNode".
    // Without a parent the bare "CircuitManagerNode" is used.
    if(getParentNode() != null)
      return new HelpCtx(getParentNode().getHelpCtx().getHelpID() + ".CircuitManagerNode");
    else
      return new HelpCtx("CircuitManagerNode");
  }

  // Protected methods ----------------------------------------------------------------------------
  
  /**
   * Action for "New" submenu.
   */
  @StarAction(display = "New")
  public static class NewCircuitAction extends NewObjectAction
  { 
  }
  
  /**
   * Create actions for the context menu.
   * 
   * @return Array of actions.
   */
  @Override
  protected SystemAction[] createActions()
  {
    // The null entry becomes a separator between the New action and the paste, edit and refresh
    // actions.
    return new SystemAction[] {SystemAction.get(NewCircuitAction.class),
                               null,
                               SystemAction.get(PasteAction.class),
                               getEditAction(),
                               SystemAction.get(RefreshAction.class) };
  }
  
  /**
   * NewTypes for New Submenu. 
   */
  @Override
  public NewType[] getNewTypes()
  {
    // A new array is built on each call, and it always holds exactly one entry: a plain circuit.
    return new NewType[] {new NewCircuit()};
  }
  
  @StarField("Circuit")
  private static final String NEW_CIRCUIT_LABEL = Localizer.getField("NEW_CIRCUIT_LABEL");

  /**
   * NewType for new Circuits. 
   */
  private class NewCircuit extends NewType
  {
    @Override
    public String getName()
    {
      return NEW_CIRCUIT_LABEL;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public void create() throws IOException
    {
      // createCircuit may return null, in which case nothing is selected and no task is scheduled.
      final Circuit circuit = _circuitManager.createCircuit();
      if(circuit != null) {
        // schedule the selection in the EDT
        EdtUtils.invokeLater(new Runnable() {
          @Override
          public void run() {
            // The child node is looked up from the circuit only when the task runs, after the
            // create call has returned.
            getSimulationView().selectNode(
                CircuitManagerNode.this.getChildrenNodes().getNode(circuit));
          }
        });
      }
    }
  }
  
  @StarField("Copy Circuit")
  private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");
  
  private class CircuitPasteType extends PasteType
  {
    private Circuit _data;
    
    public CircuitPasteType(Circuit data) {
      _data = data;
    }
    
    @Override
    public String getName() {
      return COPY_LABEL;
    }

    @Override
    public Transferable paste() throws IOException 
    {
      // paste copies the data into a new circuit
      String name = _circuitManager.formatDisplayNameForCopy(_data);
      // The copy name is computed from the source circuit before the new circuit exists, then
      // applied to it.
      final Circuit newCircuit = _circuitManager.createCircuit();
      if (newCircuit != null) {
        newCircuit.setPresentationName(name);
        // Properties are copied after the name is set, so the copy gets the source's settings
        // under its own name.
        newCircuit.copyProperties(_data);
        
        // schedule the selection in the EDT
        EdtUtils.invokeLater(new Runnable() {
          @Override
          public void run() {
            getSimulationView().selectNode(
                CircuitManagerNode.this.getChildrenNodes().getNode(newCircuit));
          }
        });
      }

       //do not put anything in the clipboard
      return null;
    }
    
  }
  
  @Override
  protected void createPasteTypes(Transferable transferable, List pasteTypes)
  {
    // Inherited paste types are added first, so the circuit copy option is appended after them.
    super.createPasteTypes(transferable, pasteTypes);
    
    try {
      if(transferable.isDataFlavorSupported(CircuitNode.CIRCUIT_FLAVOR)) {
        // The flavor's payload is the source Circuit object itself, which
        // CircuitNode.clipboardCopy places under this flavor.
        Circuit circuit = (Circuit)(transferable.getTransferData(
            CircuitNode.CIRCUIT_FLAVOR));
        pasteTypes.add(new CircuitPasteType(circuit));
      }
    }
    catch (Exception e) {
      // If the transfer data cannot be read, only a stack trace is printed, and the list keeps
      // whatever the superclass added.
      e.printStackTrace();
    }
    
  }
  
}
