/*
 * Stand-in for Facebook Audience Network's interstitial (no registry here serves the SDK): only
 * what the ad module calls. It never fills unless a test says so, and shows no screen.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
    }
}
