/*
 * Shows one location icon that, once tapped, grows and opens two pages of mob entries with buttons
 * to turn between them. The constructor loads and places the icon and button bitmaps, then
 * decodeMob fills both pages. Each entry's unlocked flag is read from
 * CurrentState.LAST_OPENED_LEVEL_ID at that moment. touchEvent drives the state: a tap on the icon
 * sets isPressed and page 0, and later taps either turn the page or go to the current PediaPage.
 * draw shows the icon and, when open, the button for the other page and the page itself.
 */
package com.fennevo.game.EncyclopediaScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class PediaLocation {
    public Bitmap bitmap;
    private final RectF rectF;
    /**
     * Full-size rectangle, drawn when open and used for every hit test, so the tap area is larger
     * than the 80% rectangle drawn while closed.
     */
    private final RectF rectFPressed;

    private final Bitmap buttonLeft;
    private final Bitmap buttonRight;
    private final RectF rectFButtonLeft;
    private final RectF rectFButtonRight;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean isPressed = false;
    /**
     * Index into pediaPages, only 0 or 1; it is reset to 0 each time the location opens.
     */
    private int currentPage;
    private final ArrayList<PediaPage> pediaPages = new ArrayList<>();
    /**
     * Zero-size target: drawing a button into it shows nothing, which hides the button with no
     * page to turn to.
     */
    private final RectF freeRectF = new RectF(0, 0, 0, 0);

    public PediaLocation(Game game, int locationNumber) {
        bitmap = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/" + locationNumber + ".png");

        PointF pointFLocation = Scale_X_Y.createScaleMobPointF(190f, 350f);
        // Icons line up in a row 150 scaled units apart, e.g. location 2 sits 300 * scaleGame
        // right of the base point; closed, the icon is drawn at 80% size.
        rectF = CalculateUtils.setRectInCenterBottom(pointFLocation.x + locationNumber * 150 * Scale_X_Y.scaleGame, pointFLocation.y, bitmap.getHeight() * 0.8f, bitmap.getWidth() * 0.8f);
        rectFPressed = CalculateUtils.setRectInCenterBottom(pointFLocation.x + locationNumber * 150 * Scale_X_Y.scaleGame, pointFLocation.y, bitmap.getHeight(), bitmap.getWidth());

        // Exactly two pages, which keeps currentPage at 0 or 1 and lets decodeMob fill indices 0
        // and 1 directly.
        pediaPages.add(new PediaPage());
        pediaPages.add(new PediaPage());

        PointF pointFButtons = Scale_X_Y.createScaleMobPointF(600f, 1680f);

        buttonLeft = BitmapUtils.decodeScaledGame("Picture/buttonLeft.png");
        buttonRight = BitmapUtils.decodeScaledGame("Picture/buttonRight.png");
        rectFButtonLeft = CalculateUtils.setRectInCenter(pointFButtons.x - (450 * Scale_X_Y.scaleGame), pointFButtons.y, buttonLeft.getHeight(), buttonLeft.getWidth());
        // Both rectangles are sized from buttonLeft and placed 450 scaled units either side of one
        // centre; buttonRight is stretched to that size when drawn.
        rectFButtonRight = CalculateUtils.setRectInCenter(pointFButtons.x + 450 * Scale_X_Y.scaleGame, pointFButtons.y, buttonLeft.getHeight(), buttonLeft.getWidth());

        decodeMob(game, locationNumber);
    }

    public void draw(Canvas canvas) {
        // Drawing into a destination rectangle scales the bitmap, so one image serves both the
        // closed and the open size.
        canvas.drawBitmap(bitmap, null, isPressed ? rectFPressed : rectF, paint);
        if (isPressed) {
            // Page 0 shows only the right button and page 1 only the left; the other goes to
            // freeRectF.
            canvas.drawBitmap(buttonLeft, null, currentPage == 1 ? rectFButtonLeft : freeRectF, paint);
            canvas.drawBitmap(buttonRight, null, currentPage == 0 ? rectFButtonRight : freeRectF, paint);
            pediaPages.get(currentPage).draw(canvas);
        }
    }

    public void pressed() {
        // Activates only the page last shown; touchEvent then resets to page 0.
        isPressed = true;
        pediaPages.get(currentPage).Active();
    }

    public void unpressed() {
        // Leaves the pages' active flags unchanged; the next opening through touchEvent sets them
        // again.
        isPressed = false;
    }

    public boolean touchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; any other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The only true return is the tap that opens the location. pressed() first activates
            // the page last shown, then page 0 is forced active and page 1 inactive, so reopening
            // always starts at page 0.
            if (rectFPressed.contains(event.getX(), event.getY()) && !isPressed) {
                pressed();
                currentPage = 0;
                pediaPages.get(0).Active();
                pediaPages.get(1).disActive();
                return true;
            } else if (!isPressed) {
                return false;
            }

            if (currentPage == 0) {
                // Only the button visible on the current page is tested; a hit switches the active
                // page, plays the click and returns without passing the event to either page.
                if (rectFButtonRight.contains(event.getX(), event.getY())) {
                    currentPage = 1;
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1, 0);
                    pediaPages.get(currentPage).Active();
                    pediaPages.get(0).disActive();
                    return false;
                }
            } else {
                if (rectFButtonLeft.contains(event.getX(), event.getY())) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1, 0);
                    currentPage = 0;
                    pediaPages.get(0).Active();
                    pediaPages.get(1).disActive();
                    return false;
                }
            }
            // Any other tap while open goes to the visible page only, and false is returned
            // whatever it does.
            pediaPages.get(currentPage).touchEvent(event);
        }
        return false;
    }

    /**
     * Mob ids and unlock levels are fixed per location here; a locationNumber outside 1 to 4
     * leaves both pages empty.
     */
    private void decodeMob(Game game, int locationNumber) {
        // Decoded once and the same two bitmaps are passed to every entry of this location.
        Bitmap HzBitmap = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/Hz.png");
        Bitmap LockBitmap = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/SmallLock.png");

        if (locationNumber == 1) {

            // Each entry gets the mob row by id, whether LAST_OPENED_LEVEL_ID has reached its
            // level, the shared bitmaps, and a last value counting 0 to 3 within the page. The
            // flag is fixed now, so progress made later shows only in a newly built PediaLocation.
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(1), CurrentState.LAST_OPENED_LEVEL_ID >= 0, HzBitmap, LockBitmap, 0));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(2), CurrentState.LAST_OPENED_LEVEL_ID >= 0, HzBitmap, LockBitmap, 1));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(3), CurrentState.LAST_OPENED_LEVEL_ID >= 2, HzBitmap, LockBitmap, 2));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(4), CurrentState.LAST_OPENED_LEVEL_ID >= 3, HzBitmap, LockBitmap, 3));

            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(9), CurrentState.LAST_OPENED_LEVEL_ID >= 5, HzBitmap, LockBitmap, 0));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(8), CurrentState.LAST_OPENED_LEVEL_ID >= 5, HzBitmap, LockBitmap, 1));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(10), CurrentState.LAST_OPENED_LEVEL_ID >= 6, HzBitmap, LockBitmap, 2));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(7), CurrentState.LAST_OPENED_LEVEL_ID >= 8, HzBitmap, LockBitmap, 3));

        } else if (locationNumber == 2) {

            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(15), CurrentState.LAST_OPENED_LEVEL_ID >= 9, HzBitmap, LockBitmap, 0));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(14), CurrentState.LAST_OPENED_LEVEL_ID >= 9, HzBitmap, LockBitmap, 1));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(16), CurrentState.LAST_OPENED_LEVEL_ID >= 10, HzBitmap, LockBitmap, 2));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(12), CurrentState.LAST_OPENED_LEVEL_ID >= 11, HzBitmap, LockBitmap, 3));

            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(17), CurrentState.LAST_OPENED_LEVEL_ID >= 11, HzBitmap, LockBitmap, 0));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(13), CurrentState.LAST_OPENED_LEVEL_ID >= 13, HzBitmap, LockBitmap, 1));
            // Entries sharing a threshold unlock together, e.g. ids 11 and 19 both need level 16.
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(11), CurrentState.LAST_OPENED_LEVEL_ID >= 16, HzBitmap, LockBitmap, 2));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(19), CurrentState.LAST_OPENED_LEVEL_ID >= 16, HzBitmap, LockBitmap, 3));
        } else if (locationNumber == 3) {

            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(20), CurrentState.LAST_OPENED_LEVEL_ID >= 17, HzBitmap, LockBitmap, 0));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(24), CurrentState.LAST_OPENED_LEVEL_ID >= 17, HzBitmap, LockBitmap, 1));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(18), CurrentState.LAST_OPENED_LEVEL_ID >= 18, HzBitmap, LockBitmap, 2));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(22), CurrentState.LAST_OPENED_LEVEL_ID >= 19, HzBitmap, LockBitmap, 3));

            // This location's second page has three entries, numbered 0 to 2 in the last argument.
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(23), CurrentState.LAST_OPENED_LEVEL_ID >= 20, HzBitmap, LockBitmap, 0));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(21), CurrentState.LAST_OPENED_LEVEL_ID >= 20, HzBitmap, LockBitmap, 1));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(25), CurrentState.LAST_OPENED_LEVEL_ID >= 24, HzBitmap, LockBitmap, 2));

        } else if (locationNumber == 4) {

            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(30), CurrentState.LAST_OPENED_LEVEL_ID >= 25, HzBitmap, LockBitmap, 0));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(29), CurrentState.LAST_OPENED_LEVEL_ID >= 25, HzBitmap, LockBitmap, 1));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(28), CurrentState.LAST_OPENED_LEVEL_ID >= 25, HzBitmap, LockBitmap, 2));
            pediaPages.get(0).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(27), CurrentState.LAST_OPENED_LEVEL_ID >= 27, HzBitmap, LockBitmap, 3));

            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(32), CurrentState.LAST_OPENED_LEVEL_ID >= 28, HzBitmap, LockBitmap, 0));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(26), CurrentState.LAST_OPENED_LEVEL_ID >= 28, HzBitmap, LockBitmap, 1));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(31), CurrentState.LAST_OPENED_LEVEL_ID >= 28, HzBitmap, LockBitmap, 2));
            pediaPages.get(1).addMob(new PediaMob(game, "", null, AppDatabase.getDatabase().mobsDao().getById(33), CurrentState.LAST_OPENED_LEVEL_ID >= 32, HzBitmap, LockBitmap, 3));

        }
    }
}
