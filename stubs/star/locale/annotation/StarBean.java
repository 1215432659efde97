package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's StarBean annotation: the display name and hint of a class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StarBean
{
    String display();

    String hint() default "";
}
