/*
 * Shows the two speech languages read from shared preferences under the left and right keys, and
 * routes every tap through one click handler. A language row opens LanguageSelectionActivity for
 * that key with "Speech" as the caller, and a mic starts the platform speech recognizer in that
 * side's locale. The request code carries the side into onActivityResult, which appends the top
 * guess as a row to the list behind the adapter. The languages are read only in onCreate, so a new
 * choice shows once the screen is started again.
 */
package com.rennerix.dev.mzztranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.SharedPreferenceHelper;
import com.rennerix.dev.mzztranslator.classes.SpeechAdapter;
import com.rennerix.dev.mzztranslator.classes.SpeechData;
import com.rennerix.dev.mzztranslator.classes.TranslationDataForJson;
import com.rennerix.dev.mzztranslator.common.MyStatics;

import java.util.ArrayList;

/**
 * The speech tab: a language on each side, each with a mic button that asks the device's speech
 * recognizer for speech in that language. Every recognised text is added to the list.
 */
public class SpeechActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two codes tell onActivityResult which mic was used; any code other than
     * REQUEST_LEFT_SPEECH is treated as the right side.
     */
    private static final int REQUEST_LEFT_SPEECH = 1;
    private static final int REQUEST_RIGHT_SPEECH = 2;

    SharedPreferenceHelper sharedPref;
    private TranslationDataForJson leftLanguage, rightLanguage;
    /**
     * Handed to the adapter in onCreate; rows are only ever appended here, and each append is
     * followed by notifyItemInserted.
     */
    private ArrayList<SpeechData> speechDataList = new ArrayList<>();
    private SpeechAdapter speechAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech);
        sharedPref = new SharedPreferenceHelper(this);
        // Read once and kept in fields, so listen and onActivityResult both use the language
        // loaded at creation.
        leftLanguage = sharedPref.getSharedPreferenceObjectFromJson(this, MyStatics.left_speech_obj);
        rightLanguage = sharedPref.getSharedPreferenceObjectFromJson(this, MyStatics.right_speech_obj);
        showLanguage(findViewById(R.id.leftLanguage), leftLanguage);
        showLanguage(findViewById(R.id.rightLanguage), rightLanguage);

        RecyclerView speechList = findViewById(R.id.speechList);
        speechList.setLayoutManager(new LinearLayoutManager(this));
        speechAdapter = new SpeechAdapter(speechDataList);
        speechList.setAdapter(speechAdapter);

        findViewById(R.id.leftMic).setOnClickListener(this);
        findViewById(R.id.rightMic).setOnClickListener(this);
    }

    /**
     * Fills one language row with its name and flag and registers the shared click handler, which
     * tells the sides apart by the row's view id.
     */
    private void showLanguage(View languageView, TranslationDataForJson language) {
        ((TextView) languageView.findViewById(R.id.languageName)).setText(language.languageName);
        ((ImageView) languageView.findViewById(R.id.languageFlag)).setImageResource(language.flag_id);
        languageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftLanguage:
                selectLanguage(MyStatics.left_speech_obj);
                break;
            case R.id.rightLanguage:
                selectLanguage(MyStatics.right_speech_obj);
                break;
            case R.id.leftMic:
                listen(leftLanguage, REQUEST_LEFT_SPEECH);
                break;
            case R.id.rightMic:
                listen(rightLanguage, REQUEST_RIGHT_SPEECH);
                break;
        }
    }

    private void selectLanguage(String prefKey) {
        Intent i = new Intent(this, LanguageSelectionActivity.class);
        // SharedPrefKey is an instance field, hence the new MyStatics; the key names the
        // preference the list overwrites, and "Speech" names the screen it returns to.
        i.putExtra(new MyStatics().SharedPrefKey, prefKey);
        i.putExtra("className", "Speech");
        startActivity(i);
    }

    private void listen(TranslationDataForJson language, int requestCode) {
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The side's locale sets the recognition language, for example "en-US" for the left
        // default.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language.locale);
        startActivityForResult(i, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, or one that returns no data, adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // The recognizer ranks its guesses; the first is the text that was heard.
        boolean left = requestCode == REQUEST_LEFT_SPEECH;
        // Example: the left mic returning "good morning" and "good mourning" adds one row with
        // English (United States), "good morning", the US flag and side "left".
        TranslationDataForJson language = left ? leftLanguage : rightLanguage;
        speechDataList.add(new SpeechData(language.languageName, results.get(0), language.flag_id,
                left ? "left" : "right", language.locale));
        // The new row sits at the last index, for example 0 after the first result, so only that
        // item is bound.
        speechAdapter.notifyItemInserted(speechDataList.size() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity by a new start and then closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
