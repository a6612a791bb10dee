/*
 * Hosts the libGDX platformer game inside an Android activity and turns the game's tracking calls
 * into ad actions. The game receives this activity as its GameTracker. Its screen and event ids
 * are posted to a Handler, which shows an interstitial for id 106, starts a rewarded video for id
 * 107 and exits for id 105. Chartboost reports through cbDelegate, which dismisses the shared
 * progress dialog, shows the cached video and tells the game when the video is completed. The
 * Chartboost lifecycle calls are forwarded from each activity lifecycle method.
 */
package com.dorrovo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker{

    /**
     * Root view from R.layout.main; the libGDX game view is added to it as a child in onCreate.
     */
    private RelativeLayout mainLayout;

    private static final String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String TAG = "SuperPlatformerAndroid";

    private SuperPlatformer game;

    /**
     * Startup interstitial, shown once by its listener as soon as it is cached.
     */
    private FullAds enterAds;
    /**
     * Interstitial shown when event 106 arrives; it reloads itself because auto-load is on.
     */
    private FullAds levelAds;

    /**
     * Shared by loadRewardedVideo, which shows it, and by the delegate callbacks, which dismiss it
     * on success or failure.
     */
    private ProgressDialog progress;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so tracker
     * calls made from the game thread run later on that thread.
     */
    private Handler handler = new HandlerExtension();

    private ChartboostDelegate cbDelegate = new ChartboostDelegate(){
        @Override
        public void didCacheRewardedVideo(String location) {
            super.didCacheRewardedVideo(location);
            Gdx.app.log(TAG,"Video Cached");
            // The dialog is dismissed before the video is shown so it does not stay up behind the
            // ad.
            progress.dismiss();
            showRewardedVideo();
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);
            Gdx.app.log(TAG,"Video Completed");
            Toast.makeText(getApplicationContext(),"Level unlocked", Toast.LENGTH_LONG).show();
            // Unlocking is left to the game through SuperPlatformer.onVideoCompleted.
            videoCompleted();

        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            super.didFailToLoadRewardedVideo(location, error);
            Gdx.app.log(TAG,"Video failed : "+error);
            progress.dismiss();
            Toast.makeText(getApplicationContext(),"Video not available", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);

        setContentView(mainLayout);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;

        // The activity is passed as the game's GameTracker, so trackScreen and trackEvent calls
        // come back here.
        game = new SuperPlatformer(this);

        View gameView = initializeForView(game, config);

        mainLayout.addView(gameView);

        enterAds = new StartappAds(this,STARTAPP_ID);
        // Failures and closing need no action; only a cached ad leads to showing it.
        enterAds.setListener(new FullAds.Listener() {
            @Override
            public void onCached() {
                enterAds.show();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onClosed() {

            }

        });
        enterAds.load();

        levelAds = new AdmobAds(this,ADMOB_INTERSTITIAL_ID);
        levelAds.setAutoLoad(true);


        Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        Chartboost.onCreate(this);
        // Because auto-caching is off, a rewarded video is cached only when loadRewardedVideo asks
        // for one.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate(cbDelegate);

        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("please wait .... ");

    }


    private void loadRewardedVideo(){
        // The location string has to match the one used in showRewardedVideo, or the cached video
        // is not the one shown.
        Chartboost.cacheRewardedVideo("Game Over");
        progress.show();

    }

    //shows the cached rewarded video
    private void showRewardedVideo(){
        Chartboost.showRewardedVideo("Game Over");

    }

    private void videoCompleted(){
        game.onVideoCompleted();
    }


    public void exitApp(){
        Gdx.app.log(TAG, "exit ");
        Gdx.app.exit();
    }

    @Override
    public void trackScreen(int screenId) {
        Gdx.app.log(TAG, "trackScreen, id=" + screenId);
        // Screen ids and event ids share one message.what space, so the same number means the same
        // action for both.
        handler.sendEmptyMessage(screenId);
    }

    @Override
    public void trackEvent(int eventId) {
        Gdx.app.log(TAG, "trackEvent, id=" + eventId);
        handler.sendEmptyMessage(eventId);
    }

    @Override
    public void onBackPressed() {
        // Chartboost returns true when it used the back press itself, for example to close an ad,
        // so the activity is not closed.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        Chartboost.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        Chartboost.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        Chartboost.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        Chartboost.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Chartboost.onDestroy(this);
        super.onDestroy();
    }


    private final class HandlerExtension extends Handler {

        /**
         * Maps message ids to actions: 106 shows the level interstitial, 107 starts the rewarded
         * video flow and 105 exits the app.
         */
        @Override
        public void handleMessage(Message msg) {
            // ids 1, 2, 3 and 101 to 104 are tracked but need no action here
            if(msg.what == 1){

            }else if(msg.what == 2){

            }else if(msg.what == 3){

            }
            else if(msg.what == 102){

            }
            else if(msg.what == 101){

            }
            else if(msg.what == 103){

            }
            else if(msg.what == 104){

            }
            else if(msg.what == 106){
                // levelAds is null only before onCreate has assigned it.
                if(levelAds != null){
                    levelAds.show();
                }
            }
            else if(msg.what == 107){
                // From here the flow continues in cbDelegate: once the video is cached it is
                // shown, and completing it unlocks the level.
                loadRewardedVideo();
            }
            else if(msg.what == 105){
                exitApp();
            }
        }
    }


}
