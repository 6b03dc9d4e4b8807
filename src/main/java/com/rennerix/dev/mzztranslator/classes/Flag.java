package com.rennerix.dev.mzztranslator.classes;

import android.content.Context;

import java.util.Locale;

public class Flag {

    private Context context;

    public Flag(Context c){

        this.context=c;

    }

    /**
     * Lowercases the code, whatever the device locale, to match drawable names, e.g. "US" looks up
     * "us"; returns 0 when no such drawable exists.
     */
    public int getFlagByCountryCode(String fileName){

        int id = context.getResources().getIdentifier(fileName.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());

        return id;

    }
}
