/*
 * Turns layout JSON into screen points and moves data between JSONArray and Java collections.
 * Coordinates from JSON are mapped with Scale_X_Y.createScaleMobPointF, and spacings are
 * multiplied by Scale_X_Y.scaleGame, so both sit in the same scaled screen space.
 */
package com.fennevo.game.utils;

import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.KnightPlace;
import com.fennevo.game.framework.impl.Scale_X_Y;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDecoderUtils {

    private JsonDecoderUtils() {
    }

    /**
     * Builds a grid of knight places: one row per vertical step,
     * one place per horizontal step within each row.
     */
    public static ArrayList<ArrayList<KnightPlace>> decodeKnightPlacesArray(JSONObject data) throws JSONException {
        // fails early when the "type" field is missing
        data.getString("type");
        // Only the grid origin goes through the point mapper; each later place adds scaled spacing
        // to it.
        PointF start=Scale_X_Y.createScaleMobPointF(data.getInt("left"), data.getInt("top"));
        int width=data.getInt("verticalCount");
        int height=data.getInt("horizontalCount");
        // Spacing is scaled the same way; with horizontalSpace 10 and scaleGame 2, places in a row
        // sit 20 units apart.
        float kx=data.getInt("horizontalSpace")*Scale_X_Y.scaleGame;
        float ky=data.getInt("verticalSpace")*Scale_X_Y.scaleGame;

        ArrayList<ArrayList<KnightPlace>> manKnight=new ArrayList<>();
        // The outer list is indexed by row y and the inner list by column x, so place (x, y) is
        // manKnight.get(y).get(x). Its position is start plus x*kx across and y*ky down.
        for (int y = 0; y < width; y++) {
            manKnight.add(new ArrayList<KnightPlace>());
            for (int x=0;x<height;x++){
                PointF point=new PointF(start.x+x*kx, start.y+y*ky);
                manKnight.get(y).add(new KnightPlace(point, x, y));
            }
        }

        return manKnight;
    }

    public static List<PointF> decodePoints(JSONObject data) throws JSONException {
        List<PointF> list=new ArrayList<>();

        String type=data.getString("type");

        // A type other than "points" or "rect" returns an empty list without raising an error.
        if(type.equals("points")) {
            JSONArray points = data.getJSONArray("points");
            int len=points.length();


            for (int i = 0; i < len; i++) {
                // Each entry must be a two-element array, and the cast requires both values to be
                // parsed as Integer; a decimal coordinate raises ClassCastException.
                Integer x=(Integer) points.getJSONArray(i).get(0);
                Integer y=(Integer) points.getJSONArray(i).get(1);

                list.add(Scale_X_Y.createScaleMobPointF(x.intValue(), y.intValue()));
            }
        }else if(type.equals("rect")){
            int left=data.getInt("left");
            int top=data.getInt("top");
            PointF start=Scale_X_Y.createScaleMobPointF(left, top);
            int width=data.getInt("horizontalCount");
            int height=data.getInt("verticalCount");
            float kx=data.getInt("horizontalSpace")*Scale_X_Y.scaleGame;
            float ky=data.getInt("verticalSpace")*Scale_X_Y.scaleGame;

            // Points are stored row by row, so the point at column x and row y is at index
            // y*horizontalCount + x.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    list.add(new PointF(start.x+x*kx, start.y+y*ky));
                }
            }
        }

        return list;
    }

    /**
     * The cast to T is unchecked because of type erasure, so an element of another type only fails
     * later, where the caller uses it as T.
     */
    public static <T> List<T> toArray(JSONArray jsonArray, Class<T> innerType) throws JSONException {
        List<T> list=new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add((T)jsonArray.get(i));
        }
        return list;
    }

    /**
     * Equal elements collapse into one, and the HashSet keeps no order from the JSON array.
     */
    public static <T> Set<T> toSet(JSONArray jsonArray, Class<T> innerType) throws JSONException {
        Set<T> set=new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            set.add((T)jsonArray.get(i));
        }
        return set;
    }

    public static List<JSONObject> toArray(JSONArray jsonArray) throws JSONException {
        List<JSONObject> list=new ArrayList<>();
        for (int i = 0; i <jsonArray.length(); i++) {
            list.add((JSONObject)jsonArray.get(i));
        }
        return list;
    }

    public static JSONArray toJsonArray(List<String> list){
        JSONArray jsonArray=new JSONArray();
        for(Object item:list){
            jsonArray.put(item);
        }
        return jsonArray;
    }

    /**
     * Elements go into the array in the set's own iteration order.
     */
    public static JSONArray toJsonArray(Set<String> set){
        JSONArray jsonArray=new JSONArray();
        for(Object item:set){
            jsonArray.put(item);
        }
        return jsonArray;
    }
}
