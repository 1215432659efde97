package star.coremodule;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * Stand-in for the host's StarBeanNode: the base of the simulation tree's nodes.
 */
public class StarBeanNode extends AbstractNode
{
    public StarBeanNode(Children children, Lookup lookup)
    {
        super(children, lookup);
    }

    public boolean autoExpand()
    {
        return false;
    }
}
