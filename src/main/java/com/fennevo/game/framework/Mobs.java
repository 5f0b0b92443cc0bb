/*
 * Abstract base for an enemy on the playfield: it holds stats scaled from a persisted Mob record,
 * keeps live health, speed and protection, and owns a fixed list of GameEffects inner objects
 * (health bar, damage over time, crowd control, buffs and debuffs). The effects read and change
 * the outer fields directly, so one effect's change to speed, protection or multiplierDamage is
 * seen by dec and by every other effect. A frame runs updateGameObj once, then the three draw
 * passes; setX methods start or refresh an effect, and restart returns stats and effects to their
 * start state. Damage flows through dec, which calls the dead listener when health reaches zero,
 * so setMobsDeadListener must be called before any hit can finish the mob.
 */
package com.fennevo.game.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.GameEffects;
import com.fennevo.game.Game.Mobs.MobsDeadListener;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public abstract class Mobs {
    private static final String TAG = "[MOBS]";
    /**
     * Current speed in scaled units; slow and haste add or remove deltas computed from startSpeed,
     * so the two must stay paired for speed to return to startSpeed when both expire.
     */
    protected float speed;
    protected float startSpeed;
    /**
     * Size factor from the record that, together with Scale_X_Y.scaleGame, scales offset, height
     * and width of the sprite.
     */
    protected float multiplierForMobScale;
    protected int damage;
    protected int damageMaxDamage;
    protected float startHealth;
    /**
     * Kept as float so fractional damage-over-time ticks accumulate; clamped to 0 by dec and to
     * startHealth by Heal.
     */
    protected float health;
    /**
     * Sprite sheets by fixed index: 0 walk, 1 attack, 2 stand, 3 dead, as the constructor reads
     * them; fewer than four entries fails in the constructor.
     */
    protected ArrayList<Bitmap> bitmaps;
    /**
     * Gap between the bottom of rectDstWalk and the mob's feet; getBottom, getCenter, the health
     * bar and the effect placements all subtract it.
     */
    protected float offsetMob;
    protected float heightMob;
    protected float widthMob;
    protected float horizontalAttackOffset;
    /**
     * Current protections change under BubbleUlta and Debaff; the start values are what restart
     * and a death inside those effects put back.
     */
    protected int magicProtection;
    protected int startMagicProtection;
    protected int physicalProtection;
    protected int startPhysicalProtection;
    protected RectAnim rectAnimWalk;
    protected RectAnim rectAnimAttack;
    protected RectAnim rectAnimWait;
    protected RectAnim rectAnimDead;
    protected int attackFrame;
    /**
     * Running sum of SurfaceThread.deltaTime, advanced once per updateGameObj.
     */
    protected float sumTime;
    /**
     * Raised by Fear while it runs and lowered when it ends, dies or restarts.
     */
    protected boolean isReversedSpeed = false;
    /**
     * Raised by StanEffect while a stun or freeze runs.
     */
    protected boolean inStan = false;
    /**
     * A boss takes a quarter of any slow percentage and half of any stun duration.
     */
    protected boolean isBoss = false;
    protected int typeOfDamage = Impacts.PHYSICAL_DAMAGE;
    protected ArrayList<AndroidSound.SOUNDS> sounds;
    /**
     * Factor dec applies to every incoming hit before protection; Multiplier sets it and puts it
     * back to 1 when it ends.
     */
    protected float multiplierDamage = 1;
    public Long id;
    /**
     * Starts off screen at -100 on every side; every effect places its picture from this rect
     * through getRect.
     */
    protected RectF rectDstWalk = new RectF(-100, -100, -100, -100);
    protected RectF rectDstAttack = new RectF();
    protected RectF rectDstWait = new RectF();
    protected RectF rectDstDead = new RectF();
    /**
     * When true, Fear.start does nothing.
     */
    protected boolean fearLess = false;

    protected float fCounter = 0f;
    /**
     * Order of this list is the draw order inside each layer and the update order; the constructor
     * fills it once.
     */
    protected List<GameEffects> gameObjects = new LinkedList<>();
    public HealthBar healthBar;
    public GeizerEffect geizerEffect = new GeizerEffect();

    private final Heal heal;
    public BubbleUlta bubbleUlta;
    public FireEffect fireEffect;
    public PoisonedEffect poisonedEffect;
    public SlowEffect slowEffect;
    public Electricity electricity;
    public BleedingEffect bleedingEffect;
    public HastEffect hastEffect;
    private final Fear fear;
    private final StanEffect stanEffect;
    public Debaff debaff;
    public Multiplier multiplier;
    protected Paint paint = new Paint();
    protected Random random = new Random();
    public String name;
    public String strMobId = "";
    private Paint mobIdPaint;
    /**
     * Reused point objects: getBottom and getCenter return these same instances, so a caller that
     * keeps one sees it change on the next call.
     */
    private final PointF bottom = new PointF();
    private final PointF center = new PointF();
    private MobsDeadListener mobsDeadListener;

    /**
     * Sizes are record values times scaleGame times the record multiplier, e.g. sprite width 100,
     * scaleGame 2, multiplier 1.5 gives widthMob 300; damage and protections are rounded to int.
     */
    public Mobs(Mob mob, ArrayList<Bitmap> bitmaps) {
        paint.setFilterBitmap(true);
        speed = mob.getSpeed() * Scale_X_Y.scaleGame;
        startSpeed = speed;
        multiplierForMobScale = mob.getMultiplier();
        damage = (Math.round(mob.getDamage().floatValue()));
        damageMaxDamage = (Math.round(mob.getMaxDamage().floatValue()));
        health = (mob.getHealth().intValue());
        startHealth = health;
        this.bitmaps = bitmaps;
        offsetMob = mob.getMobConfig().getOffset().intValue() * Scale_X_Y.scaleGame * multiplierForMobScale;
        heightMob = mob.getSpriteHeight().intValue() * Scale_X_Y.scaleGame * multiplierForMobScale;
        widthMob = mob.getSpriteWidth().intValue() * Scale_X_Y.scaleGame * multiplierForMobScale;

        magicProtection = Math.round(mob.getMagicProtection().floatValue());
        startMagicProtection = magicProtection;
        physicalProtection = Math.round(mob.getPhysicalProtection().floatValue());
        startPhysicalProtection = physicalProtection;

        // Each RectAnim gets the pixel size of its sheet and the vertical and horizontal frame
        // counts from the mob config.
        rectAnimWalk = new RectAnim(bitmaps.get(0).getHeight(), bitmaps.get(0).getWidth(), mob.getMobConfig().getWalkVerticalCont(), mob.getMobConfig().getWalkHorizontalCount(), true);
        rectAnimAttack = new RectAnim(bitmaps.get(1).getHeight(), bitmaps.get(1).getWidth(), mob.getMobConfig().getAttackVerticalCont(), mob.getMobConfig().getAttackHorizontalCount(), true);
        rectAnimWait = new RectAnim(bitmaps.get(2).getHeight(), bitmaps.get(2).getWidth(), mob.getMobConfig().getStandVerticalCont(), mob.getMobConfig().getStandHorizontalCount(), true);
        rectAnimDead = new RectAnim(bitmaps.get(3).getHeight(), bitmaps.get(3).getWidth(), mob.getMobConfig().getDeadVerticalCont(), mob.getMobConfig().getDeadHorizontalCount(), true);
        attackFrame = mob.getMobConfig().getAttackDamageFrame();
        // Effects are built after offsetMob, heightMob and widthMob are set because their field
        // initializers read those sizes; building them earlier would fix their placement from zero
        // sizes.
        healthBar = new HealthBar();
        heal = new Heal();
        bubbleUlta = new BubbleUlta();
        fireEffect = new FireEffect();
        poisonedEffect = new PoisonedEffect();
        slowEffect = new SlowEffect();
        electricity = new Electricity();
        bleedingEffect = new BleedingEffect();
        hastEffect = new HastEffect();
        fear = new Fear();
        stanEffect = new StanEffect();
        debaff = new Debaff();
        multiplier = new Multiplier();

        name = mob.getName();
        // Every effect, including geizerEffect created at field declaration, is registered here so
        // update, draw and restart reach it.
        gameObjects.add(healthBar);
        gameObjects.add(fireEffect);
        gameObjects.add(electricity);
        gameObjects.add(poisonedEffect);
        gameObjects.add(slowEffect);
        gameObjects.add(heal);
        gameObjects.add(fear);
        gameObjects.add(bubbleUlta);
        gameObjects.add(geizerEffect);
        gameObjects.add(bleedingEffect);
        gameObjects.add(hastEffect);
        gameObjects.add(stanEffect);
        gameObjects.add(debaff);
        gameObjects.add(multiplier);
    }

    /**
     * First draw pass: each effect's drawMobLayer1 in list order; Heal, Electricity and Multiplier
     * draw here.
     */
    public void drawGameObj1(Canvas canvas) {
        for (GameEffects x : gameObjects) {
            x.drawMobLayer1(canvas);
        }
    }

    /**
     * Second pass; Heal and Electricity reuse the rect computed in the first pass, so this must
     * run after drawGameObj1 in the same frame.
     */
    public void drawGameObj2(Canvas canvas) {
        for (GameEffects x : gameObjects) {
            x.drawMobLayer2(canvas);
        }
    }

    /**
     * Third pass through draw2, where only HealthBar draws anything.
     */
    public void drawGameObj3(Canvas canvas) {
        for (GameEffects x : gameObjects) {
            x.draw2(canvas);
        }
    }

    /**
     * Advances the time sum, then lets every effect tick its timers and apply its changes.
     */
    public void updateGameObj() {
        sumTime += SurfaceThread.deltaTime;
        for (GameEffects x : gameObjects) {
            x.update();
        }
    }

    /**
     * Hit is scaled by multiplierDamage, then cut by physicalProtection as a percentage, e.g. kick
     * 50, multiplier 2, protection 20 gives 100 - 20 = 80 off health. When health reaches zero it
     * is clamped there and the listener is called; calls on a mob that isMobAlive reports dead
     * change nothing.
     */
    public void dec(float kick, int typeOfDamage) {
        if (isMobAlive()) {
            kick = kick * multiplierDamage;
            health = health - (kick - (kick * physicalProtection) / 100);
            if (health <= 0) {
                health = 0;
                mobsDeadListener.mobHasDied();
            }
        }
    }

    public abstract boolean isMobAlive();

    public abstract boolean isMobDraw();

    /**
     * Stats are reset first, then each effect's restart; several effect restarts only clear flags
     * and rely on speed and protections already being back at start values here.
     */
    public void restart() {
        isReversedSpeed = false;
        physicalProtection = startPhysicalProtection;
        magicProtection = startMagicProtection;
        health = startHealth;
        speed = startSpeed;
        multiplierDamage = 1;
        for (GameEffects x : gameObjects) {
            x.restart();
        }
    }

    /**
     * Parameter order here is damage then time, while the effect's start takes time then damage;
     * the same swap holds for electricity, poison and bleeding.
     */
    public void setFire(float damage, float timeEffect){
        fireEffect.start(timeEffect, damage);
    }

    public void setElectricity(float damage, float timeEffect){
        electricity.start(timeEffect, damage);
    }

    public void setPoison(float damage, float timeEffect){
        poisonedEffect.start(timeEffect, damage);
    }

    /**
     * isCold chooses a still frozen picture over the animated stun; both set inStan for the same
     * duration rules.
     */
    public void setStanOrCold(boolean isCold, float timeEffect){
        stanEffect.start(timeEffect, isCold);
    }

    public void setBleeding(float damage, float timeEffect){
        bleedingEffect.start(timeEffect, damage);
    }

    public void setSlow(float percentRemoverSpeed, float timeEffect){
        slowEffect.start(timeEffect, percentRemoverSpeed);
    }

    public void setFear(float timeEffect){
        fear.start(timeEffect);
    }

    public void setDebaff(float timeEffect){
        debaff.start(timeEffect);
    }

    public void setMultiplier(boolean isBigMultiplier, float percent, float timeEffect){
        multiplier.start(isBigMultiplier, percent, timeEffect);
    }

    public void setHeal(float heal, boolean isNeedAnimation){
        this.heal.start(heal, isNeedAnimation);
    }

    public void setHast(float time, float percent){
        hastEffect.start(time, percent);
    }

    /**
     * Added protections stack with any bubble already running; see BubbleUlta.start.
     */
    public void setBubbleUlta(float time, int physicalProtection, int magicProtection){
        bubbleUlta.start(time, physicalProtection, magicProtection);
    }

    /**
     * Each call is one hit in a geizer streak; damage grows with the streak length.
     */
    public void setGeizerEffect(float damage){
        geizerEffect.addDamage(damage);
    }

    public RectF getRect(){
        return rectDstWalk;
    }

    /**
     * Feet point: horizontal centre of the walk rect, offsetMob above its bottom; the returned
     * object is shared.
     */
    public PointF getBottom(){
        bottom.set(rectDstWalk.centerX(), rectDstWalk.bottom - offsetMob);
        return bottom;
    }

    /**
     * Half of heightMob above the feet point, using the same shared-object rule as getBottom.
     */
    public PointF getCenter(){
        center.set(rectDstWalk.centerX(), rectDstWalk.bottom - offsetMob - heightMob / 2);
        return center;
    }

    /**
     * Damage taken so far net of heals, e.g. start 120 and health 90 gives 30.
     */
    public float getHPDifference(){
        return startHealth - health;
    }

    public void setMobsDeadListener(MobsDeadListener mobsDeadListener) {
        this.mobsDeadListener = mobsDeadListener;
    }

    /**
     * Two-colour bar over the mob: red across the full width, green over the part matching
     * remaining health.
     */
    public class HealthBar implements GameEffects{
        public String greenColor = "#4cb93a";
        private final Paint paint = new Paint();
        private float length;
        private final RectF help = new RectF();

        private HealthBar(){
            if (heightMob + widthMob < (100 * Scale_X_Y.scaleGame)){ // если очень маленькие мобы то делает маленькую полоску жиззи
                this.paint.setStrokeWidth(3 * Scale_X_Y.scaleGame);
            }else {
                paint.setStrokeWidth(4 * Scale_X_Y.scaleGame);
            }
            // This constructor also creates the outer mobIdPaint, so that paint exists only once
            // HealthBar is built.
            mobIdPaint = new Paint();
            mobIdPaint.setTextSize(3 * Scale_X_Y.relation);
        }

        @Override
        public void draw2(Canvas canvas) {
            // Colours are parsed on every draw; the green line is skipped at zero length so
            // nothing green shows on an empty bar.
            if (isMobDraw()) {
                paint.setColor(Color.parseColor("#c22424"));
                canvas.drawLine(help.left, help.bottom, help.right, help.top, paint);
                paint.setColor(Color.parseColor(greenColor));
                if (length != 0){
                    canvas.drawLine(help.left, help.bottom, help.left + length, help.top, paint);
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {

        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
        }

        @Override
        public void update() {
            if (isMobDraw()) {
                // Zero-height rect widthMob wide, centred on the walk rect, 5*scaleGame above the
                // top of the sprite (bottom minus offset minus height), so drawing from
                // left,bottom to right,top gives a horizontal line.
                help.set(rectDstWalk.centerX() - widthMob / 2
                        , rectDstWalk.bottom - offsetMob - heightMob - (Scale_X_Y.scaleGame * 5)
                        , rectDstWalk.centerX() + widthMob / 2
                        , rectDstWalk.bottom - offsetMob - heightMob - (Scale_X_Y.scaleGame * 5));
                // Green length is the health fraction of the width, e.g. health 30 of 120 and
                // widthMob 80 gives 20.
                length = widthMob * (health /startHealth);
            }
        }

        @Override
        public void restart() {

        }
    }

    /**
     * Heal effect with an 8-frame one-row animation; the health it adds can land at once or on
     * frame 4, as start decides.
     */
    private class Heal implements GameEffects{
        private boolean Active = false;
        private final Bitmap heal1 = BitmapUtils.heal1;
        private final Bitmap heal2 = BitmapUtils.heal2;
        private final Timer timer = new Timer();
        private float healthAdd = 0;
        private final RectF rectF = new RectF();
        /**
         * The heal picture is a square twice the mob's width.
         */
        private final float widthMobX2 = widthMob * 2;
        /**
         * scaleGame cancels out, so this is offsetMob - widthMob/2, e.g. offset 10 and width 80
         * give -30, which puts the picture's bottom 30 below the walk rect bottom.
         */
        private final float healScale = offsetMob - (25 * Scale_X_Y.scaleGame) * (widthMobX2  / (100 * Scale_X_Y.scaleGame));
        private final RectAnim rectAnim = new RectAnim(heal1.getHeight(), heal1.getWidth(), 1, 8, true);

        @Override
        public void draw2(Canvas canvas) {
        }

        @Override
        public void update() {
            if (Active) {
                if (isMobAlive()) {
                    // Each timer tick moves one frame; when addRowFrame reports true the effect
                    // ends, and on frame 4 the pending amount is added, capped at startHealth.
                    if (timer.update()){
                        if (rectAnim.addRowFrame()){
                            Active = false;
                        }
                        if (rectAnim.getCurrentRowFrame() == 4 && isMobAlive()){
                            health += healthAdd;
                            if (health > startHealth){
                                health = startHealth;
                            }
                        }
                    }
                }else {
                    // Death cancels the heal and drops any pending amount so it cannot land later.
                    Active = false;
                    healthAdd = 0;
                    rectAnim.reset();
                    timer.restart();
                }
            }
        }

        @Override
        public void restart() {
            Active = false;
            healthAdd = 0;
            rectAnim.reset();
            timer.restart();
        }

        /**
         * Without animation the heal lands at once. With animation it lands on frame 4 of the heal
         * sheet. Casts made while the animation runs before frame 4 add to the pending amount
         * instead of restarting it; later ones land at once. Health never goes above startHealth.
         */
        public void start(float healthAdd, boolean isNeedAnimation) {
            if (isMobAlive()){
                if (!isNeedAnimation || (Active && rectAnim.getCurrentRowFrame() >= 4)){
                    health += healthAdd;
                    if (health > startHealth){
                        health = startHealth;
                    }
                }else {
                    if (Active){
                        this.healthAdd += healthAdd;
                    }else {
                        Active = true;
                        this.healthAdd = healthAdd;

                    }
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
            if (Active){
                // The target rect is computed only in this pass and drawLayer2 reuses it.
                CalculateUtils.setRectInCenterBottom(rectF, getRect().centerX(), getRect().bottom - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(heal1, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                canvas.drawBitmap(heal2, rectAnim.getRect(), rectF, paint);
            }
        }
    }

    /**
     * Fear reverses the mob's direction through isReversedSpeed for its duration, with a 4-frame
     * picture above the mob.
     */
    private class Fear implements GameEffects{
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap fear = BitmapUtils.fear;
        private final Timer timerUpdate = new Timer();
        private final RectAnim rectAnim = new RectAnim(fear.getHeight(), fear.getWidth(), 1, 4, true);
        /**
         * Square side is widthMob + heightMob; scaleGame cancels in healScale, leaving offsetMob +
         * heightMob - 0.7 * (width + height), e.g. 10 + 100 - 0.7 * 180 = -16, so the picture
         * centre sits 16 below the walk rect centre. The same sizing is used by the other effect
         * pictures below.
         */
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectF rectF = new RectF(-100, -100, -100, -100);

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    // The animation and the duration run on separate timers, so frame speed does
                    // not depend on duration.
                    if (timerUpdate.update()){
                        rectAnim.addRowFrame();
                    }
                    if (timer.update()){
                        Active = false;
                        isReversedSpeed = false;
                    }
                }else {
                    Active = false;
                    isReversedSpeed = false;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(fear, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectF.set(-100, -100, -100, -100);
            Active = false;
            isReversedSpeed = false;
            rectAnim.reset();
        }

        /**
         * A running fear is replaced only when timeEffect exceeds timeRecharge minus timeCounter,
         * e.g. 3 and 1.5 give 1.5, so a new 2 replaces it and a new 1 is ignored.
         */
        public void start(float timeEffect){
            if (!fearLess){
                if (!Active){
                    Active = true;
                    timer.changeTheTime(timeEffect);
                    isReversedSpeed = true;
                }else {
                    if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                        return;
                    }
                    timer.changeTheTime(timeEffect);
                    isReversedSpeed = true;
                }
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Slow cuts speed by a percentage of startSpeed for a time and gives exactly that amount back
     * when it ends or the mob dies.
     */
    private class SlowEffect implements GameEffects{
        private float decSpeed = 0;
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap slow = BitmapUtils.slow;
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        private final Timer timerUpdate = new Timer();
        private final RectAnim rectAnim = new RectAnim(slow.getHeight(), slow.getWidth(), 1, 5, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timerUpdate.update()){
                        rectAnim.addRowFrame();
                    }
                    if (timer.update()){
                        Active = false;
                        // Adding back decSpeed undoes the cut made in start.
                        speed = speed + decSpeed;
                    }
                }else {
                    Active = false;
                    speed = speed + decSpeed;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(slow, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            // Speed is not touched here; Mobs.restart has already set it back to startSpeed.
            rectAnim.reset();
            rectF.set(-100, -100, -100, -100);
            Active = false;
        }

        public void start(float timeEffect, float percentRemoverSpeed){
            // Boss slows are a quarter as strong, e.g. 40 becomes 10 percent.
            if (isBoss){
                percentRemoverSpeed = percentRemoverSpeed/4f;
            }
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect);
                // Cut is taken from startSpeed, not current speed, e.g. startSpeed 8 at 40 percent
                // removes 3.2 whatever haste is running.
                decSpeed = startSpeed * (percentRemoverSpeed / 100);
                speed = speed - decSpeed;
            }else {
                // While a slow is running, a stronger one swaps its reduction in for the old one and
                // restarts the timer. An equal one only restarts the timer, and a weaker one is
                // ignored.
                float newDecSpeed = startSpeed * (percentRemoverSpeed / 100);
                if (newDecSpeed > decSpeed){
                    // Old cut is returned and the new one taken in one step, e.g. old 2, new 3
                    // leaves speed 1 lower than before.
                    speed = speed + decSpeed - newDecSpeed;
                    decSpeed = newDecSpeed;
                    timer.changeTheTime(timeEffect);
                }else if (newDecSpeed == decSpeed){
                    timer.changeTheTime(timeEffect);
                }
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }


    /**
     * Haste adds a percentage of startSpeed for a time and removes that same amount when it ends
     * or the mob dies.
     */
    private class HastEffect implements GameEffects{
        private float addSpeed = 0;
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap hast = BitmapUtils.hast;
        private final Timer timerUpdate = new Timer();
        private final RectAnim rectAnim = new RectAnim(hast.getHeight(), hast.getWidth(), 1, 5, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectF rectF = new RectF(-100, -100, -100, -100);

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timerUpdate.update()){
                        rectAnim.addRowFrame();
                    }
                    if (timer.update()){
                        Active = false;
                        speed = speed - addSpeed;
                    }
                }else {
                    Active = false;
                    speed = speed - addSpeed;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(hast, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectAnim.reset();
            rectF.set(-100, -100, -100, -100);
            Active = false;
        }

        /**
         * Only a call while haste is inactive does anything; calls during a running haste neither
         * extend nor strengthen it, e.g. startSpeed 8 at 25 percent adds 2.
         */
        public void start(float timeEffect, float percentMoreSpeed){
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect);
                addSpeed = startSpeed * (percentMoreSpeed / 100);
                speed = speed + addSpeed;
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Stun or freeze: keeps inStan raised for its duration, shown as an animated stun or a still
     * cold picture.
     */
    private class StanEffect implements GameEffects{

        private final Timer timerDamage = new Timer();
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap stan = BitmapUtils.stan;
        private final Bitmap cold = BitmapUtils.cold;
        private final RectAnim rectAnimStan = new RectAnim(stan.getHeight(), stan.getWidth(), 1, 6, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        private boolean isCold = false;

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    // When the duration ends the stun clears; otherwise a non-cold stun steps its
                    // animation on each timerDamage tick, and a cold one stays on a single image.
                    if (timer.update()){
                        Active = false;
                        inStan = false;
                    }else if (!isCold && timerDamage.update()){
                        rectAnimStan.addRowFrame();
                    }
                }else {
                    inStan = false;
                    Active = false;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                if (isCold){
                    // A null source rect draws the whole cold bitmap into rectF.
                    canvas.drawBitmap(cold, null, rectF, paint);
                }else {
                    canvas.drawBitmap(stan, rectAnimStan.getRect(), rectF, paint);
                }
            }
        }

        @Override
        public void restart() {
            rectAnimStan.reset();
            inStan = false;
            rectF.set(-100, -100, -100, -100);
            timerDamage.restart();
            Active = false;
        }

        /**
         * Boss duration is halved; a running effect is replaced, type included, only when the new
         * duration (halved for a boss) exceeds timeRecharge minus timeCounter.
         */
        public void start(float timeEffect, boolean isCold){
            if (!Active){
                Active = true;
                if (isBoss){
                    timer.changeTheTime(timeEffect / 2f);
                }else {
                    timer.changeTheTime(timeEffect);
                }
                this.isCold = isCold;
                inStan = true;
            }else {
                if (isBoss){
                    if (!(timer.timeRecharge - timer.timeCounter < (timeEffect / 2f))){
                        return;
                    }
                    timer.changeTheTime((timeEffect / 2f));
                    this.isCold = isCold;
                    inStan = true;
                }else {
                    if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                        return;
                    }
                    timer.changeTheTime(timeEffect);
                    this.isCold = isCold;
                    inStan = true;
                }
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Poison spreads a total damage over the run, hitting through dec on each timerDamage tick
     * until the main timer ends.
     */
    private class PoisonedEffect implements GameEffects{
        private float damage;
        private final Timer timerDamage = new Timer();
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap poison = BitmapUtils.poison;
        private final RectAnim rectAnim = new RectAnim(poison.getHeight(), poison.getWidth(), 1, 10, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectF rectF = new RectF(-100, -100, -100, -100);

        /**
         * Each tick goes through dec, so multiplierDamage and physicalProtection also scale poison
         * ticks.
         */
        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timer.update()){
                        Active = false;
                    }else if (timerDamage.update()){
                        rectAnim.addRowFrame();
                        dec(damage, 0);
                    }
                }else {
                    Active = false;

                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(poison, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectAnim.reset();
            rectF.set(-100, -100, -100, -100);
            timerDamage.restart();
            Active = false;
        }

        /**
         * Total damage is split into timeEffect / 0.1 equal parts, e.g. 30 over 3 gives 30 parts
         * of 1; a refresh only happens when the new duration exceeds timeRecharge minus
         * timeCounter, and it replaces the per-part damage.
         */
        public void start(float timeEffect, float damage){
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect); //если по времени больше то заменяем эффект
                this.damage = (float) (damage / (timeEffect / 0.1));
            }else {
                if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                    return;
                }
                timer.changeTheTime(timeEffect);
                this.damage = (float) (damage / (timeEffect / 0.1));
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Same split-damage scheme as poison with its own bleeding picture and dec type 1.
     */
    private class BleedingEffect implements GameEffects{
        private float damage;
        private final Timer timerDamage = new Timer();
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap poison = BitmapUtils.bleeding;
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        private final RectAnim rectAnim = new RectAnim(poison.getHeight(), poison.getWidth(), 1, 5, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timer.update()){
                        Active = false;
                    }else if (timerDamage.update()){
                        rectAnim.addRowFrame();
                        dec(damage, 1);
                    }
                }else {
                    Active = false;

                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(poison, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectAnim.reset();
            rectF.set(-100, -100, -100, -100);
            timerDamage.restart();
            Active = false;
        }

        /**
         * Same replace rule and per-part split as poison, e.g. 20 over 2 gives 20 parts of 1.
         */
        public void start(float timeEffect, float damage){
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect);
                this.damage = (float) (damage / (timeEffect / 0.1));
            }else {
                if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                    return;
                }
                timer.changeTheTime(timeEffect);
                this.damage = (float) (damage / (timeEffect / 0.1));
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Fire follows the poison scheme with a 5-frame fire picture.
     */
    private class FireEffect implements GameEffects{
        private float damage;
        private final Timer timerDamage = new Timer();
        private final Timer timer = new Timer();
        private boolean Active = false;
        private final Bitmap fire = BitmapUtils.fire;
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        private final RectAnim rectAnim = new RectAnim(fire.getHeight(), fire.getWidth(), 1, 5, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timer.update()){
                        Active = false;
                    }else if (timerDamage.update()){
                        rectAnim.addRowFrame();
                        dec(damage, 0);
                    }
                }else {
                    Active = false;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(fire, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectF.set(-100, -100, -100, -100);
            timerDamage.restart();
            Active = false;
        }

        /**
         * Same replace rule and per-part split as poison, e.g. 15 over 1.5 gives 15 parts of 1.
         */
        public void start(float timeEffect, float damage){
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect); //если по времени больше то заменяем эффект
                this.damage = (float) (damage / (timeEffect / 0.1));
            }else {
                if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                    return;
                }
                timer.changeTheTime(timeEffect);
                this.damage = (float) (damage / (timeEffect / 0.1));
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Electricity follows the poison scheme and draws two sheets with one shared frame rect,
     * electro2 in layer 1 and electro1 in layer 2.
     */
    private class Electricity implements GameEffects{
        private float damage;
        private final Timer timerDamage = new Timer();
        private final Timer timer = new Timer();
        private boolean active = false;
        private final RectAnim rectAnim = new RectAnim(BitmapUtils.electro1.getHeight(), BitmapUtils.electro1.getWidth(), 1, 6, true);
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final Bitmap fire = BitmapUtils.fire;
        private final RectF rectF = new RectF(-100, -100, -100, -100);

        @Override
        public void update() {
            if (active){
                if (isMobAlive()){
                    if (timer.update()){
                        active = false;
                    }else if (timerDamage.update()){
                        rectAnim.addRowFrame();
                        dec(damage, 0);
                    }
                }else {
                    active = false;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
            if (active){
                // rectF is computed only in this pass; drawMobLayer2 reuses it for the second
                // sheet.
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(BitmapUtils.electro2, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (active){
                canvas.drawBitmap(BitmapUtils.electro1, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            rectF.set(-100, -100, -100, -100);
            timerDamage.restart();
            active = false;
        }

        /**
         * Same replace rule and per-part split as poison, e.g. 12 over 0.6 gives 6 parts of 2.
         */
        public void start(float timeEffect, float damage){
            if (!active){
                active = true;
                timer.changeTheTime(timeEffect); //если по времени больше то заменяем эффект
                this.damage = (float) (damage / (timeEffect / 0.1));
            }else {
                if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                    return;
                }
                timer.changeTheTime(timeEffect);
                this.damage = (float) (damage / (timeEffect / 0.1));
            }
        }

        @Override
        public void draw2(Canvas canvas) {

        }
    }

    /**
     * Protection shield: adds physical and magic protection for a time and shows an animated
     * bubble around the mob.
     */
    private class BubbleUlta implements GameEffects{
        private final Timer timer = new Timer();
        private final Timer timerUpdate = new Timer();
        private boolean Active = false;
        private final Bitmap bubble = BitmapUtils.field;
        /**
         * Bubble is a square 1.5 times the mob height; scaleGame cancels in bubbleScale, leaving
         * offsetMob - 0.375 * heightMob, e.g. 10 - 37.5 = -27.5.
         */
        private final float heightMobX15 = heightMob * 1.5f;
        private final float bubbleScale = offsetMob - (15 * Scale_X_Y.scaleGame) * (heightMobX15 / (60 * Scale_X_Y.scaleGame));
        private final RectAnim rectAnim = new RectAnim(bubble.getHeight(), bubble.getWidth(), 1, 6, true);
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        /**
         * Running totals of protection this bubble has added, so expiry removes exactly what was
         * added.
         */
        private int temporaryPhysicalProtection;
        private int temporaryMagicProtection;

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timer.update()){
                        Active = false;
                        // Subtracting the totals instead of restoring start values keeps any
                        // debaff change made meanwhile.
                        physicalProtection = physicalProtection - temporaryPhysicalProtection;
                        magicProtection = magicProtection - temporaryMagicProtection;
                    }else if (timerUpdate.update()){
                        rectAnim.addRowFrame();
                    }
                }else {
                    // On death both protections go straight back to their start values.
                    Active = false;
                    physicalProtection = startPhysicalProtection;
                    magicProtection = startMagicProtection;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenterBottom(rectF, getRect().centerX(), getRect().bottom - bubbleScale, heightMobX15, heightMobX15);
                canvas.drawBitmap(bubble, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            // Protections are not touched here; Mobs.restart has already reset them.
            timerUpdate.restart();
            Active = false;
        }

        /**
         * Every call stacks and sets the timer to the new duration, e.g. +10 then +5 gives +15
         * until the second call's time runs out, when 15 is removed; the totals are zeroed only
         * when no bubble is running.
         */
        public void start(float timeEffect, int physicalProtection, int magicProtection){
            if (!Active){
                temporaryPhysicalProtection = 0;
                temporaryMagicProtection = 0;
            }
            Active = true;
            timer.changeTheTime(timeEffect);
            Mobs.this.physicalProtection = Mobs.this.physicalProtection + physicalProtection;
            temporaryPhysicalProtection += physicalProtection;
            Mobs.this.magicProtection = Mobs.this.magicProtection + magicProtection;
            temporaryMagicProtection += magicProtection;
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Debaff removes the mob's start protections from its current ones for a time and adds them
     * back when it ends.
     */
    private class Debaff implements GameEffects{
        private final Timer timer = new Timer();
        private final Timer timerUpdate = new Timer();
        private boolean Active = false;
        private final Bitmap debaff = BitmapUtils.debaf;
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectAnim rectAnim = new RectAnim(debaff.getHeight(), debaff.getWidth(), 1, 1, true);
        private final RectF rectF = new RectF(-100, -100, -100, -100);

        @Override
        public void update() {
            if (Active){
                if (isMobAlive()){
                    if (timer.update()){
                        Active = false;
                        // Adding the start values back undoes the subtraction made in start,
                        // leaving any bubble bonus in place.
                        physicalProtection = physicalProtection + startPhysicalProtection;
                        magicProtection = magicProtection + startMagicProtection;
                    }else if (timerUpdate.update()){
                        rectAnim.addRowFrame();
                    }
                }else {
                    Active = false;
                    physicalProtection = startPhysicalProtection;
                    magicProtection = startMagicProtection;
                }
            }
        }

        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            if (Active){
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(debaff, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void restart() {
            timerUpdate.restart();
            Active = false;
        }

        /**
         * Start values are subtracted, e.g. start 20 plus a bubble of 10 gives 30 - 20 = 10; a
         * running debaff is only extended, when the new duration exceeds timeRecharge minus
         * timeCounter, and is not subtracted again.
         */
        public void start(float timeEffect){
            if (!Active){
                Active = true;
                timer.changeTheTime(timeEffect);
                physicalProtection =  physicalProtection - startPhysicalProtection;
                magicProtection = magicProtection - startMagicProtection;
            }else {
                if (!(timer.timeRecharge - timer.timeCounter < timeEffect)){
                    return;
                }
                timer.changeTheTime(timeEffect);
            }
        }

        @Override
        public void draw2(Canvas canvas) {

        }
    }

    /**
     * Damage multiplier on incoming hits: a big call sets multiplierDamage, small calls add to it,
     * and expiry or death puts it back to 1.
     */
    private class Multiplier implements GameEffects {
        private final Timer timer = new Timer();
        private final Timer timerUpdate = new Timer();
        private boolean Active = false;
        private final Bitmap multiplier = BitmapUtils.multi;
        private final float widthMobX2 = widthMob + heightMob;
        private final float healScale = offsetMob + heightMob - (70 * Scale_X_Y.scaleGame) * (widthMobX2 / (100 * Scale_X_Y.scaleGame));
        private final RectAnim rectAnim = new RectAnim(multiplier.getHeight(), multiplier.getWidth(), 1, 1, true);
        private final RectF rectF = new RectF(-100, -100, -100, -100);
        /**
         * Starts true, so a small call before any expiry or restart also applies; after either, a
         * small call needs a big one first.
         */
        private boolean isBigMultiplier = true;

        @Override
        public void update() {
            if (Active) {
                if (isMobAlive()) {
                    if (timer.update()) {
                        Active = false;
                        isBigMultiplier = false;
                        multiplierDamage = 1;
                    } else if (timerUpdate.update()) {
                        rectAnim.addRowFrame();
                    }
                } else {
                    Active = false;
                    isBigMultiplier = false;
                    multiplierDamage = 1;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
            if (Active) {
                CalculateUtils.setRectInCenter(rectF, getRect().centerX(), getRect().centerY() - (healScale), widthMobX2, widthMobX2);
                canvas.drawBitmap(multiplier, rectAnim.getRect(), rectF, paint);
            }
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
        }

        @Override
        public void restart() {
            timerUpdate.restart();
            Active = false;
            isBigMultiplier = false;
        }

        /**
         * Big call sets the factor and the timer, e.g. 1.5; a later small call of 0.25 while big
         * is set gives 1.75 and restarts the timer with its own time; a small call without big set
         * does nothing.
         */
        public void start(boolean isBigMultiplier, float percent, float timeEffect) {
            if (isBigMultiplier){
                Active = true;
                this.isBigMultiplier = isBigMultiplier;
                timer.changeTheTime(timeEffect);
                multiplierDamage = percent;
            }else if (this.isBigMultiplier) {
                Active = true;
                timer.changeTheTime(timeEffect);
                multiplierDamage = multiplierDamage + percent;
            }
        }

        @Override
        public void draw2(Canvas canvas) {
        }
    }

    /**
     * Geizer streak: each hit within the timer window raises a counter, and longer streaks
     * multiply the hit harder.
     */
    private class GeizerEffect implements GameEffects {
        private boolean Active = false;
        private int counter = 0;
        /**
         * Window timer; each hit sets it to 1 again, so the streak lasts as long as hits keep
         * coming before timer.update() reports true.
         */
        private final Timer timer = new Timer(1);
        private float x;

        @Override
        public void update() {
            if (Active) {
                if (timer.update()) {
                   Active = false;
                   counter = 0;
                }
            }
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
        }

        @Override
        public void restart() {
          Active = false;
          counter = 0;
        }

        /**
         * Damage goes through dec, so a dead mob takes nothing even though the streak still
         * counts.
         */
        public void addDamage(float damage){
            Active = true;
            counter++;
            timer.changeTheTime(1);
            // Tiers by hit number: 1-20 x1, 21-40 x2, 41-60 x4, 61-80 x6, later x8; e.g. the 45th
            // hit of 10 damage calls dec with 40.
            if (counter <= 20) {
                x = 1f;
            }else if (counter <= 40){
                x = 2f;
            }else if (counter <= 60){
                x = 4f;
            }else if (counter <= 80){
                x = 6f;
            }else x = 8f;
            dec(damage * x, 0);

        }

        @Override
        public void draw2(Canvas canvas) {

        }
    }

}
