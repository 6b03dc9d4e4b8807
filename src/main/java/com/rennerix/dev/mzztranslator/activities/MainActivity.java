/*
 * Hosts the text translation screen: it loads a TextFragment into the frame container, passing
 * along any text sent back from EditTextActivity, and switches to the speech or settings screens
 * from the bottom navigation bar. It shows a translation count stored through
 * SharedPreferenceHelper. For sub type "A", the user can watch a rewarded video ad, and its reward
 * amount is added to that count. The ad object is created in onCreate, reloaded after each close,
 * and paused, resumed and destroyed in step with the activity lifecycle.
 */
package com.rennerix.dev.mzztranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rennerix.dev.mzztranslator.R;
import com.rennerix.dev.mzztranslator.classes.SharedPreferenceHelper;
import com.rennerix.dev.mzztranslator.common.UpdateTextView;
import com.rennerix.dev.mzztranslator.fragments.TextFragment;
import com.rennerix.dev.mzztranslator.helper.BottomNavigationBehavior;

public class MainActivity extends AppCompatActivity implements UpdateTextView  {

    LinearLayout addTranslationLinearLayout;
    ImageView btnAdd;
    private ActionBar toolbar;
    public TextView tvNumOfTrans;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    SharedPreferenceHelper sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The helper must exist before the count label and the sub type checks below read from it.
        sharedPref = new SharedPreferenceHelper(MainActivity.this);
        addTranslationLinearLayout = findViewById(R.id.addTranslationLinearLayout);

        tvNumOfTrans = findViewById(R.id.tvNumOfTrans);
        btnAdd = findViewById(R.id.btnAdd);
        tvNumOfTrans.setText(sharedPref.getSharedPreferenceTransCount(this));
        // Sub type "P" hides the row that holds the add button, so those users cannot request
        // reward videos.
        if(sharedPref.getSharedPreferenceSubType(this).equals("P")) {
            addTranslationLinearLayout.setVisibility(View.GONE);
        }


        // The ads SDK and mRewardedVideoAd are set up only for type "A". Every later use of the ad
        // object repeats this check or checks that the object exists.
        if(sharedPref.getSharedPreferenceSubType(this).equals("A")) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            loadReward();
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Reloading as soon as a video closes gives the next tap on the add button a
                    // chance to find an ad already loaded.
                    loadReward();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    addTranslations(rewardItem.getAmount());
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {

                }
            });
        }


        toolbar = getSupportActionBar();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The cast requires the navigation view to sit directly inside a CoordinatorLayout. The
        // attached behavior controls how the bar reacts there.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());


        String messageFromEditText = null;
        Bundle extras=getIntent().getExtras();
        if(extras==null){
            messageFromEditText=null;
            loadFragment(new TextFragment());
        }
        else{
            // If extras exist without this key, getString yields null and the fragment still
            // receives a bundle holding a null message.
            messageFromEditText=extras.getString("messagefromedittext");
            Bundle bundle = new Bundle();
            bundle.putString("messagefromedittext", messageFromEditText);
            TextFragment secondFrag=new TextFragment();
            secondFrag.setArguments(bundle);
            loadFragment(secondFrag);
        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });
    }
    /**
     * Text reloads the fragment in place. Speech and settings start another activity and finish
     * this one, so returning here means MainActivity is created again.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {

                case R.id.action_text:
                    loadFragment(new TextFragment());
                    return true;
                case R.id.action_setting:
                    Intent i = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(i);
                    finish();
                    return true;
                case R.id.action_speech:
                    Intent speechIntent = new Intent(MainActivity.this, SpeechActivity.class);
                    startActivity(speechIntent);
                    finish();
                    return true;
            }
            return false;
        }
    };
    private void loadFragment(Fragment fragment) {


                // load fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                // Each load adds a back-stack entry, but onBackPressed below finishes the activity
                // instead of popping these entries.
                transaction.addToBackStack(null);
                transaction.commit();



    }

    @Override
    public void onBackPressed() {

        finish();

    }

    // add the reward to the stored translation count
    private void addTranslations(int val) {


        // The stored count must be a decimal integer string, or parseInt throws
        // NumberFormatException. Example: a stored "5" and a reward of 10 give 15, which is saved
        // as "15" and then shown.
        int oldTransCount = Integer.parseInt(sharedPref.getSharedPreferenceTransCount(this));
        int newTransCount = oldTransCount + val;
        String addTrans = Integer.toString(newTransCount);
        sharedPref.setSharedPreferenceTransCount(MainActivity.this,addTrans);
        tvNumOfTrans.setText(sharedPref.getSharedPreferenceTransCount(this));
    }

    // add rewarded video ads
    private RewardedVideoAd mRewardedVideoAd;

    public void showRewardedVideo() {
        // A load is requested first. If no ad is ready yet, this call only starts loading and
        // shows the toast, so a later tap can succeed.
        loadReward();
        if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {

            Toast.makeText(MainActivity.this,
                    "No reward Video available at this time. Retry Later",Toast.LENGTH_SHORT).show();
        }

    }

    private void loadReward() {
        String adUnitId = getString(R.string.rewarded_unit_id);
        // Skipping the request when an ad is already loaded keeps a ready video from being
        // replaced, and a null object makes this a no-op. The request is tagged with the test
        // device id from resources.
        if(mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build());
        }
    }

    // Shows the number of translations passed in
    @Override
    public void respond(String data) {
        // Updates only the label; the stored count is not changed here.
        tvNumOfTrans.setText(data);
    }

    @Override
    public void onResume() {
        // The ad object follows the activity's resume, pause and destroy calls, but only for sub
        // type "A", the only case in which onCreate created it.
        String subType = sharedPref.getSharedPreferenceSubType(this);
        if(subType.equals("A")){
            mRewardedVideoAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        String subType = sharedPref.getSharedPreferenceSubType(this);
        if(subType.equals("A")){
            mRewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        String subType = sharedPref.getSharedPreferenceSubType(this);
        if(subType.equals("A")){
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }


}
