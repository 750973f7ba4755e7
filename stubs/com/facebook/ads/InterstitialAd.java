/*
 * Stand-in for Facebook Audience Network's interstitial (no registry here serves the SDK): only
 * what the ad module calls. It never fills unless a test says so, and shows no screen.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    /** Set only by tests: loads then fill. The default is no fill. */
    public static boolean fill = false;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = fill;
        if (fill) listener.onAdLoaded(); else listener.onError();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Reports the ad shown and closed at once; a shown ad is used up. */
    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed();
        listener.onInterstitialDismissed();
    }
}
