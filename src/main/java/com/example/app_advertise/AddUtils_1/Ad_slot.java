/*
 * Picks one entry from a shared slot list and fills a RelativeLayout from that entry's networks,
 * one network at a time. pick narrows the list by type and takes count modulo the number of
 * matches. fill tries the network at index; on a load failure or an unknown name it calls itself
 * with index + 1, so the list order is the priority order. The first ad that loads replaces what
 * the layout held, and nat picks each network's native view over its banner view.
 */
package com.example.app_advertise.AddUtils_1;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.example.app_advertise.Banners.NativeAdsEXit;
import com.startapp.sdk.adsbase.AdEventListener;
import com.startapp.sdk.adsbase.Banner;
import com.startapp.sdk.adsbase.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * What Banner_11, Native_11 and Native_banner_1 share: picking a slot's entry and filling the slot
 * from its networks in priority order.
 */
class Ad_slot {
    /** The entry of list (only those of the given type, if any) that count picks; null if none. */
    static adver_p pick(List<adver_p> list, String type, int count) {
        List<adver_p> found = new ArrayList<>();
        for (adver_p a : list) {
            // A null type keeps every entry; the interstitial and native lists are picked this
            // way.
            if (type == null || a.getType().equals(type)) found.add(a);
        }
        // Example: types [B, N, B], type "B" and count 3 give found = [first, third], and 3 % 2 =
        // 1 picks the third entry of list.
        return found.isEmpty() ? null : found.get(count % found.size());
    }

    static void fill(final adver_p entry, final int index, final AppCompatActivity activity, final RelativeLayout layout, final boolean nat) {
        // Ends the chain: with no entry, or with every network tried, the layout stays as it was.
        if (entry == null || index >= entry.getType_pList().size()) return;
        type_p t = entry.getType_pList().get(index);
        adv_data ad = t.getAdvertise_ob();
        String name = ad.getAdv_name();
        // Built once, so each failure path moves to the next network with the same arguments.
        final Runnable next = () -> fill(entry, index + 1, activity, layout, nat);
        if (name.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            final com.facebook.ads.AdView v = nat ? new com.facebook.ads.NativeAd(activity, ad.getAd_key()) : new com.facebook.ads.AdView(activity, ad.getAd_key());
            v.setAdListener(new com.facebook.ads.AdListener() {
                public void onAdLoaded() {
                    // Only a successful load reaches put, so a failed network never clears the
                    // slot.
                    put(layout, v);
                }

                public void onError() {
                    next.run();
                }
            });
            v.loadAd();
        } else if (name.equalsIgnoreCase(advertise_constants.Admb_Inter)) {
            final com.google.android.gms.ads.AdView v = nat ? new com.google.android.gms.ads.NativeExpressAdView(activity, ad.getAd_key()) : new com.google.android.gms.ads.AdView(activity, ad.getAd_key());
            v.setAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdLoaded() {
                    put(layout, v);
                }

                public void onAdFailedToLoad() {
                    next.run();
                }
            });
            v.loadAd();
        } else if (name.equalsIgnoreCase(advertise_constants.Startup_Inter)) {
            final Banner v = nat ? new StartAppNativeAd(activity, ad.getAd_key()) : new Banner(activity, ad.getAd_key());
            v.loadAd(new AdEventListener() {
                public void onReceiveAd() {
                    put(layout, v);
                }

                public void onFailedToReceiveAd() {
                    next.run();
                }
            });
        } else if (name.equalsIgnoreCase(advertise_constants.Cust_Inter)) {
            // The custom network hands the slot and this network's view id to NativeAdsEXit, and
            // the chain does not go on to the next network.
            new NativeAdsEXit().showDialog(activity, layout, t.getView_id());
        } else {
            // An adv_name that matches none of the four constants, ignoring case, is skipped.
            next.run();
        }
    }

    private static void put(RelativeLayout layout, View ad) {
        // Clearing first keeps at most one ad view in the slot.
        layout.removeAllViews();
        layout.addView(ad);
    }
}
