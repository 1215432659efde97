package star.coremodule.objectselector;

import java.beans.PropertyEditorSupport;

/**
 * Stand-in for the host's ReadOnlyObjectsEditorSupport: the property editor of a read-only list.
 */
public class ReadOnlyObjectsEditorSupport extends PropertyEditorSupport
{
}
