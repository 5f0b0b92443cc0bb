/*
 * Implements a sand wizard spell that fires a rotated beam image from the wizard toward a touch,
 * then damages and stuns whatever lies in a matching quadrangle. start() and changePosition()
 * rebuild the hit quadrangle and the beam pivot from the wizard position. setMotionEventSpell()
 * casts on a finger lift by rotating both the quadrangle and the draw matrix to the touch angle.
 * updateSpell() advances the 14-frame animation, applies the hit once, and calls recharge() when
 * the animation ends, while drawSpell2() paints the current frame with the same matrix so picture
 * and hit area stay aligned. upgradeSkill() and getSkillDescription() share the damage, stun and
 * cooldown fields.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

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
import com.fennevo.game.Game.WizardsModule.WizardConroller.Quadrangle;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class LightBeam extends Spell {

    private final Timer timerAnim = new Timer();
    private float damage, angle, timeStun;
    private final RectF startFireBallRectFDst = new RectF();
    private final PointF destination = new PointF();
    private Action action = Action.Nothing;
    private int sound = 0;
    public float radius = 600 * scaleGame;
    private Quadrangle quadrangle;
    private final PointF wizardPositionCenter = new PointF();
    private Bitmap[] images;
    private BitmapRotatedArray bitmapRotatedArray;
    private boolean isKickAlready = false;
    private final Matrix matrix = new Matrix();

    /**
     * Builds only the progress bar; images stays null here, which is why dispose() checks it
     * before recycling.
     */
    public LightBeam() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/LightBeam");
    }

    /**
     * Sets the stats and loads the 14 beam frames, named 1.png to 14.png, into images. They are
     * wrapped in a BitmapRotatedArray whose frame counter drives both the drawing and the hit in
     * updateSpell().
     */
    public LightBeam(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        upgradeSkill(currentLevel);
        this.wizardAnimationHandler = wizardAnimationHandler;
        typeOfDamage = Impacts.PURE_DAMAGE;
        wizardAnimationNumber = 6;
        this.level = level;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_BLAST);
        images = new Bitmap[14];
        for (int i = 1; i <= 14; i++)
            images[i - 1] = BitmapUtils.decodeScaledGame("Picture/Gestures/SandMag/LightBeam/" + i + ".png");
        bitmapRotatedArray = new BitmapRotatedArray(images, 0.1f, false);
    }

    /**
     * Resets the base values on every call, so each tier overwrites the previous one rather than
     * stacking. For example, tier 5 gives damage 100, stun 4 and a cooldown of 67 - 10 = 57, and
     * calling it twice still gives 57. Any level outside 1..5 keeps the base 35 damage and 2 stun.
     */
    @Override
    protected void upgradeSkill(int currentLevel) {
        damage = 35;
        timeRecharch = 67;
        timeStun = 2;
        switch (currentLevel) {
            case 1:
                damage = 40;
                timeStun = 2.5f;
                break;
            case 2:
                damage = 50;
                timeStun = 3.0f;
                break;
            case 3:
                damage = 70;
                timeStun = 3.5f;
                break;
            case 4:
                damage = 100;
                timeStun = 4.0f;
                break;
            case 5:
                damage = 100;
                timeStun = 4.0f;
                timeRecharch -= 10;
                break;
            default:
                break;
        }
    }

    /**
     * Must run before any cast, because setMotionEventSpell() rotates the quadrangle built here.
     */
    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/LightBeam", timeRecharch, spellProgressBarPack);
        // The unrotated hit area is a rectangle as wide as one beam frame, its bottom edge 80 *
        // scaleGame above the wizard and its top one frame height higher. With the wizard at (500,
        // 1000), scaleGame 1 and a 100 x 600 frame, it spans x 450..550 and y 320..920.
        quadrangle = new Quadrangle(
                new PointF(wizardPosition.x - bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame - bitmapRotatedArray.getBitmap().getHeight()),
                new PointF(wizardPosition.x + bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame - bitmapRotatedArray.getBitmap().getHeight()),
                new PointF(wizardPosition.x + bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame),
                new PointF(wizardPosition.x - bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame)
        );
        CalculateUtils.setRectInCenterBottom(startFireBallRectFDst, wizardPosition.x, wizardPosition.y, bitmapRotatedArray.getBitmap().getHeight() - 0 * scaleGame, bitmapRotatedArray.getBitmap().getWidth());
        // Pivot for the cast angle and for rotating both the quadrangle and the draw matrix, 40 *
        // scaleGame above the wizard.
        wizardPositionCenter.set(wizardPosition.x, wizardPosition.y - 40 * scaleGame);
    }

    /**
     * Repeats the geometry from start() for the new position, but moves the existing progress bar
     * instead of creating a new one.
     */
    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        quadrangle = new Quadrangle(
                new PointF(wizardPosition.x - bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame - bitmapRotatedArray.getBitmap().getHeight()),
                new PointF(wizardPosition.x + bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame - bitmapRotatedArray.getBitmap().getHeight()),
                new PointF(wizardPosition.x + bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame),
                new PointF(wizardPosition.x - bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPosition.y - 80 * scaleGame)
        );
        CalculateUtils.setRectInCenterBottom(startFireBallRectFDst, wizardPosition.x, wizardPosition.y, bitmapRotatedArray.getBitmap().getHeight() - 0 * scaleGame, bitmapRotatedArray.getBitmap().getWidth());
        wizardPositionCenter.set(wizardPosition.x, wizardPosition.y - 40 * scaleGame);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            switch (action) {
                // When update() returns true the beam animation is over. The wizard animation is
                // released and recharge() clears Active, which stops both updating and drawing
                // even though action stays Beam.
                case Beam:
                    if (bitmapRotatedArray.update()) {
                        wizardAnimationHandler.active(false);
                        recharge();
                    }
                    // damage and stun are applied once, on frame 6 of the beam animation
                    if (bitmapRotatedArray.imageCounter == 6 && !isKickAlready) {
                        Impacts.impactOnTheQuadrangle(level, damage, quadrangle, typeOfDamage);
                        Impacts.setStanOnTheQuadrangle(level, false, timeStun, quadrangle);
                        // The flag keeps the hit single even if the counter stays on 6 for several
                        // updates; recharge() clears it for the next cast.
                        isKickAlready = true;
                    }
                    break;
                case Nothing:
                    break;
            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            switch (action) {
                case Beam:
                    canvas.drawBitmap(bitmapRotatedArray.getBitmap(), matrix, paint);
                    break;
                case Nothing:
                    break;
            }
        }
    }

    @Override
    public void recharge() {
        Active = false;
        isKickAlready = false;
        bitmapRotatedArray.restart();
    }

    /**
     * Casts only on a finger lift while the wizard animation is ready. Returns false when the
     * touch was used for the cast and true otherwise.
     */
    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            sound = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_BLAST);
            spellProgressBar.recharge();
            Active = true;
            // Angle from the pivot to the touch point, used for both the hit area and the image so
            // that they point the same way.
            angle = CalculateUtils.calculateAngle(wizardPositionCenter.x, wizardPositionCenter.y, simpleTouchEvent.getX(), simpleTouchEvent.getY());
            quadrangle.rotate(angle, wizardPositionCenter.x, wizardPositionCenter.y);
            // Places the frame's top-left so that its bottom edge sits 40 * scaleGame above the
            // pivot, which is 80 * scaleGame above the wizard, the same line as the quadrangle's
            // bottom. In the example above this gives (450, 320) before rotation.
            destination.set(wizardPositionCenter.x - bitmapRotatedArray.getBitmap().getWidth() / 2, wizardPositionCenter.y - 40 * scaleGame - bitmapRotatedArray.getBitmap().getHeight());
            matrix.reset();
            matrix.preTranslate(destination.x, destination.y);
            // postRotate applies the rotation after the translation, turning the placed frame
            // about the pivot exactly as the quadrangle was turned.
            matrix.postRotate(angle, wizardPositionCenter.x, wizardPositionCenter.y);
            action = Action.Beam;
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        if (images != null) for (Bitmap bitmap : images) CalculateUtils.recycleBitmap(bitmap);
    }

    /**
     * Stops the sound stream whose id was kept by the last cast, then returns the spell to its
     * idle state.
     */
    @Override
    public void restart() {
        GameAudioManager.getInstance().sound.stop(sound);
        timerAnim.restart();
        recharge();
    }

    /**
     * Calling upgradeSkill(tier) overwrites this instance's damage, stun and cooldown with the
     * values of the described tier.
     */
    @Override
    public List<String> getSkillDescription(final Resources resources, int tier) {
        upgradeSkill(tier);
        return strings(
                resources.getString(R.string.light_beam_description, (int) damage, timeStun),
                cooldown(resources)
        );
    }

    /**
     * Upgrade price per level; any level outside 1..5 costs 0.
     */
    @Override
    public Integer getCostForLevel(final int level) {
        switch (level) {
            case 1:
                return 28;
            case 2:
                return 50;
            case 3:
                return 90;
            case 4:
                return 175;
            case 5:
                return 330;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.light_beam;
    }

    private enum Action {
        Nothing, Beam
    }
}
