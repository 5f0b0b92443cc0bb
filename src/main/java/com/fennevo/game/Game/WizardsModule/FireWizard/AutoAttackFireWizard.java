/*
 * Runs a fire wizard's automatic attack as a small state machine advanced by update(). It looks
 * for a mob within radius of a point above the wizard and waits for the wizard's cast animation.
 * It then flies a projectile from that point to the mob, strikes and ignites the mob on arrival,
 * and plays a rotated explosion. start or changePosition places the launch point, which sits at
 * -100,-100 until then. A cooldown counted from launch sends the machine back to Search, and
 * stopAutoAttack and startAutoAttack gate that return through the active flag. draw renders only
 * the flight and the explosion.
 */
package com.fennevo.game.Game.WizardsModule.FireWizard;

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

public class AutoAttackFireWizard extends AutoAttack {
    private Bitmap[] boomImage = new Bitmap[4];
    private Bitmap[] attackImages = new Bitmap[7];
    private float radius = 600 * Scale_X_Y.scaleGame;
    /**
     * Cooldown length, compared against timeToRecharge, which sums SurfaceThread.deltaTime while
     * isRecharge is set.
     */
    private float recharge = 4f;
    private float timeToRecharge = 0;
    protected float kick = 20;
    protected float speed = 4 * Scale_X_Y.scaleGame;
    private PointF wizardPosition = new PointF();
    private WizardAnimationHandler wizardAnimationHandler;
    private BitmapRotatedArray bitmapRotatedArrayBoom;
    private FlyObject flyObject;

    public AutoAttackFireWizard(Levels levels, WizardAnimationHandler wizardAnimationHandler) {
        super();
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.levels = levels;
        for (int i = 0; i < 4; i++)
            boomImage[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Autoattack/boom" + (i + 1) + ".png");

        for (int i = 0; i < 7; i++)
            attackImages[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Autoattack/" + (i + 1) + ".png");
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIRE_AUTOATTACK_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIRE_AUTOATTACK_END);
        // startRectF is declared later in the class, but field initializers run before the
        // constructor body, so it exists here; the projectile waits off screen until start
        // supplies the wizard point.
        CalculateUtils.setRectInCenter(startRectF, -100, -100, attackImages[0].getHeight(), attackImages[0].getWidth());
        bitmapRotatedArrayBoom = new BitmapRotatedArray(boomImage, 0.07f, false);
        flyObject = new FlyObject(attackImages, speed, startRectF);
    }

    @Override
    protected void start(PointF position) {
        // The launch point is 85 scaled units above the given position, and flyData's start rect
        // is moved so the next flight leaves from there.
        this.wizardPosition.set(position.x, position.y - Scale_X_Y.scaleGame * 85);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    protected void changePosition(PointF position) {
        // Same placement as start, so a shot launched after the wizard moves leaves from the new
        // point.
        this.wizardPosition.set(position.x, position.y - Scale_X_Y.scaleGame * 85);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    /**
     * Search finds a target, Prepared waits for the cast animation, Detected flies the projectile
     * and Boom plays the explosion. Nothing idles until recharge() or startAutoAttack sets Search
     * again.
     */
    private enum Action {Search, Prepared, Detected, Boom, Nothing}
    private Point mobPoint = new Point();
    private boolean active = true;
    private boolean isRecharge = false;
    private int typeOfDamage = Impacts.MAGIC_DAMAGE;
    private Action action = Action.Search;
    private RectF mobDislocation;
    private RectF startRectF = new RectF();
    private Point Test = new Point();
    private RectF boomRectf = new RectF();
    private Matrix boomMatrix = new Matrix();
    @Override
    public void update() {
        // Once the cooldown has elapsed, it resets to Search only while active. Otherwise it holds
        // at full until startAutoAttack sets active, and the next update then calls recharge.
        if (isRecharge) {
            if (timeToRecharge >= recharge) {
                if (active)
                    recharge();
            } else
                timeToRecharge += SurfaceThread.deltaTime;
        }

        switch (action) {
            case Search:
                mobPoint = levels.searchMob(wizardPosition, radius);
                // searchMob signals no target with x == -1; the point is copied into Test because
                // mobPoint is replaced on every search.
                if (mobPoint.x != -1) {
                    Test.set(mobPoint.x, mobPoint.y);
                    action = Action.Prepared;
                    wizardAnimationHandler.prepare(1, false);
                }
                break;
            case Prepared:
                if (wizardAnimationHandler.isReady()) {
                    action = Action.Detected;
                    isRecharge = true;
                    // The mob's rect is read once, so the projectile flies to where the mob stood
                    // at launch and the boom is drawn there.
                    mobDislocation = levels.getPosition(Test);
                    wizardAnimationHandler.active(false);
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIRE_AUTOATTACK_START);
                    flyObject.start(mobDislocation.centerX(), mobDislocation.centerY(), startRectF.centerX(), startRectF.centerY());
                    // Recursing with action now Detected advances the projectile in this same
                    // frame instead of a frame later.
                    update();
                }
                break;
            case Detected:
                if (flyObject.update()) {
                    action = Action.Boom;
                    // Damage and a burn via setFire(10, 4) go to the mob identified by Test at the
                    // moment the flight ends.
                    levels.strike(Test, kick, typeOfDamage);
                    levels.getMob(Test).setFire(10,4);
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIRE_AUTOATTACK_END);
                    CalculateUtils.setRectInCenter(boomRectf, mobDislocation.centerX(), mobDislocation.centerY(), boomImage[0].getHeight(), boomImage[0].getWidth());
                    boomMatrix.reset();
                    // Translating to the boom's top-left and then rotating about its center by the
                    // flight angle makes the explosion face the direction the projectile
                    // travelled.
                    boomMatrix.preTranslate(boomRectf.left, boomRectf.top);
                    boomMatrix.postRotate(flyObject.flyData.angle, boomRectf.centerX(), boomRectf.centerY());
                }
                break;
            case Boom:
                if (bitmapRotatedArrayBoom.update())
                    action = Action.Nothing;
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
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
        // A shot already flying or exploding is left to finish; only the search and cast stages
        // are cancelled.
        if(action == Action.Search ||action == Action.Prepared)
            action = Action.Nothing;
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // While recharging, the cooldown path resets to Search by itself, so this only restarts an
        // idle machine.
        if (!isRecharge && action == Action.Nothing)
            action = Action.Search;
    }

    @Override
    public void restart() {
        // Unlike recharge(), this also reactivates the attack, so it always starts from a clean
        // Search.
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
        flyObject.dispose();
        bitmapRotatedArrayBoom.dispose();
    }

}
