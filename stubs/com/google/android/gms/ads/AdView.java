/*
 * Stand-in for Google Mobile Ads' banner view (no registry here serves the SDK): only what the ad
 * module calls. It never fills unless a test says so, and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /** Set only by tests: loads then fill. The default is no fill. */
    public static boolean fill = false;
    private AdListener listener;

    public AdView(Context context, String adUnitId) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (fill) listener.onAdLoaded(); else listener.onAdFailedToLoad();
    }
}
