// Stand-in for the ad library's Admob interstitial (see FullAds).
package com.boontaran.android.ads;

import android.app.Activity;

public class AdmobAds extends FullAds {

    public AdmobAds(Activity activity, String adId) {
    }
}
