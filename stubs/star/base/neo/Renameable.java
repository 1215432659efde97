package star.base.neo;

/**
 * Stand-in for the host's Renameable: an object shown by its presentation name.
 */
public interface Renameable
{
    String getPresentationName();
}
