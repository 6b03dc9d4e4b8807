/*
 * Robolectric tests of the text tab together with EditTextActivity and the bottom navigation
 * behavior. They cover the edit round trip, the empty-text toast, clear, cancel and back, the
 * language rows and their list requests, and the bar sliding with nested scrolls. EditTextActivity
 * is opened with its text under "editText", as the text tab does.
 */
package com.rennerix.dev.mzztranslator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.activities.EditTextActivity;
import com.rennerix.dev.mzztranslator.activities.LanguageSelectionActivity;
import com.rennerix.dev.mzztranslator.activities.MainActivity;
import com.rennerix.dev.mzztranslator.common.MyStatics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextFragmentTest {

    /**
     * Builds EditTextActivity with the given text as the text tab would send it, and takes it
     * through create, start and resume.
     */
    private static EditTextActivity edit(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class).putExtra("editText", text);
        return Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void translatedTextReachesTheTextTabAndTappingItEditsItAgain() {
        EditTextActivity edit = edit("hello");
        EditText input = edit.findViewById(R.id.edtInput);
        assertEquals("hello", input.getText().toString());
        // Translating finishes the edit screen and starts MainActivity; building that activity
        // from the started intent shows the edited text in the text tab.
        input.setText("Bonjour");
        edit.findViewById(R.id.translate).performClick();
        assertTrue(edit.isFinishing());

        Intent next = shadowOf(edit).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Bonjour", text(main.findViewById(R.id.textInput), R.id.textInput));
        // Tapping the text opens the edit screen again with the same text.
        main.findViewById(R.id.textInput).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("Bonjour", again.getStringExtra("editText"));
    }

    @Test
    public void emptyTextToastsAndStays() {
        // With empty text, translate only shows a toast: the screen stays open and starts nothing.
        EditTextActivity edit = edit("");
        edit.findViewById(R.id.translate).performClick();
        assertEquals("Please enter Text.", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void clearEmptiesAndCancelAndBackReturnToMain() {
        EditTextActivity edit = edit("hello");
        // Clear empties the input, and both cancel and back start MainActivity and finish.
        edit.findViewById(R.id.clear).performClick();
        assertEquals("", text(edit.findViewById(R.id.edtInput), R.id.edtInput));
        edit.findViewById(R.id.cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());

        edit = edit("hello");
        edit.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void languagesShowAndOpenTheListForTheirKey() {
        // A plain MainActivity with fresh preferences shows the default from and to languages on
        // the text tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View from = main.findViewById(R.id.fromLanguage);
        assertEquals("English (United States)", text(from, R.id.languageName));
        assertEquals("German (Germany)", text(main.findViewById(R.id.toLanguage), R.id.languageName));

        from.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MyStatics.from_text_obj, list.getStringExtra(new MyStatics().SharedPrefKey));
        assertEquals("Text", list.getStringExtra("className"));
        // The to row sends the to_text_obj key instead.
        main.findViewById(R.id.toLanguage).performClick();
        assertEquals(MyStatics.to_text_obj, shadowOf(main).getNextStartedActivity().getStringExtra(new MyStatics().SharedPrefKey));
    }

    @Test
    public void bottomBarHidesWhileContentScrollsUpAndReturnsOnScrollingDown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NestedScrollView scroll = main.findViewById(R.id.textScroll);
        View bar = main.findViewById(R.id.navigation);
        // The bar must be taller than 20 pixels so that the first 20-pixel step is not clamped.
        assertTrue(bar.getHeight() > 20);

        // The behavior accepts vertical nested scrolls, so the scroll view finds a parent that
        // takes part.
        assertTrue(scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // Trace of the clamp max(0, min(height, translation + dy)): 0 + 20 gives 20, a further
        // 10000 stops at the bar's height, and -10000 brings it back to 0.
        scroll.dispatchNestedPreScroll(0, 20, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(20f, bar.getTranslationY(), 0f);
        scroll.dispatchNestedPreScroll(0, 10000, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0f);
        scroll.dispatchNestedPreScroll(0, -10000, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(0f, bar.getTranslationY(), 0f);
    }
}
