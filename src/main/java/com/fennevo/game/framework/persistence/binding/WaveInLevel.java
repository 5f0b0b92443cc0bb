/*
 * Holds one level and a set of its waves, with no accessors.
 */
package com.fennevo.game.framework.persistence.binding;

import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.Wave;

import java.util.Set;

public class WaveInLevel {
    Level level;
    private Set<Wave> waves;
}
