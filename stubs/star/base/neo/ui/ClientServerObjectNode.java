package star.base.neo.ui;

import java.beans.IntrospectionException;

import org.openide.actions.PropertiesAction;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoServer;
import star.base.neo.NeoSubject;
import star.common.RootObject;
import star.common.SimulationProcessObject;
import star.coremodule.SimulationView;
import star.coremodule.StarBeanNode;

/**
 * Stand-in for the host's ClientServerObjectNode: the tree node of an object, which has the object
 * in its lookup. Its children are the object's getChildren() (a leaf when isEmpty()), and it follows
 * the object's changes. The node of a child is {@code <package>.ui.<SimpleName>Node} of the child's
 * class or of its nearest superclass that has one, unless createNode is overridden.
 */
public class ClientServerObjectNode extends StarBeanNode
{
    final ClientServerObject _object;

    public ClientServerObjectNode(ClientServerObject object) throws IntrospectionException
    {
        super(object.isEmpty() ? Children.LEAF : new ObjectChildren(), Lookups.singleton(object));
        _object = object;
        super.setName(object.getPresentationName());
        object.addPropertyChangeListener(e -> {
            if (NeoServer.NAME.equals(e.getPropertyName()))
            {
                super.setName(getPresentationName());
            }
            refreshChildren();
        });
        object.getChangedObservable().addObserver(new NeoObserver()
        {
            @Override
            public void update(NeoSubject subject, Object arg)
            {
                refreshChildren();
            }
        });
    }

    public String getPresentationName()
    {
        return _object.getPresentationName();
    }

    /**
     * Shows the object's current children.
     */
    public void refreshChildren()
    {
        if (_object.isEmpty())
        {
            if (getChildren() != Children.LEAF)
            {
                setChildren(Children.LEAF);
            }
        }
        else if (getChildren() instanceof ObjectChildren)
        {
            ((ObjectChildren) getChildren()).update();
        }
        else
        {
            setChildren(new ObjectChildren());
        }
    }

    public ObjectChildren getChildrenNodes()
    {
        refreshChildren();
        return getChildren() instanceof ObjectChildren ? (ObjectChildren) getChildren() : new ObjectChildren();
    }

    protected StarBeanNode createNode(Object object) throws IntrospectionException
    {
        for (Class<?> type = object.getClass();; type = type.getSuperclass())
        {
            try
            {
                Class<?> nodeType = Class.forName(type.getPackageName() + ".ui." + type.getSimpleName() + "Node");
                return (StarBeanNode) nodeType.getConstructor(type).newInstance(object);
            }
            catch (ClassNotFoundException | NoSuchMethodException e)
            {
                // no node class for this class: try its superclass
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    public SimulationView getSimulationView()
    {
        return SimulationView.getDefault();
    }

    public RootObject getRootObject()
    {
        return (RootObject) _object.getObjectRegistry().getRoot();
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        return getRootObject().getRootProcessObject();
    }

    /**
     * @return the action that edits the object's properties
     */
    protected SystemAction getEditAction()
    {
        return SystemAction.get(PropertiesAction.class);
    }

    /**
     * The nodes of an object's children.
     */
    public static class ObjectChildren extends Children.Keys<Object>
    {
        @Override
        protected void addNotify()
        {
            update();
        }

        void update()
        {
            if (getNode() != null)
            {
                setKeys(((ClientServerObjectNode) getNode())._object.getChildren());
            }
        }

        @Override
        protected Node[] createNodes(Object key)
        {
            try
            {
                return new Node[] {((ClientServerObjectNode) getNode()).createNode(key)};
            }
            catch (IntrospectionException e)
            {
                throw new IllegalStateException(e);
            }
        }

        /**
         * @return the node of the given child object, or null; getChildrenNodes() has brought the
         * children up to date
         */
        public Node getNode(Object object)
        {
            for (Node node : getNodes())
            {
                if (node instanceof ClientServerObjectNode && ((ClientServerObjectNode) node)._object == object)
                {
                    return node;
                }
            }
            return null;
        }
    }
}
