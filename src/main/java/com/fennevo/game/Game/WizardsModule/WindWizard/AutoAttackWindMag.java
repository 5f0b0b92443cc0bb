/*
 * Fires an automatic wind projectile from above the wizard at a mob that levels.searchMob finds
 * within a scaled radius, then electrifies that mob on arrival. update runs the state machine
 * Search, Prepared, Detected, Boom and Nothing. The wizard's cast animation must report ready
 * before the FlyObject is launched, and the FlyObject then moves the projectile until it arrives.
 * A separate recharge clock starts at launch and, once full and while the attack is active,
 * returns the state to Search. stopAutoAttack and startAutoAttack toggle this loop, while restart
 * and recharge reset the flight and the clock.
 */
package com.fennevo.game.Game.WizardsModule.WindWizard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.AutoAttack;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class AutoAttackWindMag extends AutoAttack {
    private ArrayList<Bitmap> attackImages = new ArrayList<>();

    private RectF mobDislocation;

    // Дистанция поиска монстров вокруг волшебника.
    private float radius = Scale_X_Y.scaleGame * 600;

    // Время остывания атаки.
    private float recharge = 4;
    /**
     * Time gathered since launch in SurfaceThread.deltaTime units; compared against recharge.
     */
    private float timeToRecharge = 0;

    protected float kick = 20;

    protected float speed = Scale_X_Y.scaleGame * 4;

    private PointF wizardPosition = new PointF();

    /**
     * Result of searchMob; an x of -1 means no mob was in range.
     */
    private Point mobPoint = new Point();

    /**
     * When false, a finished recharge is held back instead of resetting the state to Search.
     */
    private boolean active = true;

    /**
     * Set at launch and cleared by recharge or restart; the clock runs only while it is true.
     */
    private boolean isRecharge = false;

    // Тип урона.
    private int typeOfDamage = Impacts.MAGIC_DAMAGE;

    //Состояния волшебника.
    private enum Action {Search, Prepared, Detected, Boom, Nothing}

    // Состояние волшебника на данный момент.
    private Action action = Action.Search;

    /**
     * Carries the projectile frames from startRectF towards the target and reports arrival.
     */
    private FlyObject flyObject;

    // позиция, с которой запущен мяч.
    private RectF startRectF = new RectF();

    // Координаты мобы, к которой направленны шары.
    private Point Test = new Point();

    private RectF boomRectf = new RectF();
    private Matrix boomMatrix = new Matrix();

    private WizardAnimationHandler wizardAnimationHandler;

    public AutoAttackWindMag(Levels levels, WizardAnimationHandler wizardAnimationHandler) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.levels = levels;

        for (int i = 0; i < 6; i++) {
            attackImages.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/Autoattack/" + (i + 1) + ".png"));
        }

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_AUTOATTACK_BOOM);
        // The start rect sits at the origin until start supplies the wizard position.
        CalculateUtils.setRectInCenter(startRectF, 0, 0, attackImages.get(0).getHeight(), attackImages.get(0).getWidth());
        flyObject = new FlyObject(attackImages, Scale_X_Y.scaleGame * 4, startRectF);
    }

    @Override
    protected void start(PointF wizardPosition) {
        // The launch point is 85 scaled units above the wizard's position.
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - Scale_X_Y.scaleGame * 85);

        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y,
                attackImages.get(0).getHeight(), attackImages.get(0).getWidth());

        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    protected void changePosition(PointF wizardPosition) {
        this.wizardPosition.set(wizardPosition.x, wizardPosition.y - Scale_X_Y.scaleGame * 85);

        CalculateUtils.setRectInCenter(startRectF, this.wizardPosition.x, this.wizardPosition.y,
                attackImages.get(0).getHeight(), attackImages.get(0).getWidth());

        flyObject.flyData.changeStartRect(startRectF);
    }

    @Override
    public void update() {
        if (isRecharge)
            if (timeToRecharge >= recharge) {
                if (active) {
                    recharge();
                }
            } else {
                timeToRecharge += SurfaceThread.deltaTime;
            }

        switch (action) {
            case Search:
                // The search is centred on the raised launch point.
                mobPoint = levels.searchMob(wizardPosition, radius);
                if (mobPoint.x != -1) {
                    // The target is kept by its point and looked up again through levels at launch
                    // and at impact.
                    Test.set(mobPoint.x, mobPoint.y);
                    action = Action.Prepared;
                    // Starts wizard animation 6; the launch waits in Prepared until that animation
                    // is ready.
                    wizardAnimationHandler.prepare(6, false);
                }
                break;
            case Detected:
                // A true result from flyObject.update marks arrival.
                if (flyObject.update()) {
                    action = Action.Boom;
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIRE_AUTOATTACK_END);
                    boomMatrix.reset();
                    boomMatrix.preTranslate(boomRectf.left, boomRectf.top);
                    boomMatrix.postRotate(flyObject.flyData.angle, boomRectf.centerX(), boomRectf.centerY());
                }
                break;
            case Boom: {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_AUTOATTACK_BOOM);
                action = Action.Nothing;
                // The hit happens once, because Boom switches to Nothing in the same update.
                levels.getMob(Test).setElectricity(10, 1);
                break;
            }
            case Prepared:
                if (wizardAnimationHandler.isReady()) {
                    action = Action.Detected;
                    // The recharge clock starts here, so the cooldown overlaps the flight.
                    isRecharge = true;

                    mobDislocation = levels.getPosition(Test);

                    wizardAnimationHandler.active(false);

                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FIRE_AUTOATTACK_START);

                    flyObject.start(mobDislocation.centerX(), mobDislocation.centerY(), startRectF.centerX(), startRectF.centerY());
                    // The repeated call runs the Detected branch straight away, so the projectile
                    // takes its first step in this frame.
                    update();
                }
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the projectile in flight is drawn; Boom has no visuals here.
        switch (action) {
            case Detected:
                flyObject.draw(canvas);
                break;
        }
    }

    @Override
    public void stopAutoAttack() {
        // Only attacks not yet launched are cancelled; a shot already in flight still lands.
        if (action == Action.Search || action == Action.Prepared) {
            action = Action.Nothing;
        }
        active = false;
    }

    @Override
    public void startAutoAttack() {
        active = true;
        // Goes back to Search only when idle with no recharge pending; the recharge time starts
        // at launch.
        if(!isRecharge && action == Action.Nothing) {
            action = Action.Search;
        }
    }

    @Override
    public void restart() {
        // Unlike recharge, restart also re-enables the attack.
        active = true;
        flyObject.restart();
        timeToRecharge = 0;
        isRecharge = false;
        action = Action.Search;
    }

    /**
     * Просто включает режим готовности к дальнейшему бою.
     */
    @Override
    public void recharge() {
        // Called from update once the clock is full and active is true.
        action = Action.Search;
        flyObject.restart();
        timeToRecharge = 0;
        isRecharge = false;
    }



    @Override
    public void dispose() {
        // These bitmaps are the ones handed to flyObject, so it must not be drawn after dispose.
        for (Bitmap bitmap : attackImages
                ) {
            CalculateUtils.recycleBitmap(bitmap);
        }
    }
}
