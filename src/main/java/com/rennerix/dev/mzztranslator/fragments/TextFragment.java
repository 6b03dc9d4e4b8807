/*
 * Builds the text tab's view. The from and to languages are read from shared preferences each time
 * the view is made and shown by name and flag, and the text is filled from the fragment arguments
 * when they are present. One click handler routes taps by view id: a language row opens
 * LanguageSelectionActivity with its preference key and "Text" as the caller, and the text opens
 * EditTextActivity with the current text under "editText".
 */
package com.rennerix.dev.mzztranslator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.activities.EditTextActivity;
import com.rennerix.dev.mzztranslator.activities.LanguageSelectionActivity;
import com.rennerix.dev.mzztranslator.classes.SharedPreferenceHelper;
import com.rennerix.dev.mzztranslator.classes.TranslationDataForJson;
import com.rennerix.dev.mzztranslator.common.MyStatics;

/**
 * The text tab: the from and to languages, and the text handed on from EditTextActivity under
 * "messagefromedittext". A tap on a language opens the language list for it; a tap on the text
 * opens EditTextActivity with it.
 */
public class TextFragment extends Fragment implements View.OnClickListener {

    private TextView textInput;
    SharedPreferenceHelper sharedPref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        // Created before showLanguage runs, since showLanguage reads through it.
        sharedPref = new SharedPreferenceHelper(getActivity());
        showLanguage(view.findViewById(R.id.fromLanguage), MyStatics.from_text_obj);
        showLanguage(view.findViewById(R.id.toLanguage), MyStatics.to_text_obj);

        textInput = view.findViewById(R.id.textInput);
        // Without arguments, as on a plain launch, the text keeps its layout value.
        if (getArguments() != null) {
            textInput.setText(getArguments().getString("messagefromedittext"));
        }
        textInput.setOnClickListener(this);
        return view;
    }

    private void showLanguage(View languageView, String prefKey) {
        // Reading here instead of caching means each new view shows the latest saved choice.
        TranslationDataForJson language = sharedPref.getSharedPreferenceObjectFromJson(getActivity(), prefKey);
        ((TextView) languageView.findViewById(R.id.languageName)).setText(language.languageName);
        ((ImageView) languageView.findViewById(R.id.languageFlag)).setImageResource(language.flag_id);
        languageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fromLanguage:
                selectLanguage(MyStatics.from_text_obj);
                break;
            case R.id.toLanguage:
                selectLanguage(MyStatics.to_text_obj);
                break;
            // The current text travels under "editText" and is placed in EditTextActivity's input;
            // translating there brings it back here as "messagefromedittext".
            case R.id.textInput:
                Intent i = new Intent(getActivity(), EditTextActivity.class);
                i.putExtra("editText", textInput.getText().toString());
                startActivity(i);
                break;
        }
    }

    private void selectLanguage(String prefKey) {
        Intent i = new Intent(getActivity(), LanguageSelectionActivity.class);
        // SharedPrefKey is an instance field, hence the new MyStatics; with "Text" as the caller,
        // the list returns to MainActivity.
        i.putExtra(new MyStatics().SharedPrefKey, prefKey);
        i.putExtra("className", "Text");
        startActivity(i);
    }
}
