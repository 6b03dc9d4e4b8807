/*
 * Binds one child row of an expandable list, showing whether a language supports speech input and
 * speech output as two on/off icons. onResolved reads the TranslationData given at construction;
 * the two label views are bound but left as the layout sets them.
 */
package com.rennerix.dev.mzztranslator.classes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.rennerix.dev.mzztranslator.R;

@Layout(R.layout.feed_item)
public class InfoView{

    @View(R.id.headingsst)
    private TextView textViewStt;

    @View(R.id.headingtts)
    private TextView textViewTts;

    @View(R.id.stt_status)
    private ImageView imageViewStt;

    @View(R.id.tts_status)
    private ImageView imageViewTts;

    private TranslationData mInfo;
    private Context mContext;

    /**
     * Filled by the library with the row's parent and child indices; neither is read here.
     */
    @ParentPosition
    private int mParentPosition;

    @ChildPosition
    private int mChildPosition;

    public InfoView(Context context, TranslationData info) {
        mContext = context;
        mInfo = info;
    }

    @Resolve
    private void onResolved(){
        // Status is trimmed because setTts_status stores its value untrimmed; "Y" picks the on
        // icon, "N" the off icon, any other value leaves the layout's image, and a null status
        // throws.
        if(mInfo.getStt_status().trim().equals("Y")){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.mic_on);
            imageViewStt.setImageDrawable(drawable);
        }
        else if(mInfo.getStt_status().trim().equals("N")){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.mic_off);
            imageViewStt.setImageDrawable(drawable);
        }

        if(mInfo.getTts_status().trim().equals("Y")){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.speaker_on_white);
            imageViewTts.setImageDrawable(drawable);
        }
        else if(mInfo.getTts_status().trim().equals("N")){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.speaker_off_white);
            imageViewTts.setImageDrawable(drawable);
        }
    }
}
