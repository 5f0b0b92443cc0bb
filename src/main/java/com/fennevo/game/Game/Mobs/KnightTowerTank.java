/*
 * Runs a barracks tower that holds a fixed roster of tank knights, sends them out one at a time
 * and switches them between defending and attacking. The constructor loads frames and sounds,
 * builds the knights through MobFactory and applies the stats for the starting level. In defence
 * mode, places and tickets come from KnightPointsHandler; in attack mode, they come from
 * KnightPlaceContoler. Each mode switch moves every visible knight from one handler to the other.
 * The tower's own button callback tap(int) spawns knights, toggles the mode or raises the level,
 * and each upgrade rebuilds the shared KnightUpgradePack that knights copy from.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.MapFeatureModule.PulseHightilght;
import com.fennevo.game.Game.Mobs.Knights.KnightForBarrack;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.Mobs.Knights.KnightUpgradePack;
import com.fennevo.game.Game.TowersModule.TowerButtonContoler;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class KnightTowerTank extends KnightTower implements TowerTapListener, KnightTowerListener, MobLayerDraw {

    /**
     * True while knights are sent to KnightPointsHandler places, false while they take
     * KnightPlaceContoler places; iAmDie and the spawn button both read it to choose the handler.
     */
    public boolean inDefence = true;
    private TowerButtonContoler towerButtonContoler;
    private KnightPlaceContoler knightPlaceContoler;
    /**
     * Number of knights currently sent out; spawning is refused once it reaches numberKnight, and
     * iAmDie lowers it again.
     */
    int knightCounter = 0;
    private KnightPointsHandler knightPointsHandler;
    /**
     * The first spawn plays the FIRST defence sound and clears this flag, so later spawns play the
     * SECOND sound until timerSound fires in update.
     */
    private boolean readyMajorSound;

    private Timer timerSound = new Timer(5);
    /**
     * Fixed at construction; when set, the defence/attack button is hidden, button 0 does nothing
     * and restart always returns the tower to attack mode.
     */
    public boolean onlyInAttack;
    private KnightUpgradePack knightUpgradePack;
    private int maxLevelUpgrade;
    private int startLevelUpgrade;

    private int costKnight,costUpgrade;
    /**
     * Level the shared upgrade pack was last built for; each knight's own level is compared with
     * it before that knight is sent out.
     */
    private int currentLevelUpgrade;
    String locationName;
    private int numberKnight;
    private KnightTowerData knightTowerData;
    /**
     * Only findMob uses it, asking KnightPlaceContoler for the sprites of this barracks.
     */
    private int barrackNumber;


    private Bitmap buttonDef, buttonAttack;

    public KnightTowerTank(KnightTowerData knightTowerData, KnightWalkHandler knightWalkHandler,
                           KnightPointsHandler knightPointsHandler,
                           KnightPlaceContoler knightPlaceContoler, int barrackNumber, int startLevelUpgrade,
                           int maxLevelUpgrade, boolean onlyInAttack, String locationName, int numberOfMap) {

        readyMajorSound = true;
        knightUpgradePack = new KnightUpgradePack();
        this.knightPointsHandler = knightPointsHandler;

        this.knightTowerData = knightTowerData;
        this.barrackNumber = barrackNumber;

        // Cap on how many knights may be out at once.
        numberKnight = knightTowerData.numberOfKnight;

        towerButtonContoler = new TowerButtonContoler(knightTowerData.rectFTower, false, this);
        this.knightPlaceContoler = knightPlaceContoler;

        knights = new ArrayList<>(knightTowerData.numberOfKnight);
        KnightData knightData = new KnightData(knightWalkHandler, knightTowerData.startCreation, knightTowerData.endCreation);

        this.locationName = locationName;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_START_DEFENCE_FIRST);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_START_DEFENCE_SECOND);
        currentLevelUpgrade = startLevelUpgrade;
        this.startLevelUpgrade = startLevelUpgrade;

        this.maxLevelUpgrade = maxLevelUpgrade;

        // Loads the database record with id 5, which every knight of this tower receives.
        Mob mobData = AppDatabase.getDatabase().mobsDao().getById(5L);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        boolean next = true;
        // Frames are loaded from index 0 upward and loading stops at the first missing file; with
        // Tank0..Tank3 present, four bitmaps are read.
        for (int i = 0; next; i++) {
            String s = "Picture/Mobs/KNIGHT/Tank/" + currentLevelUpgrade + "/Tank" + i + ".png";
            if (CalculateUtils.isAssetExists(s)) {
                bitmaps.add(BitmapUtils.decodeScaled(s, 1, 1));
            } else next = false;
        }

        ArrayList<AndroidSound.SOUNDS> sounds = new ArrayList<AndroidSound.SOUNDS>();

        next = true;
        // Sound files are numbered from 1, so sound i is stored at list index i - 1, which is why
        // the lookup uses sounds.get(i - 1).
        for (int i = 1; next; i++) {
            String s = "Picture/Mobs/KNIGHT/Tank/" + i + ".ogg";
            if (CalculateUtils.isAssetExists(s)) {
                sounds.add(GameAudioManager.getInstance().sound.getByPath("KNIGHT_Tank_" + i));
                GameAudioManager.getInstance().newSound(sounds.get(i - 1));
            } else next = false;
        }

        for (int i = 0; i < knightTowerData.numberOfKnight; i++) {
            knights.add(MobFactory.createKnight(knightData, this, i, mobData, bitmaps, sounds));
        }

        this.onlyInAttack = onlyInAttack;
        // Attack-only towers start out of defence and hide button 0.
        if (onlyInAttack) {
            inDefence = false;

            towerButtonContoler.towerButtomAnimator.setInvisible(0);
        }
        buttonDef = BitmapUtils.decodeScaledGame("Picture/Towers/4.png");
        buttonAttack = BitmapUtils.decodeScaledGame("Picture/Towers/3.png");

        // Builds the stats and costs for the starting level before they are copied into every
        // knight.
        upgrade(currentLevelUpgrade);

        for (int i = 0; i < knightTowerData.numberOfKnight; i++) {
            knights.get(i).upgrade(knightUpgradePack);
        }


        // The pulsing highlight exists only on maps 1 and 2, and the two maps pass it a different
        // float value; on other maps pulseHightilght stays null and every later use checks for
        // that.
        if (numberOfMap == 1 || numberOfMap == 2) {
            Bitmap bitmapHightlight = BitmapUtils.decodeScaledGame("Picture/KnightTower/Tank/HIGH.png");

            pulseHightilght = new PulseHightilght(bitmapHightlight, CalculateUtils.setRectInTopLeft
                    (knightTowerData.rectFTower.left - 10 * Scale_X_Y.scaleGame,
                            knightTowerData.rectFTower.top - 5 * Scale_X_Y.scaleGame,
                            bitmapHightlight.getHeight(), bitmapHightlight.getWidth()),
                    knightTowerData.side, numberOfMap == 1 ? 1200.01f : 0.01f, numberOfMap);

            pulseHightilght.active();
        }
    }


    @Override
    public void update() {
        // Counts down timerSound only after the first spawn sound has been used; once the timer
        // fires, the next spawn plays the FIRST sound again.
        if (!readyMajorSound) {
            if (timerSound.update()) {
                readyMajorSound = true;
            }
        }
        towerButtonContoler.update();


        for (KnightForBarrack knight : knights) {
            knight.update();
        }

        if (pulseHightilght != null) {
            pulseHightilght.update();
        }
    }

    /**
     * First drawing pass: the knights' first layer and the highlight. draw2 later adds the
     * knights' second layer and the buttons on top.
     */
    @Override
    public void draw1(Canvas canvas) {
        for (KnightForBarrack knight : knights) {
            knight.drawGameObj1(canvas);
        }
        if (pulseHightilght != null) {
            pulseHightilght.draw(canvas);
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        for (KnightForBarrack knight : knights) {
            knight.draw2(canvas);
        }

        towerButtonContoler.draw(canvas);
    }

    @Override
    public void restart() {
        readyMajorSound = true;
        timerSound.restart();
        // The level is reset before any upgrade call so that upgrade(startLevelUpgrade) compares
        // the right values when it decides whether to hide the upgrade button.
        currentLevelUpgrade = startLevelUpgrade;

        // Puts the tower back into defence first, and only then reapplies the attack-only rule, so
        // both kinds of tower end up in their starting mode.
        if (!inDefence) {
            towerButtonContoler.towerButtomAnimator.changeBitmap(0,buttonAttack);
            inDefence = true;
            knightPlaceContoler.changeStatus(inDefence);
        }
        towerButtonContoler.restart();
        if (onlyInAttack) {
            knightPlaceContoler.changeStatus(false);
            inDefence = false;

            towerButtonContoler.towerButtomAnimator.setInvisible(0);
        } else {
            towerButtonContoler.towerButtomAnimator.changeBitmap(0,buttonAttack);
        }


        upgrade(startLevelUpgrade);

        // Every knight receives the starting-level pack before knight.restart runs, and
        // knightCounter is cleared so all knights can be sent out again.
        for (int i = 0; i < knightTowerData.numberOfKnight; i++) {
            knights.get(i).upgrade(knightUpgradePack);
        }

        for (KnightForBarrack knight : knights) {
            knight.restart();
        }

        knightCounter = 0;

        knightPointsHandler.restart();


        if (pulseHightilght != null) {
            pulseHightilght.restart();
            pulseHightilght.active();
        }
    }

    @Override
    public boolean tap(PointF touchPoint) {
        // The first successful tap on the tower while the highlight is active adds 50 gold and
        // stops the highlight; later taps only reach the buttons.
        if (towerButtonContoler.Tap(touchPoint)) {
            if (pulseHightilght != null && pulseHightilght.isActive()) {
                InfoPanel.currentGold += 50;
                pulseHightilght.stop();
            }
            return true;
        }
        return false;
    }

    @Override
    public void dropTap() {
        towerButtonContoler.dropTap();
    }

    @Override
    public KnightForBarrack findTheSmallestLength(float xTower, float yTower) {
        // Only discoverable knights are compared, and the closest one is returned; the start value
        // of 10,000,000 means a knight farther away than that is never chosen. The method returns
        // null when no knight qualifies.
        float smallestDistance = 10000000;
        float currentDistance;
        int bestI = -1;
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isDiscoverable()) {
                currentDistance = CalculateUtils.calculateDictance(xTower, yTower,
                        knights.get(i).getRect().centerX(), knights.get(i).getRect().centerY());
                if (currentDistance < smallestDistance) {
                    bestI = i;
                    smallestDistance = currentDistance;
                }
            }
        }
        if (bestI != -1) {
            return knights.get(bestI);
        } else {
            return null;
        }
    }

    @Override
    public KnightForMob searchKnight(float radius, float xTower, float yTower) {
        int bestI = -1;
        float currentDistance;
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isMobAlive()) {
                currentDistance = (float) (Math.sqrt(
                        Math.pow(knights.get(i).getRect().centerX() - xTower, 2) +
                                Math.pow(knights.get(i).getRect().centerY() - yTower, 2)));
                if (currentDistance <= radius) {
                    radius = currentDistance;
                    bestI = i;
                }
            }
        }
        if (bestI == -1) {
            return null;
        } else {
            return knights.get(bestI);
        }
    }

    @Override
    public void impactOnTheRadius(float radius, float count, int damageType, float xAttack, float yAttack) {
        // Applies count damage of damageType to every alive knight whose centre lies within radius
        // of the attack point, the edge included.
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isMobAlive() && (float) (Math.sqrt(
                    Math.pow(knights.get(i).getRect().centerX() - xAttack, 2) +
                            Math.pow(knights.get(i).getRect().centerY() - yAttack, 2))) <= radius) {

                knights.get(i).dec(count, damageType);
            }
        }
    }

    @Override
    public void getAllALiveKnight(ArrayList<Mobs> mobs) {
        for (KnightForBarrack knight : knights) {
            if (knight.isMobAlive()) {
                mobs.add(knight);
            }
        }
    }

    @Override
    public boolean inDefence() {
        return inDefence;
    }

    @Override
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        // Adds only the knights that are being drawn, then adds the tower itself so its building
        // is drawn in the same layer.
        for (KnightForBarrack knight : knights) {
            if (knight.isMobDraw()) {
                mobLayerDraws.add(knight);
            }
        }
        mobLayerDraws.add(this);
    }

    // Buttons: 0 - defence/attack switch, 1 - new knight, 2 - upgrade
    @Override
    public void tap(int numberButton) {
        // Button 1 sends out the first knight that is not drawn, after it catches up to the
        // current level. When all numberKnight knights are already out, costKnight is added back
        // to the gold total.
        if (numberButton == 1) {
            if (knightCounter < numberKnight) {

                if (readyMajorSound) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_START_DEFENCE_FIRST);
                    readyMajorSound = false;
                } else {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_START_DEFENCE_SECOND);
                }
                for (KnightForBarrack knight : knights) {
                    if (!knight.isMobDraw()) {

                        if (currentLevelUpgrade != knight.currentLevelUpgrade) {
                            knight.upgrade(knightUpgradePack);
                        }
                        if (inDefence) {
                            knight.startFromBarrack(knightPointsHandler.getFirstFreePlace());
                        } else {
                            // In attack mode the place controller is told to go into attack before
                            // a place is taken from it.
                            knightPlaceContoler.goAttack();
                            knight.startFromBarrack(knightPlaceContoler.getFirstFreePlace());
                        }
                        break;
                    }
                }
                // The counter is increased whenever the roster is not full, even if the loop found
                // no undrawn knight.
                knightCounter++;
            } else {
                InfoPanel.currentGold += costKnight;
            }
        } else if (numberButton == 0) {
            // Button 0 swaps the mode. Each visible knight gives its ticket back to the handler of
            // the old mode and takes the first free place from the handler of the new mode, and
            // the button bitmap changes to show the opposite action.
            if (!onlyInAttack) {
                if (inDefence) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GORN_ATTACK);
                    for (KnightForBarrack knight : knights) {
                        if (knight.isMobDraw()) {
                            if (knight.knightTicket != null)
                                knightPointsHandler.somebodyDie(knight.knightTicket);
                            knight.changeState(knightPlaceContoler.getFirstFreePlace());
                        }
                    }
                    towerButtonContoler.towerButtomAnimator.changeBitmap(0,buttonDef);
                    inDefence = false;

                } else {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GORN_DEFENCE);
                    for (KnightForBarrack knight : knights) {
                        if (knight.isMobDraw()) {
                            if (knight.knightTicket != null)
                                knightPlaceContoler.freePlace(knight.knightTicket);
                            knight.changeState(knightPointsHandler.getFirstFreePlace());
                        }
                    }
                    towerButtonContoler.towerButtomAnimator.changeBitmap(0, buttonAttack);
                    inDefence = true;
                }
                // Without any alive knight the place controller changes status through
                // changeStatusWithoutGate instead of changeStatus.
                if (!isHaveAliveKnight()) {
                    knightPlaceContoler.changeStatusWithoutGate(inDefence);
                } else {
                    knightPlaceContoler.changeStatus(inDefence);
                }
            }
        } else if (numberButton == 2) {
            // Button 2 raises the level by one until maxLevelUpgrade is reached. Knights already
            // out keep their old stats; they are upgraded only when they are next sent out by
            // button 1.
            if (maxLevelUpgrade != currentLevelUpgrade) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_UPGRADE);
                currentLevelUpgrade += 1;
                upgrade(currentLevelUpgrade);
            }
        }
    }

    /**
     * Rebuilds everything that depends on level: the tower bitmap for this location, which is
     * mirrored when side is false; the knight animation frames; the stats; and the button prices.
     * Levels outside 1 to 4 leave the stats and costs from the previous call unchanged. At the
     * maximum level the upgrade button is hidden.
     */
    private void upgrade(int level) {
        if (knightTowerData.side)
            knightTowerData.towerB1 = BitmapUtils.decodeScaledGame("Picture/KnightTower/Tank/" + locationName + "/" + level+".png");
        else {
            knightTowerData.towerB1 = BitmapUtils.decodeScaledGame("Picture/KnightTower/Tank/" + locationName + "/" + level+".png");
            knightTowerData.towerB1 = BitmapUtils.mirrorBitmap(knightTowerData.towerB1);
        }
        knightUpgradePack.bitmaps = new ArrayList<>();

        boolean next = true;
        for (int i = 0; next; i++) {
            String s = "Picture/Mobs/KNIGHT/Tank/" + level + "/Tank" + i + ".png";
            if (CalculateUtils.isAssetExists(s)) {
                knightUpgradePack.bitmaps.add(BitmapUtils.decodeScaled(s, 1, 1));
            } else next = false;
        }

        if (level == 1) {
            costKnight = 25;
            costUpgrade = 220;

            knightUpgradePack.health = 120;
            knightUpgradePack.damage = 8;
            knightUpgradePack.maxDamage = 10;
            knightUpgradePack.physicalProtection = 10;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        }
        if (level == 2) {
            costKnight = 40;
            costUpgrade = 440;

            knightUpgradePack.health = 180;
            knightUpgradePack.damage = 14;
            knightUpgradePack.maxDamage = 18;
            knightUpgradePack.physicalProtection = 30;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        } else if (level == 3) {
            costKnight = 70;
            costUpgrade = 900;

            knightUpgradePack.health = 260;
            knightUpgradePack.damage = 20;
            knightUpgradePack.maxDamage = 26;
            knightUpgradePack.physicalProtection = 40;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        } else if (level == 4) {
            costKnight = 105;
            costUpgrade = 10000;

            knightUpgradePack.health = 350;
            knightUpgradePack.damage = 30;
            knightUpgradePack.maxDamage = 36;
            knightUpgradePack.physicalProtection = 50;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        }
        // Button 1 shows the knight price and button 2 shows the upgrade price.
        towerButtonContoler.setCost(1, costKnight);
        towerButtonContoler.setCost(2, costUpgrade);

        if (maxLevelUpgrade == currentLevelUpgrade) {
            towerButtonContoler.towerButtomAnimator.setInvisible(2);
        }
    }

    @Override
    public Sprites findMob(int numberInArrayList) {
        return knightPlaceContoler.findSprites(barrackNumber);
    }

    @Override
    public void iAmDie(int numberInArrayList) {
        // The dead knight's ticket goes back to whichever handler the current mode uses, and
        // lowering knightCounter lets button 1 send out a replacement.
        if (inDefence) {
            knightPointsHandler.somebodyDie(knights.get(numberInArrayList).knightTicket);
        } else {
            knightPlaceContoler.freePlace(knights.get(numberInArrayList).knightTicket);
        }
        knightCounter--;
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        canvas.drawBitmap(knightTowerData.towerB1, knightTowerData.matrix, paint);
    }

    @Override
    public float getYWithOffset() {

        // Reports the tower's bottom edge raised by 35 scaled units as its vertical position for
        // the mob layer.
        return knightTowerData.rectFTower.bottom-35*Scale_X_Y.scaleGame;
    }

}
