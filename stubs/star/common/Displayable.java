package star.common;

import java.util.Collection;

import star.base.neo.NamedObject;

/**
 * Stand-in for the host's Displayable: a node whose objects a display can show.
 */
public interface Displayable
{
    Collection<NamedObject> getObjectsToDisplay();
}
