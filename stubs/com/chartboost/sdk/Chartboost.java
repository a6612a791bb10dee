// Stand-in for the Chartboost SDK: with no ad network, a video caches, then completes at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {}
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}

    public static void setAutoCacheAds(boolean autoCache) {}

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheRewardedVideo(String location) {
        new Handler(Looper.getMainLooper()).post(() -> delegate.didCacheRewardedVideo(location));
    }

    public static void showRewardedVideo(String location) {
        new Handler(Looper.getMainLooper()).post(() -> delegate.didCompleteRewardedVideo(location, 1));
    }

    /**
     * Always false here, while the real SDK returns true when the back press closes a showing ad.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
