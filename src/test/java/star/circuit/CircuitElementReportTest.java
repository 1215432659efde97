/*
 * Checks that the current, current derivative and voltage reports print the values the server
 * holds for a scalar element and its terminals. The setup writes those values into the server
 * directly, report makes a report with one chosen object, and print captures what printReport
 * writes to standard output. A report with no element, or a voltage report with no terminal, fails
 * with a UserException whose message is checked.
 */
package star.circuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import star.base.neo.UserException;
import star.base.report.Report;
import star.base.report.ReportManager;
import star.common.Simulation;
import star.coremodule.Start;
import star.coremodule.objectselector.ObjectSelectorInput;

/**
 * The circuit element reports print the solution the server holds.
 */
class CircuitElementReportTest
{
    private Simulation simulation;
    private ScalarCircuitElement element;

    @BeforeEach
    void newCircuitElement()
    {
        simulation = Start.newSimulation();
        element = simulation.get(CircuitManager.class).createCircuit().getElements().createCircuitElement(ScalarCircuitElement.class);
        // Values the reports must print: current 2.5 A, derivative -4.0 A/s, and voltages of 5.0 V
        // at the positive and 1.5 V at the negative terminal.
        simulation.getServer().set(element, "Current", 2.5);
        simulation.getServer().set(element, "CurrentDerivative", -4.0);
        simulation.getServer().set(element.getPositiveTerminal(), "Voltage", 5.0);
        simulation.getServer().set(element.getNegativeTerminal(), "Voltage", 1.5);
    }

    /**
     * Creates the report through the report manager and selects the given object as its circuit
     * element.
     */
    private <T extends CircuitElementReport> T report(Class<T> type, Object selected)
    {
        T report = simulation.get(ReportManager.class).createReport(type);
        ObjectSelectorInput input = report.getCircuitElementInput();
        input.setSelectedInstances(List.of(selected));
        report.setCircuitElementInput(input);
        return report;
    }

    private static String print(Report report)
    {
        // Standard output is swapped for a buffer and restored in finally, even if printing
        // throws; line separators become \n so the expected strings match on every platform.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            report.printReport();
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    void currentReportPrintsTheElementsCurrent()
    {
        // The output is a blank line, a header naming the element, the value with six decimals and
        // its unit, then a blank line.
        assertEquals("\nCircuit Element Current for Scalar Circuit Element 1\nCircuit Element Current: 2.500000 A\n\n",
                print(report(CircuitElementCurrentReport.class, element)));
    }

    @Test
    void currentDerivativeReportPrintsTheElementsCurrentDerivative()
    {
        assertEquals("\nCircuit Element Current Derivative for Scalar Circuit Element 1\n"
                + "Circuit Element Current Derivative : -4.000000 A/s\n\n",
                print(report(CircuitElementCurrentDerivativeReport.class, element)));
    }

    @Test
    void voltageReportPrintsTheTerminalsVoltageOrItsDrop()
    {
        CircuitElementVoltageReport report = report(CircuitElementVoltageReport.class, element);
        ObjectSelectorInput terminal = report.getCircuitElementTerminalInput();
        terminal.setSelectedInstances(List.of(element.getPositiveTerminal()));
        report.setCircuitElementTerminalInput(terminal);
        // Index 2 of the split output holds the value, after the empty first entry and the header.
        assertEquals("+ terminal Voltage: 5.000000 V", print(report).split("\n")[2]);
        report.setVoltageDrop(true);
        // As a drop the value is 5.0 - 1.5 = 3.5 V, the positive terminal's voltage less the
        // negative one's.
        assertEquals("+ terminal Voltage: 3.500000 V", print(report).split("\n")[2]);
    }

    @Test
    void printingWithoutAnElementFails()
    {
        CircuitElementCurrentReport report = report(CircuitElementCurrentReport.class, element);
        ObjectSelectorInput none = report.getCircuitElementInput();
        // An empty selection leaves the report without an element.
        none.setSelectedInstances(List.of());
        report.setCircuitElementInput(none);
        assertEquals("No circuit element selected", assertThrows(UserException.class, report::printReport).getMessage());
    }

    @Test
    void printingAVoltageWithoutATerminalFails()
    {
        CircuitElementVoltageReport report = report(CircuitElementVoltageReport.class, element);
        // The element is chosen, but the terminal input is never set.
        assertEquals("No circuit terminal selected", assertThrows(UserException.class, report::printReport).getMessage());
    }
}
