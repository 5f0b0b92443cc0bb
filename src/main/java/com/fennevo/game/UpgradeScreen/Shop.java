/*
 * Runs a modal crystal shop drawn over the screen. When active, it dims the screen and shows a
 * panel of six tiles, each with crystal art and an amount, and a button under each tile. Button 0
 * shows a rewarded ad, buttons 1–5 buy the store products get_crystals_1 to get_crystals_5
 * labelled with their prices, and button 6 closes the shop. Buttons call back into tap(number).
 * Active and deActive toggle the overlay and reset every button; draw does nothing while the shop
 * is inactive.
 */
package com.fennevo.game.UpgradeScreen;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeX;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeY;
import static com.fennevo.game.utils.BitmapUtils.decodeScaledGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.fennevo.game.Assets;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.GoogleServicesManager;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class Shop implements OnYaroslavButtonListener {

    /**
     * Only gates drawing; touchEvent does not check it.
     */
    private boolean isActive = false;
    private final Game game;

    /**
     * The panel rect is centred on the screen at 92% of the back bitmap's size; the same 0.92
     * factor shrinks every tile and button offset below.
     */
    private final RectF rectF = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ArrayList<YaroslavsSuperButton> yaroslavsSuperButtons = new ArrayList<>();
    /**
     * Six tile rects in row order: even indices form the left column and odd indices the right
     * column.
     */
    private final ArrayList<RectF> plashakasRectF = new ArrayList<>();
    private final ArrayList<Bitmap> crystals = new ArrayList<>();
    /**
     * Amounts are matched to tiles by index.
     */
    private final ArrayList<Integer> crystalsCount = new ArrayList<>();
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Price labels: entry i belongs to button and product i + 1.
     */
    private final ArrayList<String> cost = new ArrayList<>(5);
    private final Bitmap back;
    private final Bitmap plashka;
    private final Paint paintTextStroke;
    private final RectF rectFDown;
    private final GoogleServicesManager googleServicesManager;

    public Shop(Game game){

        this.game = game;
        googleServicesManager = GoogleServicesManager.getInstance();
        back = decodeScaledGame("Picture/Shop/Back.png");
        plashka = decodeScaledGame("Picture/Shop/p1.png");
        CalculateUtils.setRectInCenter(rectF, sizeX / 2,  sizeY / 2,back.getHeight() * 0.92f,back.getWidth() * 0.92f);

        //create plashki and crystals
        helpPaint = new Paint();
        // Black at alpha 170 of 255 dims about two thirds of whatever lies behind the panel.
        helpPaint.setARGB(170,0,0,0);
        // i is the row and j the index of that row's left tile. Row 2 gives j = 4 with top =
        // rectF.top + (90 + 1160) * scaleGame * 0.92; the columns sit 90 and 500 units in from the
        // panel's left.
        for (int i =0,j=0;i<3;i++,j+=2){
            plashakasRectF.add(new RectF());
            CalculateUtils.setRectInTopLeft(plashakasRectF.get(j), rectF.left + 90 * scaleGame * 0.92f, rectF.top + 90 * scaleGame * 0.92f + i*580* scaleGame * 0.92f,plashka.getHeight() * 0.92f,plashka.getWidth() * 0.92f);
            plashakasRectF.add(new RectF());
            CalculateUtils.setRectInTopLeft(plashakasRectF.get(j+1), rectF.left + 500 * scaleGame * 0.92f, rectF.top + 90 * scaleGame * 0.92f + i*580* scaleGame * 0.92f,plashka.getHeight() * 0.92f,plashka.getWidth() * 0.92f);
        }

        // Bitmaps k1 to k6 go to tiles 0 to 5.
        for (int i =1;i<7;i++)
        crystals.add(decodeScaledGame("Picture/Shop/k"+i+".png"));

        // Product details are fetched once here. A null result means a fixed fallback label below,
        // and draw keeps that product's button disabled.
        skuDetails1 = googleServicesManager.getSkuDetails("get_crystals_1");
        skuDetails2 = googleServicesManager.getSkuDetails("get_crystals_2");
        skuDetails3 = googleServicesManager.getSkuDetails("get_crystals_3");
        skuDetails4 = googleServicesManager.getSkuDetails("get_crystals_4");
        skuDetails5 = googleServicesManager.getSkuDetails("get_crystals_5");

        cost.add(skuDetails1 !=null ? skuDetails1.getPrice() : "USD 1");
        cost.add(skuDetails2 !=null ? skuDetails2.getPrice() : "USD 2");
        cost.add(skuDetails3 !=null ? skuDetails3.getPrice() : "USD 3.5");
        cost.add(skuDetails4 !=null ? skuDetails4.getPrice() : "USD 7");
        cost.add(skuDetails5 !=null ? skuDetails5.getPrice() : "USD 10");

        Bitmap bitmap = decodeScaledGame("Picture/Shop/B1.png");
        Bitmap bitmapPressed = decodeScaledGame("Picture/Shop/b2.png");
        // Purchase buttons 1–5 sit 346 * scaleGame * 0.92 below the top of tiles 1–5. Each label's
        // text size is fitted to 80% of the button bitmap's width.
        for (int i = 1;i<6;i++)
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(i, CalculateUtils.setRectInTopLeft(plashakasRectF.get(i).left, plashakasRectF.get(i).top + 346 * scaleGame * 0.92f, bitmap.getHeight() * 0.92f,bitmap.getWidth() * 0.92f),bitmap,bitmapPressed, this, AndroidSound.SOUNDS.GAME_CLICK, cost.get(i-1),game, Paint.Align.CENTER,Assets.getFitTextSize(paintText,bitmap.getWidth()*0.8f,(cost.get(i-1)))));

        // the ad button keeps the size of the purchase buttons
        Bitmap bitmapAd = decodeScaledGame("Picture/Shop/b3.png");
        Bitmap bitmapAdPressed = decodeScaledGame("Picture/Shop/b4.png");
        // Added after the purchase buttons, so the list order, which is also the drawing and touch
        // order, is 1–5, 0, 6.
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(0, CalculateUtils.setRectInTopLeft(plashakasRectF.get(0).left, plashakasRectF.get(0).top + 346 * scaleGame * 0.92f, bitmap.getHeight() * 0.92f,bitmap.getWidth() * 0.92f),bitmapAd,bitmapAdPressed, this, AndroidSound.SOUNDS.GAME_CLICK));

        bitmap = decodeScaledGame("Picture/Shop/ex1.png");
        // The close button is centred 30 * scaleGame in from the panel's top-right corner.
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(6, CalculateUtils.setRectInCenter(rectF.right - 30*scaleGame , rectF.top + 30*scaleGame,bitmap.getHeight() * 0.92f,bitmap.getWidth() * 0.92f),bitmap, this, AndroidSound.SOUNDS.GAME_CLICK));

        // The first amount, 100, matches the reward credited for the ad in tap.
        crystalsCount.add(100);
        crystalsCount.add(500);
        crystalsCount.add(1000);
        crystalsCount.add(2000);
        crystalsCount.add(5000);
        crystalsCount.add(10000);
        paintText.setTextSize(72 * scaleGame);
        paintText.setAntiAlias(true);
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setColor(Color.parseColor("#f1c71d"));
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setLinearText(true);

        // The copy keeps the fill paint's size, typeface and centring, so the black outline lines
        // up exactly with the gold text.
        paintTextStroke = new Paint(paintText);
        paintTextStroke.setStyle(Paint.Style.STROKE);
        paintTextStroke.setStrokeWidth(2.5f*scaleGame);
        paintTextStroke.setShader(null);
        paintTextStroke.setColor(Color.BLACK);
        paintTextStroke.setDither(true);
        paintTextStroke.setAntiAlias(true);
        paintTextStroke.setSubpixelText(true);

        // A negative inset grows the rect by 50 * scaleGame on each side, so a press just outside
        // the panel does not close it.
        rectFDown = new RectF(rectF);
        rectFDown.inset(-50 * scaleGame,-50 * scaleGame);
    }

    /**
     * Only a press outside the enlarged rect closes the shop, and that event is not passed on.
     * Every other event, including moves and releases anywhere, goes to all buttons.
     */
    public void touchEvent(MotionEvent motionEvent){
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN&&!rectFDown.contains(motionEvent.getX(),motionEvent.getY())){
            deActive();
        } else {
            for (YaroslavsSuperButton yaroslavsSuperButton: yaroslavsSuperButtons){
                yaroslavsSuperButton.touchEvent(motionEvent);
            }
        }
    }

    public boolean isActive(){
        return isActive;
    }

    public void deActive(){
        isActive = false;
        for (YaroslavsSuperButton yaroslavsSuperButton: yaroslavsSuperButtons){
            yaroslavsSuperButton.restart();
        }
    }

    public void Active(){
        isActive = true;
        for (YaroslavsSuperButton yaroslavsSuperButton: yaroslavsSuperButtons){
            yaroslavsSuperButton.restart();
        }

    }
    /**
     * Final, but assigned in the constructor, which runs before any draw.
     */
    private final Paint helpPaint;

    SkuDetails skuDetails1;
    SkuDetails skuDetails2;
    SkuDetails skuDetails3;
    SkuDetails skuDetails4;
    SkuDetails skuDetails5;

    /**
     * Each frame draws dim layer, panel, tiles, crystals, gold amount and then its black outline
     * on top, then the buttons.
     */
    public void draw(Canvas canvas){
        if (isActive) {
            canvas.drawPaint(helpPaint);
            canvas.drawBitmap(back,null ,rectF,paint);
            for (int i = 0; i< 6; i++){
                canvas.drawBitmap(plashka,null,plashakasRectF.get(i),paint);
                canvas.drawBitmap(crystals.get(i),null,plashakasRectF.get(i),paint);
                // The amount's baseline is 90 * scaleGame below the tile's top; unlike the layout
                // offsets, it is not scaled by 0.92.
                canvas.drawText(""+crystalsCount.get(i),plashakasRectF.get(i).centerX(),plashakasRectF.get(i).top + 90 * scaleGame,paintText);
                canvas.drawText(""+crystalsCount.get(i),plashakasRectF.get(i).centerX(),plashakasRectF.get(i).top + 90 * scaleGame,paintTextStroke);
            }
            for (YaroslavsSuperButton yaroslavsSuperButton: yaroslavsSuperButtons){
                // Disabled state is recomputed every frame: button 0 while no ad is loaded, and
                // buttons 1–5 while their product details are null; button 6 is never disabled.
                yaroslavsSuperButton.setDisabled((yaroslavsSuperButton.getNumber() == 0 && !googleServicesManager.isGetCrystalsAdLoaded) ||
                                                 (yaroslavsSuperButton.getNumber() == 1 && skuDetails1 == null) ||
                                                 (yaroslavsSuperButton.getNumber() == 2 && skuDetails2 == null) ||
                                                 (yaroslavsSuperButton.getNumber() == 3 && skuDetails3 == null) ||
                                                 (yaroslavsSuperButton.getNumber() == 4 && skuDetails4 == null) ||
                                                 (yaroslavsSuperButton.getNumber() == 5 && skuDetails5 == null));
                yaroslavsSuperButton.draw(canvas);
            }
        }
    }

    @Override
    public void tap(int number) {
        switch (number){
            case 0:
                // On reward, 100 crystals are added and committed, a toast is shown and the next
                // ad is requested. Until the manager reports it loaded again, draw keeps button 0
                // disabled.
                game.getGoogleServicesManager().showGetCrystalsAd(new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                        CurrentState.CRYSTALS_EARNED += 100;
                        game.commitCurrentState();
                        showToast(100);
                        game.getGoogleServicesManager().loadGetCrystalsAd(new AdRequest.Builder().build());
                    }
                    private void showToast(int crystals) {
                        // The string resource is formatted with the crystal amount.
                        String text = game.getContext().getString(R.string.got_crystals,crystals);
                        Toast toast = Toast.makeText(game.getContext(), text, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                break;
            case 1:
                // Product ids match those queried in the constructor, so button n buys the product
                // whose price is on its label.
                game.getGoogleServicesManager().buyCrystals("get_crystals_1");
                break;
            case 2:
                game.getGoogleServicesManager().buyCrystals("get_crystals_2");
                break;
            case 3:
                game.getGoogleServicesManager().buyCrystals("get_crystals_3");
                break;
            case 4:
                game.getGoogleServicesManager().buyCrystals("get_crystals_4");
                break;
            case 5:
                game.getGoogleServicesManager().buyCrystals("get_crystals_5");
                break;
            case 6:
                // Close also resets every button through deActive.
                deActive();
        }

    }
}
