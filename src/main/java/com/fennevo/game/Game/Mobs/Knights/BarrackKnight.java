/*
 * Runs a barrack knight through the states in action. The knight walks out of the barrack, takes a
 * short second walk sideways, then asks the listener for a mob. If it finds one it chases it,
 * moves to a fight spot and attacks. With no mob it walks back to the ticket position and waits
 * there. update drives movement and fighting each tick. drawMobLayer draws the bitmap for the
 * current state and also finishes the dying animation, which deactivates the knight and tells the
 * listener. startFromBarrack must run first, since it sets Active, the ticket and the walking
 * route.
 */
package com.fennevo.game.Game.Mobs.Knights;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.KnightData;
import com.fennevo.game.Game.Mobs.KnightTicket;
import com.fennevo.game.Game.Mobs.KnightTowerListener;
import com.fennevo.game.Game.Mobs.KnightWalkHandler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobType;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BarrackKnight extends KnightForBarrack {
    private static final String TAG = "[KNIGHTS]";
    private KnightWalkHandler knightWalkHandler;
    /**
     * Shared walk state: current position, region, destination, road and the walk rectangles.
     * goToPosition and the walk handler read and change it.
     */
    private KnightWalkData knightWalkData;
    /**
     * The mob being chased or fought. It is null after restart and whenever findMob has nothing.
     */
    private Sprites sprites;
    private Action action;
    /**
     * Gates update and drawMobLayer. It is false until startFromBarrack and again after the death
     * animation ends.
     */
    private boolean Active;
    /**
     * Counts launches through startFromBarrack, so callers can tell one life of the knight from
     * the next.
     */
    private int currentLife = 0;
    /**
     * Set true only when the knight has no target and heads back to its ticket position. Every
     * other state change clears it.
     */
    private boolean discoverable;
    protected float horizontalAttackOffset = 0;
    private int typeOfDamage = Impacts.PHYSICAL_DAMAGE;
    /**
     * Registered in gameObjects by the constructor, so updateGameObj drives it. dec restarts its
     * delay.
     */
    private PassiveHeal passiveHeal = new PassiveHeal(this);
    /**
     * One accumulator steps the walk, wait and attack animations every 0.1 seconds of summed
     * deltaTime.
     */
    private float timeSpriteCounter = 0f;

    /**
     * Slot number the knight passes to the listener in findMob and iAmDie.
     */
    private int numberInArray;
    private KnightTowerListener knightTowerListener;

    /**
     * Splits the barrack exit into two legs: first to endBarrack, then a step of 100 scaled units
     * sideways.
     */
    private boolean isStartSecondBarrackWalking = false;


    public BarrackKnight(KnightData knightData, KnightTowerListener knightTowerListener,
                         int numberInArray, Mob mob, ArrayList<Bitmap> bitmaps,
                         MobType mobType, ArrayList<AndroidSound.SOUNDS> sounds) {
        // Going by the draw code, bitmaps index 0 is walking, 1 attacking, 2 waiting and 3 dying.
        super(mob, bitmaps);
        action = Action.None;
        Active = false;
        discoverable = false;
        this.numberInArray = numberInArray;

        knightWalkHandler = knightData.knightWalkHandler;
        this.knightTowerListener = knightTowerListener;
        this.knightWalkData = new KnightWalkData(knightData.startBarrack,
                knightData.endBarrack, knightWalkHandler.containsRegion(knightData.startBarrack), rectDstWalk);
        knightWalkData.rectAnim = rectAnimWalk;
        knightWalkData.rectAnim.changeColumn(1);
        gameObjects.add(passiveHeal);
        this.sounds = sounds;

        if (mobType == MobType.KNIGHT_DAMAGE) {
            // Only the damage knight type gets a non-zero horizontal offset for its attack
            // rectangle, scaled by the game and mob scale.
            horizontalAttackOffset = Scale_X_Y.scaleGame * -12 * multiplierForMobScale;
        }
        healthBar.greenColor = "#0a05ff";

    }


    @Override
    public void update() {
        if (Active) {
            // While stunned, action logic is skipped but effects still update below.
            if (!inStan) {
                switch (action) {
                    case Dying:
                        break;
                    case Dead:
                        break;
                    case BarrackWalking:
                        if (goToPosition()) {

                            // Second arrival: look for a mob, otherwise fall back to the ticket
                            // position and become discoverable.
                            if (isStartSecondBarrackWalking) {
                                sprites = knightTowerListener.findMob(numberInArray);
                                if (sprites != null) {
                                    goAttackEnemy(sprites);
                                    break;
                                }
                                discoverable = true;
                                knightWalkHandler.containsRoad(knightWalkData, knightTicket.position.x, knightTicket.position.y);
                                action = Action.GoToPosition;
                                break;
                            }
                            // First arrival: step 100 scaled units toward the middle of the
                            // screen. With sizeX 1920 and endBarrack.x 300, x is 300 or less than
                            // 960, so the target is 300 + 100 * scaleGame.
                            if (knightWalkData.endBarrack.x <= Scale_X_Y.sizeX / 2) {
                                knightWalkHandler.containsRoad(knightWalkData, knightWalkData.endBarrack.x + Scale_X_Y.scaleGame * 100, knightWalkData.endBarrack.y);
                            } else {
                                knightWalkHandler.containsRoad(knightWalkData, knightWalkData.endBarrack.x - Scale_X_Y.scaleGame * 100, knightWalkData.endBarrack.y);
                            }
                            isStartSecondBarrackWalking = true;
                        }
                        break;
                    case GoToPosition:
                        if (goToPosition()) {
                            action = Action.Stay;
                            // The wait rectangle is rebuilt each time the knight arrives, centered
                            // on the bottom of where it stopped walking.
                            CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom,
                                    rectAnimWait.getHeight() * multiplierForMobScale,
                                    rectAnimWait.getWidth() * multiplierForMobScale);
                            rectAnimWait.reset();
                        }
                        break;
                    case Stay:
                        timeSpriteCounter += SurfaceThread.deltaTime;
                        if (timeSpriteCounter > 0.1) {
                            rectAnimWait.addRowFrame();
                            timeSpriteCounter = 0f;
                        }
                        break;
                    case ChaseSprite:
                        if (sprites.isMobAlive()) {
                            // The road is planned again only when the target has left the region
                            // of the current destination. The destination point itself follows the
                            // target's bottom center every tick.
                            if (!knightWalkHandler.containsRegion(sprites.getRect().centerX(), sprites.getRect().centerY(),
                                    knightWalkData.regionDestination)) {
                                knightWalkHandler.containsRoad(knightWalkData, sprites.getRect().centerX(), sprites.getRect().centerY());
                            }
                            knightWalkData.destination.set(sprites.getRect().centerX(), sprites.getRect().bottom);
                            goToPosition();
                            // Within 70 scaled units the target is told to wait, and the knight
                            // walks to a spot below it, offset by half the mob height plus
                            // offsetMob.
                            if (CalculateUtils.calculateDictance(knightWalkData.currentPosition.x,
                                    knightWalkData.currentPosition.y,
                                    sprites.getRect().centerX(), sprites.getRect().bottom) < Scale_X_Y.scaleGame * 70) {
                                action = Action.GoToFightPosition;
                                sprites.startWaiting();
                                knightWalkHandler.containsRoad(knightWalkData,
                                        sprites.getRect().centerX(), sprites.getBottom().y + heightMob / 2f + offsetMob);
                            }
                        } else {
                            // The target died before contact, so take the next mob from the
                            // listener or go back to the ticket position.
                            sprites = knightTowerListener.findMob(numberInArray);
                            if (sprites != null) {
                                goAttackEnemy(sprites);
                                break;
                            }
                            discoverable = true;
                            knightWalkHandler.containsRoad(knightWalkData, knightTicket.position.x, knightTicket.position.y);
                            action = Action.GoToPosition;
                        }

                        break;
                    case GoToFightPosition:
                        if (goToPosition()) {
                            // Tells the target to fight back, then places the attack rectangle on
                            // the knight's final walk position.
                            sprites.startFight(this);
                            action = Action.Fight;

                            CalculateUtils.setRectInCenterBottom(rectDstAttack,
                                    knightWalkData.rectDst.centerX(), knightWalkData.rectDst.bottom,
                                    rectAnimAttack.getHeight() * multiplierForMobScale,
                                    rectAnimAttack.getWidth() * multiplierForMobScale, horizontalAttackOffset);
                        }
                        break;
                    case Fight:
                        updateFight();
                        break;
                }
            }
            super.updateGameObj(); //effect
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }


    @Override
    public void drawMobLayer(Canvas canvas) {
        if (Active) {
            // Effect layer 1 is drawn under the knight and layer 2 over it.
            super.drawGameObj1(canvas);
            switch (action) {
                case Dead:
                    break;
                case BarrackWalking:
                    canvas.drawBitmap(bitmaps.get(0), knightWalkData.rectAnim.getRect(), knightWalkData.rectDst, paint);
                    break;
                case GoToPosition:
                    canvas.drawBitmap(bitmaps.get(0), knightWalkData.rectAnim.getRect(), knightWalkData.rectDst, paint);
                    break;
                case Stay:
                    canvas.drawBitmap(bitmaps.get(2), rectAnimWait.getRect(), rectDstWait, paint);
                    break;
                case ChaseSprite:
                    canvas.drawBitmap(bitmaps.get(0), knightWalkData.rectAnim.getRect(), knightWalkData.rectDst, paint);
                    break;
                case GoToFightPosition:
                    canvas.drawBitmap(bitmaps.get(0), knightWalkData.rectAnim.getRect(), knightWalkData.rectDst, paint);
                    break;
                case Fight:
                    canvas.drawBitmap(bitmaps.get(1), rectAnimAttack.getRect(), rectDstAttack, paint);
                    break;
                case Dying:
                    // The dying animation moves forward only in drawing. When it completes, the
                    // knight is made inactive and the listener gets its slot number.
                    if (drawAndUpdateDying(canvas)) {
                        action = Action.Dead;
                        discoverable = false;
                        Active = false;
                        knightTowerListener.iAmDie(numberInArray);
                    }
                    break;
            }
            super.drawGameObj2(canvas);
        }
    }

    @Override
    public float getYWithOffset() {
        // Always based on the walking rectangle, even while the wait or attack rectangle is drawn.
        return getRect().bottom - offsetMob;
    }

    protected boolean drawAndUpdateDying(Canvas canvas) {
        // Steps one frame every 0.1 seconds. On the tick the animation reports completion it
        // returns true without drawing, and fCounter is reset later by knightHasDied.
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (rectAnimDead.addRowFrame()) {
                return true;
            }
            fCounter = 0;
        }
        canvas.drawBitmap(bitmaps.get(3), rectAnimDead.getRect(), rectDstDead, paint);
        return false;
    }

    @Override
    public void startFromBarrack(KnightTicket knightTicket) {
        // restart clears all state first; the new life then starts at startBarrack, heading to
        // endBarrack.
        restart();
        ++currentLife;
        this.knightTicket = knightTicket;
        Active = true;
        discoverable = false;
        action = Action.BarrackWalking;
        knightWalkHandler.containsRoad(knightWalkData, knightWalkData.endBarrack.x, knightWalkData.endBarrack.y);
        timeSpriteCounter = 0f;
        rectAnimAttack.reset();
        rectAnimWalk.reset();
    }


    @Override
    public void goAttackEnemy(Sprites sprites) {
        // Both sides are marked not discoverable while they are paired. changeState and the
        // target's death paths clear this again.
        sprites.discoverable = false;
        this.discoverable = false;
        knightWalkHandler.containsRoad(knightWalkData, sprites.getRect().centerX(), sprites.getRect().centerY());
        action = Action.ChaseSprite;
        this.sprites = sprites;
    }

    public void updateFight() {
        timeSpriteCounter += SurfaceThread.deltaTime;
        if (timeSpriteCounter > 0.1) {
            // When the attack cycle completes, a dead target is replaced through findMob, or the
            // knight heads back to its ticket position. A live target keeps being attacked.
            if (rectAnimAttack.addRowFrame()) {
                if (!sprites.isMobAlive()) {
                    sprites = knightTowerListener.findMob(numberInArray);
                    if (sprites != null) {
                        goAttackEnemy(sprites);
                    } else {
                        discoverable = true;
                        knightWalkHandler.containsRoad(knightWalkData, knightTicket.position.x, knightTicket.position.y);
                        action = Action.GoToPosition;
                    }
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                    // Damage lands only on attackFrame. With damage 4 and damageMaxDamage 7,
                    // nextInt(4) gives 0 to 3, so a hit deals 4 to 7.
                    this.sprites.dec(this.damage + random.nextInt((this.damageMaxDamage - this.damage) + 1), this.typeOfDamage);
                } else if ((rectAnimAttack.getCurrentRowFrame() == 1)) {
                    // The attack sound plays on frame 1, ahead of the damage frame.
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            timeSpriteCounter = 0f;
        }
    }

    @Override
    public void changeState(KnightTicket knightTicket) {
        // The new ticket is always stored. The knight is sent there only if it is not fighting,
        // leaving the barrack, dying or dead.
        this.knightTicket = knightTicket;
        if (!(action == Action.Fight || action == Action.BarrackWalking
                || action == Action.Dying || action == Action.Dead)) {
            // Releases the current target: a chased target becomes discoverable again, and a
            // target held by startWaiting resumes walking.
            if (action == Action.ChaseSprite) {
                discoverable = true;
                sprites.discoverable = true;
            } else if (action == Action.GoToFightPosition) {
                discoverable = true;
                sprites.continueWalk();
            }
            knightWalkHandler.containsRoad(knightWalkData, knightTicket.position.x, knightTicket.position.y);
            action = Action.GoToPosition;
        }
    }

    @Override
    public RectF getRect() {
        return knightWalkData.rectDst;
    }

    @Override
    public void setBleedingEffect(float dec, float timeLeft) {
        setBleeding(dec, timeLeft);
    }


    @Override
    public void setFireEffect(float dec, float timeLeft) {
        setFire(dec, timeLeft);
    }


    @Override
    public void setStun(boolean cold, float timeLeft) {
        setStanOrCold(cold, timeLeft);
    }

    @Override
    public void setPoisonEffect(float dec, float timeLeft) {
        setPoison(dec, timeLeft);
    }


    @Override
    public void restart() {
        isStartSecondBarrackWalking = false;
        sprites = null;
        Active = false;
        rectAnimWait.reset();
        action = Action.None;
        knightTicket = null;
        discoverable = false;
        knightWalkData.restart();

        super.restart();
    }

    @Override
    public void upgrade(KnightUpgradePack knightUpgradePack) {
        // Start and current values are set together, so the knight is at full health and
        // protection after an upgrade.
        currentLevelUpgrade = knightUpgradePack.level;
        bitmaps = knightUpgradePack.bitmaps;
        startHealth = health = knightUpgradePack.health;
        damage = knightUpgradePack.damage;
        damageMaxDamage = knightUpgradePack.maxDamage;
        startMagicProtection = magicProtection = knightUpgradePack.magicProtection;
        startPhysicalProtection = physicalProtection = knightUpgradePack.physicalProtection;
        speed = knightUpgradePack.speed;
    }

    public boolean goToPosition() {
        // Distance allowed this tick, e.g. deltaTime 0.016 at speed 1 gives 0.016 * 187.5 = 3.0.
        knightWalkData.needDistance = ((double) SurfaceThread.deltaTime * 187.5 * (double) speed);
        knightWalkHandler.walk(knightWalkData, multiplierForMobScale);
        timeSpriteCounter += SurfaceThread.deltaTime;
        if (timeSpriteCounter > 0.1) {
            knightWalkData.rectAnim.addRowFrame();
            timeSpriteCounter = 0f;
        }
        // True once the walk handler reports the destination reached. Callers use this to switch
        // state.
        return knightWalkData.inPosition;
    }

    private enum Action {
        None, BarrackWalking, GoToPosition, Stay, ChaseSprite,
        GoToFightPosition, Fight, Dying, Dead;

        /**
         * None, Dying and Dead are the only states that count as not alive. isMobDraw differs only
         * in also drawing Dying.
         */
        public static boolean isMobAlive(Action action) {
            return Arrays.asList(BarrackWalking, GoToPosition, Stay,
                    ChaseSprite, GoToFightPosition, Fight).contains(action);
        }

        public static boolean isMobDraw(Action action) {
            return Arrays.asList(BarrackWalking, GoToPosition, Stay,
                    ChaseSprite, GoToFightPosition, Fight, Dying).contains(action);
        }
    }

    @Override
    public boolean isMobDraw() {
        return Action.isMobDraw(action);
    }

    @Override
    public boolean isDiscoverable() {
        return discoverable;
    }

    @Override
    public void mobHasDied() {
        // A target frozen or claimed during the approach is set walking again. After this the
        // knight only shows the dying animation.
        if (action == Action.GoToFightPosition || action == Action.ChaseSprite) {
            sprites.continueWalk();
        }
        knightHasDied();
        action = Action.Dying;
    }

    @Override
    public void dealDamage(float value, int typeOfDamage) {
        this.dec(value, typeOfDamage);
    }

    @Override
    public boolean isMobAlive() {
        return Action.isMobAlive(action);
    }

    @Override
    public int getCurrentLife() {
        return currentLife;
    }

    public void knightHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        fCounter = 0;
        // The death rectangle is placed at the bottom center of the walk rectangle, sized from the
        // death animation frames.
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight() * multiplierForMobScale,
                rectAnimDead.getWidth() * multiplierForMobScale);
    }

    @Override
    public void dec(float kickDamage, int typeOfDamage) {
        // Any hit restarts the passive heal delay before the damage is applied.
        this.passiveHeal.somebodyKick();
        super.dec(kickDamage, typeOfDamage);
    }

}
