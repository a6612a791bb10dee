// Stand-in for the ad library's full-screen ad: with no ad network, it loads and closes at once.
package com.boontaran.android.ads;

import android.util.Log;

public abstract class FullAds {

    public interface Listener {
        void onCached();
        void onFailed();
        void onClosed();
    }

    private Listener listener;
    private boolean autoLoad;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad) load();
    }

    public void load() {
        Log.i(getClass().getSimpleName(), "ad cached");
        if (listener != null) listener.onCached();
    }

    public void show() {
        Log.i(getClass().getSimpleName(), "ad shown");
        if (listener != null) listener.onClosed();
        if (autoLoad) load();
    }
}
