/*
 * Mutable record of one upgrade linked to a skill by skillId; the primitive fields default to
 * false and zero until set through the Lombok setters.
 */
package com.fennevo.game.framework.persistence.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SkillUpgrade {

    private Long id;
    private Long skillId;
    private boolean upgraded;
    private int index;

    private float damage;
    private float stanDuration;
    private float poisonDuration;
}
