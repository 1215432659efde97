package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoException;
import star.locale.annotation.StarBean;

/**
 * Stand-in for the host's ClientServerCreatorManager: one creator per creatable class.
 */
@StarBean(display = "Creators")
public class ClientServerCreatorManager<T> extends ClientServerObjectManager<ClientServerCreator>
{
    public ClientServerCreatorManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public ClientServerCreator getCreator(Class<? extends T> type)
    {
        return getObjects().stream().filter(c -> c.getCreatedType() == type).findFirst()
                .orElseThrow(() -> new NeoException("No creator for " + type.getSimpleName()));
    }

    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        return ClientServerCreator.class;
    }
}
