/*
 * Buffers one touch gesture at a time in two reusable slots. Events overwrite the current slot
 * until an ACTION_UP is stored. Input is then ignored until getMotionEvent hands that slot out and
 * moves writing to the other slot, so the next gesture does not overwrite the returned object.
 */
package com.fennevo.game.Game.WizardsModule;

import android.view.MotionEvent;

public class SpellTouchHandler {

    private int counter = 0;
    private boolean waitForGet = false;
    public boolean isEmpty = true;
    private SimpleTouchEvent[] simpleTouchEvents;

    public SpellTouchHandler(){
        simpleTouchEvents = new SimpleTouchEvent[2];
        simpleTouchEvents[0] = new SimpleTouchEvent();
        simpleTouchEvents[1] = new SimpleTouchEvent();
    }

    public void setMotionEvent(MotionEvent motionEvent){
        if (!waitForGet){
            isEmpty = false;
            // The release is still written below, so the finished slot ends with the up position.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)waitForGet = true;
            simpleTouchEvents[counter].setAction(motionEvent.getAction());
            simpleTouchEvents[counter].getPointF().set(motionEvent.getX(),motionEvent.getY());
        }
    }

    public SimpleTouchEvent getMotionEvent(){
        if (waitForGet){
            isEmpty = true;
            if (counter == 0){
                counter = 1;
                waitForGet = false;
                return simpleTouchEvents[0];
            }else {
                counter = 0;
                waitForGet = false;
                return simpleTouchEvents[1];
            }

        }else {
            // Before a release, this returns the slot that is still being filled.
            return simpleTouchEvents[counter];
        }
    }

    public void restart(){
        counter = 0;
        waitForGet = false;
        isEmpty = true;
    }
}
