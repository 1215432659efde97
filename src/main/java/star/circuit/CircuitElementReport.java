package star.circuit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.base.report.Report;
import star.common.FilterModel;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Circuit Element Report", hint = "Base circuit element report")
public abstract class CircuitElementReport extends Report
{
    @StarField("%1$s for %2$s")
    private static final String TITLE_FOR_OBJECT_FMT = Localizer.getField("TITLE_FOR_OBJECT_FMT");
    @StarField("No circuit element selected")
    private static final String NO_CIRCUIT_ELEMENT_SELECTED = Localizer.getField("NO_CIRCUIT_ELEMENT_SELECTED");

    /**
     * The ReportPrinter for CircuitElementReport objects.
     * All derived Report classes have to implement this class and the corresponding report-specific
     * methods.
     * See star.circuit.CircuitElementCurrentReport for an example.
     *
     */
    protected abstract class CircuitElementReportPrinter extends ReportPrinter
    {
        protected CircuitElementReportPrinter()
        {
            // The outer instance has to be named explicitly because ReportPrinter is an inner
            // class of Report.
            CircuitElementReport.this.super();
        }

        /**
         * Print the report information particular to each derived class.
         */
        protected abstract void reportSpecificInfo();

        /**
         * Print the report; fails when no circuit element is selected.
         */
        public void print()
        {
            // Printing without a selected circuit element throws a UserException instead of
            // writing a partial report.
            if (getCircuitElement() != null)
            {
                skip();
                println(String.format(TITLE_FOR_OBJECT_FMT, getReportTitle(),
                        getCircuitElement().getPresentationName()));
                reportSpecificInfo();
                skip();
            }
            else
            {
                throw new UserException(NO_CIRCUIT_ELEMENT_SELECTED);
            }
        }

    }

    public CircuitElementReport(ClientServerObjectKey key)
    {
        super(key);
    }

    protected abstract Report.ReportPrinter getReportPrinter();


    /**
     * Gets the reference CircuitElement.
     *
     * @return the reference CircuitElement.
     */
    public CircuitElement getCircuitElement()
    {
        return (CircuitElement) getClientServerObject("CircuitElement");
    }

    /**
     * Gets the circuit element input.
     *
     * @return the CircuitElement input.
     */
    @StarBeanProperty(index = 1, display = "Circuit Element", hint = "Circuit Element for which the report is collecting data")
    public ObjectSelectorInput getCircuitElementInput()
    {
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(getSimulation(), FilterModel.CircuitElementFilterModel)
                .selected(getCircuitElement())
                .selectionType(ModelDescriptor.SelectionType.Single)
                .build();
        return new ObjectSelectorInput(descriptor);
    }

    /**
     * Sets the reference circuit element input.
     *
     * @param v input circuit element
     */
    public void setCircuitElementInput(ObjectSelectorInput v)
    {
        CircuitElement element = null;
        Collection<CircuitElement> elements = v.getSelectedInstances();
        // An empty selection clears the element by setting it to null; with several selected, only
        // the first in iteration order is used.
        if (!elements.isEmpty())
        {
            element = (CircuitElement) elements.toArray()[0];
        }

        setCircuitElement(element);
    }

    /**
     * Sets the CircuitElement for this report.
     *
     * @param v the CircuitElement for this report.
     */
    public void setCircuitElement(CircuitElement v)
    {
        set("CircuitElement", v);
    }

    /**
     * Gets the reference CircuitTerminal.
     *
     * @return the reference CircuitTerminal.
     */
    public CircuitElementTerminal getCircuitElementTerminal()
    {
        return (CircuitElementTerminal) getClientServerObject("CircuitElementTerminal");
    }

    /**
     * Gets the circuit element terminal input.
     *
     * @return the CircuitElementTerminal input.
     */
    @StarBeanProperty(expert = true, index = 3, display = "Terminals", hint = "Circuit element terminal")
    public ObjectSelectorInput getCircuitElementTerminalInput()
    {
        List<String> context = new ArrayList<>();
        // The report key is passed as context so the terminal filter can limit the choices to this
        // report's data.
        context.add(getObjectKeyAsString());

        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(getSimulation(), FilterModel.CircuitElementReportTerminalFilterModel)
                .selected(getCircuitElementTerminal())
                .context(context)
                .selectionType(ModelDescriptor.SelectionType.Single)
                .build();
        return new ObjectSelectorInput(descriptor);
    }

    /**
     * Sets the reference circuit element terminal input.
     *
     * @param v input terminal
     */
    public void setCircuitElementTerminalInput(ObjectSelectorInput v)
    {
        CircuitElementTerminal terminal = null;
        Collection<CircuitElementTerminal> terminals = v.getSelectedInstances();
        // An empty selection clears the terminal by setting it to null; with several selected,
        // only the first is used.
        if (!terminals.isEmpty())
        {
            terminal = (CircuitElementTerminal) terminals.toArray()[0];
        }

        setCircuitElementTerminal(terminal);
    }

    /**
     * Sets the CircuitTerminal for this report.
     *
     * @param v the CircuitTerminal for this report.
     */
    public void setCircuitElementTerminal(CircuitElementTerminal v)
    {
        set("CircuitElementTerminal", v);
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = asJournalSymbol() + ".";
        if (child == getCircuitElement())
        {
            j += "getCircuitElement()";
        }
        else if (child == getCircuitElementTerminal())
        {
            j += "getCircuitElementTerminal()";
        }
        else
        {
            j = super.journalChild(child);
        }
        return j;
    }

}
