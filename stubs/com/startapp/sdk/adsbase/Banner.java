/*
 * Stand-in for StartApp's banner view (no registry here serves the SDK): only what the ad module
 * calls. It never fills unless a test says so, and draws nothing.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    /** Set only by tests: loads then fill. The default is no fill. */
    public static boolean fill = false;

    public Banner(Context context, String appId) {
        super(context);
    }

    public void loadAd(AdEventListener listener) {
        if (fill) listener.onReceiveAd(); else listener.onFailedToReceiveAd();
    }
}
