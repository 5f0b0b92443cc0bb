package com.fennevo.game.framework.persistence.convertor;

import com.fennevo.game.framework.persistence.entity.SkillType;

/**
 * вспомогательный класс
 * для перевода типа SkillType
 * между Энумами и целочисленным типом - для сохранения в БД
 */
public class SkillTypeConvertor {

    /**
     * Задаем тип скила энум по целочисленному номеру
     *
     * @param numeral - номер типа скила
     * @return - тип  Энум
     */

    public static SkillType getSkillType(Integer numeral) {
        // A null code maps to null, and so does an unknown code.
        if (numeral == null) {
            return null;
        }
        // Matches on getCode(), so reordering SkillType constants is harmless. If two constants
        // share a code, the first one declared wins.
        for (SkillType skillType : SkillType.values()) {
            if (skillType.getCode() == numeral) {
                return skillType;
            }
        }
        return null;
    }

    /**
     * Преобразование типа скила в целочисленное
     *
     * @param skillType - тип скила в виде Энума
     * @return - номер типа скила целочисленное значение
     */
    public static Integer getSkillTypeInt(SkillType skillType) {
        Integer result = null;
        if (skillType != null) {
            result = skillType.getCode();
        }
        return result;
    }

}
