/*
 * Stand-in for Google Mobile Ads' interstitial (no registry here serves the SDK): only what the ad
 * module calls. It never fills unless a test says so, and shows no screen.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Set only by tests: loads then fill. The default is no fill. */
    public static boolean fill = false;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = fill;
        if (fill) listener.onAdLoaded(); else listener.onAdFailedToLoad();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Reports the ad shown and closed at once; a shown ad is used up. */
    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
