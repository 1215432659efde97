package star.common;

/**
 * Stand-in for the host's FilterModel: names the filters of the object selectors.
 */
public enum FilterModel
{
    CircuitElementFilterModel,
    CircuitElementReportTerminalFilterModel,
    MutualInductanceCircuitElementFilterModel
}
