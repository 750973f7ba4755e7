/*
 * Preloads interstitials from three networks into shared static fields and shows one of them
 * before starting a target activity. AdShowQue walks the networks of the chosen list_intertial_ads
 * entry from index. It shows the first network whose name matches and whose ad is already loaded,
 * and otherwise recurses with index + 1. The custom network fetches an app list from the ad server
 * and shows it as a full-screen dialog. Each branch leads to open, either when the shown ad or
 * dialog closes or at once when the networks run out.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.example.app_advertise.Banners.Rest.ApiClient;
import com.example.app_advertise.Banners.Rest.ApiInterface;
import com.example.app_advertise.Banners.modelclass.S_Apps;
import com.example.app_advertise.Intertial.adapter.AlldataAdaprter;
import com.example.app_advertise.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.AdDisplayListener;
import com.startapp.sdk.adsbase.AdEventListener;
import com.startapp.sdk.adsbase.StartAppAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interstitial queue that every move between screens goes through.
 */
public class Intertial_44 {
    /**
     * Shared by the load methods, which replace them, and by AdShowQue, which shows one only when
     * it is non-null and reports loaded.
     */
    public static InterstitialAd FbInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd AdmobInterstitialAd;
    public static StartAppAd StartAppInterstitialAd;

    /** Loads Facebook's interstitial; once loaded, SplashScAd shows it (adname Fb_Inter). */
    public static void loadFbInterstitialAd(Activity activity, String key) {
        // Each call drops the previous Facebook ad object and its listener.
        FbInterstitialAd = new InterstitialAd(activity, key);
        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded() {
                advertise_constants.adname = advertise_constants.Fb_Inter;
            }

            public void onError() {
            }

            public void onInterstitialDisplayed() {
            }

            public void onInterstitialDismissed() {
            }
        });
        FbInterstitialAd.loadAd();
    }

    public static void displayAdmobInter(Activity activity, String key) {
        // The listener overrides nothing, so this load reports no outcome; AdShowQue checks
        // isLoaded later and sets its own listener before showing.
        AdmobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity, key);
        AdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
        });
        AdmobInterstitialAd.loadAd();
    }

    public static void StartAppLoadAds(Activity activity, String key) {
        // The callbacks do nothing; AdShowQue reads the outcome through isReady.
        StartAppInterstitialAd = new StartAppAd(activity, key);
        StartAppInterstitialAd.loadAd(new AdEventListener() {
            public void onReceiveAd() {
            }

            public void onFailedToReceiveAd() {
            }
        });
    }

    /**
     * Shows the first loaded interstitial of the list_intertial_ads entry that count picks, walking
     * its networks in priority order from index, and opens target when it closes. Past the last
     * network, or with no entry, target opens at once. extra is taken as the callers pass it ("").
     */
    public static void AdShowQue(final int index, final Context context, final Activity activity, final Class<?> target, final String extra, final int count) {
        // Example: with 4 entries and count 6, 6 % 4 = 2 picks the third entry.
        adver_p entry = Ad_slot.pick(All_Banner_Data.list_intertial_ads, null, count);
        // Base case of the recursion: no entry, or an index past the last network, opens the
        // target straight away.
        if (entry == null || index >= entry.getType_pList().size()) {
            open(context, activity, target);
            return;
        }
        type_p t = entry.getType_pList().get(index);
        String name = t.getAdvertise_ob().getAdv_name();
        // A network is used only when its name matches, ignoring case, and its preloaded ad is
        // ready; otherwise the last branch tries the next index. Example: with networks [Fb, Admb]
        // and only Admob loaded, index 0 skips Fb and index 1 shows Admob.
        if (name.equalsIgnoreCase(advertise_constants.Fb_Inter) && FbInterstitialAd != null && FbInterstitialAd.isAdLoaded()) {
            // Replaces the load listener, so dismissing the shown ad starts the target.
            FbInterstitialAd.setAdListener(new InterstitialAdListener() {
                public void onAdLoaded() {
                }

                public void onError() {
                }

                public void onInterstitialDisplayed() {
                }

                public void onInterstitialDismissed() {
                    open(context, activity, target);
                }
            });
            FbInterstitialAd.show();
        } else if (name.equalsIgnoreCase(advertise_constants.Admb_Inter) && AdmobInterstitialAd != null && AdmobInterstitialAd.isLoaded()) {
            AdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdClosed() {
                    open(context, activity, target);
                }
            });
            AdmobInterstitialAd.show();
        } else if (name.equalsIgnoreCase(advertise_constants.Startup_Inter) && StartAppInterstitialAd != null && StartAppInterstitialAd.isReady()) {
            StartAppInterstitialAd.showAd(new AdDisplayListener() {
                public void adDisplayed() {
                }

                public void adHidden() {
                    open(context, activity, target);
                }
            });
        } else if (name.equalsIgnoreCase(advertise_constants.Cust_Inter)) {
            // AdShowQue returns here; showCustom later either opens the dialog or resumes the
            // queue at index + 1.
            showCustom(t.getView_id(), index, context, activity, target, extra, count);
        } else {
            AdShowQue(index + 1, context, activity, target, extra, count);
        }
    }

    /**
     * Lists the apps of the custom view: a tap opens that app's link, closing the list opens
     * target. A view that cannot be had, or has no apps, passes to the next network.
     */
    private static void showCustom(String view_id, final int index, final Context context, final Activity activity, final Class<?> target, final String extra, final int count) {
        // ApiClient posts the answer to the main thread, so onResponse can build the dialog
        // directly.
        ApiClient.getClient().create(ApiInterface.class).getviewbyid(view_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final List<S_Apps> apps = new ArrayList<>();
                // A non-success HTTP status leaves apps empty, and the next network is tried.
                if (response.isSuccessful()) {
                    try {
                        // Reading the body as a string can throw IOException, which is caught
                        // below.
                        JSONObject json = new JSONObject(response.body().string());
                        // Any status other than "1" leaves the list empty, as in NativeAdsEXit.
                        JSONArray posts = json.getString("status").equals("1") ? json.getJSONArray("view_posts") : new JSONArray();
                        for (int i = 0; i < posts.length(); i++) {
                            // A post without s_apps, or an app without app_name, app_logo or
                            // app_link, throws JSONException; the other fields fall back through
                            // optString.
                            JSONArray s_apps = posts.getJSONObject(i).getJSONArray("s_apps");
                            for (int j = 0; j < s_apps.length(); j++) {
                                JSONObject o = s_apps.getJSONObject(j);
                                // The list reads only the name, logo and link.
                                apps.add(new S_Apps(o.optString("app_id"), o.getString("app_name"), o.getString("app_logo"), o.optString("app_rate"), o.optString("app_banner"), o.getString("app_link"),
                                        o.optString("app_short_desc"), o.optString("app_fb_ads"), o.optString("app_admob_ads"), o.optString("app_startup_ads"), o.optString("app_live"), o.optString("app_account_name"), o.optString("app_update_date")));
                            }
                        }
                    } catch (JSONException | IOException e) {
                        // Drops the apps already parsed, so a half-read answer counts as no apps.
                        apps.clear();
                    }
                }
                if (apps.isEmpty()) {
                    AdShowQue(index + 1, context, activity, target, extra, count);
                    return;
                }
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.custom_inter_list);
                RecyclerView rv = dialog.findViewById(R.id.rv_apps);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                // A tap opens the app's link with ACTION_VIEW and leaves the dialog open.
                rv.setAdapter(new AlldataAdaprter(Glide.with(activity.getApplicationContext()), activity, apps,
                        pos -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(pos).getApp_link())))));
                // Close only dismisses; the target opens in the dismiss listener, so any way of
                // leaving the dialog that dismisses it also opens the target.
                dialog.findViewById(R.id.txt_close).setOnClickListener(v -> dialog.dismiss());
                dialog.setOnDismissListener(d -> open(context, activity, target));
                dialog.show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request counts like an empty list: the next network is tried.
                AdShowQue(index + 1, context, activity, target, extra, count);
            }
        });
    }

    private static void open(Context context, Activity activity, Class<?> target) {
        // context only builds the intent; activity starts it.
        activity.startActivity(new Intent(context, target));
    }
}
