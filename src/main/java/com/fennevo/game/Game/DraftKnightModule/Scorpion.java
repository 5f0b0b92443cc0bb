/*
 * A controllable scorpion unit that runs a state machine of Action values on every update: while
 * standing it periodically searches for a mob within its radius, walks to a point just below that
 * mob, fights it with two randomly alternating attacks, then walks back to where the engagement
 * began. createKnight must run first to make it Active and put it in Stay; until then and after
 * restart it sits in Dead and its state machine is skipped. Incoming damage goes through
 * dealDamage, which also notifies the attached PassiveHeal, and mobHasDied moves it into the Die
 * animation before it finally goes inactive. drawMobLayer and draw2 pick the sprite sheet and
 * animation from the same action field that update changes.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.KnightAttackHandler;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Scorpion extends DraftKnight {

    /**
     * Starting in Dead makes isMobAlive and isMobDraw false and keeps dealDamage from doing
     * anything until createKnight sets Stay.
     */
    private Action action = Action.Dead;
    private int currentLife = 0;
    /**
     * Search radius around the current position, passed to draftKnightSearchMob both while
     * standing and when picking a new target after a kill.
     */
    private float radius = 175 * Scale_X_Y.scaleGame;
    private int typeOfDamage = Impacts.PHYSICAL_DAMAGE;
    /**
     * Registered in gameObjects by the constructor so it updates and draws with the other effects,
     * and told about each hit in dealDamage.
     */
    private PassiveHeal passiveHeal = new PassiveHeal(this);
    /**
     * Destination rect for the death animation, filled once in mobHasDied because the death frame
     * is sized differently from the walk frame.
     */
    private RectF rectFDying2 = new RectF();
    private Random random = new Random();
    /**
     * Stream ids from play, kept so that restart and dispose can stop sounds that are still
     * playing; they stay 0 until the first play.
     */
    private int soundKick1 = 0, soundKick2 = 0;
    private int soundDieYoung = 0;
    /**
     * Target point below the current mob, rebuilt every time a mob is picked.
     */
    private PointF destination = new PointF();
    /**
     * Position saved when an engagement starts from Stay; retargeting inside updateFight does not
     * overwrite it, so after several kills in a row the unit returns to where the first fight
     * began.
     */
    private PointF pointFBack = new PointF();
    /**
     * Copy of rectDst that drawMobLayer draws into, refreshed each frame.
     */
    private RectF helpRectf = new RectF();
    private Timer timerForSearchMob = new Timer(0.5f);
    private Timer timerFight = new Timer();
    private KnightAttackHandler knightAttackHandler;
    private RectAnim rectAnimAttack2;
    /**
     * Chooses which attack animation runs; it starts true, so the first attack is the tail attack,
     * and it is rerolled after each completed attack cycle.
     */
    private boolean isFightTail = true;
    private RectF rectFTap = new RectF();

    /**
     * bitmaps must hold at least five sheets, used by index as 0 walk, 1 attack, 2 wait, 3 death
     * and 4 tail attack; the tail attack frames are measured from sheet 4.
     */
    public Scorpion(DraftKnightHandler draftKnightHandler, Mob mob, ArrayList<Bitmap> bitmaps, KnightAttackHandler knightAttackHandler) {
        super(mob, bitmaps);
        hightLightHeight = (float) (90 * Scale_X_Y.scaleGame * 0.9);
        hightLightWidth = (float) (130 * Scale_X_Y.scaleGame * 0.9);
        hightLightHeightOffset = -15 * Scale_X_Y.scaleGame;
        hightLightWidthOffset = 0 * Scale_X_Y.scaleGame;

        gameObjects.add(passiveHeal);
        this.knightAttackHandler = knightAttackHandler;
        this.draftKnightHandler = draftKnightHandler;
        this.highlightedB = BitmapUtils.hightLight;
        this.hightLightRectAnim = new RectAnim(highlightedB.getHeight(), highlightedB.getWidth(), 1, 4, true);
        // The walk data shares the walk animation and rect objects with the base class rather than
        // holding its own.
        this.draftKnightData.rectAnim = rectAnimWalk;
        this.draftKnightData.rectAnim.changeColumn(3);
        this.draftKnightData.rectDst = rectDstWalk;
        rectAnimAttack2 = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 4, true);
        this.healthBar.greenColor = "#0a05ff";
    }

    @Override
    public void createKnight(PointF pointF, int reg) {
        Active = true;
        draftKnightData.currentRegion = reg;
        CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, pointF.x, pointF.y + offsetMob, draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());
        draftKnightData.currentPosition.set(pointF.x, pointF.y);
        action = Action.Stay;
    }

    @Override
    public void deleteKnight() {
        // Removal goes through the normal damage path with a pure hit far above any health, so it
        // has no effect once the unit is already in Die or Dead.
        dealDamage(100000, Impacts.PURE_DAMAGE);
    }

    @Override
    public void restart() {
        action = Action.Dead;
        Active = false;
        draftKnightData.rectAnim.changeColumn(1);
        GameAudioManager.getInstance().sound.stop(soundDieYoung);
        GameAudioManager.getInstance().sound.stop(soundKick1);
        GameAudioManager.getInstance().sound.stop(soundKick2);
        super.restart();
    }

    @Override
    public void update() {
        if (Active && !inStan) {
            switch (action) {
                case Walk:
                    if (walk()) {
                        action = Action.Stay;
                    }
                    break;
                case Stay:
                    // The search only runs when the timer fires, so a unit standing with no
                    // reachable target tries again on the next firing.
                    if (timerForSearchMob.update()) {
                        sprites = knightAttackHandler.draftKnightSearchMob(draftKnightData.currentPosition.x, draftKnightData.currentPosition.y, radius);
                        if (sprites != null) {
                            pointFBack.set(draftKnightData.currentPosition);
                            // Example: for a mob whose rect centre x is 300 and whose bottom y is
                            // 500, with widthMob 60, the target point is (300, 530), which is half
                            // a unit width below the mob.
                            destination.set(sprites.getRect().centerX(), sprites.getBottom().y + widthMob / 2f);
                            draftKnightHandler.containsRoad(draftKnightData, destination, false);
                            // After containsRoad the code reads inPosition and isHaveRoad: if
                            // already at the point it fights at once, if a road exists it walks
                            // there, and if there is neither it stays in Stay and searches again
                            // later.
                            if (draftKnightData.inPosition) {
                                sprites.startWaiting();
                                action = Action.Fight;
                                sprites.startFight(this);

                            } else {
                                if (draftKnightData.isHaveRoad) {
                                    sprites.startWaiting();
                                    action = Action.GoToFightPosition;
                                }
                            }
                        }
                    }
                    break;
                case Fight:
                    updateFight();
                    break;
                case GoToFightPosition:
                    // If the target dies on the way, the unit turns back toward pointFBack; when
                    // it is already there or no road exists, it simply stands where it is.
                    if (sprites.isMobAlive()) {
                        if (walk()) {
                            sprites.startFight(this);
                            action = Action.Fight;
                        }
                    } else {
                        action = Action.GoToBackPosition;
                        draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
                        if (draftKnightData.inPosition) {
                            action = Action.Stay;
                        } else {
                            if (!draftKnightData.isHaveRoad) {
                                action = Action.Stay;
                            }
                        }
                    }
                    break;
                case GoToBackPosition:
                    if (walk()) {
                        action = Action.Stay;
                    }
                    break;
                case Die:
                    // The unit stays drawn until updateDying reports that the death animation has
                    // finished, and only then goes inactive.
                    if (updateDying()) {
                        Active = false;
                        action = Action.Dead;
                    }
                    break;
            }
        }
        // Runs for every state, including Dead, so effects attached to the unit still update.
        super.updateGameObj();
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundDieYoung);
        GameAudioManager.getInstance().sound.stop(soundKick1);
        GameAudioManager.getInstance().sound.stop(soundKick2);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        // Layer order is effects from drawGameObj1, then the highlight, then the body sprite
        // chosen by action, then drawGameObj2 on top; nothing is drawn for the body in Dead.
        super.drawGameObj1(canvas);

        helpRectf.set(draftKnightData.rectDst);
        super.drawHighlight(canvas);
        switch (action) {
            case Walk:
                canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);
                break;
            case Stay:
                canvas.drawBitmap(bitmaps.get(2), rectAnimWait.getRect(), helpRectf, paint);
                break;
            case GoToFightPosition:
                canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);
                break;
            case Fight:
                if (isFightTail) {
                    canvas.drawBitmap(bitmaps.get(4), rectAnimAttack2.getRect(), helpRectf, paint);
                } else {
                    canvas.drawBitmap(bitmaps.get(1), rectAnimAttack.getRect(), helpRectf, paint);
                }
                break;
            case GoToBackPosition:
                canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);
                break;
            case Die:
                // The death sheet is drawn into rectFDying2, not helpRectf, because mobHasDied
                // sized that rect to the death frame.
                canvas.drawBitmap(bitmaps.get(3), rectAnimDead.getRect(), rectFDying2, paint);
                break;
        }
        super.drawGameObj2(canvas);
    }

    @Override
    public float getYWithOffset() {
        // Subtracts the offsetMob that createKnight adds when it places the rect.
        return getRect().bottom - offsetMob;
    }

    @Override
    public void GO(PointF pointF) {
        highlited = false;
        if (!isMobAlive()) {
            return;
        }
        // This is the only containsRoad call here that passes true; all automatic moves pass
        // false.
        draftKnightHandler.containsRoad(draftKnightData, pointF, true);
        if (action == Action.GoToFightPosition || action == Action.Fight) {
            sprites.continueWalk();
            action = Action.Stay;
        }
        // Already at the point: only walking states settle to Stay.
        if (draftKnightData.inPosition) {
            if (action == Action.Walk || action == Action.GoToBackPosition) {
                action = Action.Stay;
            }
        } else {
            if (draftKnightData.isHaveRoad) {
                action = Action.Walk;
            }
        }
    }

    /**
     * Each time timerFight fires, the current attack animation advances one frame; when
     * addRowFrame returns true the cycle is over, so the code checks whether the target died and
     * rerolls the next attack, and on other frames it applies hits.
     */
    public void updateFight() {
        if (isFightTail) {
            if (timerFight.update()) {
                if (rectAnimAttack2.addRowFrame()) {
                    // When the target is dead, the search restarts from the current position and
                    // follows the same choices as Stay, except that pointFBack is kept, and no
                    // reachable target means walking back to it.
                    if (!sprites.isMobAlive()) {

                        sprites = knightAttackHandler.draftKnightSearchMob(draftKnightData.currentPosition.x, draftKnightData.currentPosition.y, radius);
                        if (sprites != null) {
                            destination.set(sprites.getRect().centerX(), sprites.getBottom().y + widthMob / 2f);
                            draftKnightHandler.containsRoad(draftKnightData, destination, false);
                            if (draftKnightData.inPosition) {
                                sprites.startWaiting();
                                action = Action.Fight;
                                sprites.startFight(this);
                            } else {
                                if (!draftKnightData.isHaveRoad) {
                                    action = Action.GoToBackPosition;
                                    draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
                                    if (draftKnightData.inPosition) {
                                        action = Action.Stay;
                                    } else {
                                        if (!draftKnightData.isHaveRoad) {
                                            action = Action.Stay;
                                        }
                                    }
                                } else {
                                    sprites.startWaiting();
                                    action = Action.GoToFightPosition;
                                }
                            }
                        } else {
                            action = Action.GoToBackPosition;
                            draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
                            if (draftKnightData.inPosition) {
                                action = Action.Stay;
                            } else {
                                if (!draftKnightData.isHaveRoad) {
                                    action = Action.Stay;
                                }
                            }

                        }
                    }
                    // nextInt(4) returns 0 to 3, so the tail attack is chosen for the next cycle
                    // with a chance of one in four.
                    if (random.nextInt(4) == 3) {
                        isFightTail = true;
                    } else {
                        isFightTail = false;
                    }
                } else {
                    // The tail attack hits once per cycle, on frame 2, for half of
                    // damageMaxDamage, and also applies poison using damage as its strength and
                    // 7.5 as its time.
                    if (rectAnimAttack2.getCurrentRowFrame() == 2) {
                        soundKick1 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_KICK1);
                        sprites.dec(damageMaxDamage / 2, typeOfDamage);
                        sprites.setPoison(damage, 7.5f);
                    }

                }
            }
        } else {
            if (timerFight.update()) {
                if (rectAnimAttack.addRowFrame()) {
                    if (!sprites.isMobAlive()) {
                        sprites = knightAttackHandler.draftKnightSearchMob(draftKnightData.currentPosition.x, draftKnightData.currentPosition.y, radius);
                        if (sprites != null) {
                            destination.set(sprites.getRect().centerX(), sprites.getBottom().y + widthMob / 2f);
                            draftKnightHandler.containsRoad(draftKnightData, destination, false);
                            if (draftKnightData.inPosition) {
                                sprites.startWaiting();
                                action = Action.Fight;
                                sprites.startFight(this);
                            } else {
                                if (!draftKnightData.isHaveRoad) {
                                    action = Action.GoToBackPosition;
                                    draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
                                    if (draftKnightData.inPosition) {
                                        action = Action.Stay;
                                    } else {
                                        if (!draftKnightData.isHaveRoad) {
                                            action = Action.Stay;
                                        }
                                    }
                                } else {
                                    sprites.startWaiting();
                                    action = Action.GoToFightPosition;
                                }
                            }
                        } else {
                            action = Action.GoToBackPosition;
                            draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
                            if (draftKnightData.inPosition) {
                                action = Action.Stay;
                            } else {
                                if (!draftKnightData.isHaveRoad) {
                                    action = Action.Stay;
                                }
                            }
                        }

                    }
                    if (random.nextInt(4) == 3) {
                        isFightTail = true;
                    } else {
                        isFightTail = false;
                    }
                } else {
                    // The normal attack hits twice per cycle, on frames 2 and 6; each hit rolls a
                    // value from damage to damageMaxDamage inclusive and halves it, so with damage
                    // 10 and damageMaxDamage 20 a roll of 0 to 10 gives 10 to 20 before halving.
                    if (rectAnimAttack.getCurrentRowFrame() == 2 || rectAnimAttack.getCurrentRowFrame() == 6) {
                        soundKick2 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_KICK2);
                        sprites.dec((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                    }

                }
            }
        }
    }

    @Override
    public void dealDamage(float damage, int typeOfDamage) {
        if (action != Action.Dead && action != Action.Die) {
            this.passiveHeal.somebodyKick();
            dec(damage, typeOfDamage);
        }
    }

    @Override
    public boolean checkTap(PointF pointF) {
        // The tap box is rebuilt on every call around the current bottom point, heightMob high and
        // widthMob wide, because the unit moves; taps on a dead unit always fail.
        CalculateUtils.setRectInCenterBottom(rectFTap, getBottom().x, getBottom().y, heightMob, widthMob);
        return isMobAlive() && rectFTap.contains(pointF.x, pointF.y);
    }

    @Override
    public void setBleedingEffect(float damage, float time) {
        setBleeding(damage, time);
    }

    @Override
    public void setFireEffect(float damage, float time) {
        setFire(damage, time);
    }

    @Override
    public void setStun(boolean isCold, float time) {
        setStanOrCold(isCold, time);
    }

    @Override
    public void setPoisonEffect(float damage, float time) {
        setPoison(damage, time);
    }

    @Override
    public boolean isMobAlive() {
        // Die and Dead are the only states that count as not alive.
        return Action.isMobAlive(action);
    }

    @Override
    public int getCurrentLife() {
        return currentLife;
    }

    @Override
    public boolean isMobDraw() {
        // Unlike isMobAlive, this also includes Die, so the death animation is still drawn.
        return Action.isMobDraw(action);
    }

    @Override
    public void mobHasDied() {
        if (action == Action.GoToFightPosition) {
            sprites.continueWalk();
        }

        soundDieYoung = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_DIE);

        // The death frame is centred on the walk rect and its bottom is set 20 scaled pixels below
        // the walk rect's bottom.
        CalculateUtils.setRectInCenterBottom(rectFDying2, rectDstWalk.centerX(), rectDstWalk.bottom + 20 * Scale_X_Y.scaleGame, rectAnimDead.getHeight(), rectAnimDead.getWidth());

        action = Action.Die;
    }

    /**
     * Dead is the resting state before createKnight and after the death animation; Die covers only
     * the death animation itself.
     */
    private enum Action {
        GoToFightPosition, GoToBackPosition, Fight, Stay, Walk, Die, Dead;

        public static boolean isMobAlive(Action state) {
            return Arrays.asList(GoToFightPosition, GoToBackPosition, Fight, Stay, Walk).contains(state);
        }

        public static boolean isMobDraw(Action state) {
            return Arrays.asList(GoToFightPosition, GoToBackPosition, Fight, Stay, Walk, Die).contains(state);
        }
    }


}
