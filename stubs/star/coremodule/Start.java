package star.coremodule;

import java.awt.EventQueue;

import star.base.neo.NeoServer;
import star.base.report.ReportManager;
import star.common.CircuitServer;
import star.common.Simulation;

/**
 * The start, standing in for the host program: it makes a simulation with the circuit module,
 * shows its tree in a window (a right click gives a node's actions) and prints the journal lines
 * as they come.
 */
public class Start
{
    /**
     * Makes a simulation on a new in-process server with the circuit module, as the explorer's root.
     */
    public static Simulation newSimulation()
    {
        NeoServer server = new NeoServer();
        server.addLayout(Simulation.class, s -> server.create(ReportManager.class, s, "ReportManager", null));
        CircuitServer.install(server);
        Simulation simulation = server.create(Simulation.class, null, null, null);
        SimulationView.getDefault().setRoot(simulation.getRootProcessObject().getRootProcessNode());
        simulation.getRootProcessObject().getRootProcessNode().activateIfNotActive();
        return simulation;
    }

    public static void main(String[] args)
    {
        Simulation simulation = newSimulation();
        simulation.getServer().addJournalListener(System.out::println);
        EventQueue.invokeLater(() -> {
            SimulationView view = SimulationView.getDefault();
            view.open();
            view.requestActive();
        });
    }
}
