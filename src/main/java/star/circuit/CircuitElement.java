package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.GeometryPart;

/**
 * The object that represents an electrical element in a Circuit.
 *
 */
public abstract class CircuitElement extends NamedObject
{
    public CircuitElement(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Gets the manager for this type of Circuit Elements.
     *
     * @return the manager for this type of Circuit Elements.
     */
    public CircuitElementManager getCircuitElementManager()
    {
        return (CircuitElementManager) getParent();
    }

    /**
     * Gets the terminals of this Circuit Element.
     *
     * @return the terminals of this Circuit Element
     */
    public Vector<CircuitElementTerminal> getTerminals()
    {
        return (Vector<CircuitElementTerminal>) getObjectVector("Terminals");
    }

    @Override
    public boolean inUse()
    {
        // A locked circuit makes every element count as in use.
        return getCircuitElementManager().getCircuit().islocked() || super.inUse();
    }


    /**
     * Get the positive terminal with the given index of this Circuit Element.
     *
     * @return the positive terminal with the given index of this Circuit Element.
     */
    public PositiveTerminal getPositiveTerminal(int i)
    {
        // Terminal 0 is the negative terminal, so positive terminal i sits at index i+1.
        return (PositiveTerminal) getTerminals().get(i + 1);
    }

    /**
     * Get the first positive terminal of this Circuit Element.
     *
     * @return the first positive terminal of this Circuit Element.
     */
    public PositiveTerminal getPositiveTerminal()
    {
        return (PositiveTerminal) getTerminals().get(1);

    }

    /**
     * Get the (point of reference) negative terminal of this Circuit Element.
     *
     * @return the (point of reference) negative terminal of this Circuit Element.
     */
    public NegativeTerminal getNegativeTerminal()
    {
        return (NegativeTerminal) getTerminals().get(0);
    }

    /**
     * Gets the initial conditions manager of this circuit element
     */
    public CircuitInitialConditionManager getCircuitInitialConditionManager()
    {
        return (CircuitInitialConditionManager) getClientServerObject("CircuitInitialConditionManager");
    }

    /**
     * Circuit Element is never empty.
     *
     * @return false
     */
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Return the terminals of this Circuit Element.
     *
     * @return Collection with the terminals of this Circuit Element.
     */
    public Collection<Object> getChildren()
    {
        Vector<Object> objects = new Vector<Object>();
        objects.addAll(getTerminals());
        return objects;
    }

    /**
     * Get the geometry parts of this Circuit Element.
     *
     * @return the geometry parts of this Circuit Element; none by default.
     */
    public Vector<GeometryPart> getGeometryParts()
    {
        return new Vector<GeometryPart>();
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = asJournalSymbol() + ".";
        // Loops over size minus one because the terminal at index 0 is negative and is checked
        // separately after the loop.
        for (int i = 0; i < getTerminals().size() - 1; i++)
        {
            if (child == getPositiveTerminal(i))
            {
                j += "getPositiveTerminal(" + i + ")";
                // Returns at once, since a positive terminal match needs no further checks.
                return j;
            }
        }
        if (child == getNegativeTerminal())
        {
            j += "getNegativeTerminal()";
        }
        else if (child == getCircuitInitialConditionManager())
        {
            j += "getCircuitInitialConditionManager()";
        }
        else
        {
            j = super.journalChild(child);
        }
        return j;

    }

}
