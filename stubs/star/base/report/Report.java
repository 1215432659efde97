package star.base.report;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;
import star.common.Simulation;

/**
 * Stand-in for the host's Report: a report whose value the server's monitor gives, printed by its
 * printer to the program's output.
 */
public abstract class Report extends NamedObject
{
    public Report(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Prints the report, line by line, to the program's output.
     */
    public abstract class ReportPrinter
    {
        public abstract void print();

        protected void println(String line)
        {
            System.out.println(line);
        }

        protected void skip()
        {
            System.out.println();
        }
    }

    protected abstract String getReportTitle();

    protected abstract ReportPrinter getReportPrinter();

    public abstract double getValue();

    public Simulation getSimulation()
    {
        return (Simulation) getObjectRegistry().getRoot();
    }

    public double getReportMonitorValue()
    {
        return monitor().getDouble("Value");
    }

    public String getUnitsString()
    {
        return monitor().getString("Units");
    }

    private NeoProperty monitor()
    {
        NeoProperty args = new NeoProperty();
        args.put("Report", this);
        return execute("GetReportMonitorValue", args);
    }

    public void printReport()
    {
        methodToJournal("printReport");
        getReportPrinter().print();
    }
}
