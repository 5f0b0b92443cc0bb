/*
 * Implements a swamp-wizard spell that launches up to 32 acid fireballs, one per timed step,
 * toward the point the player holds, and deals area damage where each one lands or first passes
 * near an enemy. Touch input goes through setMotionEventSpell, which pulls the point in to radius
 * and feeds flamerTouch. updateSpell then reads flamerTouch, waits on timerNewOne and the wizard
 * animation, and activates the next entry of the fires pool. Each oneFire runs its own Nothing,
 * Fly, Boom cycle and reports when its explosion ends; once 32 have ended, recharge resets the
 * counters and the pool. start or changePosition places the launch point at the wizard.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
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

public class Blast extends Spell {
    private final int numberOfFires = 33;

    /**
     * Holds the current target read from flamerTouch before it is handed to a fire or used to turn
     * the wizard.
     */
    private PointF helpPointF = new PointF();


    /**
     * Per-fire hit damage; upgradeSkill overwrites it for the current level.
     */
    private float damage = 10;
    /**
     * Damage passed to the acid effect left where a fire explodes.
     */
    private float acidDamage;
    /**
     * Scaled radius used both for the enemy check during flight and for the explosion's damage
     * area.
     */
    private final float radiusDamage = 65 * Scale_X_Y.scaleGame;
    /**
     * Reused holder for the latest touch, possibly pulled in to radius.
     */
    private final PointF motionPointEvent = new PointF();
    // это дистанция до которвой может кастоваться спел
    public float radius = 800 * Scale_X_Y.scaleGame;

    /**
     * Launch rect shared by every fire's FlyData, set from the wizard position shifted up by 30
     * scaled units.
     */
    private final RectF rectFStart = new RectF();
    /**
     * Tracks the held touch; updateSpell launches toward its point while it is not empty.
     */
    private final FlamerTouch flamerTouch = new FlamerTouch();
    /**
     * True once timerNewOne has elapsed since the last launch, which allows the next one.
     */
    private boolean readyForNewOne = false;
    /**
     * fires[0, updateEnd) holds the launched fires. updateEnd counts launches and updateStart
     * counts finished fires, which may finish in any order.
     */
    private int updateStart = 0;
    private int updateEnd = 0;
    /**
     * Set after the 32nd launch so that setMotionEventSpell returns false once on the next event.
     */
    private boolean motionEnd = false;
    /**
     * Flight speed given to each fire's FlyData; it must be set before the fires are built.
     */
    public float speed;

    private Bitmap fireAnim;

    private oneFire[] fires;
    /**
     * Only level 5 sets this, which adds the multiplier effect to each explosion.
     */
    private boolean isMultiplier;

    private Bitmap boom;
    private final Timer timerNewOne = new Timer(0.14f);
    private Game_Screen game_screen;


    @Override
    protected void upgradeSkill(int currentLevel) {

        // Cooldown is 52 at every level; a level outside 1 to 5 keeps these defaults (damage 12,
        // acid 15).
        timeRecharch = 52;
        damage = 12;
        isMultiplier = false;
        acidDamage = 15;
        switch (currentLevel) {
            case 1:
                damage = 14;
                acidDamage = 15;
                break;
            case 2:
                damage = 17;
                acidDamage = 17;
                break;
            case 3:
                damage = 22;
                acidDamage = 20;
                break;
            case 4:
                damage = 30;
                acidDamage = 25;
                break;
            case 5:
                damage = 30;
                acidDamage = 25;
                isMultiplier = true;
                break;
        }
    }

    public Blast() {
        spellProgressBar = (new SpellProgressBar("Picture/Gestures/SwampMag/Blast"));
    }

    /**
     * Loads both bitmaps and sounds and fills the pool. The order matters: oneFire's field
     * initializers read boom, rectFStart and speed, so those are set before the loop at the end
     * creates the fires.
     */
    public Blast(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        this.game_screen = game_screen;
        this.wizardAnimationHandler = wizardAnimationHandler;
        level = levels;
        // Uses the inherited currentLevel to pick the damage values.
        upgradeSkill(currentLevel);
        fires = new oneFire[33];
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        boom = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Blast/Boom.png");
        speed = 4 * Scale_X_Y.scaleGame;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_BLAST_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_BLAST_BOOM);

        fireAnim = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Blast/1.png");
        // Provisional launch rect from the bitmap size alone; start and changePosition later move
        // it onto the wizard.
        CalculateUtils.setRectInCenterBottom(rectFStart, 0 * Scale_X_Y.scaleGame, -30 * Scale_X_Y.scaleGame, fireAnim.getHeight(), fireAnim.getWidth());
        for (int i = 0; i < numberOfFires; i++)
            fires[i] = new oneFire();
    }

    /**
     * Rebuilds the progress bar with the cooldown, moves the launch rect onto the wizard and
     * pushes it into each fire's flight data.
     */
    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = (new SpellProgressBar("Picture/Gestures/SwampMag/Blast", timeRecharch, spellProgressBarPack));
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + 0 * Scale_X_Y.scaleGame, wizardPosition.y - 30 * Scale_X_Y.scaleGame, fireAnim.getHeight(), fireAnim.getWidth());
        for (int i = 0; i < numberOfFires; i++)
            fires[i].changeStartPosition();
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectFStart, wizardPosition.x + 0 * Scale_X_Y.scaleGame, wizardPosition.y - 30 * Scale_X_Y.scaleGame, fireAnim.getHeight(), fireAnim.getWidth());
        for (int i = 0; i < numberOfFires; i++)
            fires[i].changeStartPosition();
    }

    @Override
    public void updateSpell() {
        if (Active) {
            for (int i = 0; i < updateEnd; i++) {
                // A fire returns true once, when its explosion ends; the 32nd such end resets the
                // spell through recharge, which also zeroes updateEnd.
                if (fires[i].update())
                    if (++updateStart == 32) {
                        recharge();
                    }
            }
            // Between launches only the timer advances; readyForNewOne turns true when it elapses.
            if (!readyForNewOne) {
                wizardAnimationHandler.isReady();
                if (timerNewOne.update())
                    readyForNewOne = true;
            } else if (!flamerTouch.isEmpty) {
                // The next fire leaves only when the wizard animation allows it; otherwise the
                // wizard is just turned toward the touch.
                if (wizardAnimationHandler.isReady()) {
                    helpPointF.set(flamerTouch.getPointF());
                    fires[updateEnd].active(helpPointF);
                    // After the 32nd launch input is closed: motionEnd is set, an ACTION_DOWN at
                    // (-100,-100) goes to the game screen, the cooldown bar starts and flamerTouch
                    // stops.
                    if (++updateEnd == 32) {
                        motionEnd = true;
                        game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
                        spellProgressBar.recharge();
                        wizardAnimationHandler.active(false);
                        flamerTouch.stop();
                    }
                    // Forces a wait for timerNewOne before the next launch.
                    readyForNewOne = false;
                } else {
                    helpPointF = flamerTouch.getPointF();
                    wizardAnimationHandler.changeSide(CalculateUtils.calculateSide(wizardPosition.x, wizardPosition.y, helpPointF.x, helpPointF.y));
                }
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            // Drawn from newest to oldest, so earlier fires are painted on top; a fire in Nothing
            // draws nothing.
            for (int i = updateEnd - 1; i >= 0; i--)
                fires[i].draw(canvas);
        }
    }


    @Override
    public void activeSpell() {
        Active = true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(1, true);
        // Lets the first fire leave without waiting for timerNewOne.
        readyForNewOne = true;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        // While the wizard animation is not ready the touch is ignored and true is returned.
        if (wizardAnimationHandler.isReady()) {
            motionPointEvent.set(event.getX(), event.getY());
            // A target farther than radius is pulled onto the circle of radius around the wizard.
            if (CalculateUtils.calculateDictance(motionPointEvent.x, motionPointEvent.y, wizardPosition.x, wizardPosition.y) > radius)
                moveToRadius(wizardPosition, motionPointEvent);
            flamerTouch.motionEvent(event.getAction(), motionPointEvent.x, motionPointEvent.y);
            // False is returned once, on the first event handled after the 32nd launch.
            if (motionEnd) {
                motionEnd = false;
                return false;
            }
        }
        return true;
    }


    /**
     * Moves touchPoint in place to distance radius from wizardPosition along the same direction.
     * With the wizard at (0,0), touch at (1600,0) and radius 800: dictance is 1600, relationX =
     * 1600 / (1600 / 800) = 800, relationY = 0, the sign stays positive, and the touch becomes
     * (800,0). It divides by the distance, and its caller only uses it when that distance exceeds
     * radius.
     */
    public void moveToRadius(PointF wizardPosition, PointF touchPoint) {
        // тут просто сделал чтобы игрок не мог стрелять на расстояние больше чем раделс выцеливание
        float absX = Math.abs(wizardPosition.x - touchPoint.x);
        float absY = Math.abs(wizardPosition.y - touchPoint.y);
        float dictance = (float) Math.sqrt(absX * absX + absY * absY);
        float relationX = absX / (dictance / radius);
        float relationY = absY / (dictance / radius);
        // The sign flips make the offset point from the wizard toward the touch.
        relationY = wizardPosition.y - touchPoint.y > 0 ? -relationY : relationY;
        relationX = wizardPosition.x - touchPoint.x > 0 ? -relationX : relationX;
        touchPoint.set((wizardPosition.x + relationX), (wizardPosition.y + relationY));
    }

    @Override
    public void restart() {
        // Also clears motionEnd, which recharge leaves as it is.
        recharge();
        motionEnd = false;
    }

    @Override
    public void recharge() {
        // Ends the cast and returns to the initial state: flamerTouch is re-enabled, both counters
        // drop to 0, and every fire stops its animation and sounds.
        timerNewOne.restart();
        Active = false;
        flamerTouch.active();
        readyForNewOne = false;
        updateStart = 0;
        updateEnd = 0;
        for (oneFire f : fires) {
            f.restart();
        }
    }

    @Override
    public void dispose() {
        for (int i = 0; i < numberOfFires; i++)
            fires[i].dispose();
        CalculateUtils.recycleBitmap(boom);
        CalculateUtils.recycleBitmap(fireAnim);
    }


    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Sets the damage fields of this instance for the given level so the text shows that
        // level's damage; the bonus line is null unless the level is 5.
        upgradeSkill(level);
        return strings(resources.getString(R.string.acid_blast_description)
                , resources.getString(R.string.acid_blast_description_1, damage)
                , isMultiplier ? resources.getString(R.string.acid_blast_bonus_description, 5) : null
                , cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int currentLevel) {
        // Upgrade cost per level; any other level costs 0.
        switch (currentLevel) {
            case 1:
                return 34;
            case 2:
                return 60;
            case 3:
                return 130;
            case 4:
                return 240;
            case 5:
                return 420;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.acid_blast;
    }

    /**
     * One projectile of the pool. active puts it in Fly; it switches to Boom on arrival or when an
     * enemy is within radiusDamage, and returns to Nothing when the explosion animation ends. Its
     * field initializers read the outer boom, rectFStart and speed.
     */
    private class oneFire {


        private final PointF destanation = new PointF();
        private final Timer timerAnimBoom = new Timer(0.06f);
        private final RectF rectFBoom = new RectF();
        private boolean isImpact = false;
        /**
         * Limits the enemy check during flight to one per period.
         */
        private Timer timerCheck = new Timer(0.15f);
        private BlastAction blastAction = BlastAction.Nothing;
        private final RectAnim rectAnimBoom = new RectAnim(boom.getHeight(), boom.getWidth(), 1, 6, true);
        private final FlyData flyData = new FlyData(rectFStart, speed);
        private int soundStart;
        private int soundBoom;

        public oneFire() {

        }

        public void changeStartPosition() {
            flyData.changeStartRect(rectFStart);
        }

        public boolean update() {
            switch (blastAction) {
                case Fly:
                    CalculateUtils.calculateFly(destanation.x, destanation.y, flyData);
                    // On a normal arrival rectFBoom stays where active centered it on the target.
                    if (flyData.isCome) {
                        blastAction = BlastAction.Boom;
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_BLAST_BOOM);
                    } else if (timerCheck.update() && Impacts.checkOnTheRadius(level, flyData.curentRect.centerX(), flyData.curentRect.centerY(), radiusDamage)) {
                        destanation.set(flyData.curentRect.centerX(), flyData.curentRect.centerY());
                        CalculateUtils.setRectInCenter(rectFBoom, destanation, rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
                        blastAction = BlastAction.Boom;
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_BLAST_BOOM);
                    }
                    break;
                case Boom:
                    if (timerAnimBoom.update()) {
                        // When addRowFrame returns true the fire goes idle and reports itself
                        // finished.
                        if (rectAnimBoom.addRowFrame()) {
                            isImpact = false;
                            blastAction = BlastAction.Nothing;
                            // true marks this fire as finished, and the outer loop then counts it
                            // in updateStart.
                            return true;
                        } else {
                            // Damage, acid and the optional multiplier are applied at frame 2;
                            // isImpact keeps them to once per explosion.
                            if (rectAnimBoom.getCurrentRowFrame() == 2 && !isImpact) {
                                Impacts.impactOnTheRadius(level, destanation.x, destanation.y, damage, radiusDamage, Impacts.MAGIC_DAMAGE);
                                Impacts.setFireOnTheAcid(level,destanation.x,destanation.y,acidDamage,7,radiusDamage);
                                Log.i("fuck:", "fuck1");
                                if (isMultiplier) {
                                    Log.i("fuck:", "fuck");
                                    Impacts.setMultiplierOnTheRadius(level, destanation.x, destanation.y, 10, radiusDamage, false, 0.05f);
                                }
                                isImpact = true;
                            }
                        }
                    }
                    break;
            }
            return false;
        }

        public void draw(Canvas canvas) {
            switch (blastAction) {
                case Fly:
                    canvas.drawBitmap(fireAnim, flyData.matrix, paint);
                    break;
                case Boom:
                    canvas.drawBitmap(boom, rectAnimBoom.getRect(), rectFBoom, paint);
                    break;
            }
        }

        public void active(PointF destination) {
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_BLAST_START);
            // The explosion rect is centered on the target up front, for the case where the fire
            // reaches it.
            CalculateUtils.setRectInCenter(rectFBoom, destination, rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
            this.destanation.set(destination.x, destination.y);
            blastAction = BlastAction.Fly;
        }

        public void restart() {
            // Returns the fire to idle, rewinds its flight and explosion animation, and stops any
            // sound it started.
            flyData.reset();
            blastAction = BlastAction.Nothing;
            rectAnimBoom.reset();
            isImpact = false;
            GameAudioManager.getInstance().sound.stop(soundStart);
            GameAudioManager.getInstance().sound.stop(soundBoom);
        }

        /**
         * Performs the same reset as restart.
         */
        public void dispose() {
            flyData.reset();
            blastAction = BlastAction.Nothing;
            rectAnimBoom.reset();
            isImpact = false;
            GameAudioManager.getInstance().sound.stop(soundStart);
            GameAudioManager.getInstance().sound.stop(soundBoom);
        }
    }

    private enum BlastAction {
        Nothing, Fly, Boom,
    }
}
