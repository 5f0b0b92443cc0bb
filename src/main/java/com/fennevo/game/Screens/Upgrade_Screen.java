/*
 * Runs the upgrade screen, where the player picks a mage from a scroll bar and upgrades it, with a
 * back button and a button that opens the shop. init builds the background, scroll bar, buttons
 * and one UpgradeHero per mage read from the database; currentMag indexes both upgradeHeroes and
 * the scroll bar's pictures. Raw touches go to the scroll bar, buttons and current hero, and to
 * OnGameTouchEvent, whose singleTap stores the point in gameTouchHandler; update later reads that
 * stored tap on the game loop. SurfaceThread.wait blocks all input, and while the shop is active
 * it takes every touch and back() closes it.
 */
package com.fennevo.game.Screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.GameTouchHandler;
import com.fennevo.game.Game.OnGameTouchEvent;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.R;
import com.fennevo.game.UpgradeScreen.ScrollBar;
import com.fennevo.game.UpgradeScreen.Shop;
import com.fennevo.game.UpgradeScreen.UpgradeBackground;
import com.fennevo.game.UpgradeScreen.UpgradeHero;
import com.fennevo.game.UpgradeScreen.UpgradeScreenTapListener;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.framework.persistence.entity.Mag;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.DataHelper;

import java.util.ArrayList;

public class Upgrade_Screen extends Screen implements OnGameTouchEvent.OnGameTouchListener, UpgradeScreenTapListener, OnYaroslavButtonListener {
    private static final String TAG = Assets.tag(Upgrade_Screen.class);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Filled in the order magDao().getAll() returns, so index i must match picture i of the scroll
     * bar.
     */
    private final ArrayList<UpgradeHero> upgradeHeroes = new ArrayList<>();
    private int currentMag = 0;
    private Bitmap hightlight;
    private final RectF rectFHightLight = new RectF();
    private ScrollBar scrollBar;
    private UpgradeBackground upgradeBackground;
    /**
     * Holds a tap from singleTap until update consumes it through updateTap.
     */
    public GameTouchHandler gameTouchHandler = new GameTouchHandler();
    @Context
    public Game game;
    private final ArrayList<YaroslavsSuperButton> yaroslavsSuperButtons = new ArrayList<>();
    private Bitmap hightLightSkill;
    private Bitmap backgroundForSkill;
    private OnGameTouchEvent onYaroslavTouchEvent;
    /**
     * Five skill images, 1.png to 5.png, shared by every UpgradeHero.
     */
    private final ArrayList<Bitmap> upgrades = new ArrayList<>();
    private Shop shop;
    private final PointF tapPoint = new PointF();

