/*
 * Throws a projectile from above the wizard toward a touch point, then either explodes or chains
 * lightning between mobs. While flying it searches for a mob near the destination once close
 * enough and then homes in on it. On arrival it hits that mob and switches to Light, or with no
 * mob plays the Boom animation. In Light, each OneLight bolt stretches from the last hit mob to
 * the next one found within radius and deals its damage when its animation ends, while the counter
 * picks the current bolt and ends the chain at its limit. recharge clears the mob list, counter
 * and state so the next touch starts fresh.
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
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Counter;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChainZipper extends Spell {

    /**
     * Per-level values set by upgradeSkill: startDamage for the first hit, damage as the base for
     * each chain bolt, electroDamage for the electricity effect.
     */
    private float damage, electroDamage, startDamage;
    private int soundStart, soundBBBBoom;
    private Mobs mob;

    private FlyObject flyObject;
    private final Timer timerBoom = new Timer();
    private PlevokAction plevokAction = PlevokAction.Nothing;
    private final RectF rectFStart = new RectF();
    private final RectF rectFBoom = new RectF();
    private Bitmap bitmapBoom;
    private RectAnim rectAnimBoom;
    private final Matrix matrix = new Matrix();
    /**
     * Chain length; it must be set before the constructor builds the bolts and the counter, since
     * both read it.
     */
    private int amountOfLight = 9;
    /**
     * Used both for the mob searches and as the bolt length that is drawn at scale 1.
     */
    private final float radius = 200 * Scale_X_Y.scaleGame;
    private final ArrayList<OneLight> oneLights = new ArrayList<>();
    /**
     * Once true, the projectile stops searching and follows the locked mob on every tick.
     */
    private boolean findMob = false;
    /**
     * Mobs already hit in this chain; passed to searchMob for each new link, and its entry at the
     * counter index is where the current bolt starts.
     */
    private final ArrayList<Mobs> mobs = new ArrayList<>();
    private boolean activeLight = false;
    private final PointF destination = new PointF();
    /**
     * Indexes the bolt that is playing; built with the amountOfLight value from construction.
     */
    private Counter counter;

    public ChainZipper() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/ChainZipper");
    }

    public ChainZipper(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        // Called before the counter and bolts are built so amountOfLight and damage reflect
        // currentLevel.
        upgradeSkill(currentLevel);
        typeOfDamage = Impacts.MAGIC_DAMAGE;
        this.level = level;
        counter = new Counter(amountOfLight);
        wizardAnimationNumber = 6;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_ZIPPER_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_ZIPPER_BOOM);
        bitmapBoom = BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/ChainZipper/Boom.png");

        ArrayList<Bitmap> bitmapsFly = new ArrayList<>();
        for (int i = 1; i <= 6; i++)
            bitmapsFly.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/ChainZipper/" + i + ".png"));
        ArrayList<Bitmap> bitmapsLight = new ArrayList<>();
        for (int i = 21; i <= 26; i++)
            bitmapsLight.add(BitmapUtils.decodeScaledGame("Picture/Gestures/WindMag/ChainZipper/" + i + ".png"));

        // Each bolt gets its position index so its damage can depend on where it sits in the
        // chain.
        for(int i = 0; i< amountOfLight; i++) oneLights.add(new OneLight(bitmapsLight,i));

        rectAnimBoom = new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(), 1, 6, true);
        // Start rectangle is first centred at the origin; start and changePosition move it above
        // the wizard.
        CalculateUtils.setRectInCenter(rectFStart, 0,0, bitmapsFly.get(0).getHeight(), bitmapsFly.get(0).getWidth());
        flyObject = new FlyObject(bitmapsFly, 4 * Scale_X_Y.scaleGame, rectFStart);
    }

    @Override
    protected void upgradeSkill(int level) {
        // Defaults cover levels outside 1 to 5; level 5 mainly raises the chain to 21 links.
        // Changing amountOfLight here after construction does not change the number of bolts or
        // the counter limit already built.
        timeRecharch = 45f;
        damage = 30;
        electroDamage = 10;
        startDamage = 60;
        amountOfLight = 9;
        switch (level) {
            case 1:
                damage = 35;
                electroDamage = 12;
                startDamage = 70;
                amountOfLight = 9;
                break;
            case 2:
                damage = 40;
                electroDamage = 15;
                startDamage = 80;
                amountOfLight = 9;
                break;
            case 3:
                damage = 55;
                electroDamage = 20;
                startDamage = 110;
                amountOfLight = 10;
                break;
            case 4:
                damage = 70;
                electroDamage = 25;
                startDamage = 140;
                amountOfLight = 11;
                break;
            case 5:
                damage = 70;
                electroDamage = 25;
                startDamage = 140;
                amountOfLight = 21;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/ChainZipper", timeRecharch, spellProgressBarPack);
        // Launch rectangle centred 45 scaled units above the wizard.
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 45 * Scale_X_Y.scaleGame, flyObject.bitmapRotatedArray.getBitmap().getHeight(), flyObject.bitmapRotatedArray.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFBoom);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenter(rectFStart, wizardPosition.x, wizardPosition.y - 45 * Scale_X_Y.scaleGame, flyObject.bitmapRotatedArray.getBitmap().getHeight(), flyObject.bitmapRotatedArray.getBitmap().getWidth());
        flyObject.flyData.changeStartRect(rectFBoom);
    }

    @Override
    public void updateSpell() {
        if (Active)
            switch (plevokAction) {
                case Fly:
                    // near the target, lock onto a mob and follow it
                    if(!findMob) {
                        mob = null;
                        // Searches only once the projectile is within 400 scaled units of its
                        // target, then looks for a mob within radius of the destination.
                        if(CalculateUtils.calculateDictance(flyObject.flyData.curentRect.centerX(), flyObject.flyData.curentRect.centerY(), destination.x, destination.y)< 400 * Scale_X_Y.scaleGame)
                        if ((mob = level.searchMob1(destination, radius)) != null) {
                            findMob = true;
                        }
                    }
                    else {
                        // Keeps the projectile and the stored destination on the moving mob so the
                        // explosion rectangle and the chain start from where it is.
                        flyObject.changeDestination(mob.getCenter().x, mob.getCenter().y);
                        destination.set(mob.getCenter().x,mob.getCenter().y);
                    }
                    // flyObject.update returns true on arrival; the boom rectangle is then centred
                    // on the final destination.
                    if (flyObject.update()) {
                        CalculateUtils.setRectInCenter(rectFBoom, destination,rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
                        plevokAction = PlevokAction.Boom;
                        matrix.reset();
                        matrix.preTranslate(rectFBoom.left, rectFBoom.top);
                        matrix.postRotate(flyObject.flyData.angle, rectFBoom.centerX(), rectFBoom.centerY());
                        if (mob != null) {
                            // Direct hit with startDamage plus electricity, after which the chain
                            // begins from this mob.
                            mob.dec(startDamage, Impacts.PHYSICAL_DAMAGE);
                            mob.setElectricity(electroDamage, 2);
                            plevokAction = PlevokAction.Light;
                        }else
                            plevokAction = PlevokAction.Boom;
                        soundBBBBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_ZIPPER_BOOM);
                    }
                    break;
                case Boom:
                    if(timerBoom.update()) if(rectAnimBoom.addRowFrame()) {
                        recharge();
                    }
                    break;
                case Light:
                    // chain the lightning from the last hit mob to the next one not hit yet
                    if(activeLight){
                        // The bolt that is playing sits at counter, because the counter advances
                        // only when it ends. When it ends, its damage is dealt and the next
                        // link is searched.
                        if(oneLights.get(counter.counter).update()) {
                            activeLight = false;
                            // When the counter reports its limit, the chain ends and the spell
                            // recharges.
                            if (counter.increment()) {
                                recharge();
                            }
                        }
                    }else {
                        // mob is the last hit target; adding it first makes the search receive it
                        // and makes mobs.get(counter.counter) the bolt's start. Example: on the
                        // first link counter is 0 and mobs holds only the mob hit on arrival.
                        mobs.add(mob);
                        // If no mob is found within radius, the chain ends early.
                        if ((mob = level.searchMob(mob.getCenter(), radius, mobs)) != null) {
                            activeLight = true;
                            oneLights.get(counter.counter).start(mobs.get(counter.counter).getCenter(),mob.getCenter(), mob);
                        }else recharge();
                    }

                    break;
            }
    }


    @Override
    public void drawSpell2(Canvas canvas) {
        switch (plevokAction) {

            case Fly:
                flyObject.draw(canvas);
                break;
            case Boom:
                canvas.drawBitmap(bitmapBoom, rectAnimBoom.getRect(), rectFBoom, paint);
                break;
            case Light:
                // Only the current bolt is drawn, and only while it is playing.
                if(activeLight)
                oneLights.get(counter.counter).draw(canvas);
                break;
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        mob = null;
        activeLight = false;
        findMob = false;
        counter.restart();
        Active = false;
        plevokAction = PlevokAction.Nothing;
        mobs.clear();
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        // Any released touch casts while the wizard animation is ready, with no cast-zone check;
        // returns false when the touch is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (wizardAnimationHandler.isReady()) {
                soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_ZIPPER_START);
                wizardAnimationHandler.active(true);
                spellProgressBar.recharge();
                Active = true;
                destination.set(event.getPointF());
                // The projectile flies from the centre of the launch rectangle to the touch point.
                flyObject.start(destination.x, destination.y, rectFStart.centerX(), rectFStart.centerY());
                plevokAction = PlevokAction.Fly;
                return false;
            }
        return true;
    }


    @Override
    public void restart() {
        // Stops both sounds, the projectile and every bolt, and clears the chain state.
        Active = false;
        GameAudioManager.getInstance().sound.stop(soundBBBBoom);
        GameAudioManager.getInstance().sound.stop(soundStart);
        flyObject.restart();
        plevokAction = PlevokAction.Nothing;
        recharge();
        for (OneLight oneLight : oneLights){
            oneLight.restart();
        }
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundBBBBoom);
        GameAudioManager.getInstance().sound.stop(soundStart);
        for (OneLight oneLight : oneLights){
            oneLight.dispose();
        }
        // The boom bitmap is recycled here, so the spell must not be drawn after dispose.
        CalculateUtils.recycleBitmap(bitmapBoom);
        if (flyObject != null) flyObject.dispose();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Overwrites this instance's level values with the asked level before formatting the text.
        upgradeSkill(level);
        return strings(resources.getString(R.string.chain_zipper_description),
                resources.getString(R.string.chain_zipper_description_1),
                resources.getString(R.string.chain_zipper_stats_description, (int) startDamage, amountOfLight),
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Upgrade cost per level; any other level returns 0.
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

    @Override
    public int getResourceName() {
        return R.string.chain_zipper;
    }

    private enum PlevokAction {
        Fly,
        Boom,
        Light,
        Nothing,
    }

    /**
     * One chain link: an animated bolt stretched and rotated between two points that deals its
     * damage when the animation ends.
     */
    public class OneLight {
        private  float damMage;
        private final BitmapRotatedArray bitmapRotatedArray;
        private float x, y;
        private float angle, scale, distance;
        private Mobs mobs;
        private int soundBoomId;
        private int number;
        private boolean Active = false;
        private final Matrix matrix = new Matrix();
        private final RectF rectF = new RectF();

        public OneLight(ArrayList<Bitmap> bitmaps,int number) {
            // Earlier links get a higher number and so more damage; index 0 maps to amountOfLight
            // and the last index to 1, and a result of 0 is raised to 1.
            this.number = amountOfLight - number;
            if(this.number == 0) this.number = 1;
            // Float division, fixed at construction: with damage 30 and 9 links, index 0 gets 30 +
            // 30/9*9 = 60 and index 8 gets 30 + 30/9*1 ≈ 33.3.
            damMage = damage+ damage/ amountOfLight * this.number;
            bitmapRotatedArray = new BitmapRotatedArray(bitmaps, 0.04f,false);
        }
        /**
         * Returns false while the bolt plays, and true when its animation ends, after playing the
         * sound and damaging the current target; an inactive bolt also returns true.
         */
        public boolean update(){
            if(Active)
                if(bitmapRotatedArray.update()){
                    Active = false;
                    soundBoomId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_ZIPPER_BOOM);
                    // Damage goes to the outer mob field, which updateSpell set to this bolt's
                    // target just before start.
                    mob.dec(damMage, Impacts.PHYSICAL_DAMAGE);
                    mob.setElectricity(electroDamage, 2);
                    return true;
            }else
                    return false;
          return true;
        }
        public void draw(Canvas canvas){
            if(Active)
                canvas.drawBitmap(bitmapRotatedArray.getBitmap(), matrix, paint);
        }
        public void restart(){
            bitmapRotatedArray.restart();
            GameAudioManager.getInstance().sound.stop(soundBoomId);
            Active = false;
        }
        public void dispose(){
            GameAudioManager.getInstance().sound.stop(soundBoomId);
            bitmapRotatedArray.dispose();
        }
        public void start(PointF startPoint, PointF endPoint, Mobs mobs){
            this.mobs = mobs;
            Active = true;
            bitmapRotatedArray.restart();
            // stretch and rotate the bolt between the two points
            distance = CalculateUtils.calculateDictance(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
            // Length follows the distance: a gap of 100 scaled units against the 200-unit radius
            // gives scale 0.5.
            scale = distance/ radius;
            angle = CalculateUtils.calculateAngle(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
            x = (endPoint.x +startPoint.x)/2;
            y = (endPoint.y +startPoint.y)/2;
            // Centres the bitmap on the midpoint, then rotates and scales it around that midpoint
            // so the bolt stays centred between the two points.
            CalculateUtils.setRectInCenter(rectF, x, y, bitmapRotatedArray.getBitmap().getHeight(), bitmapRotatedArray.getBitmap().getWidth());
            matrix.reset();
            matrix.preTranslate(rectF.left, rectF.top);
            matrix.postRotate(angle, x, y);
            matrix.postScale(scale,scale, x, y);
        }
    }
}
