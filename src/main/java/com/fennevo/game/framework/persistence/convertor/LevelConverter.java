package com.fennevo.game.framework.persistence.convertor;

import android.graphics.PointF;
import android.util.Log;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Mobs.KnightPlace;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.persistence.entity.LevelKnightParams;
import com.fennevo.game.framework.persistence.entity.LevelMagsParams;
import com.fennevo.game.utils.JsonDecoderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * вспомогательный класс
 * для перевода параметров уровня
 * между JSON-строками и объектами
 */
public class LevelConverter {

    public static final String TAG = Assets.tag(LevelConverter.class);

    /**
     * Задаем параметры рыцарей по JSON-строке
     *
     * @param levelKnightParams - JSON-строка словаря параметров рыцаря
     * @return - параметры рыцарей уровня
     */

    public static LevelKnightParams getLevelKnightParams(String levelKnightParams) {
        // Never returns null. Empty or null input gives a fresh, empty LevelKnightParams.
        LevelKnightParams result = new LevelKnightParams();
        if (levelKnightParams == null || levelKnightParams.isEmpty()) {
            return result;
        }
        try {
            JSONObject levelKnightParamsJson = new JSONObject(levelKnightParams);

            // Each getJSONArray or getJSONObject throws if its key is missing. Fields set before
            // the failure are kept, so the result can be partly filled.
            result.setAttackRegions(JsonDecoderUtils.toArray(levelKnightParamsJson.getJSONArray("attackRegions"), String.class));
            result.setDraftRegions(JsonDecoderUtils.toArray(levelKnightParamsJson.getJSONArray("draftRegions"), String.class));
            result.setDefenceRegions(JsonDecoderUtils.toArray(levelKnightParamsJson.getJSONArray("defenceRegions"), String.class));
            result.setAttackPositions(JsonDecoderUtils.decodeKnightPlacesArray(levelKnightParamsJson.getJSONObject("attackPositions")));

            for (JSONObject draftRegion : getObjects(levelKnightParamsJson, "draftRegionsPoints")) {
                result.addDraftRegionsPoints(JsonDecoderUtils.decodePoints(draftRegion));
            }
            for (JSONObject knightRegion : getObjects(levelKnightParamsJson, "knightRegionsPoints")) {
                result.addKnightRegionsPoints(JsonDecoderUtils.decodePoints(knightRegion));
            }


        } catch (Exception e) {
            Log.e(TAG, "Error Converting due to error: " + e.getMessage());
        }

        return result;
    }


    /**
     * The key parameter serves any array of objects, not only draft regions.
     */
    private static List<JSONObject> getObjects(JSONObject jsonObjects, String draftRegionsPoints) throws JSONException {
        return JsonDecoderUtils.toArray(jsonObjects.getJSONArray(draftRegionsPoints), JSONObject.class);
    }


    /**
     * Задаем параметры магов по JSON-строке
     *
     * @param levelMagsParams - JSON-строка словаря параметров магов
     * @return - параметры магов, null если строка пустая
     */

    public static LevelMagsParams getLevelsMagsParams(String levelMagsParams) {
        // Unlike the knight params, empty or null input gives null here, not an empty object.
        if (levelMagsParams == null || levelMagsParams.isEmpty()) {
            return null;
        }
        LevelMagsParams result = new LevelMagsParams();
        try {
            JSONObject levelMagsParamsJson = new JSONObject(levelMagsParams);
            List<JSONArray> points = JsonDecoderUtils.toArray(levelMagsParamsJson.getJSONArray("positions"), JSONArray.class);
            for (JSONArray mag : points) {
                // Each entry is an [x, y] array read with getInt, so fractional coordinates are
                // truncated. For example, 12.7 becomes 12.
                PointF p = new PointF(mag.getInt(0), mag.getInt(1));
                result.addPosition(p);
            }

        } catch (JSONException e) {
            Log.e(TAG, "getLevelsMagsParams: error", e);
        }

        return result;
    }


    /**
     * Задаем позиции рыцарей бараков по JSON-строке
     *
     * @param posKnightBarrack - JSON-строка словаря параметров точек бараков
     * @return - параметр array of ArrayList
     */

    public static ArrayList<ArrayList<KnightPlace>> getLevelKnightBarrackPositions(String posKnightBarrack) {
        if (posKnightBarrack == null || posKnightBarrack.isEmpty()) {
            return null;
        }
        // Stays null if parsing fails, so callers get null for both empty and malformed input.
        ArrayList<ArrayList<KnightPlace>> result = null;
        try {
            JSONObject levelKnightBarrackPositionsJson = new JSONObject(posKnightBarrack);

            result = JsonDecoderUtils.decodeKnightPlacesArray(levelKnightBarrackPositionsJson);

        } catch (JSONException e) {
            Log.e(TAG, "getLevelKnightBarrackPositions: error", e);
        }

        return result;
    }



    /**
     * Переводим параметры рыцарей данного уровня в строку
     *
     * @param levelKnightParams - параметры рыцарей
     * @return - строка параметров
     */

    public static String getLevelKnightsParamsString(LevelKnightParams levelKnightParams) {

        // Produces whatever toString yields. A null argument throws NullPointerException.
        return levelKnightParams.toString();
    }

    /**
     * Переводим параметры магов в строку
     *
     * @param levelMagsParams - параметры магов
     * @return - строка параметров
     */

    public static String getLevelMagsParamsString(LevelMagsParams levelMagsParams) {

        return levelMagsParams.toString();
    }


    /**
     * Переводим позиции рыцарей бараков в строку
     *
     * @param posKnightBarrack - позиции рыцарей бараков
     * @return - строка позиций
     */

    public static String getLevelKnightBarrackPositionsString(ArrayList<ArrayList<KnightPlace>> posKnightBarrack) {

        // Writes the grid in the form that getLevelKnightBarrackPositions reads: the first place in
        // layout units, the counts, and the spacings between neighbouring places.
        ArrayList<KnightPlace> firstRow = posKnightBarrack.get(0);
        PointF first = firstRow.get(0).getPosition();
        float horizontalSpace = firstRow.size() > 1 ? firstRow.get(1).getPosition().x - first.x : 0;
        float verticalSpace = posKnightBarrack.size() > 1 ? posKnightBarrack.get(1).get(0).getPosition().y - first.y : 0;
        try {
            return new JSONObject()
                    .put("type", "rect")
                    .put("left", Math.round((first.x - Scale_X_Y.leftX) / Scale_X_Y.scaleGame))
                    .put("top", Math.round((first.y - Scale_X_Y.topY) / Scale_X_Y.scaleGame))
                    .put("verticalCount", posKnightBarrack.size())
                    .put("horizontalCount", firstRow.size())
                    .put("horizontalSpace", Math.round(horizontalSpace / Scale_X_Y.scaleGame))
                    .put("verticalSpace", Math.round(verticalSpace / Scale_X_Y.scaleGame))
                    .toString();
        } catch (JSONException e) {
            Log.e(TAG, "getLevelKnightBarrackPositionsString: error", e);
            return null;
        }
    }


}
