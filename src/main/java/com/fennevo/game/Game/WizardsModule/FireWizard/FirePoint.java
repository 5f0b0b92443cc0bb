/*
 * Runs a fire spell that puts a flame area under the player's finger once the wizard's cast
 * animation is ready. The area follows the touch and damages mobs within half its width on each
 * animation tick. setMotionEventSpell arms the spell and feeds touches to a FlamerTouch tracker.
 * updateSpell moves the area and steps it through Start (opening frames), Anim (looping burn) and
 * End (opening frames reversed), then ends it when timerSpell runs out; drawSpell2 draws the frame
 * for the current state. Active, endAnimation and firstStart are shared by these calls, and
 * recharge() switches the spell off while rearming the tracker and the timer.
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
import com.fennevo.game.Game.WizardsModule.FlamerTouch;
import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.Game.WizardsModule.RectAnim;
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
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class FirePoint extends Spell {
    private Game_Screen game_screen;
    private Bitmap bitmapBack, bitmapAnim, bitmapStart;
    private FlyData flyData;
    private float damage;
    /**
     * Only timerAnimation is built here; timerSpell stays null until upgradeSkill assigns it.
     */
    private Timer timerSpell, timerAnimation = new Timer();
    private FlamerTouch flamerTouch = new FlamerTouch();
    /**
     * endAnimation marks that the spell time ran out and turns later touches away. firstStart
     * marks that the wizard-ready launch in setMotionEventSpell has already happened.
     */
    private boolean endAnimation = false, firstStart = false;
    private RectF rectFForSpell = new RectF();
    private int soundStart = 0, soundEnd = 0;
    private enum FirePointState {Start, Anim, End, Nothing}
    private FirePointState firePointState = FirePointState.Nothing;
    private PointF helpPointF = new PointF();
    private int fireLoopId = 0;
    /**
     * Set by the first ACTION_DOWN of a cast, so only that press positions the area before the
     * wizard is ready.
     */
    boolean isFirstDown = false;
    private RectAnim rectAnimAnim, rectAnimStart;

    /**
     * Sets up only the progress bar; timers, bitmaps, flyData and level stay unset.
     */
    public FirePoint() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/FirePoint");
    }

    public FirePoint(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        this.game_screen = game_screen;
        // Uses the inherited currentLevel to set damage, timerSpell, cooldown and the back bitmap
        // before anything reads them.
        upgradeSkill(currentLevel);
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        wizardAnimationNumber = 1;
        // Starts as an empty rect; setMotionEventSpell sizes and places it at the first touch.
        flyData = new FlyData(new RectF(0, 0, 0, 0), 6 * Scale_X_Y.scaleGame);
        bitmapAnim = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/FirePoint/Anim.png", 1, 1);
        bitmapStart = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/FirePoint/Start.png", 1, 1);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIREPOINT_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIREPOINT_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIREPOINT_ANIM);

        rectAnimAnim = new RectAnim(bitmapAnim.getHeight(), bitmapAnim.getWidth(), 1, 4, true);
        rectAnimStart = new RectAnim(bitmapStart.getHeight(), bitmapStart.getWidth(), 1, 4, true);
    }

    @Override
    protected void upgradeSkill(int upgradeLevel) {
        timerSpell = new Timer(7);
        // The bonuses compound. At level 2, damage is 3.1 × 1.2 = 3.72, then × 1.25 = 4.65. Level
        // 5 reaches about 11.33.
        damage = 3.1f;
        timeRecharch = 55f;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        // each level from 1 to 5 adds its own bonus on top of the previous ones
        if (upgradeLevel >= 1 && upgradeLevel <= 5)
            damage += damage * 0.2;
        if (upgradeLevel >= 2 && upgradeLevel <= 5)
            damage += damage * 0.25;
        if (upgradeLevel >= 3 && upgradeLevel <= 5)
            damage += damage * 0.25;
        if (upgradeLevel >= 4 && upgradeLevel <= 5)
            damage += damage * 0.3;
        // Level 5 also uses the blue back bitmap and returns before the default one loads. Levels
        // outside 1..5, including 0, keep the base 3.1.
        if (upgradeLevel == 5) {
            damage += damage * 0.5;
            bitmapBack = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/FirePoint/BackBlue.png");
            return;
        }
        bitmapBack = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/FirePoint/Back.png");
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        // A new progress bar is built on every start, so it picks up the current timeRecharch.
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/FirePoint", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            // When the spell time is over, the area fades out through End if it is showing, or the
            // spell recharges at once if nothing is drawn.
            if (timerSpell.update()) {
                endAnimation = true;
                spellProgressBar.recharge();
                if (firePointState != FirePointState.End)
                    soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIREPOINT_END, 1, 0);
                // Feeds the screen a synthetic ACTION_DOWN (action 0) at the off-screen point
                // -100,-100.
                game_screen.touchEvent(MotionEvent.obtain(0, 0, 0, -100, -100, 0));
                GameAudioManager.getInstance().sound.stop(fireLoopId);
                if (firePointState != FirePointState.Nothing)
                    firePointState = FirePointState.End;
                flamerTouch.stop();
                if (firePointState == FirePointState.Nothing) {
                    recharge();
                }
            }
            // While the tracker holds a point, the area follows it. A touch during End restarts
            // the Start frames, and the start sound is not replayed if the state is already Start;
            // Anim is left running.
            if (!flamerTouch.isEmpty) {
                helpPointF.set(flamerTouch.getPointF());
                if (firePointState != FirePointState.Anim) {
                    if (firePointState != FirePointState.Start)
                        soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIREPOINT_START, 1, 0);
                    firePointState = FirePointState.Start;
                }
            }
            // helpPointF keeps the last tracked point when the tracker is empty, so the area keeps
            // moving toward where the finger left.
            CalculateUtils.calculateFly(helpPointF.x, helpPointF.y, flyData);
            switch (firePointState) {
                case Start:
                    if (timerAnimation.update())
                        if (rectAnimStart.addRowFrame()) {
                            firePointState = FirePointState.Anim;
                            // Leaves the start sheet on its last frame, so End can play it
                            // backwards from there.
                            rectAnimStart.changeRow(rectAnimStart.getRowNumber() - 1);
                            // The id kept in fireLoopId is the one that updateSpell, restart and
                            // dispose stop.
                            fireLoopId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIREPOINT_ANIM, 1, -1);
                        }
                    break;
                case Anim:
                    if (timerAnimation.update()) {
                        // damage is dealt once per animation tick to mobs within half the area's
                        // width of its center, so the total depends on how many ticks pass in
                        // Anim.
                        Impacts.impactOnTheRadius(level, flyData.curentRect.centerX(), flyData.curentRect.centerY(), damage, flyData.curentRect.width() / 2, typeOfDamage);
                        rectAnimAnim.addRowFrame();
                    }
                    break;
                case End:
                    // If the start sheet index has fallen below the first frame, it is moved to
                    // the last frame before counting down. recharge runs at the end only if the
                    // spell time has expired.
                    if (rectAnimStart.getCurrentRowFrame() <= -1)
                        rectAnimStart.changeRow(rectAnimStart.getRowNumber() - 1);
                    else if (timerAnimation.update())
                        if (rectAnimStart.decRowFrame()) {
                            firePointState = FirePointState.Nothing;
                            if (endAnimation)
                                recharge();
                        }
                    break;
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active)
            switch (firePointState) {
                case Start:
                    canvas.drawBitmap(bitmapStart, rectAnimStart.getRect(), flyData.curentRect, paint);
                    break;
                case Anim:
                    // The back image fills the area, and the current burn frame is drawn over it.
                    canvas.drawBitmap(bitmapBack, null, flyData.curentRect, paint);
                    canvas.drawBitmap(bitmapAnim, rectAnimAnim.getRect(), flyData.curentRect, paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapStart, rectAnimStart.getRect(), flyData.curentRect, paint);
                    break;
            }
    }

    @Override
    public void activeSpell() {
        isFirstDown = false;
        endAnimation = false;
        spellProgressBar.active();
        // Arms the cast; nothing is shown until setMotionEventSpell sees the wizard animation
        // ready.
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        flamerTouch.active();
        Active = false;
        // setMotionEventSpell calls this before setting Active, so each cast starts with a fresh
        // spell timer and tracker.
        timerSpell.restart();
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // After the spell time has run out, touches release the wizard animation and are reported
        // as not consumed.
        if (endAnimation) {
            wizardAnimationHandler.active(false);
            firstStart = false;
            flamerTouch.stop();
            return false;
        }
        // The first press places the area under the finger even before the wizard animation is
        // ready.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_DOWN && !isFirstDown) {
            CalculateUtils.setRectInCenter(rectFForSpell, simpleTouchEvent.getPointF(), rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
            flyData.changeCurrentRect(rectFForSpell);
            isFirstDown = true;
        }
        if (wizardAnimationHandler.isReady()) {
            if (!firstStart) {
                // Launch happens on the first event after the wizard is ready and re-centres the
                // area on that event's point.
                CalculateUtils.setRectInCenter(rectFForSpell, simpleTouchEvent.getPointF(), rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
                flyData.changeCurrentRect(rectFForSpell);
                recharge();
                flamerTouch.active();
                firstStart = true;
                Active = true;
                soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIREPOINT_START, 1, 0);
                firePointState = FirePointState.Start;
            }
            // Every event after launch reaches the tracker, whose point updateSpell follows.
            flamerTouch.motionEvent(simpleTouchEvent.getAction(), simpleTouchEvent.getX(), simpleTouchEvent.getY());
        }
        return true;
    }

    @Override
    public void restart() {
        // All three sound ids are stopped before resetting, so no loop keeps playing after the
        // reset.
        GameAudioManager.getInstance().sound.stop(fireLoopId);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        recharge();
        endAnimation = false;
        Active = false;
        flamerTouch.active();
        timerAnimation.restart();
        timerSpell.restart();
        firstStart = false;
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(fireLoopId);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        CalculateUtils.recycleBitmap(bitmapBack);
        CalculateUtils.recycleBitmap(bitmapAnim);
        CalculateUtils.recycleBitmap(bitmapStart);
    }

    @Override
    public List<String> getSkillDescription(Resources res, int upgradeLevel) {
        // Reassigns this instance's damage, timerSpell, cooldown and back bitmap to the given
        // level's values.
        upgradeSkill(upgradeLevel);
        return strings(res.getString(R.string.fire_point_stats_description, getDamage(upgradeLevel), 7),
                (upgradeLevel == 5) ? res.getString(R.string.fire_point_bonus_description) : null,
                cooldown(res));
    }

    private Integer getDamage(int upgradeLevel) {
        // Displayed damage per level, kept apart from the per-tick damage field; any other level
        // gives 0.
        switch (upgradeLevel) {
            case 0:
                return 225;
            case 1:
                return 270;
            case 2:
                return 335;
            case 3:
                return 420;
            case 4:
            case 5:
                return 550;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int upgradeLevel) {
        // Level 0, and any level outside 1..5, costs 0.
        switch (upgradeLevel) {
            case 1:
                return 25;
            case 2:
                return 40;
            case 3:
                return 85;
            case 4:
                return 150;
            case 5:
                return 320;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.fire_point;
    }
}
