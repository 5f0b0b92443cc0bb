/*
 * Runs a healing auto-attack for the forest wizard as a small state machine driven by update(). On
 * each search tick it finds the alive knight with the largest HP difference within range and plays
 * the wizard's preparation animation. It then sends a projectile that follows that knight and
 * heals it on arrival. After each launch a recharge clock must run out before searching resumes,
 * and it resumes only while the attack is active. start and changePosition keep the projectile's
 * launch rectangle above the wizard, and draw shows the projectile only while it is in flight.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.WizardsModule.AutoAttack;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class AutoAttackForestWizard extends AutoAttack {

    /**
     * Search looks for a target, Prepared waits on the animation, Detected means the projectile is
     * flying, and Nothing is idle until recharge() or startAutoAttack moves it back to Search.
     */
    private enum Action {Search, Prepared, Detected, Nothing}

    private Action action;
    private RectF startRectF;
    private Point Test;
    private ArrayList<Mobs> mobs;
    private Bitmap[] attackImages = new Bitmap[6];
    private FlyObject flyObject;
    /**
     * Game-scaled range within which a knight's rect center must lie for it to be chosen.
     */
    private float radius = 550 * Scale_X_Y.scaleGame;
    /**
     * Value the recharge clock must reach, in SurfaceThread.deltaTime units, before recharge()
     * returns to Search; at a deltaTime of 0.02 per frame that is 300 frames.
     */
    private float recharge = 6;
    private float timeToRecharge = 0;
    protected float heal = 40;
    protected float speed = 4 * Scale_X_Y.scaleGame;
    private WizardAnimationHandler wizardAnimationHandler;
    private PointF wizardPosition = new PointF();
    private Mobs helpMob;
    private Point mobPoint = new Point();
    private KnightsHandler knightsHandler;
    private boolean active = true;
    private boolean isRecharge = false;
    private Timer timerSearch;


    public AutoAttackForestWizard(KnightsHandler knightsHandler, WizardAnimationHandler wizardAnimationHandler) {
        action = Action.Search;
        startRectF = new RectF();
        Test = new Point();
        mobs = new ArrayList<>();
        timerSearch = new Timer(1);
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.knightsHandler = knightsHandler;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FOREST_AUTOATTACK_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FOREST_AUTOATTACK_END);
        for (int i = 0; i < attackImages.length; i++) {
            attackImages[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/Autoattack/" + (i + 1) + ".png");
        }
        // The rect is first centered at the origin only so the FlyObject gets a sized start rect;
        // start and changePosition later recenter it on the wizard.
        CalculateUtils.setRectInCenter(startRectF, 0, 0, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject = new FlyObject(attackImages, 4 * Scale_X_Y.scaleGame, startRectF);
    }

    @Override
    protected void start(PointF startPoint) {
        // The launch point sits 85 scaled units above the given point, and changePosition uses the
        // same offset so the two stay in step.
        wizardPosition.set(startPoint.x, startPoint.y - 85 * Scale_X_Y.scaleGame);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    protected void changePosition(PointF changePoint) {
        wizardPosition.set(changePoint.x, changePoint.y - 85 * Scale_X_Y.scaleGame);
        CalculateUtils.setRectInCenter(startRectF, wizardPosition.x, wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    public void update() {

        // The clock advances only after a projectile has been launched. When it is full but the
        // attack is stopped it waits, and the recharge happens on the first update after
        // startAutoAttack sets active again.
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
                // The body runs only when the one-unit search timer trips, so knights are
                // rescanned once per tick rather than every frame.
                if (timerSearch.update()) {
                    mobs.clear();
                    knightsHandler.addAllAliveKnightToArray(mobs);

                    // pick the most wounded knight within range
                    float diff = 0;
                    for (Mobs m : mobs) {
                        if (m.getHPDifference() > diff && CalculateUtils.calculateDictance(wizardPosition.x, wizardPosition.y, m.getRect().centerX(), m.getRect().centerY()) < radius) {
                            diff = m.getHPDifference();
                            helpMob = m;
                        }
                    }

                    // diff starts at 0 and only a strictly larger HP difference wins, so unhurt
                    // knights are never chosen and on a tie the earlier knight in the list stays.
                    // If none qualifies, helpMob keeps its old value but the state remains Search.
                    if (diff > 0) {
                        action = Action.Prepared;
                        wizardAnimationHandler.prepare(1, false);
                    }

                }
                break;

            case Prepared:
                if (wizardAnimationHandler.isReady()) {
                    action = Action.Detected;
                    isRecharge = true;
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FOREST_AUTOATTACK_START);
                    wizardAnimationHandler.active(false);
                    // The projectile starts at the launch rect's center and heads for the knight's
                    // center. The recursive update() then runs the Detected case in this same
                    // frame, and it also adds one more deltaTime to the recharge clock.
                    flyObject.start(helpMob.getRect().centerX(), helpMob.getRect().centerY(), startRectF.centerX(), startRectF.centerY());
                    update();
                }
                break;

            case Detected:
                // The destination is refreshed every frame so the projectile follows a moving
                // knight.
                flyObject.changeDestination(helpMob.getRect().centerX(), helpMob.getRect().centerY());
                if (flyObject.update()) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FOREST_AUTOATTACK_END);
                    // The knight is healed by heal once the projectile reports arrival; the state
                    // then stays Nothing until recharge().
                    helpMob.setHeal(heal, true);
                    action = Action.Nothing;
                }
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (action) {
            case Detected:
                flyObject.draw(canvas);
                break;
        }
    }


    @Override
    public void stopAutoAttack() {
        // A flight already in Detected is not cut short; it still lands and heals after the stop.
        if (action == Action.Search || action == Action.Prepared) action = Action.Nothing;
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // Goes back to Search only when idle with no recharge pending.
        if (!isRecharge && action == Action.Nothing) action = Action.Search;
    }

    @Override
    public void restart() {
        active = true;
        // Everything is reset, including an unfinished recharge, and the attack goes straight back
        // to Search.
        flyObject.restart();
        timeToRecharge = 0;
        isRecharge = false;
        action = Action.Search;
    }

    @Override
    public void recharge() {
        action = Action.Search;
        flyObject.restart();
        timeToRecharge = 0;
        isRecharge = false;
    }

    @Override
    public void dispose() {
        flyObject.dispose();
    }

}
