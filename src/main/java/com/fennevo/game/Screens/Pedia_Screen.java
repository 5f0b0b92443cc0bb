/*
 * Shows the encyclopedia screen: a background, a plate holding four PediaLocation entries, a back
 * button and a frame on top. init runs after the game is injected into the @Context field, builds
 * every object and marks the first entry as pressed. present draws these layers each frame.
 * touchEvent sends each touch to the back button and then to the entries, while currentLocation
 * tracks the selected entry so the previous one can be released. Both the back button (id 1) and
 * back() return to Map_Screen.
 */
package com.fennevo.game.Screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.EncyclopediaScreen.EncyclopediaBackground;
import com.fennevo.game.EncyclopediaScreen.PediaLocation;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class Pedia_Screen extends Screen implements OnYaroslavButtonListener {
    /**
     * FILTER_BITMAP_FLAG smooths the plate bitmaps when they are scaled into
     * rectFForChoosePlashka.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ArrayList<PediaLocation> locations = new ArrayList<>(4);
    /**
     * Index into locations of the selected entry, 0 to 3; init sets it to 0.
     */
    private int currentLocation;
    @Context
    public Game game;
    @PostConstruct
    public void init() {
        encyclopediaBackground = new EncyclopediaBackground(game);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GAME_CLICK);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.PEDIA_PAGE);
        // Both button states are decoded to the same square of 180 scaled units, so the pressed
        // image fills the same rect as the normal one.
        Bitmap buttonBack = BitmapUtils.decode("Picture/Upgrade_Screen/buttonBack.png", Scale_X_Y.scaleGame * 180, Scale_X_Y.scaleGame * 180);
        Bitmap buttonBackDown = BitmapUtils.decode("Picture/Upgrade_Screen/buttonBackDown.png", Scale_X_Y.scaleGame * 180, Scale_X_Y.scaleGame * 180);
        // The centre is chosen so the left edge sits 25 scaled units right of borderX and the
        // bottom edge 25 scaled units above sizeY - borderY, which puts the button in the
        // lower-left corner inside the border.
        RectF rectFBack = CalculateUtils.setRectInCenter(Scale_X_Y.borderX + 0 + Scale_X_Y.scaleGame * 25 + buttonBack.getWidth() / 2, Scale_X_Y.sizeY - Scale_X_Y.borderY - Scale_X_Y.scaleGame * 25 - buttonBack.getHeight() / 2,
                buttonBack.getHeight(), buttonBack.getWidth());
        backButton = new YaroslavsSuperButton(1,rectFBack, buttonBack,buttonBackDown,this, AndroidSound.SOUNDS.GAME_CLICK);

        bitmapPlashka = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/plashka.png");
        bitmapPlashkaForeground = BitmapUtils.decodeScaledGame("Picture/Encyclopedia/b.png");

        PointF p  = Scale_X_Y.createScaleMobPointF(600, 1680);
        // The plate rect takes the bitmap's own size, centred on the scaled point, and is reused
        // for both plate layers.
        rectFForChoosePlashka = CalculateUtils.setRectInCenter(p.x,p.y,bitmapPlashka.getHeight(),bitmapPlashka.getWidth());

        // PediaLocation gets numbers 1 to 4, while the list indices are 0 to 3.
        for (int i = 0; i < 4; i++) {
            locations.add(new PediaLocation(game, i + 1));
        }
        currentLocation = 0;
        // Pressing entry 0 here keeps the visible selection in step with currentLocation.
        locations.get(0).pressed();
    }
    private EncyclopediaBackground encyclopediaBackground;
    private YaroslavsSuperButton backButton;
    private Bitmap bitmapPlashka;
    private Bitmap bitmapPlashkaForeground;
    private RectF rectFForChoosePlashka = new RectF();


    @Override
    public void update() {

    }

    @Override
    public void present(Canvas canvas) {
        encyclopediaBackground.draw(canvas);
        // The plate is drawn under the entries and b.png over them in the same rect, so the
        // entries sit between two layers; drawRamka comes last so the frame covers everything.
        canvas.drawBitmap(bitmapPlashka, null, rectFForChoosePlashka,paint);
        for(int i = 0; i < 4 ; i++)
        {
            locations.get(i).draw(canvas);
        }
        canvas.drawBitmap(bitmapPlashkaForeground, null, rectFForChoosePlashka,paint);
        backButton.draw(canvas);
        encyclopediaBackground.drawRamka(canvas);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        encyclopediaBackground.dispose();
    }

    @Override
    public void back() {
        game.setScreen(Map_Screen.class);
    }

    @Override
    public boolean touchEvent(MotionEvent touchEvent) {
        // The back button sees every touch, before any entry does.
        backButton.touchEvent(touchEvent);
        for(int i = 0; i < 4; i++)
        {
            // The first entry whose touchEvent returns true is taken: a page sound plays, the old
            // selection is unpressed and the loop returns, so later entries never see this event.
            if(locations.get(i).touchEvent(touchEvent))
            {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.PEDIA_PAGE,1f,0);
                locations.get(currentLocation).unpressed();
                currentLocation = i;
                return true;
            }
        }
        // Returns true in every case, so the touch counts as handled whether or not anything was
        // hit.
        return true;
    }

    @Override
    public void tap(int id) {
        if(id == 1 )
        {
            game.setScreen(Map_Screen.class);
        }
    }

}
