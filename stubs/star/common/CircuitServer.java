package star.common;

import java.util.EnumSet;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoProperty;
import star.base.neo.NeoServer;
import star.base.report.Report;
import star.circuit.Circuit;
import star.circuit.CircuitConnection;
import star.circuit.CircuitConnectionManager;
import star.circuit.CircuitElement;
import star.circuit.CircuitElementCreator;
import star.circuit.CircuitElementCurrentDerivativeReport;
import star.circuit.CircuitElementManager;
import star.circuit.CircuitElementReport;
import star.circuit.CircuitElementTerminal;
import star.circuit.CircuitElementTerminalGroup;
import star.circuit.CircuitElementVoltageReport;
import star.circuit.CircuitInitialConditionManager;
import star.circuit.CircuitManager;
import star.circuit.CircuitModel;
import star.circuit.CircuitToolSolver;
import star.circuit.DiodeCircuitElement;
import star.circuit.InductanceArrayProfile;
import star.circuit.InitialCurrent;
import star.circuit.InitialVoltage;
import star.circuit.JointCircuitElement;
import star.circuit.LoadOption;
import star.circuit.MulticontactCircuitElement;
import star.circuit.MutualInductanceConnection;
import star.circuit.MutualInductanceConnectionCompound;
import star.circuit.MutualInductanceConnectionManager;
import star.circuit.NegativeTerminal;
import star.circuit.OptionIPVLoadCircuitElement;
import star.circuit.PositiveTerminal;
import star.circuit.ResistanceArrayProfile;
import star.circuit.ScalarCircuitElement;
import star.circuit.TableCircuitElement;
import star.locale.annotation.StarBean;

import static star.base.neo.NeoServer.OBJECTS;

/**
 * Stand-in for the circuit module's part of the host's server: the layouts (children and
 * defaults) of the circuit classes, the commands that the module runs, the monitors of its reports,
 * and the terminals' Connection kept in step with the connections' terminal groups. The host's
 * solver is not rebuilt: the solved Current, CurrentDerivative (elements) and Voltage (terminals)
 * are server properties that a run or a test sets.
 */
public class CircuitServer
{
    private final NeoServer _server;

    private CircuitServer(NeoServer server)
    {
        _server = server;
    }

    public static void install(NeoServer server)
    {
        new CircuitServer(server).install();
    }

