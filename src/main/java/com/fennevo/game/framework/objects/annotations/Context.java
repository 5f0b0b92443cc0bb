package com.fennevo.game.framework.objects.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface Context.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Context {
}
