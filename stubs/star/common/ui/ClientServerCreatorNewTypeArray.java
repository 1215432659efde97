package star.common.ui;

import java.util.Collection;

import org.openide.util.datatransfer.NewType;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.ClientServerCreator;
import star.vis.EdtUtils;

/**
 * Stand-in for the host's ClientServerCreatorNewTypeArray: a New type for each creator, which
 * creates its object and selects the new node.
 */
public class ClientServerCreatorNewTypeArray
{
    private final ClientServerObjectNode _node;

    public ClientServerCreatorNewTypeArray(ClientServerObjectNode node)
    {
        _node = node;
    }

    public NewType[] getNewTypes(Collection<? extends ClientServerCreator> creators)
    {
        return creators.stream().map(creator -> new NewType()
        {
            @Override
            public String getName()
            {
                return creator.getPresentationName();
            }

            @Override
            public void create()
            {
                ClientServerObject object = creator.create();
                EdtUtils.invokeLater(() -> _node.getSimulationView().selectNode(_node.getChildrenNodes().getNode(object)));
            }
        }).toArray(NewType[]::new);
    }
}
