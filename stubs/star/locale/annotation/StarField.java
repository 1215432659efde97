package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's StarField annotation: the text of a localized field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StarField
{
    String value();
}
