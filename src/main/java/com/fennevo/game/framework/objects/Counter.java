/*
 * Counts increment calls and returns true on every number-th call, then resets; with number 3 the
 * results are false, false, true. Any number of 1 or less gives true every time.
 */
package com.fennevo.game.framework.objects;

public class Counter {
    public int counter = 0;
    private int number;

    public Counter(int number){
        this.number = number;
    }

    public boolean increment(){
        counter++;
        if(counter>=number) {
            counter = 0;
            return true;
        }
        return false;
    }

    public void changeNumber(int newNumber){
        number = newNumber;
    }

    public void restart(){
        counter = 0;
    }
}
