package com.fennevo.game.framework.objects.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface InjectBitmap.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectBitmap {
    /**
     * Value string.
     *
     * @return the string
     */
    String value() default "";

    /**
     * Type scale type.
     *
     * @return the scale type
     */
    ScaleType type() default ScaleType.SCREEN;
}
