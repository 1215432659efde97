package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's StarBeanProperty annotation: how a bean property is shown.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StarBeanProperty
{
    String display();

    String hint() default "";

    String link() default "";

    int index() default 0;

    boolean hidden() default false;

    boolean expert() default false;

    boolean readOnly() default false;

    Class<?> editor() default Object.class;
}
