package com.rennerix.dev.mzztranslator.common;

/**
 * Lets a screen be told the number of translations to show.
 */
public interface UpdateTextView {

    void respond(String data);
}
