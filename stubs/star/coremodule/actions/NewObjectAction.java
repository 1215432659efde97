package star.coremodule.actions;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.nodes.Node;
import org.openide.util.datatransfer.NewType;

import star.locale.annotation.StarAction;

/**
 * Stand-in for the host's NewObjectAction: a submenu of the selected node's New types, each
 * creating its object.
 */
@StarAction(display = "New")
public class NewObjectAction extends SimulationAction
{
    @Override
    public void performAction()
    {
        NewType[] types = newTypes();
        if (types.length == 1)
        {
            create(types[0]);
        }
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
        super.getPopupPresenter();
        JMenu menu = new JMenu(getName());
        for (NewType type : newTypes())
        {
            JMenuItem item = new JMenuItem(type.getName());
            item.addActionListener(e -> create(type));
            menu.add(item);
        }
        return menu;
    }

    private NewType[] newTypes()
    {
        Node node = lookupObject(Node.class);
        return node == null ? new NewType[0] : node.getNewTypes();
    }

    private static void create(NewType type)
    {
        try
        {
            type.create();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
