package star.circuit;

import java.util.Locale;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.base.report.Report;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Circuit element voltage report.
 */
@StarBean(display = "Circuit Element Voltage",
          hint = "Circuit Element Voltage Report")
public class CircuitElementVoltageReport
    extends CircuitElementReport {

  /**
   * Format for the circuit element voltage.
   */
  @StarField("%1$s Voltage: %2$f %3$s")
  private static final String VALUE_FMT = Localizer
      .getField("VALUE_FMT");

  /**
   * Circuit terminal not selected.
   */
  @StarField("No circuit terminal selected")
  private static final String NO_CIRCUIT_TERMINAL_SELECTED =
      Localizer.getField("NO_CIRCUIT_TERMINAL_SELECTED");

  /**
   * Voltage report printer.
   */
  private class VoltageReportPrinter
      extends CircuitElementReportPrinter {

    /**
     * Report specific information about the element.
     */
    @Override
    public void reportSpecificInfo() {
      // The terminal is read twice, once for the test and once for the text, so both reads must
      // see the same selection.
      if (CircuitElementVoltageReport.this.getCircuitElementTerminal() != null) {
        // Locale.US keeps the decimal point fixed in the printed value, whatever the user's
        // locale, so report text stays comparable across machines.
        println(String.format(Locale.US,
                              VALUE_FMT,
                              CircuitElementVoltageReport.this.getCircuitElementTerminal(),
                              CircuitElementVoltageReport.this.getValue(),
                              getUnitsString()));
      } else {
        // A report with no terminal cannot print a voltage, so printing fails with a user-facing
        // message instead of showing "null Voltage".
        throw new UserException(NO_CIRCUIT_TERMINAL_SELECTED);
      }
    }
  }

  /**
   * Constructor
   *
   * @param key Key which contains all the member data.
   */
  public CircuitElementVoltageReport(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Title of the report
   */
  @StarField("Circuit Element Voltage")
  private static final String REPORT_TITLE = Localizer.getField("REPORT_TITLE");


  /**
   * Get the report title.
   *
   * @return Title of the report
   */
  @Override
  protected String getReportTitle() {
    return REPORT_TITLE;
  }

  /**
   * Get the report printer for this type.
   *
   * @return Report printer for this report, does the actual printing of info.
   */
  @Override
  protected Report.ReportPrinter getReportPrinter() {
    // A new printer per call, bound to this report through the inner-class reference.
    return new VoltageReportPrinter();
  }

  /**
   * Get the value of the circuit element voltage.
   *
   * @return the value of the circuit element voltage.
   */
  @Override
  public double getValue() {
    // The voltage comes from the report monitor, so it is whatever value the monitor last held,
    // not a fresh computation.
    return getReportMonitorValue();
  }

  /**
   *  Method that enable calculation of voltage drop between two terminals.
   *
   * @param voltageDrop true, to calculate the voltage drop.
   */
  public void setVoltageDrop(boolean voltageDrop) {
    set("VoltageDrop", voltageDrop);
  }

  /**
   *  Method that return set boolean to calculate voltage drop for this report.
   *
   * @return true, if the voltage drop is calculated.
   */
  @StarBeanProperty(
          index = 4,
          display = "Voltage Drop",
          hint = "Calculate voltage drop respect to other terminal",
          expert = true)
  public boolean getVoltageDrop() {
    // Only a flag; the drop itself is computed elsewhere from this setting.
    return getBoolean("VoltageDrop");
  }
}
