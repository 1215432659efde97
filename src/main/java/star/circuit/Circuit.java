package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.base.neo.SerializableEnum;
import star.common.Verbosity;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * The object that manages a set of Circuit Elements
 *
 */
@StarBean(display="Circuit", hint = "Electrical Circuit")
public class Circuit extends NamedObject implements CircuitSolver
{
    private final static String VERBOSITY_TAG = "Verbosity";

    public Circuit(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Get the manager of the Circuit Elements.
     * @return collection of CircuitElements.
     */
    @Override
    public CircuitElementManager getElements()
    {
        return (CircuitElementManager) getClientServerObject("CircuitElements");
    }

    /**
     * Get electrical connections of the circuit.
     *
     * @return all electrical connections of the current circuit.
     */
    @Override
    public CircuitConnectionManager getConnections()
    {
        return (CircuitConnectionManager) getClientServerObject("Connections");
    }

    /**
     * Get the mutual inductance connections of the circuit.
     *
     * @return the manager of the mutual inductance connections.
     */
    public MutualInductanceConnectionManager getMutualInductanceConnections()
    {
        return (MutualInductanceConnectionManager) getClientServerObject("MutualInductanceConnections");
    }

    /**
     * Get the CircuitManager containing this circuit.
     */
    @Override
    public CircuitManager getCircuitManager()
    {
        return (CircuitManager) getParent();
    }


    public boolean islocked()
    {
        return getBoolean("Locked");
    }

    public void setLocked(boolean v)
    {
        // The lock is set silently, without the usual change notification; connections and
        // elements treat a locked circuit as in use and refuse edits.
        setSilently("Locked", v);
    }

    @StarBeanProperty(display = "Verbosity", hint = "Verbosity Level", link = VERBOSITY_TAG)
    public Verbosity getVerbosityEnum()
    {
        return getEnum(VERBOSITY_TAG, Verbosity.class);
    }

    public void setVerbosity(Verbosity v)
    {
        set(VERBOSITY_TAG, v);
    }

    /**
     * @return the verbosity of the solver as the enum int
     * @deprecated use getter with return type Verbosity instead
     */
    @Override
    @Deprecated
    public int getVerbosity()
    {
        return getVerbosityEnum().getValue();
    }

    /**
     * @param v verbosity value as the enum int
     * @deprecated use setter that takes in an argument of type Verbosity instead
     */
    @Override
    @Deprecated
    public void setVerbosity(int v)
    {
        // Maps the integer back to its Verbosity element so both setters store the same enum
        // property.
        setVerbosity(SerializableEnum.Utils.getElement(Verbosity.class, v));
    }

    /**
     * @return the setting of Dense Solver option
     */
    @Override
    @StarBeanProperty(display = "Dense Solver Enabled", hidden = true, expert = true,
                      hint = "enable/disable DENSE solver option")
    public boolean getDenseSolverEnabled()
    {
        return getBoolean("DenseSolverEnabled");
    }

    /**
     * @param newValue new setting of Dense Solver option value
     */
    @Override
    public void setDenseSolverEnabled(boolean newValue)
    {
        set("DenseSolverEnabled", newValue);
    }

    /**
     * The setting of electrical substeps
     * @return The setting of electrical substeps
     */
    @StarBeanProperty(display = "Electrical Substeps", hint = "number of Electrical Solver substeps" +
                      " per thermal time step ")
    public int getElectricalSubsteps()
    {
        return getInt("ElectricalSubsteps");
    }

    /**
     * Set the number of electrical sub steps per overall time step. Values below one are
     * replaced by one.
     */
    @Override
    public void setElectricalSubsteps(int i)
    {
        // Zero or negative substep counts are stored as one, so each thermal time step always has
        // at least one electrical substep.
        if (i <= 0)
        {
            i = 1;
        }
        set("ElectricalSubsteps", i);
    }

    /**
     * get the number of allowed groundings for this circuit
     * @return number of allowed groundings for this circuit
     */
    @StarBeanProperty(expert = true, display = "Number of allowed groundings",
                      hint = "Number of allowed groundings in the circuit")
    @StarBeanBounded(min = 1)
    public int getNumberGrounds()
    {
        return getInt("NumberGrounds");
    }

    /**
     * set the number of allowed groundings for this circuit
     * @param i set the number of allowed groundings for this circuit
     */
    public void setNumberGrounds(int i)
    {
        set("NumberGrounds", i);
    }

    @Override
    @StarBeanProperty(display = "Relative Tolerance", hint = "Relative tolerance used for solver convergence")
    public double getRelativeTolerance()
    {
        return getDouble("RelativeTolerance");
    }

    @Override
    public void setRelativeTolerance(double tolerance)
    {
        set("RelativeTolerance", tolerance);
    }

    /**
     * Get all grounded circuitterminals in this circuit as a vector.
     * @return vector of all grounded circuitterminals in this circuit
     */
    @StarBeanProperty(display = "Grounds", hint = "Grounded CircuitElementTerminal in this circuit", readOnly = true,
                      editor = ReadOnlyObjectsEditorSupport.class)
    public Vector<CircuitElementTerminal> getTerminals()
    {
        // Collects grounded terminals across every element; an element without grounded terminals
        // adds nothing, and the result can be empty.
        Vector<CircuitElementTerminal> terminals = new Vector<CircuitElementTerminal>();
        for (CircuitElement element : getElements().getObjects())
        {
            for (CircuitElementTerminal terminal : element.getTerminals())
            {
                if (terminal.getGrounded())
                {
                    terminals.add(terminal);
                }
            }
        }
        return terminals;
    }


    /**
     * Circuits are never empty.
     *
     * @return false
     */
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Get the Circuit Elements and connections of this circuit.
     *
     */
    public Collection<Object> getChildren()
    {
        Vector<Object> objects = new Vector<Object>();
        objects.add(getElements());
        objects.add(getConnections());
        // The mutual inductance manager is listed as a child only when the circuit has enough
        // inductive elements for such connections to exist.
        if (hasInductorCircuitElements())
        {
            objects.add(getMutualInductanceConnections());
        }
        return objects;
    }

    /**
     * Check if the current circuit has enough Inductance based or Compound Load circuit elements
     * for mutual inductance connections.
     * @return true if more than one such element is counted, where inductance elements only count
     * when there are more than one of them; false otherwise.
     */
    public boolean hasInductorCircuitElements()
    {
        int number = 0;
        for (CircuitElement element : getElements().getObjects())
        {
            if (element instanceof OptionIPVLoadCircuitElement && ((OptionIPVLoadCircuitElement) element).getLoadOption()
                    .getSelectedElement() == LoadOption.Type.INDUCTANCE)
            {
                number++;
            }
        }
        // Inductance elements only count when there are at least two of them; a single one is
        // dropped, so one inductance plus one compound load gives 1 and no mutual inductance
        // connections.
        number = number > 1 ? number : 0;
        for (CircuitElement element : getElements().getObjects())
        {
            if (element instanceof OptionIPVLoadCircuitElement && ((OptionIPVLoadCircuitElement) element).getLoadOption()
                    .getSelectedElement() == LoadOption.Type.COMPOUND)
            {
                number++;
            }
        }

        // More than one qualifying element is needed, e.g. two compound loads give 2 and return
        // true, while one inductance and one compound load give 1 and return false.
        return number > 1;
    }

    /**
     * @param val circuit as json
     * @return circuit as json
     */
    public String setJson(String val)
    {
        NeoProperty p = new NeoProperty();
        p.put("Circuit", this);
        p.put("json", val);
        NeoProperty response = execute("SetJson", p);
        // The call is journaled only after the server has executed it, so a failed server call
        // leaves no journal entry.
        NeoJournableArgument[] argsArray = new NeoJournableArgument[]{new NeoStringArg(val)};
        methodToJournal("setJson", argsArray);
        return response.getString("json");
    }

    /**
     * @return circuit as json
     */
    public String getJson()
    {
        NeoProperty args = new NeoProperty();
        args.put("Circuit", this);

        return execute("GetJson", args).getString("json");
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Journal paths for the three managers are built here; any other child falls back to the
        // parent class naming.
        String j = asJournalSymbol() + ".";
        if (child == getElements())
        {
            j += "getElements()";
        }
        else if (child == getConnections())
        {
            j += "getConnections()";
        }
        else if (child == getMutualInductanceConnections())
        {
            j += "getMutualInductanceConnections()";
        }
        else
        {
            j = super.journalChild(child);
        }
        return j;
    }
}
