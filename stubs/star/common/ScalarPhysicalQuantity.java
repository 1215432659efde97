package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

/**
 * Stand-in for the host's ScalarPhysicalQuantity: a scalar given by its definition.
 */
public class ScalarPhysicalQuantity extends NamedObject
{
    public static final String DEFINITION = "Definition";

    public ScalarPhysicalQuantity(ClientServerObjectKey key)
    {
        super(key);
    }

    public ScalarPhysicalQuantityInput getInput()
    {
        return new ScalarPhysicalQuantityInput(getString(DEFINITION));
    }

    public void setInput(ScalarPhysicalQuantityInput input)
    {
        set(DEFINITION, input.getDefinition());
    }
}
