package com.fennevo.game.framework.persistence.convertor;

import com.fennevo.game.framework.persistence.entity.MobSide;

/**
 * вспомогательный класс
 * для перевода типа MobSide
 * между Энумами и целочисленным типом - для сохранения в БД
 */
public class MobSideConvertor {

    /**
     * Задаем тип моба(миньон/босс) энум по целочисленному номеру
     *
     * @param numeral - номер типа моба
     * @return - тип  Энум
     */

    public static MobSide getEnemyType(Integer numeral) {
        // A null code maps to null, and so does an unknown code.
        if (numeral == null) {
            return null;
        }
        // Matches on getCode(), so reordering MobSide constants is harmless. If two constants
        // share a code, the first one declared wins.
        for (MobSide gameMobSide : MobSide.values()) {
            if (gameMobSide.getCode() == numeral) {
                return gameMobSide;
            }
        }
        return null;
    }

    /**
     * Преобразование типа моба в целочисленное
     *
     * @param mobSide - тип моба (миньон/босс)  в виде Энума
     * @return - номер стороны моба целочисленное значение
     */
    public static Integer getEnemyTypeInt(MobSide mobSide) {
        Integer result = null;
        if (mobSide != null) {
            result = mobSide.getCode();
        }
        return result;
    }

}
