/*
 * Runs a screen-wide acid rain spell: 200 drops fall diagonally to random points and burst, an
 * 8-frame splash animation plays over the screen with pauses between runs, and acid damage is
 * applied to a large area centred on the screen. setMotionEventSpell casts the spell by setting
 * Active and starting every drop, updateSpell advances drops, splash and damage each frame while
 * Active, and drawSpell2 renders them. The spell ends on the first update in which no drop reports
 * itself still running, and recharge then clears Active. The inner drop class reads the outer
 * bitmaps, paint and speed, so those must exist before any drop is built.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;
import static com.fennevo.game.framework.impl.Scale_X_Y.scaleX;
import static com.fennevo.game.framework.impl.Scale_X_Y.scaleY;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeX;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeY;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.fennevo.game.framework.impl.AndroidSound.SOUNDS;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AcidRain extends Spell {

    /**
     * Both are set by upgradeSkill and passed unchanged to Impacts.setAcidOnTheRectF on each
     * damage tick.
     */
    private float damage, timeAcid;
    private final float radius, speed;
    private int soundStart, soundEnd, soundAnim;
    /**
     * Holds the drops; only the full constructor fills it, with 200 entries.
     */
    private final ArrayList<OneAcidRain> OneAcidRains;

    private Bitmap bitmapAcid, bitmapBoom;
    private final Random random;
    private final RectF rectFBack;
    private final ArrayList<Bitmap> bitmapsBack;
    private final Timer timer, timerDamage, timerBack;
    /**
     * isBitmapArrayWait is true while the splash is held on its last frame waiting for timerBack.
     * isStillActive ends each update false when at least one drop is still running, which is why
     * Active is set to its negation.
     */
    private boolean isBitmapArrayWait, isStillActive;
    private BitmapRotatedArray bitmapRotatedArray;
    /**
     * Centre of the screen and of the damage area; separate from each drop's own destination
     * field.
     */
    private final PointF destination = new PointF();

    /**
     * Builds only timers, collections and a progress bar without a recharge time; it loads no
     * bitmaps and creates no drops, so OneAcidRains stays empty.
     */
    public AcidRain(){
        speed = Scale_X_Y.scaleGame * 8f;
        bitmapsBack = new ArrayList<>();
        timer = new Timer();
        timerDamage = new Timer();
        timerBack = new Timer(3f);
        isBitmapArrayWait = false;
        rectFBack = new RectF();
        OneAcidRains = new ArrayList<>(100);
        random = new Random();
        isStillActive = true;
        radius = Scale_X_Y.scaleGame *2000; // Радиус урона
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/AcidRain");
    }

    public AcidRain(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler){
        speed = Scale_X_Y.scaleGame * 8f;
        bitmapsBack = new ArrayList<>();
        timer = new Timer();
        timerDamage = new Timer();
        timerBack = new Timer(3f);
        isBitmapArrayWait = false;
        rectFBack = new RectF();
        OneAcidRains = new ArrayList<>(100);
        random = new Random();
        isStillActive = true;
        radius = Scale_X_Y.scaleGame *2000; // Радиус урона

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        upgradeSkill(currentLevel);
        wizardAnimationNumber = 1;

        // Decoded before the drop loop because each OneAcidRain constructor reads the sizes of
        // both bitmaps.
        bitmapAcid = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/AcidRain/Rain.png");
        bitmapBoom = BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/AcidRain/Boom.png");
        GameAudioManager.getInstance().newSound(SOUNDS.SWAMP_ACIDRAIN_ANIM);
        GameAudioManager.getInstance().newSound(SOUNDS.SWAMP_ACIDRAIN_END);
        GameAudioManager.getInstance().newSound(SOUNDS.SWAMP_ACIDRAIN_START);

        // Both points are reused for every drop; each drop copies dest into its own field.
        PointF dest = new PointF();// destination
        PointF origin = new PointF();// start
        for (int i = 0; i < 200; i++){
            // x reaches 200*scaleGame past the right edge, so drops also land just off screen;
            // with scaleGame = 1 and sizeX = 1080, x lies in [0, 1280).
            dest.set(random.nextFloat() *(sizeX + Scale_X_Y.scaleGame *200) ,random.nextFloat()*sizeY);
            // Origin sits up and to the left of the target, so every drop falls diagonally; with
            // scaleGame = 1, dest (500, 1000) gives origin (-700, -1573).
            origin.set(dest.x - Scale_X_Y.scaleGame *1200, dest.y - Scale_X_Y.scaleGame *2573);
            // Random start delay in [0, 5), staggering the drops.
            OneAcidRains.add(new OneAcidRain(origin, dest, random.nextFloat()*5f));
        }

        paint.setDither(true);
        paint.setAntiAlias(true);
        destination.set(Scale_X_Y.sizeX/2, sizeY/2);

        // Разрешение
        double relation = (float)sizeX/sizeY;
        // Ratios from 0.5 up to 0.625 fill the whole screen; narrower screens get bands cut at top
        // and bottom, wider ones at the sides. For example, 1080x2400 gives 0.45 and takes the
        // narrow branch.
        if(relation == 0.5625)
            rectFBack.set(0,0,sizeX, sizeY);
        else if(relation >= 0.5 && relation < 0.5625){
            rectFBack.set(0,0,sizeX, sizeY);
        }
        else if(relation < 0.5){
            // Half of (sizeY/scaleX − 2160), times scaleGame, is trimmed from both top and bottom,
            // so the rect stays vertically centred.
            int needy = (int) (((sizeY/scaleX) - 2160)/2 * scaleGame);
            rectFBack.set(0,needy,sizeX, sizeY - needy);

        }
        else if(relation <= 0.625 && relation > 0.5625){
            rectFBack.set(0,0,sizeX, sizeY);
        }
        else{ // Большее разрешение
            // Half of (sizeX/scaleY − 1200), times scaleGame, is trimmed from both sides, so the
            // rect stays horizontally centred.
            int needx = (int) (((sizeX/scaleY) - 1200)/2* scaleGame);
            rectFBack.set(needx,0,sizeX - needx, sizeY);
        }

        for (int i = 0; i < 8; i++)
            bitmapsBack.add(BitmapUtils.decodeScaledGame("Picture/Gestures/SwampMag/AcidRain/" + i + ".png"));

        // Frames 0 to 7 in load order; index 7 is the last frame, which drawSpell2 relies on.
        bitmapRotatedArray = new BitmapRotatedArray(bitmapsBack,0.1f, false);
    }


    @Override
    protected void upgradeSkill(int level) {
        // These defaults hold for any level outside 1 to 5, including 0, where damage stays 5.
        timeAcid = 10f; // Длительность урона
        damage = 5f;
        timeRecharch = 92f; // Перезарядка
        switch (level){
            case 1:
                damage = 45f;
                break;
            case 2:
                damage = 55f;
                break;
            case 3:
                damage = 72f;
                break;
            case 4:
                damage = 95f;
                break;
            case 5:
                damage = 95f;
                // Level 5 keeps level 4 damage and cuts recharge from 92 to 80.
                timeRecharch -=12f;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/AcidRain", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }


    @Override
    public void updateSpell() {
        if(Active){
            isStillActive = true;
            // Every drop is updated even after one reports running, so all drops advance each
            // frame.
            for(OneAcidRain i : OneAcidRains)
                if(i.update())
                    isStillActive = false;

            // The splash cycles: play through once, hold until timerBack fires, then restart.
            // Because recharge leaves the wait flag set, every cast after the first opens in the
            // hold phase.
            if(isBitmapArrayWait) { // Перезарядочка
                if (timerBack.update()) {
                    isBitmapArrayWait = false;
                    bitmapRotatedArray.restart();
                }
            } else
                if(bitmapRotatedArray.update()) {
                    isBitmapArrayWait = true;
                }


            // Damage is applied whenever timerDamage fires, over a square of side 2*radius around
            // the screen centre, not where drops land.
            if(timerDamage.update())
                Impacts.setAcidOnTheRectF(level, destination, damage, timeAcid, radius, radius);

            Active = !isStillActive;

            // Runs once per cast, on the frame the last drop finishes its burst.
            if(!Active) {
                soundEnd = GameAudioManager.getInstance().sound.play(SOUNDS.SWAMP_ACIDRAIN_END);
                GameAudioManager.getInstance().sound.stop(soundAnim);
                recharge();
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if(Active) {
            for (OneAcidRain i : OneAcidRains)
                i.draw(canvas);

            // Анимация брызг
            if(isBitmapArrayWait) {
                // Pins the counter to the last frame so the held splash shows frame 7 rather than
                // wherever the counter stopped.
                bitmapRotatedArray.imageCounter = 7;
                canvas.drawBitmap(bitmapRotatedArray.getBitmap(), null, rectFBack, paint);
            }else
                canvas.drawBitmap(bitmapRotatedArray.getBitmap(), null, rectFBack, paint);
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }


    /**
     * Restarts timerBack and sets the wait flag so the splash state is reset for the next cast.
     */
    @Override
    public void recharge() {
        Active = false;
        timerBack.restart();
        timer.restart();
        isBitmapArrayWait = true;
    }


    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent e) {

        // Casts only on finger release and only when the wizard animation handler accepts; any
        // other event returns true and changes nothing.
        if ((e.getAction() == MotionEvent.ACTION_UP) && wizardAnimationHandler.active(false)) {
            soundStart = GameAudioManager.getInstance().sound.play(SOUNDS.SWAMP_ACIDRAIN_START);
            // Looping sound handle, kept so updateSpell, restart and dispose can stop it.
            soundAnim = GameAudioManager.getInstance().sound.play(SOUNDS.SWAMP_ACIDRAIN_ANIM, 1f, -1);
            // starting
            for(OneAcidRain i : OneAcidRains)
                i.start();

            spellProgressBar.recharge();
            Active = true;
            return false;
        }
        return true;
    }

    @Override
    public void restart() {
        recharge();
        GameAudioManager.getInstance().sound.stop(soundAnim);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundAnim);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        CalculateUtils.recycleBitmap(bitmapAcid);
        CalculateUtils.recycleBitmap(bitmapBoom);
        for (Bitmap bitmap : bitmapsBack) CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public List<String> getSkillDescription(Resources res, int level) {
        // Overwrites damage and timeRecharch with that level's values as a side effect, so
        // cooldown(res) and any later use of these fields see that level.
        upgradeSkill(level);
        return  strings(res.getString(R.string.acid_rain_description),
        res.getString(R.string.acid_rain_stats_description_1, 10),
        level > 0 ? res.getString(R.string.acid_rain_stats_description, getPercent(level)) : null,
        cooldown(res));
    }

    /**
     * Percent shown in the description; level 0 or unknown levels give 0, though level 0 never
     * reaches this call.
     */
    private Integer getPercent(int level) {
        switch (level){
            case 1:
                return 30;
            case 2:
                return 90;
            case 3:
                return 125;
            case 4:
                return 200;
            case 5:
                return 200;
        }
        return 0;
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Upgrade cost per level; any level outside 1 to 5 costs 0.
        switch (level){
            case 1:
                return 25;
            case 2:
                return 40;
            case 3:
                return 90;
            case 4:
                return 160;
            case 5:
                return 290;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.acid_rain;
    }

    /*
    *
    * Каждая отдельная капля
    *
    * */
    private class OneAcidRain{
        /**
         * Landing point of this drop, shadowing the outer screen-centre destination.
         */
        private final PointF destination = new PointF();
        private final FlyData flyData;
        private final RectF boom;
        private final Timer timer, simpleTimer;
        private boolean active, activeSwitch, isBoom;
        private final RectAnim rectAnimBoom;

        public OneAcidRain(PointF origin, PointF dest, float timeStart){
            timer = new Timer();
            simpleTimer = new Timer();
            active = false;
            activeSwitch = true;
            isBoom = false;

            boom = new RectF();
            destination.set(dest);
            // The delay timer is given the random start delay as its period.
            timer.timeRecharge = timeStart;
            RectF tempRect = new RectF();
            CalculateUtils.setRectInCenter(tempRect, origin, bitmapAcid.getHeight(), bitmapAcid.getWidth());
            flyData = new FlyData(tempRect, speed);
            // Burst animation sized from the boom bitmap; its frames are advanced by simpleTimer.
            rectAnimBoom = new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(),1,3, true);

        }

        /**
         * Returns true while the drop is active, through delay, flight and burst, and false once
         * inactive, including the frame its burst ends.
         */
        public boolean update(){
            if(active){
                if(activeSwitch){
                    // Задержка перед стартом капли
                    if(timer.update()) {
                        activeSwitch = false;
                        CalculateUtils.calculateFly(destination.x, destination.y, flyData);
                    }
                }else{
                    if(!isBoom){
                        CalculateUtils.calculateFly(destination.x, destination.y, flyData);
                        // On arrival the burst rect is centred on the landing point, and flight
                        // stops being computed.
                        if(flyData.isCome) {
                            isBoom = true;
                            CalculateUtils.setRectInCenter(boom, destination, rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
                        }
                    }else{
                        // The drop finishes only when the last burst frame has been reached.
                        if(simpleTimer.update())
                            if(rectAnimBoom.addRowFrame()) {
                                active = false;
                                return false;
                            }
                    }
                }
            }else
                return false;
            return true;
        }

        public void draw(Canvas canvas){
            // Nothing is drawn during the start delay; afterwards either the flying drop or the
            // current burst frame is drawn.
            if(active && !activeSwitch)
                if(isBoom)
                    canvas.drawBitmap(bitmapBoom, rectAnimBoom.getRect(), boom, paint);
                else
                    canvas.drawBitmap(bitmapAcid,null ,flyData.curentRect, paint);
        }

        /**
         * Unlike start, this also restarts the delay timer and the burst animation.
         */
        public void restart(){
            timer.restart();
            flyData.reset();
            rectAnimBoom.reset();
            isBoom = false;
            active = false;
            activeSwitch = true;
        }

        public void start(){
            active = true;
            activeSwitch = true;
            isBoom = false;
            flyData.reset();
        }
    }

}
