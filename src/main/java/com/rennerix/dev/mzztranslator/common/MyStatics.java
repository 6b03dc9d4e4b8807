package com.rennerix.dev.mzztranslator.common;

/**
 * Preference keys of the four language choices, and the extra under which a screen hands one of
 * them to LanguageSelectionActivity.
 */
public class MyStatics {

    public String SharedPrefKey = "SharedPrefKey";

    public static final String from_text_obj = "from_text_obj";
    public static final String to_text_obj = "to_text_obj";
    public static final String left_speech_obj = "left_speech_obj";
    public static final String right_speech_obj = "right_speech_obj";
}
