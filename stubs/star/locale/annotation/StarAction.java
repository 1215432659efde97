package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's StarAction annotation: the display name and hint of an action.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StarAction
{
    String display();

    String hint() default "";
}
