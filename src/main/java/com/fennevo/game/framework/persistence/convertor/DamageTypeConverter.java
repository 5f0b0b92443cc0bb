package com.fennevo.game.framework.persistence.convertor;

import com.fennevo.game.framework.persistence.entity.DamageType;

/**
 * вспомогательный класс
 * для перевода типа DamageType
 * между Энумами и целочисленным типом - для сохранения в БД
 */
public class DamageTypeConverter {

    /**
     * Получение типа любимой стихии в виде Enum
     *
     * @param numeral - номер стихии
     * @return - любимая стихия, null если не определено поле
     */

    public static DamageType damageType(Integer numeral) {
        // A null number maps to null, and so does a number with no matching constant.
        if (numeral == null) {
            return null;
        }
        // Matches on ordinal(), so reordering or inserting DamageType constants changes which
        // stored numbers map to which type.
        for (DamageType gameScreenType : DamageType.values()) {
            if (gameScreenType.ordinal() == numeral) {
                return gameScreenType;
            }
        }
        return null;
    }

    /**
     * Преобразование типа стихии в целочисленное
     *
     * @param damageType - тип стихии
     * @return - номер стихии
     */
    public static Integer getSkillTypeInt(DamageType damageType) {
        Integer result = null;
        if (damageType != null) {
            result = damageType.ordinal();
        }
        return result;
    }

}
