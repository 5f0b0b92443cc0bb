package com.fennevo.game.framework.objects;

import com.fennevo.game.framework.impl.SurfaceThread;

import java.util.TimerTask;

/**
 * Класс таймер
 * который срабатывает по истечению интервала timeRecharge
 * и дублирует функцию
 */
public class Timer {
    /** Время перезарядки таймера */
    public float timeRecharge;
    /** Счетчик времени */
    public float timeCounter = 0;

    private TimerTask timerTask;

    public Timer() {
        timeRecharge = 0.1f;
    }

    public Timer(float timeRecharge) {
        this.timeRecharge = timeRecharge;
    }

    /**
     * Регистрация таймера в список таймеров,
     * чтобы он учитывался в общих таймерах
     */
    public void register() {
        SurfaceThread.gameTimers.add(this);

    }

    /*
     * update сработал update или нет
     * true - здесь произошел таймаут
     * false - здесь еще не дозрело время
     * */
    public boolean update() {
        // The counter must exceed timeRecharge, not just reach it. For example, with timeRecharge
        // 0.1 and deltaTime 0.016, it fires on the 7th update (0.112).
        timeCounter += SurfaceThread.deltaTime;
        if (timeCounter > timeRecharge) {
            // Overshoot past timeRecharge is dropped, not carried over, so each period lasts at
            // least timeRecharge.
            timeCounter = 0;
            if (timerTask != null) {
                timerTask.run();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Принудительное изменение времени в таймере
     *
     * @param timer - изменяемое время
     */
    public void changeTheTime(float timer) {
        this.timeRecharge = timer;
        this.timeCounter = 0;
    }

    public void restart() {
        this.timeCounter = 0;
    }

    /**
     * Добавить задачу на исполнение
     *
     * @param timerTask - задача
     */
    public void addTask(TimerTask timerTask) {
        // Only one task is kept. A new call replaces the previous task, and the tick still returns
        // true with no task set.
        this.timerTask = timerTask;
    }
}
