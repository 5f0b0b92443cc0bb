/*
 * Runs a wind spell that puts an animated vortex where the player touches, damages mobs around it,
 * and fires lightning bolts at nearby mobs. setMotionEventSpell starts the spell once the wizard
 * animation is ready. updateSpell then moves firePointState through Start, Anim, End and back to
 * Nothing, drives the sounds and passes the touch point to the flyData rectangle. timerSpell ends
 * the active phase after 7 seconds, or 11 at level 5. recharge and restart reset the shared
 * timers, the bolts and the Active flag.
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
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class WindPoint extends Spell {
    /**
     * Phases of the vortex: Start plays the start sheet forward, Anim loops and deals damage, End
     * plays the start sheet backward, and Nothing draws nothing.
     */
    private enum FirePointState {
        Start,
        Anim,
        End,
        Nothing
    }

    /**
     * Strength of each bolt hit: it is passed as electricity and also dealt as pure damage divided
     * by 2.5, so 25 gives 10.
     */
    private float damageElectro;
    /**
     * Length of the active phase, rebuilt in upgradeSkill.
     */
    private Timer timerSpell = new Timer(7.0f);
    /**
     * Radius damage per animation tick; upgradeSkill overwrites this with a base of 2.4.
     */
    private float damage = 2.85f;

    private final Timer timerAnimation = new Timer();
    private final FlamerTouch flamerTouch = new FlamerTouch();

    private Bitmap bitmapAnim;
    private Bitmap bitmapStart;
    private RectAnim rectAnimStart;
    private RectAnim rectAnimAnim;
    private FlyData flyData;
    /**
     * Set when timerSpell expires; while true, touches are refused until activeSpell clears it.
     */
    private boolean endAnimation = false;
    private boolean firstStart = false;

    private final RectF rectFForSpell = new RectF();
    /**
     * Pool of five bolts; only inactive ones are reused, so at most five can fly at once.
     */
    private final ArrayList<OneLight> oneLights = new ArrayList<>();
    private FirePointState firePointState = FirePointState.Nothing;
    /**
     * Gap between searches for a bolt target while in Anim.
     */
    private final Timer timerRechargeLight = new Timer(0.2f);
    private final PointF helpPointF = new PointF();
    private Game_Screen game_screen;
    /**
     * Stream id of the looping wind sound, or null when it is not playing, so it is stopped only
     * once.
     */
    private Integer fireLoopId = null;
    Mobs mobs = null;
    PointF helpPointForLight = new PointF();

    /**
     * Builds only the progress bar; no bitmaps, sounds or bolts are loaded here.
     */
    public WindPoint() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindPoint");
    }

    public WindPoint(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        this.game_screen = game_screen;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = levels;
        this.wizardAnimationNumber = 6;
        this.flyData = new FlyData(new RectF(0, 0, 0, 0), 6 * Scale_X_Y.scaleGame);
        bitmapAnim = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WindPoint/Anim.png", 1, 1);
        bitmapStart = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WindPoint/Start.png", 1, 1);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_POINT_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_POINT_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_POINT_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_POINT_BOOM);

        rectAnimAnim = new RectAnim(bitmapAnim.getHeight(), bitmapAnim.getWidth(), 1, 6, true);
        rectAnimStart = new RectAnim(bitmapStart.getHeight(), bitmapStart.getWidth(), 1, 4, true);
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        // Frames 11 to 16 make the six-frame bolt animation, and frame 1 alone makes the one-frame
        // variant.
        for (int k = 11; k <= 16; k++) {
            arrayList.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/WindPoint/" + k + ".png"));
        }
        ArrayList<Bitmap> arrayList2 = new ArrayList<>();
        for (int k = 1; k <= 1; k++) {
            arrayList2.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/WindPoint/" + k + ".png"));
        }
        // With i = 0, 2, 4 this gives three six-frame bolts, and with i = 1, 3 two one-frame
        // bolts, five in all.
        for (int i = 0; i < 5; i += 2) {
            oneLights.add(new OneLight(arrayList));
        }
        for (int i = 1; i < 5; i += 2) {
            oneLights.add(new OneLight(arrayList2));
        }
        upgradeSkill(currentLevel);
    }

    @Override
    protected void upgradeSkill(int l) {
        // A fresh timer is made each call, so the 11-second length set for level 5 does not carry
        // over when this runs again for a lower level, as getSkillDescription does.
        timerSpell = new Timer(7.0f);
        damage = 2.4f;
        damageElectro = 25;
        timeRecharch = 56;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        switch (l) {
            case 1:
                damage += damage * 0.2;
                damageElectro = 30;
                break;
            case 2:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damageElectro = 35;
                break;
            case 3:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damageElectro = 45;
                break;
            case 4:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.3;
                damageElectro = 60;
                break;
            case 5:
                damage += damage * 0.2;
                damage += damage * 0.25;
                damage += damage * 0.25;
                damage += damage * 0.3;
                damageElectro = 60;
                timerSpell.changeTheTime(11.0f);
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Takes the wizard position and builds the progress bar with this spell's recharge time.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindPoint", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (!Active) return;
        for (OneLight oL : oneLights) {
            oL.update();
        }
        // The active phase is over. If the vortex is already gone, the spell recharges at once;
        // otherwise the End branch recharges after the closing animation. The end sound is skipped
        // if End is already running. The loop sound is stopped, and the screen is sent an
        // ACTION_DOWN at (-100, -100), off screen.
        if (timerSpell.update()) {
            endAnimation = true;
            spellProgressBar.recharge();
            if (firePointState == FirePointState.Nothing) {
                recharge();
            }
            flamerTouch.stop();
            if (firePointState!=FirePointState.End) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_POINT_END, 1, 0);
            }
            if (fireLoopId!=null){
                GameAudioManager.getInstance().sound.stop(fireLoopId);
                fireLoopId=null;
            }
            firePointState = FirePointState.End;
            game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
        }
        // While a touch is held, the target point follows it. A vortex that is not yet looping is
        // put into Start, and its sound plays only on entering that state, not on every frame.
        if (!flamerTouch.isEmpty) {
            helpPointF.set(flamerTouch.getPointF());
            if (firePointState != FirePointState.Anim) {
                if (firePointState != FirePointState.Start) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_POINT_START, 1, 0);
                }
                firePointState = FirePointState.Start;
            }
        }
        CalculateUtils.calculateFly(helpPointF.x, helpPointF.y, flyData);
        switch (firePointState) {
            case Start:
                // Steps the start sheet forward. When the row is finished, the state switches to
                // Anim and the row is set to index rowNumber - 1 so End can play it backward, and
                // the loop sound starts with loop count -1.
                if (timerAnimation.update()) {
                    if (rectAnimStart.addRowFrame()) {
                        firePointState = FirePointState.Anim;
                        rectAnimStart.changeRow(rectAnimStart.getRowNumber() - 1);
                        fireLoopId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_POINT_LOOP, 1, -1);
                    }
                }
                break;
            case Anim:
                if (timerAnimation.update()) {
                    // On each animation tick, every target within half the vortex width of its
                    // centre takes damage.
                    Impacts.impactOnTheRadius(level, flyData.curentRect.centerX(), flyData.curentRect.centerY(), damage, flyData.curentRect.width() / 2.0f, typeOfDamage);
                    rectAnimAnim.addRowFrame();
                }
                // At most every 0.2 s, looks for a mob around the vortex centre using 50 and 200
                // scaled units and fires the first idle bolt at it. If all five bolts are busy,
                // nothing is fired.
                if (!timerRechargeLight.update()) {
                    break;
                }
                helpPointForLight.set(flyData.curentRect.centerX(), flyData.curentRect.centerY());
                mobs = level.searchMob(helpPointForLight, 50 * Scale_X_Y.scaleGame, 200 * Scale_X_Y.scaleGame);
                if (mobs == null) {
                    break;
                }
                for (OneLight oL2 : oneLights) {
                    if (!oL2.Active) {
                        oL2.start(helpPointForLight, mobs.getCenter(), mobs);
                        break;
                    }
                }
                break;
            case End:
                // If the frame index has run below zero, the row is reset first and the step waits
                // a frame. Otherwise the sheet plays backward until decRowFrame reports the start,
                // which ends in Nothing and recharges if the spell expired.
                if (rectAnimStart.getCurrentRowFrame() <= -1) {
                    rectAnimStart.changeRow(rectAnimStart.getRowNumber() - 1);
                    break;
                }
                if (timerAnimation.update() && rectAnimStart.decRowFrame()) {
                    firePointState = FirePointState.Nothing;
                    if (endAnimation) {
                        recharge();
                    }
                }
                break;
        }
    }

    @Override
    public void dispose() {

        // Frees the vortex sheets and each bolt's frames. The spell must not be drawn after this.
        CalculateUtils.recycleBitmap(bitmapAnim);
        CalculateUtils.recycleBitmap(bitmapStart);
        for (OneLight oneLight : oneLights) oneLight.bitmapRotatedArray.dispose();
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (!Active) return;
        for (OneLight oL : oneLights) {
            oL.draw(canvas);
        }
        switch (firePointState) {
            case Start:
                canvas.drawBitmap(bitmapStart, rectAnimStart.getRect(), flyData.curentRect, paint);
                break;
            case Anim:
                canvas.drawBitmap(bitmapAnim, rectAnimAnim.getRect(), flyData.curentRect, paint);
                break;
            case End:
                canvas.drawBitmap(bitmapStart, rectAnimStart.getRect(), flyData.curentRect, paint);
                break;
            case Nothing:
                break;
        }
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        if (endAnimation) {
            wizardAnimationHandler.active(false);
            firstStart = false;
            flamerTouch.stop();
            return false;
        }
        if (simpleTouchEvent.getAction()==MotionEvent.ACTION_DOWN&&!isFirstDown){
            CalculateUtils.setRectInCenter(rectFForSpell, simpleTouchEvent.getPointF(), rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
            flyData.changeCurrentRect(rectFForSpell);
            isFirstDown = true;
        }
        if (wizardAnimationHandler.isReady()) {
            // First ready event: the vortex is re-centred on the finger. recharge runs before
            // Active is set, because recharge clears Active and restarts timerSpell.
            if (firstStart == false) {
                CalculateUtils.setRectInCenter(rectFForSpell, simpleTouchEvent.getPointF(), rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
                flyData.changeCurrentRect(rectFForSpell);
                recharge();
                flamerTouch.active();
                firstStart = true;
                Active = true;
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_POINT_START, 1, 0);
                firePointState = FirePointState.Start;
            }
            flamerTouch.motionEvent(simpleTouchEvent.getAction(), simpleTouchEvent.getX(), simpleTouchEvent.getY());
        }
        return true;
    }

    @Override
    public void activeSpell() {
        isFirstDown = false;
        endAnimation = false;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    boolean isFirstDown = false;

    @Override
    public void recharge() {
        for (OneLight oL : oneLights) {
            oL.restart();
        }
        flamerTouch.active();
        Active = false;
        timerSpell.restart();
    }

    @Override
    public void restart() {
        recharge();
        endAnimation = false;
        Active = false;
        flamerTouch.active();
        timerAnimation.restart();
        timerSpell.restart();
        firstStart = false;
    }

    @Override
    public int getResourceName() {
        return R.string.wind_point;
    }

    @Override
    public List<String> getSkillDescription(Resources r, int currentLevel) {
        upgradeSkill(currentLevel);
        return strings(r.getString(R.string.wind_point_description),
                r.getString(R.string.wind_point_description_1),
                r.getString(R.string.wind_point_stats_description, (int) damage, (int) (currentLevel == 5 ? 11 : 7)),
                cooldown(r));
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1:
                return 28;
            case 2:
                return 48;
            case 3:
                return 94;
            case 4:
                return 187;
            case 5:
                return 300;
        }
        return 0;
    }

    /**
     * A bolt from the vortex centre to one mob. Its damage lands only when its frame animation
     * finishes.
     */
    public class OneLight {
        private final BitmapRotatedArray bitmapRotatedArray;
        private final Matrix matrix = new Matrix();
        private final RectF rectF = new RectF();
        private float scale;
        private float angle;
        private float distance;
        private float x;
        private float y;
        private Mobs mobs;
        private boolean Active = false;

        public OneLight(ArrayList<Bitmap> arrayList) {
            bitmapRotatedArray = new BitmapRotatedArray(arrayList, 0.06f, false);
        }

        public boolean update() {
            // Returns true when idle or just finished. On finishing it applies damageElectro as
            // electricity plus damageElectro / 2.5 pure damage, so 60 gives 24.
            if (!Active) return true;
            if (bitmapRotatedArray.update()) {
                Active = false;
                mobs.setElectricity(damageElectro, 1.25f);
                mobs.dec(damageElectro / 2.5f,Impacts.PURE_DAMAGE);
                return true;
            }
            return false;
        }

        public void draw(Canvas canvas) {
            if (Active)
                canvas.drawBitmap(bitmapRotatedArray.getBitmap(), matrix, paint);
        }

        public void restart() {
            bitmapRotatedArray.restart();
            Active = false;
        }

        public void start(PointF pointF, PointF pointF2, Mobs mobs) {
            // Centres the bolt image on the midpoint of the two points, rotates it around that
            // midpoint toward the target, then scales it by distance over 200 scaled units. For
            // example, a mob 100 units away gives a scale of 0.5.
            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_POINT_BOOM);
            this.mobs = mobs;
            Active = true;
            bitmapRotatedArray.restart();
            distance = CalculateUtils.calculateDictance(pointF.x, pointF.y, pointF2.x, pointF2.y);
            scale = distance / (200 * Scale_X_Y.scaleGame);
            angle = CalculateUtils.calculateAngle(pointF.x, pointF.y, pointF2.x, pointF2.y);
            x = (pointF.x + pointF2.x) / 2;
            y = (pointF.y + pointF2.y) / 2;
            CalculateUtils.setRectInCenter(rectF, x, y, bitmapRotatedArray.getBitmap().getHeight(), bitmapRotatedArray.getBitmap().getWidth());
            matrix.reset();
            matrix.preTranslate(rectF.left, rectF.top);
            matrix.postRotate(angle, x, y);
            matrix.postScale(scale, scale, x, y);
        }
    }
}
