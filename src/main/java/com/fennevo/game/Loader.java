/*
 * Draws an animated loading screen. The constructor crops the background and overlay frames to the
 * screen's aspect ratio through cropBitmap, which also sets up border bars and the background
 * offset as side effects. It then loads sprite bitmaps, builds one path-following Anim per path
 * string, and prepares gradient-filled and outlined text paints. Each draw call first runs update,
 * which advances timers from SurfaceThread.deltaTime. It then paints the background, the text with
 * cycling dots, the rotating frame overlay, the fading sprites, an occasional flash sequence and
 * finally the bars.
 */
package com.fennevo.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.PathMaker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Loader{

	/**
	 * Set by cropBitmap only when the aspect ratio is below 0.5 or above 0.625, the cases where
	 * the art cannot fill the screen.
	 */
	private boolean NeedRamka = false;//Нужны ли ставить рамки?

	/**
	 * Offset used for the background and both frame overlays. cropBitmap moves it past the top or
	 * left bar so the picture sits between the bars.
	 */
	private final Point Background = new Point(0, 0);
	private Bitmap BRamka1; //Левая или верхняя
	private Bitmap BRamka2; //Правая или нижняя
	private final Point Ramka1 = new Point(0, 0); //Левая или верхняя
	/**
	 * Stays at the origin until cropBitmap places it at the bottom or right edge.
	 */
	private final Point Ramka2 = new Point(); //Правая или нижняя


	/**
	 * One entry per path string, each keeping its own progress along its path.
	 */
	private final List<Anim> anims;
	/**
	 * Path data strings, each decoded by PathMaker into the PathMeasure that one sprite travels
	 * along.
	 */
	private final List<String> paths;



	private final Paint backgroundPaint = new Paint();
	/**
	 * A separate copy so that the per-sprite alpha changes in draw do not fade the background or
	 * the overlays.
	 */
	private final Paint svetlyachkiPaint;
	private final Paint loadingPaintBack;
	private final Paint loadingPaint;

	private final Bitmap background;
	private final BitmapRotatedArray bitmapRotatedArray;
	private final BitmapRotatedArray bitmapRotatedArrayP;
	/**
	 * True from the moment a flash starts until the flash array's update reports true.
	 */
	private boolean isBlic;
	/**
	 * Seconds since the last flash finished; a new flash starts once this passes 2.8.
	 */
	private float sumTime;

	private final String loadingText;
	private final PointF loadingTextPoint;
	/**
	 * Number of dots shown after the text, cycling 1, 2, 3.
	 */
	private int dotsCounter = 1;
	private final StringBuffer dots = new StringBuffer("...");
	private float dotsTime;

	private final float speed = 1.5f* Scale_X_Y.scaleGame;

	/**
	 * Seven sprite images, j1 to j7, indexed by Anim.number.
	 */
	ArrayList<Bitmap> bitmapsJ = new ArrayList<>(8);


	public Loader(final Game game) {

		paths = Arrays.asList(
		"M24,2160c124.8-25.82,239.212-93.73,303.016-204.04,55.316-95.64,60.035-167.4,45.733-210.83C339.665,1644.68,226.1,1643.79,197,1549c-31.582-102.88,81.733-174.36,66.21-293.68-13.583-104.41-98.37-133.42-123.6-237.74-20.553-84.994.877-177.816,57.888-276.847",
		"M1040,2161c-118.174-54.72-194.633-116.75-197.476-186.82C838.5,1875.07,985.769,1822.05,1002,1704c10.69-77.72-31.086-159.53-112.964-243.44",
		"M520,2160c49.951-44.16,77.716-89.68,76-136-2.241-60.52-53.979-89.04-62-151-5.641-43.57,9.491-88.97,43-136",
		"M441,2159c-146.007-91.59-234.493-187.49-229.953-285.31,6.521-140.52,202.485-199.24,233.5-360.81,17.387-90.56-15.5-188.13-90.27-291.04",
		"M0,1775c63.527-13.66,112.244-60.94,138-121,28.373-66.17,10.76-183.55-34-242",
		"M819,2160c-175.352-219.12-265.927-494.31-252.037-774.85,12.715-256.82,112.164-501.292,280.645-695.459",
		"M665,2160c99.212-111.51,147.13-217.12,128.114-313.45-38.373-194.4-329.429-235.28-413.534-455.45-34.139-89.37-33.006-189.74-1.58-299.1",
		"M1202,1511c-52.35-39.21-92.81-86.77-117-144-32.11-75.95-19.97-132.27-26.35-220.1A710.862,710.862,0,0,0,1027,984",
		"M973,2163c60.8-89.87,90.38-180.38,75-267.72-15.46-87.78-78.868-139.73-106-202.28-49.274-113.59-22.571-224.03-40-319-14.606-79.59-41.971-157.06-82-233",
		"M596,2166c143.573-325.91,230.586-663.26,134-1005C668.587,943.71,524.87,469.92,373,300",
		"M3,1355c68.346,12.51,139.247-2.24,196-43,66.975-48.11,105.266-125.88,106.064-207.62");

		anims = new ArrayList<>();

		//Заполняем массив фоном и анимками

		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		svetlyachkiPaint = new Paint(backgroundPaint);

		// Each cropBitmap call may also set NeedRamka, the bar bitmaps and the offsets. These
		// depend only on screen size, so repeated calls give the same values.
		background=cropBitmap("Picture/Loader/back.png");
		final ArrayList<Bitmap> bitmaps = new ArrayList<>(8);
		final ArrayList<Bitmap> bitmapsP = new ArrayList<>(8);

		// Loads eight base and eight flash frames, but sprites only for i from 1 to 7.
		for (int i = 1; i <= 8; i++) {
			bitmaps.add(cropBitmap("Picture/Loader/" + i + ".png"));
			bitmapsP.add(cropBitmap("Picture/Loader/" + i + "p.png"));
			if(i!=8) bitmapsJ.add(BitmapUtils.decodeScaledGame("Picture/Loader/j" + i + ".png"));
		}
		//Тут я создаю для каждой крошки свой обрезанный путь
		for (int i = 0; i < paths.size(); i++) {
			// nextInt(7) gives 0 to 6, matching the seven entries of bitmapsJ.
			anims.add(new Anim(PathMaker.decodePath(paths.get(i)),new Random().nextInt(7)));
		}

		bitmapRotatedArray = new BitmapRotatedArray(bitmaps, 0.11f, false);
		bitmapRotatedArrayP= new BitmapRotatedArray(bitmapsP, 0.11f, false);

		//Настраиваем краски для надписи загрузки
		loadingPaintBack = new Paint();
		loadingPaintBack.setTextSize( 17f * Scale_X_Y.relation);
		loadingPaintBack.setAntiAlias( true );
		loadingPaintBack.setTypeface(Typeface.create( Assets.getDefaultFont(game), Typeface.BOLD));
		loadingPaintBack.setStyle(Paint.Style.FILL);
		loadingPaintBack.setTextAlign( Paint.Align.LEFT);

		loadingText = game.getContext().getResources().getString(R.string.loading_text);

		final Rect bounds = new Rect();

		loadingPaintBack.getTextBounds(loadingText, 0, loadingText.length(), bounds);

		// Centers the text horizontally using its measured width. The baseline sits at 1650 design
		// units scaled by scaleGame, shifted by topY.
		loadingTextPoint = new PointF( Scale_X_Y.sizeX / 2f - bounds.width() / 2f, 1650* Scale_X_Y.scaleGame +Scale_X_Y.topY);
		loadingPaintBack.setShader(  getShader(loadingTextPoint.y, loadingPaintBack, Color.rgb(200,200,200), Color.rgb(127,127,127)));
		// Copies the fill paint's size and typeface, then turns it into a dark, shaderless outline
		// drawn over the gradient fill.
		loadingPaint = new Paint(loadingPaintBack);

		loadingPaint.setStyle( Paint.Style.STROKE);
		loadingPaint.setStrokeWidth( 4f* Scale_X_Y.scaleGame);
		loadingPaint.setShader( null);
		loadingPaint.setColor(Color.rgb(49, 39, 37));
		loadingPaint.setDither( true);
		loadingPaint.setAntiAlias( true );
		loadingPaint.setSubpixelText( true );
		loadingPaint.setLinearText( true );
	}

	protected Shader getShader( final float y, final Paint paint, final int color1, final int color2 ) {
		// Vertical gradient spanning one text size, centered on y: color1 at y minus half the
		// size, color2 at y plus half, clamped beyond.
		return(new LinearGradient(Scale_X_Y.sizeX / 2f, y - paint.getTextSize() / 2, Scale_X_Y.sizeX / 2f, y + paint.getTextSize() / 2, new int[]{ color1, color2}, new float[]{ 0, 1}, Shader.TileMode.CLAMP));
	}

	/**
	 * Paint order matters: the flash goes over the sprites, and the bars are drawn last so they
	 * cover anything spilling into them.
	 */
	public void draw(final Canvas canvas) {
		//проапдейтить и отрисовать
				update();

		canvas.drawBitmap(background, Background.x, Background.y, backgroundPaint);
			// Appending first guarantees the buffer holds at least dotsCounter characters before
			// trimming. Without it, setLength would pad with null characters. For example, after
			// update empties the buffer with the counter at 1, this gives "..." and then ".".
			dots.append("...");
			dots.setLength(dotsCounter);
		canvas.drawText(loadingText + dots, loadingTextPoint.x, loadingTextPoint.y, loadingPaintBack);
		canvas.drawText(loadingText + dots, loadingTextPoint.x, loadingTextPoint.y, loadingPaint);
		canvas.drawBitmap(bitmapRotatedArray.getBitmap(),  Background.x, Background.y, backgroundPaint);
		for (Anim anime : anims) {
			// Advances the distance along the path. With deltaTime 0.016, speed 1.5 and scaleGame
			// 1, that is 0.016 × 187.5 × 1.5 = 4.5 units per frame.
			anime.currentFrame+=SurfaceThread.deltaTime*187.5*speed;
			anime.matrix.reset();
			// Fills the matrix with a translation to the point at that distance, which then
			// positions the sprite.
			anime.pathMeasure.getMatrix(anime.currentFrame, anime.matrix,
					PathMeasure.POSITION_MATRIX_FLAG);
			// Clamping keeps alpha from going negative. Alpha falls linearly from 255 at the start
			// to 0 at the end; halfway, 127 is subtracted, giving 128.
			if(anime.currentFrame>anime.pathMeasure.getLength()) anime.currentFrame=anime.pathMeasure.getLength();
			svetlyachkiPaint.setAlpha(255-(int)(anime.currentFrame*255/anime.pathMeasure.getLength()));
			// A sprite that reached its path's end restarts from the beginning on the next frame.
			if(anime.currentFrame>=anime.pathMeasure.getLength()) anime.currentFrame=0;
			canvas.drawBitmap(bitmapsJ.get(anime.number),anime.matrix,svetlyachkiPaint);

		}
       if(isBlic) canvas.drawBitmap(bitmapRotatedArrayP.getBitmap(),Background.x, Background.y, backgroundPaint);
		 if(this.NeedRamka){//Если надо картинку с рамкой на загрузочную рисуем, то рисуем
			 canvas.drawBitmap(BRamka1,Ramka1.x,Ramka1.y, null);
			 canvas.drawBitmap(BRamka2,Ramka2.x,Ramka2.y, null);
		 }

	}

	/**
	 * Advances all timers by one frame's deltaTime; draw calls it before painting.
	 */
	private void update() {
		sumTime+=SurfaceThread.deltaTime;
		dotsTime+=SurfaceThread.deltaTime;
		// Once 2.8 seconds pass, the flash array advances every frame until its update returns
		// true, which clears isBlic and restarts the timer.
		if(sumTime>2.8f){
			isBlic=true;
			if(bitmapRotatedArrayP.update()){
			sumTime=0;
			isBlic=false;
			}
		}

		// Every half second one more dot is shown. After three, the counter returns to 1 and the
		// buffer is emptied, giving a 1.5-second cycle.
		if (dotsTime > 0.5f) {
			dotsTime = 0;
			dotsCounter++;
			if(dotsCounter> 3){
				dotsCounter=1;
				dotsTime=0;
				dots.setLength(0);
			}
		}
		// The base frame overlay advances on every frame, independent of the flash.
		bitmapRotatedArray.update();
	}

	/**
	 * Per-sprite state: which bitmap to draw, distance travelled, and the reusable matrix and path
	 * measure.
	 */
	private class Anim {
		public int number;
		public float currentFrame = 0;
		private final Matrix matrix = new Matrix();
		public int opacity;
		private final PathMeasure pathMeasure;
		public Anim(final PathMeasure pathMeasure, int number) {
			super();
			this.number=number;
			this.pathMeasure = pathMeasure;
		}
	}

	/**
	 * The source art is handled as 1200×2160, with a central 1080×1920 area. The 9:16 case crops
	 * exactly that area. Slightly taller screens crop a centered band of the full 1080 width, and
	 * slightly wider ones a centered band of the 1920 height. Beyond 0.5 or 0.625, the image is
	 * shrunk on one axis and bars fill the remainder.
	 */
	public Bitmap cropBitmap(String nameResourse) {

		final float ratio = (float)Scale_X_Y.sizeX/Scale_X_Y.sizeY;
		//Сейчас попробуем отрезать пару пикселей
		try {
			final InputStream str = MainActivity.manager.open(nameResourse);
			Bitmap decodeStream = BitmapFactory.decodeStream(str);
			str.close();
			Bitmap resultBitmap;
			// Exact float comparison, so only sizes whose ratio rounds to exactly 0.5625, such as
			// 1080×1920, take this branch.
			if(ratio==0.5625) resultBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(decodeStream, 60, 120 , 1080 , 1920), Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
			else if(ratio>=0.5&&ratio<0.5625){
				// If sizeY/scaleX is 2000, sizeT is 160 and topMargin is 80. That crops rows 80 to
				// 2080, centered in 2160.
				float sizeT = 2160 - Scale_X_Y.sizeY/Scale_X_Y.scaleX; //посчитали разность высоты. не забыть, что х фиксирован

				int topMargin = (int) sizeT / 2;//Начало смещения по y
				resultBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(decodeStream, 60, topMargin , 1080 , (int)(Scale_X_Y.sizeY/Scale_X_Y.scaleX)), Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);

			}else if(ratio<0.5){//Надо расширять по x
				NeedRamka = true;//Нужны ли рамки?
				decodeStream = Bitmap.createBitmap(decodeStream, 60, 0 , 1080 , 2160);
				// Bar height is half the design height beyond 2160, times scaleGame. If
				// sizeY/scaleX is 2400, each bar is 120 design units.
				int topAndBotom = (int)(((Scale_X_Y.sizeY/(Scale_X_Y.scaleX))-2160)/2*Scale_X_Y.scaleGame);
				resultBitmap = Bitmap.createScaledBitmap(decodeStream, Scale_X_Y.sizeX, Scale_X_Y.sizeY-topAndBotom*2, true);

				InputStream strRam = MainActivity.manager.open("Picture/Backgrounds/Ramka1.png");//Рамка
				BRamka1 = BitmapFactory.decodeStream(strRam);//Получили картинку
				strRam.close();
				BRamka1 = Bitmap.createBitmap(BRamka1, 0, 0 , 1080 , 180);//Создали битмап
				BRamka1 = Bitmap.createScaledBitmap(BRamka1, Scale_X_Y.sizeX, topAndBotom, true);//Меняем размер bitmap

				//Рамка 2
				strRam = MainActivity.manager.open("Picture/Backgrounds/Ramka1.png");//Рамка
				BRamka2 = BitmapFactory.decodeStream(strRam);//Получили картинку
				strRam.close();
				BRamka2 = Bitmap.createBitmap(BRamka2, 0, 0 , 1080 , 180);//Создали битмап
				BRamka2 = Bitmap.createScaledBitmap(BRamka2, Scale_X_Y.sizeX, topAndBotom, true);//Меняем размер bitmap

				Background.y = topAndBotom;//Сдвигаем фон вниз на высоту верхней рамки

				Ramka2.set(0, Scale_X_Y.sizeY-topAndBotom);//Ставим нижнюю рамку в нужное место
			}else if((ratio<=0.625&&ratio>0.5625)){
				float sizeT = 1200 - Scale_X_Y.sizeX/Scale_X_Y.scaleY; //посчитали разность ширины. не забыть, что х фиксирован

				int leftMargin = (int) sizeT / 2;//Начало смещения по x
				resultBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(decodeStream, leftMargin, 120 , (int)(Scale_X_Y.sizeX/Scale_X_Y.scaleY) , 1920), Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
			}else{//Такой случай должен быть только ratio>0.625
				NeedRamka = true;//Нужны ли рамки?
				resultBitmap = Bitmap.createBitmap(decodeStream, 0, 120 , 1200 , 1920);

				float sizeOne = Scale_X_Y.sizeX/Scale_X_Y.scaleY;
				// Each side bar is half the design width beyond 1200, times scaleGame. With
				// sizeOne at 1400, that is 100 design units per side.
				int leftAndRight = (int)(((sizeOne-1200)/2)*Scale_X_Y.scaleGame);
				resultBitmap = Bitmap.createScaledBitmap(resultBitmap, Scale_X_Y.sizeX-leftAndRight*2, Scale_X_Y.sizeY, true);//Меняем размер bitmap

				InputStream strRam = MainActivity.manager.open("Picture/Backgrounds/Ramka2.png");//Рамка
				BRamka1 = BitmapFactory.decodeStream(strRam);//Получили картинку
				strRam.close();
				BRamka1 = Bitmap.createBitmap(BRamka1, 0, 0 , 210 , 1920);//Создали битмап
				BRamka1 = Bitmap.createScaledBitmap(BRamka1, leftAndRight, Scale_X_Y.sizeY, true);//Меняем размер bitmap

				//Рамка 2
				strRam = MainActivity.manager.open("Picture/Backgrounds/Ramka2.png");//Рамка
				BRamka2 = BitmapFactory.decodeStream(strRam);//Получили картинку
				strRam.close();
				BRamka2 = Bitmap.createBitmap(BRamka2, 0, 0 , 210 , 1920);//Создали битмап
				BRamka2 = Bitmap.createScaledBitmap(BRamka2, leftAndRight, Scale_X_Y.sizeY, true);//Меняем размер bitmap

				Background.x = leftAndRight;


				Ramka2.set(Scale_X_Y.sizeX-leftAndRight, 0);//Ставим правую рамку в нужное место

			}
			return resultBitmap;
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Has an empty body, so calling it leaves all animation state unchanged.
	 */
	public void reset() {
	}
}
