/*
 * Stand-in for Facebook Audience Network's interstitial listener (no registry here serves the
 * SDK): only what the ad module calls.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed();

    void onInterstitialDismissed();
}
