/*
 * Plain public-field copy of TranslationData without the Context, in the shape Gson writes to and
 * reads from shared preferences.
 */
package com.rennerix.dev.mzztranslator.classes;

public class TranslationDataForJson {


    public String languageName;
    public String locale;
    public String country;
    public String stt_status;
    public String tts_status;
    public String female_voice_status;
    public String male_voice_status;
    public String speech_speed;
    public String country_flag_image;
    public String country_code;
    public String translate_locale;
    /**
     * The drawable id looked up when the country code was set, stored in the JSON as a number.
     */
    public int flag_id;

    /**
     * Parameters are positional and eleven are Strings, so callers such as copyObjs and
     * HeadingView.saveSelectionData must keep this order; a swap compiles and stores values under
     * the wrong fields.
     */
    public TranslationDataForJson(String languageName, String locale, String country, String stt_status, String tts_status, String female_voice_status, String male_voice_status, String speech_speed, String country_flag_image, String country_code, String translate_locale, int flag_id) {
        this.languageName = languageName;
        this.locale = locale;
        this.country = country;
        this.stt_status = stt_status;
        this.tts_status = tts_status;
        this.female_voice_status = female_voice_status;
        this.male_voice_status = male_voice_status;
        this.speech_speed = speech_speed;
        this.country_flag_image = country_flag_image;
        this.country_code = country_code;
        this.translate_locale = translate_locale;
        this.flag_id = flag_id;
    }

}
