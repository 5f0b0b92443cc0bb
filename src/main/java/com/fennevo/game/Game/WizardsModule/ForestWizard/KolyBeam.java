/*
 * Runs a ground-anchored beam spell: while it is active, the player drags a touch point and a
 * textured beam is drawn from just above the wizard towards that point, capped at a fixed reach.
 * The constructor loads three frame sequences (beam body, start cap, end cap). start or
 * changePosition fixes the wizard's anchor points, and activeSpell arms the touch tracker. After
 * that, setMotionEventSpell feeds touches in, updateSpell turns the latest point into a rotated
 * beam and its hit area, and drawSpell2 renders it. On a repeating timer, the rotated hit area
 * damages enemies through the level and heals knights. A seven-unit timer then ends the cast,
 * stops the sounds and triggers the recharge.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.WizardsModule.BeamHandler;
import com.fennevo.game.Game.WizardsModule.FlamerTouch;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.Quadrangle;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Spell subclass. start must run before updateSpell or drawSpell2, because quadrangle and the
 * anchor points are only set there.
 */
public class KolyBeam extends Spell {

    private final RectF startFireBallRectFDst = new RectF();
    private final PointF destination = new PointF();

    /**
     * Beam means the beam is drawn, its frames advance and the loop sound plays. Wait means the
     * touch is too close to the wizard, so nothing is drawn or animated. Nothing is the idle state
     * and is also used after the beam timer expires.
     */
    private Action action = Action.Nothing;

    private enum Action {Nothing, Beam, Wait}

    /**
     * Maximum beam length, read by moveToRadius; updateSpell compares distances against the same
     * 840 scaled value.
     */
    public float radius = 840 * Scale_X_Y.scaleGame;
    /**
     * Origin of the beam, 40 scaled units above the wizard position; every beam rectangle, the
     * rotation and the distance are measured from it.
     */
    private final PointF wizardPositionCenter = new PointF();
    private final ArrayList<Bitmap> nickoloStart = new ArrayList<>();
    private final ArrayList<Bitmap> nickoloEnd = new ArrayList<>();
    private final ArrayList<Bitmap> nickoloAnim = new ArrayList<>();
    private final RectF rectFStart = new RectF();
    private final RectF rectFEnd = new RectF();
    private final RectF rectFAnim = new RectF();
    /**
     * Source crop into the current beam frame so that only its bottom part, as long as the beam,
     * is drawn.
     */
    private final Rect rectAnimCut = new Rect();

    private final FlamerTouch flamerTouch = new FlamerTouch();

    /**
     * Set when the beam timer expires; the next setMotionEventSpell call clears it and reports
     * false.
     */
    private boolean motionEnd = false;
    private float damageAndHeal;
    private Timer timerTimeAnim;

    private final Timer timerDamageAndHeal = new Timer();
    /**
     * Stream id of the end sound, kept so restart and dispose can stop it.
     */
    private int soundEnd = 0;
    private final ArrayList<Mobs> mobs = new ArrayList<>();
    private float angle;
    private final BeamHandler beamHandler = new BeamHandler();
    private Quadrangle quadrangle;
    private boolean isSlow = false;

    /**
     * Stream id of the looping beam sound; it is stopped only in code paths where action is still
     * Beam, since the loop only plays in that state.
     */
    int loopSoundId = 0;
    private Game_Screen game_screen;
    private KnightsHandler knightsHandler;

    BitmapRotatedArray bitmapRotatedArrayAnim;
    BitmapRotatedArray bitmapRotatedArrayStart;
    BitmapRotatedArray bitmapRotatedArrayEnd;

    /**
     * Sets only the recharge time and a progress bar. No bitmaps are loaded here, so start,
     * changePosition and updateSpell, which read nickoloAnim.get(0), need the other constructor.
     */
    public KolyBeam() {
        timeRecharch = 48f;
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/NickoloLuch");
    }

    public KolyBeam(Skill skillDefence, Levels level, WizardAnimationHandler wizardAnimationHandler, KnightsHandler knightsHandler, Game_Screen game_screen) {
        this.game_screen = game_screen;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.knightsHandler = knightsHandler;
        // Sets damage, recharge time, the slow flag and a fresh seven-unit beam timer from the
        // spell level.
        upgradeSkill(currentLevel);
        typeOfDamage = Impacts.PURE_DAMAGE;
        wizardAnimationNumber = 1;
        this.level = level;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.NICKOLO_LASER_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.NICKOLO_LASER_END);

        // Eight beam-body frames numbered 1 to 8; all sizing in this class reads frame 0, so the
        // frames are treated as the same size.
        for (int i = 1; i <= 8; i++) {
            Bitmap bitmap = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/NickoloLuch/NickoloBeam/" + i + ".png");
            nickoloAnim.add(bitmap);
        }
        bitmapRotatedArrayAnim = new BitmapRotatedArray(nickoloAnim, 0.1f, false);


