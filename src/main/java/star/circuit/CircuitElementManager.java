/*
 * Keeps the elements of one circuit. The manager controls which elements appear as tree children,
 * creates elements of a given class through its creator manager and journals those creations. It
 * writes journal paths that select an element by name. Each property change also notifies this
 * manager's observers and the owning circuit's observers.
 */
package star.circuit;

import java.util.Collection;
import java.util.Vector;
import java.util.stream.Collectors;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoClassArgument;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.common.ClientServerCreatorManager;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Manager for the Circuit Elements in a circuit.
 *
 */
@StarBean(display = "Circuit Elements", hint = "Circuit elements")
public class CircuitElementManager extends ClientServerObjectManager<CircuitElement>
{
    public CircuitElementManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public Circuit getCircuit()
    {
        return (Circuit) getParent();
    }

    public CircuitElement getCircuitElement(String name)
    {
        return getObject(name);
    }

    /**
     * While ShowJoints is false, joint elements are dropped from the children, so the tree hides
     * them without removing them from the manager.
     */
    @Override
    public Collection<Object> getChildren()
    {
        if (getShowJoints())
        {
            return super.getChildren();
        }
        else
        {
            return super.getChildren().stream()
                    .filter(o -> !(o instanceof JointCircuitElement))
                    .collect(Collectors.toList());
        }


    }

    public ClientServerCreatorManager<CircuitElement> getCreatorManager()
    {
        return (ClientServerCreatorManager<CircuitElement>) getClientServerObject("CreatorManager");
    }

    /**
     * Records the creation as createCircuitElement(class) with the new element as its result, so a
     * replayed journal makes an element of the same class.
     */
    public void journalCircuitElementCreation(CircuitElement ce)
    {
        NeoJournableArgument[] jArgs = new NeoJournableArgument[]{new NeoClassArgument(ce.getClass())};
        methodToJournal("createCircuitElement", jArgs, ce, ce.getClass());
    }

    /**
     * Uses the creator registered for the class; the unchecked cast relies on that creator
     * producing an instance of the class asked for.
     */
    public <T extends CircuitElement> T createCircuitElement(Class<T> clazz)
    {
        return (T) getCreatorManager().getCreator(clazz).create();
    }

    public String journalChild(ClientServerObject child)
    {

        // The path selects the element by name and is wrapped in the child's own type cast, so the
        // replayed journal keeps the concrete element type.
        return child.getTypeCast(
                asJournalSymbol() + ".getCircuitElement(" + child.getAsStringArg() + ")");
    }

    /**
     * Delete the specified children of this circuit element manager.
     *
     * @param elements the children to delete.
     */
    public boolean deleteChildren(Collection<? extends CircuitElement> elements)
    {
        // The elements are copied into a Vector before removal; this method returns true whatever
        // the outcome.
        removeObjects(new Vector<CircuitElement>(elements));
        return true;
    }

    /**
     * After the normal notification, the observers of this manager and of the owning circuit are
     * also told, so views of the whole circuit refresh on any element change.
     */
    @Override
    protected void firePropertyChange(String property)
    {
        super.firePropertyChange(property);
        getChangedObservable().notifyObservers();
        getCircuit().getChangedObservable().notifyObservers();
    }

    public void clearCircuitElements()
    {
        // The call is journaled before the server command runs.
        methodToJournal("clearCircuitElements");
        NeoProperty args = new NeoProperty();
        args.put("CircuitElementManager", this);

        execute("ClearCircuitElements", args);
    }

    /**
     * Controls whether getChildren includes joint elements.
     */
    @StarBeanProperty(display = "Show Joint Elements", hint = "Show joint elements in the tree")
    public boolean getShowJoints()
    {
        return getBoolean("ShowJoints");
    }

    public void setShowJoints(boolean v)
    {
        set("ShowJoints", v);
    }

    public Class<? extends ClientServerObject> getManagedType()
    {
        return CircuitElement.class;
    }
}
