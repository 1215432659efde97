/*
 * Reports the current through the selected circuit element. The value comes from the report
 * monitor, and an inner printer adds it, with its units, to the shared circuit element report
 * layout.
 */
package star.circuit;

import java.util.Locale;

import star.base.neo.ClientServerObjectKey;
import star.base.report.Report;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display = "Circuit Element Current", hint = "Circuit Element Current Report")
public class CircuitElementCurrentReport extends CircuitElementReport
{
    @StarField("Circuit Element Current: %1$f %2$s")
    private static final String VALUE_FMT = Localizer.getField("VALUE_FMT");


    private class CurrentReportPrinter extends CircuitElementReportPrinter
    {
        @Override
        public void reportSpecificInfo()
        {
            // Formatted with Locale.US and six decimals; for example, 2.5 with units "A" prints
            // "Circuit Element Current: 2.500000 A".
            println(String.format(Locale.US, VALUE_FMT, CircuitElementCurrentReport.this.getValue(),
                    getUnitsString()));
        }
    }

    public CircuitElementCurrentReport(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarField("Circuit Element Current")
    private static final String REPORT_TITLE = Localizer.getField("REPORT_TITLE");

    @Override
    protected String getReportTitle()
    {
        return REPORT_TITLE;
    }

    @Override
    protected Report.ReportPrinter getReportPrinter()
    {
        return new CurrentReportPrinter();
    }

    /**
     * Returns the value held by the report monitor, the same value the printer shows.
     */
    public double getValue()
    {
        return getReportMonitorValue();
    }
}
