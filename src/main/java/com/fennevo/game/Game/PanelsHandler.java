/*
 * Draws the in-game overlay and routes taps to it: a pause button while play runs, or a dimmed
 * screen with the pause, defeat or victory panel once `isPause` is set. `draw` and `Tap` both
 * branch first on `isPause` and then on `panels`, so the two fields must change together. Leaving
 * or entering an overlay also sets the touch handler's `downBusy`/`downEmpty` flags and pauses or
 * resumes audio. Rewarded-ad callbacks change `CurrentState.CRYSTALS_EARNED`, commit it and reload
 * the ad.
 */
package com.fennevo.game.Game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.fennevo.game.Assets;
import com.fennevo.game.Game.ui.panels.BasePanel;
import com.fennevo.game.Game.ui.panels.DefeatPanel;
import com.fennevo.game.Game.ui.panels.PausePanel;
import com.fennevo.game.Game.ui.panels.VictoryPanel;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.BitmapUtils;

import java.util.HashMap;
import java.util.Map;

public class PanelsHandler {
    public static final String TAG = Assets.tag(PanelsHandler.class);
    private final Game_Screen gameScreen;
    /**
     * While true, `draw` shows the dim layer and panel instead of the pause button, and `Tap`
     * sends taps to the panel chosen by `panels`.
     */
    public boolean isPause = false;
    private final Paint paint;
    private final Bitmap pauseButton;
    private final RectF rectPause = new RectF();
    private final BasePanel pausePanel;
    private final BasePanel defeatPanel;
    private final BasePanel victoryPanel;
    /**
     * Read only while `isPause` is true; with `Nothing`, the screen is dimmed but no panel is
     * drawn and taps are not consumed.
     */
    public Panels panels = Panels.Nothing;
    /**
     * Keyed by level id; only ids 1, 8 and 16 have a message, and `setOpenedMsg` passes null for
     * any other id.
     */
    public Map<Integer, String> magsOpenedMessages = new HashMap<>(4);
    /**
     * Set after the double-earned reward is applied, and cleared when victory case 1 leaves the
     * screen.
     */
    private boolean showedDoubleEarned;

    public PanelsHandler(Game_Screen gameScreen) {
        this.gameScreen = gameScreen;
        this.pausePanel = new PausePanel(gameScreen.game);
        this.defeatPanel = new DefeatPanel(gameScreen.game);
        this.victoryPanel = new VictoryPanel(gameScreen.game);
        final Resources resources = gameScreen.game.getContext().getResources();
        magsOpenedMessages.put(1, resources.getString(R.string.forest_mag_opened));
        magsOpenedMessages.put(8, resources.getString(R.string.sand_mag_opened));
        magsOpenedMessages.put(16, resources.getString(R.string.swamp_mag_opened));

        // Decoded at the button's on-screen size, 98 units scaled, e.g. 147 px square when
        // `scaleGame` is 1.5.
        pauseButton = BitmapUtils.decode(
                "Picture/test_pause.png",
                (int) (Scale_X_Y.scaleGame * 98),
                (int) (Scale_X_Y.scaleGame * 98));

        // Button sits 50 scaled units in from the top-right corner, inside the borders, and is 98
        // units square to match the bitmap. With `sizeX` 1920, scale 1 and zero borders it spans
        // 1772..1870 horizontally and 50..148 vertically.
        rectPause.set(
                Scale_X_Y.sizeX - 50 * Scale_X_Y.scaleGame - 98 * Scale_X_Y.scaleGame - Scale_X_Y.borderX,
                50 * Scale_X_Y.scaleGame + Scale_X_Y.borderY,
                Scale_X_Y.sizeX - 50 * Scale_X_Y.scaleGame - Scale_X_Y.borderX,
                50 * Scale_X_Y.scaleGame + 98 * Scale_X_Y.scaleGame + Scale_X_Y.borderY);

        paint = new Paint();
        // Black at alpha 150 of 255, so the game stays visible beneath the panels, about 59%
        // darkened.
        paint.setARGB(150, 0, 0, 0);
    }

