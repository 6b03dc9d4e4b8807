/*
 * Keeps the language list in a SQLite table. onCreate creates the table and streams the raw CSV
 * into it through one compiled insert, onUpgrade drops the table and rebuilds it from the same
 * file, and getTranslationData maps every row to a TranslationData in _id order. The CSV field
 * order, the insert's column list and COLUMNS all follow one sequence, and getTranslationData
 * reads cursor indexes 0 to 10 in that sequence.
 */
package com.rennerix.dev.mzztranslator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.TranslationData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The table of languages, filled on creation from res/raw/languages.csv (a header line, then one
 * language a line, its columns separated by ';').
 */
public class MyDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "languages.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing databases, which reloads the
     * table from the CSV.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LANGUAGES = "languages";
    /**
     * Cursor index i in getTranslationData is COLUMNS[i], so reordering this array means
     * reordering those setter calls as well.
     */
    private static final String[] COLUMNS = {"languageName", "locale", "country", "stt_status",
            "tts_status", "female_voice_status", "male_voice_status", "speech_speed",
            "country_flag_image", "country_code", "translate_locale"};

    /**
     * Needed both to open the raw resource and to give each TranslationData a way to find its
     * flag.
     */
    private Context context;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LANGUAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "languageName TEXT, locale TEXT, country TEXT, stt_status TEXT, tts_status TEXT, "
                + "female_voice_status TEXT, male_voice_status TEXT, speech_speed TEXT, "
                + "country_flag_image TEXT, country_code TEXT, translate_locale TEXT)");
        // Compiled once and rebound for each line, instead of building SQL text for every row.
        SQLiteStatement insert = db.compileStatement("INSERT INTO " + TABLE_LANGUAGES + " (languageName, "
                + "locale, country, stt_status, tts_status, female_voice_status, male_voice_status, "
                + "speech_speed, country_flag_image, country_code, translate_locale) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.languages), StandardCharsets.UTF_8))) {
            // Drops the header line.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines, including a trailing one, make no row.
                if (line.trim().isEmpty()) {
                    continue;
                }
                insert.clearBindings();
                // The limit -1 keeps trailing empty fields, so "a;b;;" gives four values rather
                // than two and an empty last column still binds in its place. Each line must give
                // the eleven values in insert column order.
                insert.bindAllArgsAsStrings(line.split(";", -1));
                insert.executeInsert();
            }
        } catch (IOException e) {
            // Turns a read failure into an unchecked exception, so table creation fails instead of
            // carrying on.
            throw new IllegalStateException("Cannot read the languages file", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANGUAGES);
        onCreate(db);
    }

    /**
     * Every language in table order, closing the database after reading. The context is set
     * first, so that setCountry_code finds the flag.
     */
    public ArrayList<TranslationData> getTranslationData() {
        ArrayList<TranslationData> list = new ArrayList<>();
        // Sorting by the autoincrement _id returns the languages in their file order.
        Cursor cursor = getReadableDatabase().query(TABLE_LANGUAGES, COLUMNS, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            TranslationData data = new TranslationData();
            data.setContext(context);
            data.setLanguageName(cursor.getString(0));
            data.setLocale(cursor.getString(1));
            data.setCountry(cursor.getString(2));
            data.setStt_status(cursor.getString(3));
            data.setTts_status(cursor.getString(4));
            data.setFemale_voice_status(cursor.getString(5));
            data.setMale_voice_status(cursor.getString(6));
            data.setSpeech_speed(cursor.getString(7));
            data.setCountry_flag_image(cursor.getString(8));
            data.setCountry_code(cursor.getString(9));
            data.setTranslate_locale(cursor.getString(10));
            list.add(data);
        }
        cursor.close();
        // Closes the helper's database after one read; the next getReadableDatabase call opens it
        // again.
        close();
        return list;
    }
}
