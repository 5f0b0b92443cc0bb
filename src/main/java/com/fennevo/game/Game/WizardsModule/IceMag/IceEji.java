/*
 * Ice spell that, on a finger lift inside the cast zone, sends up to ten sprite snakes along the
 * zone's paths, damaging and slowing whatever their rects touch. setMotionEventSpell records the
 * touch point and raises Active. The next updateSpell gives each snake a path and the path
 * distance nearest that point, then runs every snake's update each frame. Snakes draw themselves
 * as mob layers, and each fades in, moves, fades out and stops on its own. The whole cast ends
 * when the first snake stops: all snakes are reset, the loop sound is stopped and the end sound
 * played.
 */
package com.fennevo.game.Game.WizardsModule.IceMag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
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
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

//вариант нецепляущей змейки
public class IceEji extends Spell {
    /**
     * Ids returned by play, kept so restart, dispose and the end of a cast can stop these sounds.
     */
    int soundId;
    int soundEnd;
    private Bitmap bitmap;
    private WizardCastZone3 wizardCastZone;
    /**
     * Passed to the cast zone when a touch is tested; each entry supplies one central path and its
     * supporting paths for the snakes.
     */
    private final ArrayList<WizardCastZoneObj3> wizardCastZoneObjs = new ArrayList<>();
    /**
     * Path length a snake covers before it stops; raised to 400 scaled units at levels 4 and 5.
     */
    private float needDistance = 300 * Scale_X_Y.scaleGame;
    private float damage = 5;
    /**
     * Fixed pool of ten snakes, built in the constructor and reused on every cast.
     */
    private final ArrayList<OneSnake> oneSnakes = new ArrayList<>();
    /**
     * True from the launch of the snakes until snake 0 stops.
     */
    private boolean activeSnake = false;
    /**
     * Set only at level 5; it switches each hit from slow only to stun plus slow.
     */
    private boolean isFrozen = false;
    int counter = 0;
    private final float offset = 15 * Scale_X_Y.scaleGame;
    /**
     * Touch point of the cast; each snake starts at the point of its path nearest to it.
     */
    private final PointF destination = new PointF();

