/*
 * Holds nullable integer settings for a mob, grouped under walk, attack, stand and dead, with
 * Lombok generating a getter and setter for each field.
 */
package com.fennevo.game.framework.persistence.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MobConfig {

    /**
     * Every field is a boxed Integer that stays null until set, so callers that unbox a value must
     * handle the unset case.
     */
    private Integer offset;

    private Integer walkVerticalCont;
    private Integer walkHorizontalCount;

    private Integer attackVerticalCont;
    private Integer attackHorizontalCount;
    @Deprecated
    private Integer attackHorizontalOffset;
    private Integer attackDamageFrame;

    private Integer standVerticalCont;
    private Integer standHorizontalCount;

    private Integer deadVerticalCont;
    private Integer deadHorizontalCount;
    @Deprecated
    private Integer deadHorizontalOffset;

}
