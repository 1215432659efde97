package star.common;

/**
 * Stand-in for the host's ScalarPhysicalQuantityInput: a constant or an expression.
 */
public class ScalarPhysicalQuantityInput
{
    private final String _definition;

    public ScalarPhysicalQuantityInput(String definition)
    {
        _definition = definition;
    }

    public String getDefinition()
    {
        return _definition;
    }

    /**
     * @return the value of a constant, or null for an expression
     */
    public Double isConstantValue()
    {
        try
        {
            return Double.valueOf(_definition);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
