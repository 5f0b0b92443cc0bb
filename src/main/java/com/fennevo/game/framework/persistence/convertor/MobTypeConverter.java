package com.fennevo.game.framework.persistence.convertor;

import com.fennevo.game.framework.persistence.entity.MobType;

/**
 * вспомогательный класс
 * для перевода типа MobType
 * между Энумами и целочисленным типом - для сохранения в БД
 */
public class MobTypeConverter {

    /**
     * Задаем тип моба энум по целочисленному номеру
     *
     * @param numeral - номер типа моба
     * @return - тип  Энум
     */

    public static MobType getEnemyType(Integer numeral) {
        // A null code maps to null, and so does an unknown code.
        if (numeral == null) {
            return null;
        }
        // Matches on getCode(), so reordering MobType constants is harmless. If two constants
        // share a code, the first one declared wins.
        for (MobType gameEnemyType : MobType.values()) {
            if (gameEnemyType.getCode() == numeral) {
                return gameEnemyType;
            }
        }
        return null;
    }

    /**
     * Преобразование типа моба в целочисленное
     *
     * @param mobType - тип моба в виде Энума
     * @return - номер типа моба целочисленное значение
     */
    public static Integer getEnemyTypeInt(MobType mobType) {
        Integer result = null;
        if (mobType != null) {
            result = mobType.getCode();
        }
        return result;
    }

}
