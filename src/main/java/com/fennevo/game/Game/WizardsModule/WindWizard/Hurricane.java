/*
 * Implements a wind spell: when a touch is released inside a cast zone, a hurricane appears at the
 * nearest point of a zone's central path and travels back along that path, damaging mobs under it.
 * Hurricane handles levels, costs, descriptions and touch input. Drawing and movement go to the
 * inner OneSnake, which is added to the mob layer while Active. Each frame, updateSpell calls
 * OneSnake.update, which fades the sprite in, keeps it opaque, then fades it out, and returns true
 * at the end so Active is cleared. activeSpell prepares the wizard animation, and
 * setMotionEventSpell only casts once that animation reports ready.
 */
package com.fennevo.game.Game.WizardsModule.WindWizard;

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
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class Hurricane extends Spell {

    /**
     * Filled by wizardCastZone.containsForSnake and then searched for the path point closest to
     * the touch.
     */
    private final ArrayList<WizardCastZoneObj3> wizardCastZoneObjs = new ArrayList<>();
    private float damage = 2;
    private boolean isSlowed = false;
    /**
     * The zone that decides whether a released touch may cast, and which paths it offers.
     */
    private WizardCastZone3 wizardCastZone;
    private final PointF destination = new PointF();
    private final Matrix helpMatrix = new Matrix();
    private final RectF helpRectF = new RectF();
    private int soundStart;
    private int soundEnd;
    /**
     * Left-facing and right-facing sprite sheets; OneSnake picks one by horizontal direction of
     * travel.
     */
    private Bitmap bitmapHurricaneL;
    private Bitmap bitmapHurricaneR;
    private OneSnake oneSnakes;
    /**
     * Holds the zone object chosen by the last successful cast.
     */
    private WizardCastZoneObj3 helpWizardCastZone;

    public Hurricane(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler,
                     WizardCastZone3 wizardCastZone) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.level = level;
        wizardAnimationNumber = 6;
        bitmapHurricaneL = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/Hurricane/hurricaneL.png", 1.0f, 1.0f);
        bitmapHurricaneR = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/Hurricane/hurricaneR.png", 1.0f, 1.0f);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_HURRICANE_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_HURRICANE_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_HURRICANE_LOOP);
        // Created after both bitmaps are decoded, because OneSnake's rectAnim initializer reads
        // their sizes.
        oneSnakes = new OneSnake();
        upgradeSkill(currentLevel);
    }

    /**
     * Builds only a progress bar, with no bitmaps, sounds or OneSnake, so only methods that need
     * none of these can be used on such an instance.
     */
    public Hurricane() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/Hurricane");
    }

    /**
     * Resets to base stats, then compounds per-level multipliers: level 1 gives 3*1.2=3.6, level 2
     * gives 3.6*1.25=4.5, level 3 gives 5.625, and level 4 gives 5.625*1.3=7.3125. Level 5 keeps
     * the level 4 damage and adds the slow. Any other level keeps damage 3.
     */
    @Override
    protected void upgradeSkill(int lvl) {
        timeRecharch = 46f;
        damage = 3f;
        isSlowed = false;
        switch (lvl){
            case 5:
                damage = (float) (damage + damage * 0.2);
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.3);
                isSlowed = true;
                break;
            case 4:
                damage = (float) (damage + damage * 0.2);
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.3);
                break;
            case 3:
                damage = (float) (damage + damage * 0.2);
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.25);
                break;
            case 2:
                damage = (float) (damage + damage * 0.2);
                damage = (float) (damage + damage * 0.25);
                break;
            case 1:
                damage = (float) (damage + damage * 0.2);
                break;

        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/Hurricane", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        // OneSnake.update returns true once the hurricane has finished, which ends the spell.
        if (Active) {
            if (oneSnakes.update()) Active = false;
        }
    }

    @Override
    public void drawSpell1(Canvas canvas) {

    }

    @Override
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        // The hurricane is drawn only through the mob layer, which is why both drawSpell methods
        // are empty.
        if (Active) mobLayerDraws.add(oneSnakes);
    }

    @Override
    public void drawSpell2(Canvas canvas) {

    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        Active = false;
    }

    @Override
    public int getResourceName() {
        return R.string.hurricane;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Returns true when no cast happened, and false when a hurricane was started.
        boolean isEndActive = true;
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (wizardAnimationHandler.isReady()) {
                if (wizardCastZone.containsForSnake(simpleTouchEvent.getX(), simpleTouchEvent.getY(), wizardCastZoneObjs)) {
                    destination.set(simpleTouchEvent.getPointF());
                    // Sentinel distance; a zone object is taken only if its path point is closer
                    // than this.
                    float helpDotance = 100000;
                    float helpPosition = 0;
                    for (WizardCastZoneObj3 wizardCastZoneObj : wizardCastZoneObjs) {

                        // Finds the distance along the path nearest the touch, then maps an empty
                        // rect through the path matrix at that distance so its centre is the path
                        // point itself.
                        int near = CalculateUtils.calculateNearPosition(destination, wizardCastZoneObj.centralPathMeasure);
                        helpRectF.setEmpty();
                        wizardCastZoneObj.centralPathMeasure.getMatrix(near, helpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
                        helpMatrix.mapRect(helpRectF);

                        if (CalculateUtils.calculateDictance(helpRectF.centerX(), helpRectF.centerY(), destination.x, destination.y) < helpDotance) {
                            helpDotance = CalculateUtils.calculateDictance(helpRectF.centerX(), helpRectF.centerY(), destination.x, destination.y);
                            helpWizardCastZone = wizardCastZoneObj;
                            helpPosition = near;
                        }
                    }

                    // The hurricane starts at the chosen distance along the path and moves toward
                    // the path's start from there.
                    oneSnakes.active(helpWizardCastZone.centralPathMeasure, (int) helpPosition);
                    wizardAnimationHandler.active(true);
                    spellProgressBar.recharge();
                    isEndActive = false;
                    Active = true;
                }
            }
        }
        return isEndActive;
    }

    @Override
    public void restart() {
        // Stops every sound OneSnake may have started and clears its travelled distance.
        Active = false;
        oneSnakes.restart();
        recharge();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        upgradeSkill(level);
        return strings(
                resources.getString(R.string.hurricane_description),
                resources.getString(R.string.hurricane_stats_description, (int) (this.damage * 10)),
                this.isSlowed ? resources.getString(R.string.hurricane_bonus_description, 50) : null,
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int nextLevel) {
        // Levels outside 1 to 5 cost 0.
        switch (nextLevel) {
            case 1: return 22;
            case 2: return 40;
            case 3: return 85;
            case 4: return 162;
            case 5: return 275;
        }
        return 0;
    }

    @Override
    public void dispose() {

        CalculateUtils.recycleBitmap(bitmapHurricaneL);
        CalculateUtils.recycleBitmap(bitmapHurricaneR);
    }

    /**
     * Start fades in, Anim is fully opaque, End fades out, and Nothing is the state before the
     * first cast.
     */
    private enum PlevokAction {Start, Anim, End, Nothing}

    /**
     * One moving hurricane. It walks a PathMeasure backwards from a start distance, applies damage
     * on each timer tick, and finishes after needDistance of travel or on reaching the path's
     * start.
     */
    private class OneSnake implements MobLayerDraw{

        private final Timer timer = new Timer();
        private final RectF rectFDst = new RectF();
        private final RectAnim rectAnim = new RectAnim(bitmapHurricaneL.getHeight(), bitmapHurricaneR.getWidth(), 1, 6, true);
        private boolean Active = false;
        private boolean isLeft = true;
        private final Matrix matrix = new Matrix();
        private PlevokAction action = PlevokAction.Nothing;
        private PathMeasure pathMeasure;
        private int flyId;
        private float last_x, last_y;
        /**
         * Per-frame step is deltaTime*187.5*0.15, that is deltaTime*28.125, used for both
         * travelled distance and path position.
         */
        private final float speed = 0.15f;
        private int currentFrame;
        /**
         * Total travel before the hurricane ends, scaled to the screen; 350 at scale 1.
         */
        private final float needDistance = (Scale_X_Y.scaleGame * 350f);
        private float traveledDistance = 0f;
        private float x, y;

        /**
         * Subtracted from the bottom edge to give the Y reported to the mob layer.
         */
        float offset = 28 * Scale_X_Y.scaleGame;

        public boolean update() {
            if (Active) {
                switch (action) {
                    case Start:
                        // Fade-in rises with travelled distance. At scale 1, alpha passes 255
                        // after about 32 units, and then the loop sound starts with repeat -1.
                        int alphaInt = (int) (traveledDistance * 8 * Scale_X_Y.scaleGame);
                        paint.setAlpha(alphaInt);
                        if (alphaInt > 255) {
                            action = PlevokAction.Anim;
                            paint.setAlpha(255);
                            flyId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_HURRICANE_LOOP, 1.0f, -1);
                        }
                        break;
                    case Anim:
                        break;
                    case End:
                        // Fade-out is proportional to the remaining distance. At scale 1 it starts
                        // near 248 when 31 units remain and falls toward 0.
                        alphaInt = (int) (((needDistance - traveledDistance) * Scale_X_Y.scaleGame) *8f);
                        paint.setAlpha(alphaInt);
                        break;
                    case Nothing:
                        break;
                }

                // Each timer tick advances the sprite frame, then damages the mobs in the current
                // rect, and slows them at level 5.
                if (timer.update()) {
                    rectAnim.addRowFrame();
                    Impacts.impactOnTheRectF(level, rectFDst, damage, Impacts.MAGIC_DAMAGE);
                    if (isSlowed)
                        Impacts.setSlowOnTheRectF(level, rectFDst, 4f, 25);
                }
                traveledDistance += SurfaceThread.deltaTime * 187.5 * speed;
                // Compound assignment to an int truncates the result, so from 100 a step of 0.5
                // gives 99.
                currentFrame -= SurfaceThread.deltaTime * 187.5 * speed;

                rectFDst.setEmpty();
                matrix.reset();
                // Mapping the emptied rect through the position matrix collapses it to the path
                // point, which is then grown to sprite size with its bottom 30 scaled units lower.
                pathMeasure.getMatrix(currentFrame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                matrix.mapRect(rectFDst);

                CalculateUtils.setRectInCenterBottom(rectFDst, rectFDst.left, rectFDst.top + Scale_X_Y.scaleGame * 30f, rectAnim.getHeight(), rectAnim.getWidth());
                x = rectFDst.centerX();
                y = rectFDst.centerY();
                // Moving left picks the left sprite; no horizontal movement counts as right.
                isLeft = !((x - last_x) >= 0);
                last_x = x;
                last_y = y;

                if (action != PlevokAction.End) {
                    // Switches to End once, when less than 31 scaled units remain, and swaps the
                    // loop sound for the end sound.
                    if (needDistance - traveledDistance < Scale_X_Y.scaleGame * 31) {
                        action = PlevokAction.End;
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_HURRICANE_END);
                        GameAudioManager.getInstance().sound.stop(flyId);
                    }
                }

                // Either limit ends the run; restart resets state, and true tells Hurricane to
                // clear Active.
                if (currentFrame <= 0) {
                    restart();
                    return true;
                } else if (traveledDistance >= needDistance){
                    restart();
                    return true;
                }
            }
            return false;
        }

        public void active(PathMeasure pathMeasure, int currentFrame) {
            this.pathMeasure = pathMeasure;
            this.currentFrame = currentFrame;
            // Takes one step back at once, so the first sprite rect comes from a position just
            // before the touch point.
            this.currentFrame -= SurfaceThread.deltaTime * 187.5 * speed;
            rectFDst.setEmpty();
            pathMeasure.getMatrix(this.currentFrame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            action = PlevokAction.Start;

            matrix.mapRect(rectFDst);
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_HURRICANE_START);
            CalculateUtils.setRectInCenterBottom(rectFDst, rectFDst.left, rectFDst.top, rectAnim.getHeight(), rectAnim.getWidth());
            Active = true;
            // Seeds last_x so the first update can compare movement direction against the start
            // point.
            last_x = rectFDst.centerX();
            last_y = rectFDst.centerY();
        }

        public void restart() {
            // action is not reset here; active sets it back to Start on the next cast.
            Active = false;
            traveledDistance = 0f;
            GameAudioManager.getInstance().sound.stop(flyId);
            GameAudioManager.getInstance().sound.stop(soundStart);
            GameAudioManager.getInstance().sound.stop(soundEnd);
        }

        @Override
        public void drawMobLayer(Canvas canvas) {
            if (Active) {
                if (isLeft)
                    canvas.drawBitmap(bitmapHurricaneL, rectAnim.getRect(), rectFDst, paint);
                else
                    canvas.drawBitmap(bitmapHurricaneR, rectAnim.getRect(), rectFDst, paint);
            }
        }

        @Override
        public float getYWithOffset() {
            // The bottom edge raised by offset, reported as the hurricane's Y for the mob layer.
            return rectFDst.bottom - offset;
        }
    }
}
