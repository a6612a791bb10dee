/*
 * Robolectric tests that start the Android activity, drive the game through its
 * ApplicationListener and input processor, and check logged tracker calls, toasts, dialogs and ad
 * log lines.
 */
package com.dorrovo;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {

    private static final String TAG = "SuperPlatformerAndroid";

    private SuperPlatformerAndroid activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
    /**
     * Must follow the activity field, since Gdx.app exists only after the activity is set up.
     */
    private ApplicationListener game = Gdx.app.getApplicationListener();

    @Before
    public void create() {
        game.create();
    }

    private static String logs(String tag) {
        String text = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text += item.msg + "\n";
        return text;
    }

    /**
     * Idles the main looper so posted ad callbacks run, then touches at y=240, the middle of the
     * 480-high screen; touchX 0 means no touch.
     */
    private void play(int frames, int touchX) {
        for (int i = 0; i < frames; i++) game.render();
        ShadowLooper.idleMainLooper();
        if (touchX > 0) Gdx.input.getInputProcessor().touchDown(touchX, 240, 0, 0);
    }

    @Test
    public void startShowsGameAndEntryAd() {
        assertSame(activity.findViewById(android.R.id.content), ((AndroidGraphics) Gdx.graphics).getView().getParent().getParent());
        assertTrue(logs("StartappAds").contains("ad shown"));
    }

    @Test
    public void videoUnlocksLevelAndLevelEndShowsAd() {
        // x=240 maps to box 2, still locked, so the screen stays on the list.
        play(0, 240);
        assertTrue(logs(TAG).endsWith("trackScreen, id=1\n"));
        play(0, 80);
        // Without a jump the level 1 hero reaches the pit near x=305 and falls through within 150
        // frames.
        play(150, 0);
        assertTrue(logs(TAG).endsWith("trackScreen, id=3\n"));

        ReflectionHelpers.<ChartboostDelegate>getField(activity, "cbDelegate").didFailToLoadRewardedVideo("Game Over", CBError.CBImpressionError.NO_AD_FOUND);
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());

        play(0, 400);
        ShadowLooper.runMainLooperOneTask();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // x=240 picks box 2, so screen 2 follows only if the video unlocked level 2.
        play(0, 240);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Level unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(logs(TAG).endsWith("trackScreen, id=2\n"));

        // After 95 frames the level 2 hero's centre is near 332; the 0.8-second jump carries it
        // about 160 px, past pitEnd 460.
        play(95, 400);
        play(150, 0);
        assertTrue(logs(TAG).contains("trackEvent, id=106"));
        assertTrue(logs("AdmobAds").contains("ad shown"));
    }

    @Test
    public void backLeavesLevelThenExits() {
        // Starts level 1; the first back returns to the list and the second reaches the list's
        // back branch.
        play(0, 80);
        for (int i = 0; i < 2; i++) {
            assertFalse(activity.isFinishing());
            Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
            play(0, 0);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressFinishesWhenNoAdShows() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
