package star.locale;

import star.locale.annotation.StarField;

/**
 * Stand-in for the host's Localizer: gives the @StarField text of a field of the calling class.
 */
public class Localizer
{
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    /**
     * @param name the name of a field (or enum constant) of the calling class
     * @return the text of its @StarField annotation
     */
    public static String getField(String name)
    {
        try
        {
            return WALKER.getCallerClass().getDeclaredField(name).getAnnotation(StarField.class).value();
        }
        catch (NoSuchFieldException e)
        {
            throw new IllegalArgumentException(name, e);
        }
    }
}
