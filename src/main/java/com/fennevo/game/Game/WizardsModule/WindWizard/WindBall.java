/*
 * WindBall is a spell that fires one wind projectile from just above the wizard to the point where
 * a touch is released, then plays an explosion that hurts everything within a radius of that
 * point. setMotionEventSpell launches it and sets plevokAction to Fly. updateSpell moves it from
 * Fly to Boom when the flight ends, and from Boom to Nothing once the explosion animation
 * finishes. drawSpell2 draws whatever matches the current state. The class keeps destination,
 * rectFBoom and isDealDamage between the launch and the explosion, and start must have placed
 * rectFStart before a cast.
 */
package com.fennevo.game.Game.WizardsModule.WindWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WindBall extends Spell {

    /**
     * Gates the explosion animation: frames advance only on updates where this timer reports true.
     */
    private final Timer timerBoom = new Timer();
    /**
     * Stream ids returned by the sound player, kept so that restart and dispose can stop sounds
     * that are still playing.
     */
    int flyId, soundEnd, soundStart;
    /**
     * State of a cast. Nothing means idle, Fly means the projectile is moving, and Boom means the
     * explosion is animating.
     */
    private PlevokAction plevokAction = PlevokAction.Nothing;

    /**
     * Launch rectangle, sized to the projectile bitmap and centred 30 scaled pixels above the
     * wizard.
     */
    private final RectF rectFStart = new RectF();
    /**
     * Explosion rectangle, centred on destination and sized to one animation frame.
     */
    private final RectF rectFBoom = new RectF();
    private final Matrix matrix = new Matrix();

    private Bitmap bitmapBoom;
    private RectAnim rectAnimBoom;
    private FlyObject flyObject;

    /**
     * Area of effect of the explosion, scaled with the game the same way as the sprites.
     */
    private final float radius = 90 * Scale_X_Y.scaleGame;
    private float damage;
    /**
     * Makes sure each cast deals damage only once, even though frame 2 can be seen on several
     * updates. setMotionEventSpell clears it at launch.
     */
    boolean isDealDamage = false;
    Random random = new Random();
    private boolean isMomentKill = false;
    private final PointF destination = new PointF();

    /**
     * Only builds a progress bar; no bitmaps, sounds or fly object are created here.
     */
    public WindBall() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindBall");
    }

    public WindBall(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {

        this.wizardAnimationHandler = wizardAnimationHandler;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.level = level;
        wizardAnimationNumber = 2;
        // Stats come from the inherited currentLevel before any resources are loaded.
        upgradeSkill(currentLevel);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WIND_BALL_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WIND_BALL_FLY);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WIND_BALL_BOOM);

        bitmapBoom = BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/WindBall/Boom.png");

        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Loads the six projectile frames 1.png to 6.png, which FlyObject cycles through while
        // flying.
        for (int i = 1; i <= 6; i++)
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/WindBall/" + i + ".png"));
        rectAnimBoom = new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(), 1, 6, true);

        // Placeholder position at the origin with the first frame's size; start or changePosition
        // later moves it above the wizard.
        CalculateUtils.setRectInCenter(rectFStart, 0, 0, bitmaps.get(0).getHeight(), bitmaps.get(0).getWidth());

        flyObject = new FlyObject(bitmaps, 4 * Scale_X_Y.scaleGame, rectFStart);
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Base stats used for any level outside 1 to 5 are 80 damage and a recharge of 32. Each
        // case overrides only damage, for example level 3 gives 175. Level 5 also turns on the
        // chance of double damage.
        damage = 80;
        timeRecharch = 32;
        isMomentKill = false;
        switch (currentLevel) {
            case 1:
                damage = 100;
                break;
            case 2:
                damage = 125;
                break;
            case 3:
                damage = 175;
                break;
            case 4:
                damage = 250;
                break;
            case 5:
                isMomentKill = true;
                damage = 250;
                break;
        }
    }

    /**
     * Anchors the progress bar and the launch point to the wizard; this must run before a cast so
     * that flyObject starts from the right place.
     */
    protected void start(SpellProgressBarPack spellProgressBarPack) {

        wizardPosition.set(spellProgressBarPack.wizardPosition);

        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindBall", timeRecharch, spellProgressBarPack);

        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 30 * Scale_X_Y.scaleGame, flyObject.bitmapRotatedArray.getBitmap().getHeight(), flyObject.bitmapRotatedArray.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);

        spellProgressBar.changePosition(spellProgressBarPack);

        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 30 * Scale_X_Y.scaleGame, flyObject.bitmapRotatedArray.getBitmap().getHeight(), flyObject.bitmapRotatedArray.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    public void updateSpell() {

        if (Active)
            switch (plevokAction) {
                case Fly:
                    // When update returns true the flight is over: the boom sound starts, the
                    // looping fly sound stops, and the state switches to Boom.
                    if (flyObject.update())
                    {
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_WIND_BALL_BOOM);
                        GameAudioManager.getInstance().sound.stop(flyId);
                        plevokAction = PlevokAction.Boom;
                        matrix.reset();

                        matrix.preTranslate(rectFBoom.left, rectFBoom.top);
                        matrix.postRotate(flyObject.flyData.angle, rectFBoom.centerX(), rectFBoom.centerY());
                    }
                    break;
                case Boom:
                    // The frame advances only on timer ticks. When addRowFrame returns true the
                    // animation is done and recharge resets the spell. Otherwise damage lands the
                    // first time the current frame is 2.
                    if (timerBoom.update())
                        if (rectAnimBoom.addRowFrame())
                            recharge();
                        else if (rectAnimBoom.getCurrentRowFrame() == 2 && !isDealDamage) {

                            if (isMomentKill) {
                                // nextFloat is in [0, 1), so this branch fires about 25% of the
                                // time and doubles the hit, for example 250 becomes 500 at level
                                // 5.
                                if (random.nextFloat() * 100 <= 25) {
                                    Impacts.impactOnTheRadius(level, destination.x, destination.y, 2 * damage, radius, Impacts.MAGIC_DAMAGE);
                                } else
                                    Impacts.impactOnTheRadius(level, destination.x, destination.y, damage, radius, Impacts.MAGIC_DAMAGE);
                            }
                            else {
                                Impacts.impactOnTheRadius(level, destination.x, destination.y, damage, radius, Impacts.MAGIC_DAMAGE);
                            }
                            isDealDamage = true;
                        }
                    break;
            }
    }

    public void drawSpell2(Canvas canvas) {
        switch (plevokAction) {
            case Fly:
                flyObject.draw(canvas);
                break;
            case Boom:
                // Draws the current frame's sub-rectangle of the explosion sheet, stretched into
                // rectFBoom.
                canvas.drawBitmap(bitmapBoom, rectAnimBoom.getRect(), rectFBoom, paint);
                break;
        }
    }

    /**
     * Only prepares a cast: it plays the start sound, activates the progress bar and primes wizard
     * animation 2. The projectile launches later, on touch release.
     */
    public void activeSpell() {

        soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_WIND_BALL_START);
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    /**
     * Ends the cast; updateSpell does nothing while Active is false.
     */
    public void recharge() {
        Active = false;
        plevokAction = PlevokAction.Nothing;
    }

    public boolean setMotionEventSpell(SimpleTouchEvent touchEvent) {

        // Launching needs both a touch release and a ready wizard animation. The method returns
        // false after a launch and true in every other case.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP)
            if (wizardAnimationHandler.isReady()) {

                // Plays at full volume and loops (-1) until the flight ends, restart runs or
                // dispose runs.
                flyId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_WIND_BALL_FLY, 1f, -1);
                isDealDamage = false;
                wizardAnimationHandler.active(true);
                spellProgressBar.recharge();
                Active = true;

                // Copied rather than kept as a reference, so later touch events can't move the
                // explosion.
                destination.set(touchEvent.getPointF());
                flyObject.start(destination.x, destination.y, rectFStart.centerX(), rectFStart.centerY());

                CalculateUtils.setRectInCenter(rectFBoom, destination, flyObject.flyData.height, flyObject.flyData.width);

                plevokAction = PlevokAction.Fly;

                // The final explosion rectangle uses the animation frame size, centred on the same
                // point the projectile flies to.
                CalculateUtils.setRectInCenter(rectFBoom, destination, rectAnimBoom.getHeight(), rectAnimBoom.getWidth());

                return false;
            }

        return true;
    }

    /**
     * Returns to idle from any state and stops all three tracked sounds.
     */
    public void restart() {
        Active = false;
        flyObject.restart();
        plevokAction = PlevokAction.Nothing;
        GameAudioManager.getInstance().sound.stop(flyId);
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundEnd);
    }

    public void dispose() {
        GameAudioManager.getInstance().sound.stop(flyId);
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        CalculateUtils.recycleBitmap(bitmapBoom);
        if (flyObject != null) flyObject.dispose();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // upgradeSkill writes the live fields, so after this call damage, recharge time and
        // isMomentKill reflect upgradeLevel.
        upgradeSkill(upgradeLevel);

        return strings(
                resources.getString(R.string.wind_ball_description, (int) damage),
                isMomentKill ? resources.getString(R.string.wind_ball_bonus_description, 25) : null,
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Upgrade price for levels 1 to 5; any other level costs 0.
        switch (level) {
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
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.wind_ball;
    }

    private enum PlevokAction {Fly, Boom, Nothing}
}
