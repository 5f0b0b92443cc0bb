/*
 * Fires a homing projectile from above the wizard at a mob in range, damages and poisons that mob
 * when it lands, and plays a blast strip before searching again after a cooldown. update runs a
 * state machine: Search asks the level for a mob within radius, Prepared waits for the wizard
 * animation, Detected steers the projectile each frame until it arrives, and Boom plays the blast
 * frames. The cooldown clock starts at launch and runs alongside these stages. When it expires
 * while active, recharge() forces the machine back to Search. stopAutoAttack and startAutoAttack
 * toggle active, which gates that reset and cancels attacks not yet launched.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.AutoAttack;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class SwampAutoAttack extends AutoAttack {

    /**
     * Mob rect fetched at launch; the projectile target and the blast use its centre.
     */
    private RectF mobDislocation;

    private Bitmap[] attackImages = new Bitmap[1];

    private float radius = 600 * Scale_X_Y.scaleGame;
    /**
     * Cooldown length, counted in deltaTime from launch rather than from impact.
     */
    private float recharge = 5;




    private float timeToRecharge = 0;
    /**
     * Damage passed to strike on impact, typed as magic damage.
     */
    protected float kick = 20f;
    protected float speed = 4 * Scale_X_Y.scaleGame;
    private PointF wizardPosition = new PointF();



    private FlyObject flyObject;

    private Point mobPoint = new Point();


    /**
     * False after stopAutoAttack; while false, an expired cooldown waits instead of resetting to
     * Search.
     */
    private boolean active = true;
    /**
     * True from launch until recharge(); while it is set, update adds deltaTime to timeToRecharge.
     */
    private boolean isRecharge = false;


    private int typeOfDamage = Impacts.MAGIC_DAMAGE;

    private enum Action {
        Search,
        Prepared,
        Detected,
        Boom,
        Nothing
    }

    private Action action = Action.Search;

    private WizardAnimationHandler wizardAnimationHandler;


    public SwampAutoAttack(Levels level, WizardAnimationHandler wizardAnimationHandler) {

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.levels = level;
        bitmapBoom=BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Blast/Boom.png", 0.5f, 0.5f);

        // The increment sits inside the file name, so slot 0 loads 1.png; the loop ends once n
        // reaches the array length.
        for (int n = 0; n < attackImages.length;) {
            attackImages[n] = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Blast/" + ++n + ".png", 0.75f * Scale_X_Y.scaleGame, 0.75f * Scale_X_Y.scaleGame);
        }

        // startRectF is declared further down, but its initializer runs before this constructor
        // body, so it already exists here. This first call centres it on the origin until start
        // supplies the real position.
        CalculateUtils.setRectInCenter(startRectF, 0, 0, attackImages[0].getHeight(), attackImages[0].getWidth());

        rectAnimBoom=new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(), 1, 6,true);

        flyObject = new FlyObject(attackImages, 4f*Scale_X_Y.scaleGame, startRectF);
    }


    private RectF startRectF = new RectF();
    private Point Test = new Point();

    private Bitmap bitmapBoom;
    private RectAnim rectAnimBoom;


    @Override
    protected void start(PointF wizardPosition) {
        // The launch point is 85 scaled units above the wizard position, and the projectile's
        // start rect is recentred there.
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - 85 * Scale_X_Y.scaleGame);

        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }
    @Override
    protected void changePosition(PointF wizardPosition) {
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - 85 * Scale_X_Y.scaleGame);

        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y, attackImages[0].getHeight(), attackImages[0].getWidth());
        flyObject.flyData.changeStartRect(startRectF);
    }


    private RectF boomRectf=new RectF();
    private Matrix boomMatrix=new Matrix();
    private Timer timerBoom=new Timer(0.06f);


    @Override
    public void update() {
        // Once timeToRecharge reaches recharge it stops growing. If inactive, it stays there until
        // startAutoAttack lets the next update call recharge().
        if (isRecharge) {
            if (timeToRecharge >= recharge) {
                if (active)
                    recharge();
            } else timeToRecharge += SurfaceThread.deltaTime;
        }

        switch (action) {
            case Search:
                // searchMob signals no target with x equal to -1. A found point is copied into
                // Test, which then identifies the mob for getPosition, getMob and strike.
                mobPoint =levels.searchMob(wizardPosition, radius);
                if (mobPoint.x != -1) {

                    Test.set(mobPoint.x, mobPoint.y);
                    action = Action.Prepared;
                    wizardAnimationHandler.prepare(1, false);
                }
                break;
            case Prepared:
                // Launch waits for the wizard animation, and the cooldown clock starts here.
                if (wizardAnimationHandler.isReady()) {
                    GameAudioManager.getInstance().sound.play( AndroidSound.SOUNDS.SWAMP_BLAST_START);
                    action = Action.Detected;
                    isRecharge=true;
                    mobDislocation=levels.getPosition(Test);

                    wizardAnimationHandler.active(false);

                    flyObject.start(mobDislocation.centerX(),mobDislocation.centerY(), startRectF.centerX(), startRectF.centerY());
                    // Recurses once, so the projectile takes its first Detected step in the same
                    // frame as launch.
                    update();

                    }
                break;
            case Detected:
                // Retargets each frame to the mob's current centre, so the projectile follows a
                // moving mob.
                flyObject.changeDestination(levels.getMob(Test).getCenter().x, levels.getMob(Test).getCenter().y);

                if (flyObject.update()) {
                    action = Action.Boom;
                    GameAudioManager.getInstance().sound.play( AndroidSound.SOUNDS.SWAMP_SNAKE_BOOM);

                    // Damage and a poison effect with values 10 and 2 go to the mob held in Test.
                    levels.strike(Test, kick,typeOfDamage);
                    levels.getMob(Test).setPoison(10,2);

                    // mobDislocation is the mob's own rect, so the blast is centred where the mob
                    // was hit.
                    CalculateUtils.setRectInCenter(boomRectf, mobDislocation.centerX(), mobDislocation.centerY(),  rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
                    boomMatrix.reset();
                    boomMatrix.preTranslate(boomRectf.left,boomRectf.top);
                    boomMatrix.postRotate(flyObject.flyData.angle,boomRectf.centerX(),boomRectf.centerY());
                }
                break;
            case Boom:
                // Frames advance only on 0.06 ticks. When addRowFrame reports true, the machine
                // idles in Nothing until recharge() or startAutoAttack.
                if (timerBoom.update() && rectAnimBoom.addRowFrame()) {
                    action = Action.Nothing;
                }
                break;
        }
    }

    @Override
    public void draw(Canvas canvas){
        // Only the flying projectile and the blast are drawn; every other state shows nothing.
        switch (action) {
            case Detected:
                flyObject.draw(canvas);
                break;
            case Boom:
                canvas.drawBitmap(bitmapBoom,rectAnimBoom.getRect(),boomRectf,null);
                break;
        }
    }
    @Override
    public void stopAutoAttack() {
        // A projectile already in flight, or a blast in progress, is left to finish.
        if (action == Action.Search || action == Action.Prepared) {
            action = Action.Nothing;

        }
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // Goes back to Search only when idle with no recharge pending; the cooldown clock starts
        // at launch.
        if (!isRecharge && action == Action.Nothing) {
            action = Action.Search;
        }
    }


    @Override
    public void restart() {

        // Unlike recharge(), this also sets active back to true.
        active = true;
        flyObject.restart();
        rectAnimBoom.reset();
        timeToRecharge = 0;
        isRecharge = false;
        action = Action.Search;
    }


    @Override
    public void recharge() {

        // Forces Search from any state, including mid-flight, and clears the cooldown.
        action = Action.Search;
        flyObject.restart();
        rectAnimBoom.reset();
        timeToRecharge = 0;
        isRecharge = false;
    }

    @Override
    public void dispose() {
        for (Bitmap bitmap : attackImages) {
            CalculateUtils.recycleBitmap(bitmap);
        }

        CalculateUtils.recycleBitmap(bitmapBoom);
    }
}
