/*
 * Runs a targeted spit spell through three phases held in plevokAction. Nothing moves to Fly when
 * a touch is released, Fly moves to Boom when the projectile lands, and Boom moves back to Nothing
 * through recharge. setMotionEventSpell launches the projectile from a rectangle above the wizard
 * toward the touch point. updateSpell advances the current phase and drawSpell2 draws it. When the
 * burst animation ends, acid and an area hit land at the touch point. start or changePosition must
 * run before a cast so that rectFStart follows the wizard's position.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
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
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class Plevok extends Spell {
    private final Timer timerBoom = new Timer(0.07f);
    /**
     * Only setMotionEventSpell sets Fly and only updateSpell sets Boom; recharge and restart
     * return it to Nothing.
     */
    private Plevok.PlevokAction plevokAction = Plevok.PlevokAction.Nothing;
    /**
     * Launch rectangle, centered 40 scaled units above the wizard and sized from the current burst
     * frame; its center is where the projectile starts.
     */
    private final RectF rectFStart = new RectF();
    /**
     * Burst rectangle centered on the touch point, set at each cast; its top-left and center build
     * the draw matrix.
     */
    private final RectF rectFBoom = new RectF();
    /**
     * upgradeSkill changes this only at level 5 and never resets it, so once level 5 has been
     * applied it stays at 10.
     */
    private float timeAcid = 5.f;
    private final Matrix matrix = new Matrix();
    /**
     * The same radius is used for both the acid area and the direct hit.
     */
    private final float radius = Scale_X_Y.scaleGame * 80;
    private FlyObject flyObject;
    private BitmapRotatedArray bitmapRotatedArrayBoom;
    /**
     * Touch point of the current cast, used as the flight target and as the center of both area
     * effects.
     */
    private final PointF destination = new PointF();
    private float damage;
    private float damageAcid;
    /**
     * Stream ids returned by play are kept so that restart and dispose can stop the sounds.
     */
    private int soundStart;
    private int soundBoom;

    /**
     * Builds only the progress bar; flyObject and the burst frames stay null, which is why dispose
     * checks them.
     */
    public Plevok() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Plevok");
    }

    /**
     * Loads frames 1 to 5 for the flight and frames 6 to 11 for the burst, and registers both
     * sounds.
     */
    public Plevok(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        // Uses the level already held by the inherited field, not the skill argument.
        upgradeSkill(currentLevel);
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.level = level;
        wizardAnimationNumber = 1;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_PLEVOK_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_PLEVOK_BOOM);

        /********FlyObject********/
        ArrayList<Bitmap> flyBitmaps = new ArrayList<>();
        for (int fb = 1; fb <= 5; fb++) {
            flyBitmaps.add(BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Plevok/" + fb + ".png"));
        }
        ArrayList<Bitmap> boomBitmaps = new ArrayList<>();
        for (int fb = 6; fb <= 11; fb++) {
            boomBitmaps.add(BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Plevok/" + fb + ".png"));
        }

        /********Boom********/
        bitmapRotatedArrayBoom = new BitmapRotatedArray(boomBitmaps, 0.06f, false);

        /********startRects********/
        CalculateUtils.setRectInCenter(rectFStart, 0, 0 * Scale_X_Y.scaleGame, flyBitmaps.get(0).getHeight(), flyBitmaps.get(0).getWidth());

        flyObject = new FlyObject(flyBitmaps, 5 * Scale_X_Y.scaleGame, rectFStart);
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Base values are set first, so any level outside 1 to 5, such as 0, keeps 60 hit damage,
        // 35 acid damage and a 30 recharge.
        timeRecharch = 30.f;
        damage = 60;
        damageAcid = 35;
        switch (currentLevel) {
            case 1:
                damage = 70;
                damageAcid = 40;
                break;
            case 2:
                damage = 70;
                damageAcid = 70;
                break;
            case 3:
                damage = 85;
                damageAcid = 85;
                break;
            case 4:
                damage = 110;
                damageAcid = 110;
                break;
            // Level 5, for example, gives a 110 hit and 220 acid damage lasting 10.
            case 5:
                timeAcid = 10;
                damage = 110;
                damageAcid = 220;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        this.spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Plevok", this.timeRecharch, spellProgressBarPack);
        // With the wizard at (500, 900) and a scale of 1, the launch rectangle is centered at
        // (500, 860).
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y  - 40 * Scale_X_Y.scaleGame, bitmapRotatedArrayBoom.getBitmap().getHeight(), bitmapRotatedArrayBoom.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y  - 40 * Scale_X_Y.scaleGame, bitmapRotatedArrayBoom.getBitmap().getHeight(), bitmapRotatedArrayBoom.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    /**
     * обновляем<br><br>
     * Fly - обновляем наш полет<br>
     * Boom - обновляем наш бум<br>
     */
    @Override
    public void updateSpell() {
        if (Active)
            switch (plevokAction) {
                case Fly:
                    // A true result from update is treated as arrival, which switches to the burst
                    // phase.
                    if (flyObject.update()) {
                        plevokAction = PlevokAction.Boom;
                        // The matrix moves the frame to the burst rectangle's top-left corner,
                        // then rotates it by the flight angle around its center, so the burst
                        // faces the flight direction. It is built once here and reused on each
                        // frame by drawSpell2.
                        matrix.reset();
                        matrix.preTranslate(rectFBoom.left, rectFBoom.top);
                        matrix.postRotate(flyObject.flyData.angle, rectFBoom.centerX(), rectFBoom.centerY());
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_PLEVOK_BOOM);
                    }
                    break;
                case Boom:
                    // Damage is applied once, when the burst animation reports it has finished;
                    // recharge then returns the spell to Nothing so this branch does not run
                    // again.
                    if (bitmapRotatedArrayBoom.update()) {
                        Impacts.setFireOnTheAcid(level, destination.x, destination.y, damageAcid, timeAcid, radius);
                        Impacts.impactOnTheRadius(level, destination.x, destination.y, damage, radius, Impacts.PHYSICAL_DAMAGE);
                        recharge();
                    }
                    break;
                case Nothing:
                    break;
            }
    }

    /**
     * отрисовка на канвасе<br><br>
     * Fly - отрисовываем наш полет<br>
     * Boom - отрисовываем наш бум<br>
     */
    @Override
    public void drawSpell2(Canvas canvas) {
        // Drawing does not check Active; it relies on the phase being Nothing whenever the spell
        // is idle.
        switch (plevokAction) {
            case Fly:
                flyObject.draw(canvas);
                break;
            case Boom:
                canvas.drawBitmap(bitmapRotatedArrayBoom.getBitmap(), matrix, paint);
                break;
            case Nothing:
                break;

        }
    }


    @Override
    public void activeSpell() {
        // Only marks the progress bar and prepares wizard animation 1; the cast itself happens on
        // the next touch release.
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Rewinds the burst so that the next cast plays it from its first frame.
        bitmapRotatedArrayBoom.restart();
        Active = false;
        plevokAction = PlevokAction.Nothing;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent motionEvent) {
        // Returns false when the release starts a cast, and true for other actions or when the
        // wizard animation is not ready.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            wizardAnimationHandler.active(true);
            spellProgressBar.recharge();
            Active = true;
            destination.set(motionEvent.getPointF());
            // Arguments are the destination first, then the launch center.
            flyObject.start(destination.x, destination.y, rectFStart.centerX(), rectFStart.centerY());
            // The burst is sized from the current burst frame and centered on the touch point.
            CalculateUtils.setRectInCenter(rectFBoom, destination, bitmapRotatedArrayBoom.getBitmap().getHeight(), bitmapRotatedArrayBoom.getBitmap().getWidth());
            plevokAction = PlevokAction.Fly;
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_PLEVOK_START);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void restart() {
        Active = false;
        flyObject.restart();
        bitmapRotatedArrayBoom.restart();
        plevokAction = PlevokAction.Nothing;
        // Stops both sounds as well as resetting the flight and burst, so an interrupted cast
        // stays silent.
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundBoom);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundBoom);
        // These null checks cover objects built with the no-arg constructor.
        if (flyObject != null) flyObject.dispose();
        if (bitmapRotatedArrayBoom != null) bitmapRotatedArrayBoom.dispose();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentLevel) {
        // Overwrites the live damage fields with the values for the requested level, not only the
        // displayed text.
        upgradeSkill(currentLevel);
        String description = resources.getString(R.string.acid_spit_description, (int) damage, (int) damageAcid);
        String bonus = null;
        // Level 0 has no bonus line, so null is passed through to strings.
        if (currentLevel > 0) {
            bonus = resources.getString(R.string.acid_spit_bonus_description, getPercent(currentLevel));
        }
        String cooldown = cooldown(resources);
        return strings(description, bonus, cooldown);
    }

    /**
     * Bonus percentage shown for levels 1 to 5; any other level gives 0.
     */
    private Integer getPercent(int level) {
        switch (level) {
            case 1:
                return 115;
            case 2:
                return 200;
            case 3:
                return 245;
            case 4:
                return 315;
            case 5:
                return 630;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1:
                return 21;
            case 2:
                return 34;
            case 3:
                return 70;
            case 4:
                return 150;
            case 5:
                return 320;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.acid_spit;
    }

    /**
     * Fly draws the projectile, Boom draws the rotated burst, and Nothing draws and updates
     * nothing.
     */
    private enum PlevokAction {
        Fly, Boom, Nothing
    }

}
