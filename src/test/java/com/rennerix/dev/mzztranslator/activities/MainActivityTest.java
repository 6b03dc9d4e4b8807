/*
 * Robolectric tests of MainActivity: the translation count shown from preferences, the add row
 * controlled by the saved subscription type, the rewarded video that adds one translation, the
 * bottom navigation, back, and respond. Each test starts from fresh preferences, sets any values
 * it needs through SharedPreferenceHelper before launching, and reads the count from tvNumOfTrans.
 */
package com.rennerix.dev.mzztranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.SharedPreferenceHelper;
import com.rennerix.dev.mzztranslator.fragments.TextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts MainActivity as the launcher does, from the manifest's launcher intent. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so the activity starts with the same intent the home
        // screen would send.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static String count(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvNumOfTrans)).getText().toString();
    }

    @Test
    public void startShowsCountAddRowTextTabAndNavigation() {
        MainActivity activity = launch();

        // With nothing saved, the count shows "0", the add row is visible and the text tab is
        // loaded into frame_container.
        assertEquals("0", count(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addTranslationLinearLayout).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TextFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals("Text", navigation.getMenu().getItem(0).getTitle().toString());
        assertEquals("Speech", navigation.getMenu().getItem(1).getTitle().toString());
        assertEquals("Settings", navigation.getMenu().getItem(2).getTitle().toString());
    }

    @Test
    public void subscriptionTypePHidesTheAddRowAndAnotherTypeToastsOnAdd() {
        // Subscription type "P" hides the add row entirely.
        new SharedPreferenceHelper(context).setSharedPreferenceSubType(context, "P");
        assertEquals(View.GONE, launch().findViewById(R.id.addTranslationLinearLayout).getVisibility());

        // A type other than "A" or "P" shows the row but creates no ad object.
        new SharedPreferenceHelper(context).setSharedPreferenceSubType(context, "X");
        MainActivity activity = launch();
        // With type "X", the add button finds no video and shows the retry toast, and the count
        // stays at "0".
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("No reward Video available at this time. Retry Later", ShadowToast.getTextOfLatestToast());
        assertEquals("0", count(activity));
    }

    @Test
    public void firstStartRewardedVideoAddsToCountThenToastsUntilTheNextLoads() {
        // A stored count of "5" is the starting point; one rewarded video makes it "6", both on
        // screen and in preferences.
        new SharedPreferenceHelper(context).setSharedPreferenceTransCount(context, "5");
        MainActivity activity = launch();

        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("6", count(activity));
        assertEquals("6", new SharedPreferenceHelper(context).getSharedPreferenceTransCount(context));

        // A second tap before queued main-thread work runs finds no video yet, so it shows a toast
        // and the count stays "6".
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("No reward Video available at this time. Retry Later", ShadowToast.getTextOfLatestToast());
        assertEquals("6", count(activity));

        // Running the pending main-looper tasks lets the next video load, after which a tap adds
        // one more and the count becomes "7".
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("7", count(activity));
    }

    @Test
    public void bottomNavigationReloadsTextAndOpensSpeechAndSettings() {
        MainActivity activity = launch();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Reselecting the text item replaces the fragment; executePendingTransactions applies the
        // replacement at once, so a new TextFragment instance is found.
        navigation.setSelectedItemId(R.id.action_text);
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment reloaded = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(reloaded instanceof TextFragment);
        assertNotSame(first, reloaded);

        // The speech item starts SpeechActivity and finishes MainActivity, so a fresh launch is
        // needed before the settings item is tested.
        navigation.setSelectedItemId(R.id.action_speech);
        assertEquals(SpeechActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void respondShowsTheGivenCountOnly() {
        MainActivity activity = launch();
        // respond changes only the shown count; the stored count stays "0".
        activity.respond("12");
        assertEquals("12", count(activity));
        assertEquals("0", new SharedPreferenceHelper(context).getSharedPreferenceTransCount(context));
    }
}