        // Start-cap and end-cap sequences share one loop because each has three frames.
        for (int i = 1; i <= 3; i++) {
            Bitmap bitmap = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/NickoloLuch/NickoloStart/" + i + ".png");
            nickoloStart.add(bitmap);

            bitmap = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/NickoloLuch/NickoloEnd/" + i + ".png");
            nickoloEnd.add(bitmap);
        }
        bitmapRotatedArrayStart = new BitmapRotatedArray(nickoloStart, 0.1f, false);
        bitmapRotatedArrayEnd = new BitmapRotatedArray(nickoloEnd, 0.1f, false);
    }


    @Override
    protected void upgradeSkill(int levelSpell) {
        // Level 0 and any level not matched below keep these defaults. Only level 5 turns on
        // slowing, with the same damage as level 4.
        damageAndHeal = 2.6f;
        timeRecharch = 50f;
        isSlow = false;
        timerTimeAnim = new Timer(7f);
        switch (levelSpell) {
            case 1:
                damageAndHeal = 3.25f;
                break;
            case 2:
                damageAndHeal = 4.2f;
                break;
            case 3:
                damageAndHeal = 5.75f;
                break;
            case 4:
                damageAndHeal = 7.3f;
                break;
            case 5:
                damageAndHeal = 7.3f;
                isSlow = true;
                break;
        }
    }


    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/NickoloLuch", timeRecharch, spellProgressBarPack);
        // The centre, quadrangle and rectangle are rebuilt together from the wizard position, so
        // changePosition must mirror this method to keep them aligned.
        wizardPositionCenter.set(wizardPosition.x, wizardPosition.y - 40 * Scale_X_Y.scaleGame);
        // Initial hit area: an unrotated box as wide as one beam frame and as tall as one, whose
        // bottom edge sits 80 scaled units above the wizard. updateSpell replaces its corners
        // before each use.
        quadrangle = new Quadrangle(

                new PointF(wizardPosition.x - nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame - nickoloAnim.get(0).getHeight()),
                new PointF(wizardPosition.x + nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame - nickoloAnim.get(0).getHeight()),
                new PointF(wizardPosition.x + nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame),
                new PointF(wizardPosition.x - nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame));
        CalculateUtils.setRectInCenterBottom(startFireBallRectFDst, wizardPosition.x, wizardPosition.y - 40 * Scale_X_Y.scaleGame
                , nickoloAnim.get(0).getHeight() - 0 * Scale_X_Y.scaleGame, nickoloAnim.get(0).getWidth());
    }


    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        // Unlike start, this reuses the existing progress bar and only moves it.
        spellProgressBar.changePosition(spellProgressBarPack);
        wizardPositionCenter.set(wizardPosition.x, wizardPosition.y - 40 * Scale_X_Y.scaleGame);
        quadrangle = new Quadrangle(

                new PointF(wizardPosition.x - nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame - nickoloAnim.get(0).getHeight()),
                new PointF(wizardPosition.x + nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame - nickoloAnim.get(0).getHeight()),
                new PointF(wizardPosition.x + nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame),
                new PointF(wizardPosition.x - nickoloAnim.get(0).getWidth() / 2, wizardPosition.y - 80 * Scale_X_Y.scaleGame));
        CalculateUtils.setRectInCenterBottom(startFireBallRectFDst, wizardPosition.x, wizardPosition.y - 40 * Scale_X_Y.scaleGame
                , nickoloAnim.get(0).getHeight() - 0 * Scale_X_Y.scaleGame, nickoloAnim.get(0).getWidth());
    }


    @Override
    public void updateSpell() {
        if (Active) {
            // When the beam timer fires, the spell ends: the wizard animation stops, recharging
            // begins and touch tracking stops.
            if (timerTimeAnim.update()) {
                wizardAnimationHandler.active(false);
                spellProgressBar.recharge();
                motionEnd = true;
                flamerTouch.stop();
                Active = false;
                // Sends a synthetic press at (-100, -100), off screen, through the screen's touch
                // path; the motionEnd flag set above is then consumed by setMotionEventSpell.
                game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100f, -100f, 0));
                // Only a beam that is still firing switches from the loop sound to the end sound;
                // Wait already did that when it was entered.
                if(action == Action.Beam){
                    GameAudioManager.getInstance().sound.stop(loopSoundId);
                    soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.NICKOLO_LASER_END, 1, 0);
                    action = Action.Nothing;
                }
            }

            if (!flamerTouch.isEmpty) {
                destination.set(flamerTouch.getPointF());
                // The raw touch point is passed through beamHandler before measuring, so the beam
                // aims at the position it returns.
                destination.set(beamHandler.calculatePosition(destination.x, destination.y));
                float distance;
                distance = CalculateUtils.calculateDictance(wizardPositionCenter.x, wizardPositionCenter.y, destination.x, destination.y);
                // Beyond the reach, the length is clamped and the target is pulled back onto the
                // circle, so the angle still follows the finger. For example, with scale 1 a touch
                // 2000 units away ends up 840 units away in the same direction.
                if (distance > 840 * Scale_X_Y.scaleGame) {
                    distance = 840 * Scale_X_Y.scaleGame;
                    moveToRadius(wizardPositionCenter, destination);

                } else if (distance <= 40 * Scale_X_Y.scaleGame) {
                    if(action != Action.Wait){
                        GameAudioManager.getInstance().sound.stop(loopSoundId);
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.NICKOLO_LASER_END, 1, 0);
                    }
                    action = Action.Wait;
                    return;
                }

                angle = CalculateUtils.calculateAngle(wizardPositionCenter.x, wizardPositionCenter.y, destination.x, destination.y);
                // The loop sound starts only on entering Beam, so it is not restarted each frame;
                // it is played with -1 as the last argument, where the end sound uses 0.
                if(action != Action.Beam){
                    loopSoundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.NICKOLO_LASER_LOOP, 1, -1);
                }
                action = Action.Beam;

                // The beam rectangle's bottom sits 10 scaled units above the origin, so its length
                // is shortened by the same 10.
                distance = distance - 10 * Scale_X_Y.scaleGame;
                // Crops from the bottom of the frame. With a frame 900 tall and a length of 500,
                // the source rows run from 400 to 900, so the beam keeps its base texture and
                // loses its top.
                rectAnimCut.set(0, (int) (bitmapRotatedArrayAnim.getBitmap().getHeight() - distance),
                        nickoloAnim.get(0).getWidth(), bitmapRotatedArrayAnim.getBitmap().getHeight());
                CalculateUtils.setRectInCenterBottom(rectFAnim, wizardPositionCenter.x, wizardPositionCenter.y - 10 * Scale_X_Y.scaleGame
                        , distance, nickoloAnim.get(0).getWidth());
                CalculateUtils.setRectInCenterBottom(rectFStart, wizardPositionCenter.x, wizardPositionCenter.y - 20 * Scale_X_Y.scaleGame
                        , nickoloStart.get(0).getHeight(), nickoloStart.get(0).getWidth());
                // The end cap is placed near the tip: its bottom is distance minus 45 units above
                // the origin, so it rides along as the beam lengthens.
                CalculateUtils.setRectInCenterBottom(rectFEnd, wizardPositionCenter.x, wizardPositionCenter.y + 45 * Scale_X_Y.scaleGame - distance
                        , nickoloEnd.get(0).getHeight(), nickoloEnd.get(0).getWidth());
                // The hit area takes the unrotated beam rectangle and is rotated by the same angle
                // about the same point that drawSpell2 uses on the canvas, so the area that takes
                // damage matches what is drawn.
                quadrangle.toRect(rectFAnim);
                quadrangle.rotate(
                        angle,
                        wizardPositionCenter.x,
                        wizardPositionCenter.y);
                // Damage, slow and heal apply only when this timer fires, not every frame; all
                // three use the quadrangle computed just above.
                if (timerDamageAndHeal.update()) {
                    Impacts.impactOnTheQuadrangle(level, damageAndHeal, quadrangle, typeOfDamage);
                    if (isSlow) Impacts.setSlowOnTheQuadrangle(
                            level,
                            25,
                            1,
                            quadrangle);
                    // The shared list is refilled on each tick, so knights that died since the
                    // last tick are not healed.
                    mobs.clear();
                    knightsHandler.addAllAliveKnightToArray(mobs);
                    // the beam heals allied knights standing inside it
                    for (Mobs mob : mobs) {
                        if (quadrangle.contains(
                                mob.getRect().centerX(),
                                mob.getRect().centerY())) mob.setHeal(damageAndHeal, false);
                    }
                }
            }
            // Frames advance only while the beam is firing; Wait and Nothing keep the last frame.
            switch (action){
                case Nothing:
                    break;
                case Beam:
                    bitmapRotatedArrayEnd.update();
                    bitmapRotatedArrayStart.update();
                    bitmapRotatedArrayAnim.update();
                    break;
                case Wait:
                    break;
            }
        }
    }

    @Override
    public void activeSpell() {
        // Clears any stored aim before touches start arriving, so a new cast does not aim at the
        // last cast's point.
        beamHandler.setEmpty();
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
        flamerTouch.active();
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        // Nothing is drawn unless the spell is active and in the Beam state.
        if (!Active) return;
        switch (action) {
            case Nothing:
                break;
            case Beam:
                canvas.save();
                canvas.rotate(
                        angle,
                        wizardPositionCenter.x,
                        wizardPositionCenter.y);
                // The crop rectangle chooses which rows of the frame are used and rectFAnim places
                // them; both are set in updateSpell in the unrotated frame before the canvas
                // rotation.
                canvas.drawBitmap(bitmapRotatedArrayAnim.getBitmap(), rectAnimCut, rectFAnim, paint);
                canvas.drawBitmap(bitmapRotatedArrayStart.getBitmap(), null, rectFStart, paint);
                canvas.drawBitmap(bitmapRotatedArrayEnd.getBitmap(), null, rectFEnd, paint);
                canvas.restore();
                break;
            case Wait:
                break;
        }
    }

    @Override
    public void recharge() {
        Active = false;
    }





    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent touchEvent) {
        // Touches reach the tracker only once the wizard's cast animation is ready; until then the
        // call still returns true.
        if (wizardAnimationHandler.isReady()) {
            Active = true;
            flamerTouch.motionEvent(touchEvent.getAction(), touchEvent.getX(), touchEvent.getY());
        }
        // Checked after forwarding, so the first touch after the beam timer expires deactivates
        // the spell and returns false.
        if (motionEnd) {
            motionEnd = false;
            Active = false;
            return false;
        }
        return true;
    }

    /**
     * Moves des onto the circle of the given radius around position, keeping its direction. The
     * length is divided by its ratio to the radius, and the signs come from comparing coordinates.
     * For example, with position (100,100), des (1300,1700) and radius 840: c_xy is 2000 and the
     * ratio about 2.381, giving offsets 504 and 672, so des becomes (604,772). des must not equal
     * position, or the ratio is zero; updateSpell only calls this when the distance exceeds the
     * radius.
     */
    public void moveToRadius(PointF position, PointF des) {

        float x1 = position.x;
        float y1 = position.y;
        float x2 = des.x;
        float y2 = des.y;

        float a_x = Math.abs(x1 - x2);
        float b_y = Math.abs(y1 - y2);
        float c_xy = (float) Math.sqrt(
                a_x * a_x + b_y * b_y);
        float mainProcent = c_xy / radius;
        float d_x = a_x / mainProcent;
        float e_y = b_y / mainProcent;
        e_y = y1 - y2 > 0 ? -e_y : e_y;
        d_x = x1 - x2 > 0 ? -d_x : d_x;
        des.set(position.x + d_x, position.y + e_y);
    }

    @Override
    public void restart() {
        // The loop stream is stopped only in Beam because it plays only in that state; the end
        // sound is always stopped.
        GameAudioManager.getInstance().sound.stop(soundEnd);
        if(action == Action.Beam) GameAudioManager.getInstance().sound.stop(loopSoundId);
        action = Action.Nothing;
        motionEnd = false;
        // The spell is marked inactive, and action is reset so the next cast starts from idle.
        recharge();
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundEnd);
        if (action == Action.Beam) GameAudioManager.getInstance().sound.stop(loopSoundId);
        // Frees every loaded frame; the spell cannot be drawn afterwards.
        for (Bitmap bitmap : nickoloAnim) CalculateUtils.recycleBitmap(bitmap);
        for (Bitmap bitmap : nickoloStart) CalculateUtils.recycleBitmap(bitmap);
        for (Bitmap bitmap : nickoloEnd) CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int skillLevel) {
        // The bonus line is null below level 5. The figure 7 matches the beam timer's length set
        // in upgradeSkill.
        return strings(
                resources.getString(R.string.koly_beam_description),
                resources.getString(R.string.koly_beam_stats_description, getDamage(skillLevel), 7),
                skillLevel == 5 ? resources.getString(R.string.koly_beam_bonus_description) : null,
                cooldown(resources));
    }

    /**
     * Displayed damage is ten times the per-tick value from upgradeSkill, cut to an integer: for
     * example, 3.25 becomes 32 and 5.75 becomes 57. Levels 4 and 5 share 73, and unknown levels
     * give 0.
     */
    private Integer getDamage(int skillLevel) {
        switch (skillLevel) {
            case 0:
                return 26;
            case 1:
                return 32;
            case 2:
                return 42;
            case 3:
                return 57;
            case 5:
            case 4:
                return 73;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1:
                return 20;
            case 2:
                return 35;
            case 3:
                return 75;
            case 4:
                return 140;
            case 5:
                return 300;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.koly_beam;
    }
}
