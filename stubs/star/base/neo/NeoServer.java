package star.base.neo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Vector;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import star.locale.annotation.StarBean;

/**
 * Stand-in for the host program's server, in process. It holds the state of every object (named
 * properties, its parent and its name), creates objects with the children and defaults that the
 * layouts of their classes give, runs the commands of its modules, keeps the journal, and tells its
 * close observers when the simulation closes. Modules add their layouts, commands and set hooks.
 */
public class NeoServer
{
    public static final String PARENT = "Parent";
    public static final String NAME = "PresentationName";
    public static final String OBJECTS = "Objects";

    private final Map<ClientServerObjectKey, Map<String, Object>> _states = new HashMap<>();
    private final Map<ClientServerObjectKey, ClientServerObject> _objects = new LinkedHashMap<>();
    private final Set<ClientServerObjectKey> _removed = new HashSet<>();
    private final Map<Class<?>, List<Consumer<ClientServerObject>>> _layouts = new HashMap<>();
    private final Map<String, Function<NeoProperty, NeoProperty>> _commands = new HashMap<>();
    private final List<BiConsumer<ClientServerObject, String>> _setHooks = new ArrayList<>();
    private final Set<String> _notCopied = new HashSet<>(List.of(PARENT, NAME));
    private final List<String> _journal = new ArrayList<>();
    private final List<Consumer<String>> _journalListeners = new ArrayList<>();
    private final Observable _closing = new Observable()
    {
        @Override
        public void notifyObservers()
        {
            setChanged();
            super.notifyObservers();
        }
    };
    private ClientServerObject _root;
    private int _nextId;

    /**
     * Adds the children and defaults of a new object of the class, after its superclasses'.
     */
    public <T extends ClientServerObject> void addLayout(Class<T> type, Consumer<T> layout)
    {
        _layouts.computeIfAbsent(type, t -> new ArrayList<>()).add(o -> layout.accept(type.cast(o)));
    }

    public void addCommand(String name, Function<NeoProperty, NeoProperty> command)
    {
        _commands.put(name, command);
    }

    /**
     * Adds a hook that runs after each property the server sets.
     */
    public void addSetHook(BiConsumer<ClientServerObject, String> hook)
    {
        _setHooks.add(hook);
    }

    /**
     * Keeps properties that the server derives (or that belong to one session) out of copies.
     */
    public void keepFromCopies(String... properties)
    {
        _notCopied.addAll(List.of(properties));
    }

    /**
     * Creates an object with its layout in the parent's property (appended to a vector there).
     *
     * @param name its name, or null for the class's display name (numbered in a vector)
     */
    public <T extends ClientServerObject> T create(Class<T> type, ClientServerObject parent, String property, String name)
    {
        ClientServerObjectKey key = new ClientServerObjectKey(this, _nextId++);
        Map<String, Object> state = new LinkedHashMap<>();
        state.put(PARENT, parent);
        state.put(NAME, name != null ? name : defaultName(type, parent, property));
        _states.put(key, state);
        T object;
        try
        {
            object = type.getConstructor(ClientServerObjectKey.class).newInstance(key);
        }
        catch (ReflectiveOperationException e)
        {
            throw new NeoException("Cannot create " + type.getName() + ": " + e);
        }
        _objects.put(key, object);
        if (object instanceof ClientServerObjectManager)
        {
            state.put(OBJECTS, new Vector<>());
        }
        applyLayouts(type, object);
        if (parent == null)
        {
            _root = object;
        }
        else if (get(parent, property) instanceof Vector)
        {
            Vector<Object> objects = new Vector<>((Vector<?>) get(parent, property));
            objects.add(object);
            set(parent, property, objects);
        }
        else
        {
            set(parent, property, object);
        }
        return object;
    }

    private String defaultName(Class<?> type, ClientServerObject parent, String property)
    {
        StarBean bean = type.getAnnotation(StarBean.class);
        String display = bean != null ? bean.display() : property != null ? property : type.getSimpleName();
        if (parent == null || !(get(parent, property) instanceof Vector))
        {
            return display;
        }
        for (int n = 1;; n++)
        {
            String candidate = display + " " + n;
            if (((Vector<?>) get(parent, property)).stream().noneMatch(o -> candidate.equals(o.toString())))
            {
                return candidate;
            }
        }
    }

