/*
 * Creates a circuit element on the server and has the parent element manager journal it as a
 * createCircuitElement call for the element's class.
 */
package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ClientServerCreator;

/**
 * A creator for a CircuitElement
 */
public class CircuitElementCreator extends ClientServerCreator
{

    public CircuitElementCreator(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public ClientServerObject create()
    {
        // The parent must be a CircuitElementManager; both paths journal through it so the journal
        // entry looks the same.
        CircuitElement element = (CircuitElement) serverCreate();
        ((CircuitElementManager) getParent()).journalCircuitElementCreation(element);
        return element;
    }

    public void journalObjectCreation(Object obj)
    {
        ((CircuitElementManager) getParent()).journalCircuitElementCreation((CircuitElement) obj);
    }
}
