/*
 * Stand-in for Facebook Audience Network's ad listener (no registry here serves the SDK): only
 * what the ad module calls.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded();

    /** No fill. */
    void onError();
}
