/*
 * One row of data for SpeechAdapter, which reads these public fields directly: language name, text
 * and flag drawable id, plus type and locale.
 */
package com.rennerix.dev.mzztranslator.classes;

public class SpeechData {

    public String languageName;

    public String text;

    public int flag_id;

    public String type;

    public String locale;

    public SpeechData(String languageName, String text, int id,String type,String locale) {
        super();
        this.languageName = languageName;
        this.text = text;
        this.flag_id = id;
        this.type = type;
        this.locale = locale;
    }



}
