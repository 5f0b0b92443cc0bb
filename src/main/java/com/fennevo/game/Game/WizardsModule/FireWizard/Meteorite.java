/*
 * A targeted meteor spell. A touch released inside the cast zone marks the touch point with an
 * animated fire circle and waits out a preparation timer. It then drops a meteor from above the
 * screen onto that point, plays an explosion that deals radius damage once, and shows a scorch
 * animation before returning to idle. updateSpell advances the MeteorAction state machine once per
 * frame (Prepare, Fly, Boom, Sled, then Nothing via recharge). Drawing is split between drawSpell1
 * (circle and scorch) and drawSpell2 (falling meteor and explosion). Looping sound ids are kept in
 * fields so restart and dispose can stop them at any phase.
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
import com.fennevo.game.Game.WizardsModule.VerticalFlyObject;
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

public class Meteorite extends Spell {


    /**
     * Damage radius passed to Impacts.impactOnTheRadius, scaled by the game scale; at a scale of
     * 1.0 it is 132 units.
     */
    private final float radius = 132 * Scale_X_Y.scaleGame;
    private float baseDamage;
    private WizardCastZone3 wizardCastZone;


    /**
     * Nothing is idle; a cast moves through Prepare, Fly, Boom and Sled in that order, and
     * recharge sets it back to Nothing.
     */
    private enum MeteorAction {Nothing, Prepare, Fly, Boom, Sled}

    private enum FireCircleAction {Prepare, Spin, Nothing}

    /**
     * Target marker drawn during Prepare and Fly. It uses the outer class's paint and writes the
     * outer fireLoopId, so the outer class can stop the fire loop sound.
     */
    private class FireCircleForMeteor {
        private final RectF rectFDstForCircle = new RectF();
        private FireCircleAction fireCircleAction;
        /**
         * Frame step timer shared by the start and spin animations; each time it fires, one frame
         * is advanced.
         */
        private final Timer timerCircle = new Timer(0.1f);
        private final Bitmap bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Meteorite/CircleStart.png", 1.0f, 1.0f);
        private final Bitmap bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Meteorite/CircleAnim.png", 1.0f, 1.0f);
        private final RectAnim rectAnimForCircleStart = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 4, true);
        private final RectAnim rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 6, true);

        public FireCircleForMeteor() {

        }

        /**
         * The outer class calls this only in its Prepare and Fly states, and those are entered
         * only after start has set fireCircleAction.
         */
        public void udpate() {
            switch (fireCircleAction) {
                case Prepare:
                    if (timerCircle.update()) {
                        // A true result from addRowFrame ends the start animation. The circle then
                        // switches to Spin and starts the fire loop with a repeat argument of -1,
                        // keeping its id for later stop calls.
                        if (rectAnimForCircleStart.addRowFrame()) {
                            fireCircleAction = FireCircleAction.Spin;
                            fireLoopId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.METEORITE_FIRE_LOOP, 1.0f, -1);
                        }
                    }
                    break;
                case Spin:
                    if (timerCircle.update()) {
                        // The return value is ignored here, so the spin animation keeps cycling
                        // until restart sets the state to Nothing.
                        rectAnimForCircle.addRowFrame();
                    }
                    break;
                default:
                    break;
            }
        }

        public void draw(Canvas canvas) {
            switch (fireCircleAction) {
                case Prepare:
                    canvas.drawBitmap(bitmapCircleStart, rectAnimForCircleStart.getRect(), rectFDstForCircle, paint);
                    break;
                case Spin:
                    canvas.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                    break;
                default:
                    break;
            }
        }

        /**
         * The destination box is sized from the spin animation frame and is also used for the
         * start animation, so both draw centred on the same box at (x, y).
         */
        public void start(float x, float y) {
            fireCircleAction = FireCircleAction.Prepare;
            CalculateUtils.setRectInCenter(rectFDstForCircle, x, y, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
        }

        /**
         * Setting Nothing makes update and draw no-ops until start is called for the next cast.
         */
        public void restart() {
            timerCircle.restart();
            rectAnimForCircle.reset();
            rectAnimForCircleStart.reset();
            fireCircleAction = FireCircleAction.Nothing;
        }


    }

    private final FireCircleForMeteor fireCircleForMeteor = new FireCircleForMeteor();

    private MeteorAction meteorAction = MeteorAction.Nothing;
    private final PointF destination = new PointF();
    private final RectF rectFDstBoom = new RectF();
    private final RectF rectFDstSled = new RectF();

    /**
     * Frame step timer reused by both the Boom and Sled phases.
     */
    private final Timer timerBoom = new Timer(0.1f);
    private Bitmap meteor;
    private Bitmap meteorBoom;
    private Bitmap meteorSled;
    private VerticalFlyObject verticalFlyObject;
    private Timer timerPrepare;

    /**
     * Ids of one-shot sounds, left at 0 until played; restart and dispose pass them to stop
     * without a null check.
     */
    private int soundMeteoriteFlyStart = 0;
    private int soundBoom = 0;
    private int soundMeteoriteFireEnd = 0;
    /**
     * Loop ids stay null until their loop is started and are checked for null before stopping.
     */
    Integer fireLoopId = null;
    Integer flyLoopId = null;
    private RectAnim rectAnimBoom;
    private RectAnim rectAnimSled;

    boolean boomSound = false;
    /**
     * Delay between the fly-start sound and the fly loop; it is restarted on impact so the next
     * cast waits again.
     */
    Timer timerSoundWait = new Timer(2.0f);

    private boolean startSoundFly = false;
    private boolean startLoopFly = false;


    /**
     * Builds only the progress bar. The bitmaps, sounds, fly object and cast zone stay unset, so
     * this instance suits methods that don't touch them, such as getCostForLevel.
     */
    public Meteorite() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Meteorite");
    }

    /**
     * Loads the meteor, explosion and scorch sprites and registers the five meteorite sounds with
     * the audio manager before any play call. It then applies stats for the inherited
     * currentLevel.
     */
    public Meteorite(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        super();
        wizardAnimationNumber = 1;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        this.wizardCastZone = wizardCastZone;

        meteor = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Meteorite/Meteor.png", 1.0f, 1.0f);
        RectAnim rectAnim = new RectAnim(meteor.getHeight(), meteor.getWidth(), 1, 6, true);
        // The falling meteor moves at 3.5 scaled units per step of VerticalFlyObject.
        verticalFlyObject = new VerticalFlyObject(meteor, rectAnim, 3.5f * Scale_X_Y.scaleGame);

        meteorBoom = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Meteorite/Boom.png", 1.0f, 1.0f);
        meteorSled = BitmapUtils.decodeScaled("Picture/Gestures/FireMag/Meteorite/Sled.png", 1.0f, 1.0f);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.METEORITE_FLY_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.METEORITE_FLY_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.METEORITE_FIRE_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.METEORITE_BOOM);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.METEORITE_FIRE_END);

        rectAnimBoom = new RectAnim(meteorBoom.getHeight(), meteorBoom.getWidth(), 1, 6, true);
        rectAnimSled = new RectAnim(meteorSled.getHeight(), meteorSled.getWidth(), 1, 6, true);
        upgradeSkill(currentLevel);
    }

    @Override
    protected void upgradeSkill(int i) {
        baseDamage = 460.0f;
        timerPrepare = new Timer(7.5f);
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        timeRecharch = 65.0f;
        switch (i) {
            case 5:
                baseDamage = 1200.0f;
                timerPrepare.changeTheTime(0.1f);
                break;
            case 4:
                baseDamage = 1200.0f;
                break;
            case 3:
                baseDamage = 900.0f;
                break;
            case 2:
                baseDamage = 720.0f;
                break;
            case 1:
                baseDamage = 580.0f;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Meteorite", timeRecharch, spellProgressBarPack);
    }


    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }


    @Override
    public void updateSpell() {
        if (Active) {
            switch (meteorAction) {
                case Prepare:
                    // When the prepare timer fires, the fly path is set between the target (20
                    // scaled units below the touch point) and a point 1100 scaled units above the
                    // screen top.
                    if (timerPrepare.update()) {
                        verticalFlyObject.start(destination.x, destination.y + 20 * Scale_X_Y.scaleGame,
                                destination.x, Scale_X_Y.topY - 1100 * Scale_X_Y.scaleGame);
                        meteorAction = MeteorAction.Fly;
                    }
                    // The circle keeps animating while waiting, and again during the flight
                    // further below.
                    fireCircleForMeteor.udpate();
                    break;
                case Fly:
                    // A true result means the meteor has arrived. Both loops are stopped, the
                    // explosion and fire-end sounds play once, the explosion box is centred on the
                    // target, and the sound flags and wait timer are reset for the next cast.
                    if (verticalFlyObject.update()) {
                        meteorAction = MeteorAction.Boom;
                        if (fireLoopId != null)
                            GameAudioManager.getInstance().sound.stop(fireLoopId);
                        if (flyLoopId != null)
                            GameAudioManager.getInstance().sound.stop(flyLoopId);
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.METEORITE_BOOM, 1.0f, 0);
                        soundMeteoriteFireEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.METEORITE_FIRE_END, 1.0f, 0);
                        CalculateUtils.setRectInCenter(rectFDstBoom, destination.x, destination.y,
                                rectAnimBoom.getHeight(), rectAnimBoom.getWidth());

                        startSoundFly = false;
                        startLoopFly = false;
                        boomSound = false;
                        timerSoundWait.restart();
                    } else {
                        // The fly-start sound plays once, when the meteor centre first passes
                        // below -1000 scaled units. The loop follows only after timerSoundWait
                        // fires, two timer units later.
                        if (!startSoundFly) {
                            if (verticalFlyObject.verticalFlyData.currentRect.centerY() > -1000 * Scale_X_Y.scaleGame) {
                                soundMeteoriteFlyStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.METEORITE_FLY_START, 1.0f, 0);
                                startSoundFly = true;
                            }
                        } else {
                            if (!startLoopFly) {
                                if (timerSoundWait.update()) {
                                    flyLoopId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.METEORITE_FLY_LOOP, 1.0f, -1);
                                    startLoopFly = true;
                                }
                            }
                        }
                        fireCircleForMeteor.udpate();
                    }
                    break;
                case Boom:
                    // Each tick advances the explosion one frame. When the animation reports its
                    // end, the scorch box is centred and the state moves to Sled.
                    if (timerBoom.update()) {
                        if (rectAnimBoom.addRowFrame()) {
                            CalculateUtils.setRectInCenter(rectFDstSled, destination.x, destination.y,
                                    rectAnimSled.getHeight(), rectAnimSled.getWidth());
                            meteorAction = MeteorAction.Sled;
                        }
                        // This check runs after the advance, so damage lands on the tick that
                        // moves the explosion to frame 1. It happens once per cast because the
                        // state leaves Boom when the animation ends.
                        if (rectAnimBoom.getCurrentRowFrame() == 1) {
                            Impacts.impactOnTheRadius(level, destination.x, destination.y, baseDamage, radius, typeOfDamage);
                        }
                    }
                    break;
                case Sled:
                    // After the last scorch frame, recharge returns the spell to idle.
                    if (timerBoom.update()) {
                        if (rectAnimSled.addRowFrame()) {
                            recharge();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void drawSpell1(Canvas canvas) {
        if (Active) {
            switch (meteorAction) {
                case Prepare:
                    fireCircleForMeteor.draw(canvas);
                    break;
                case Fly:
                    fireCircleForMeteor.draw(canvas);
                    break;
                case Sled:
                    canvas.drawBitmap(meteorSled, rectAnimSled.getRect(), rectFDstSled, paint);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active)
            switch (meteorAction) {
                case Fly:
                    verticalFlyObject.draw(canvas);
                    break;
                case Boom:
                    canvas.drawBitmap(meteorBoom, rectAnimBoom.getRect(), rectFDstBoom, paint);
                    break;
                default:
                    break;
            }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        meteorAction = MeteorAction.Nothing;
        Active = false;
        fireCircleForMeteor.restart();
        verticalFlyObject.restart();
        boomSound = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP)
            if (wizardCastZone.contains((int) simpleTouchEvent.getX(), (int) simpleTouchEvent.getY()))
                if (wizardAnimationHandler.active(false)) {
                    destination.set(simpleTouchEvent.getPointF());
                    fireCircleForMeteor.start(destination.x, destination.y);
                    spellProgressBar.recharge();
                    meteorAction = MeteorAction.Prepare;
                    Active = true;
                    return false;
                }
        return true;
    }

    @Override
    public void restart() {
        if (flyLoopId != null)
            GameAudioManager.getInstance().sound.stop(flyLoopId);
        if (fireLoopId != null)
            GameAudioManager.getInstance().sound.stop(fireLoopId);
        GameAudioManager.getInstance().sound.stop(soundBoom);
        GameAudioManager.getInstance().sound.stop(soundMeteoriteFireEnd);
        GameAudioManager.getInstance().sound.stop(soundMeteoriteFlyStart);
        rectAnimBoom.reset();
        rectAnimSled.reset();
        recharge();
        startSoundFly = false;
        startLoopFly = false;
        boomSound = false;
    }

    @Override
    public void dispose() {
        if (flyLoopId != null)
            GameAudioManager.getInstance().sound.stop(flyLoopId);
        if (fireLoopId != null)
            GameAudioManager.getInstance().sound.stop(fireLoopId);
        GameAudioManager.getInstance().sound.stop(soundBoom);
        GameAudioManager.getInstance().sound.stop(soundMeteoriteFireEnd);
        GameAudioManager.getInstance().sound.stop(soundMeteoriteFlyStart);

        // Releases the bitmaps loaded in the constructor and the fire circle; the sounds are stopped first.
        CalculateUtils.recycleBitmap(fireCircleForMeteor.bitmapCircleStart);
        CalculateUtils.recycleBitmap(fireCircleForMeteor.bitmapCircleAnim);
        CalculateUtils.recycleBitmap(meteor);
        CalculateUtils.recycleBitmap(meteorSled);
        CalculateUtils.recycleBitmap(meteorBoom);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        upgradeSkill(level);
        String description;
        if (level != 5)
            description = resources.getString(R.string.meteorite_description, 7.5f);
        else
            description = resources.getString(R.string.meteorite_bonus_description);
        return strings(description, resources.getString(R.string.meteorite_stats_description, getDamage(level)), cooldown(resources));
    }

    /**
     * Mirrors the baseDamage values of upgradeSkill for levels 0 to 5 and returns 0 for any other
     * level; the two tables must change together.
     */
    private Integer getDamage(int level) {
        switch (level) {
            case 0:
                return 460;
            case 1:
                return 580;
            case 2:
                return 720;
            case 3:
                return 900;
            case 4:
                return 1200;
            case 5:
                return 1200;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1:
                return 28;
            case 2:
                return 42;
            case 3:
                return 90;
            case 4:
                return 160;
            case 5:
                return 300;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.meteorite;
    }

}
