package star.common;

/**
 * Stand-in for the host's TableProvider: an object that refers to a table.
 */
public interface TableProvider
{
    Table getTable();
}
