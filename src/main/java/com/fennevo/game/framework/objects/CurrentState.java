/*
 * Saved progress lives in static fields, so every instance reads and writes the same data. The
 * constructors and loadFromJson overwrite those statics from JSON, and toString and toBytes
 * serialise them back. Spell levels are stored as an array of {name, level} objects keyed by the
 * spell's simple class name. Parse errors are only logged, so fields assigned before the failing
 * key keep their new values and later ones keep their old values.
 */
package com.fennevo.game.framework.objects;

import android.util.Log;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.utils.DataHelper;
import com.fennevo.game.utils.JsonDecoderUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentState {

    private static final String TAG = Assets.tag(CurrentState.class);

    /**
     * Built with the no-arg constructor, which leaves the static fields untouched.
     */
    public static final CurrentState DEFAULT_STATE =
            new CurrentState();

    public static int LAST_OPENED_LEVEL_ID;
    public static int CRYSTALS_EARNED;
    public static Map<Class<? extends Spell>, Integer> CURRENT_SPELL_LEVEL = new HashMap<>();
    public static Set<String> MAGS_OPENED = new HashSet<>();

    private final String LAST_OPENED_LEVEL_ID_ALIAS = "level";
    private final String CRYSTALS_EARNED_ALIAS = "crystals";
    private final String CURRENT_SPELL_LEVEL_ALIAS = "current_spell_level";
    private final String MAGS_OPENED_ALIAS = "mags_opened_alias";

    public CurrentState() {}


    public CurrentState(String s) {
        if (s == null)
            return;
        loadFromJson(s);
    }

    public CurrentState(byte[] bytes){
        if (bytes == null)
            return;
        // Uses the platform default charset, the same one toBytes encodes with.
        loadFromJson(new String(bytes));
    }

    /**
     * Not checked for null here, but loadFromJson returns early on a null or blank string.
     */
    public CurrentState(Settings settings) {
        loadFromJson(settings.getCurrentState());
    }

    public void loadFromJson(String string) {
        if(string == null || string.trim().equals(""))
            return;
        try {
            JSONObject json = new JSONObject(string);
            LAST_OPENED_LEVEL_ID = json.getInt(LAST_OPENED_LEVEL_ID_ALIAS);
            CRYSTALS_EARNED = json.getInt(CRYSTALS_EARNED_ALIAS);
            // MAGS_OPENED is replaced outright, whereas CURRENT_SPELL_LEVEL is updated entry by
            // entry.
            MAGS_OPENED = JsonDecoderUtils.toSet(json.getJSONArray(MAGS_OPENED_ALIAS),
                   String.class);
            List<JSONObject> spellLevelsArray =
                    JsonDecoderUtils.toArray(json.getJSONArray(CURRENT_SPELL_LEVEL_ALIAS));
            // Every spell from DataHelper gets an entry, with 0 for any spell that is absent from
            // the saved array.
            for (Class<? extends Spell> spell : DataHelper.getAllSpells()){
                CURRENT_SPELL_LEVEL.put(spell, getSpellLevel(spell, spellLevelsArray));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Save data has a syntax error: " + string, e);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Save data has a NumberFormatException error: " + string, e);
        }
    }

    private int getSpellLevel(Class<? extends Spell> spell, List<JSONObject> spellLevelsArray) throws JSONException {
        for (JSONObject spellLevels : spellLevelsArray){
            // The first entry whose name equals the class's simple name wins.
            if (spell.getSimpleName().equals(spellLevels.getString("name"))){
                return spellLevels.getInt("level");
            }
        }
        return 0;
    }

    public byte[] toBytes() {
        return toString().getBytes();
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put(LAST_OPENED_LEVEL_ID_ALIAS, LAST_OPENED_LEVEL_ID);
            json.put(CRYSTALS_EARNED_ALIAS, CRYSTALS_EARNED);
            json.put(CURRENT_SPELL_LEVEL_ALIAS, toJsonArray(CURRENT_SPELL_LEVEL));
            json.put(MAGS_OPENED_ALIAS, JsonDecoderUtils.toJsonArray(MAGS_OPENED));
            return json.toString();

        } catch (JSONException e) {
            // A failure to build JSON is turned into an unchecked exception, so saving never
            // returns partial data.
            throw new RuntimeException("Error converting save data to JSON.", e);
        }
    }

    private JSONArray toJsonArray(Map<Class<? extends Spell>, Integer> spellsLevel)
            throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // The array order follows HashMap iteration and is not fixed.
        for (Class<? extends Spell> name : spellsLevel.keySet()){
            JSONObject spell = new JSONObject();
            spell.put("name", name.getSimpleName());
            spell.put("level", spellsLevel.get(name));
            jsonArray.put(spell);
        }
        return jsonArray;
    }
}