    @PostConstruct
    public void init() {
        upgradeBackground = new UpgradeBackground(game);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.UPGRADE_CLICK);
        scrollBar = new ScrollBar(this, upgradeBackground.rectFBack2);
        for (int i = 0; i < 5; i++)
            upgrades.add(BitmapUtils.decodeScaledGame("Picture/Upgrade_Screen/" + (i + 1) + ".png"));
        hightLightSkill = BitmapUtils.decodeScaledGame("Picture/Upgrade_Screen/hightlightSpell.png");
        backgroundForSkill = BitmapUtils.decodeScaledGame("Picture/Upgrade_Screen/backgroundSpell.png");
        // The highlight square is 7% of the height left after removing topUdgradeY from top and
        // bottom; with sizeY 1080 and topUdgradeY 40 that is 1000 * 0.07 = 70 pixels.
        hightlight = BitmapUtils.decode("Picture/Upgrade_Screen/hightlight.png", (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY * 2) * 0.07), (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY * 2) * 0.07));
        // Bottom buttons are 0.6947 of the height of the band between rectFBack2.bottom and sizeY
        // - topUdgradeY.
        Bitmap bitmapUpgradeButtonDown = BitmapUtils.decodeOnlyHeight("Picture/Upgrade_Screen/buttonGameDown.png", (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY - upgradeBackground.rectFBack2.bottom) * 0.6947));
        Bitmap bitmapUpgradeButtonNormal = BitmapUtils.decodeOnlyHeight("Picture/Upgrade_Screen/buttonGameUp.png", (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY - upgradeBackground.rectFBack2.bottom) * 0.6947));
        // Centres the buttons vertically in that band; the back button reuses this top.
        float top = upgradeBackground.rectFBack2.bottom + (Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY - upgradeBackground.rectFBack2.bottom) / 2 - bitmapUpgradeButtonNormal.getHeight() / 2;
        // The right edge is inset from the right border by 3.75% of the inner width, and the left
        // edge is that minus the bitmap width.
        RectF rectfButton = new RectF((float) (Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX - (Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX * 2) * 0.0375  - bitmapUpgradeButtonNormal.getWidth()),
                top, (float) ((Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX - (Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX * 2) * 0.0375)),
                top + bitmapUpgradeButtonNormal.getHeight());
        YaroslavsSuperButton buttonUpgrade = new YaroslavsSuperButton(0, rectfButton, bitmapUpgradeButtonNormal, bitmapUpgradeButtonDown, this, AndroidSound.SOUNDS.UPGRADE_CLICK, game.getContext().getString(R.string.upgrade), game, Paint.Align.LEFT, (float) (0.65 * rectfButton.height()));
        // Limits the label to 65% of the button width, less three fifths of the button height.
        buttonUpgrade.adjustToFitWidth(rectfButton.width() * 0.65f - rectfButton.height() / 5f * 3);

        yaroslavsSuperButtons.add(buttonUpgrade);
        // Each hero gets the upgrade button and its rect so it can update or redraw that button
        // for its own mage.
        for (Mag mage : AppDatabase.getDatabase().magDao().getAll())
            upgradeHeroes.add(new UpgradeHero(mage.getName(), DataHelper.getRealName(mage.getName(), game),game, upgradeBackground.rectFBack2, backgroundForSkill, hightLightSkill, upgrades, rectfButton,buttonUpgrade));
        Bitmap bitmapBackDown = BitmapUtils.decodeOnlyHeight("Picture/Upgrade_Screen/buttonBackDown.png", (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY - upgradeBackground.rectFBack2.bottom) * 0.6947));
        Bitmap bitmapBackUp = BitmapUtils.decodeOnlyHeight("Picture/Upgrade_Screen/buttonBack.png", (float) ((Scale_X_Y.sizeY - UpgradeBackground.topUdgradeY - upgradeBackground.rectFBack2.bottom) * 0.6947));
        // Mirrors the upgrade button: the left edge is inset from the left border by the same
        // 3.75% of the inner width.
        RectF rectFBackButton = new RectF((float) (UpgradeBackground.leftUpgradeX + (Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX * 2) * 0.0375), top, (float) (UpgradeBackground.leftUpgradeX + (Scale_X_Y.sizeX - UpgradeBackground.leftUpgradeX * 2) * 0.0375 + bitmapBackUp.getWidth()), top + bitmapBackUp.getHeight());
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(1, rectFBackButton, bitmapBackUp, bitmapBackDown, this, AndroidSound.SOUNDS.GAME_CLICK));
        android.content.Context context = game.getContext();
        onYaroslavTouchEvent = new OnGameTouchEvent(context);
        // Taps recognised by OnGameTouchEvent come back to this screen through singleTap.
        onYaroslavTouchEvent.setOnTouchListener(this);
        shop = new Shop(game);

        Bitmap bitmapSpellUpLevelUp = BitmapUtils.decodeOnlyHeight("Picture/Shop/Plus.png", upgradeBackground.crystal.getHeight() * 1.2f);
        Bitmap bitmapSpellUpLevelUpDown = BitmapUtils.decodeOnlyHeight("Picture/Shop/PlusB.png", upgradeBackground.crystal.getHeight() * 1.2f);


        // The left edge of the plus button sits 15 scaled units right of playTextPosition.x, and
        // its centre is 25 scaled units above playTextPosition.y.
        RectF spellUpLevelUp = CalculateUtils.setRectInCenter(upgradeBackground.playTextPosition.x + Scale_X_Y.scaleGame * 15 + bitmapSpellUpLevelUp.getWidth() / 2, upgradeBackground.playTextPosition.y + -Scale_X_Y.scaleGame * 25, bitmapSpellUpLevelUp.getHeight(), bitmapSpellUpLevelUp.getWidth());
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(2, spellUpLevelUp, bitmapSpellUpLevelUp, bitmapSpellUpLevelUpDown, this, AndroidSound.SOUNDS.GAME_CLICK));
    }

    @Override
    public void update() {
        // tapEmpty is false once singleTap has stored a point.
        if (!gameTouchHandler.tapEmpty)
            updateTap();
    }

    @Override
    public void present(Canvas canvas) {
        // Order sets the layers: the frame covers the buttons, the scroll bar and current hero
        // come over it, and the shop is drawn last so it covers the whole screen when open.
        upgradeBackground.draw(canvas);
        for (YaroslavsSuperButton s : yaroslavsSuperButtons)
            s.draw(canvas);
        upgradeBackground.drawRamka(canvas);
        scrollBar.draw(canvas);
        upgradeHeroes.get(currentMag).draw(canvas);
        // Recentres the reused highlight rect each frame on the selected picture's realRectf, so
        // it follows the scroll bar as it moves.
        CalculateUtils.setRectInCenter(rectFHightLight, scrollBar.picturesUpgrade.get(currentMag).realRectf.centerX(), scrollBar.picturesUpgrade.get(currentMag).realRectf.centerY(), hightlight.getHeight(), hightlight.getWidth());
        canvas.drawBitmap(hightlight, null, rectFHightLight, paint);
        shop.draw(canvas);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean touchEvent(MotionEvent touchEvent) {
        // While SurfaceThread.wait is set, the touch is reported as unhandled and nothing receives
        // it.
        if(SurfaceThread.wait)
            return false;
        // When the shop is open it is modal: only the shop gets the touch.
        if (shop.isActive()) {
            shop.touchEvent(touchEvent);
            return true;
        }
        scrollBar.touchEvent(touchEvent);
        // Feeds the gesture detector, which may call singleTap and so queue a tap for update.
        onYaroslavTouchEvent.OnTouchEvent(touchEvent);
        for (YaroslavsSuperButton s : yaroslavsSuperButtons)
            s.touchEvent(touchEvent);
        // Only the selected hero receives touches.
        upgradeHeroes.get(currentMag).yaroslavEvent(touchEvent);
        return true;
    }


    @Override
    public void back() {


        if(SurfaceThread.wait)
            return;

        // Back closes the shop first, and only leaves to Map_Screen when no shop is open.
        if (shop.isActive())
            shop.deActive();
        else
            game.setScreen(Map_Screen.class);
    }

    @Override
    public void singleTap(PointF e) {
        gameTouchHandler.onTap(e.x, e.y);
    }

    @Override
    public void longPress(PointF e) {

    }

    @Override
    public void onDown(PointF e) {

    }
private void updateTap()
{


    // Stored taps are skipped while waiting or while the shop is open.
    if(SurfaceThread.wait)
        return;


    if(shop.isActive())
        return;


    tapPoint.set(gameTouchHandler.getPointTap());
    // The scroll bar gets the first chance at the tap; the hero only sees it when the scroll bar
    // returns false.
    if (scrollBar.tap(tapPoint))
        return;
    upgradeHeroes.get(currentMag).tap(tapPoint);
}
    @Override
    public void iconTap(int i) {


        if(SurfaceThread.wait)
            return;

        // i is used directly as the new index for upgradeHeroes and the scroll bar pictures, so it
        // must be in range for both.
        currentMag = i;
        // Notifications are checked only when the settings list of mages with pending upgrade
        // notices is not empty.
        if (Settings.getInstance().UPGRADE_NOTIFICATIONS_MAGES.size() > 0) {

            upgradeHeroes.get(currentMag).checkNotifications();
        }
    }

    @Override
    public void tap(int id) {

        if(SurfaceThread.wait)
            return;

        // Button ids set in init: 0 upgrades the current mage, 1 returns to the map, 2 opens the
        // shop.
        if (id == 1)
            game.setScreen(Map_Screen.class);
        else if (id == 0) {
            upgradeHeroes.get(currentMag).upgrade();

        } else if(id == 2)
        {
            shop.Active();
        }
    }


}
