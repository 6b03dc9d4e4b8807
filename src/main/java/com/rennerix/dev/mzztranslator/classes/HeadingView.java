/*
 * Renders one expandable language header row for a PlaceHolderView list: onResolved fills the
 * flag, name and down arrow from a TranslationData, and the expand and collapse callbacks swap the
 * arrow between down and up. A tap on the text or on its frame serialises the row's language into
 * shared preferences under the key given at construction, then starts SpeechActivity or
 * MainActivity depending on the caller tag. Instances are built with new, so the library, not
 * Android, fills the annotated views and the position field before any callback runs.
 */
package com.rennerix.dev.mzztranslator.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;
import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.activities.MainActivity;
import com.rennerix.dev.mzztranslator.activities.SpeechActivity;

@Layout(R.layout.feed_heading)
@Parent
@SingleTop
public class HeadingView extends Activity {

    @View(R.id.headingTxt)
    private TextView headingTxt;

    @View(R.id.flag)
    private CircularImageView headingFlag;

    @View(R.id.toggleIcon)
    private ImageView toggleIcon;

    /**
     * The library toggles expansion when this view is tapped, which in turn fires onExpand or
     * onCollapse.
     */
    @Toggle(R.id.toggleView)
    private LinearLayout toggleView;

    private Context mContext;
    private String mHeading;
    private TranslationData headingData;
    private String prefKey;
    private String className;

    /**
     * pKey names the preference slot to overwrite on selection; callingClass must be "Speech" or
     * "Text" to navigate afterwards, and must not be null because it is compared with equals.
     */
    public HeadingView(Context context, TranslationData data,String pKey,String callingClass) {
        mContext = context;
        headingData = data;
        prefKey = pKey;
        className = callingClass;
    }

    @ParentPosition
    private int mParentPosition;

    @Resolve
    private void onResolved(){
        // The flag id comes from TranslationData.setCountry_code; it must name an existing
        // drawable, since getDrawable throws for the 0 that Flag returns on a miss.
        headingFlag.setImageDrawable(mContext.getResources().getDrawable(headingData.getFlag_id()));
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp));

        String heading = headingData.getLanguageName();

        headingTxt.setText(heading);
    }

    @Expand
    private void onExpand(){
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp));
    }

    @Collapse
    private void onCollapse(){
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp));
    }

    @Click(R.id.headingTxt)
    private void headingTextClick(){
        saveSelectionData();
    }

    @Click(R.id.headingFrame)
    private void headingButtonClick(){
        saveSelectionData();
    }

    private void saveSelectionData(){
        TranslationDataForJson infoJson = new TranslationDataForJson(
                headingData.getLanguageName(),
                headingData.getLocale(),
                headingData.getCountry(),
                headingData.getStt_status(),
                headingData.getTts_status(),
                headingData.getFemale_voice_status(),
                headingData.getMale_voice_status(),
                headingData.getSpeech_speed(),
                headingData.getCountry_flag_image(),
                headingData.getCountry_code(),
                headingData.getTranslate_locale(),
                headingData.getFlag_id());

        // Constructing the helper also seeds any of the four default language slots that are still
        // empty, before this write happens.
        SharedPreferenceHelper sph = new SharedPreferenceHelper(mContext);

        sph.setSharedPreferenceObjectJson(mContext,prefKey,infoJson);


        // Any tag other than these two stores the choice but opens nothing.
        if(className.equals("Speech")){

            Intent intent = new Intent(mContext, SpeechActivity.class);
            // set the new task and clear flags
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK only takes effect together with NEW_TASK, so the started activity becomes
            // the sole entry of a fresh task.
            mContext.startActivity(intent);
            finish();
        }

        else if(className.equals("Text")){

            Intent intent = new Intent(mContext, MainActivity.class);
            // set the new task and clear flags
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            finish();

        }
    }
}
