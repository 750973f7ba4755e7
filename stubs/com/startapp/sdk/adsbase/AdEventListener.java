/*
 * Stand-in for StartApp's load listener (no registry here serves the SDK): only what the ad module
 * calls.
 */
package com.startapp.sdk.adsbase;

public interface AdEventListener {
    void onReceiveAd();

    /** No fill. */
    void onFailedToReceiveAd();
}
