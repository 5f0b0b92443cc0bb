/*
 * Runs one comic page as a chain of slides. Each slide gets this page as its listener and its list
 * index as its number; when slide n reports finishing, slide n + 1 is activated. After the last
 * slide the page shows a continue panel with a text prompt, and the next tap reports the page's
 * own number to the parent listener. Positions are offsets in a fixed layout, multiplied by
 * Scale_X_Y.scaleGame and shifted to the comic's top-left corner. Only page numbers 0 and 1 get
 * slides.
 */
package com.fennevo.game.Game.Comics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class ComicsPage implements ComicsNextEvent {
    private boolean isActive = false;
    private final ArrayList<ComicsSlide> comicsSlides = new ArrayList<>();

    /**
     * Parent listener told when the final tap arrives; ComicsHandler passes itself here.
     */
    private final ComicsNextEvent comicsNextEvent;
    private final int numberPage;
    private final Game game;

    /**
     * Set once the last slide finishes; from then on the continue prompt is drawn and a tap ends
     * the page.
     */
    private boolean waitForTap = false;

    private final RectF rectFContinue = new RectF();
    private final Bitmap bitmapContinue;
    private final String continueText;
    private final Paint paintTextContinue;
    private final PointF pointFContinue;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);


    public ComicsPage(int numberPage, ComicsNextEvent comicsNextEvent, Game game) {
        this.comicsNextEvent = comicsNextEvent;
        this.game = game;
        this.numberPage = numberPage;

        // Any other number leaves the slide list empty, and active() would then fail on get(0).
        if (numberPage == 0) {
            decodeFirstPage();
        } else if (numberPage == 1) {
            decodeSecondPage();
        }

        bitmapContinue = BitmapUtils.decodeScaledGame("Picture/Cosmics/ContinuePanel.png");

        // Layout offsets are multiplied by scaleGame. For example, with scaleGame 0.5 the panel's
        // top-left lands at leftXForComics + 280 and topYForComics + 900.
        CalculateUtils.setRectInTopLeft(rectFContinue, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 560, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1800, bitmapContinue.getHeight(), bitmapContinue.getWidth());

        continueText = game.getContext().getString(R.string.tap_to_continue);

        // The prompt uses the default font in italic, unlike the comic font used for slide text.
        paintTextContinue = new Paint();
        paintTextContinue.setTextSize(Scale_X_Y.scaleGame * 29.5f);
        paintTextContinue.setAntiAlias(true);
        paintTextContinue.setTypeface(android.graphics.Typeface.create(Assets.getDefaultFont(game), android.graphics.Typeface.ITALIC));
        paintTextContinue.setStyle(Paint.Style.FILL);
        paintTextContinue.setLinearText(true);
        paintTextContinue.setTextAlign(Paint.Align.LEFT);
        paintTextContinue.setColor(Color.parseColor("#000000"));

        // drawText treats y as the baseline, so the prompt starts 40 layout units right of the
        // panel's left edge, with its baseline 55 units below the panel's top.
        pointFContinue = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 600, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1855));
    }

    public void down() {
        if (!waitForTap) {
            // Every active slide receives the tap, not only the newest one.
            for (ComicsSlide slide : comicsSlides) {
                if (slide.isActive()) {
                    slide.down();
                }
            }
        } else {
            // Reports this page's number so the parent can advance or close the comic.
            comicsNextEvent.HaveFinished(numberPage);// ActivePageOver
        }
    }

    public void update() {
        // Every slide is updated each tick, active or not.
        for (ComicsSlide slide : comicsSlides) {
            slide.update();
        }
    }

    public void active() {
        // The guard makes repeat calls harmless, so the first slide is activated only once.
        if (!isActive) {
            isActive = true;

            comicsSlides.get(0).active();
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void draw(Canvas canvas) {
        for (ComicsSlide slide : comicsSlides) {
            slide.draw(canvas);
        }

        // The prompt is drawn after the slides, so it lies on top of them.
        if (waitForTap) {
            // A null source rect draws the whole panel bitmap stretched into rectFContinue.
            canvas.drawBitmap(bitmapContinue, null, rectFContinue, paint);
            canvas.drawText(continueText, pointFContinue.x, pointFContinue.y, paintTextContinue);
        }
    }

    public void HaveFinished(int number) {
        // number is the finished slide's index. It must match the slide's position in
        // comicsSlides, or number + 1 would activate the wrong slide.
        if (comicsSlides.size() - 1 == number) {
            waitForTap = true;
        } else {
            comicsSlides.get(number + 1).active();
        }
    }

    /**
     * Builds the first page's seven slides in order. Slides 1, 3 and 6 also carry text drawn with
     * the comic font.
     */
    private void decodeFirstPage() {
        Bitmap firstBitmap = BitmapUtils.decodeScaledGame("Picture/Cosmics/1.png");
        RectF slideFirstPosition = new RectF();

        CalculateUtils.setRectInTopLeft(slideFirstPosition, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 10, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 10, firstBitmap.getHeight(), firstBitmap.getWidth());
        // Adding at an explicit index is the same as appending here, because indexes rise from 0
        // without gaps. The number passed to ComicsSlide must equal that index.
        comicsSlides.add(0, new ComicsSlide(0, this));
        comicsSlides.get(0).addBitmap(firstBitmap, slideFirstPosition);

        Bitmap secondBitmap = BitmapUtils.decodeScaledGame("Picture/Cosmics/2.png");
        RectF slideSecondPosition = new RectF();

        CalculateUtils.setRectInTopLeft(slideSecondPosition, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 458, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 194, secondBitmap.getHeight(), secondBitmap.getWidth());
        comicsSlides.add(1, new ComicsSlide(1, this));
        comicsSlides.get(1).addBitmap(secondBitmap, slideSecondPosition);

        Paint paint = new Paint();
        paint.setTextSize(Scale_X_Y.scaleGame * 29f);
        paint.setAntiAlias(true);
        paint.setTypeface(android.graphics.Typeface.create(Assets.getComicsFont(game), android.graphics.Typeface.NORMAL));
        paint.setStyle(Paint.Style.FILL);
        paint.setLinearText(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#000000"));
        // Text origins are baseline points in the same scaled layout as the pictures.
        PointF position = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 490, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 284));

        String firstPhrase = game.getContext().getString(R.string.comics_first_phrase);
        comicsSlides.get(1).addText(firstPhrase, position, paint);

        comicsSlides.add(2, new ComicsSlide(2, this));
        Bitmap picture3 = BitmapUtils.decodeScaledGame("Picture/Cosmics/3.png");
        RectF position3 = new RectF();

        CalculateUtils.setRectInTopLeft(position3, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 10, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 693, picture3.getHeight(), picture3.getWidth());
        comicsSlides.get(2).addBitmap(picture3, position3);

        Bitmap picture4 = BitmapUtils.decodeScaledGame("Picture/Cosmics/4.png");
        RectF position4 = new RectF();

        CalculateUtils.setRectInTopLeft(position4, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 307, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 694, picture4.getHeight(), picture4.getWidth());
        comicsSlides.add(3, new ComicsSlide(3, this));
        comicsSlides.get(3).addBitmap(picture4, position4);

        PointF positionText1 = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 388, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 778));
        // The two lines of slide 3 sit 44 layout units apart (822 minus 778).
        PointF positionText2 = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 388, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 822));
        String secondPhrase1 = game.getContext().getString(R.string.comics_second_phrase_first_line);
        String secondPhrase2 = game.getContext().getString(R.string.comics_second_phrase_second_line);

        // Each text slide gets its own Paint copy, so changing one slide's paint leaves the others
        // as they are.
        Paint paint2 = new Paint(paint);

        comicsSlides.get(3).addText(secondPhrase1, positionText1, paint2);
        comicsSlides.get(3).addText(secondPhrase2, positionText2, paint2);

        comicsSlides.add(4, new ComicsSlide(4, this));
        Bitmap picture5 = BitmapUtils.decodeScaledGame("Picture/Cosmics/5.png");
        RectF position5 = new RectF();

        CalculateUtils.setRectInTopLeft(position5, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 803, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 609, picture5.getHeight(), picture5.getWidth());
        comicsSlides.get(4).addBitmap(picture5, position5);

        Bitmap picture6 = BitmapUtils.decodeScaledGame("Picture/Cosmics/6.png");
        RectF position6 = new RectF();

        CalculateUtils.setRectInTopLeft(position6, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 10, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1298, picture6.getHeight(), picture6.getWidth());
        comicsSlides.add(5, new ComicsSlide(5, this));
        comicsSlides.get(5).addBitmap(picture6, position6);

        Bitmap picture7 = BitmapUtils.decodeScaledGame("Picture/Cosmics/7.png");
        RectF position7 = new RectF();

        CalculateUtils.setRectInTopLeft(position7, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 275, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1383, picture7.getHeight(), picture7.getWidth());
        comicsSlides.add(6, new ComicsSlide(6, this));
        comicsSlides.get(6).addBitmap(picture7, position7);

        PointF positionText = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 360, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1495));
        String thirdPhrase = game.getContext().getString(R.string.comics_third_phrase);

        Paint paint3 = new Paint(paint);

        comicsSlides.get(6).addText(thirdPhrase, positionText, paint3);
    }

    /**
     * Builds the second page's five slides the same way; only the last slide carries text.
     */
    private void decodeSecondPage() {
        Bitmap picture1 = BitmapUtils.decodeScaledGame("Picture/Cosmics/11.png");
        RectF position1 = new RectF();

        CalculateUtils.setRectInTopLeft(position1, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 13, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 20, picture1.getHeight(), picture1.getWidth());
        comicsSlides.add(0, new ComicsSlide(0, this));
        comicsSlides.get(0).addBitmap(picture1, position1);

        Bitmap picture2 = BitmapUtils.decodeScaledGame("Picture/Cosmics/12.png");
        RectF position2 = new RectF();

        CalculateUtils.setRectInTopLeft(position2, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 574, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 454, picture2.getHeight(), picture2.getWidth());
        comicsSlides.add(1, new ComicsSlide(1, this));
        comicsSlides.get(1).addBitmap(picture2, position2);

        comicsSlides.add(2, new ComicsSlide(2, this));
        Bitmap picture3 = BitmapUtils.decodeScaledGame("Picture/Cosmics/13.png");
        RectF position3 = new RectF();

        CalculateUtils.setRectInTopLeft(position3, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 14, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 521, picture3.getHeight(), picture3.getWidth());
        comicsSlides.get(2).addBitmap(picture3, position3);

        Bitmap picture4 = BitmapUtils.decodeScaledGame("Picture/Cosmics/14.png");
        RectF position4 = new RectF();

        CalculateUtils.setRectInTopLeft(position4, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 15, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1306, picture4.getHeight(), picture4.getWidth());
        comicsSlides.add(3, new ComicsSlide(3, this));
        comicsSlides.get(3).addBitmap(picture4, position4);

        // This paint is built only for the single text slide on this page.
        Paint paint = new Paint();
        paint.setTextSize(Scale_X_Y.scaleGame * 29f);
        paint.setAntiAlias(true);
        paint.setTypeface(android.graphics.Typeface.create(Assets.getComicsFont(game), android.graphics.Typeface.NORMAL));
        paint.setStyle(Paint.Style.FILL);
        paint.setLinearText(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#000000"));

        Bitmap picture5 = BitmapUtils.decodeScaledGame("Picture/Cosmics/2.png");
        RectF position5 = new RectF();

        CalculateUtils.setRectInTopLeft(position5, Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 378, Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1352, picture5.getHeight(), picture5.getWidth());
        comicsSlides.add(4, new ComicsSlide(4, this));
        comicsSlides.get(4).addBitmap(picture5, position5);

        PointF position = new PointF(Scale_X_Y.leftXForComics + Scale_X_Y.scaleGame * 390, (Scale_X_Y.topYForComics + Scale_X_Y.scaleGame * 1445));
        String fourthPhrase = game.getContext().getString(R.string.comics_fourth_page);

        Paint paint2 = new Paint(paint);

        // The slide gets a copy of the paint, as on the first page.
        comicsSlides.get(4).addText(fourthPhrase, position, paint2);
    }
}
