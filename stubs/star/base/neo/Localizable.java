package star.base.neo;

/**
 * Stand-in for the host's Localizable: an object with a presentation name.
 */
public interface Localizable
{
    String getPresentationName();
}
