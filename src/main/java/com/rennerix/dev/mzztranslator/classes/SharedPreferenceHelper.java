/*
 * Wraps one private SharedPreferences file for typed reads and writes and for storing
 * TranslationDataForJson as Gson JSON. Constructing it also guarantees four language slots exist:
 * if any is missing it loads the language rows from MyDatabase and fills each empty slot with a
 * default, so later getSharedPreferenceObjectFromJson reads of those keys find a value. Each
 * accessor takes its own Context and opens the file by name, so instances share state only through
 * that file.
 */
package com.rennerix.dev.mzztranslator.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rennerix.dev.mzztranslator.common.MyStatics;
import com.rennerix.dev.mzztranslator.database.MyDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class SharedPreferenceHelper {

    private Context context;

    /**
     * Every accessor reads and writes this one file name, so renaming it starts from empty
     * preferences.
     */
    private final String PREF_FILE = "WETRANSLATEPREFMZZ";

    /**
     * The Context is stored, but every method below uses the Context passed to it.
     */
    public SharedPreferenceHelper(Context c){
        this.context=c;

        ArrayList<TranslationData> dataset = new ArrayList<>();

        // The database is queried only when at least one slot is unset; otherwise dataset stays
        // empty and no branch below indexes it.
        if(getSharedPreferenceString(c,MyStatics.to_text_obj,null) == null || getSharedPreferenceString(c,MyStatics.from_text_obj,null) == null || getSharedPreferenceString(c,MyStatics.left_speech_obj,null)== null || getSharedPreferenceString(c,MyStatics.right_speech_obj,null)==null){
            MyDatabase db = new MyDatabase(c);
            dataset = db.getTranslationData();
        }

        // The source-text slot defaults to the row whose translate_locale and country equal the
        // device language and country, e.g. an en_US device picks the row with "en" and "US"; with
        // no match the first row is used.
        if(getSharedPreferenceString(c,MyStatics.from_text_obj,null) == null){

            boolean matchFound = false;

            TranslationDataForJson objs = null;

            for(TranslationData data : dataset){
                if(Locale.getDefault().getLanguage().trim().equals(data.getTranslate_locale()) && Locale.getDefault().getCountry().trim().equals(data.getCountry())){

                    matchFound = true;
                    objs=copyObjs(data);
                    break;

                }
            }
            // Reached when no row matches; the database must return at least one row for get(0) to
            // succeed.
            if(!matchFound){
                objs=copyObjs(dataset.get(0));
            }
            setSharedPreferenceObjectJson(c,MyStatics.from_text_obj,objs);
        }

        if(getSharedPreferenceString(c,MyStatics.left_speech_obj,null)==null){

            boolean matchFound = false;
            TranslationDataForJson objs = null;

            for(TranslationData data : dataset){
                // The speech-input slot adds stt_status "Y" to the same match, so a matching row
                // without speech input falls back to the first row.
                if(Locale.getDefault().getLanguage().trim().equals(data.getTranslate_locale()) && Locale.getDefault().getCountry().trim().equals(data.getCountry()) && data.getStt_status().trim().equals("Y")){
                    matchFound = true;
                    objs=copyObjs(data);
                    break;

                }
            }
            if(!matchFound){
                objs=copyObjs(dataset.get(0));
            }
            setSharedPreferenceObjectJson(c,MyStatics.left_speech_obj,objs);

        }

        // Both target slots take the third row, so the table needs at least three rows or get(2)
        // throws when either slot is seeded.
        if(getSharedPreferenceString(c,MyStatics.to_text_obj,null)==null){

            TranslationDataForJson objs = copyObjs(dataset.get(2));
            setSharedPreferenceObjectJson(c,MyStatics.to_text_obj,objs);

        }

        if(getSharedPreferenceString(c,MyStatics.right_speech_obj,null)==null){

            TranslationDataForJson objs = copyObjs(dataset.get(2));
            setSharedPreferenceObjectJson(c,MyStatics.right_speech_obj,objs);

        }
    }

    public void setSharedPreferenceString(Context c,String key, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.putString(key, value).apply();
    }

    public void setSharedPreferenceInt(Context c,String key, int value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value).apply();
    }

    public void setSharedPreferenceBoolean(Context c,String key, boolean value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        editor.putBoolean(key, value).apply();
    }

    /**
     * Gson serialises the public fields of obj, so the stored JSON mirrors TranslationDataForJson;
     * renaming a field leaves it unset when earlier saves are read back.
     */
    public void setSharedPreferenceObjectJson(Context c,String key, TranslationDataForJson obj) {

        Gson obj2Json = new Gson();
        String json = obj2Json.toJson(obj);
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(key,json).apply();

    }

    public String getSharedPreferenceString(Context c, String key, String defValue) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        return sp.getString(key, defValue);
    }

    public void setSharedPreferenceSubType(Context c, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        editor.putString("SUB_TYPE", value).apply();
    }

    /**
     * An unset key reads as "A" here and as "0" in the three count and API getters below, all kept
     * as strings.
     */
    public String getSharedPreferenceSubType(Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String defaultValue = "A";

        return sp.getString("SUB_TYPE", defaultValue);
    }

    public void setSharedPreferenceTransCount(Context c, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        editor.putString("TransCount", value).apply();
    }

    public String getSharedPreferenceTransCount(Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String defaultValue = "0";

        return sp.getString("TransCount", defaultValue);
    }

    public void setSharedPreferenceTransApi(Context c, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        editor.putString("TransApi", value).apply();
    }

    public String getSharedPreferenceTransApi(Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String defaultValue = "0";

        return sp.getString("TransApi", defaultValue);
    }

    public void setSharedPreferenceSpeechApi(Context c, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();

        editor.putString("SpeechApi", value).apply();
    }

    public String getSharedPreferenceSpeechApi(Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String defaultValue = "0";

        return sp.getString("SpeechApi", defaultValue);
    }


    public int getSharedPreferenceInt(Context c, String key, int defValue) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        return sp.getInt(key, defValue);
    }

    public boolean getSharedPreferenceBoolean(Context c, String key, boolean defValue) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        return sp.getBoolean(key, defValue);
    }

    /**
     * A missing key reads as the empty string, which Gson turns into null, so the result must be
     * checked before use.
     */
    public TranslationDataForJson getSharedPreferenceObjectFromJson(Context c, String key) {
        SharedPreferences sp = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        Gson prefsObj = new Gson();

        String json = sp.getString(key, "");

        return prefsObj.fromJson(json, TranslationDataForJson.class);

    }

    /**
     * Copies every field except the Context one-to-one; argument order must match the
     * TranslationDataForJson constructor, where swapping two Strings would still compile.
     */
    public TranslationDataForJson copyObjs(TranslationData data){

        TranslationDataForJson objs = new TranslationDataForJson(
                data.getLanguageName(),
                data.getLocale(),
                data.getCountry(),
                data.getStt_status(),
                data.getTts_status(),
                data.getFemale_voice_status(),
                data.getMale_voice_status(),
                data.getSpeech_speed(),
                data.getCountry_flag_image(),
                data.getCountry_code(),
                data.getTranslate_locale(),
                data.getFlag_id()
        );
        return objs;

    }
}
