/*
 * Tree node for a circuit's mutual inductance connections. Its New submenu offers a general
 * connection only when the circuit has at least two elements whose load option is INDUCTANCE. It
 * offers a compound connection only when at least two elements use COMPOUND. The availability
 * check runs on each getNewTypes call. Creation goes through the circuit's connection manager with
 * an empty member vector, and the new node is then selected and expanded on the event dispatch
 * thread.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.circuit.CircuitElement;
import star.circuit.LoadOption;
import star.circuit.MutualInductanceConnection;
import star.circuit.MutualInductanceConnectionManager;
import star.circuit.OptionIPVLoadCircuitElement;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

public class MutualInductanceConnectionManagerNode extends ClientServerObjectManagerNode {
	private MutualInductanceConnectionManager _micMgr;
	
	public MutualInductanceConnectionManagerNode(MutualInductanceConnectionManager micMgr) throws IntrospectionException {
		super(micMgr);
		_micMgr = micMgr;
	}
	
	/**
	 * Counts only OptionIPVLoadCircuitElement instances set to COMPOUND; other element kinds are
	 * skipped. One such element gives false, two give true.
	 */
	private boolean hasCompoundType() {
		int number = 0;
		for(CircuitElement element : _micMgr.getCircuit().getElements().getObjects()) {
			if(element instanceof OptionIPVLoadCircuitElement &&
			  ((OptionIPVLoadCircuitElement)element).getLoadOption().getSelectedElement() == LoadOption.Type.COMPOUND) {
				number++;
			}
		}
		return (number > 1);
	}
	
	/**
	 * Same count as hasCompoundType, but for the INDUCTANCE load option, gating the general
	 * connection type.
	 */
	private boolean hasInductanceType() {
		int number = 0;
		for(CircuitElement element : _micMgr.getCircuit().getElements().getObjects()) {
			if(element instanceof OptionIPVLoadCircuitElement &&
			  ((OptionIPVLoadCircuitElement)element).getLoadOption().getSelectedElement() == LoadOption.Type.INDUCTANCE) {
				number++;
			}
		}
		return (number > 1);
	}
	
	/**
	 * Create actions for the context menu.
	 * 
	 * @return Array of actions.
	 */
	@Override
	protected SystemAction[] createActions()
	{
	  // Only New and Refresh are offered; this node has no paste or edit entries.
	  return new SystemAction[] {SystemAction.get(NewObjectAction.class),
	                             SystemAction.get(RefreshAction.class) };
	}
	
	/**
	 * NewTypes for New Submenu. 
	 */
	@Override
	public NewType[] getNewTypes()
	{
		// The general type comes first, then the compound type. If neither count reaches two, the
		// array is empty and the submenu has no entries.
		Collection<NewType> types = new ArrayList<NewType>();
		if(hasInductanceType()) types.add(new NewConnectionType(false));
		if(hasCompoundType()) types.add(new NewConnectionType(true));
		return types.toArray(new NewType[0]);
	}
	
	@StarField("General")
	private static final String NEW_CONNECTION_LABEL = Localizer.getField("NEW_CONNECTION_LABEL");
	
	@StarField("Compound")
	private static final String NEW_COMPOUND_CONNECTION_LABEL = Localizer.getField("NEW_COMPOUND_CONNECTION_LABEL");
	
	/**
	 * NewType for new MutualInductanceConnections. 
	 */
	private class NewConnectionType extends NewType
	{
		/**
		 * Fixed at construction; it selects both the label and which factory method create calls.
		 */
		boolean isCompoundType;
		
		public NewConnectionType(boolean compound) {
			isCompoundType = compound;
		}
		
	  @Override
	  public String getName()
	  {
	    return isCompoundType ? NEW_COMPOUND_CONNECTION_LABEL : NEW_CONNECTION_LABEL;
	  }
	
	  @Override
	  public HelpCtx getHelpCtx()
	  {
	    return new HelpCtx(getClass());
	  }
	
	  @Override
	  public void create() throws IOException
	  {
	    // The manager is reached through _micMgr.getCircuit() rather than _micMgr itself, and the
	    // connection starts with no members.
	    final MutualInductanceConnection connection = isCompoundType ? 
	    		_micMgr.getCircuit().getMutualInductanceConnections().CreateMutualInductanceCompoundConnection(new Vector<>()) :
	    		_micMgr.getCircuit().getMutualInductanceConnections().CreateMutualInductanceConnection(new Vector<>());
	    
	    // schedule the selection in the EDT
	    EdtUtils.invokeLater(new Runnable() {
	      @Override
	      public void run() {
	        // Unlike circuit creation, the new node is also expanded, not just selected.
	        getSimulationView().selectAndExpandNode(
	            MutualInductanceConnectionManagerNode.this.getChildrenNodes().getNode(connection));
	      }
	    });
	  }
	}
}
