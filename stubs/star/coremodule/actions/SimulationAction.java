package star.coremodule.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JMenuItem;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

import star.coremodule.SimulationView;
import star.vis.EdtUtils;
import star.locale.annotation.StarAction;

/**
 * Stand-in for the host's SimulationAction: an action named by its @StarAction that works on the
 * explorer's selection. Each change of the selection, and each showing of its menu item, calls (on
 * the event dispatch thread) setEnabled(true) where every selected node offers the action,
 * setEnabled(false) otherwise.
 */
public abstract class SimulationAction extends CallableSystemAction
{
    @Override
    protected void initialize()
    {
        super.initialize();
        SimulationView.getDefault().getExplorerManager().addPropertyChangeListener(e -> {
            if (ExplorerManager.PROP_SELECTED_NODES.equals(e.getPropertyName()))
            {
                EdtUtils.invokeLater(this::selectionChanged);
            }
        });
        selectionChanged();
    }

    private void selectionChanged()
    {
        Node[] nodes = selectedNodes();
        setEnabled(nodes.length > 0 && Arrays.stream(nodes).allMatch(n -> Arrays.asList(n.getActions(true)).contains(this)));
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
        selectionChanged();
        return super.getPopupPresenter();
    }

    private static Node[] selectedNodes()
    {
        return SimulationView.getDefault().getExplorerManager().getSelectedNodes();
    }

    @Override
    public String getName()
    {
        StarAction action = getClass().getAnnotation(StarAction.class);
        return action != null ? action.display() : getClass().getSimpleName();
    }

    @Override
    public HelpCtx getHelpCtx()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous()
    {
        return false;
    }

    protected <T> T lookupObject(Class<T> type)
    {
        Collection<T> objects = lookupObjects(type);
        return objects.isEmpty() ? null : objects.iterator().next();
    }

    /**
     * @return the selected nodes of the type, and the objects of the selected nodes of the type
     */
    protected <T> Collection<T> lookupObjects(Class<T> type)
    {
        List<T> objects = new ArrayList<>();
        for (Node node : selectedNodes())
        {
            if (type.isInstance(node))
            {
                objects.add(type.cast(node));
            }
            else
            {
                objects.addAll(node.getLookup().lookupAll(type));
            }
        }
        return objects;
    }
}
