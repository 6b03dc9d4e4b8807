/*
 * Robolectric tests of the language list screen and the data behind it: first-run seeding of the
 * four saved choices, the TranslationData flag lookup, the list's rows and expand toggles, search,
 * choosing, and back. Each screen is opened as a caller would open it, with the preference key and
 * caller name as extras. The list holds two children per language, a heading followed by a detail
 * row, so language n sits at children 2n and 2n+1. Row 0 is English (United States), row 1 French
 * (France) and row 2 German (Germany), and five languages make ten children.
 */
package com.rennerix.dev.mzztranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.SharedPreferenceHelper;
import com.rennerix.dev.mzztranslator.classes.TranslationData;
import com.rennerix.dev.mzztranslator.common.MyStatics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    /**
     * Robolectric gives each test a fresh application, so preferences start empty in every test.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the list and menu exist
     * before the test reads them.
     */
    private static LanguageSelectionActivity open(String prefKey, String className) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra(new MyStatics().SharedPrefKey, prefKey).putExtra("className", className);
        return Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
    }

    private static ViewGroup list(LanguageSelectionActivity activity) {
        return activity.findViewById(R.id.expandableView);
    }

    private static String heading(ViewGroup list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.headingTxt)).getText().toString();
    }

    /**
     * Returns the resource id Robolectric recorded when the image's drawable was created, so a
     * test can compare it with R.drawable ids.
     */
    private static int drawable(View view, int imageId) {
        return shadowOf(((ImageView) view.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reading a key that was never saved returns the seeded choice, which is what the first test
     * checks.
     */
    private String saved(String key) {
        return new SharedPreferenceHelper(context).getSharedPreferenceObjectFromJson(context, key).languageName;
    }

    @Test
    public void firstRunSeedsChoicesByDeviceLocaleElseRowZeroAndRowTwoForTargets() {
        // The default locale is set before the first read, because seeding chooses the from
        // language by it.
        Locale.setDefault(new Locale("ga", "IE"));
        assertEquals("Irish (Ireland)", saved(MyStatics.from_text_obj));
        // Irish has no speech input, so the left speech side falls back to row 0.
        assertEquals("English (United States)", saved(MyStatics.left_speech_obj));
        assertEquals("German (Germany)", saved(MyStatics.to_text_obj));
        assertEquals("German (Germany)", saved(MyStatics.right_speech_obj));

        // Clearing the preference file undoes the seeding, so the next read seeds again under
        // Japanese, which has no row and falls back to row 0.
        context.getSharedPreferences("WETRANSLATEPREFMZZ", Context.MODE_PRIVATE).edit().clear().commit();
        Locale.setDefault(new Locale("ja", "JP"));
        assertEquals("English (United States)", saved(MyStatics.from_text_obj));
    }

    @Test
    public void flagIsTheDrawableNamedAfterTheCodeOrZero() {
        TranslationData data = new TranslationData();
        data.setContext(context);
        // Surrounding spaces and case are ignored, so " KE " finds R.drawable.ke.
        data.setCountry_code(" KE ");
        assertEquals(R.drawable.ke, data.getFlag_id());
        // A code with no matching drawable gives 0.
        data.setCountry_code("XX");
        assertEquals(0, data.getFlag_id());
        // Lowercasing must not follow the device locale: Turkish would turn "I" into a dotless i.
        Locale.setDefault(new Locale("tr", "TR"));
        data.setCountry_code("IE");
        assertEquals(R.drawable.ie, data.getFlag_id());
    }

    @Test
    public void listShowsEachLanguageAndToggleOpensOneAtATime() {
        ViewGroup list = list(open(MyStatics.from_text_obj, "Text"));
        // Five languages with two children each.
        assertEquals(10, list.getChildCount());
        assertEquals("English (United States)", heading(list, 0));
        assertEquals("Irish (Ireland)", heading(list, 8));
        assertEquals(R.drawable.ie, drawable(list.getChildAt(8), R.id.flag));
        // Child 7 is the detail row of the language at child 6, showing mic_on for speech input
        // and speaker_off_white for speech output; child 9, Irish's detail row, shows mic_off.
        assertEquals(R.drawable.mic_on, drawable(list.getChildAt(7), R.id.stt_status));
        assertEquals(R.drawable.speaker_off_white, drawable(list.getChildAt(7), R.id.tts_status));
        assertEquals(R.drawable.mic_off, drawable(list.getChildAt(9), R.id.stt_status));
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());

        // Toggling heading 0 opens detail row 1 and turns its arrow up. Toggling heading 2 then
        // closes row 1 and opens row 3, so only one detail row is open at a time, and a second
        // toggle on heading 2 closes it again.
        list.getChildAt(0).findViewById(R.id.toggleView).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_up_white_24dp, drawable(list.getChildAt(0), R.id.toggleIcon));

        list.getChildAt(2).findViewById(R.id.toggleView).performClick();
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_down_white_24dp, drawable(list.getChildAt(0), R.id.toggleIcon));
        assertEquals(View.VISIBLE, list.getChildAt(3).getVisibility());

        list.getChildAt(2).findViewById(R.id.toggleView).performClick();
        assertEquals(View.GONE, list.getChildAt(3).getVisibility());
    }

    @Test
    public void searchFiltersByNameKeepsTheListOnNoMatchAndRestoresOnEmpty() {
        LanguageSelectionActivity activity = open(MyStatics.from_text_obj, "Text");
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        ViewGroup list = list(activity);

        // Matching ignores case; one match leaves one heading and its detail row.
        search.setQuery("fREnch", false);
        assertEquals(2, list.getChildCount());
        assertEquals("French (France)", heading(list, 0));
        // A query with no match keeps the previous list, and an empty query restores all ten
        // children.
        search.setQuery("zz", false);
        assertEquals(2, list.getChildCount());
        search.setQuery("", false);
        assertEquals(10, list.getChildCount());
    }

    @Test
    public void choosingSavesUnderTheKeyAndReopensTheCaller() {
        ViewGroup list = list(open(MyStatics.from_text_obj, "Text"));
        // Tapping the heading text of language 2 saves German under the caller's key and starts
        // MainActivity, which then shows German with its flag in the from row.
        list.getChildAt(4).findViewById(R.id.headingTxt).performClick();
        assertEquals("German (Germany)", saved(MyStatics.from_text_obj));
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        View from = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.fromLanguage);
        assertEquals("German (Germany)", ((TextView) from.findViewById(R.id.languageName)).getText().toString());
        assertEquals(R.drawable.de, drawable(from, R.id.languageFlag));

        list = list(open(MyStatics.right_speech_obj, "Speech"));
        // A tap on the heading view itself also chooses; with "Speech" as the caller,
        // SpeechActivity is started.
        list.getChildAt(2).performClick();
        assertEquals("French (France)", saved(MyStatics.right_speech_obj));
        assertEquals(SpeechActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backReturnsToTheCallerByClassName() {
        // Back starts the screen named by the caller extra, SpeechActivity for "Speech" and
        // MainActivity for "Text", and the list finishes.
        open(MyStatics.left_speech_obj, "Speech").onBackPressed();
        assertEquals(SpeechActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        LanguageSelectionActivity activity = open(MyStatics.from_text_obj, "Text");
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
