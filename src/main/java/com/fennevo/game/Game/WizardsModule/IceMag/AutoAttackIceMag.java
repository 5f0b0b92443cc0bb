/*
 * Fires one auto-targeting ice bolt at a nearby mob, then waits out a recharge before searching
 * again. update drives a state machine: Search asks levels for a mob within radius, and Prepared
 * waits for the wizard animation. Detected flies the FlyObject to the target, then strikes and
 * chills it, and Boom plays a rotated explosion before resting in Nothing. The recharge timer
 * starts at launch; when it expires while the attack is active, recharge() returns the machine to
 * Search. start or changePosition sets the launch point the bolt flies from.
 */
package com.fennevo.game.Game.WizardsModule.IceMag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.AutoAttack;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class AutoAttackIceMag extends AutoAttack {
    /**
     * Explosion frames come from files 5 to 10; attackImages holds flight frames 1 to 4.
     */
    private ArrayList<Bitmap> boomImage = new ArrayList<>();
    private ArrayList<Bitmap> attackImages = new ArrayList<>();
    //дистанция, время восстановления, урон и скорость
    private float radius = 600 * Scale_X_Y.scaleGame;
    /**
     * Threshold compared with the deltaTime accumulated in timeToRecharge.
     */
    private float recharge = (float) 4.0;
    private float timeToRecharge = 0;
    protected float kick = 20;
    protected float speed = 4 * Scale_X_Y.scaleGame;
    private FlyObject flyObject;
    private PointF wizardPosition = new PointF();
    private Point mobPoint = new Point();
    /**
     * Cleared by stopAutoAttack; while it is false, an expired recharge is held and not applied.
     */
    private boolean active = true;
    private boolean isRecharge = false;
    private int typeOfDamage = Impacts.MAGIC_DAMAGE;
    private BitmapRotatedArray bitmapRotatedArrayBoom;
    private Action action = Action.Search;
    private RectF mobDislocation, startRectF = new RectF();
    /**
     * Copy of the target point chosen in Search, used to aim at, strike and chill the same mob.
     */
    private Point Test= new Point();

    private RectF boomRectf = new RectF();
    private Matrix boomMatrix = new Matrix();

    private WizardAnimationHandler wizardAnimationHandler;

    private enum Action {
        Search, Prepared, Detected, Boom, Nothing
    }

    public AutoAttackIceMag(Levels levels, WizardAnimationHandler wizardAnimationHandler) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.levels = levels;
        for (int i = 4; i < 10; i++) {//взрыв
            boomImage.add(BitmapUtils.decodeScaledGame("Picture/Gestures/IceMag/Autoattack/" + (i + 1) + ".png"));
        }
        for (int i = 0; i < 4; i++) {//полет
            attackImages.add(BitmapUtils.decodeScaledGame("Picture/Gestures/IceMag/Autoattack/" + (i + 1) + ".png"));
        }
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_AUTOATTACK_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_AUTOATTACK_END);
        // Gives startRectF a size before any position is known, so FlyObject can be built; start
        // later moves it to the wizard.
        CalculateUtils.setRectInCenter(startRectF, 0f, 0, attackImages.get(0).getHeight(), attackImages.get(0).getWidth());
        bitmapRotatedArrayBoom = new BitmapRotatedArray(boomImage, (float) 0.07, false);
        flyObject = new FlyObject(attackImages, 4 * Scale_X_Y.scaleGame, startRectF);
    }


    @Override
    protected void start(PointF pointF) {
        // The launch point is 85 scaled pixels above the given position; startRectF is recentred
        // there and passed to the flying object.
        wizardPosition.set(pointF.x, pointF.y - 85 * Scale_X_Y.scaleGame);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages.get(0).getHeight(), attackImages.get(0).getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    protected void changePosition(PointF pointF) {
        // Same recentring as start, used when the wizard moves.
        wizardPosition.set(pointF.x, pointF.y - 85 * Scale_X_Y.scaleGame);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages.get(0).getHeight(), attackImages.get(0).getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    public void update() {
        // Counts only after a launch. Once the time is reached it stays there until active is
        // true, so a stopped attack resumes through recharge() on the first update after
        // startAutoAttack. recharge() sets Search whatever the current action is, so a bolt or
        // explosion still running at that moment is reset.
        if (isRecharge) {
            if (timeToRecharge >= recharge) {
                if (active) {
                    recharge();
                }
            } else {
                timeToRecharge += SurfaceThread.deltaTime;
            }
        }
        switch (action) {
            case Search:
                // searchMob reports no mob with x == -1; the state then stays Search and tries
                // again next frame.
                mobPoint = levels.searchMob(wizardPosition, radius);
                if (mobPoint.x != -1) {
                    Test.set(mobPoint.x,mobPoint.y);
                    action = Action.Prepared;
                    wizardAnimationHandler.prepare(1, false);
                }
                break;
            case Prepared:
                // The recharge starts counting at launch. mobDislocation is read only here, so the
                // bolt and the explosion aim at where the target was at launch.
                if (wizardAnimationHandler.isReady()) {
                    action = Action.Detected;
                    isRecharge = true;
                    mobDislocation = levels.getPosition(Test);
                    wizardAnimationHandler.active(false);
                    //Старт полет
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_AUTOATTACK_START);
                    flyObject.start(mobDislocation.centerX(), mobDislocation.centerY(),
                            startRectF.centerX(), startRectF.centerY());
                    // Runs the Detected branch in the same frame so the bolt moves at once; this
                    // nested call also adds one more deltaTime to the recharge timer.
                    update();
                }
                break;
            case Detected:
                // flyObject.update returns true on arrival; the damage, the chill and the
                // explosion then apply to the mob at Test.
                if (flyObject.update()) {
                    action = Action.Boom;
                    levels.strike(Test, kick, typeOfDamage);
                    levels.getMob(Test).setStanOrCold(true,1);
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_AUTOATTACK_END);
                    CalculateUtils.setRectInCenter( boomRectf,mobDislocation.centerX(), mobDislocation.centerY(), boomImage.get(0).getHeight(), boomImage.get(0).getWidth());

                    // Moves the explosion to boomRectf's top-left corner, then rotates it by the
                    // bolt's flight angle around its center so the blast faces the direction of
                    // travel.
                    boomMatrix.reset();
                    boomMatrix.preTranslate(boomRectf.left , boomRectf.top );
                    boomMatrix.postRotate(flyObject.flyData.angle,boomRectf.centerX() , boomRectf.centerY());
                }
                break;
            case Boom:
                if (bitmapRotatedArrayBoom.update()) {
                    // Nothing draws nothing and waits until recharge returns the state to Search.
                    action = Action.Nothing;
                }
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Only Detected and Boom have something to draw.
        switch (action) {
            case Detected:
                flyObject.draw(canvas);
                break;
            case Boom:
                canvas.drawBitmap(bitmapRotatedArrayBoom.getBitmap(), boomMatrix, null);
                break;
        }
    }

    @Override
    public void stopAutoAttack() {
        // Only a shot not yet launched is cancelled; a bolt in flight or an explosion finishes.
        if (action == Action.Search || action == Action.Prepared) {
            action = Action.Nothing;
        }
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // Goes back to Search only when idle with no recharge pending.
        if (!isRecharge && action == Action.Nothing) {
            action = Action.Search;
        }
    }

    @Override
    public void restart() {
        active = true;
        flyObject.restart();
        bitmapRotatedArrayBoom.restart();
        timeToRecharge = 0;
        isRecharge = false;
        action = Action.Search;
    }

    @Override
    public void recharge() {
        action = Action.Search;
        flyObject.restart();
        bitmapRotatedArrayBoom.restart();
        timeToRecharge = 0;
        isRecharge = false;
    }

    @Override
    public void dispose() {
        for (Bitmap i : boomImage) CalculateUtils.recycleBitmap(i);
        for (Bitmap i : attackImages) CalculateUtils.recycleBitmap(i);
    }
}