    public void draw(Canvas canvas) {
        if (!isPause)
            canvas.drawBitmap(pauseButton, null, rectPause, null);
        else {
            // Fills the whole canvas, so the dim layer covers the game however large the panel is.
            canvas.drawPaint(paint);
            switch (panels) {
                case Pause:
                    pausePanel.draw(canvas);
                    break;
                case Defeat:
                    defeatPanel.draw(canvas);
                    break;
                case Victory:
                    victoryPanel.draw(canvas);
                    break;
            }
        }
    }

    /**
     * Clears the one-per-attempt ad flags so the double-earned and last-chance offers show again.
     * It does not touch `panels`, so callers set it to `Nothing` themselves.
     */
    public void restart() {
        ((VictoryPanel) this.victoryPanel).hasDoubledEarned = false;
        ((DefeatPanel) this.defeatPanel).hasUsedLastChance = false;
        isPause = false;
    }

    /**
     * The bitmap cannot be drawn after this, so `draw` must not run again on this handler.
     */
    public void recycle() {
        pauseButton.recycle();
    }

    /**
     * Sets `panels` alongside `isPause` so `draw` shows the pause panel on the next frame. The
     * touch flags set here are reset by the resume and restart branches of `Tap`.
     */
    public void setPause() {
        isPause = true;
        panels = Panels.Pause;
        gameScreen.gameTouchHandler.downBusy = true;
        gameScreen.gameTouchHandler.downEmpty = true;
        GameAudioManager.getInstance().music.pause();
        GameAudioManager.getInstance().sound.autoPause();
    }

