package star.coremodule.objectselector;

/**
 * Stand-in for the host's ModelDescriptor: how many objects a selector takes.
 */
public class ModelDescriptor
{
    public enum SelectionType
    {
        Single
    }
}
