/*
 * Lists every translation language from the local database as an expandable list, with one
 * HeadingView row followed by one InfoView row per entry. A search box in the menu narrows that
 * list by name. The preference key and caller name read from the launching intent are handed to
 * each HeadingView. The back key returns to the speech or text screen, depending on which caller
 * name was passed in.
 */
package com.rennerix.dev.mzztranslator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.HeadingView;
import com.rennerix.dev.mzztranslator.classes.InfoView;
import com.rennerix.dev.mzztranslator.classes.TranslationData;
import com.rennerix.dev.mzztranslator.common.MyStatics;
import com.rennerix.dev.mzztranslator.database.MyDatabase;

import java.util.ArrayList;

public class LanguageSelectionActivity extends AppCompatActivity {
    private Context mContext;
    private ExpandablePlaceHolderView mExpandableView;
    private ArrayList<TranslationData> details=new ArrayList<>();
    /**
     * prefKey is the value stored under the extra whose key comes from MyStatics.SharedPrefKey.
     * className names the caller, "Speech" or "Text", and stays empty when no extras arrive.
     */
    private String prefKey,className;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        String prefKeyBundle = null;
        className="";
        Bundle extras=getIntent().getExtras();
        if(extras==null){
            prefKey=null;
        }
        else{
            prefKeyBundle= new MyStatics().SharedPrefKey;
            prefKey=extras.getString(prefKeyBundle);
            className=extras.getString("className");
        }
        MyDatabase myDatabase =new MyDatabase(this);
         details =myDatabase.getTranslationData();
        mContext=getApplicationContext();
        mExpandableView= findViewById(R.id.expandableView);
        for(TranslationData info:details){
            mExpandableView.addView(new HeadingView(mContext,info,prefKey,className));
            mExpandableView.addView(new InfoView(mContext,info));
        }
    }
    @Override
    public void onBackPressed() {
        // Only the two known caller names are handled. For any other value, including the empty
        // default, the back key does nothing because the superclass method is never called.
        if(className.equals("Speech")){
            Intent i = new Intent(mContext, SpeechActivity.class);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            // CLEAR_TASK then drops the old task, so the target becomes its only activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
            finish();
        }
        else if(className.equals("Text")){
            Intent i = new Intent(mContext, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
            finish();
        }
    }
    /**
     * Matching is a case-insensitive substring test, so "span" matches "Spanish" and an empty
     * query matches every entry, which restores the full list. The view is rebuilt only when
     * something matches; with zero matches it keeps showing the previous rows.
     */
    private ArrayList<TranslationData> getFilterOutput(ArrayList<TranslationData> translationDatas,String name) {
        ArrayList<TranslationData> filterArrayList=new ArrayList<>();
        for(TranslationData detail:translationDatas){
            if(detail.getLanguageName().toUpperCase().contains(name.toUpperCase())) {
                filterArrayList.add(detail);
            }
        }
        if(filterArrayList.size()>0) {
            mExpandableView.removeAllViews();
            for (TranslationData info : filterArrayList) {
                mExpandableView.addView(new HeadingView(mContext, info,prefKey,className));
                mExpandableView.addView(new InfoView(mContext, info));
            }
        }
        return filterArrayList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.language_menu,menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                searchView.clearFocus();

                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                getFilterOutput(details, newText);
                return false;
            }
        };

        searchView.setOnQueryTextListener(textChangeListener);

        return super.onCreateOptionsMenu(menu);
    }
}
