package star.base.neo.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.openide.actions.PropertiesAction;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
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
import star.locale.annotation.StarBeanProperty;

/**
 * Stand-in for the host's ClientServerObjectNode: the tree node of an object, which has the object
 * in its lookup. Its children are the object's getChildren() (a leaf when isEmpty()), and it follows
 * the object's changes. The node of a child is {@code <package>.ui.<SimpleName>Node} of the child's
 * class or of its nearest superclass that has one, unless createNode is overridden. Its sheet shows
 * the object's getters that carry StarBeanProperty, not hidden, by index and then by name.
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
            firePropertyChange(null, null, null);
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

    /**
     * The setter of getX is setX, or else the shortest set method that setX starts with.
     */
    @Override
    protected Sheet createSheet()
    {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = sheet.get(Sheet.PROPERTIES);
        Method[] methods = _object.getClass().getMethods();
        Arrays.stream(methods).filter(m -> m.isAnnotationPresent(StarBeanProperty.class) && !m.isBridge()
                && !m.getAnnotation(StarBeanProperty.class).hidden())
                .sorted(Comparator.comparing((Method m) -> m.getAnnotation(StarBeanProperty.class).index())
                        .thenComparing(Method::getName))
                .forEach(getter -> {
                    StarBeanProperty annotation = getter.getAnnotation(StarBeanProperty.class);
                    String setterName = "set" + getter.getName().substring(3);
                    Method setter = annotation.readOnly() ? null : Arrays.stream(methods)
                            .filter(m -> m.getName().startsWith("set") && setterName.startsWith(m.getName())
                                    && Arrays.equals(m.getParameterTypes(), new Class<?>[] {getter.getReturnType()}))
                            .min(Comparator.comparing(m -> m.getName().equals(setterName) ? 0 : m.getName().length()))
                            .orElse(null);
                    PropertySupport.Reflection<?> property = new PropertySupport.Reflection<>(_object,
                            getter.getReturnType(), getter, setter);
                    property.setName(getter.getName().substring(3));
                    property.setDisplayName(annotation.display());
                    property.setShortDescription(annotation.hint());
                    property.setExpert(annotation.expert());
                    if (annotation.editor() != Object.class)
                    {
                        property.setPropertyEditorClass(annotation.editor().asSubclass(PropertyEditor.class));
                    }
                    set.put(property);
                });
        return sheet;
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

    protected SystemAction getEditAction()
    {
        return SystemAction.get(PropertiesAction.class);
    }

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
