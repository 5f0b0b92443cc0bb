/*
 * Runs a barrack-style knight tower. It spawns up to a fixed number of knights and sends them
 * either to defence places from KnightPointsHandler or to attack places from KnightPlaceContoler.
 * It also raises their stats through upgrade levels. Presses on the tower button come in through
 * tap(int): 1 sends out the next idle knight, 0 toggles defence and attack, and 2 raises the
 * upgrade level. upgrade() rebuilds one shared KnightUpgradePack and the tower bitmap, and knights
 * take the pack when they are spawned or restarted. Knights report deaths back through iAmDie,
 * which frees their place ticket and lowers knightCounter.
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

public class KnightTowerAttack extends KnightTower implements TowerTapListener,
        KnightTowerListener, MobLayerDraw {
    /**
     * Number of knights currently sent out. tap(1) increments it, iAmDie decrements it, and tap(1)
     * spawns only while it is below numberKnight.
     */
    int knightCounter = 0;
    /**
     * True while spawned and rerouted knights take defence places from knightPointsHandler; false
     * sends them to attack places from knightPlaceContoler.
     */
    public boolean inDefence = true;
    private String locationName;
    private int currentLevelUpgrade;
    private int startLevelUpgrade;
    private int maxLevelUpgrade;
    private KnightPointsHandler knightPointsHandler;
    private int barrackNumber;

    /**
     * readyMajorSound lets the first spawn sound play once. After that the second sound is used
     * for every spawn until timerSound fires in update() and re-arms it.
     */
    private Timer timerSound = new Timer(5);
    private boolean readyMajorSound = true;

    public PulseHightilght pulseHightilght;
    private TowerButtonContoler towerButtonContoler;
    private Bitmap buttonDef;
    private Bitmap buttonAttack;
    private KnightTowerData knightTowerData;

    /**
     * A single pack shared by all knights. Every upgrade() call rewrites it, and knights receive
     * it through their own upgrade method.
     */
    private KnightUpgradePack knightUpgradePack = new KnightUpgradePack();

    public boolean onlyInAttack;
    private int costKnight;
    private int costUpgrade;
    /**
     * Cleared on level 12. The tower then does nothing, because update, both draw methods,
     * addMobLayer, restart and tap(PointF) return at once.
     */
    private boolean isActiveTemporaryForBeta = true;
    private int numberKnight;
    private KnightPlaceContoler knightPlaceContoler;


    public KnightTowerAttack(KnightTowerData knightTowerData, KnightWalkHandler knightWalkHandler,
                             KnightPointsHandler knightPointsHandler, KnightPlaceContoler knightPlaceContoler,
                             int barrackNumber, int startUpgrade, int maxUpgrade, boolean onlyInAttack,
                             String locationName, int numberLevel) {
        this.knightPointsHandler = knightPointsHandler;
        this.knightTowerData = knightTowerData;
        this.barrackNumber = barrackNumber;
        if (numberLevel == 12) isActiveTemporaryForBeta = false;
        numberKnight = knightTowerData.numberOfKnight;
        // Must be created before upgrade() runs further down, because upgrade() writes the costs
        // into it and may hide its upgrade button.
        this.towerButtonContoler = new TowerButtonContoler(
                knightTowerData.rectFTower, false, this);
        this.knightPlaceContoler = knightPlaceContoler;
        knights = new ArrayList<>(knightTowerData.numberOfKnight);

        KnightData knightData = new KnightData(knightWalkHandler,
                knightTowerData.startCreation, knightTowerData.endCreation);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_START_ATTACK_FIRST);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_START_ATTACK_SECOND);

        this.currentLevelUpgrade = startUpgrade;
        this.locationName = locationName;
        this.startLevelUpgrade = startUpgrade;
        this.maxLevelUpgrade = maxUpgrade;

        // The database record with id 6 is passed to every knight the factory builds.
        Mob mob = AppDatabase.getDatabase().
                mobsDao().getById(6L);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        String path;
        int index = 0;

        // Loads Attack0.png, Attack1.png and so on for the starting level, stopping at the first
        // missing index. The frames must therefore be numbered without gaps.
        while (true) {
            path = "Picture/Mobs/KNIGHT/Attack/"
                    + currentLevelUpgrade + "/" + "Attack" + index + ".png";
            if (!CalculateUtils.isAssetExists(path)) break;
            bitmaps.add(BitmapUtils.decodeScaled(path, 1, 1));
            index++;
        }

        ArrayList<AndroidSound.SOUNDS> sounds = new ArrayList<>();

        index = 1;
        // Sound files are numbered from 1, so the SOUNDS entry for file n sits at list position
        // n-1. Each entry is registered with the audio manager as soon as it is found.
        while (true) {
            path = "Picture/Mobs/KNIGHT/Attack/"
                    + index + ".ogg";
            if (!CalculateUtils.isAssetExists(path)) break;
            sounds.add(GameAudioManager.getInstance().sound.getByPath(
                    "KNIGHT_Attack_" + index));
            GameAudioManager.getInstance().newSound(
                    sounds.get(index - 1));
            index++;
        }

        for (int i1 = 0; i1 < knightTowerData.numberOfKnight; i1++) {
            knights.add(MobFactory.createKnight(knightData, this, i1, mob, bitmaps, sounds));
        }

        this.onlyInAttack = onlyInAttack;
        // An attack-only tower starts in attack mode and hides button 0, which is the mode toggle.
        if (onlyInAttack) {
            inDefence = false;
            towerButtonContoler.towerButtomAnimator.setInvisible(0);
        }

        buttonDef = BitmapUtils.decodeScaledGame("Picture/Towers/4.png");
        buttonAttack = BitmapUtils.decodeScaledGame("Picture/Towers/3.png");

        // Sets the starting tower bitmap, costs and stats, then hands the resulting pack to every
        // knight.
        upgrade(this.currentLevelUpgrade);

        for (int i1 = 0; i1 < knightTowerData.numberOfKnight; i1++) {
            knights.get(i1).upgrade(knightUpgradePack);
        }

        // The pulsing highlight exists only on levels 1 and 2. Elsewhere pulseHightilght stays
        // null, and every use checks for that.
        if (numberLevel == 1 || numberLevel == 2) {
            Bitmap bitmap = BitmapUtils.
                    decodeScaledGame("Picture/KnightTower/Attack/h.png");
            pulseHightilght = new PulseHightilght(bitmap,
                    CalculateUtils.setRectInTopLeft(knightTowerData.rectFTower.left -
                                    18f * Scale_X_Y.scaleGame,
                            knightTowerData.rectFTower.top -
                                    Scale_X_Y.scaleGame * 9f,
                            bitmap.getHeight(),
                            bitmap.getWidth()),
                    false, 0.01f, numberLevel);
            pulseHightilght.active();
        }
    }

    @Override
    public void update() {
        if (!isActiveTemporaryForBeta) return;
        // Once the timer fires after a spawn, the next spawn plays the first sound again.
        if (!readyMajorSound && timerSound.update()) readyMajorSound = true;
        towerButtonContoler.update();
        for (KnightForBarrack knight : knights) {
            knight.update();
        }

        if (pulseHightilght != null) pulseHightilght.update();
    }

    @Override
    public void draw1(Canvas canvas) {
        if (!isActiveTemporaryForBeta) return;
        for (KnightForBarrack knight : knights) {
            knight.drawGameObj1(canvas);
        }
        if (pulseHightilght != null) pulseHightilght.draw(canvas);
    }

    @Override
    public void draw2(Canvas canvas) {
        if (!isActiveTemporaryForBeta) return;
        for (KnightForBarrack knight : knights) {
            knight.draw2(canvas);
        }
        towerButtonContoler.draw(canvas);
    }

    @Override
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        // Only knights currently drawn on the field join the layer list. The tower adds itself
        // after them and is drawn through drawMobLayer.
        if (!isActiveTemporaryForBeta) return;
        for (KnightForBarrack knight : knights) {
            if (knight.isMobDraw()) mobLayerDraw.add(knight);
        }
        mobLayerDraw.add(this);
    }

    @Override
    public void restart() {
        if (!isActiveTemporaryForBeta) return;
        readyMajorSound = true;
        timerSound.restart();
        // A tower left in attack is switched back to defence first.
        if (!inDefence) {
            towerButtonContoler.towerButtomAnimator.changeBitmap(0, buttonAttack);
            inDefence = true;
            knightPlaceContoler.changeStatus(inDefence);
        }
        // Attack-only towers are then put straight back into attack with the toggle hidden. Other
        // towers show the attack icon on button 0.
        towerButtonContoler.restart();
        if (onlyInAttack) {
            knightPlaceContoler.changeStatus(false);
            inDefence = false;
            towerButtonContoler.towerButtomAnimator.setInvisible(0);
        } else {
            towerButtonContoler.towerButtomAnimator.changeBitmap(0, buttonAttack);
        }
        // Drops back to the starting level and reapplies its stats to every knight before the
        // knights themselves restart.
        this.currentLevelUpgrade = this.startLevelUpgrade;

        upgrade(currentLevelUpgrade);

        for (int i = 0; i < knightTowerData.numberOfKnight; i++) {
            knights.get(i).upgrade(knightUpgradePack);
        }
        for (KnightForBarrack knight : knights) {
            knight.restart();
        }
        // No knight is out after a restart, so the spawn count and the defence places are cleared.
        knightCounter = 0;
        knightPointsHandler.restart();
        if (pulseHightilght != null) {
            pulseHightilght.restart();
            pulseHightilght.active();
        }
    }

    @Override
    public boolean tap(PointF point) {
        if (!isActiveTemporaryForBeta) return false;
        // Pressing the tower while its highlight is still active gives a one-off 50 gold and stops
        // the highlight.
        if (towerButtonContoler.Tap(point)) {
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
    public KnightForBarrack findTheSmallestLength(float paramX, float paramY) {
        KnightForBarrack knite = null;
        float theSmallestLength = 10000000f;
        float cursorTosprite;
        int notANull = -1;
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isDiscoverable()) {
                cursorTosprite = CalculateUtils.calculateDictance(
                        paramX,
                        paramY,
                        knights.get(i).getRect().centerX(),
                        knights.get(i).getRect().centerY()
                );
                // если меньше текущего,
                // то записываем расстояние и номер спрайта
                if (cursorTosprite < theSmallestLength) {
                    theSmallestLength = cursorTosprite;
                    notANull = i;
                }
            }
        }
        if (notANull != -1) {
            knite = knights.get(notANull);
        }
        return knite;
    }

    @Override
    public KnightForMob searchKnight(float DLS, float paramX, float paramY) {
        int notANull = -1;
        float distanceX2;
        float distanceY2;
        float cursorTosprite;
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isMobAlive()) {
                distanceX2 = (float) Math.pow(knights.get(i).getRect().centerX() - paramX, 2);
                distanceY2 = (float) Math.pow(knights.get(i).getRect().centerY() - paramY, 2);
                cursorTosprite = (float) Math.sqrt(distanceX2 + distanceY2);
                if (cursorTosprite <= DLS) {
                    DLS = cursorTosprite;
                    notANull = i;
                }
            }
        }
        if (notANull == -1) {
            return null;
        } else {
            return knights.get(notANull);
        }
    }

    @Override
    public void impactOnTheRadius(float radius, float damage, int damageType, float x, float y) {
        for (int i = 0; i < knights.size(); i++) {
            if (knights.get(i).isMobAlive()) {
                float distance = (float) Math.sqrt(
                        Math.pow(knights.get(i).getRect().centerX() - x, 2)
                                + Math.pow(knights.get(i).getRect().centerY() - y, 2));
                if (distance <= radius) {
                    knights.get(i).dec(damage, damageType);
                }
            }
        }
    }

    @Override
    public void getAllALiveKnight(ArrayList<Mobs> mobs) {
        for (KnightForBarrack knight : knights) {
            if (knight.isMobAlive()) mobs.add(knight);
        }
    }

    @Override
    public boolean inDefence() {
        return inDefence;
    }

    @Override
    public void tap(int number) {
        if (number == 1) {
            // Spawns only while fewer than numberKnight knights are out. Otherwise the else branch
            // below gives back costKnight gold.
            if (knightCounter < numberKnight) {
                for (KnightForBarrack knight : knights) {
                    // Takes the first knight not on the field. A knight still at an older level is
                    // brought up to the current pack before it leaves the barrack.
                    if (!knight.isMobDraw()) {
                        if (this.currentLevelUpgrade != knight.currentLevelUpgrade) {
                            knight.upgrade(knightUpgradePack);
                        }
                        if (inDefence) {
                            knight.startFromBarrack(knightPointsHandler.getFirstFreePlace());
                        } else {
                            // In attack mode the place controller is switched to attack before a
                            // free attack place is taken.
                            knightPlaceContoler.goAttack();
                            knight.startFromBarrack(knightPlaceContoler.getFirstFreePlace());
                        }
                        break;
                    }
                }
                if (readyMajorSound) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_START_ATTACK_FIRST);
                    readyMajorSound = false;
                } else {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_START_ATTACK_SECOND);
                }
                knightCounter++;
            } else {
                InfoPanel.currentGold = InfoPanel.currentGold += costKnight;
            }
        } else if (number == 0) {
            // Attack-only towers ignore the toggle.
            if (!onlyInAttack) {
                if (inDefence) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GORN_ATTACK);
                    // Each knight on the field gives its defence ticket back and is rerouted to a
                    // free attack place. The defence branch below does the reverse.
                    for (KnightForBarrack knight : knights) {
                        if (knight.isMobDraw()) {
                            if (knight.knightTicket != null) knightPointsHandler.somebodyDie(knight.knightTicket);
                            knight.changeState(knightPlaceContoler.getFirstFreePlace());
                        }
                    }
                    towerButtonContoler.towerButtomAnimator.changeBitmap(0, buttonDef);
                    inDefence = false;
                } else {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GORN_DEFENCE);
                    for (KnightForBarrack knight : knights) {
                        if (knight.isMobDraw()) {
                            if (knight.knightTicket != null) knightPlaceContoler.freePlace(knight.knightTicket);
                            knight.changeState(knightPointsHandler.getFirstFreePlace());
                        }
                    }
                    towerButtonContoler.towerButtomAnimator.changeBitmap(0, buttonAttack);
                    inDefence = true;
                }
                // With no alive knight the status change goes through changeStatusWithoutGate;
                // otherwise through changeStatus.
                if (!isHaveAliveKnight()) {
                    knightPlaceContoler.changeStatusWithoutGate(inDefence);
                } else {
                    knightPlaceContoler.changeStatus(inDefence);
                }
            }
        } else if (number == 2) {
            // Does nothing at the top level. For example, with start 1 and max 3, two presses
            // reach level 3, and upgrade() then hides button 2.
            if (maxLevelUpgrade != currentLevelUpgrade) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_UPGRADE);
                upgrade(++currentLevelUpgrade);
            }
        }
    }

    /**
     * Reloads the tower bitmap and the knight frames for lvlUpgrade, then writes the costs and
     * stats for levels 1 to 4 into the shared pack. Any other level keeps the previous numbers.
     * Existing knights change only when their upgrade method is called with the pack.
     */
    private void upgrade(int lvlUpgrade) {
        if (this.knightTowerData.side) {
            knightTowerData.towerB1 = BitmapUtils.decodeScaledGame("Picture/KnightTower/Attack/" + locationName + "/"
                    + lvlUpgrade + ".png");
        } else {
            knightTowerData.towerB1 = BitmapUtils.decodeScaledGame("Picture/KnightTower/Attack/" + locationName
                    + "/" + lvlUpgrade + ".png");
            // Towers with side false are drawn mirrored, matching the mirrored creation points and
            // places set up in KnightTowerData.
            knightTowerData.towerB1 = BitmapUtils.mirrorBitmap(knightTowerData.towerB1);
        }
        String path;
        knightUpgradePack.bitmaps = new ArrayList<>();
        int index = 0;
        while (true) {
            path = "Picture/Mobs/KNIGHT/Attack/" +
                    lvlUpgrade + "/" + "Attack" + index + ".png";
            if (!CalculateUtils.isAssetExists(path)) break;
            knightUpgradePack.bitmaps.add(BitmapUtils.decodeScaled(path, 1, 1));
            index++;
        }
        if (lvlUpgrade == 1) {
            costKnight = 25;
            costUpgrade = 220;
            knightUpgradePack.health = 100;
            knightUpgradePack.damage = 14;
            knightUpgradePack.maxDamage = 20;
            knightUpgradePack.physicalProtection = 0;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        }
        if (lvlUpgrade == 2) {
            costKnight = 40;
            costUpgrade = 440;
            knightUpgradePack.health = 150;
            knightUpgradePack.damage = 24;
            knightUpgradePack.maxDamage = 30;
            knightUpgradePack.physicalProtection = 20;
            knightUpgradePack.magicProtection = 0;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        } else if (lvlUpgrade == 3) {
            costKnight = 70;
            costUpgrade = 900;
            knightUpgradePack.health = 230;
            knightUpgradePack.damage = 35;
            knightUpgradePack.maxDamage = 40;
            knightUpgradePack.physicalProtection = 30;
            knightUpgradePack.magicProtection = 20;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        } else if (lvlUpgrade == 4) {
            costKnight = 105;
            costUpgrade = 10000;
            knightUpgradePack.health = 320;
            knightUpgradePack.damage = 50;
            knightUpgradePack.maxDamage = 50;
            knightUpgradePack.physicalProtection = 40;
            knightUpgradePack.magicProtection = 30;
            knightUpgradePack.speed = 0.5f * Scale_X_Y.scaleGame;
        }
        towerButtonContoler.setCost(1, costKnight);
        towerButtonContoler.setCost(2, costUpgrade);
        // Tests currentLevelUpgrade rather than lvlUpgrade, so callers must set the current level
        // before calling. tap(2) does this with a pre-increment.
        if (maxLevelUpgrade == currentLevelUpgrade) {
            towerButtonContoler.towerButtomAnimator.setInvisible(2);
        }
    }


    @Override
    public Sprites findMob(int number) {
        // number is ignored; the lookup goes by this tower's barrackNumber.
        return knightPlaceContoler.findSprites(barrackNumber);
    }

    @Override
    public void iAmDie(int number) {
        // The ticket goes back to whichever handler matches the current mode. The toggle in tap(0)
        // moves the tickets of knights on the field so that this holds.
        if (inDefence) {
            knightPointsHandler.somebodyDie(knights.get(number).knightTicket);
        } else {
            knightPlaceContoler.freePlace(knights.get(number).knightTicket);
        }
        knightCounter--;
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        // The tower bitmap is positioned by the translation stored in knightTowerData.matrix.
        canvas.drawBitmap(knightTowerData.towerB1, knightTowerData.matrix, paint);
    }

    @Override
    public float getYWithOffset() {
        // Returns the tower's bottom edge raised by 45 game-scaled units.
        return knightTowerData.rectFTower.bottom - 45 * Scale_X_Y.scaleGame;
    }
}
