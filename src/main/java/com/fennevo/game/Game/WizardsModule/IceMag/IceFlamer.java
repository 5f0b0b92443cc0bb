/*
 * Runs an ice flamer spell: while the player holds a touch, it launches a stream of projectiles
 * from just above the wizard toward the touch point, which is pushed out to a fixed radius. Each
 * projectile deals magic damage and slows targets around itself at regular ticks while it flies.
 * setMotionEventSpell feeds touches into flamerTouch. Each frame, updateSpell launches a new fire
 * from a preallocated pool when the launch timer and animation allow it, advances the fires in the
 * window [updateStart, updateEnd) and applies impacts. recharge empties the window and resets the
 * pool, and a looping sound plays while fires are in flight.
 */
package com.fennevo.game.Game.WizardsModule.IceMag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.FlamerHandler;
import com.fennevo.game.Game.WizardsModule.FlamerTouch;
import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class IceFlamer extends Spell {


    private int soundStart, soundEnd;
    /**
     * Sizes the fires pool in the constructor; upgradeSkill sets it back to the same 55, so the
     * array length and the loop bounds stay equal.
     */
    private int numberOfFires = 55;
    /**
     * Overwritten by upgradeSkill, which the constructor calls.
     */
    private float damage = 3 * 0.625f;
    /**
     * Radius of the slow applied around each fire; the damage radius uses the same scaled 60
     * directly.
     */
    private final float radiusBall = Scale_X_Y.scaleGame * 60;
    private final Bitmap[] fireAnim = new Bitmap[11];
    private final PointF motionPointEvent = new PointF();
    private final RectF rectFStart = new RectF();
    private final FlamerTouch flamerTouch = new FlamerTouch();
    /**
     * True once the launch timer has elapsed, and cleared after every launch, so at most one fire
     * starts per timerNewOne period.
     */
    private boolean readyForNewOne = false;
    private oneFire[] fires;
    /**
     * Pool indices: fires below updateStart have landed, fires from updateStart up to updateEnd
     * were launched, and updateEnd is the next slot to launch.
     */
    private int updateStart = 0, updateEnd = 0;
    private final Timer timerNewOne = new Timer(0.08f);
    private final Timer timerImpact = new Timer(0.1f);
    /**
     * Handle of the looping sound; null means no loop is playing, which is why Integer is used
     * here.
     */
    private Integer loopFire = null;
    private FlamerHandler flamerHandler;
    private PointF helpPointF = new PointF();
    /**
     * Set when a burst uses up the pool, so that setMotionEventSpell reports false exactly once
     * afterwards.
     */
    private boolean motionEnd = false;
    private float percentSlow;
    /**
     * radius is the distance from the wizard that every target point is projected to; speed is
     * handed to each fire's FlyData.
     */
    public float speed, radius = 600 * Scale_X_Y.scaleGame;
    private Game_Screen game_screen;

    /**
     * Builds only the progress bar; the pool, bitmaps and handlers stay null on this path.
     */
    public IceFlamer() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceFlamer");

    }

    public IceFlamer(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        this.game_screen = game_screen;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        this.fires = new oneFire[numberOfFires];
        this.typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.speed = Scale_X_Y.scaleGame * 2;

        /*Loads sounds*/
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_FLAMER_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_FLAMER_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_FLAMER_END);

        /*Creates animation*/
        for (int i = 1; i <= fireAnim.length; i++)
            fireAnim[i - 1] = BitmapUtils.decodeScaledGame("Picture/Gestures/IceMag/IceFlamer/" + i + ".png");

        // Spawn rect, centred on the wizard's x and 30 scaled units above its y; it is set before
        // the pool is built because each oneFire reads rectFStart and speed in its constructor.
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + Scale_X_Y.scaleGame * 0, wizardPosition.y - Scale_X_Y.scaleGame * 30, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        flamerHandler = new FlamerHandler(wizardPosition, radius);

        for (int i = 0; i < numberOfFires; i++)
            fires[i] = new oneFire();

        /*Applies the current skill level*/
        upgradeSkill(currentLevel);
    }

    @Override
    protected void upgradeSkill(int levelSkill) {
        // Base values are reset on every call, so repeated calls do not compound. Worked damage
        // per level: 0 gives 1.9, 1 gives 2.28, 2 gives 2.85, 3 gives 3.5625, 4 and 5 give
        // 4.63125, and only level 5 raises the slow to 80.
        damage = 1.9f;
        numberOfFires = 55;
        timeRecharch = 49;
        percentSlow = 40;

        switch (levelSkill) {
            case 5:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.3;
                percentSlow = 80;
                break;
            case 4:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.3;
                break;
            case 3:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                break;
            case 2:
                damage += damage * 0.2;
                damage += damage * 0.25;
                break;
            case 1:
                damage += damage * 0.2;
                break;
            default:
                break;
        }
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 5:
                return 300;
            case 4:
                return 160;
            case 3:
                return 90;
            case 2:
                return 42;
            case 1:
                return 28;
            default:
                return 0;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Re-anchors the spawn rect and target handler to the new wizard position and moves every
        // pooled fire's start, so fires launched later leave from the right spot.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        this.spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceFlamer", timeRecharch, spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + Scale_X_Y.scaleGame * 0, wizardPosition.y - Scale_X_Y.scaleGame * 30, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        this.flamerHandler = new FlamerHandler(wizardPosition, radius);
        for (int i = 0; i < numberOfFires; i++)
            fires[i].changeStartPosition();
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + Scale_X_Y.scaleGame * 0, wizardPosition.y - Scale_X_Y.scaleGame * 30, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        this.flamerHandler = new FlamerHandler(wizardPosition, radius);

        for (int i = 0; i < numberOfFires; i++)
            fires[i].changeStartPosition();
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void updateSpell() {

        if (Active) {

            // When no fire is in flight, the loop sound is stopped so that it does not keep
            // playing between bursts.
            boolean activeBool = false;
            for (oneFire fire : fires)
                if (fire.Active)
                    activeBool = true;

            if (!activeBool && loopFire != null) {
                GameAudioManager.getInstance().sound.stop(loopFire);
                loopFire = null;
            }


            // update() returns true only on the frame a fire arrives; that arrival is what lets
            // the window's front move forward.
            for (int i = updateStart; i < updateEnd; i++) {
                if (fires[i].Active && fires[i].update()) {

                    // Fires in the window [updateStart, updateEnd) were launched, and the window
                    // start moves past every fire at its front that has landed. With 55 fires the
                    // burst ends once 54 have landed, so the last slot is never launched.
                    while (updateStart < updateEnd && !fires[updateStart].Active) {
                        updateStart++;
                        // Reaching slot 54 calls recharge, which sets both indices to 0 and
                        // deactivates all fires, so this while loop and the enclosing for loop
                        // both end straight away.
                        if (updateStart == numberOfFires - 1) {
                            recharge();
                            if (loopFire != null) {
                                GameAudioManager.getInstance().sound.stop(loopFire);
                                soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_FLAMER_END);
                                loopFire = null;
                            }
                        }
                    }
                }
            }

            if (!readyForNewOne) {
                wizardAnimationHandler.isReady();
                if (timerNewOne.update()) {
                    readyForNewOne = true;
                }
            } else if (!flamerTouch.isEmpty) {
                if (wizardAnimationHandler.isReady()) {

                    helpPointF.set(flamerTouch.getPointF());
                    // The projected touch point is passed through flamerHandler, and the fire's
                    // destination is taken from its result.
                    helpPointF.set(flamerHandler.calculatePosition(helpPointF.x, helpPointF.y));
                    fires[updateEnd].active(helpPointF);

                    updateEnd++;
                    // After 54 launches the burst ends: the progress bar starts recharging, the
                    // animation stops, touch capture ends, and the screen receives a synthetic
                    // ACTION_DOWN at (-100, -100), outside the visible area.
                    if (updateEnd == numberOfFires - 1) {
                        motionEnd = true;
                        spellProgressBar.recharge();
                        wizardAnimationHandler.active(false);
                        flamerTouch.stop();
                        game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
                    }

                    readyForNewOne = false;
                } else {
                    helpPointF = flamerTouch.getPointF();
                    wizardAnimationHandler.changeSide(CalculateUtils.calculateSide(wizardPosition.x, wizardPosition.y, helpPointF.x, helpPointF.y));
                }
            } else {
                // With no touch held, the target handler is cleared.
                flamerHandler.setEmpty();
            }

            // Only on each impact tick does every active fire in the window deal damage within 60
            // scaled units and apply the slow within radiusBall, passing 2 * 2 as the slow's
            // duration argument.
            if (timerImpact.update()) {
                for (int i = updateStart; i < updateEnd; i++) {
                    if (!fires[i].Active)
                        continue;
                    Impacts.impactOnTheRadius(level, fires[i].flyData.curentRect.centerX(), fires[i].flyData.curentRect.centerY(), damage, Scale_X_Y.scaleGame * 60, typeOfDamage);
                    Impacts.setSlowOnTheRadius(level, fires[i].flyData.curentRect.centerX(), fires[i].flyData.curentRect.centerY(), 2 * 2, radiusBall, percentSlow);
                }
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            // Drawn from newest to oldest, so older fires, which are nearer their targets, end up
            // painted on top.
            for (int i = updateEnd - 1; i >= updateStart; i--)
                if (fires[i].Active)
                    fires[i].draw(canvas);
        }
    }

    @Override
    public void activeSpell() {
        // readyForNewOne starts as true, so the first fire can launch without waiting for
        // timerNewOne.
        Active = true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(1, true);
        readyForNewOne = true;
    }

    /**
     * One pooled projectile with its flight state and rotating animation; the pool reuses these
     * instead of allocating new ones per launch.
     */
    private class oneFire {

        private final PointF destanation = new PointF();
        public boolean Active = false;
        private final FlyData flyData;
        private final BitmapRotatedArray bitmapRotatedArray;

        public oneFire() {
            flyData = new FlyData(rectFStart, speed);
            bitmapRotatedArray = new BitmapRotatedArray(fireAnim, 0.1f, true);
        }

        public void changeStartPosition() {
            flyData.changeStartRect(rectFStart);
        }

        /**
         * Advances the flight toward the destination; on arrival the fire deactivates and the
         * animation stops advancing.
         */
        public boolean update() {
            CalculateUtils.calculateFly(destanation.x, destanation.y, flyData);
            if (flyData.isCome) {
                Active = false;
                return true;
            } else {
                bitmapRotatedArray.update();
                return false;
            }
        }

        public void draw(Canvas canvas) {
            // Fades out over the last 50 scaled units; for example, at 25 units left, alpha =
            // 25/50 * 255 = 127.5, which is cast to 127. Note that paint is shared by all fires.
            float dis = CalculateUtils.calculateDictance(flyData.curentRect.centerX(), flyData.curentRect.centerY(), destanation.x, destanation.y);
            if (dis < Scale_X_Y.scaleGame * 50) {
                float alpha = (dis / (50.0f * Scale_X_Y.scaleGame)) * 255;
                paint.setAlpha((int) alpha);
            } else
                paint.setAlpha(255);

            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), flyData.matrix, paint);
        }

        public void active(PointF finger) {
            this.destanation.set(finger.x, finger.y);
            Active = true;

            // The start sound and the looping sound (loop -1) begin only with the first fire of a
            // burst, while loopFire is still null.
            if (loopFire == null) {

                soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_FLAMER_START, 1, 0);
                loopFire = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_FLAMER_LOOP, 1, -1);


            }
        }

        public void restart() {
            flyData.reset();
            Active = false;
            bitmapRotatedArray.restart();
        }
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Touches are taken only while the animation handler is ready; true is returned except
        // once right after the pool was used up.
        if (wizardAnimationHandler.isReady()) {
            motionPointEvent.set(simpleTouchEvent.getX(), simpleTouchEvent.getY());
            moveToRadius(wizardPosition, motionPointEvent);
            flamerTouch.motionEvent(simpleTouchEvent.getAction(), motionPointEvent.x, motionPointEvent.y);

            if (motionEnd) {
                motionEnd = false;
                return false;
            }
        }
        return true;
    }


    /*Moves the touch point onto the circle of the flamer radius around the wizard*/
    @SuppressWarnings("Duplicates")
    public void moveToRadius(PointF wizardPosition, PointF fingerDropPositon) {

        // Scales the offset to length radius while keeping its direction. Example: wizard at
        // (0,0), finger at (30,40), radius 600: the distance is 50, hypotenuse = 50/600, dx = 360
        // and dy = 480, and the signs stay positive, giving (360,480).
        float dx = Math.abs(wizardPosition.x - fingerDropPositon.x);
        float dy = Math.abs(wizardPosition.y - fingerDropPositon.y);
        float hypotenuse = (float) Math.sqrt(dx * dx + dy * dy) / radius;
        dx = dx / hypotenuse;
        dy = dy / hypotenuse;


        // Absolute values were taken above, so the signs are restored here from which side of the
        // wizard the finger lies on.
        if (wizardPosition.y - fingerDropPositon.y > 0)
            dy = -dy;
        if (wizardPosition.x - fingerDropPositon.x > 0)
            dx = -dx;

        fingerDropPositon.set(wizardPosition.x + dx, wizardPosition.y + dy);

    }

    @Override
    public void restart() {
        // recharge resets the pool and timers, and then every sound this spell started is stopped.
        recharge();
        if (loopFire != null) {
            GameAudioManager.getInstance().sound.stop(loopFire);
            loopFire = null;
        }

        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        motionEnd = false;
        if (loopFire != null) {
            GameAudioManager.getInstance().sound.stop(loopFire);
            loopFire = null;
        }
        flamerHandler.setEmpty();
    }

    @Override
    public void recharge() {
        // Returns the spell to its idle state: the timers restart, the window is emptied and every
        // pooled fire resets its flight and animation.
        timerImpact.restart();
        timerNewOne.restart();
        Active = false;
        flamerTouch.active();
        readyForNewOne = false;
        flamerHandler.setEmpty();
        updateStart = 0;
        updateEnd = 0;
        for (oneFire fire : fires)
            fire.restart();
    }

    @Override
    public void dispose() {
        if (loopFire != null) {
            GameAudioManager.getInstance().sound.stop(loopFire);
            loopFire = null;
        }

        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        // The pooled fires keep references to these bitmaps, so the spell must not be drawn after
        // dispose.
        for (Bitmap bitmap : fireAnim)
            CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentUpgrageLvl) {
        upgradeSkill(currentUpgrageLvl);
        // Because upgradeSkill writes the spell's own fields, this call also leaves damage,
        // percentSlow and timeRecharch at the values for currentUpgrageLvl. The bonus line is
        // given only at level 5 and is null otherwise.
        return strings(resources.getString(R.string.ice_flamer_description, damage * 3), resources.getString(R.string.ice_flamer_slow_description), currentUpgrageLvl == 5 ? resources.getString(R.string.ice_flamer_bonus_description) : null, cooldown(resources));
    }

    @Override
    public int getResourceName() {
        return R.string.ice_flamer;
    }
}
