/*
 * Runs a spell in which several phoenix sprites orbit the wizard, and each touch sends one of them
 * to fly at a point, explode and hurt enemies around it. The outer class owns the shared bitmaps,
 * the circular orbit path and the per-bird counters and flags. Each inner OnePhoenix steps its own
 * state machine (Nothing, Circle, Attack, Boom) on every update and draws according to that state.
 * start or changePosition must build the orbit path before activeSpell switches the birds to
 * Circle, because the Circle step reads pathMeasure. Once every bird's explosion has finished,
 * iHaveEnded calls recharge, which idles all birds and clears the counters.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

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
import java.util.Random;

public class ForestSpirit extends Spell {


    /**
     * Orbit speed factor: each Circle step advances a bird by deltaTime*speed1*187.5 path units,
     * since 150*1.25 = 187.5.
     */
    private final float speed1=Scale_X_Y.scaleGame*0.8f;
    /**
     * Flight speed handed to each bird's FlyData for the Attack state.
     */
    private final float speed2=Scale_X_Y.scaleGame*3f;
    /**
     * Radius of the explosion's damage and fear area, in scaled game units.
     */
    private final float radius=Scale_X_Y.scaleGame*100f;
    /**
     * Circumference of the orbit circle, about 628*scaleGame for its radius of 100*scaleGame; the
     * Circle step wraps each bird's distance within it.
     */
    private float lengthOfPathMeasure;

    private float damage;
    /**
     * Set by upgradeSkill; the constructor sizes phoenixes and activePhoenix from it, and start
     * and changePosition space the birds by it.
     */
    private int numberOfBirds;
    /**
     * When true, each explosion also has a chance of a 1000-damage hit.
     */
    private boolean isMomentKill = false;
    private final Random random=new Random();

    private Bitmap[] phoenixAttack,phoenixFly;
    private Bitmap boomB;

    private OnePhoenix[] phoenixes;
    private PathMeasure pathMeasure;
    /**
     * Marks, by index into phoenixes, the birds already sent by a touch, so the nearest-bird
     * search skips them; recharge clears it.
     */
    private boolean[] activePhoenix;
    /**
     * Counts touches handled since the last recharge; reaching phoenixes.length ends the sending
     * phase.
     */
    int touchCounter=0;

    /**
     * Counts explosions finished since the last recharge, incremented by iHaveEnded.
     */
    private int endCounter=0;

    /**
     * Builds only the progress bar; it loads no bitmaps and creates no phoenixes.
     */
    public ForestSpirit() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/ForestSpirit");
    }

    public ForestSpirit(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler_) {

        // Must run before the arrays below are allocated, because it sets numberOfBirds;
        // currentLevel is the inherited field.
        upgradeSkill(currentLevel);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FOREST_SPIRIT_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FOREST_SPIRIT_BOOM);
        wizardAnimationHandler=wizardAnimationHandler_;
        wizardAnimationNumber=1;
        this.level=level;
        // The bitmaps are loaded before any OnePhoenix is built because its constructor reads
        // boomB, phoenixFly and phoenixAttack.
        boomB = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/ForestSpirit/Boom.png");
        phoenixAttack=new Bitmap[6];
        for(int i=0;i<6;i++) {
            // Attack frames are files 1 to 6; the fly loop below prepends a 1 to the index, so it
            // reads files 11 to 16.
            phoenixAttack[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/ForestSpirit/" + (i + 1) + ".png");
        }
        phoenixFly=new Bitmap[6];
        for(int i=0;i<6;i++) {
            phoenixFly[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/ForestSpirit/1"+(i+1)+".png");

        }

        phoenixes=new OnePhoenix[numberOfBirds];
        activePhoenix=new boolean[numberOfBirds];
        for(int i=0;i<phoenixes.length;i++){
            phoenixes[i]=new OnePhoenix();
        }




    }

    /**
     * Nothing is idle and draws nothing, Circle orbits the wizard, Attack flies to the touch point
     * and Boom plays the explosion.
     */
    private enum Action{Circle,Attack,Boom,Nothing}
    /**
     * One bird, holding its orbit distance, flight data and explosion counters; update advances it
     * and draw renders it, both according to action.
     */
    private class OnePhoenix{
        private float animCounter=0;
        private float frame;
        private final RectF curentPosition = new RectF();
        public float x,y;
        private float last_y=0,last_x=0;

        /**
         * extendedDistance is the point sampled on the path, while startExtendedDistance is the
         * bird's resting slot, restored by rechagre.
         */
        private float extendedDistance,startExtendedDistance;
        private final RectF rectBoom=new RectF();
        private final PointF destenation= new PointF();
        private final FlyData flyData;
        private Action action=Action.Nothing;
        private int imageCounter=0;
        private final Matrix matrix=new Matrix();

        public OnePhoenix() {
            bitmapRotatedArrayFly=new BitmapRotatedArray(phoenixFly,0.1f,false);
            rectAnimForBoom=new RectAnim(boomB.getHeight(), boomB.getWidth(), 1,6,false);
            bitmapRotatedArray=new BitmapRotatedArray(phoenixAttack, 0.1f,false);
            // rectBoom is the rect handed to FlyData; the Attack step later recentres it on the
            // impact point for the explosion.
            flyData=new FlyData(rectBoom,speed2);
        }

        /**
         * Sets both the resting slot and the current orbit distance, so the bird moves to its new
         * slot on the next Circle step.
         */
        public void changeStartPosition(float extendedDistance_){
            startExtendedDistance=extendedDistance_;
            frame=extendedDistance_;

        }

        public void update(){

            switch (action){
                case Circle:
                    // Circle around the wizard along the path, wrapping back at its end
                    extendedDistance=(float)(frame+ SurfaceThread.deltaTime*(speed1*150*1.25));
                    // frame holds the distance travelled, while the sampled point runs as length
                    // minus frame, so birds move against the path's clockwise direction. Example
                    // with length 628: frame 630 gives -2, so frame wraps to 2 and the sampled
                    // distance becomes 626.
                    frame=extendedDistance;
                    extendedDistance=lengthOfPathMeasure-extendedDistance;
                    if(extendedDistance<0){
                        frame=-extendedDistance;
                        extendedDistance=lengthOfPathMeasure-frame;
                    }
                    // The rect is emptied at the origin, so mapping it with a position-only matrix
                    // leaves a zero-size rect at the path point, which setRectInCenter then grows
                    // to the sprite size.
                    curentPosition.setEmpty();
                    pathMeasure.getMatrix(extendedDistance,matrix,PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(curentPosition);
                    CalculateUtils.setRectInCenter(curentPosition,curentPosition.centerX(),curentPosition.centerY(),bitmapRotatedArrayFly.getBitmap().getHeight(),bitmapRotatedArrayFly.getBitmap().getWidth());
                    x=curentPosition.centerX();
                    y=curentPosition.centerY();
                    // The heading runs from the previous position to the current one, offset by
                    // 160 degrees; the sprite is then placed at the rect's corner and rotated
                    // about its centre.
                    angle=CalculateUtils.calculateAngle(x,y,last_x,last_y)-160;
                    last_x=x;
                    last_y=y;
                    matrixForWalk.reset();
                    matrixForWalk.preTranslate(curentPosition.left, curentPosition.top);
                    matrixForWalk.postRotate(angle, curentPosition.centerX(), curentPosition.centerY());

                    last_x=x;
                    last_y=y;
                   bitmapRotatedArrayFly.update();
                    break;
                case Attack:
                    // Advances the flight one step toward destenation; the arrival check below
                    // reads flyData.isCome.
                    CalculateUtils.calculateFly(destenation.x,destenation.y,flyData);
                    bitmapRotatedArray.update();
                    // The boom sound plays once, as soon as the bird is within 175 scaled units of
                    // the target and before it arrives; the flag blocks repeats until the
                    // explosion ends.
                    if(!forestBoomSound){

                        if(CalculateUtils.calculateDictance(destenation.x,destenation.y,flyData.curentRect.centerX(),flyData.curentRect.centerY())<Scale_X_Y.scaleGame*175f) {
                            forestBoomSound = true;
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FOREST_SPIRIT_BOOM,1,0);
                        }
                    }
                    if(flyData.isCome) {
                        // The explosion rect is centred where the bird arrived and sized to one
                        // frame of the boom sheet.
                        CalculateUtils.setRectInCenter(rectBoom, flyData.curentRect.centerX(), flyData.curentRect.centerY(), rectAnimForBoom.columnFrame, rectAnimForBoom.rowFrame);

                        action = Action.Boom;
                    }
                    break;

                case Boom:
                    // Time accumulates across updates, and the frame advances only after more than
                    // 0.02 s has built up, so at most one frame per update.
                    animCounter += SurfaceThread.deltaTime;
                    if(animCounter>0.02){
                        imageCounter++;
                        rectAnimForBoom.addRowFrame();
                        // Damage and fear are applied once, on the second explosion frame rather
                        // than at arrival.
                        if(imageCounter==2){
                            Impacts.impactOnTheRadius(level, rectBoom.centerX(),rectBoom.centerY(), damage,radius,typeOfDamage);
                            Impacts.setFearOnTheRadius(level,rectBoom.centerX(),rectBoom.centerY(),3,radius);
                            if(isMomentKill){
                                // nextFloat returns a value in [0,1), so a lies in [0,100) and
                                // a<=5 passes about 5% of the time.
                                float a=random.nextFloat()*100;
                                if(a<=5) {
                                    Impacts.impactOnTheRadius(level, rectBoom.centerX(), rectBoom.centerY(), 1000, radius, typeOfDamage);
                                }
                            }
                        }
                        // After the sixth frame the bird goes idle and reports to iHaveEnded,
                        // which recharges the spell once every bird has reported.
                        if(imageCounter==6){
                           iHaveEnded();
                           forestBoomSound=false;
                            action=Action.Nothing;
                        }
                        animCounter=0;
                    }
                    break;
                case Nothing:
                    break;
            }
        }

        public void draw(Canvas canvas){

            switch (action){
                case Circle:
                    canvas.drawBitmap(bitmapRotatedArrayFly.getBitmap(),matrixForWalk,paint);
                    break;
                case Attack:
                    canvas.drawBitmap(bitmapRotatedArray.getBitmap(),flyData.matrix,paint);
                    break;
                case Boom:
                    canvas.drawBitmap(boomB,rectAnimForBoom.getRect(),rectBoom,paint);
                    break;
                case Nothing:
                    break;
            }
        }

        /**
         * Launches from the bird's current orbit centre toward the touch point. The walk matrix is
         * moved to -1000,-1000 to push any leftover orbit transform off screen, and the
         * calculateFly call places flyData before the first draw.
         */
        public void active(float x, float y) {
            destenation.set(x,y);
            matrixForWalk.setTranslate(-1000f,-1000f);
            animCounter=0;
            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FOREST_SPIRIT_START,1,0);
            CalculateUtils.setRectInCenter(flyData.curentRect,this.x,this.y,phoenixAttack[0].getHeight(),phoenixAttack[0].getWidth());
            CalculateUtils.calculateFly(destenation.x,destenation.y,flyData);
            action=Action.Attack;
        }

        /**
         * Idles the bird, rewinds its attack sprites and puts its orbit distance back at the
         * resting slot.
         */
        public void rechagre() {
            action=Action.Nothing;
            bitmapRotatedArray.restart();
            imageCounter=0;
            animCounter=0;
            frame=startExtendedDistance;
            matrix.reset();

        }

        public void restart() {
            rechagre();
        }

        float angle=0;
        Matrix matrixForWalk =new Matrix();
        private boolean forestBoomSound=false;
        BitmapRotatedArray bitmapRotatedArrayFly;
        private final RectAnim rectAnimForBoom;
        BitmapRotatedArray bitmapRotatedArray;
        private final int backLoopSound = 0;

    }

    @Override
    protected void upgradeSkill(int currentlevel) {

        // These defaults apply first and are kept for any level outside 1 to 5; each case
        // overrides the bird count and damage, and level 5 also sets the instant-kill flag.
        numberOfBirds=3;
        damage=20;
        isMomentKill =false;
        timeRecharch = 47;
        typeOfDamage = Impacts.MAGIC_DAMAGE;
            switch (currentlevel){
                case 1:
                    numberOfBirds=3;
                    damage=30;
                    break;
                case 2:
                    numberOfBirds=4;
                    damage=30;
                    break;
                case 3:
                    numberOfBirds=4;
                    damage=40;
                    break;
                case 4:
                    numberOfBirds=5;
                    damage=50;
                    break;
                case 5:
                    numberOfBirds=5;
                    damage=50;
                    isMomentKill =true;
                    break;
            }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/ForestSpirit",timeRecharch,spellProgressBarPack);
        Path path=new Path();
        // The orbit is a clockwise circle with radius 100*scaleGame, centred 30*scaleGame above
        // the wizard.
        path.addCircle(wizardPosition.x,wizardPosition.y-30* Scale_X_Y.scaleGame,100*Scale_X_Y.scaleGame, Path.Direction.CW);
        pathMeasure=new PathMeasure();
        pathMeasure.setPath(path,false);
        lengthOfPathMeasure=pathMeasure.getLength();
        for(int i=0;i<phoenixes.length;i++){
            // Slots are spread evenly by numberOfBirds; with 4 birds and length L they fall at 0,
            // L/4, L/2 and 3L/4. Because 1f makes the division a float, the fraction is not
            // truncated to 0.
            phoenixes[i].changeStartPosition(lengthOfPathMeasure*(1f/numberOfBirds*i));
        }
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        // Same orbit rebuild as start, except that the existing progress bar is moved instead of
        // recreated.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        Path path=new Path();
        path.addCircle(wizardPosition.x,wizardPosition.y- 30*Scale_X_Y.scaleGame,100*Scale_X_Y.scaleGame, Path.Direction.CW);
        pathMeasure=new PathMeasure();
        pathMeasure.setPath(path,false);
        lengthOfPathMeasure=pathMeasure.getLength();
        for(int i=0;i<phoenixes.length;i++){
            phoenixes[i].changeStartPosition(lengthOfPathMeasure*(1f/numberOfBirds*i));
        }
    }

    @Override
    public void updateSpell() {
        // Birds update only while the spell is active, and recharge clears Active.
        if(Active){

            for(OnePhoenix phoenix:phoenixes){
                phoenix.update();
            }
        }

    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if(Active){

            for(OnePhoenix phoenix:phoenixes){
                phoenix.draw(canvas);
            }
        }


    }


    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(1,true);
        Active = true;
        // Every bird starts orbiting at once; none attacks until a touch arrives.
        for(OnePhoenix phoenix:phoenixes){
            phoenix.action=Action.Circle;
        }

    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Only ACTION_UP sends a bird; every other event returns true with no effect.
        if(simpleTouchEvent.getAction()== MotionEvent.ACTION_UP) {

            // Send the nearest phoenix that has not attacked yet towards the touch point
            float minDistance=(float) 100000.0;
            // i2 starts at 0, so if no unsent bird lies within 100000 units, bird 0 is the one
            // sent.
            int i2=0;
            for(int i=0;i<phoenixes.length;i++){
                if(!activePhoenix[i]){

                float length=CalculateUtils.calculateDictance(phoenixes[i].x,phoenixes[i].y,simpleTouchEvent.getX(),simpleTouchEvent.getY());
                if(length<minDistance){
                    i2=i;
                    minDistance=length;
                }}
            }
            phoenixes[i2].active(simpleTouchEvent.getX(),simpleTouchEvent.getY());
            activePhoenix[i2]=true;
            touchCounter++;
            // After the last bird is sent, the wizard animation stops, the progress bar starts
            // recharging and false is returned. The birds keep flying until their explosions end.
            if(touchCounter==phoenixes.length){
                wizardAnimationHandler.active(false);
                spellProgressBar.recharge();
                return  false;
            }
            return true;


        }
        return true;
    }

    @Override
    public void recharge() {
        // Clears Active so no bird updates or draws, then resets both counters and each bird's
        // state and sent flag.
        Active = false;
        endCounter=0;
        touchCounter=0;
        for(int i=0;i<phoenixes.length;i++){
            phoenixes[i].rechagre();
            activePhoenix[i]=false;
        }
    }

    private void iHaveEnded(){
        endCounter++;
        // Each bird reports once per cast, so with 5 birds this fires on the fifth call.
        if(endCounter==phoenixes.length){
         recharge();
        }
    }


    @Override
    public void restart() {
        recharge();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentLevel) {
        // Recomputes damage and numberOfBirds on this instance for the requested level, so those
        // fields hold that level's values afterwards.
        upgradeSkill(currentLevel);


        List<String> strings = strings(
                resources.getString(
                        R.string.forest_spirits_description,
                        numberOfBirds),
                resources.getString(
                        R.string.forest_spirits_stats_description,
                        (int) damage,
                        3),
                currentLevel == 5 ? resources.getString(
                        R.string.forest_spirits_bonus_description) : null,
                cooldown(resources));

        return strings;
    }

    @Override
    public Integer getCostForLevel(int level) {

        // The default label comes first but still matches only levels other than 1 to 5, which
        // cost 0.
        switch (level) {
            default:
                return 0;
            case 1:
                return 22;
            case 2:
                return 38;
            case 3:
                return 90;
            case 4:
                return 180;
            case 5:
                return 310;
        }
    }

    @Override
    public void dispose() {

        CalculateUtils.recycleBitmap(boomB);
        // The arrays are null-checked because the no-argument constructor never loads them.
        if (phoenixAttack != null) for (Bitmap bitmap : phoenixAttack) CalculateUtils.recycleBitmap(bitmap);
        if (phoenixFly != null) for (Bitmap bitmap : phoenixFly) CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public int getResourceName() {
        return R.string.forest_spirits;
    }
}
