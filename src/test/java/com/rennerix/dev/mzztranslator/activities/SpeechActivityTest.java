/*
 * Robolectric tests of SpeechActivity: the default languages and the list opened from them, one
 * recognition round per side, and back from the speech and settings screens. The speak helper
 * stands in for the recognizer. It taps a mic, checks the recognize-speech request and its locale,
 * then returns RESULT_OK with the given guesses to that same request, so onActivityResult receives
 * the matching request code.
 */
package com.rennerix.dev.mzztranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.common.MyStatics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void speak(SpeechActivity activity, int micId, String locale, String... heard) {
        activity.findViewById(micId).performClick();
        // Takes the intent that the mic tap started off Robolectric's queue of started activities.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals(locale, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard)));
        // receiveResult delivers the result against the request's code, the same way the
        // recognizer's answer would arrive.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void languagesShowAndOpenTheListWithSpeech() {
        // Fresh preferences give English (United States) on the left and German (Germany) on the
        // right.
        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        assertEquals("English (United States)", text(activity.findViewById(R.id.leftLanguage), R.id.languageName));
        assertEquals("German (Germany)", text(activity.findViewById(R.id.rightLanguage), R.id.languageName));

        // The right row hands over the right speech key, with "Speech" as the caller.
        activity.findViewById(R.id.rightLanguage).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MyStatics.right_speech_obj, list.getStringExtra(new MyStatics().SharedPrefKey));
        assertEquals("Speech", list.getStringExtra("className"));
    }

    @Test
    public void eachSideRecognisesInItsLanguageAndAddsARow() {
        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        // Only the first of several guesses becomes the row's text.
        speak(activity, R.id.leftMic, "en-US", "good morning", "good mourning");
        speak(activity, R.id.rightMic, "de-DE", "guten Morgen");
        // Idling the main looper lets the RecyclerView lay out the inserted rows, so getChildAt
        // finds them.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.speechList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep insertion order, the left result first and then the right, each with its own
        // language name and flag.
        View left = list.getChildAt(0);
        View right = list.getChildAt(1);
        assertEquals("English (United States)", text(left, R.id.languageName));
        assertEquals("good morning", text(left, R.id.text));
        assertEquals(R.drawable.us, shadowOf(((ImageView) left.findViewById(R.id.to_flag)).getDrawable()).getCreatedFromResId());
        assertEquals("German (Germany)", text(right, R.id.languageName));
        assertEquals("guten Morgen", text(right, R.id.text));
        assertEquals(R.drawable.de, shadowOf(((ImageView) right.findViewById(R.id.to_flag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backFromSpeechAndSettingsReturnsToMain() {
        // Both screens handle back the same way, so one loop checks that each returns to
        // MainActivity and finishes.
        Activity[] screens = {Robolectric.buildActivity(SpeechActivity.class).setup().get(),
                Robolectric.buildActivity(SettingActivity.class).setup().get()};
        for (Activity screen : screens) {
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
