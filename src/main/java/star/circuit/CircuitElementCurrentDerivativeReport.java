/*
 * Reports how fast the current through the selected circuit element changes over time. The value
 * comes from the report monitor, and an inner printer adds it, with its units, to the shared
 * circuit element report layout.
 */
package star.circuit;

import java.util.Locale;

import star.base.neo.ClientServerObjectKey;
import star.base.report.Report;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display = "Circuit Element Current Derivative",
          hint = "Circuit element current time derivative report")
public class CircuitElementCurrentDerivativeReport extends CircuitElementReport
{
    @StarField("Circuit Element Current Derivative : %1$f %2$s")
    private static final String VALUE_FMT = Localizer.getField("VALUE_FMT");

    /**
     * Supplies the line specific to this report, which the base printer prints after the title.
     */
    private class CurrentDerivativeReportPrinter extends CircuitElementReportPrinter
    {
        @Override
        public void reportSpecificInfo()
        {
            // Locale.US keeps a period as the decimal mark, and %1$f prints six decimals; for
            // example, 0.25 with units "A/s" prints "Circuit Element Current Derivative : 0.250000
            // A/s".
            println(String.format(Locale.US, VALUE_FMT, CircuitElementCurrentDerivativeReport.this.getValue(),
                    getUnitsString()));
        }
    }

    public CircuitElementCurrentDerivativeReport(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarField("Circuit Element Current Derivative")
    private static final String REPORT_TITLE = Localizer.getField("REPORT_TITLE");

    @Override
    protected String getReportTitle()
    {
        return REPORT_TITLE;
    }

    @Override
    protected Report.ReportPrinter getReportPrinter()
    {
        return new CurrentDerivativeReportPrinter();
    }

    /**
     * Returns the value most recently held by the report monitor.
     */
    public double getValue()
    {
        return getReportMonitorValue();
    }


}