    /**
     * Light constructor that builds only the progress bar: no bitmap, sounds, cast zone or snakes.
     */
    public IceEji() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceEji");
    }

    public IceEji(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        upgradeSkill(currentLevel);
        this.wizardCastZone = wizardCastZone;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        level = levels;
        wizardAnimationNumber = 1;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_EJI_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_EJI_LOOP);
        // The bitmap must be decoded before the snakes are built, because each OneSnake sizes its
        // RectAnim from the bitmap's height and width.
        bitmap = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceEji/anim.png", 1, 1);

        for (int j = 1; j <= 10; j++) {
            oneSnakes.add(new OneSnake());
        }
    }

    @Override
    protected void upgradeSkill(int upgradeLevel) {
        // Damage compounds from 6.35: level 1 gives 6.35*1.2 = 7.62, level 2 gives 7.62*1.25 =
        // 9.525, level 3 gives 9.525*1.3 ≈ 12.38, and levels 4 and 5 give 9.525*1.32 ≈ 12.57. Any
        // other level leaves 6.35. needDistance and isFrozen are only assigned at levels 4 and 5,
        // so lower levels keep whatever values they already hold.
        timeRecharch = 49;
        damage = 6.35f;
        switch (upgradeLevel) {
            case 5:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.32;
                needDistance = 400 * Scale_X_Y.scaleGame;
                isFrozen = true;
                break;
            case 4:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.32;
                needDistance = 400 * Scale_X_Y.scaleGame;
                break;
            case 3:
                damage += damage * 0.20;
                damage += damage * 0.25;
                damage += damage * 0.30;
                break;
            case 2:
                damage += damage * 0.20;
                damage += damage * 0.25;
                break;
            case 1:
                damage += damage * 0.20;
                break;


        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceEji", timeRecharch, spellProgressBarPack);
    }

//*****************************protected Method******************************************************************

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        // Runs once per cast, because Active is cleared at the end of this block.
        if (Active) {
            activeSnake = true;
            soundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_EJI_LOOP, 1, -1);
            // Hands out paths in order, each zone object's central path first and then its
            // supporting paths, until all ten snakes are taken. Extra paths get no snake, and with
            // fewer paths the spare snakes stay inactive.
            int i = 0;
            for (WizardCastZoneObj3 calculateHelp : wizardCastZoneObjs) {
                if (i < 10) {
                    oneSnakes.get(i).active(calculateHelp.centralPathMeasure, CalculateUtils.calculateNearPosition(destination, calculateHelp.centralPathMeasure));
                    i++;
                }

                for (PathMeasure pathMeasure : calculateHelp.supportingPathMeasures) {
                    if (i<10) {
                        oneSnakes.get(i).active(pathMeasure, CalculateUtils.calculateNearPosition(destination, pathMeasure));
                        i++;
                    }
                }
            }
            Active = false;
        }

        if (activeSnake) {
            // Only snake 0 decides when the cast ends; if any path was handed out, it gets the
            // first one. With no path, snake 0 was never activated and the cast ends in this same
            // call. Ending calls recharge, which also stops every other snake, even one with
            // distance left.
            if (!oneSnakes.get(0).Active) {
                activeSnake = false;
                recharge();
                GameAudioManager.getInstance().sound.stop(soundId);
                soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_EJI_END);
                return;
            }

            // All ten are updated; inactive ones do nothing.
            for (OneSnake oneSnake : oneSnakes) {
                oneSnake.update();
            }
        }


    }

    @Override
    public void addMobLayer(ArrayList<MobLayerDraw> arrayListDraw) {
        // Adds every snake, active or not; drawMobLayer skips the inactive ones.
        for (OneSnake oneSnake : oneSnakes) {
            arrayListDraw.add(oneSnake);
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        for (OneSnake oneSnake : oneSnakes) {
            oneSnake.restart();
        }
        Active = false;
    }


    /**
     * Nothing is drawn here; the snakes draw through the layers added in addMobLayer.
     */
    @Override
    public void drawSpell1(Canvas canvas) {

    }

    @Override
    public void drawSpell2(Canvas canvas) {

    }

    @Override
    public int getResourceName() {
        return R.string.ice_eji;
    }


//******************************Public Method*****************************************************************


    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // A cast needs a finger lift, a ready wizard animation and a point that the cast zone
        // accepts for snakes, with wizardCastZoneObjs passed along to it. Returns false when this
        // spell takes the touch and true otherwise.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (wizardAnimationHandler.isReady()) {
                if (wizardCastZone.containsForSnake(simpleTouchEvent.getX(), simpleTouchEvent.getY(), wizardCastZoneObjs)) {
                    destination.set(simpleTouchEvent.getPointF());
                    wizardAnimationHandler.active(true);
                    spellProgressBar.recharge();
                    // Only a flag is set here; the next updateSpell launches the snakes.
                    Active = true;
                    destination.set(simpleTouchEvent.getPointF());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void restart() {
        Active = false;
        GameAudioManager.getInstance().sound.stop(soundId);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        counter = 0;
        activeSnake = false;
        recharge();
    }

    @Override
    public void dispose() {
        for (OneSnake oneSnake : oneSnakes) {
            oneSnake.restart();
        }
        GameAudioManager.getInstance().sound.stop(soundId);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        // Snakes are stopped before the bitmap is recycled, because drawMobLayer draws it while a
        // snake is active.
        CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Calling upgradeSkill here sets this instance's damage, needDistance and isFrozen to the
        // values of the described level, as a side effect.
        upgradeSkill(upgradeLevel);
        return strings(
                resources.getString(R.string.ice_eji_description, getDamage(upgradeLevel)),
                resources.getString(getEffectDescription(upgradeLevel)),
                getBonusDescription(resources, upgradeLevel),
                cooldown(resources)
        );
    }

    private String getBonusDescription(Resources resources, int upgradeLevel) {
        // Bonus text for levels 3 to 5 only; below that it is null.
        if (upgradeLevel > 2) {
            return resources.getString(R.string.ice_eji_bonus_description);
        }
        return null;
    }

    private int getEffectDescription(int upgradeLevel) {
        if (upgradeLevel < 5) {
            return R.string.ice_eji_slow_description;
        }
        return R.string.ice_eji_stun_description;
    }

    private Integer getDamage(int upgradeLevel) {
        // Display figures for the description text, kept apart from the damage field; unknown
        // levels give 0.
        switch (upgradeLevel) {
            case 5:
            case 4:
            case 3:
                return 125;
            case 2:
                return 85;
            case 1:
                return 60;
            case 0:
                return 40;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Upgrade cost per level; level 0 and unknown levels give 0.
        switch (level) {
            case 5:
                return 310;
            case 4:
                return 150;
            case 3:
                return 72;
            case 2:
                return 38;
            case 1:
                return 24;
        }
        return 0;
    }

//****************************************Local Class************************************************


    private class OneSnake implements MobLayerDraw {
        private final RectF rectFDst = new RectF();
        private PathMeasure pathMeasure;
        private boolean Active = false;
        private final Matrix matrix = new Matrix();
        /**
         * Current distance along the path; it is an int, so each step is truncated.
         */
        private int currentFrame;
        private float x, y, last_x, last_y;
        private final Timer timerUpdate = new Timer();
        private final float speed = 0.15f;
        private PlevokAction action = PlevokAction.Nothing;
        /**
         * Distance covered since activation; it drives the fade-in, the fade-out and the
         * needDistance stop.
         */
        private float traveledDistance = 0;
        private final RectAnim rectAnim;


        public OneSnake() {
            rectAnim = new RectAnim(bitmap.getHeight(), bitmap.getWidth(), 4, 6, true);
        }

        public void update() {
            if (Active) {
                switch (action) {
                    case Start:
                        // Fade-in: alpha rises by 8 per scaled unit travelled. At scale 1 it
                        // passes 255 at 32 units; the state then moves to Anim with alpha pinned
                        // to 255.
                        int alpha = (int) (traveledDistance * 8 * Scale_X_Y.scaleGame);
                        paint.setAlpha(alpha);
                        if (alpha > 255) {
                            action = PlevokAction.Anim;
                            paint.setAlpha(255);
                        }
                        break;
                    case End:
                        // Fade-out: alpha falls toward 0 as traveledDistance nears needDistance.
                        // At scale 1 with needDistance 300, End starts past 269 units, where alpha
                        // is just under 248.
                        alpha = (int) ((needDistance - traveledDistance) * Scale_X_Y.scaleGame * 8);
                        paint.setAlpha(alpha);
                        break;
                }


                if (action != PlevokAction.End) {
                    // Switches to End once fewer than 31 scaled units remain; the check is skipped
                    // afterward, so the state stays End.
                    if (needDistance - traveledDistance < 31 * Scale_X_Y.scaleGame) {
                        action = PlevokAction.End;
                    }
                }


                // Both values move by deltaTime * 187.5 * 0.15 = deltaTime * 28.125 per update.
                // currentFrame is an int, though, so the compound subtraction truncates: 100 - 0.4
                // gives 99, a drop of a whole unit.
                traveledDistance += SurfaceThread.deltaTime * 187.5 * speed;//дистанция которая прошел змей
                currentFrame -= SurfaceThread.deltaTime * 187.5 * speed;//координата оба изменяются с одинаковой скоростью
                // Mapping an empty rect through a position-only matrix (flag 1) leaves a zero-size
                // rect at the path point at currentFrame. That rect is then resized to the
                // animation frame from this point.
                rectFDst.setEmpty();
                matrix.reset();
                pathMeasure.getMatrix(currentFrame, matrix, 1);
                matrix.mapRect(rectFDst);
                CalculateUtils.setRectInCenterBottom(rectFDst, rectFDst.left, rectFDst.top, rectAnim.getHeight(), rectAnim.getWidth());
                x = rectFDst.centerX();
                y = rectFDst.centerY();


                // Picks the sprite column from the main direction since the last update. Vertical
                // moves use column 0 going down the screen and 3 going up; horizontal moves use 2
                // going left and 1 going right.
                if (Math.abs(y - last_y) > Math.abs(last_x - x)) {
                    if (last_y < y) {
                        rectAnim.changeColumnWithioutChangeRow(0);
                    } else {
                        rectAnim.changeColumnWithioutChangeRow(3);
                    }
                } else {
                    if (last_x > x) {
                        rectAnim.changeColumnWithioutChangeRow(2);
                    } else {
                        rectAnim.changeColumnWithioutChangeRow(1);
                    }
                }

                last_x = x;
                last_y = y;

                // On each timer tick the sprite moves on one row, and the rect deals damage plus
                // slow, or stun plus slow when isFrozen is set.
                if (timerUpdate.update()) {
                    rectAnim.addRowFrame();
                    Impacts.impactOnTheRectF(level, rectFDst, damage, Impacts.PHYSICAL_DAMAGE);
                    if (isFrozen) {
                        Impacts.setStunOnTheRectF(level, rectFDst, true, 3);
                        Impacts.setSlowOnTheRectF(level, rectFDst, 7, 25);
                    } else {
                        Impacts.setSlowOnTheRectF(level, rectFDst, 4, 30);
                    }

                }
                // Stops at the path start or after needDistance, whichever comes first.
                if (currentFrame <= 0) {
                    restart();
                }
                if ((traveledDistance >= needDistance)) {
                    restart();
                }
            }
        }

        /**
         * Starts at the given distance and takes one movement step at once. It records that
         * position in last_x and last_y, so the first update has a baseline for its direction
         * test. action is reset to Start here, not in restart.
         */
        public void active(PathMeasure pathMeasure, int closestFrame) {
            this.pathMeasure = pathMeasure;
            this.currentFrame = closestFrame;
            currentFrame -= SurfaceThread.deltaTime * 187.5 * speed;
            rectFDst.setEmpty();
            pathMeasure.getMatrix(currentFrame, matrix, 1);
            matrix.mapRect(rectFDst);
            Active = true;
            action = PlevokAction.Start;
            last_x = rectFDst.centerX();
            last_y = rectFDst.centerY();
        }

        /**
         * Restores the shared paint alpha to full; currentFrame and action are left for active to
         * set.
         */
        public void restart() {
            Active = false;
            traveledDistance = 0;
            paint.setAlpha(255);
        }


        @Override
        public void drawMobLayer(Canvas canvas) {
            if (Active) {
                canvas.drawBitmap(bitmap, rectAnim.getRect(), rectFDst, paint);
            }
        }

        /**
         * Y value given to the mob layer: the rect bottom raised by offset, which is 15 scaled
         * units.
         */
        @Override
        public float getYWithOffset() {
            return rectFDst.bottom - offset;
        }



    }

    /**
     * Snake phases: Start fades in, Anim draws at full alpha and End fades out. Nothing is only
     * the initial value, and update sets no alpha in Anim or Nothing.
     */
    private enum PlevokAction {
        Start,
        Anim,
        End,
        Nothing
    }


}
