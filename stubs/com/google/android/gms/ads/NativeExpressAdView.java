/*
 * Stand-in for Google Mobile Ads' native ad view (no registry here serves the SDK): loaded and
 * placed like its banner view, AdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
