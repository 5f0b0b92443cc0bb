/*
 * Places a line of slowing swamps along the cast-zone paths nearest to where a touch is lifted,
 * then times and draws each swamp as its own small animation. The touch handler picks a point on
 * each path and activates a fixed pool of ScorpionTail instances there and at 60-unit steps to
 * either side, each with a longer start delay. updateSpell and drawSpell1 then move every entry
 * through its wait, start, loop and end stages. The outer class owns the three strip bitmaps and
 * the level values (slow percent, swamp count, poison flag) that every entry reads.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobComparator;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZone3;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZoneObj3;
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
import java.util.Collections;
import java.util.List;

public class Swamp extends Spell {


    /**
     * Passed to containsForSnake and then read as the set of paths to spread swamps over; its size
     * divides the swamp count between them.
     */
    private final ArrayList<WizardCastZoneObj3> wizardCastZoneObjs = new ArrayList<>();

    /**
     * Strips for the start, loop and end stages, shared by every pool entry; their sizes also set
     * each entry's frame rectangles.
     */
    private Bitmap bitmapCircleStart;
    private Bitmap bitmapCircleAnim;
    private Bitmap bitmapCircleEnd;

    /**
     * Size of the ScorpionTail pool set by upgradeSkill: 8, or 12 from level 4.
     */
    private int numberOfSwamp;
    /**
     * Slow strength passed to Impacts on each loop tick: 50 by default, 55, 62 and 75 at levels 1
     * to 3, and 75 at levels 4 and 5.
     */
    private float percent;
    /**
     * Size of the area each swamp affects, centred on its destination.
     */
    private final float width = 130 * Scale_X_Y.scaleGame;
    private final float height = 90 * Scale_X_Y.scaleGame;
    private final ArrayList<ScorpionTail> oneSnakes = new ArrayList<>();
    /**
     * True only at level 5; adds an acid effect next to the slow on every loop tick.
     */
    private boolean isPoison=false;

    private WizardCastZone3 wizardCastZone;

    int counter=0;

    MobComparator mobComparator = new MobComparator();

    /**
     * Builds only the progress bar; no bitmaps are decoded and oneSnakes stays empty.
     */
    public Swamp()
    {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Swamp");
    }


    /**
     * Order matters: upgradeSkill must set numberOfSwamp and the bitmaps must be decoded before
     * the pool is built, because each ScorpionTail sizes its RectAnim fields from those bitmaps
     * when it is constructed.
     */
    public Swamp(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone)
    {
        this.wizardAnimationHandler=wizardAnimationHandler;
        this.wizardCastZone=wizardCastZone;
        typeOfDamage=Impacts.MAGIC_DAMAGE;
        upgradeSkill(currentLevel);
        this.level=level;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_SWAMP_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_SWAMP_END);

        this.wizardAnimationNumber = 1;


        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Swamp/Start.png", 1.0f, 1.0f);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Swamp/Anim.png", 1.0f, 1.0f);
        bitmapCircleEnd = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Swamp/End.png", 1.0f, 1.0f);

        // One pool entry per swamp; every later cast reuses these entries.
        for (int n = 1; n <= numberOfSwamp; n++) {
            oneSnakes.add(new ScorpionTail());
        }

    }


    @Override
    protected void upgradeSkill(int level) {
        // Every value is reset to the base before the switch, so a level outside 1 to 5 gives 50
        // percent, 8 swamps and no poison, and a lower level never keeps poison from a higher one.
        timeRecharch = 65;
        percent=50;
        numberOfSwamp=8;
        isPoison=false;
        switch (level) {
            case 1:
                percent = 55;
                break;
            case 2:
                percent = 62;
                break;
            case 3:
                percent = 75;
                break;
            case 4:
                percent=75;
                numberOfSwamp=12;
                break;
            case 5:
                isPoison=true;
                percent=75;
                numberOfSwamp=12;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack)
    {
        // The bar is rebuilt with the current timeRecharch, so the cooldown it shows comes from
        // the last upgradeSkill call.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        this.spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Swamp", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void recharge() {

    }

    @Override
    public void updateSpell() {
        // Entries that are not active return at once, because update checks miniActive first.
        for (ScorpionTail scorpionTail : oneSnakes) {
            scorpionTail.update();
        }
    }



    @Override
    public void drawSpell1(Canvas canvas) {

        // Sorted before each draw with the mob comparator, so swamps are layered by the same rule
        // as mobs; each entry reports its bottom edge through getYWithOffset.
        Collections.sort(oneSnakes, mobComparator);
        for (ScorpionTail scorpionTail : oneSnakes) {
            scorpionTail.drawMobLayer(canvas);
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {

    }

    @Override
    public void activeSpell() {

        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }


    /**
     * Lift position of the last accepted cast, reused between events.
     */
    private final PointF destination = new PointF();

    /**
     * Returns false when a lift inside a cast path places swamps. Returns true for any other
     * event, including a lift while the wizard animation is not ready.
     */
    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {

        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady())
        {
            if (wizardCastZone.containsForSnake(simpleTouchEvent.getX(), simpleTouchEvent.getY(), wizardCastZoneObjs))
            {
                destination.set(simpleTouchEvent.getPointF());

                wizardAnimationHandler.active(true);
                spellProgressBar.recharge();
                Active = true;


                // spread the swamps along each path, alternating on both sides of the point nearest to the touch
                int size=wizardCastZoneObjs.size();
                // Integer share per path. With 8 swamps and 2 paths, select is 4, so path one uses
                // pool indices 0 to 3 and path two uses 4 to 7. Since size*select never exceeds
                // numberOfSwamp, count stays inside the pool.
                int select=numberOfSwamp/size;
                int selectnow;
                int count=0;
                for (WizardCastZoneObj3 wizardCastZoneObj : wizardCastZoneObjs) {
                    // Distance along the path to the point nearest the lift; the first swamp on
                    // each path always goes there.
                    float close = CalculateUtils.calculateNearPosition(destination, wizardCastZoneObj.centralPathMeasure);
                    // Each pool index waits count*0.1 before it starts, so the swamps appear one
                    // after another; for example, index 3 waits 0.3.
                    oneSnakes.get(count).active(wizardCastZoneObj.centralPathMeasure, close, count * 0.1f);
                    // Candidate distances 60 scaled units before and after the centre, stepped
                    // further out on each round.
                    float side = close - 60 * Scale_X_Y.scaleGame;
                    float side2 = close + 60 * Scale_X_Y.scaleGame;
                    selectnow=0;

                    // Trace with select 4: the centre takes index 0, side takes 1, side2 takes 2
                    // and side takes 3. The next step makes selectnow 4, so count is moved back to
                    // 3 and the loop breaks, giving 4 swamps on the path. A side is skipped while
                    // it is off the path, at or below 0 or past the length.
                    while (selectnow<select) {
                        if (side > 0) {
                            selectnow++;
                            count++;
                            // The check runs before activation because the centre swamp already
                            // counts, so only select-1 side swamps are placed. count is undone so
                            // that the increment after the loop lands on the next free index.
                            if (selectnow>=select) {
                                count--;
                                break;
                            }
                            oneSnakes.get(count).active(wizardCastZoneObj.centralPathMeasure, side, count * 0.1f);
                        }
                        if (side2 <= wizardCastZoneObj.centralPathMeasure.getLength()) {
                            selectnow++;
                            count++;
                            if (selectnow>=select) {
                                count--;
                                break;
                            }
                            oneSnakes.get(count).active(wizardCastZoneObj.centralPathMeasure, side2, count * 0.1f);
                        }
                        // Stops early once both directions have left the path, so a short path
                        // gets fewer than select swamps and the spare entries stay idle.
                        if (side < 0 && side2 >= wizardCastZoneObj.centralPathMeasure.getLength()) {
                            break;
                        }
                        side -= 60 * Scale_X_Y.scaleGame;
                        side2 += 60 * Scale_X_Y.scaleGame;
                    }

                    count++;
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public void restart() {

        // ScorpionTail.restart also stops any start or end sound that is still playing.
        Active=false;
        counter=0;
        for (ScorpionTail scorpionTail : oneSnakes) {
            scorpionTail.restart();
        }

    }

    @Override
    public void dispose() {
        for (ScorpionTail scorpionTail : oneSnakes) {
            scorpionTail.dispose();
        }

        // Recycled only here, after the pool has stopped its sounds; every pool entry draws from
        // these same bitmaps.
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
        CalculateUtils.recycleBitmap(bitmapCircleEnd);
    }


    /**
     * Stages of one swamp: Nothing is idle, Wait counts down the start delay, Prepare plays the
     * start strip, Spin loops and applies effects, and End plays the closing strip.
     */
    private enum ScorpionTailAction {
        Wait,
        Prepare,
        Spin,
        End,
        Nothing
    }

    /**
     * One reusable swamp. It reads the outer bitmaps, level, percent, isPoison and paint, and sets
     * the outer Active flag when it is activated.
     */
    private class ScorpionTail implements MobLayerDraw {

        /**
         * Length of the Spin stage, counted separately from the frame timer.
         */
        private final Timer timerAnim = new Timer(14);
        private ScorpionTailAction scorpionTailAction = ScorpionTailAction.Nothing;
        private final RectF rectFDstForCircle = new RectF();
        /**
         * Frame step for all three strips; during Spin it is also the effect tick, so the slow and
         * acid are reapplied each time it fires.
         */
        private final Timer timerCircle = new Timer(0.13f);
        private final PointF destination = new PointF();
        /**
         * Gates both update and draw; the stage value only matters while this is true.
         */
        private boolean miniActive = false;

        private final Timer timerDelay = new Timer();

        private final Timer timerImpact=new Timer();


        Matrix matrix = new Matrix();
        /**
         * Sized from the outer bitmaps when the entry is constructed, so those bitmaps must
         * already be decoded.
         */
        private final RectAnim rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 9, true);
        private final RectAnim rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 6, true);
        private final RectAnim rectAnimForEndCircle = new RectAnim(bitmapCircleEnd.getHeight(), bitmapCircleEnd.getWidth(), 1, 6, true);
        private int soundEnd;
        private int soundStart;


        public ScorpionTail() {

        }

        /**
         * Advances one stage step per call. Returns true only on the call that finishes the End
         * strip; every other call, including any call while inactive, returns false.
         */
        public boolean update() {
            if (miniActive) {
                switch (scorpionTailAction) {
                    case Wait:
                        if (timerDelay.update()) {
                            scorpionTailAction = ScorpionTailAction.Prepare;
                            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_SWAMP_START);
                        }

                        break;
                    case Prepare:
                        // Because of the short-circuit, a frame is added only when timerCircle
                        // fires; Spin begins once addRowFrame reports true.
                        if (timerCircle.update() && rectAnimForStartCircle.addRowFrame()) {
                            scorpionTailAction = ScorpionTailAction.Spin;
                        }
                        break;
                    case Spin:
                        if (timerCircle.update()) {
                            rectAnimForCircle.addRowFrame();
                            // Applied at destination on every tick over the width by height area,
                            // with percent and a 2f value.
                            Impacts.setSlowOnTheRectFPoNogam(level, destination, percent, 2f, width, height);
                            if(isPoison)
                                Impacts.setAcidOnTheRectFPoNogam(level, destination, 20, 5f, width, height);
                        }
                        // Only timerAnim decides when the loop stops; it also starts the end
                        // sound.
                        if (timerAnim.update()) {
                            soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_SWAMP_END);
                            scorpionTailAction = ScorpionTailAction.End;
                        }
                        break;
                    case End:
                        // Same pattern as Prepare. When the strip finishes, the entry returns to
                        // idle and can be activated again.
                        if (timerCircle.update()

                            && rectAnimForEndCircle.addRowFrame()) {
                            miniActive = false;
                            scorpionTailAction = ScorpionTailAction.Nothing;
                            return true;
                        }
                        break;
                }

            }

            return false;
        }

        /**
         * The path matrix at position holds only a translation, so mapping an empty rect gives a
         * zero-size rect at that point. setRectInCenter then grows it to the loop frame size. time
         * becomes the Wait delay.
         */
        private void active(PathMeasure pathMeasure, float position, float time) {

            matrix.reset();
            pathMeasure.getMatrix(position, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            rectFDstForCircle.setEmpty();

            matrix.mapRect(rectFDstForCircle);
            CalculateUtils.setRectInCenter(rectFDstForCircle, rectFDstForCircle.centerX(), rectFDstForCircle.centerY(), rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());

            Active = true;
            destination.set(rectFDstForCircle.centerX(), rectFDstForCircle.centerY());
            miniActive = true;
            timerDelay.timeRecharge=time;
            scorpionTailAction = ScorpionTailAction.Wait;

        }

        /**
         * Rewinds strips and timers and stops sounds. The stage is left unchanged, because
         * miniActive being false already makes update and draw skip it.
         */
        public void restart() {
            rectAnimForStartCircle.reset();
            rectAnimForCircle.reset();
            rectAnimForEndCircle.reset();
            timerAnim.restart();
            timerCircle.restart();
            timerDelay.restart();

            miniActive = false;
            GameAudioManager.getInstance().sound.stop(soundEnd) ;
            GameAudioManager.getInstance().sound.stop(soundStart);

        }

        public void dispose() {
            GameAudioManager.getInstance().sound.stop(soundEnd) ;
            GameAudioManager.getInstance().sound.stop(soundStart);
        }


        /**
         * Wait and Nothing draw nothing, so a delayed swamp stays invisible until its start strip
         * begins.
         */
        @Override
        public void drawMobLayer(Canvas canvas) {
            if (miniActive)
                switch (scorpionTailAction) {

                    case Prepare:
                        canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case Spin:
                        canvas.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case End:
                        canvas.drawBitmap(bitmapCircleEnd, rectAnimForEndCircle.getRect(), rectFDstForCircle, paint);
                        break;
                }

        }


        /**
         * Bottom edge of the swamp, used as the layering key when the pool is sorted.
         */
        @Override
        public float getYWithOffset() {
            return rectFDstForCircle.bottom;
        }
    }

    /**
     * Calls upgradeSkill with the requested level, which overwrites the live percent,
     * numberOfSwamp and isPoison fields. The poison line is passed as null below level 5.
     */
    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        upgradeSkill(level);
        return strings(
                resources.getString(R.string.swamp_description),
                resources.getString(R.string.swamp_stats_description, numberOfSwamp ,(int)percent),
                isPoison ? resources.getString(R.string.swamp_bonus_description) : null,
                cooldown(resources));
    }

    /**
     * Returns 0 for any level outside 1 to 5.
     */
    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {

            case 1:
                return 28;
            case 2:
                return  42;
            case 3:
                return  90;
            case 4:
                return 160;
            case 5:
                return 300;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.swamp;
    }
}