    private void install()
    {
        _server.keepFromCopies("Locked", "Connection", "Current", "CurrentDerivative", "Voltage");
        _server.addLayout(Simulation.class, s -> {
            creator(create(CircuitManager.class, s, "CircuitManager"), ClientServerCreator.class, Circuit.class);
            create(CircuitModel.class, s, "CircuitModel");
            create(CircuitToolSolver.class, s, "CircuitToolSolver");
        });
        _server.addLayout(Circuit.class, c -> {
            create(CircuitElementManager.class, c, "CircuitElements");
            create(CircuitConnectionManager.class, c, "Connections");
            create(MutualInductanceConnectionManager.class, c, "MutualInductanceConnections");
            put(c, "Locked", false, "Verbosity", Verbosity.NONE, "DenseSolverEnabled", false,
                    "ElectricalSubsteps", 1, "NumberGrounds", 1, "RelativeTolerance", 1.0e-6);
        });
        _server.addLayout(CircuitElementManager.class, m -> {
            put(m, "ShowJoints", false);
            for (Class<?> type : new Class<?>[] {DiodeCircuitElement.class, JointCircuitElement.class,
                MulticontactCircuitElement.class, ScalarCircuitElement.class, TableCircuitElement.class})
            {
                creator(m, CircuitElementCreator.class, type);
            }
        });
        _server.addLayout(ScalarPhysicalQuantity.class, q -> put(q, ScalarPhysicalQuantity.DEFINITION, "0.0"));
        _server.addLayout(CircuitElementTerminal.class, t -> put(t, "Grounded", false, "Connection", null, "Voltage", 0.0));
        _server.addLayout(CircuitElement.class, e -> {
            put(e, "Terminals", new Vector<>(), "Current", 0.0, "CurrentDerivative", 0.0);
            _server.create(NegativeTerminal.class, e, "Terminals", "- terminal");
            create(CircuitInitialConditionManager.class, e, "CircuitInitialConditionManager");
            if (!(e instanceof MulticontactCircuitElement))
            {
                setContacts(e, 1);
            }
        });
        _server.addLayout(OptionIPVLoadCircuitElement.class, e -> {
            put(create(LoadOption.class, e, "LoadOption"), FlexibleEnumeratedOption.ELEMENTS,
                    new Vector<>(EnumSet.allOf(LoadOption.Type.class)), FlexibleEnumeratedOption.SELECTED,
                    LoadOption.Type.RESISTANCE);
            create(InitialVoltage.class, e.getCircuitInitialConditionManager(), OBJECTS);
        });
        _server.addLayout(ScalarCircuitElement.class, e -> define(create(ScalarPhysicalQuantity.class, e, "ScalarLoad"), "1.0"));
        _server.addLayout(TableCircuitElement.class, e -> {
            put(e.getLoadOption(), FlexibleEnumeratedOption.ELEMENTS,
                    new Vector<>(EnumSet.complementOf(EnumSet.of(LoadOption.Type.POWER))));
            put(e, "Table", null, "TimeColumn", "", "LoadColumn", "");
        });
        _server.addLayout(DiodeCircuitElement.class, e -> {
            define(create(ScalarPhysicalQuantity.class, e, "ForwardVoltage"), "0.7");
            define(create(ScalarPhysicalQuantity.class, e, "OnResistance"), "0.001");
            define(create(ScalarPhysicalQuantity.class, e, "OffConductance"), "1.0E-6");
        });
        _server.addLayout(MulticontactCircuitElement.class, e -> {
            create(ResistanceArrayProfile.class, e, "ResistanceArrayProfile");
            create(InductanceArrayProfile.class, e, "InductanceArrayProfile");
            _server.set(e, "Contact", 2);
        });
        _server.addLayout(CircuitConnection.class, c -> create(CircuitElementTerminalGroup.class, c, "Terminals"));
        _server.addLayout(MutualInductanceConnection.class, c -> {
            put(c, "CircuitElement1", null, "CircuitElement2", null);
            create(ScalarPhysicalQuantity.class, c, "MutualInductance");
        });
        _server.addLayout(MutualInductanceConnectionCompound.class, c -> create(ScalarPhysicalQuantity.class, c, "PeriodicityFactor"));
        _server.addLayout(CircuitElementReport.class, r -> put(r, "CircuitElement", null, "CircuitElementTerminal", null));
        _server.addLayout(CircuitElementVoltageReport.class, r -> put(r, "VoltageDrop", false));
        _server.addSetHook(this::afterSet);
        _server.addCommand("CreateCircuit", a -> answer("Circuit", create(Circuit.class, object(a, "CircuitManager"), OBJECTS)));
        _server.addCommand("ClearCircuitElements", a -> {
            ((CircuitElementManager) object(a, "CircuitElementManager")).getObjects().forEach(_server::remove);
            return new NeoProperty();
        });
        _server.addCommand("CreateCircuitConnection", a -> {
            CircuitConnection c = create(CircuitConnection.class, object(a, "CircuitConnectionManager"), OBJECTS);
            _server.set(c.getTerminals(), OBJECTS, a.getObjects("Terminals", _server));
            return answer("CircuitConnection", c);
        });
        _server.addCommand("CreateMutualInductanceConnection", a -> createMutualInductance(a, MutualInductanceConnection.class));
        _server.addCommand("CreateMutualInductanceCompoundConnection",
                a -> createMutualInductance(a, MutualInductanceConnectionCompound.class));
        _server.addCommand("GetJson", a -> answer("json", json((Circuit) object(a, "Circuit"))));
        _server.addCommand("SetJson", a -> answer("json", setJson((Circuit) object(a, "Circuit"), a.getString("json"))));
        _server.addCommand("GetReportMonitorValue", a -> monitor((Report) object(a, "Report")));
    }