    private void applyLayouts(Class<?> type, ClientServerObject object)
    {
        if (type != null)
        {
            applyLayouts(type.getSuperclass(), object);
            _layouts.getOrDefault(type, List.of()).forEach(layout -> layout.accept(object));
        }
    }

    public ClientServerObject getRoot()
    {
        return _root;
    }

    public ClientServerObject getObject(ClientServerObjectKey key)
    {
        return _objects.get(key);
    }

    public Map<String, Object> getProperties(ClientServerObject object)
    {
        return Collections.unmodifiableMap(_states.get(object.getKey()));
    }

    public Object get(ClientServerObject object, String property)
    {
        return _states.get(object.getKey()).get(property);
    }

    public void put(ClientServerObject object, String property, Object value)
    {
        _states.get(object.getKey()).put(property, value);
    }

    /**
     * Stores a property, fires its change on the client object and runs the set hooks.
     */
    public void set(ClientServerObject object, String property, Object value)
    {
        put(object, property, value);
        object.firePropertyChange(property);
        _setHooks.forEach(hook -> hook.accept(object, property));
    }

    /**
     * Removes an object with its children, and every reference to them from the other objects.
     */
    public void remove(ClientServerObject object)
    {
        _removed.add(object.getKey());
        List<Runnable> changes = new ArrayList<>();
        for (ClientServerObject other : _objects.values())
        {
            if (!isLive(other))
            {
                continue;
            }
            getProperties(other).forEach((property, value) -> {
                if (property.equals(PARENT))
                {
                    return;
                }
                if (value instanceof ClientServerObject && !isLive((ClientServerObject) value))
                {
                    changes.add(() -> set(other, property, null));
                }
                else if (value instanceof Vector && ((Vector<?>) value).stream().anyMatch(v -> !isLive(v)))
                {
                    Vector<Object> kept = new Vector<>((Vector<?>) value);
                    kept.removeIf(v -> !isLive(v));
                    changes.add(() -> set(other, property, kept));
                }
            });
        }
        changes.forEach(Runnable::run);
    }

    private boolean isLive(Object object)
    {
        for (Object o = object; o instanceof ClientServerObject; o = get((ClientServerObject) o, PARENT))
        {
            if (_removed.contains(((ClientServerObject) o).getKey()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the values and references of one object on another, and copies its children into the
     * other's.
     */
    public void copyProperties(ClientServerObject from, ClientServerObject to)
    {
        List<String> children = new ArrayList<>();
        for (Map.Entry<String, Object> property : new ArrayList<>(getProperties(from).entrySet()))
        {
            if (_notCopied.contains(property.getKey()))
            {
                continue;
            }
            if (isChildValue(from, property.getValue()))
            {
                children.add(property.getKey());
            }
            else
            {
                set(to, property.getKey(), property.getValue());
            }
        }
        for (String property : children)
        {
            Object source = get(from, property);
            Object target = get(to, property);
            if (source instanceof Vector && target instanceof Vector
                    && ((Vector<?>) source).size() == ((Vector<?>) target).size())
            {
                for (int i = 0; i < ((Vector<?>) source).size(); i++)
                {
                    copyProperties((ClientServerObject) ((Vector<?>) source).get(i),
                            (ClientServerObject) ((Vector<?>) target).get(i));
                }
            }
            else if (source instanceof ClientServerObject && target instanceof ClientServerObject)
            {
                copyProperties((ClientServerObject) source, (ClientServerObject) target);
            }
        }
    }

    private boolean isChildValue(ClientServerObject parent, Object value)
    {
        if (value instanceof Vector)
        {
            return ((Vector<?>) value).stream().allMatch(v -> isChildValue(parent, v));
        }
        return value instanceof ClientServerObject && get((ClientServerObject) value, PARENT) == parent;
    }

    public NeoProperty execute(String command, NeoProperty args)
    {
        Function<NeoProperty, NeoProperty> c = _commands.get(command);
        if (c == null)
        {
            throw new NeoException("Unknown server command " + command);
        }
        return c.apply(args);
    }

    public void journal(String line)
    {
        _journal.add(line);
        _journalListeners.forEach(listener -> listener.accept(line));
    }

    public List<String> getJournal()
    {
        return Collections.unmodifiableList(_journal);
    }

    public void addJournalListener(Consumer<String> listener)
    {
        _journalListeners.add(listener);
    }

    public void addCloseObserver(Observer observer)
    {
        _closing.addObserver(observer);
    }

    public void close()
    {
        _closing.notifyObservers();
    }
}
