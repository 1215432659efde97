package star.base.neo;

/**
 * Stand-in for the host's NamedObjectArrayManager: names the entries of an array for its editor.
 */
public interface NamedObjectArrayManager
{
    Renameable getNamedObject(int i);

    int getChildrenCount();

    NamedObjectArrayManager getNamedObjectArrayManager();
}
