/*
 * Runs a fire spell in which a ring of phoenix sprites circles the wizard until a touch release
 * launches one toward that point, where it explodes and damages everything within a radius. The
 * outer class holds the shared sprite sheets, the circular PathMeasure and the per-level numbers.
 * Each inner bird reads those every frame through updateSpell and drawSpell2, and both do nothing
 * unless Active is set. The expected order is: construct, start to build the path, activeSpell to
 * set every bird circling, then touch releases. The last release recharges the progress bar. The
 * last finished explosion calls recharge, which clears Active and returns every bird to its
 * starting slot.
 */
package com.fennevo.game.Game.WizardsModule.FireWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.FlyData;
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
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class Phoenixes extends Spell {

    /**
     * Circle speed factor. update multiplies it by 187.5, so with scaleGame 1 a bird covers 187.5
     * path units per unit of deltaTime.
     */
    private final float speed1 = 1 * Scale_X_Y.scaleGame;
    /**
     * Flight speed handed to each bird's FlyData for the attack leg.
     */
    private final float speed2 = 3 * Scale_X_Y.scaleGame;
    /**
     * Explosion reach passed to Impacts.impactOnTheRadius, 75 at scaleGame 1.
     */
    private final float radius = 75 * Scale_X_Y.scaleGame;

    private OnePhoenix[] phoenixes;
    private Bitmap[] phoenixAttack;
    private Bitmap phoenixSpriteB;
    private Bitmap boomB;

    private int numberOfBirds;

    private float damage;

    private float lengthOfPathMeasure;
    private PathMeasure pathMeasure;
    /**
     * One flag per bird, set once it is launched in the current cast so that touch selection skips
     * it; recharge clears all of them.
     */
    private boolean[] activePhoenix;

    /**
     * Launches in this cast; when it equals phoenixes.length the touch was the last one.
     */
    int touchCounter = 0;
    /**
     * Explosions finished in this cast, counted by iHaveEnded.
     */
    private int endCounter = 0;

    /**
     * Builds only the progress bar: no bitmaps or birds are loaded, so the per-bird methods need
     * the other constructor.
     */
    public Phoenixes() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Phoenixes");
    }

    public Phoenixes(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        // Must run before the arrays are sized, because it sets numberOfBirds from the inherited
        // currentLevel.
        upgradeSkill(currentLevel);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.PHOENIX_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.PHOENIX_BACK);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.PHOENIX_BOOM);

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardAnimationNumber = 1;
        this.level = level;

        phoenixSpriteB = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Phoenixes/PhoenixSprite.png");
        boomB = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Phoenixes/bom.png");
        // Four attack frames, 1.png to 4.png, fed to each bird's BitmapRotatedArray.
        phoenixAttack = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            phoenixAttack[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/Phoenixes/" + (i + 1) + ".png");
        }

        phoenixes = new OnePhoenix[numberOfBirds];
        activePhoenix = new boolean[numberOfBirds];

        // Birds are created after the bitmaps because the OnePhoenix constructor reads their
        // sizes.
        for (int i = 0; i < phoenixes.length; i++) {
            phoenixes[i] = new OnePhoenix();
        }
    }

    @Override
    protected void upgradeSkill(int level) {
        // Defaults hold for level 0 and any level the switch lacks; each case overrides only what
        // differs, e.g. level 3 gives damage 40, 5 birds and recharge 34.
        numberOfBirds = 4;
        damage = 25;
        this.timeRecharch = 34;
        this.typeOfDamage = Impacts.MAGIC_DAMAGE;

        switch (level) {
            case 5:
                damage = 55;
                numberOfBirds = 8;
                break;
            case 4:
                damage = 55;
                numberOfBirds = 5;
                break;
            case 3:
                damage = 40;
                numberOfBirds = 5;
                break;
            case 2:
                damage = 40;
                break;
            case 1:
                damage = 30;

                break;

        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);

        spellProgressBar = new SpellProgressBar("Picture/Gestures/FireMag/Phoenixes", this.timeRecharch, spellProgressBarPack);

        Path path = new Path();
        // Circle of radius 120, centred 30 above the wizard, both scaled by scaleGame.
        path.addCircle(wizardPosition.x, wizardPosition.y - 30 * Scale_X_Y.scaleGame, 120 * Scale_X_Y.scaleGame, Path.Direction.CW);

        pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);

        lengthOfPathMeasure = pathMeasure.getLength();
        // Spreads the birds evenly: with 4 birds at scale 1 the length is about 754, so the slots
        // start at 0, 188.5, 377 and 565.5.
        for (int i = 0; i < phoenixes.length; i++) {
            phoenixes[i].setStartPosition((lengthOfPathMeasure * ((1 / (float) numberOfBirds) * i)));
        }

    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        this.spellProgressBar.changePosition(spellProgressBarPack);

        // Rebuilds the circle around the new position but keeps each bird's frame, so the birds
        // carry on from the same distance along the moved circle.
        Path path = new Path();
        path.addCircle(wizardPosition.x, wizardPosition.y - 30 * Scale_X_Y.scaleGame, 120 * Scale_X_Y.scaleGame, Path.Direction.CW);

        pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);

        lengthOfPathMeasure = pathMeasure.getLength();
    }

    @Override
    public void updateSpell() {
        if (Active) {
            for (OnePhoenix phoenix : phoenixes) {
                phoenix.update();
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            for (OnePhoenix phoenix : phoenixes) {
                phoenix.draw(canvas);
            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(1, true);
        Active = true;
        for (OnePhoenix phoenix : phoenixes) {
            phoenix.action = Action.Circle;
        }
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Only ACTION_UP launches a bird; any other action returns true and changes nothing.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            int numberOfPhoenix = 0;
            // Any unlaunched bird closer than 100_000 replaces the current pick; if none
            // qualifies, the index stays 0.
            float distance = 100_000;
            for (int i = 0; i < phoenixes.length; i++) {
                if (!activePhoenix[i]) {
                    float dist = CalculateUtils.calculateDictance(phoenixes[i].x, phoenixes[i].y, simpleTouchEvent.getX(), simpleTouchEvent.getY());
                    if (dist < distance) {
                        distance = dist;
                        numberOfPhoenix = i;
                    }
                }
            }
            // Example with 4 birds: a release nearest bird 2 sends it flying, flags it and makes
            // the count 1, so true is returned. The fourth release stops the wizard animation,
            // recharges the bar and returns false.
            phoenixes[numberOfPhoenix].active(simpleTouchEvent.getX(), simpleTouchEvent.getY());
            activePhoenix[numberOfPhoenix] = true;
            touchCounter++;

            if (touchCounter != phoenixes.length) {
                return true;
            }
            wizardAnimationHandler.active(false);
            spellProgressBar.recharge();
            return false;
        }
        return true;
    }

    @Override
    public void recharge() {
        // Reached from iHaveEnded after the last explosion, or from restart.
        Active = false;
        endCounter = 0;
        touchCounter = 0;
        for (int i = 0; i < phoenixes.length; i++) {
            phoenixes[i].rechagre();
            activePhoenix[i] = false;
        }
    }

    @Override
    public void restart() {
        // recharge resets state but not sounds, so each bird then stops its own sound handles.
        recharge();
        for (int i = 0; i < phoenixes.length; i++) {
            phoenixes[i].restart();
        }
    }

    @Override
    public void dispose() {
        for (OnePhoenix phoenix : phoenixes) {
            phoenix.dispose();
        }
        CalculateUtils.recycleBitmap(phoenixSpriteB);
        CalculateUtils.recycleBitmap(boomB);
        for (Bitmap bitmap : phoenixAttack) {
            CalculateUtils.recycleBitmap(bitmap);
        }
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Side effect: overwrites this instance's damage and numberOfBirds with the values for the
        // requested level.
        upgradeSkill(level);
        return strings(
                resources.getString(R.string.phoenixes_description, getQuantity(level)),
                resources.getString(R.string.phoenixes_single_damage, getDamage(level)),
                cooldown(resources));
    }

    /**
     * Mirrors the damage in upgradeSkill for levels 0 to 5; a level outside that range gives 0
     * here, while upgradeSkill would keep 25.
     */
    private Integer getDamage(int level) {
        switch (level) {
            case 0:
                return 25;
            case 1:
                return 30;
            case 2:
            case 3:
                return 40;
            case 4:
            case 5:
                return 55;
            default:
                return 0;
        }
    }

    /**
     * Bird counts: 4 up to level 2, 5 for levels 3 and 4, 8 for level 5, and 0 for anything else.
     */
    private Integer getQuantity(int level) {
        switch (level) {
            case 0:
            case 1:
            case 2:
                return 4;
            case 3:
            case 4:
                return 5;
            case 5:
                return 8;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Levels outside 1 to 5, including 0, cost 0.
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
                return 290;
        }
        return 0;
    }

    /**
     * Each bird calls this once, at its eighth explosion frame; the call that makes the count
     * equal phoenixes.length runs recharge and ends the cast.
     */
    private void iHaveEnded() {
        endCounter++;
        if (endCounter == this.phoenixes.length) {
            recharge();
        }
    }

    @Override
    public int getResourceName() {
        return R.string.phoenixes;
    }

    private enum Action {
        Circle, Attack, Boom, Nothing
    }

    private class OnePhoenix {

        /**
         * Distance moved since the start slot; the position on the path is lengthOfPathMeasure
         * minus this.
         */
        private float frame;
        private float extendedDistance;

        private float animCounter = 0;
        private final RectF curentPosition = new RectF();

        public float x, y;
        private float last_y = 0, last_x = 0;

        private final RectF rectBoom = new RectF();

        private final PointF destenation = new PointF();

        private Action action = Action.Nothing;

        private int imageCounter = 0;

        private float startExtendedDistance;

        private final RectAnim rectAnim;
        /**
         * Derived from rectAnim.columnFrame and rectAnim.rowFrame respectively, and used to grow
         * the path point into one sprite frame.
         */
        private final float halfSprHeigth;
        private final float halfSprWidht;
        private final RectAnim rectAnimForBoom;
        private final FlyData flyData;
        private final Matrix matrix;
        BitmapRotatedArray bitmapRotatedArray;

        /**
         * Handles returned by play, kept so the sounds can be stopped on arrival, restart or
         * dispose.
         */
        private int backLoopSound = 0;
        private int soundBoom = 0;
        private int soundStart = 0;


        public OnePhoenix() {
            matrix = new Matrix();
            // Sprite sheet cut 4 by 4: update picks the column from the heading and advances the
            // row over time.
            rectAnim = new RectAnim(phoenixSpriteB.getHeight(), phoenixSpriteB.getWidth(), 4, 4, false);
            halfSprHeigth = rectAnim.columnFrame / 2;
            halfSprWidht = rectAnim.rowFrame / 2;
            // Explosion sheet with 8 frames, stepped every 0.04 in Boom.
            rectAnimForBoom = new RectAnim(boomB.getHeight(), boomB.getWidth(), 1, 8, false);
            bitmapRotatedArray = new BitmapRotatedArray(phoenixAttack, 0.1f, false);
            this.flyData = new FlyData(this.rectBoom, speed2);
        }

        public void setStartPosition(float startExtendedDistance) {
            // Kept so that rechagre can put the bird back in its slot for the next cast.
            this.startExtendedDistance = startExtendedDistance;
            this.frame = startExtendedDistance;
        }

        public void update() {
            switch (action) {
                case Circle:
                    // At scale 1 with deltaTime 0.016 this adds 3, so one lap of about 754 takes
                    // roughly 4 units of deltaTime.
                    frame += SurfaceThread.deltaTime * 187.5 * speed1;
                    // Subtracting from the length moves the bird against the clockwise direction
                    // the path was built in.
                    extendedDistance = lengthOfPathMeasure - frame;
                    // Wraparound: length 754 and frame 760 give -6, so frame becomes 6 and the
                    // distance 748.
                    if (extendedDistance < 0) {
                        frame = -extendedDistance;
                        extendedDistance = lengthOfPathMeasure - frame;
                    }
                    // An empty rect mapped by a position-only matrix lands on the path point; the
                    // negative inset then grows it to one frame centred there.
                    curentPosition.setEmpty();
                    pathMeasure.getMatrix(extendedDistance, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(curentPosition);
                    curentPosition.inset(-halfSprWidht, -halfSprHeigth);
                    this.x = curentPosition.centerX();
                    this.y = curentPosition.centerY();
                    // Heading picks the column: a larger vertical step gives 0 when y grows and 3
                    // when it shrinks; otherwise 2 when moving toward smaller x and 1 toward
                    // larger x.
                    if (Math.abs(this.y - last_y) > Math.abs(last_x - this.x)) {
                        if (last_y < this.y) {
                            rectAnim.changeColumnWithioutChangeRow(0);
                        } else {
                            rectAnim.changeColumnWithioutChangeRow(3);
                        }
                    } else {
                        if (last_x > this.x) {
                            rectAnim.changeColumnWithioutChangeRow(2);
                        } else {
                            rectAnim.changeColumnWithioutChangeRow(1);
                        }
                    }
                    last_x = x;
                    last_y = y;

                    // Wing frame advances each time accumulated deltaTime passes 0.1.
                    animCounter += SurfaceThread.deltaTime;
                    if (animCounter > 0.1) {
                        rectAnim.addRowFrame();
                        animCounter = 0;
                    }
                    break;
                case Attack:
                    // Steps the flight toward the destination on each update; flyData.isCome marks
                    // arrival.
                    CalculateUtils.calculateFly(destenation.x, destenation.y, this.flyData);
                    this.bitmapRotatedArray.update();
                    if (this.flyData.isCome) {
                        // Explosion rect is centred where the flight ended and sized to one
                        // explosion frame.
                        CalculateUtils.setRectInCenter(this.rectBoom, this.flyData.curentRect.centerX(), this.flyData.curentRect.centerY(), rectAnimForBoom.columnFrame, rectAnimForBoom.rowFrame);
                        action = Action.Boom;
                        // Ends the loop sound started in active.
                        GameAudioManager.getInstance().sound.stop(backLoopSound);
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.PHOENIX_BOOM, 1.0f, 0);
                    }
                    break;
                case Boom:
                    animCounter += SurfaceThread.deltaTime;
                    // Damage lands once, on the second frame, and the bird ends on the eighth;
                    // each step needs more than 0.04 accumulated, so an explosion lasts over 0.32
                    // in deltaTime units.
                    if (animCounter > 0.04) {
                        imageCounter++;
                        rectAnimForBoom.addRowFrame();
                        if (imageCounter == 2) {
                            Impacts.impactOnTheRadius(level, rectBoom.centerX(), rectBoom.centerY(), damage, radius, typeOfDamage);
                        }
                        if (imageCounter == 8) {
                            iHaveEnded();
                            action = Action.Nothing;
                        }
                        animCounter = 0;
                    }

                    break;
            }
        }

        public void draw(Canvas canvas) {
            // Action Nothing draws nothing, so a finished bird stays hidden until the next cast.
            switch (action) {
                case Circle:
                    canvas.drawBitmap(phoenixSpriteB, rectAnim.getRect(), curentPosition, null);
                    break;
                case Attack:
                    // Attack frames are drawn through the matrix that calculateFly keeps in
                    // flyData.
                    canvas.drawBitmap(bitmapRotatedArray.getBitmap(), flyData.matrix, null);
                    break;
                case Boom:
                    canvas.drawBitmap(boomB, rectAnimForBoom.getRect(), rectBoom, null);
                    break;
            }
        }

        public void active(float x2, float y2) {
            destenation.set(x2, y2);
            // Attack does not add to animCounter, so resetting it here makes Boom timing start
            // from zero.
            animCounter = 0;
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.PHOENIX_START, 1.0f, 0);
            backLoopSound = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.PHOENIX_BACK, 1.0f, -1);
            // Flight starts at the bird's current circle centre, sized to the first attack frame;
            // calculateFly also runs once here, so the flight state exists at launch.
            CalculateUtils.setRectInCenter(this.flyData.curentRect, this.x, this.y, phoenixAttack[0].getHeight(), phoenixAttack[0].getWidth());
            CalculateUtils.calculateFly(destenation.x, destenation.y, this.flyData);

            action = Action.Attack;
        }

        /**
         * Puts the bird back in Nothing at its start slot with its animations at the beginning;
         * sound handles are left as they are.
         */
        public void rechagre() {
            action = Action.Nothing;
            bitmapRotatedArray.restart();
            imageCounter = 0;
            animCounter = 0;
            frame = startExtendedDistance;
            rectAnim.reset();
            matrix.reset();
        }

        /**
         * Stops all three sound handles; dispose does the same.
         */
        public void restart() {
            GameAudioManager.getInstance().sound.stop(backLoopSound);
            GameAudioManager.getInstance().sound.stop(soundStart);
            GameAudioManager.getInstance().sound.stop(soundBoom);
        }

        public void dispose() {
            GameAudioManager.getInstance().sound.stop(backLoopSound);
            GameAudioManager.getInstance().sound.stop(soundStart);
            GameAudioManager.getInstance().sound.stop(soundBoom);
        }
    }
}
