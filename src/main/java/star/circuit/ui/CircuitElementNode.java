/*
 * Tree node for one circuit element: it builds the element's menu, deletes it through its manager,
 * and supplies its geometry parts for display. clipboardCopy adds a custom flavor that carries the
 * element object itself. CircuitElementManagerNode reads that flavor to paste a copy. Joint
 * elements refuse copying, which matches the manager hiding joints from its New list.
 */
package star.circuit.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;
import star.circuit.CircuitElement;
import star.circuit.JointCircuitElement;
import star.circuit.actions.CreateMutualInductanceConnectionAction;
import star.common.Displayable;
import star.common.GeometryPart;
import star.coremodule.actions.RenameObjectAction;

/**
 * The CircuitElementNode class.
 */
public class CircuitElementNode extends NamedObjectNode implements Displayable
{
    /**
     * Package-private reference to the element given to the constructor.
     */
    CircuitElement _element;

    /**
     * Create a new object node.
     *
     * @param element The underlying CircuitElement.
     * @exception IntrospectionException
     */
    public CircuitElementNode(CircuitElement element) throws IntrospectionException
    {
        super(element, element);
        _element = element;
    }

    /**
     * Returning true asks the tree to open this node's children when it is shown.
     */
    @Override
    public boolean autoExpand()
    {
        return true;
    }

    /**
     * @return Get the circuit element associated with this node.
     */
    public CircuitElement getCircuitElement()
    {
        return _element;
    }

    /**
     * Built per call, so the mutual inductance entry appears or disappears as inductors are added
     * or removed from the circuit.
     */
    @Override
    public Action[] getActions(boolean ctxt)
    {
        ArrayList actions = new ArrayList();
        actions.add(SystemAction.get(CopyAction.class));
        actions.add(SystemAction.get(PasteAction.class));
        actions.add(SystemAction.get(DeleteAction.class));
        actions.add(SystemAction.get(RenameObjectAction.class));
        // Checked through the element's manager up to the whole circuit, because the entry
        // concerns inductors anywhere in the circuit, not just this element.
        if (_element.getCircuitElementManager().getCircuit().hasInductorCircuitElements())
            actions.add(SystemAction.get(CreateMutualInductanceConnectionAction.class));

        // The null entry becomes a separator before the edit action.
        actions.add(null);
        actions.add(getEditAction());

        return (SystemAction[])actions.toArray(new SystemAction[actions.size()]);
    }

    @Override
    public boolean canDestroy()
    {
        return true;
    }

    /**
     * Joint elements cannot be copied, so they never reach the manager's paste path; all other
     * elements can.
     */
    @Override
    public boolean canCopy()
    {
        if (_element instanceof JointCircuitElement)
            return false;

        return true;
    }

    @Override
    public void destroy() throws IOException
    {
        // Deletion is delegated to the element's own manager, which then updates the tree.
        _element.getCircuitElementManager().remove(_element);
    }

     /**
     * Indicates the set of objects the Display can display
     *
     */
    public Collection<NamedObject> getObjectsToDisplay()
    {
        // A new collection is returned on each call, holding exactly the element's geometry parts;
        // with no parts it is empty.
        Collection<NamedObject>  toReturn = new Vector<NamedObject>();

        for (GeometryPart gp : _element.getGeometryParts())
            toReturn.add(gp);

        return toReturn;
    }

    /**
     * Custom DataFlavor for copying circuit elements.
     */
    public static final DataFlavor CIRCUITELEMENT_FLAVOR =
        new DataFlavor(CircuitElement.class, "CircuitElement");

    /**
     * Wraps the superclass transferable so the standard node flavors remain, then adds the element
     * flavor alongside them.
     */
    @Override
    public Transferable clipboardCopy() throws IOException
    {
        ExTransferable et =  ExTransferable.create(super.clipboardCopy());
        // The data is produced on request and is this node's live element, not a copy; the paste
        // side makes the copy.
        ExTransferable.Single single = new ExTransferable.Single(CIRCUITELEMENT_FLAVOR)
        {
            protected Object getData()
            {
                return _element;
            }
        };
        et.put(single);

        return et;
    }
}
