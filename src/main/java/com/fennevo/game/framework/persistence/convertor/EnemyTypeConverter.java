package com.fennevo.game.framework.persistence.convertor;

import com.fennevo.game.framework.persistence.entity.EnemyType;

/**
 * вспомогательный класс
 * для перевода типа EnemyType
 * между Энумами и целочисленным типом - для сохранения в БД
 */
public class EnemyTypeConverter {

    /**
     * Задаем тип моба энум по целочисленному номеру
     *
     * @param numeral - номер типа моба
     * @return - тип  Энум
     */

    public static EnemyType getEnemyType(Integer numeral) {
        // A null code maps to null, and so does an unknown code.
        if (numeral == null) {
            return null;
        }
        // Matches on getCode(), not ordinal, so reordering constants is harmless. If two constants
        // share a code, the first one declared wins.
        for (EnemyType gameScreenType : EnemyType.values()) {
            if (gameScreenType.getCode() == numeral) {
                return gameScreenType;
            }
        }
        return null;
    }

    /**
     * Преобразование типа моба в целочисленное
     *
     * @param enemyType - тип моба в виде Энума
     * @return - номер типа моба целочисленное значение
     */
    public static Integer getEnemyTypeInt(EnemyType enemyType) {
        Integer result = null;
        if (enemyType != null) {
            result = enemyType.getCode();
        }
        return result;
    }

}
