/*
 * Runs an ice-lava spell that places circles, one per released touch inside the cast zone, and
 * then damages and slows enemies around each circle. setMotionEventSpell turns each ACTION_UP into
 * an aligned point and hands it to the next ScorpionTail. Once amountOfTails points are placed, it
 * recharges the progress bar, releases the wizard animation and returns false. updateSpell drives
 * every tail through Prepare, Spin and End and counts the finished tails, calling recharge when
 * the count reaches amountOfTails. The two bitmaps decoded in the constructor are shared by all
 * tails and must exist before any tail is built, because each tail sizes its frame animations from
 * them.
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

import java.util.ArrayList;
import java.util.List;

public class IceLava extends Spell {

    //<editor-fold desc="Vars">

    private final ArrayList<ScorpionTail> scorpionTails = new ArrayList<>();
    /**
     * Number of circles per cast. upgradeSkill sets it before the constructor fills scorpionTails,
     * so the list size follows the level in effect at construction.
     */
    private int amountOfTails = 2;
    /**
     * Damage dealt on each tick by each spinning circle. The description shows it multiplied by
     * 10, so 1.25 is shown as 12.5.
     */
    private float damage;
    /**
     * Counts the tails that have finished their End phase in the current cast; updateSpell
     * compares it against amountOfTails.
     */
    private int currentValue = 0;
    /**
     * Index of the next tail to activate, advanced on each accepted touch. It also equals the
     * number of circles already placed.
     */
    private int valueTouch = 0;
    /**
     * Width and height of the rectangle around each circle's centre in which slow and damage are
     * applied, scaled to the screen.
     */
    private final float width = 200 * Scale_X_Y.scaleGame;
    private final float height = 135 * Scale_X_Y.scaleGame;
    private Bitmap bitmapCircleStart;
    private Bitmap bitmapCircleAnim;
    private WizardCastZone3 wizardCastZone;
    private enum ScorpionTailAction {Prepare, Spin, End, Nothing}
    /**
     * Holds the last aligned touch point. Each tail copies it into its own destination, so
     * overwriting it on the next touch does not move circles already placed.
     */
    private PointF destination = new PointF();
    //</editor-fold>

    public IceLava() {
        super();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceLava");
    }

    public IceLava(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler,
                   WizardCastZone3 wizardCastZone) {
        // Sets amountOfTails before the loop below runs, so the number of tails created depends on
        // currentLevel at this point.
        upgradeSkill(currentLevel);
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        wizardAnimationNumber = 1;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        level = levels;
        paint.setFilterBitmap(true);
        // Both sheets must be decoded before any ScorpionTail is created, because each tail builds
        // its RectAnims from their sizes.
        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceLava/start.png",
                1, 1);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceLava/static.png",
                1, 1);
        // Registers the start and end sounds that the tails later play by the same ids.
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_LAVA_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_LAVA_END);
        for (int i = 0; i < amountOfTails; ++i){
            scorpionTails.add(new ScorpionTail());
        }

    }

    @Override
    protected void upgradeSkill(int level) {
        // These base values apply to any level not matched below, including 0. For example, level
        // 3 gives 2 tails with 1.25 damage, and level 5 gives 4 tails with 1.75.
        amountOfTails = 2;
        timeRecharch = 46;
        damage = 0.75f;
        switch (level) {
            case 1: {
                damage = 0.8f;
                break;
            }
            case 2: {
                damage = 1;
                break;
            }
            case 3: {
                damage = 1.25f;
                break;
            }
            case 4: {
                damage = 1.75f;
                break;
            }
            case 5: {
                damage = 1.75f;
                amountOfTails = 4;
                break;
            }
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceLava",
                timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            for (ScorpionTail tail : scorpionTails) {
                // A tail's update returns true only on the frame it finishes its End phase, so
                // each tail adds exactly one to currentValue per cast.
                if (tail.update()) {
                    ++currentValue;
                    if (currentValue == amountOfTails) {
                        // When the last tail finishes, the counters reset and Active clears, which
                        // stops both updating and drawing.
                        recharge();
                    }
                }
            }
        }
    }

    @Override
    public void drawSpell1(Canvas canvas) {
        if (Active) {
            for (ScorpionTail tail : scorpionTails) {
                tail.drawSpell(canvas);
            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Clears both counters so the next cast starts again at tail 0. The tails' own animation
        // and timer state is left as it is.
        currentValue = 0;
        valueTouch = 0;
        Active = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
            // Only finger-up events count, and only while the wizard animation reports ready.
            if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP
                    && wizardAnimationHandler.isReady()) {
                // containsForAlignment returns null for points it rejects. In that case the touch
                // is ignored and true is still returned.
                destination = wizardCastZone.containsForAlignment(simpleTouchEvent.getX(),
                        simpleTouchEvent.getY());
                if (destination != null) {
                    Active = true;
                    // Active is set on the first accepted touch, so circles already placed start
                    // updating while the player is still placing the rest.
                    scorpionTails.get(valueTouch).active(destination);
                    valueTouch++;
                    // After the last circle, the bar goes into recharge and false is returned.
                    // With 2 tails, this happens on the second accepted touch.
                    if (valueTouch == amountOfTails) {
                        spellProgressBar.recharge();
                        wizardAnimationHandler.active(false);
                        return false;
                    }
                }

            }
        return true;
    }

    @Override
    public void restart() {
        // Unlike recharge alone, this also resets each tail's animations and timers and stops its
        // sounds.
        recharge();
        for (ScorpionTail tail : scorpionTails) {
            tail.restart();
        }
    }

    @Override
    public void dispose() {
        // Restarting the tails first stops any sounds still playing before the shared bitmaps are
        // recycled.
        for (ScorpionTail tail : scorpionTails) {
            tail.restart();
        }
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Overwrites amountOfTails and damage on this instance with the stats for upgradeLevel, so
        // the strings report that level.
        upgradeSkill(upgradeLevel);
        return strings (
                resources.getString(R.string.ice_lava_description, amountOfTails),
                resources.getString(R.string.ice_lava_stats_description, Float.valueOf(damage * 10)),
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int i) {
        // Upgrade price for each level; any other level costs 0.
        switch (i) {
            case 1: return 20;
            case 2: return 35;
            case 3: return 75;
            case 4: return 145;
            case 5: return 325;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.ice_lava;
    }

    //<editor-fold desc="ScorpionTail">
    private class ScorpionTail {

        /**
         * Sets how long the Spin phase lasts. When this timer fires, the end sound plays and the
         * tail moves to End.
         */
        private final Timer timerAnim = new Timer(7);
        private ScorpionTailAction scorpionTailAction = ScorpionTailAction.Nothing;
        private final RectF rectFDstForCircle = new RectF(); //for lava circle
        /**
         * Paces the frame steps in Prepare and End, and sets the interval between slow and damage
         * applications during Spin.
         */
        private final Timer timerCircle = new Timer(0.1f);
        private final PointF destination = new PointF();
        /**
         * True from activation until End's reverse animation completes. While it is false, the
         * tail neither updates nor draws.
         */
        private boolean miniActive = false;

        private int soundStart, soundEnd;
        /**
         * The start sheet is stepped forward with addRowFrame in Prepare and backward with
         * decRowFrame in End, so the same frames open and close the circle.
         */
        private final RectAnim rectAnimForStartCircle =
                new RectAnim(bitmapCircleStart.getHeight(),
                        bitmapCircleStart.getWidth(), 1, 6, true);
        private final RectAnim rectAnimForCircle =
                new RectAnim(bitmapCircleAnim.getHeight(),
                        bitmapCircleAnim.getWidth(), 1, 1, true);

        public ScorpionTail() {
        }

        /**
         * Returns true only on the call where the tail leaves End; every other call returns false.
         */
        public boolean update() {
            if (miniActive) {
                switch (scorpionTailAction) {
                    case Prepare: {
                        // Frames advance only on a timerCircle tick. When the start sheet reports
                        // its end, the tail switches to Spin.
                        if (timerCircle.update() && rectAnimForStartCircle.addRowFrame()) {
                            scorpionTailAction = ScorpionTailAction.Spin;
                            // Moves the start sheet to row getRowNumber() - 1 before End steps it
                            // backward with decRowFrame.
                            rectAnimForStartCircle.changeRow(rectAnimForStartCircle.getRowNumber() - 1);
                        }
                        break;
                    }
                    case Spin: {
                        if (timerCircle.update()) {
                            // On each tick, the Impacts helpers slow and damage enemies in the
                            // width by height rectangle around destination. Total damage per
                            // circle therefore grows with how many ticks fit into timerAnim.
                            Impacts.setSlowOnTheRectFPoNogam(level, destination, 60, 1, width, height);
                            Impacts.impactOnTheRectFPoNogam(level, destination, damage, width, height, typeOfDamage);
                        }
                        if (timerAnim.update()) {
                            soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_LAVA_END);
                            scorpionTailAction = ScorpionTailAction.End;
                        }
                        break;
                    }
                    case End: {
                        // The tail ends only when reverse playback reports done; it then
                        // deactivates and reports completion once.
                        if (timerCircle.update() && rectAnimForStartCircle.decRowFrame()) {
                            miniActive = false;
                            return true;
                        }
                        break;
                    }
                }
            }
            return false;
        }

        /**
         * Prepare and End draw the current start-sheet frame, while Spin draws the static bitmap.
         * All three use the same destination rectangle.
         */
        public void drawSpell(Canvas canvas) {
            if (miniActive) {
                switch (scorpionTailAction) {
                    case Prepare: {
                        canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    }
                    case Spin: {
                        canvas.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    }
                    case End: {
                        canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    }
                }
            }
        }

        /**
         * Sets only the phase, the position and the start sound. Timers and frame positions carry
         * over from the last use until restart resets them.
         */
        private void active(PointF pointF) {
            miniActive = true;
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_LAVA_START);
            destination.set(pointF);
            scorpionTailAction = ScorpionTailAction.Prepare;
            // The destination rectangle is centred on the touch point and sized from the static
            // sheet's frame, and the Prepare and End frames are drawn into it as well.
            CalculateUtils.setRectInCenter(rectFDstForCircle,
                    destination.x,
                    destination.y,
                    rectAnimForCircle.getHeight(),
                    rectAnimForCircle.getWidth());

        }

        /**
         * Resets animation and timer state and stops both sound ids this tail last played.
         */
        public void restart() {
            rectAnimForStartCircle.reset();
            rectAnimForCircle.reset();
            timerAnim.restart();
            timerCircle.restart();
            miniActive = false;
            GameAudioManager.getInstance().sound.stop(soundEnd);
            GameAudioManager.getInstance().sound.stop(soundStart);

        }
    }
    //</editor-fold>
}
