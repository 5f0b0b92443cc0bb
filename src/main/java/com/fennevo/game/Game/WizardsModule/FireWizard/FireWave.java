/*
 * A fire-wave spell. When a touch is released, it pushes the target out to a fixed radius from the
 * wizard and launches an eight-frame flying sprite toward it. On each update the sprite and a
 * rotated quadrangle hit area are scaled by how close the sprite is to the target, damage and
 * burning are applied on timer ticks, and the sprite fades out near the end. Level stats come from
 * upgradeSkill's compounding multipliers. The expected order is constructor, start,
 * setMotionEventSpell, then updateSpell and drawSpell2 each frame, with recharge once the flight
 * ends.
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
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.Quadrangle;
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

import java.util.List;

public class FireWave extends Spell {


    /**
     * Builds only a progress bar from the picture folder; level, flyObject and quadrangle stay
     * unset.
     */
    public FireWave() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/FireWave");
    }

    /**
     * Field initialisers such as speed, rectF and timer run before this body, so they are ready
     * when the FlyObject is built below; upgradeSkill reads the inherited currentLevel.
     */
    public FireWave(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        upgradeSkill(currentLevel);
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        quadrangle = new Quadrangle(
                new PointF(0, 0),
                new PointF(0, 0),
                new PointF(0, 0),
                new PointF(0, 0));
        // Assigned after upgradeSkill, so this 51 replaces the 50 set there.
        timeRecharch = 51;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FIRE_WAVE_WAVE);

        Bitmap[] bitmaps = new Bitmap[8];
        for (int i = 0; i < 8; i++) {
            bitmaps[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/FireWave/" + (i + 1) + ".png");
        }

        // Parks the sprite far off-screen until start moves it under the wizard; the height is
        // passed before the width here, as in start.
        CalculateUtils.setRectInCenterBottom(rectF, -1000, -1000, bitmaps[0].getHeight(), bitmaps[0].getWidth());
        flyObject = new FlyObject(bitmaps, speed, rectF, 0.1f, false);
    }

    /**
     * Placeholders only; upgradeSkill overwrites damage, damageFire and timeFire.
     */
    private float damage = 1.0f;
    private float damageFire = 10;
    private float timeFire;
    private final Timer timer = new Timer();

    /**
     * Each level multiplies the previous result, so bonuses compound: damage goes 1.2, 1.5,
     * 1.9125, about 2.534, about 3.548; fire goes 10, 12, 15, 19.5, 26.8125, then 53.625 at level
     * 5. Any other level keeps the base values.
     */
    @Override
    protected void upgradeSkill(int currentLevel) {
        damage = 1.2f;
        damageFire = 10;
        timeRecharch = 50;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        wizardAnimationNumber = 1;
        timeFire = 5;

        switch (currentLevel) {
            case 0:
                break;

            case 1:
                damage += damage * 0.25;
                damageFire += damageFire * 0.2;
                break;

            case 2:
                damage += damage * 0.25;
                damage += damage * 0.275;

                damageFire += damageFire * 0.2;
                damageFire += damageFire * 0.25;
                break;

            case 3:
                damage += damage * 0.25;
                damage += damage * 0.275;
                damage += damage * 0.325;

                damageFire += damageFire * 0.2;
                damageFire += damageFire * 0.25;
                damageFire += damageFire * 0.3;
                break;

            case 4:
                damage += damage * 0.25;
                damage += damage * 0.275;
                damage += damage * 0.325;
                damage += damage * 0.4;

                damageFire += damageFire * 0.2;
                damageFire += damageFire * 0.25;
                damageFire += damageFire * 0.3;
                damageFire += damageFire * 0.375;
                break;

            case 5:
                damage += damage * 0.25;
                damage += damage * 0.275;
                damage += damage * 0.325;
                damage += damage * 0.4;

                damageFire += damageFire * 0.2;
                damageFire += damageFire * 0.25;
                damageFire += damageFire * 0.3;
                damageFire += damageFire * 0.375;
                // Doubles fire damage at level 5, from 26.8125 to 53.625, and burning lasts 7.5
                // instead of 5.
                damageFire += damageFire;
                timeFire += 2.5f;
                break;

            default:
                break;
        }
    }

    private final PointF destination = new PointF();
    private final RectF rectF = new RectF();
    private final float speed = Scale_X_Y.scaleGame * 1.0f;

    private Quadrangle quadrangle;
    private final RectF impactRect = new RectF();
    private FlyObject flyObject;

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Copies the coordinates into the spell's own point instead of keeping the pack's object.
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/FireWave", timeRecharch, spellProgressBarPack);
        // Centres the sprite horizontally on the wizard with its bottom at the wizard's y, sized
        // from the current frame.
        CalculateUtils.setRectInCenterBottom(
                rectF,
                wizardPosition.x,
                wizardPosition.y,
                flyObject.bitmapRotatedArray.getBitmap().getHeight(),
                flyObject.bitmapRotatedArray.getBitmap().getWidth());
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    private int soundFireWave = 0;

    @Override
    public void updateSpell() {
        if (Active) {
            // update returns true when the flight is over; recharge then clears Active, so the
            // block below is skipped this frame.
            if (flyObject.update()) {
                this.recharge();
            }

            // The factor is 1 minus the distance to the destination over radius: 0 at a full
            // radius away, 0.5 at half, and 1 on arrival.
            if (flyObject.isActive()) {
                // The wave shrinks as it approaches its destination
                float distance = 1.0f - CalculateUtils.calculateDictance(
                        flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY(),
                        destination.x, destination.y) / radius;

                // Shrinks the hit area by the same factor around the sprite's current centre.
                CalculateUtils.setRectInCenter(
                        impactRect,
                        flyObject.flyData.curentRect.centerX(),
                        flyObject.flyData.curentRect.centerY(),
                        flyObject.flyData.height * distance,
                        flyObject.flyData.width * distance);

                // The quadrangle is rebuilt from the axis-aligned rect and rotated about its
                // centre to match the sprite's flight angle.
                quadrangle.toRect(impactRect);
                quadrangle.rotate(flyObject.flyData.angle, impactRect.centerX(), impactRect.centerY());

                // Scales the drawing matrix by the same factor, so the drawn sprite matches the
                // hit area.
                flyObject.flyData.matrix.postScale(
                        distance,
                        distance,
                        flyObject.flyData.curentRect.centerX(),
                        flyObject.flyData.curentRect.centerY());

                // Damage and burning are applied only on timer ticks, not on every frame.
                if (timer.update()) {
                    Impacts.impactOnTheQuadrangle(level, damage, quadrangle, typeOfDamage);
                    Impacts.setFireOnTheQuadrangle(level, damageFire, timeFire, quadrangle);
                }

                float dist = CalculateUtils.calculateDictance(
                        flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY(),
                        destination.x, destination.y);

                // Within 75 scaled units of the destination, alpha falls linearly with the
                // remaining distance; at 37.5 units it is (int)(0.5*255) = 127.
                if (dist < Scale_X_Y.scaleGame * 75) {
                    dist /= Scale_X_Y.scaleGame * 75;
                    dist *= 255;
                    paint.setAlpha((int) dist);
                } else {
                    paint.setAlpha(255);
                }
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            flyObject.draw(canvas, paint);
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    /**
     * Resets the flying sprite and marks the spell idle; updateSpell calls this when the flight
     * ends.
     */
    @Override
    public void recharge() {
        flyObject.restart();
        Active = false;
    }

    @Override
    public void restart() {
        // Also stops the sound using the id saved when it was played.
        recharge();
        GameAudioManager.getInstance().sound.stop(soundFireWave);
    }

    /**
     * The fixed length every throw is pushed to by moveToRadius; it also sets the scale factor in
     * updateSpell.
     */
    float radius = Scale_X_Y.scaleGame * 1000;

    // Moves destination to lie at distance radius from wizardPosition, in the same direction
    public void moveToRadius(PointF wizardPosition, PointF destination) {
        // Scales the offset so its length equals radius. For wizard (0,0), touch (300,400) and
        // radius 1000, the distance is 500, the ratio 0.5, and the offsets become 600 and 800,
        // giving (600,800).
        float difX = Math.abs(wizardPosition.x - destination.x);
        float difY = Math.abs(wizardPosition.y - destination.y);
        float dictance = (float) Math.sqrt(difX * difX + difY * difY);
        dictance /= radius;
        difX /= dictance;
        difY /= dictance;

        // The offsets were taken as absolute values, so the direction signs are restored here.
        if (wizardPosition.y - destination.y > 0) {
            difY *= -1;
        }

        if (wizardPosition.x - destination.x > 0) {
            difX *= -1;
        }

        destination.set(wizardPosition.x + difX, wizardPosition.y + difY);
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Casts only on finger release while the wizard animation is ready; every other event
        // returns true without changing state.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            wizardAnimationHandler.active(true);
            destination.set(simpleTouchEvent.getX(), simpleTouchEvent.getY());
            moveToRadius(wizardPosition, destination);
            flyObject.start(destination.x, destination.y, wizardPosition.x, wizardPosition.y);
            this.spellProgressBar.recharge();
            // Keeps the stream id so that restart and dispose can stop this exact sound.
            soundFireWave = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIRE_WAVE_WAVE, 1, 0);
            this.Active = true;
            return false;
        }

        return true;
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundFireWave);
        flyObject.dispose();
    }

    @Override
    public List<String> getSkillDescription(Resources res, int currentLevel){
        // Side effect: this resets damage, fire and recharge fields to the values for the
        // requested level.
        upgradeSkill(currentLevel);
        return strings(
                res.getString(R.string.fire_wave_description),
                res.getString(R.string.fire_wave_description_2),
                currentLevel > 0 ? res.getString(R.string.fire_wave_stats_description, getBurnEffect(currentLevel)) : null,
                super.cooldown(res)
        );
    }

    /**
     * Burn percentage shown in the description: 50 to 400 for levels 1 to 5, and 0 otherwise.
     */
    private Integer getBurnEffect(int level) {
        switch (level) {
            case 1: return 50;
            case 2: return 100;
            case 3: return 150;
            case 4: return 200;
            case 5: return 400;
        }

        return 0;
    }

    @Override
    public Integer getCostForLevel(int currentLevel){
        // Upgrade cost per level; any level outside 1 to 5 costs 0.
        switch (currentLevel){
            case 1: return 25;
            case 2: return 45;
            case 3: return 90;
            case 4: return 170;
            case 5: return 360;
        }

        return 0;
    }

    @Override
    public int getResourceName(){
        return R.string.fire_wave;
    }
}
