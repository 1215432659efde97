package star.common;

import java.beans.PropertyEditorSupport;

/**
 * Stand-in for the host's TabularDataItemEditor: the property editor of a table column.
 */
public class TabularDataItemEditor extends PropertyEditorSupport
{
}
