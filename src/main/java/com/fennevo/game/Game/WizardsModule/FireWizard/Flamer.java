/*
 * Implements a spell that, while a touch is held, launches a stream of pooled animated projectiles
 * from the wizard toward a point kept at a fixed radius around him, applying radius damage through
 * Impacts while they fly. setMotionEventSpell projects each touch onto that circle and stores it
 * in a FlamerTouch. updateSpell then launches the next pooled fire through FlamerHandler, moves
 * every launched fire, and on a separate timer applies damage at each flying fire. start or
 * changePosition must run before updating, because they place the launch rectangle and create the
 * handler. Looping audio starts with the first fire and stops when no fire is in flight, when the
 * burst ends, or on restart and dispose.
 */
package com.fennevo.game.Game.WizardsModule.FireWizard;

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

/**
 * Active, wizardPosition, spellProgressBar, level, paint and currentLevel are not declared here
 * and come from Spell or above.
 */
public class Flamer extends Spell {
    /**
     * Eleven frames loaded from the numbered images 1 to 11; every oneFire's BitmapRotatedArray
     * reads this same array, so recycling them in dispose affects all fires at once.
     */
    private Bitmap[] fireAnim = new Bitmap[11];
    /**
     * Pool sized by numberOfFires at construction; recharge resets these entries for reuse rather
     * than allocating new ones.
     */
    private oneFire[] fires;
    private int numberOfFires;
    private Game_Screen game_screen;
    public float speed;
    private final PointF motionPointEvent = new PointF();
    private final RectF rectFStart = new RectF();
    private final FlamerTouch flamerTouch = new FlamerTouch();
    private float damage;
    /**
     * When false, updateSpell waits for timerNewOne before launching another fire; activeSpell
     * sets it true so the first launch skips that wait.
     */
    private boolean readyForNewOne = false;
    private FlamerHandler flamerHandler;
    /**
     * Fires from updateStart to updateEnd - 1 form the window of launched fires; both indexes only
     * grow during a burst, and recharge sets them back to 0.
     */
    private int updateStart = 0;
    private int updateEnd = 0;
    /**
     * Paces launches: at most one fire each time this timer's update() reports true.
     */
    private final Timer timerNewOne = new Timer(0.08f);
    /**
     * Damage is applied only on ticks where this timer's update() returns true, not on every
     * frame.
     */
    private final Timer timerImpact = new Timer(0.1f);
    /**
     * Stream id of the looping sound, null while no loop plays; oneFire.active treats null as the
     * cue to start the sounds of a new burst.
     */
    private Integer loopFire = 0;
    private int soundStart = 0;
    private int soundEnd = 0;
    private boolean isFire = false;
    private PointF helpPointF = new PointF();
    /**
     * Set when the launch limit is hit; setMotionEventSpell then returns false once and clears it.
     */
    private boolean motionEnd = false;
    /**
     * Distance from the wizard at which moveToRadius places every touch; it is also passed to
     * FlamerHandler.
     */
    public float radius = Scale_X_Y.scaleGame * 600;

