/*
 * Loads the level's background image from assets and fits it to the screen by comparing the
 * screen's width-to-height ratio against fixed bounds. In some cases it crops a region and scales
 * it to fill the screen. When the screen is narrower or wider than the image allows, it scales the
 * image into a smaller area and adds two frame bitmaps to fill the rest. draw paints the
 * background at its offset, drawRamka paints the frames only when they were created, and dispose
 * recycles them.
 */
package com.fennevo.game.Game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

public class MapBackground {
    private Bitmap game_view, BRamka1, BRamka2;
    private Point Background = new Point(0, 0);
    private Point Ramka1 = new Point(0, 0);
    private Point Ramka2 = new Point();
    private boolean NeedRamka = false;
    private final RectF background = new RectF();
    private String backgroundPath;

    public MapBackground(Level level) {
        // The path is built by putting the location's name and the level number into the two
        // placeholders.
        this.backgroundPath = "Picture/Backgrounds/%0%/background%1%.png"
                .replaceAll("%0%", AppDatabase.getDatabase().locationDao().getById(level.getLocationId()).getName())
                .replaceAll("%1%", level.getNumber().toString());
        cropBitmap();
        // The rect covers the full screen size.
        background.set(0,0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
    }

    public void cropBitmap(){

        // Width over height; 0.5625 equals 1080/1920, the size of the region cut in the first
        // branch.
        float currentRatio=1.f*Scale_X_Y.sizeX/Scale_X_Y.sizeY;

        try (InputStream stream = MainActivity.manager.open(backgroundPath)) {

            // Exact ratio match: a fixed 1080 by 1920 region at offset (60,120) is cut and scaled
            // to the screen.
            if (currentRatio==0.5625) {
                game_view= BitmapFactory.decodeStream(stream);
                game_view=Bitmap.createBitmap(game_view,60,120,1080,1920);
                game_view=Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY,true);
            }
            else if (currentRatio>=0.5 && currentRatio<0.5625){
                game_view= BitmapFactory.decodeStream(stream);

                //обрезаем сверху и снизу от 2160-1920
                int freeSpace= (int)(2160-Scale_X_Y.sizeY/Scale_X_Y.scaleX);
                int start=freeSpace/2;

                game_view=Bitmap.createBitmap(game_view,60,start,1080,(int)(Scale_X_Y.sizeY/Scale_X_Y.scaleX)); //обрезали
                game_view=Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY,true); //масштабировали
            }
            else if (currentRatio<0.5){ //рамки сверху и снизу
                // Frames go above and below: the full 2160-row height is kept and scaled into the
                // screen height minus two frame heights.
                NeedRamka=true;

                game_view= BitmapFactory.decodeStream(stream);

                game_view=Bitmap.createBitmap(game_view,60,0,1080,2160);//ширину взяли, по высоте все

                // Frame height in screen pixels: the rows needed beyond 2160, halved and
                // multiplied by scaleGame.
                int freeSpace=(int)((Scale_X_Y.sizeY/Scale_X_Y.scaleX-2160)/2f*Scale_X_Y.scaleGame);
                game_view=Bitmap.createScaledBitmap(game_view,Scale_X_Y.sizeX,Scale_X_Y.sizeY-2*freeSpace,true); //масштабировали

                BRamka1= BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                BRamka1=Bitmap.createBitmap(BRamka1,0,0,1080,180);
                BRamka1=Bitmap.createScaledBitmap(BRamka1,Scale_X_Y.sizeX,freeSpace,true);

                BRamka2= BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                BRamka2=Bitmap.createBitmap(BRamka2,0,0,1080,180);
                BRamka2=Bitmap.createScaledBitmap(BRamka2,Scale_X_Y.sizeX,freeSpace,true);

                // The background moves down by one frame height. The top frame stays at (0,0), and
                // the bottom frame starts freeSpace above the screen's bottom edge.
                Background.y= freeSpace;

                Ramka2.set(0,Scale_X_Y.sizeY-freeSpace);
            }

            else if (currentRatio<=0.625 && currentRatio>0.5625){//обрезаем слева и справа от 1200-1920
                game_view= BitmapFactory.decodeStream(stream);
                // Same centering as the tall case, applied to columns: the surplus of 1200 over
                // the needed width is split evenly left and right.
                int freeSpace= (int)(1200-Scale_X_Y.sizeX/Scale_X_Y.scaleY);
                int start=freeSpace/2;
                game_view=Bitmap.createBitmap(game_view,start,120,(int)(Scale_X_Y.sizeX/Scale_X_Y.scaleY),1920); //обрезали
                game_view=Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY,true); //масштабировали
            }
            else  {
                // Ratios above 0.625 get frames on the left and right, and the full 1200-column
                // region is scaled into the screen width minus two frame widths.
                NeedRamka=true;
                //обрезали
                game_view= BitmapFactory.decodeStream(stream);
                game_view=Bitmap.createBitmap(game_view,0,120,1200,1920);

                //запускаем главный фон
                double widthreal=Scale_X_Y.sizeX/Scale_X_Y.scaleY;
                widthreal=Math.floor(widthreal);
                int freeSpace=(int)((Scale_X_Y.sizeX/Scale_X_Y.scaleY-1200)/2f*Scale_X_Y.scaleGame);

                game_view=Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX-2*freeSpace, Scale_X_Y.sizeY,true); //масштабировали

                //запускаем левую рамку
                BRamka1= BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png");
                BRamka1=Bitmap.createBitmap(BRamka1,0,0,210,1920);
                BRamka1=Bitmap.createScaledBitmap(BRamka1,freeSpace, Scale_X_Y.sizeY,true);

                //запускаем правую рамку
                BRamka2= BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png");
                BRamka2=Bitmap.createBitmap(BRamka2,0,0,210,1920);
                BRamka2=Bitmap.createScaledBitmap(BRamka2,freeSpace,Scale_X_Y.sizeY,true);

                //позиции
                Background.x= freeSpace;
                Ramka2.set(Scale_X_Y.sizeX-freeSpace,0);
            }
        } catch (IOException e) {
            // A read failure is only printed and is not passed on to the caller.
            e.printStackTrace();
        }
    }

    public void draw(Canvas canvas){
        // Drawn unscaled at its offset, because cropBitmap already sized it to its target area.
        canvas.drawBitmap(game_view,Background.x,Background.y,null);
    }

    public void drawRamka(Canvas canvas){
        if (NeedRamka) {
            canvas.drawBitmap(BRamka1,Ramka1.x,Ramka1.y,null);
            canvas.drawBitmap(BRamka2,Ramka2.x,Ramka2.y,null);
        }
    }

    public void dispose(){
        game_view.recycle();
        // Frames exist only when a branch that creates them ran, which this flag records.
        if (NeedRamka) {
            BRamka1.recycle();
            BRamka2.recycle();
        }
    }
}
