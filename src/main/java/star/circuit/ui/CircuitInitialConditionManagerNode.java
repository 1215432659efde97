/*
 * Tree node for a circuit's initial conditions that gives InitialCurrent children their own node
 * type.
 */
package star.circuit.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.circuit.CircuitInitialConditionManager;
import star.circuit.InitialCurrent;
import star.coremodule.StarBeanNode;

/**
 * Bean node for InitialConditionManager objects
 *
 */
public class CircuitInitialConditionManagerNode extends ClientServerObjectManagerNode
{
    public CircuitInitialConditionManagerNode(CircuitInitialConditionManager init)
            throws IntrospectionException
    {
        super(init);
    }

    /**
     * InitialCurrent objects get an InitialCurrentNode; any other object falls back to the
     * superclass node.
     */
    protected StarBeanNode createNode(Object obj) throws IntrospectionException
    {
        if (obj instanceof InitialCurrent)
        {
            return new InitialCurrentNode((InitialCurrent)obj);
        }
        return super.createNode(obj);
    }
}