    /**
     * Builds only the progress bar; fires stays null and fireAnim holds no frames, so start,
     * updateSpell and drawSpell2 need the other constructor.
     */
    public Flamer() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Flamer");
    }

    public Flamer(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        // Must run before fires is allocated, because it sets numberOfFires (55) together with
        // damage and recharge time for the inherited currentLevel.
        upgradeSkill(currentLevel);
        this.game_screen = game_screen;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = levels;
        fires = new oneFire[numberOfFires];
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        // Set before the fires are built, because each oneFire passes speed to its FlyData when it
        // is constructed.
        speed = Scale_X_Y.scaleGame * 2;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FLAMER_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FLAMER_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FLAMER_END);

        int i = 1;
        while (i <= 11) {
            fireAnim[i - 1] = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Flamer/" + i + ".png");
            i++;
        }
        // Sizes rectFStart from the first frame at the origin; start and changePosition move it to
        // the wizard later.
        CalculateUtils.setRectInCenterBottom(rectFStart, Scale_X_Y.scaleGame * 0, Scale_X_Y.scaleGame * 0, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        for (i = 0; i < numberOfFires; i++)
            fires[i] = new oneFire();
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        damage = 2.1f;
        numberOfFires = 55;
        timeRecharch = 49f;
        isFire = false;
        switch (currentLevel) {
            case 5:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.30;
                isFire = true;
                break;
            case 4:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.30;
                break;
            case 3:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.25;
                break;
            case 2:
                damage += damage * 0.20;
                damage += damage * 0.25;
                break;
            case 1:
                damage += damage * 0.20;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Flamer", timeRecharch, spellProgressBarPack);
        // Centers the launch rectangle on the wizard's x, a scaled 30 units above his position,
        // then restarts every pooled fire's flight from there.
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + Scale_X_Y.scaleGame * 0, wizardPosition.y - Scale_X_Y.scaleGame * 30, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        for (int i = 0; i < numberOfFires; i++) {
            fires[i].changeStartPosition();
        }
        // A new handler each time so that it uses the current wizard position.
        flamerHandler = new FlamerHandler(wizardPosition, radius);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        // Same setup as start, but the existing progress bar is moved instead of being created
        // again.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + Scale_X_Y.scaleGame * 0, wizardPosition.y - Scale_X_Y.scaleGame * 30, fireAnim[0].getHeight(), fireAnim[0].getWidth());
        for (int i = 0; i < numberOfFires; i++) {
            fires[i].changeStartPosition();
        }
        flamerHandler = new FlamerHandler(wizardPosition, radius);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            // When no fire is in flight the loop sound stops, even between launches; the next
            // launch then plays the start sound again.
            boolean checkIsRun = false;
            for (oneFire fire : fires)
                if (fire.Active)
                    checkIsRun = true;
            if (checkIsRun != true) {
                if (loopFire != null) {
                    GameAudioManager.getInstance().sound.stop(loopFire);
                    loopFire = null;
                }
            }
            // Fires from updateStart to updateEnd - 1 were launched. On each arrival updateStart
            // moves past every fire at the front of that window that has arrived.
            for (int i = updateStart; i < updateEnd; i++)
                if (fires[i].Active && fires[i].update()) {
                    // updateStart advances only over landed fires at the front, so a fire that
                    // lands before older ones stays inside the window until they land too.
                    // Reaching numberOfFires - 1 ends the burst: recharge empties the window and
                    // the end sound replaces the loop.
                    while (updateStart < updateEnd && !fires[updateStart].Active)
                        if (++updateStart == (numberOfFires) - 1) {
                            recharge();
                            if (loopFire != null) {
                                GameAudioManager.getInstance().sound.stop(loopFire);
                                soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FLAMER_END);
                                loopFire = null;
                            }
                        }
                }
            if (!readyForNewOne) {
                wizardAnimationHandler.isReady();
                if (timerNewOne.update()) {
                    readyForNewOne = true;
                }
            } else {
                if (!flamerTouch.isEmpty) {
                    if (wizardAnimationHandler.isReady()) {
                        // The touch point was already projected onto the radius circle by
                        // setMotionEventSpell; FlamerHandler.calculatePosition then gives the
                        // destination actually used.
                        helpPointF.set(flamerTouch.getPointF());
                        helpPointF.set(flamerHandler.calculatePosition(helpPointF.x, helpPointF.y));

                        fires[updateEnd].active(helpPointF);
                        // After 54 of the 55 fires are launched the burst stops: the progress bar
                        // recharges, the animation turns off, touch input stops, and a synthetic
                        // ACTION_DOWN at (-100, -100) is sent to the screen.
                        if (++updateEnd == (numberOfFires) - 1) {
                            motionEnd = true;
                            spellProgressBar.recharge();
                            wizardAnimationHandler.active(false);
                            flamerTouch.stop();
                            game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
                        }
                        readyForNewOne = false;
                    } else {
                        // While the cast animation is not ready, no fire is launched and the
                        // wizard turns to face the touch.
                        helpPointF = flamerTouch.getPointF();
                        wizardAnimationHandler.changeSide(
                                CalculateUtils.calculateSide(wizardPosition.x, wizardPosition.y, helpPointF.x, helpPointF.y)
                        );
                    }
                } else {
                    flamerHandler.setEmpty();
                }
            }
            // Each impact tick hits a scaled radius of 60 around every active fire, so fires that
            // have landed deal no damage; at level 5 the burning effect uses the same center and
            // radius.
            if (timerImpact.update())
                for (int i = updateStart; i < updateEnd; i++) {
                    if (!fires[i].Active)
                        continue;
                    Impacts.impactOnTheRadius(level, fires[i].flyData.curentRect.centerX(), fires[i].flyData.curentRect.centerY(), damage, Scale_X_Y.scaleGame * 60, typeOfDamage);
                    if (isFire)
                        Impacts.setFireOnTheRadius(level, fires[i].flyData.curentRect.centerX(), fires[i].flyData.curentRect.centerY(), 32, 4, Scale_X_Y.scaleGame * 60);
                }

        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            // Runs from newest to oldest, so the oldest fire is drawn last and appears on top.
            for (int i = updateEnd - 1; i >= updateStart; i--)
                fires[i].draw(canvas);
        }
    }

    @Override
    public void activeSpell() {
        Active = true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(1, true);
        readyForNewOne = true;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent motionEvent) {
        // Input is used only while the cast animation is ready; otherwise the event is dropped and
        // true is returned.
        if (wizardAnimationHandler.isReady()) {
            motionPointEvent.set(motionEvent.getX(), motionEvent.getY());
            // Replaces the touch with a point in the same direction but exactly radius away from
            // the wizard.
            moveToRadius(wizardPosition, motionPointEvent);
            flamerTouch.motionEvent(motionEvent.getAction(), motionPointEvent.x, motionPointEvent.y);

            if(motionEnd) {
                motionEnd = false;
                return false;
            }
        }
        return true;
    }

    /**
     * Scales the offset from startPosition to points to length radius, keeps its direction, and
     * writes the result back into points. With start (0, 0), point (300, 400) and radius 600: c =
     * 500, l = 300 x 600 / 500 = 360, r = 480, both positive, so points becomes (360, 480). A
     * point equal to startPosition gives c = 0 and NaN coordinates.
     */
    public void moveToRadius(PointF startPosition, PointF points){
        float l = Math.abs(startPosition.x - points.x);
        float r = Math.abs(startPosition.y - points.y);
        float c = (float) Math.sqrt(l*l+r*r);

        l = l/(c/radius);
        r= r/(c/radius);

        float a;

        // l and r were taken as absolute values, so the signs are recovered here from the raw
        // differences.
        if ((startPosition.y - points.y) > 0 ){
            a = -r;
        }else{
            a = r;
        }

        float b;

        if ((startPosition.x - points.x) > 0 ){
            b = -l;
        }else{
            b = l;
        }

        points.set(startPosition.x+b, startPosition.y+a);
    }

    @Override
    public void restart() {
        // recharge already resets the fires, timers and handler; the remaining steps clear
        // motionEnd and stop every sound.
        recharge();
        motionEnd = false;
        if (loopFire != null) {
            GameAudioManager.getInstance().sound.stop(loopFire);
            loopFire = null;
        }
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        flamerHandler.setEmpty();
    }

    /**
     * Puts the spell back to idle: inactive, touch input re-enabled, launch window emptied and
     * every pooled fire reset, ready for the next activeSpell.
     */
    @Override
    public void recharge() {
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
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        // The frames are shared by all fires, so no fire may be drawn after this.
        for (Bitmap bitmap : fireAnim)
            CalculateUtils.recycleBitmap(bitmap);
    }


    /**
     * The bonus line is included only for upgradeLevel 5; otherwise null is passed to strings in
     * its place.
     */
    @Override
    public List<String> getSkillDescription(Resources resource, int upgradeLevel) {
        // This also overwrites this instance's damage, recharge time and isFire with the values
        // for upgradeLevel.
        upgradeSkill(upgradeLevel);
        return strings(
                resource.getString(R.string.flamer_description),
                resource.getString(R.string.flamer_stats_description , getDamage(upgradeLevel)),
                upgradeLevel == 5 ? resource.getString(R.string.flamer_bonus_description) : null,
                cooldown(resource)
        );
    }

    /**
     * Price of each upgrade level from 1 to 5; any other level costs 0.
     */
    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1: return 26;
            case 2: return 64;
            case 3: return 101;
            case 4: return 192;
            case 5: return 295;
            default: return 0;
        }
    }

    /**
     * Fixed display figures for the description, not derived from the damage field. Levels 4 and 5
     * both show 725, and any level outside 0 to 5 shows 0.
     */
    private Integer getDamage(int upgradeLevel) {
        int damage = 0;
        switch (upgradeLevel) {
            case 5:
            case 4:
                damage = 725;
                break;
            case 3:
                damage = 560;
                break;
            case 2:
                damage = 450;
                break;
            case 1:
                damage = 360;
                break;
            case 0:
                damage = 300;
                break;
        }
        return damage;
    }

    @Override
    public int getResourceName() {
        return R.string.flamer;
    }

    /**
     * One pooled projectile flying from rectFStart toward its destination; it reads Flamer's
     * rectFStart, speed, fireAnim, loopFire and paint directly.
     */
    private class oneFire {
        private final PointF destanation = new PointF();
        public boolean Active = false;
        /**
         * Built inside Flamer's constructor loop, so it takes rectFStart and speed as they are at
         * that moment; later launch positions arrive through changeStartPosition.
         */
        private final FlyData flyData = new FlyData(rectFStart, speed);
        private final BitmapRotatedArray bitmapRotatedArray = new BitmapRotatedArray(fireAnim, 0.1f, true);

        public oneFire() {
        }

        public void changeStartPosition() {
            flyData.changeStartRect(rectFStart);
        }

        /**
         * Moves one step toward destination and returns true only on the frame of arrival, after
         * which Active is false and the animation no longer advances.
         */
        public boolean update() {
            CalculateUtils.calculateFly(destanation.x, destanation.y, flyData);
            if (flyData.isCome) {
                Active = false;
                return true;
            }
            bitmapRotatedArray.update();
            return false;
        }

        public void draw(Canvas canvas) {
            float distance = CalculateUtils.calculateDictance(flyData.curentRect.centerX(), flyData.curentRect.centerY(), destanation.x, destanation.y);
            if (distance < Scale_X_Y.scaleGame * 50) {
                // fade out over the last scaled 50 units before the target
                distance = distance / (Scale_X_Y.scaleGame * 50);
                // At a scaled distance of 25 the ratio is 0.5, so alpha becomes (int) 127.5 = 127.
                distance = distance * 255;
                paint.setAlpha((int) distance);
            } else {
                paint.setAlpha(255);
            }
            // paint is shared by all fires, so alpha is set on every draw instead of being carried
            // over from the previous fire.
            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), flyData.matrix, paint);
        }

        public void active(PointF destanationInput) {
            destanation.set(destanationInput.x, destanationInput.y);
            Active = true;
            // Only the first fire of a burst, or the first after the loop was stopped, starts the
            // start and loop sounds.
            if (loopFire == null) {
                soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FLAMER_START, 1, 0);
                loopFire = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FLAMER_LOOP, 1, -1);
            }
        }

        /**
         * Clears flight progress and animation so the fire can be reused from the start rectangle.
         */
        public void restart() {
            flyData.reset();
            Active = false;
            bitmapRotatedArray.restart();
        }
    }
}
