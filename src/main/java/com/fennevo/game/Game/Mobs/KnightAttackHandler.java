/*
 * Decides which knight answers a mob, and which knights or draft knights a mob hits or targets.
 * isSpriteInZone checks a sprite's rectangle centre against the KnightZone's attack and defence
 * zones and sends the nearest knight found across all towers after it; the attack zone is only
 * tried while numberBarracksInAttack is nonzero. That counter starts at 1 when built with
 * inAttack, is changed by barrackChangeStatus and is reset by restart. Mob searches are passed on
 * to Levels, while impactRadius and searchKnight walk both the towers and the draft knights.
 */
package com.fennevo.game.Game.Mobs;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.Knights.KnightForBarrack;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class KnightAttackHandler {
    public KnightZone knightZone;
    private ArrayList<KnightTower> knightTowers;
    private ArrayList<DraftKnight> draftKnights;
    public KnightForBarrack helpBarrackKnight, helpBarrackKnight2;
    /**
     * Count of barracks in attack mode; any nonzero value turns on the attack-zone pass in
     * isSpriteInZone.
     */
    public int numberBarracksInAttack;
    private Levels levels;
    private boolean inAttack;

    public KnightAttackHandler(KnightZone knightZone, Levels levels,
                               ArrayList<KnightTower> knightTowers, ArrayList<DraftKnight> draftKnights, boolean inAttack) {
        numberBarracksInAttack = 0;
        this.knightTowers = knightTowers;
        this.knightZone = knightZone;
        this.draftKnights = draftKnights;
        this.levels = levels;
        this.inAttack = inAttack;

        // zone attack
        if (inAttack) {
            numberBarracksInAttack = 1;
        }
    }

    //проверка следующей точки(вдруг уже в зону защиты или атаки попала)
    public boolean checkRect(int numberBarrack, float X, float Y) {
        return !knightTowers.get(numberBarrack).inDefence()
                && (knightZone.checkAttackZone(X, Y) || knightZone.checkDefenceZone(X, Y));
    }

    public void isSpriteInZone(Sprites spritesAngle) {
        // Both fields are public and reset on each call, so afterwards helpBarrackKnight2 holds
        // the knight that was sent, or null.
        helpBarrackKnight2 = null;
        helpBarrackKnight = null;

        //conquer mode
        if (numberBarracksInAttack != 0) {
            if (knightZone.checkAttackZone(spritesAngle.getRect().centerX(), spritesAngle.getRect().centerY())) {
                for (KnightTower knightTower : knightTowers) {
                    if (!knightTower.inDefence()) {
                        helpBarrackKnight = knightTower.findTheSmallestLength(spritesAngle.getRect().centerX(),
                                spritesAngle.getRect().centerY());

                        //find the closest knight in the zone
                        if (helpBarrackKnight != null) {
                            // Keep the nearer of the running best and this tower's candidate; the
                            // comparison is strict, so on equal distance the earlier tower's
                            // knight stays. For example, a best at distance 5 and a candidate at 3
                            // makes the candidate the best.
                            if (helpBarrackKnight2 != null) {
                                //если дистанция превышает
                                if (CalculateUtils.calculateDictance(spritesAngle.getRect().centerX(),
                                        spritesAngle.getRect().centerY(), helpBarrackKnight2.getRect().centerX(), helpBarrackKnight2.getRect().centerY())
                                        > CalculateUtils.calculateDictance(spritesAngle.getRect().centerX(),
                                        spritesAngle.getRect().centerY(), helpBarrackKnight.getRect().centerX(), helpBarrackKnight.getRect().centerY())) {
                                    helpBarrackKnight2 = helpBarrackKnight;
                                }
                            } else {
                                helpBarrackKnight2 = helpBarrackKnight;
                            }
                        }
                    }
                }
            }

            // A knight found in the attack zone ends the call, so the defence pass never runs for
            // this sprite.
            if (helpBarrackKnight2 != null) {
                helpBarrackKnight2.goAttackEnemy(spritesAngle);
                spritesAngle.discoverable = false;
                return;
            }
        }

        //зона защиты
        if (knightZone.checkDefenceZone(spritesAngle.getRect().centerX(), spritesAngle.getRect().centerY())) {
            // Unlike the attack pass, towers in defence are included here.
            for (KnightTower knightTower : knightTowers) {
                helpBarrackKnight = knightTower.findTheSmallestLength(spritesAngle.getRect().centerX(),
                        spritesAngle.getRect().centerY());
                if (helpBarrackKnight != null) {
                    if (helpBarrackKnight2 != null) {
                        //если дистанция превышает
                        if (CalculateUtils.calculateDictance(spritesAngle.getRect().centerX(),
                                spritesAngle.getRect().centerY(), helpBarrackKnight2.getRect().centerX(), helpBarrackKnight2.getRect().centerY())
                                > CalculateUtils.calculateDictance(spritesAngle.getRect().centerX(),
                                spritesAngle.getRect().centerY(), helpBarrackKnight.getRect().centerX(), helpBarrackKnight.getRect().centerY())) {
                            helpBarrackKnight2 = helpBarrackKnight;
                        }
                    } else {
                        helpBarrackKnight2 = helpBarrackKnight;
                    }
                }
            }
        }

        if (helpBarrackKnight2 != null) {
            helpBarrackKnight2.goAttackEnemy(spritesAngle);
            // Once a knight is sent, the sprite is marked not discoverable.
            spritesAngle.discoverable = false;
        }

    }

    public Sprites knightSearchMob(int numberOfBarrackInArray) {
        return levels.knightSearchMob(numberOfBarrackInArray);
    }

    public Sprites draftKnightSearchMob(float startX, float startY, float radius) {
        return levels.searchMobWithSmallestRadiusForDraftKnight(startX, startY, radius);
    }

    //keeps count of the barracks that are in attack mode
    public void barrackChangeStatus(boolean defence) {
        if (defence) {
            // Passing true means one barrack left attack mode, false that one entered it; the
            // count only stays right if each switch is reported once.
            numberBarracksInAttack--;
        } else {
            numberBarracksInAttack++;
        }
    }

    public void restart() {
        // Back to the constructor's starting count, 1 with inAttack and 0 otherwise.
        numberBarracksInAttack = 0;
        if (inAttack) {
            numberBarracksInAttack = 1;
        }
    }

    //damage all knights within the radius
    public void impactRadius(float radius, float damage, int typeOfDamage, float X, float Y) {
        // Towers apply the damage to their own knights; draft knights below are hit only when
        // alive and strictly closer than radius to (X, Y).
        for (KnightTower knightTower : knightTowers) {
            knightTower.impactOnTheRadius(radius, damage, typeOfDamage, X, Y);
        }

        for (DraftKnight draftKnight : draftKnights) {
            if (draftKnight.isMobAlive()) {
                if (radius > (float) Math.sqrt(Math.pow(draftKnight.getRect().centerX() - X, 2) + Math.pow(draftKnight.getRect().centerY() - Y, 2))) {
                    draftKnight.dec(damage, typeOfDamage);
                }
            }
        }
    }

    //if find the KnightForBarrack - then radius changed to as found knight position
    public KnightForMob searchKnight(float radius, float x, float y) {
        KnightForMob knightForMob = null;

        //barack
        KnightForMob knightForMob1;
        for (KnightTower knightTower : knightTowers) {
            knightForMob1 = knightTower.searchKnight(radius, x, y);

            //change position of the mob and our radius of searching
            if (knightForMob1 != null) {
                // Each hit narrows radius to that knight's distance, so later towers and draft
                // knights are searched within it. For example, radius 100 and a tower knight at 60
                // give 60, and a draft knight at 40 then wins.
                radius = (float) Math.sqrt(Math.pow(knightForMob1.getRect().centerX() - x, 2) + Math.pow(knightForMob1.getRect().centerY() - y, 2));
                knightForMob = knightForMob1;
            }
        }

        //draftKnights
        float radius1;
        for (DraftKnight draftKnight : draftKnights) {
            if (draftKnight.isMobAlive()) {
                radius1 = (float) Math.sqrt(Math.pow(draftKnight.getRect().centerX() - x, 2) + Math.pow(draftKnight.getRect().centerY() - y, 2));
                if (radius > radius1) {
                    knightForMob = draftKnight;
                    radius = radius1;
                }
            }
        }
        // null when neither the towers nor the draft knights gave a result.
        return knightForMob;
    }

}
