package star.coremodule;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

import star.vis.EdtUtils;

/**
 * Stand-in for the host's simulation view: the explorer, a tree of the simulation's nodes whose
 * selection the actions read. A right click on a node gives its actions.
 */
public class SimulationView extends TopComponent implements ExplorerManager.Provider
{
    private static volatile SimulationView _default;
    private final ExplorerManager _manager = new ExplorerManager();
    private final BeanTreeView _tree = new BeanTreeView();

    private SimulationView()
    {
        setName("Simulation");
        setLayout(new BorderLayout());
        add(_tree, BorderLayout.CENTER);
        ActionMap map = getActionMap();
        map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(_manager));
        map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(_manager));
        map.put("delete", ExplorerUtils.actionDelete(_manager, true));
        associateLookup(ExplorerUtils.createLookup(_manager, map));
    }

    /**
     * @return the view, made on the event dispatch thread
     */
    public static SimulationView getDefault()
    {
        if (_default == null)
        {
            EdtUtils.invoke(() -> {
                if (_default == null)
                {
                    _default = new SimulationView();
                }
            });
        }
        return _default;
    }

    @Override
    public int getPersistenceType()
    {
        return PERSISTENCE_NEVER;
    }

    @Override
    public ExplorerManager getExplorerManager()
    {
        return _manager;
    }

    public void setRoot(Node root)
    {
        _manager.setRootContext(root);
    }

    public void selectNode(Node node)
    {
        try
        {
            _manager.setSelectedNodes(new Node[] {node});
        }
        catch (PropertyVetoException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public void selectAndExpandNode(Node node)
    {
        selectNode(node);
        _tree.expandNode(node);
    }
}