    private <T extends ClientServerObject> T create(Class<T> type, ClientServerObject parent, String property)
    {
        return _server.create(type, parent, property, null);
    }

    private void creator(ClientServerObject manager, Class<? extends ClientServerCreator> creatorType, Class<?> type)
    {
        if (_server.get(manager, "CreatorManager") == null)
        {
            create(ClientServerCreatorManager.class, manager, "CreatorManager");
        }
        ClientServerObject creatorManager = (ClientServerObject) _server.get(manager, "CreatorManager");
        put(_server.create(creatorType, creatorManager, OBJECTS, type.getAnnotation(StarBean.class).display()),
                ClientServerCreator.TYPE, type);
    }

    private void put(ClientServerObject object, Object... namesAndValues)
    {
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            _server.put(object, (String) namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    private void define(ScalarPhysicalQuantity quantity, String definition)
    {
        put(quantity, ScalarPhysicalQuantity.DEFINITION, definition);
    }

    private ClientServerObject object(NeoProperty args, String name)
    {
        return args.getObject(name, _server);
    }

    private static NeoProperty answer(String name, Object value)
    {
        NeoProperty answer = new NeoProperty();
        answer.put(name, value);
        return answer;
    }

    /**
     * Gives the element n positive terminals with their initial currents, and profiles to match.
     */
    private void setContacts(CircuitElement element, int n)
    {
        boolean multicontact = element instanceof MulticontactCircuitElement;
        for (int i = element.getTerminals().size() - 1; i < n; i++)
        {
            _server.create(PositiveTerminal.class, element, "Terminals", "+ terminal" + (multicontact ? " " + (i + 1) : ""));
            put(create(InitialCurrent.class, element.getCircuitInitialConditionManager(), OBJECTS), "Number", i);
        }
        for (int i = element.getTerminals().size() - 2; i >= n; i--)
        {
            int index = i;
            _server.remove(element.getPositiveTerminal(index));
            element.getCircuitInitialConditionManager().getObjects().stream()
                    .filter(c -> c instanceof InitialCurrent && ((InitialCurrent) c).getIndex() == index)
                    .forEach(_server::remove);
        }
        if (multicontact)
        {
            Vector<Double> values = new Vector<>();
            values.setSize(n * (n + 1) / 2);
            values.replaceAll(v -> 0.0);
            _server.set(((MulticontactCircuitElement) element).getResistanceProfile(), "Values", values);
            _server.set(((MulticontactCircuitElement) element).getInductanceProfile(), "Values", new Vector<>(values));
        }
    }

    private void afterSet(ClientServerObject object, String property)
    {
        if (object instanceof MulticontactCircuitElement && property.equals("Contact"))
        {
            setContacts((CircuitElement) object, ((MulticontactCircuitElement) object).getContact());
        }
        else if (object instanceof CircuitElementTerminalGroup && property.equals(OBJECTS))
        {
            connect(((CircuitConnection) object.getParent()).getCircuitConnectionManager().getCircuit());
        }
    }

    private void connect(Circuit circuit)
    {
        for (CircuitElement element : circuit.getElements().getObjects())
        {
            for (CircuitElementTerminal terminal : element.getTerminals())
            {
                CircuitConnection connection = circuit.getConnections().getObjects().stream()
                        .filter(c -> c.getTerminals().getObjects().contains(terminal)).findFirst().orElse(null);
                if (terminal.getConnection() != connection)
                {
                    _server.set(terminal, "Connection", connection);
                }
            }
        }
    }

    private NeoProperty createMutualInductance(NeoProperty args, Class<? extends MutualInductanceConnection> type)
    {
        MutualInductanceConnection c = create(type, object(args, "MutualInductanceConnectionManager"), OBJECTS);
        Vector<ClientServerObject> elements = args.getObjects("CircuitElements", _server);
        for (int i = 0; i < Math.min(2, elements.size()); i++)
        {
            _server.set(c, "CircuitElement" + (i + 1), elements.get(i));
        }
        return answer(type.getSimpleName(), c);
    }

    /**
     * @return the circuit's elements (name, class) and connections (name, terminals as element name
     * and terminal index)
     */
    private String json(Circuit circuit)
    {
        JSONArray elements = new JSONArray();
        for (CircuitElement element : circuit.getElements().getObjects())
        {
            elements.put(new JSONObject().put("name", element.getPresentationName()).put("class", element.getClass().getSimpleName()));
        }
        JSONArray connections = new JSONArray();
        for (CircuitConnection connection : circuit.getConnections().getObjects())
        {
            JSONArray terminals = new JSONArray();
            for (CircuitElementTerminal terminal : connection.getTerminals().getObjects())
            {
                terminals.put(new JSONObject().put("element", terminal.getCircuitElement().getPresentationName())
                        .put("terminal", terminal.getCircuitElement().getTerminals().indexOf(terminal)));
            }
            connections.put(new JSONObject().put("name", connection.getPresentationName()).put("terminals", terminals));
        }
        return new JSONObject().put("elements", elements).put("connections", connections).toString();
    }

    /**
     * Makes the circuit's elements and connections those of the JSON.
     *
     * @return the circuit's new JSON
     */
    private String setJson(Circuit circuit, String text)
    {
        JSONObject json = new JSONObject(text);
        CircuitElementManager manager = circuit.getElements();
        JSONArray elements = json.getJSONArray("elements");
        for (CircuitElement element : manager.getObjects())
        {
            boolean kept = false;
            for (int i = 0; i < elements.length(); i++)
            {
                kept |= elements.getJSONObject(i).getString("name").equals(element.getPresentationName())
                        && elements.getJSONObject(i).getString("class").equals(element.getClass().getSimpleName());
            }
            if (!kept)
            {
                _server.remove(element);
            }
        }
        for (int i = 0; i < elements.length(); i++)
        {
            String name = elements.getJSONObject(i).getString("name");
            if (manager.getCircuitElement(name) == null)
            {
                try
                {
                    Class<?> type = Class.forName(CircuitElement.class.getPackageName() + "." + elements.getJSONObject(i).getString("class"));
                    _server.create(type.asSubclass(CircuitElement.class), manager, OBJECTS, name);
                }
                catch (ClassNotFoundException e)
                {
                    throw new IllegalArgumentException("No circuit element class " + e.getMessage());
                }
            }
        }
        circuit.getConnections().getObjects().forEach(_server::remove);
        JSONArray connections = json.getJSONArray("connections");
        for (int i = 0; i < connections.length(); i++)
        {
            JSONArray terminals = connections.getJSONObject(i).getJSONArray("terminals");
            Vector<CircuitElementTerminal> group = new Vector<>();
            for (int j = 0; j < terminals.length(); j++)
            {
                group.add(manager.getCircuitElement(terminals.getJSONObject(j).getString("element")).getTerminals()
                        .get(terminals.getJSONObject(j).getInt("terminal")));
            }
            CircuitConnection c = _server.create(CircuitConnection.class, circuit.getConnections(), OBJECTS,
                    connections.getJSONObject(i).getString("name"));
            _server.set(c.getTerminals(), OBJECTS, group);
        }
        return json(circuit);
    }

    private NeoProperty monitor(Report report)
    {
        CircuitElementReport r = (CircuitElementReport) report;
        NeoProperty answer = new NeoProperty();
        if (r instanceof CircuitElementVoltageReport)
        {
            double drop = ((CircuitElementVoltageReport) r).getVoltageDrop()
                    ? solution(r.getCircuitElement().getNegativeTerminal(), "Voltage") : 0.0;
            answer.put("Value", solution(r.getCircuitElementTerminal(), "Voltage") - drop);
            answer.put("Units", "V");
        }
        else if (r instanceof CircuitElementCurrentDerivativeReport)
        {
            answer.put("Value", solution(r.getCircuitElement(), "CurrentDerivative"));
            answer.put("Units", "A/s");
        }
        else
        {
            answer.put("Value", solution(r.getCircuitElement(), "Current"));
            answer.put("Units", "A");
        }
        return answer;
    }

    private double solution(ClientServerObject object, String property)
    {
        return object == null ? 0.0 : (Double) _server.get(object, property);
    }
}
