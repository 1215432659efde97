/*
 * Load element fed by tabular data. It holds a reference to a table plus the names of its time
 * column and its load column, all stored as plain properties through set and getString. The column
 * properties use a tabular-data editor. The element also acts as a TableProvider, and journal
 * paths for the table child are built here.
 */
package star.circuit;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Table;
import star.common.TableProvider;
import star.common.TabularDataItemEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Table load circuit element
 */
@StarBean(
display = "Table Circuit Element",
hint = "Table load circuit element"
)
public class TableCircuitElement extends OptionIPVLoadCircuitElement implements TableProvider {

  public TableCircuitElement(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(
  display = "Table",
  hint = "Table containing load and time data"
  )
  public Table getTable() {
    return (Table)getClientServerObject("Table");
  }

  public void setTable(Table table) {
    set("Table", table);
  }

  @StarBeanProperty(
  editor = TabularDataItemEditor.class,
  display = "Time Data",
  hint = "Column containing time data"
  )
  public String getTimeColumn() {
    return getString("TimeColumn");
  }

  public void setTimeColumn(String col) {
    set("TimeColumn", col);     
  }

  @StarBeanProperty(
  editor = TabularDataItemEditor.class,
  display = "Load Data",
  hint = "Column containing load data"
  )
  public String getLoadColumn() {
    return getString("LoadColumn");
  }

  public void setLoadColumn(String col) {
    set("LoadColumn", col);     
  }


  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    // Only the table child is given a path here; any other child falls back to the parent's
    // journal path.
    if (child == getTable())
      j += "getTable()";
    else
      j = super.journalChild(child);
    return j;
  }
}
