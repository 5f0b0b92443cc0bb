/*
 * Swamp-wizard snake spell: releasing a touch inside the cast zone launches a projectile from just
 * above the wizard to the touch point, where a burst animation plays. On the burst's third frame
 * it deals pure damage in a radius and sends up to ten snakes onto the cast-zone paths nearest
 * that point. Each snake first flies between the burst point and its path point, then crawls
 * backward along the path, leaving acid (and, at level 5, slow) until it reaches the path start or
 * its distance limit. updateSpell drives both phases: the projectile/burst through plevokAction
 * and Active, and the snakes through activeSnake, which stays true after the burst has reset
 * Active.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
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
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Snakes extends Spell {

    private enum PlevokAction {
        Fly, Boom, Nothing
    }


    /**
     * Tick interval for advancing the burst animation by one row frame.
     */
    private final Timer timerBoom = new Timer(0.08f);
    /**
     * Projectile phase: Nothing while idle, Fly until the projectile arrives, Boom while the burst
     * animation plays.
     */
    private PlevokAction plevokAction = PlevokAction.Nothing;

    /**
     * Longest distance a snake crawls along its path before it is removed; upgradeSkill raises it
     * from 300 to 400 scaled units at levels 4 and 5.
     */
    private float needDistance = 300f * scaleGame;

    /**
     * acidDamage is passed to every acid patch the snakes leave; damageMeshok is the one-time pure
     * damage of the burst.
     */
    private float acidDamage, damageMeshok;


    private final RectF rectFStart = new RectF();
    private final RectF rectFBoom = new RectF();


    /**
     * Length of the fade-out at the end of a snake's crawl: once fewer than this many units
     * remain, its alpha drops linearly toward zero.
     */
    private final float transDistance = 20f * Scale_X_Y.scaleGame;

    private final float radius = 35f * scaleGame;

    private final float radiusBoom = 50f * scaleGame;

    /**
     * Cast-zone objects collected by containsForSnake during the touch; the burst walks their
     * central and supporting paths to place the snakes.
     */
    private final ArrayList<WizardCastZoneObj3> wizardCastZoneObjs = new ArrayList<>();
    private final Random random = new Random();

    /**
     * Five snake variants, each an array of four animation frames, shared by all OneSnake
     * instances.
     */
    private final ArrayList<Bitmap[]> bitmapsRotatedSnake = new ArrayList<>();

    /**
     * Fixed pool of ten snakes, reused on every cast; this count caps how many paths receive a
     * snake.
     */
    private final ArrayList<OneSnake> oneSnakes = new ArrayList<>();
    private boolean activeSnake = false;


    private boolean isSlow = false;

    private Bitmap boom;
    private RectAnim rectAnimBoom;

    private WizardCastZone3 wizardCastZone;
    private FlyObject flyObject;

    private int soundSnake;
    private int soundBoom;
    int soundId;


    int counter = 0;


    /**
     * Touch point of the cast, used as the burst center, damage center and the snakes' fly point.
     */
    private final PointF destination = new PointF();


    public Snakes() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Snake");
    }

    public Snakes(Skill spellF, Levels level, WizardAnimationHandler
            wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;

        this.typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.level = level;


        this.wizardAnimationNumber = random.nextInt(5) + 1;
        this.wizardAnimationNumber = 1;

        // Applies the stats for the inherited currentLevel so the fields hold level values before
        // the first cast.
        upgradeSkill(currentLevel);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_SNAKE_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_SNAKE_BOOM);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_SNAKE_ANIM);


        ArrayList<Bitmap> bitmapsForPlevok = new ArrayList<>();


        // Loads the single projectile image.
        for (int i = 1; i <= 1; i++) {
            bitmapsForPlevok.add(BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Snake/" + i + ".png"));
        }

        for (int i = 1; i <= 5; i++) {
            Bitmap[] bitmapsSnake = new Bitmap[4];

            for (int j = 1; j <= 4; j++) {
                bitmapsSnake[j - 1] = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Snake/Snake" + i + "/" + j + ".png");
            }
            bitmapsRotatedSnake.add(bitmapsSnake);
        }

        for (int i = 1; i <= 10; i++) {
            oneSnakes.add(new OneSnake());
        }

        boom = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/Snake/Boom.png");
        // Burst sprite sheet with one row of frames; rectAnimBoom steps through it and reports the
        // end of the row.
        rectAnimBoom = new RectAnim(boom.getHeight(), boom.getWidth(), 1, 9, true);


        // Sizes rectFStart from the first snake frame; start and changePosition later move it
        // above the wizard.
        CalculateUtils.setRectInCenter(rectFStart, 0, 0, bitmapsRotatedSnake.get(0)[0].getHeight(), bitmapsRotatedSnake.get(0)[0].getWidth());


        flyObject = new FlyObject(bitmapsForPlevok, 3.5f * scaleGame, rectFStart);
    }


    @Override
    protected void upgradeSkill(int upgradeLevel) {

        timeRecharch = 45f;
        acidDamage = 50f;
        damageMeshok = 30f;
        needDistance = 300f * scaleGame;
        isSlow = false;

        switch (upgradeLevel) {
            case 1:
                damageMeshok = 34f;
                acidDamage = 65f;
                break;
            case 2:
                damageMeshok = 40f;
                acidDamage = 80f;
                break;
            case 3:
                damageMeshok = 50f;
                acidDamage = 120f;
                break;
            case 4:
                damageMeshok = 60f;
                acidDamage = 120f;
                needDistance = 400f * scaleGame;
                break;
            case 5:
                damageMeshok = 60f;
                acidDamage = 120f;
                needDistance = 400f * scaleGame;
                isSlow = true;
                break;
        }
    }


    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Snake", timeRecharch, spellProgressBarPack);
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 40 * scaleGame, bitmapsRotatedSnake.get(0)[0].getHeight(), bitmapsRotatedSnake.get(0)[0].getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 40 * scaleGame, bitmapsRotatedSnake.get(0)[0].getHeight(), bitmapsRotatedSnake.get(0)[0].getWidth());
        flyObject.flyData.changeStartRect(rectFStart);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            switch (plevokAction) {
                case Fly:
                    // flyObject.update returns true when the projectile has arrived, which
                    // switches to the burst and starts its sounds.
                    if (flyObject.update()) {
                        plevokAction = PlevokAction.Boom;


                        soundSnake = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_SNAKE_START);
                        soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_SNAKE_BOOM);

                    }
                    break;
                case Boom:
                    if (timerBoom.update()) {
                        // addRowFrame returns true at the end of the row; recharge then resets the
                        // animation and clears Active, while the snakes spawned earlier keep
                        // running under activeSnake.
                        if (rectAnimBoom.addRowFrame()) {
                            recharge();
                        }

                        // The damage and snake spawn are tied to row frame 3, so the burst hits
                        // partway through its animation rather than on its first frame.
                        if (rectAnimBoom.getCurrentRowFrame() == 3) {
                            Impacts.impactOnTheRadius(level, destination.x, destination.y, damageMeshok, radiusBoom, Impacts.PURE_DAMAGE);
                            activeSnake = true;



                            int k = 0;
                            soundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_SNAKE_ANIM, 1f, -1);



                            // Fills the pool in order: for each cast-zone object its central path
                            // first, then its supporting paths, stopping at ten; extra paths get
                            // no snake. Each snake gets a random variant 0..4 and starts at the
                            // path position nearest the destination.
                            for (WizardCastZoneObj3 wizardCastZoneObj : wizardCastZoneObjs) {
                                if (k < 10) {
                                    oneSnakes.get(k).active(random.nextInt(5), wizardCastZoneObj.centralPathMeasure, CalculateUtils.calculateNearPosition(destination, wizardCastZoneObj.centralPathMeasure), destination);
                                    k++;
                                }

                                for (PathMeasure supportingPathMeasure : wizardCastZoneObj.supportingPathMeasures) {
                                    if (k < 10) {
                                        oneSnakes.get(k).active(random.nextInt(5), supportingPathMeasure, CalculateUtils.calculateNearPosition(destination, supportingPathMeasure), destination);
                                        k++;
                                    }
                                }
                            }
                        }
                    }


                    break;
            }
        }

        if (activeSnake) {
            // Stays true only if every snake reports inactive, i.e. the whole swarm has finished.
            boolean notContinue = true;

            for (OneSnake oneSnake : oneSnakes) {
                if (oneSnake.update()) {
                    notContinue = false;
                }
            }

            // When the last snake ends, the looping snake sound is stopped and every snake is
            // reset for the next cast.
            if (notContinue) {
                activeSnake = false;
                Active = false;


                GameAudioManager.getInstance().sound.stop(soundId);

                for (OneSnake oneSnake : oneSnakes) {
                    oneSnake.restart();
                }
            }
        }
    }


    @Override
    public void drawSpell1(Canvas canvas) {
        if (activeSnake) {
            for (OneSnake oneSnake : oneSnakes) {
                oneSnake.draw(canvas);
            }
        }
    }


    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            switch (plevokAction) {
                case Fly:
                    flyObject.draw(canvas);
                    break;
                case Boom:
                    canvas.drawBitmap(boom, rectAnimBoom.getRect(), rectFBoom, paint);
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
    public void recharge() {
        rectAnimBoom.reset();
        Active = false;
        plevokAction = PlevokAction.Nothing;
    }


    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady() && wizardCastZone.containsForSnake(simpleTouchEvent.getX(), simpleTouchEvent.getY(), wizardCastZoneObjs)) {
            wizardAnimationHandler.active(true);
            spellProgressBar.recharge();

            Active = true;
            destination.set(simpleTouchEvent.getPointF());
            // Starts the projectile flight between the touch point and the center of the start
            // rectangle above the wizard.
            flyObject.start(destination.x, destination.y, rectFStart.centerX(), rectFStart.centerY());
            // Centers the burst rectangle on the touch point at the size of one animation frame.
            CalculateUtils.setRectInCenter(rectFBoom, destination, rectAnimBoom.getHeight(), rectAnimBoom.getWidth());


            plevokAction = PlevokAction.Fly;
            return false;

        }


        return true;
    }

    @Override
    public void restart() {
        Active = false;

        flyObject.restart();
        counter = 0;
        activeSnake = false;
        plevokAction = PlevokAction.Nothing;


        GameAudioManager.getInstance().sound.stop(soundId);
        GameAudioManager.getInstance().sound.stop(soundBoom);
        GameAudioManager.getInstance().sound.stop(soundSnake);


        for (OneSnake oneSnake : oneSnakes) {
            oneSnake.restart();
        }
    }

    @Override
    public void dispose() {

        GameAudioManager.getInstance().sound.stop(soundId);
        GameAudioManager.getInstance().sound.stop(soundBoom);
        GameAudioManager.getInstance().sound.stop(soundSnake);
        CalculateUtils.recycleBitmap(boom);
        for (Bitmap[] bitmaps : bitmapsRotatedSnake)
            for (Bitmap bitmap : bitmaps) CalculateUtils.recycleBitmap(bitmap);
        if (flyObject != null) flyObject.dispose();
    }


    /**
     * One snake of the pool. goToPosition true means it is still flying to its path point; after
     * landing it crawls toward the path start by decreasing currentFrame.
     */
    private class OneSnake {

        /**
         * Starts with variant 0; active swaps in the chosen variant's frames on each cast.
         */
        private final BitmapRotatedArray bitmapSnake = new BitmapRotatedArray(bitmapsRotatedSnake.get(0), 0.14f, false);

        private final RectF rectFDst = new RectF();


        /**
         * Per-snake flag; inside this class it hides Spell's Active, so every Active here means
         * this snake is running.
         */
        private boolean Active = false;

        protected Paint paintSnake = new Paint(Paint.FILTER_BITMAP_FLAG);


        private final Matrix matrix = new Matrix();
        private final Matrix matrixForWalk = new Matrix();


        private final float speed = 0.15f;


        private PathMeasure pathMeasure;

        private float x, y, last_x, last_y;

        private float traveledDistance;

        private float angle;


        /**
         * Current distance along pathMeasure. It is an int, so each compound subtraction
         * truncates: with a step of 0.45 and a value of 100, 99.55 becomes 99, so a positive value
         * drops by the step rounded up.
         */
        private int currentFrame;


        private boolean goToPosition = true;

        private final FlyObject flyObject;

        private final Timer timerImpact = new Timer();

        public OneSnake() {
            traveledDistance = 0f;

            CalculateUtils.setRectInCenter(rectFDst, 0, 0, bitmapSnake.getBitmap().getHeight(), bitmapSnake.getBitmap().getWidth());

            flyObject = new FlyObject(bitmapSnake.bitmaps, 0.25f * scaleGame, rectFDst);
        }


        /**
         * Returns whether the snake is still running after this frame; updateSpell ends the swarm
         * when every snake returns false.
         */
        public boolean update() {
            if (Active) {
                if (goToPosition) {

                    if (flyObject.update()) {
                        goToPosition = false;
                        // On landing the impact timer is checked once, so an acid patch at the
                        // landing point appears only if the timer fires on that frame.
                        if (timerImpact.update()) {
                            Impacts.setFireOnTheAcid(level, flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY(), acidDamage, 3.5f, radius);

                            if (isSlow) {
                                Impacts.setSlowOnTheRadius(level, flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY(), 9f, radius, 30f);
                            }
                        }

                        // landed: take the first step along the path right away
                        update();
                    } else {
                        // While flying, the sprite is turned 180 degrees about its center before
                        // drawing.
                        flyObject.flyData.matrix.postRotate(180f, flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY());
                    }

                } else {
                    // traveledDistance keeps the exact float step, while currentFrame loses the
                    // truncated step, so the two can drift apart; the distance limit uses
                    // traveledDistance.
                    traveledDistance += speed * (187.5 * SurfaceThread.deltaTime);

                    currentFrame -= speed * (187.5 * SurfaceThread.deltaTime);


                    rectFDst.setEmpty();
                    matrix.reset();
                    // The path position at currentFrame is mapped onto the empty rect, giving a
                    // zero-size rect at that point, which setRectInCenter then grows to the sprite
                    // size.
                    pathMeasure.getMatrix(currentFrame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectFDst);
                    CalculateUtils.setRectInCenter(rectFDst, rectFDst.left, rectFDst.top, bitmapSnake.getBitmap().getHeight(), bitmapSnake.getBitmap().getWidth());


                    x = rectFDst.centerX();
                    y = rectFDst.centerY();

                    // Heading comes from the previous and current centers, so the sprite faces its
                    // direction of travel.
                    angle = CalculateUtils.calculateAngle(x, y, last_x, last_y);
                    last_x = x;
                    last_y = y;

                    matrixForWalk.reset();
                    matrixForWalk.preTranslate(rectFDst.left, rectFDst.top);
                    matrixForWalk.postRotate(angle, rectFDst.centerX(), rectFDst.centerY());

                    bitmapSnake.update();


                    // Acid (and at level 5 slow) is dropped only on impact timer ticks, not on
                    // every frame.
                    if (timerImpact.update()) {
                        Impacts.setFireOnTheAcid(level, rectFDst.centerX(), rectFDst.centerY(), acidDamage, 5f, radius);
                        if (isSlow) {
                            Impacts.setSlowOnTheRadius(level, rectFDst.centerX(), rectFDst.centerY(), 5f, radius, 25f);
                        }
                    }


                    // Stops when the path start is reached or the distance limit is hit, whichever
                    // comes first.
                    if (currentFrame <= 0) {
                        restart();
                    }

                    if (traveledDistance >= needDistance) {
                        restart();
                    }


                    float lastDistance = needDistance - traveledDistance;

                    // Alpha is 255 times the remaining share of the fade distance: with
                    // transDistance 20 units and 5 units left, 255 * 5 / 20 = 63.75, cast to 63.
                    if (lastDistance < transDistance) {
                        float trans = 1f / (transDistance / lastDistance);
                        trans *= 255;
                        paintSnake.setAlpha((int) trans);
                    }
                }
            }

            return Active;
        }

        public void draw(Canvas c) {
            if (Active) {
                if (goToPosition) {
                    flyObject.draw(c);
                } else {
                    c.drawBitmap(bitmapSnake.getBitmap(), matrixForWalk, paintSnake);
                }
            }
        }


        /**
         * Arms the snake on a path: traveled is the path distance nearest the burst point, and
         * number picks one of the five sprite variants.
         */
        public void active(int number, PathMeasure pathMeasure, int traveled, PointF pointToFly) {
            paintSnake.setAlpha(255);

            this.pathMeasure = pathMeasure;

            bitmapSnake.bitmaps = bitmapsRotatedSnake.get(number);

            currentFrame = traveled;

            // Moves the starting point back along the path by fifty frames' worth of crawl step,
            // truncated to int as it is stored in currentFrame.
            currentFrame -= SurfaceThread.deltaTime * 187.5 * speed * 50;


            rectFDst.setEmpty();
            matrix.reset();
            pathMeasure.getMatrix(currentFrame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            matrix.mapRect(rectFDst);
            CalculateUtils.setRectInCenter(rectFDst, rectFDst.left, rectFDst.top, bitmapSnake.getBitmap().getHeight(), bitmapSnake.getBitmap().getWidth());


            Active = true;

            // Seeds the previous position so the first crawl angle is measured from the landing
            // point.
            last_x = rectFDst.centerX();
            last_y = rectFDst.centerY();


            flyObject.start(rectFDst.centerX(), rectFDst.centerY(), pointToFly.x, pointToFly.y);
            // Gives the flying sprite the same variant as the crawling one.
            flyObject.bitmapRotatedArray.bitmaps = bitmapSnake.bitmaps;

        }

        public void restart() {
            // Alpha is not restored here; active sets it back to 255 on the next cast.
            Active = false;
            goToPosition = true;
            traveledDistance = 0f;
        }

    }

    @Override
    public List<String> getSkillDescription(Resources resources, int skillLvl) {
        upgradeSkill(skillLvl);
        String description = resources.getString(R.string.snakes_description, (int) acidDamage);
        String dist = null;
        if (skillLvl > 3){
            // Above level 3 the distance line is added, and the string receives the fixed value
            // 30.
            dist = resources.getString(R.string.snakes_dist_description, 30);
        }

        String bonus = null;
        if (isSlow) {
            bonus = resources.getString(R.string.snakes_bonus_description);
        }
        String coolDown = cooldown(resources);
        return strings(description, dist, bonus, coolDown);
    }

    @Override
    public Integer getCostForLevel(int skillLevel) {
        switch (skillLevel) {
            case 1:
                return 20;
            case 2:
                return 35;
            case 3:
                return 78;
            case 4:
                return 150;
            case 5:
                return 270;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.snakes;
    }
}
