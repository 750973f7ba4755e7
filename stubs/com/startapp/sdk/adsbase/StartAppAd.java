/*
 * Stand-in for StartApp's interstitial (no registry here serves the SDK): only what the ad module
 * calls. It never fills unless a test says so, and shows no screen.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    /** Set only by tests: loads then fill. The default is no fill. */
    public static boolean fill = false;
    private boolean ready;

    public StartAppAd(Context context, String appId) {
    }

    public void loadAd(AdEventListener listener) {
        ready = fill;
        if (fill) listener.onReceiveAd(); else listener.onFailedToReceiveAd();
    }

    public boolean isReady() {
        return ready;
    }

    /** Reports the ad shown and hidden at once; a shown ad is used up. */
    public void showAd(AdDisplayListener listener) {
        ready = false;
        listener.adDisplayed();
        listener.adHidden();
    }
}
