/*
 * Mutable holder for one language row with its status, voice and flag fields. The setters for
 * name, locale, country, stt_status, country_code and translate_locale trim their input and so
 * throw on null, and setCountry_code also looks up the flag drawable through Flag using the stored
 * Context. HeadingView, InfoView and SharedPreferenceHelper read it through the getters or copy it
 * into TranslationDataForJson.
 */
package com.rennerix.dev.mzztranslator.classes;

import android.content.Context;

public class TranslationData {


    private Context context;
    private String languageName;
    private String locale;
    private String country;
    private String stt_status;
    private String tts_status;
    private String female_voice_status;
    private String male_voice_status;
    private String speech_speed;
    private String country_flag_image;
    private String country_code;
    private String translate_locale;
    /**
     * Android drawable resource id, derived from country_code unless set directly.
     */
    private int flag_id;


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName.trim();
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale.trim();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country.trim();
    }

    public String getStt_status() {
        return stt_status;
    }

    public void setStt_status(String stt_status) {
        this.stt_status = stt_status.trim();
    }

    public String getTts_status() {
        return tts_status;
    }

    /**
     * Unlike stt_status this value is stored untrimmed, which is why InfoView trims it before
     * comparing.
     */
    public void setTts_status(String tts_status) {
        this.tts_status = tts_status;
    }

    public String getFemale_voice_status() {
        return female_voice_status;
    }

    public void setFemale_voice_status(String female_voice_status) {
        this.female_voice_status = female_voice_status;
    }

    public String getMale_voice_status() {
        return male_voice_status;
    }

    public void setMale_voice_status(String male_voice_status) {
        this.male_voice_status = male_voice_status;
    }

    public String getSpeech_speed() {
        return speech_speed;
    }

    public void setSpeech_speed(String speech_speed) {
        this.speech_speed = speech_speed;
    }

    public String getCountry_flag_image() {
        return country_flag_image;
    }

    public void setCountry_flag_image(String country_flag_image) {
        this.country_flag_image = country_flag_image;
    }

    public String getCountry_code() {
        return country_code;
    }

    /**
     * setContext must run first, since Flag reads resources through the stored Context. Example: "
     * us " is stored as "us" and flag_id becomes the id of the drawable named "us", or 0 if there
     * is none; a later setFlag_id call overrides it.
     */
    public void setCountry_code(String country_code) {
        this.country_code = country_code.trim();

        Flag f = new Flag(context);
        this.setFlag_id(f.getFlagByCountryCode(country_code.trim()));
    }



    public String getTranslate_locale() {
        return translate_locale;
    }

    public void setTranslate_locale(String translate_locale) {
        this.translate_locale = translate_locale.trim();
    }



    public int getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(int flag_id) {
        this.flag_id = flag_id;
    }
}
