/*
 * Runs a fire-wizard lava spell. Releasing a touch inside the cast zone fixes a circle on the
 * field. The circle then plays a start animation, loops while it repeatedly applies damage, fire
 * and, at level 5, slow to a rectangle around the target, and finally plays an end animation
 * before resetting. updateSpell steps the LavaAction state machine on ticks of a shared 0.1 timer,
 * and drawSpell1 draws the current phase's frame. upgradeSkill sets the stats for a level, and
 * getSkillDescription calls it too, so showing a description rewrites this instance's stats.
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
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZone3;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class Lava extends Spell {

    private RectAnim rectAnimForStartCircle;
    private RectAnim rectAnimForCircle;
    private RectAnim rectAnimForEndCircle;


    private Bitmap bitmapCircleStart;
    private Bitmap bitmapCircleAnim;
    private Bitmap bitmapCircleEnd;

    private float damage;
    private boolean isSlow = false;

    /**
     * Idle state: update and draw do nothing until setMotionEventSpell switches to Prepare.
     */
    private LavaAction lavaAction = LavaAction.Nothing;

    private final RectF rectFDstForCircle = new RectF();
    /**
     * Paces frame changes in all three phases and the damage ticks during Spin.
     */
    private final Timer timerCircle = new Timer(0.1f);
    private PointF destination = new PointF();

    private WizardCastZone3 wizardCastZone;

    private int soundStart = 0;
    private int soundEnd = 0;

    /**
     * The impact area is 200 by 130 at game scale around destination, which is separate from the
     * drawn circle's size.
     */
    private final float widthSkill = 200 * Scale_X_Y.scaleGame;
    private final float heightSkill = 130 * Scale_X_Y.scaleGame;

    private int percentSlow;
    private Timer timerAnim;

    /**
     * Id returned when the loop sound starts in Prepare. It is stopped when Spin ends, and again
     * in restart and dispose.
     */
    int lavaLoopId = 0;


    /**
     * Builds only the progress bar. Bitmaps, animations and timerAnim stay null in this
     * constructor.
     */
    public Lava() {
        super();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Lava");
    }

    public Lava(Skill skill, Levels level0, WizardAnimationHandler wizardAnimationHandler0, WizardCastZone3 wizardCastZone0) {
        super();

        wizardAnimationNumber = 1;
        wizardAnimationHandler = wizardAnimationHandler0;
        wizardCastZone = wizardCastZone0;
        level = level0;


        paint.setFilterBitmap(true);

        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Lava/Start.png", 1, 1);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Lava/Anim.png", 1, 1);
        bitmapCircleEnd = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Lava/End.png", 1, 1);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.LAVA_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.LAVA_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.LAVA_LOOP);

        // Each animation is sized from its decoded sheet, so frame rectangles follow the bitmap
        // dimensions.
        rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 6, true);
        rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 8, true);
        rectAnimForEndCircle = new RectAnim(bitmapCircleEnd.getHeight(), bitmapCircleEnd.getWidth(), 1, 4, true);

        upgradeSkill(currentLevel);
    }


    @Override
    protected void upgradeSkill(int level) {
        timeRecharch = 34;

        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        this.damage = 1.1f;

        isSlow = false;
        percentSlow = 25;
        // Every call replaces timerAnim with a fresh 8-unit timer, discarding any elapsed time.
        final Timer timerAnim = new Timer(8f);
        this.timerAnim = timerAnim;
        // Boosts compound. Level 1 gives 1.1×1.2=1.32, level 2 gives 1.32×1.275≈1.683, level 3
        // gives ×1.333≈2.243, and levels 4–5 give 1.683×1.4≈2.356 with a 12-unit duration. Any
        // other level keeps 1.1 and 8.
        switch (level) {
            case 1:
                this.damage += this.damage * 0.2;
                break;
            case 2:
                this.damage += this.damage * 0.2;
                this.damage += this.damage * 0.275;
                break;
            case 3:
                this.damage += this.damage * 0.2;
                this.damage += this.damage * 0.275;
                this.damage += this.damage * 0.333;
                break;
            case 4:
                this.damage += this.damage * 0.2;
                this.damage += this.damage * 0.275;
                this.damage += this.damage * 0.4;
                timerAnim.changeTheTime(12f);
                break;
            case 5:
                this.damage += this.damage * 0.2;
                this.damage += this.damage * 0.275;
                this.damage += this.damage * 0.4;
                timerAnim.changeTheTime(12f);
                isSlow = true;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Copies the wizard position and builds the progress bar with the 34 recharge time.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Lava", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }


    @Override
    public void updateSpell() {
        if (Active) {
            switch (lavaAction) {
                case Prepare:
                    // Each tick advances one start frame. When addRowFrame reports true, the spell
                    // moves to Spin and the loop sound starts with -1 as its third argument.
                    if (timerCircle.update()) {
                        if (rectAnimForStartCircle.addRowFrame()) {
                            lavaAction = LavaAction.Spin;
                            lavaLoopId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.LAVA_LOOP, 1, -1);

                        }
                    }
                    break;
                case Spin:
                    // Damage, fire (7, 5) and optional slow are applied on every circle tick, not
                    // once per cast. If both timers count in the same units, an 8-unit duration
                    // gives about 80 applications.
                    if (timerCircle.update()) {
                        rectAnimForCircle.addRowFrame();

                        Impacts.impactOnTheRectFPoNogam(level, destination, damage, widthSkill, heightSkill, typeOfDamage);

                        Impacts.setFireOnTheRectFPoNogam(level, destination, 7, 5, widthSkill, heightSkill);

                        if (isSlow)
                            Impacts.setSlowOnTheRectFPoNogam(level, destination, percentSlow, 1, widthSkill, heightSkill);
                    }
                    // The duration timer is checked on every update, independent of the circle
                    // tick. When it ends, the end sound plays and the loop sound stops.
                    if (timerAnim.update()) {
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.LAVA_END, 1, 0);
                        GameAudioManager.getInstance().sound.stop(lavaLoopId);
                        lavaAction = LavaAction.End;
                    }
                    break;
                case End:
                    // recharge runs only once the end animation reports its last frame.
                    if (timerCircle.update()) {
                        if (rectAnimForEndCircle.addRowFrame())
                            recharge();
                    }
                    break;
            }
        }
    }

    @Override
    public void drawSpell1(Canvas canvasGame) {
        if (Active) {
            switch (lavaAction) {
                case Prepare:
                    // All phases draw into the same rectangle, which is fixed at cast time.
                    canvasGame.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                    break;
                case Spin:
                    canvasGame.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                    break;
                case End:
                    canvasGame.drawBitmap(bitmapCircleEnd, rectAnimForEndCircle.getRect(), rectFDstForCircle, paint);
                    break;
            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        // Readies wizard animation 1. setMotionEventSpell later requires isReady before it will
        // cast.
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Only the loop animation is reset here. restart also resets the start and end animations.
        Active = false;
        timerAnim.restart();
        timerCircle.restart();
        rectAnimForCircle.reset();
        lavaAction = LavaAction.Nothing;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent motionEvent) {
        // A cast needs three things: a touch release, a ready wizard animation and a point the
        // cast zone accepts. Returning false marks the touch as used by the spell, while true
        // leaves it for others.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (wizardAnimationHandler.isReady()) {
                if ((destination = wizardCastZone.containsForAlignment(motionEvent.getX(), motionEvent.getY())) != null) {
                    wizardAnimationHandler.active(false);

                    // The circle is centred on the aligned point, using the loop animation's frame
                    // height and width.
                    CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
                    // The progress bar starts recharging at cast time, not when the circle ends.
                    spellProgressBar.recharge();
                    lavaAction = LavaAction.Prepare;

                    Active = true;
                    soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.LAVA_START, 1, 0);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void restart() {
        // recharge clears the state first. The remaining animations are then reset and all three
        // sounds are stopped.
        recharge();
        rectAnimForStartCircle.reset();
        rectAnimForEndCircle.reset();
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(lavaLoopId);
        GameAudioManager.getInstance().sound.stop(soundStart);

    }

    @Override
    public void dispose() {
        // Stops any playing sounds before recycling the three sheets. After this the instance
        // cannot draw.
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(lavaLoopId);
        GameAudioManager.getInstance().sound.stop(soundStart);
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
        CalculateUtils.recycleBitmap(bitmapCircleEnd);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentLevel){
        // Overwrites damage, isSlow and timerAnim with the values for currentLevel.
        upgradeSkill(currentLevel);
        // The duration shown (12 from level 4, otherwise 8) matches upgradeSkill. The bonus line
        // is null except at level 5.
        return strings(
                resources.getString(R.string.lava_description),
                resources.getString(R.string.lava_stats_description, this.getDamage(currentLevel), (currentLevel >= 4) ? 12 : 8),
                currentLevel==5? resources.getString(R.string.lava_bonus_description) : null,
                this.cooldown(resources)
        );
    }


    /**
     * The displayed damage comes from this fixed table, not from the damage field. Levels 3–5 all
     * show 19, although the field grows from level 3 to level 4. Unknown levels give 0.
     */
    private Integer getDamage(int forLevel) {
        switch (forLevel) {
            case 0:
                return 10;
            case 1:
                return 12;
            case 2:
                return 15;
            case 3:
                return 19;
            case 4:
                return 19;
            case 5:
                return 19;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int forLevel) {
        switch (forLevel) {
            case 1:
                return 18;
            case 2:
                return 30;
            case 3:
                return 65;
            case 4:
                return 140;
            case 5:
                return 300;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.lava;
    }

    /**
     * Phases in the order Prepare, Spin, End. Nothing is the idle state between casts.
     */
    private enum LavaAction {
        Prepare,
        Spin,
        End,
        Nothing
    }
}
