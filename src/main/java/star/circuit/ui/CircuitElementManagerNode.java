/*
 * Tree node for the circuit element manager: it lists element creators for New, and it handles
 * pasting copied elements. getNewTypes filters and sorts the manager's creators, then turns them
 * into new types. On paste, createPasteTypes reads an element from the clipboard flavor that
 * CircuitElementNode publishes and wraps it in a CircuitElementPasteType. That paste type creates
 * an element of the same class, names and fills it from the source, then queues selection of its
 * node on the event thread.
 */
package star.circuit.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoStringComparator;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.circuit.CircuitElement;
import star.circuit.CircuitElementManager;
import star.common.ClientServerCreator;
import star.common.ui.ClientServerCreatorNewTypeArray;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

/**
 * The CircuitElementManagerNode class is responsible for managing all of the
 * CircuitElementNode objects of a Simulation.
 *
 */
public class CircuitElementManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Same object passed to the superclass; reached by the inner paste type through
     * getCircuitElementManager.
     */
    private CircuitElementManager _circuitElementManager;

    /**
     * Create a new object node.
     *
     * @param circuitElementManager The underlying circuit element manager.
     * @exception IntrospectionException
     */
    public CircuitElementManagerNode(CircuitElementManager circuitElementManager)
            throws IntrospectionException
    {
        super(circuitElementManager);
        _circuitElementManager = circuitElementManager;
    }

    /**
     * Get the circuit element manager.
     */
    public CircuitElementManager getCircuitElementManager()
    {
        return _circuitElementManager;
    }

    @StarField("Define New Coordinate System")
    private static final String DEFINE_NEW_COORDINATE_SYSTEM =
        Localizer.getField("DEFINE_NEW_COORDINATE_SYSTEM");

    /**
     * Empty subclass whose annotation gives the menu entry its own display text while behaving as
     * NewObjectAction.
     */
    @StarAction(display="New Circuit Element")
    public static class NewCircuitElementAction extends NewObjectAction
    { }

    /**
     * Get the actions for this circuit element manager.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected SystemAction[] createActions()
    {
        // The null entry is a menu separator between the edit action and Paste.
        return new SystemAction[] {
            SystemAction.get(NewCircuitElementAction.class),
            getEditAction(),
            null,
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class)
        };
    }

    @Override
    public NewType[] getNewTypes()
    {
        // Collects creators into a new list so the manager's own collection is not sorted in
        // place.
        Vector<ClientServerCreator> creators = new Vector<ClientServerCreator>();
        for (ClientServerCreator csc : getCircuitElementManager().getCreatorManager().getObjects())
        {
            // Joints are not offered as new types.
            if (!csc.getPresentationName().equals("Joint"))
                creators.add(csc);
        }
        // Sorted so the New submenu lists element kinds in a stable order set by
        // NeoStringComparator.
        Collections.sort(creators, new NeoStringComparator());
        // If every creator is a joint or none exist, an empty list is passed on.
        return new ClientServerCreatorNewTypeArray(this).getNewTypes(creators);
    }

    @StarField("Copy receiver")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");

    /**
     * Paste entry that makes one copy of the element taken from the clipboard; the source element
     * itself is left unchanged.
     */
    private class CircuitElementPasteType extends PasteType
    {
        /**
         * The element read from the clipboard flavor; it is the live object that the copying node
         * published, not a snapshot.
         */
        private CircuitElement _data;

        public CircuitElementPasteType(CircuitElement data)
        {
            _data = data;
        }

        public String getName()
        {
            return COPY_LABEL;
        }

        public Transferable paste() throws IOException
        {
            // The copy's name is computed before creation, from the source element.
            final String name = getCircuitElementManager().formatDisplayNameForCopy(_data);
            // Creates an element of the source's runtime class, so a pasted element keeps its
            // exact subtype.
            final CircuitElement newCircuitElement =
                                      getCircuitElementManager().createCircuitElement(_data.getClass());
            // If the manager cannot create that class, the paste does nothing and still returns
            // null.
            if (null != newCircuitElement)
            {
                // Name is set before copyProperties, which is then applied from the source
                // element.
                newCircuitElement.setPresentationName(name);
                newCircuitElement.copyProperties(_data);

                // Selecting the new node is queued on the event thread, so it runs after paste has
                // returned.
                EdtUtils.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newCircuitElement));
                        }
                    });
            }
            // Returning null means no new clipboard content is put in place after the paste.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void createPasteTypes(Transferable transferable, List pasteTypes)
    {
        // The superclass paste types are added first, so the element copy appears after them in
        // the list.
        super.createPasteTypes(transferable, pasteTypes);

        try
        {
            // Only transferables built by CircuitElementNode.clipboardCopy carry this flavor;
            // anything else adds no element paste type.
            if (transferable.isDataFlavorSupported(CircuitElementNode.CIRCUITELEMENT_FLAVOR))
            {
                CircuitElement ce = (CircuitElement)transferable.getTransferData(CircuitElementNode.CIRCUITELEMENT_FLAVOR);
                pasteTypes.add(new CircuitElementPasteType(ce));
            }
        }
        catch (Exception e)
        {
            // Any failure while reading the clipboard is printed and skipped, so the paste list
            // keeps the superclass types.
            e.printStackTrace();
        }
    }
}
