/*
 * Builds one encyclopedia entry for a mob. The constructor loads the mob's icon and data-panel
 * bitmaps, places the icon in one of four slots, and prepares the name and stat text, fixing all
 * rectangles once. PediaPage calls drawIcon for every entry and drawData only for the selected
 * one, and uses contains to map a touch to an entry. isLock is the only state read at draw time;
 * when it is false, both draw methods show lock bitmaps in place of the mob's pictures and text.
 */
package com.fennevo.game.EncyclopediaScreen;

import static com.fennevo.game.framework.impl.Scale_X_Y.createScaleMobPointF;
import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class PediaMob {
    private final Bitmap bitmapMob;
    private final Bitmap bitmapData;
    private final Bitmap bitmapLock;
    private final Bitmap bitmapSmallLock;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean isLock;

    public RectF rectFMob;
    public RectF rectFData;
    private final String name;
    private final Paint paintName;
    private final PointF namePointF;
    private final Paint paintText;

    List<String> stats = new ArrayList<>(5);
    private final int padding;


    public PediaMob(Game game,
                    String name,
                    ArrayList<String> unlockLevel,
                    Mob mob,
                    boolean isLock,
                    Bitmap bitmapLock,
                    Bitmap bitmapSmallLock,
                    int modelNumber){
        this.isLock = isLock;
        this.bitmapLock = bitmapLock;
        this.bitmapSmallLock = bitmapSmallLock;

        // The display name is resolved once here, so drawing never touches resources.
        this.name = getName(game,mob);

        String mobBitmapPath = "";
        String dataBitmapPath = "";

        // Both bitmaps come from the mob's folder under its side. Mob id 7 takes frames 12 and 13
        // and every other mob takes frames 10 and 11; for example, the data path is
        // "Picture/Mobs/<side>/<name>/<name>10.png".
        if(mob.getMobId() == 7) {
            dataBitmapPath = "Picture/Mobs/" +mob.getMobSide().name()+"/"+ mob.getName() + "/" + mob.getName() + 12 + ".png";
            mobBitmapPath = "Picture/Mobs/" +mob.getMobSide().name()+"/"+ mob.getName() + "/" + mob.getName() + 13 + ".png";
        }else {
            dataBitmapPath = "Picture/Mobs/" +mob.getMobSide().name()+"/"+ mob.getName() + "/" + mob.getName() + 10 + ".png";
            mobBitmapPath = "Picture/Mobs/" +mob.getMobSide().name()+"/"+ mob.getName() + "/" + mob.getName() + 11 + ".png";
        }

        bitmapMob = BitmapUtils.decodeScaledGame(mobBitmapPath);
        bitmapData = BitmapUtils.decodeScaledGame(dataBitmapPath);

        PointF pointF = createScaleMobPointF(297, 548);

        // The data panel's top-left corner is fixed at the scaled point (297, 548); height is
        // passed before width.
        rectFData = CalculateUtils.setRectInTopLeft(pointF.x, pointF.y, bitmapData.getHeight(), bitmapData.getWidth());
        float x = createScaleMobPointF(600, 1680).x;

        // modelNumber picks one of four horizontal slots around the scaled x of 600: slot 0 sits
        // 287 scaled units to the left and slot 3 sits 287 to the right. Any other value leaves
        // the icon at the base x.
        switch (modelNumber){
            case 0:
                x += -287 * scaleGame;
                break;
            case 1:
                x += -92 * scaleGame;
                break;
            case 2:
                x += 95 * scaleGame;
                break;
            case 3:
                x += 287 * scaleGame;
                break;
        }
        rectFMob =  CalculateUtils.setRectInCenter(x,
                createScaleMobPointF(600, 1680).y,
                bitmapMob.getHeight(),
                bitmapMob.getWidth());

        // Vertical step between stat lines, which is 41 pixels at scaleGame 1.
        padding = (int) (scaleGame*41);

        paintName = new Paint();
        paintName.setTextSize(scaleGame * 80);
        paintName.setColor(Color.parseColor("#2d1906"));
        paintName.setTextAlign(Paint.Align.CENTER);
        paintName.setDither(true);
        paintName.setAntiAlias(true);
        paintName.setTypeface(Typeface.createFromAsset(MainActivity.manager, "Fonts/myriadpro-semiboldsemicnit.ttf"));

        namePointF = createScaleMobPointF(640, 485);

        paintText = new Paint();
        paintText.setTextSize(scaleGame * 36);
        paintText.setColor(Color.parseColor("#2d1906"));
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setDither(true);
        paintText.setAntiAlias(true);
        paintText.setTypeface(Typeface.createFromAsset(MainActivity.manager, "Fonts/myriadpro-semiboldsemicnit.ttf"));

        // Stat lines are fetched once at construction.
        stats.addAll(DataHelper.getMobStats(mob,game));


    }

    private String getName(Game game, Mob mob) {
        String mobName = "";
        if(mob.getMobId() == 8) {
            mobName = "orc_pod_boss";
        }else{
            mobName = mob.getName();
        }

        // The string resource is named after the mob plus "_display_name", with mob id 8 using
        // "orc_pod_boss". If no such string exists, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        int resourceId = game.getContext().getResources().getIdentifier(mobName + "_display_name", "string", game.getContext().getPackageName());

        String displayName = game.getContext().getString(resourceId);

        return displayName;
    }

    public void drawIcon(Canvas canvas) {
        canvas.drawBitmap(bitmapMob,null,rectFMob,paint);
        // When isLock is false, the small lock bitmap is stretched over the same rectangle as the
        // icon.
        if(!isLock) {
            canvas.drawBitmap(bitmapSmallLock,null,rectFMob,paint);
        }
    }

    public void drawData(Canvas canvas) {
        if(!isLock){
            canvas.drawBitmap(bitmapLock,null,rectFData,paint);
        }else{
            canvas.drawBitmap(bitmapData,null,rectFData,paint);
            canvas.drawText(name,namePointF.x,namePointF.y,paintName);

            // Line i is drawn at rectFData.bottom + 10*scaleGame + padding*(i+1). At scale 1 the
            // first line sits 51 pixels below the panel and the second 92. A null entry is skipped
            // but keeps its slot.
            for (int i = 0; i < stats.size(); i++) {
                if(stats.get(i) == null) continue;
                canvas.drawText(stats.get(i),rectFData.left,
                        rectFData.bottom + 10 * scaleGame + padding *(i+1),paintText);
            }
        }
    }

    /**
     * The hit test uses the icon rectangle only, not the data panel.
     */
    public boolean contains(MotionEvent motionEvent){
        return rectFMob.contains(motionEvent.getX(),motionEvent.getY());
    }
}
