package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;

/**
 * The interstitial queue that every move between screens goes through.
 */
public class Intertial_44 {
    public static InterstitialAd FbInterstitialAd;

    public static void loadFbInterstitialAd(Activity activity, String key) {
    }

    public static void displayAdmobInter(Activity activity, String key) {
    }

    public static void StartAppLoadAds(Activity activity, String key) {
    }

    public static void AdShowQue(int index, Context context, Activity activity, Class<?> target, String extra, int count) {
        activity.startActivity(new Intent(context, target));
    }
}
