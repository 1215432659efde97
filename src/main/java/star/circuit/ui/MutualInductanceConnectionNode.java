/*
 * Tree node for one mutual inductance connection, offering only Delete and Rename. Deletion is
 * always allowed and removes the connection from the manager that the connection itself reports.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;
import java.io.IOException;

import javax.swing.Action;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.NamedObjectNode;
import star.circuit.MutualInductanceConnection;
import star.coremodule.actions.RenameObjectAction;

public class MutualInductanceConnectionNode extends NamedObjectNode {
	MutualInductanceConnection _mic;
	
	public MutualInductanceConnectionNode(MutualInductanceConnection mic) throws IntrospectionException {
		super(mic);
		_mic = mic;
	}
	
  @Override
  public Action[] getActions(boolean context) 
  {
    return new Action[] {SystemAction.get(DeleteAction.class),
        SystemAction.get(RenameObjectAction.class)};
  }
  
  @Override
  public boolean canDestroy() {
  	// Returns true unconditionally, so no editor or minimum-count check blocks deletion.
  	return true;
  }
  
  @Override
  public void destroy() throws IOException {
  	// Asks the owning manager to remove the connection; this node does not detach itself from the
  	// tree.
  	_mic.getMutualInductanceConnectionManager().remove(_mic);
  }
}
