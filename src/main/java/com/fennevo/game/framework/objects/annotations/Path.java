package com.fennevo.game.framework.objects.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface Path.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    /**
     * Value string.
     *
     * @return the string
     */
    String value() default "Picture/";
}
