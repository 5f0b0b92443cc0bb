/*
 * Holds the entries of one encyclopedia page and draws only while it is active: every icon, a
 * light overlay on the selected entry, and that entry's data panel. touchEvent changes the
 * selection, and Active resets it to the first entry.
 */
package com.fennevo.game.EncyclopediaScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.utils.BitmapUtils;

import java.util.ArrayList;

public class PediaPage {
    private int currentMob;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean isActive = false;

    private ArrayList<PediaMob> pediaMobs = new ArrayList<>();
    private Bitmap light;

    public PediaPage(){
        light = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/l.png");
    }

    public void addMob(PediaMob pediaMob){
        pediaMobs.add(pediaMob);
    }


    public void draw(Canvas canvas){
        if(!isActive) return;

        for (PediaMob mob : pediaMobs) {
            mob.drawIcon(canvas);
        }

        // draw needs at least one added entry, because currentMob indexes the list directly. The
        // light overlay is drawn over the selected icon only when that entry's isLock is true.
        if(pediaMobs.get(currentMob).isLock) {
            canvas.drawBitmap(light, null, pediaMobs.get(currentMob).rectFMob, paint);
        }

        pediaMobs.get(currentMob).drawData(canvas);
    }

    public void touchEvent(MotionEvent motionEvent) {
        // The first entry whose icon contains the touch wins. A touch that hits no icon keeps the
        // current selection and plays no sound.
        for (int i = 0; i < pediaMobs.size(); i++) {
            if(pediaMobs.get(i).contains(motionEvent)){
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1.0f, 0);

                currentMob = i;
                break;
            }
        }
    }

    public void Active() {
        currentMob = 0;
        isActive = true;
    }

    public void disActive() {
        isActive = false;
    }
}
