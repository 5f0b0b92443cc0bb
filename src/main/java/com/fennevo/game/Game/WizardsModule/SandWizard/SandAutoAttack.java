/*
 * Runs the sand wizard's automatic attack as a state machine driven once per frame by update(). It
 * searches for a mob within radius, waits for the wizard's cast animation, flies a projectile to
 * the mob, strikes it on arrival, then plays an impact animation. A separate recharge timer,
 * started when the projectile launches, returns the machine to searching once recharge has
 * elapsed. draw() paints the projectile or the impact according to the current state.
 * stopAutoAttack() and startAutoAttack() toggle active, which gates that return to searching.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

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

public class SandAutoAttack extends AutoAttack {

    private Bitmap[] boomImage = new Bitmap[4];
    private Bitmap[] attackImages = new Bitmap[4];
    private float radius = 600 * scaleGame;
    /**
     * recharge is the delay before the next search; timeToRecharge accumulates
     * SurfaceThread.deltaTime toward it while isRecharge is set.
     */
    private float recharge = 6f, timeToRecharge = 0;
    protected float kick = 20f;
    protected float speed = 4 * scaleGame;
    private PointF wizardPosition = new PointF();
    private Point mobPoint = new Point();
    private boolean active = true, isRecharge = false;
    private int typeOfDamage = Impacts.MAGIC_DAMAGE;
    private Action action = Action.Search;
    private RectF startRectF = new RectF(), mobDislocation;
    /**
     * Holds the chosen target's point so that later states keep striking the same mob, even though
     * mobPoint is replaced on each search.
     */
    private Point Test = new Point();
    private RectF boomRectf = new RectF();
    private Matrix boomMatrix = new Matrix();
    private WizardAnimationHandler wizardAnimationHandler;
    private BitmapRotatedArray bitmapRotatedArrayBoom;
    private FlyObject flyObject;

    /**
     * Loads four projectile frames and four impact frames, and centres startRectF on the origin
     * until start() moves it to the wizard.
     */
    public SandAutoAttack(Levels level, WizardAnimationHandler wizardAnimationHandler) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_AUTOATTACK_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_AUTOATTACK_END);
        this.levels = level;
        for (int i = 0; i < 4; i++)
            boomImage[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/SandMag/Autoattack/boom" + (i + 1) + ".png");
        for (int i = 0; i < 4; i++)
            attackImages[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/SandMag/Autoattack/" + (i + 1) + ".png");
        CalculateUtils.setRectInCenter(startRectF, 0, 0, attackImages[0].getHeight(), attackImages[0].getWidth());
        bitmapRotatedArrayBoom = new BitmapRotatedArray(boomImage, 0.07f, false);
        flyObject = new FlyObject(attackImages, 4 * Scale_X_Y.scaleGame, startRectF);
    }

    @Override
    protected void start(PointF wizardPosition) {
        // Shots leave from 85 * scaleGame above the wizard's position, and the flight start rect
        // is centred there.
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - 85 * scaleGame);
        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    protected void changePosition(PointF wizardPosition) {
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - 85 * scaleGame);
        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    public void update() {
        // The timer runs independently of action, so if it finishes before the impact does,
        // recharge() cuts the flight or impact short and returns to Search. While active is false,
        // the elapsed time is kept and isRecharge stays set, so recharge() runs on the first
        // update after reactivation.
        if (isRecharge) {
            if (timeToRecharge >= recharge) {
                if (active) recharge();
            } else {
                timeToRecharge += SurfaceThread.deltaTime;
            }
        }
        switch (action) {
            case Search:
                mobPoint = levels.searchMob(wizardPosition, radius);
                // searchMob signals that no mob is in range with an x of -1, and the search then
                // repeats on the next frame.
                if (mobPoint.x != -1) {
                    Test.set(mobPoint.x, mobPoint.y);
                    action = Action.Prepared;
                    wizardAnimationHandler.prepare(1, false);
                }
                break;
            case Prepared:
                if (wizardAnimationHandler.isReady()) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_AUTOATTACK_START);
                    action = Action.Detected;
                    // Recharge timing starts at launch, not at impact.
                    isRecharge = true;
                    mobDislocation = levels.getPosition(Test);
                    wizardAnimationHandler.active(false);
                    flyObject.start(mobDislocation.centerX(), mobDislocation.centerY(), startRectF.centerX(), startRectF.centerY());
                    // The recursive call runs the Detected step in the same frame, so the
                    // projectile advances once as soon as it launches.
                    update();
                }
                break;
            case Detected:
                // flyObject.update() returning true means the projectile reached the target. The
                // mob is then struck for kick (20) magic damage, and setStanOrCold(false, 1.0f) is
                // called on it.
                if (flyObject.update()) {
                    action = Action.Boom;
                    levels.strike(Test, kick, typeOfDamage);
                    levels.getMob(Test).setStanOrCold(false, 1.0f);
                    CalculateUtils.setRectInCenter(boomRectf, mobDislocation.centerX(), mobDislocation.centerY(), boomImage[0].getHeight(), boomImage[0].getWidth());
                    // The impact image is centred on the mob and turned by the projectile's flight
                    // angle around its own centre.
                    boomMatrix.reset();
                    boomMatrix.preTranslate(boomRectf.left, boomRectf.top);
                    boomMatrix.postRotate(flyObject.flyData.angle, boomRectf.centerX(), boomRectf.centerY());
                }
                break;
            case Boom:
                if (bitmapRotatedArrayBoom.update()) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_AUTOATTACK_END);
                    // Nothing is left only through recharge() or restart(), and both of them
                    // return to Search.
                    action = Action.Nothing;
                }
                break;
            case Nothing:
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
            case Search:
            case Prepared:
            case Nothing:
                break;
        }
    }

    @Override
    public void stopAutoAttack() {
        // Only a search or a pending cast is dropped. A projectile in flight and its impact still
        // finish, and clearing active stops the recharge from restarting the search.
        if (action == Action.Search || action == Action.Prepared)
            action = Action.Nothing;
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // Starting the attack goes back to Search only when idle with no recharge pending.
        if (!isRecharge && action == Action.Nothing) {
            action = Action.Search;
        }
    }

    /**
     * Unlike recharge(), this also sets active, so a stopped attack resumes searching.
     */
    @Override
    public void restart() {
        active = true;
        flyObject.restart();
        bitmapRotatedArrayBoom.restart();
        timeToRecharge = 0;
        isRecharge = false;
        action = Action.Search;
    }

    /**
     * Resets the projectile, the impact animation and the timer so that the next cycle starts from
     * its first frame.
     */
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
        for (Bitmap aBoomImage : boomImage)
            CalculateUtils.recycleBitmap(aBoomImage);
        for (Bitmap anAttackImage : attackImages)
            CalculateUtils.recycleBitmap(anAttackImage);
    }

    private enum Action {
        Search, Prepared, Detected, Boom, Nothing
    }
}
