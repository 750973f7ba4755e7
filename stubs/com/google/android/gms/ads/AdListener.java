/*
 * Stand-in for Google Mobile Ads' ad listener (no registry here serves the SDK): only what the ad
 * module calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** No fill. */
    public void onAdFailedToLoad() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
