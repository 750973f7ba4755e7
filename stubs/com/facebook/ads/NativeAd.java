/*
 * Stand-in for Facebook Audience Network's native ad (no registry here serves the SDK): loaded
 * and placed like its banner view, AdView.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends AdView {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