    /**
     * Returns true when the tap was consumed. While paused, every tap on a shown panel counts as
     * consumed, even if the panel returns a code handled by no case.
     */
    public boolean Tap(PointF p) {
        if (!isPause)
            if (Assets.inRect(rectPause, p)) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_PAUSE);
                setPause();
                return true;
            } else return false;
        else {
            switch (panels) {
                case Pause:
                    // Pause panel codes: 1 resume, 2 back, 3 restart, 4 toggle music, 5 toggle
                    // sounds. The resume branch undoes `setPause` step by step: touch flags,
                    // `panels`, then sound and music.
                    switch (pausePanel.tap(p)) {
                        case 1:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            isPause = false;
                            gameScreen.gameTouchHandler.downBusy = false;
                            gameScreen.gameTouchHandler.downEmpty = true;
                            panels = Panels.Nothing;
                            GameAudioManager.getInstance().sound.autoResume();
                            GameAudioManager.getInstance().music.resume();
                            break;
                        case 2:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            gameScreen.back();
                            break;
                        case 3:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            // The screen restarts first, then this handler clears its ad flags and
                            // `isPause`, and finally the overlay is hidden.
                            gameScreen.restart();
                            restart();
                            gameScreen.gameTouchHandler.downBusy = false;
                            gameScreen.gameTouchHandler.downEmpty = true;
                            panels = Panels.Nothing;
                            break;
                        // Toggles 4 and 5 leave the pause panel open, so several settings can be
                        // changed in one visit.
                        case 4:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            GameAudioManager.getInstance().changeMusicState();
                            break;
                        case 5:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            GameAudioManager.getInstance().changeSoundsState();
                            break;
                    }
                    return true;
                case Defeat:
                    switch (defeatPanel.tap(p)) {
                        // Defeat panel codes: 0 ignored, 1 restart, 2 back, 3 watch an ad for a
                        // last chance.
                        case 0:
                            break;
                        case 1:
                            gameScreen.restart();
                            restart();
                            gameScreen.gameTouchHandler.downBusy = false;
                            gameScreen.gameTouchHandler.downEmpty = true;
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            panels = Panels.Nothing;
                            break;
                        case 2:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            gameScreen.back();
                            break;
                        case 3:
                            // The listener runs only if the user earns the reward. Until then the
                            // defeat panel stays up and nothing else changes.
                            this.gameScreen.game.getGoogleServicesManager().showLastChanceAd(new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem reward) {
                                    // In test mode the life count is fixed at 5 rather than the
                                    // ad's reward amount.
                                    int rewardAmount = gameScreen.game.getGoogleServicesManager().isTest ?
                                            5 :
                                            reward.getAmount();
                                    String rewardType = reward.getType();
                                    Log.d(TAG, "The user earned the reward. [" + rewardAmount + "] [" + rewardType + "]");

                                    // Play resumes with the rewarded lives. Music restarts from
                                    // the level's track through `startLevelMusic` rather than
                                    // `resume`, because `setPause` was not the call that stopped
                                    // it here.
                                    InfoPanel.currentLife = rewardAmount;
                                    isPause = false;
                                    gameScreen.gameTouchHandler.downBusy = false;
                                    gameScreen.gameTouchHandler.downEmpty = true;
                                    panels = Panels.Nothing;
                                    GameAudioManager.getInstance().sound.autoResume();
                                    GameAudioManager.getInstance().startLevelMusic(gameScreen.levelId);
                                    InfoPanel.triggered = false;
                                    ((DefeatPanel) defeatPanel).hasUsedLastChance = true;
                                    CurrentState.CRYSTALS_EARNED -= ((DefeatPanel) defeatPanel).getDefeatCost();
                                    gameScreen.game.commitCurrentState();
                                    // Loads the next ad so a later defeat can offer it again.
                                    gameScreen.game.getGoogleServicesManager().loadLastChanceAd(new AdRequest.Builder().build());
                                }
                            });
                            break;
                    }
                    return true;
                case Victory:
                    switch (victoryPanel.tap(p)) {
                        // Victory panel codes: 0 ignored, 1 back, 2 restart, 3 watch an ad to
                        // multiply the earned crystals.
                        case 0:
                            break;
                        case 1:
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            if (showedDoubleEarned)
                                showedDoubleEarned = false;
                            gameScreen.back();
                            break;
                        case 2:
                            gameScreen.restart();
                            restart();
                            gameScreen.gameTouchHandler.downBusy = false;
                            gameScreen.gameTouchHandler.downEmpty = true;
                            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                            panels = Panels.Nothing;
                            break;
                        case 3:
                            // As with the last chance, the body runs only once the reward is
                            // earned, and the victory panel stays open afterwards.
                            this.gameScreen.game.getGoogleServicesManager().showDoubleEarnedAd(new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem reward) {
                                    Integer victoryCost = gameScreen.level.getVictoryCost();
                                    // A null cost skips everything below, including marking the
                                    // reward used and reloading the ad.
                                    if (victoryCost != null) {
                                        int multiplier = ((VictoryPanel) victoryPanel).multiplier;
                                        int newVictoryCost = multiplier * victoryCost;
                                        // Updates the panel's displayed amount to the multiplied
                                        // value before the crystal total changes.
                                        setVictoryCost(newVictoryCost);
                                        // Only the difference is added, so CRYSTALS_EARNED is
                                        // assumed to already hold the base cost. With victoryCost
                                        // 10 and multiplier 2, the display shows 20 and 10
                                        // crystals are added.
                                        CurrentState.CRYSTALS_EARNED += newVictoryCost - victoryCost;
                                        gameScreen.game.commitCurrentState();
                                        ((VictoryPanel) victoryPanel).hasDoubledEarned = true;
                                        gameScreen.game.getGoogleServicesManager().loadDoubleEarnedAd(new AdRequest.Builder().build());
                                        showedDoubleEarned = true;
                                    }
                                }
                            });
                            break;
                    }
                    return true;
            }
            // Reached only when paused with `panels` set to `Nothing`; nothing is drawn, so the
            // tap is left for the game.
            return false;
        }
    }

    /**
     * Looks up the message for the finished level; ids without an entry hand null to the panel.
     */
    public void setOpenedMsg(Integer levelId) {
        ((VictoryPanel) this.victoryPanel).setOpenedMagMsg(magsOpenedMessages.get(levelId));
    }

    /**
     * The panels are built as these concrete types in the constructor, so the casts in this and
     * the following setters always succeed.
     */
    public void setVictoryCost(Integer victoryCost) {
        ((VictoryPanel) this.victoryPanel).setVictoryCost(victoryCost);
    }

    public void setDefeatCost(Integer defeatCost) {
        ((DefeatPanel) this.defeatPanel).setDefeatCost(defeatCost);
    }

    /**
     * Sets the factor the double-earned reward multiplies `getVictoryCost()` by.
     */
    public void changeVictoryMultiplier(int multiplier) {
        ((VictoryPanel) this.victoryPanel).setMultiplier(multiplier);
    }

    /**
     * `Nothing` is the resting state whenever no panel is shown.
     */
    public enum Panels {
        Pause,
        Defeat,
        Victory,
        Nothing
    }
}
