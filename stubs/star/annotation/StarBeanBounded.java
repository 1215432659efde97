package star.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's StarBeanBounded annotation: the bounds of an int property.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StarBeanBounded
{
    int min() default Integer.MIN_VALUE;

    int max() default Integer.MAX_VALUE;
}
