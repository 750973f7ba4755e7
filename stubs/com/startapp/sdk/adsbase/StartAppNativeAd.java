/*
 * Stand-in for StartApp's native ad (no registry here serves the SDK): loaded and placed like its
 * banner view, Banner.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppNativeAd extends Banner {
    public StartAppNativeAd(Context context, String appId) {
        super(context, appId);
    }
}
