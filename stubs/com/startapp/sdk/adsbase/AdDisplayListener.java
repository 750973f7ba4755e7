/*
 * Stand-in for StartApp's display listener (no registry here serves the SDK): only what the ad
 * module calls.
 */
package com.startapp.sdk.adsbase;

public interface AdDisplayListener {
    void adDisplayed();

    void adHidden();
}
