/*
 * Runs the splash screen: it asks for storage and network permissions, checks that the ad host can
 * be reached, downloads the ad configuration with Volley, stores it in preferences and in static
 * lists, starts interstitial loads, and then moves on to SplashScAd. Two runnables decide how the
 * screen exits: launchRunnable shows a ten-second progress bar before starting SplashScAd, while
 * adCheckRunnable starts SplashScAd at once when online and the last parsed entry had ad groups.
 * Every failure path (denied permission, unreachable host, network error, bad JSON or a status
 * other than "1") falls back to launchRunnable. State is shared through the static fields ads_data
 * and advertise_size, All_Banner_Data's static lists and PrefManager_data.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.View_t;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.ads_data_parcels;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.app_info;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.example.app_advertise.AddUtils_1.PrefManager_data;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.app_advertise.Intertial.constant.Utils;
import com.rendavik.perfectrealpiano.R;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every Handler here is made with no Looper argument on the main thread (onCreate, permission
 * callbacks, Volley responses and onPostExecute all run there), so all posted work runs on the
 * main thread in posting order.
 */
public class ActivitySplash extends AppCompatActivity {
    /**
     * Posted SPLASH_DISPLAY_LENGTH after the start when offline, or by check_for_ad; it reads
     * advertise_size when it runs, so the value left by the last parsed priority entry decides the
     * route.
     */
    Runnable adCheckRunnable;
    /**
     * Queried in onCreate, in onRequestPermissionsResult and again inside adCheckRunnable when it
     * runs.
     */
    ConnectionDetector cd;
    /**
     * Preference store written by get_ad_data and read by check_for_ad, whose stored interstitial
     * flags choose the next runnable.
     */
    PrefManager_data pre_data;
    /**
     * Directory named after the app_name string at the external storage root; launchRunnable and
     * adCheckRunnable create it with mkdirs before leaving, and nothing in this class writes into
     * it.
     */
    File file;
    /**
     * Requested together under code 200; onRequestPermissionsResult looks only at the first
     * result, READ_EXTERNAL_STORAGE, to decide the route.
     */
    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.INTERNET,Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Delay in milliseconds before adCheckRunnable or launchRunnable runs on the delayed paths; it
     * is added to, not part of, the ten-second progress sequence.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Fallback used by every failure path; each run schedules its own ten progress steps and its
     * own start of SplashScAd.
     */
    Runnable launchRunnable;
    ProgressBar mProgress;
    /**
     * Static so other screens can read the parsed configuration; it stays null until a status "1"
     * response with a valid adver_p array is parsed, and each priority entry replaces it.
     */
    public static ads_data_parcels ads_data;

    /**
     * Set to the length of each parsed entry's adver_p array, so after parsing it holds the last
     * entry's count; being static, it keeps that value for the rest of the process, across new
     * instances of this screen.
     */
    public static int advertise_size=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        cd = new ConnectionDetector(this);
        pre_data = new PrefManager_data(this);
        file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        mProgress = findViewById(R.id.pbLoading);
        // The Handler is created when this runnable runs, so the inner post goes to the looper of
        // the thread running it. When posted from the main thread, the progress steps are posted
        // there too, so that thread stays free between them.
        launchRunnable = () -> new Handler().post(() -> {
            // The hand-off below is scheduled whatever mkdirs returns.
            if (!file.exists())
                file.mkdirs();

            // i runs 0, 10, ..., 90: ten steps 1000 ms apart, so this takes about 10 seconds and
            // the bar stops at 90.
            Handler steps = new Handler();
            for (int i = 0; i < 100; i += 10) {
                final int progress = i;
                // Example: the step for i=30 fires at (3+1)*1000 = 4000 ms and sets the bar to 30;
                // setting VISIBLE in every step makes the bar appear with the first step at 1000
                // ms.
                steps.postDelayed(() -> {
                    mProgress.setProgress(progress);
                    mProgress.setVisibility(View.VISIBLE);
                }, (i / 10 + 1) * 1000L);
            }

            // Shares the 10000 ms delay with the last progress step (i=90); finish() after
            // startActivity removes the splash, so Back from SplashScAd does not return here.
            steps.postDelayed(() -> {
                Intent intent = new Intent(ActivitySplash.this, SplashScAd.class);
                startActivity(intent);
                finish();
            }, 10000);
        });

        adCheckRunnable = () -> {
            // Connectivity is checked again when this runs rather than reused from onCreate, so a
            // connection lost during the wait sends the user to the progress screen.
            if (cd.isConnectingToInternet()) {
                if (advertise_size == 0) {
                    // Zero means no ad groups were parsed in this process, so the progress screen
                    // is shown instead of going straight on.
                    new Handler().post(launchRunnable);
                }else {
                    if (!file.exists())
                        file.mkdirs();
                    // finish() before startActivity still starts SplashScAd, because the activity
                    // is only torn down after this callback returns.
                    finish();
                    Intent intent = new Intent(ActivitySplash.this, SplashScAd.class);
                    startActivity(intent);
                }
            } else {
                new Handler().post(launchRunnable);
            }
        };
        // Not all five permissions are granted yet, so the flow resumes in
        // onRequestPermissionsResult with code 200.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 200);
        } else {
            // Online leads to the reachability check and then the fetch. Offline posts
            // adCheckRunnable after 3000 ms, which finds no connection and posts launchRunnable,
            // so the offline path takes about 3000 + 10000 = 13000 ms.
            if (cd.isConnectingToInternet())
                new RetrieveFeedTask().execute();
            else
                new Handler().postDelayed(adCheckRunnable, SPLASH_DISPLAY_LENGTH);
        }


    }

    /**
     * Returns false at the first permission not granted; returns true when every one is granted,
     * when the array is empty, or when context or permissions is null, since the loop is then
     * skipped.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200, the one used in onCreate, is handled; any other code passes through the
        // switch with no action.
        switch (requestCode) {
            case 200:
                // Only the first result is checked; an empty array, as when the request is
                // interrupted, takes the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Continues like onCreate's granted path, except that offline posts
                    // launchRunnable at once instead of waiting SPLASH_DISPLAY_LENGTH.
                    if (cd.isConnectingToInternet())
                        new RetrieveFeedTask().execute();
                    else
                        new Handler().post(launchRunnable);

                } else {
                    Toast.makeText(this, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                    hasPermissions(this, PERMISSIONS);
                    // The app goes on without the refused permissions, by the progress screen.
                    new Handler().post(launchRunnable);
                }
                break;
        }
    }

    /**
     * Fetches the ad configuration and parses it in the response callback. A parsed response with
     * at least one priority entry ends in check_for_ad; a thrown exception, a status other than
     * "1", or a network error after retries posts launchRunnable instead.
     */
    public void get_ad_data() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Utils.main_api_adver,
                response -> {
                    // The raw body is stored before any parsing, so even a response that later
                    // fails to parse or carries another status is kept in preferences.
                    pre_data.setJsonData(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when a key is missing, which lands in the outer catch
                        // and posts launchRunnable; the same holds for every required key read
                        // below outside the inner try.
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            // With an empty priority array the loop body never runs, so neither
                            // check_for_ad nor launchRunnable is posted from this response.
                            JSONArray jarray_data = jsonObject.getJSONArray("priority");
                            // Every priority entry overwrites the same preferences, statics and
                            // ads_data, so the last entry wins; check_for_ad runs once, after the
                            // last entry.
                            for (int j = 0; j < jarray_data.length(); j++) {
                                JSONObject jObjData = jarray_data.getJSONObject(j);
                                String priority_id = jObjData.getString("priority_id");
                                String app_id = jObjData.getString("app_id");
                                // These preference setters run before the inner try, so a later
                                // parse failure in adver_p still leaves the values of this entry
                                // saved.
                                pre_data.setApp_id(app_id);
                                String adver_priority = jObjData.getString("adver_priority");

                                JSONObject app_info_object = jObjData.getJSONObject("app_info");
                                String app_Fb_Banner_ads = app_info_object.getString("app_Fb_Banner_ads");
                                String app_Fb_Inter_ads = app_info_object.getString("app_Fb_Inter_ads");
                                String app_Fb_Full_Native_ads = app_info_object.getString("app_Fb_Full_Native_ads");
                                String app_Fb_Half_Native_ads = app_info_object.getString("app_Fb_Half_Native_ads");
                                String app_Fb_Native_Banner_ads = app_info_object.getString("app_Fb_Native_Banner_ads");
                                String app_Admb_Banner_ads = app_info_object.getString("app_Admb_Banner_ads");
                                String app_Admb_Inter_ads = app_info_object.getString("app_Admb_Inter_ads");
                                String app_Admb_Native_ads = app_info_object.getString("app_Admb_Native_ads");
                                String app_Startup_Banner_ads = app_info_object.getString("app_Startup_Banner_ads");
                                String app_Startup_Native_ads = app_info_object.getString("app_Startup_Native_ads");
                                String app_Startup_Inter_ads = app_info_object.getString("app_Startup_Inter_ads");

                                String app_Cust_Banner_ads = app_info_object.getString("app_Cust_Banner_ads");
                                String app_Cust_Inter_ads = app_info_object.getString("app_Cust_Inter_ads");
                                String app_Cust_Native_ads = app_info_object.getString("app_Cust_Native_ads");
                                String app_Cust_Native_Banner_ads = app_info_object.getString("app_Cust_Native_Banner_ads");
                                String app_web_inter = app_info_object.getString("app_web_inter");
                                String app_web_native = app_info_object.getString("app_web_native");
                                String app_web_banner = app_info_object.getString("app_web_banner");
                                pre_data.setApp_web_banner(app_web_banner);
                                pre_data.setApp_web_inter(app_web_inter);
                                pre_data.setApp_web_native(app_web_native);
                                pre_data.setApp_fb_banner_ads(app_Fb_Banner_ads);
                                pre_data.setApp_Fb_Inter_ads(app_Fb_Inter_ads);
                                pre_data.setApp_Fb_Full_Native_ads(app_Fb_Full_Native_ads);
                                pre_data.setApp_Fb_Half_Native_ads(app_Fb_Half_Native_ads);
                                pre_data.setApp_Fb_Native_Banner_ads(app_Fb_Native_Banner_ads);
                                pre_data.setApp_Admb_Banner_ads(app_Admb_Banner_ads);
                                pre_data.setApp_Admb_Inter_ads(app_Admb_Inter_ads);
                                pre_data.setApp_Admb_Native_ads(app_Admb_Native_ads);
                                pre_data.setApp_Startup_Banner_ads(app_Startup_Banner_ads);
                                pre_data.setApp_Startup_Native_ads(app_Startup_Native_ads);
                                pre_data.setApp_Startup_Inter_ads(app_Startup_Inter_ads);
                                pre_data.setApp_Cust_Banner_ads(app_Cust_Banner_ads);
                                pre_data.setApp_Cust_Inter_ads(app_Cust_Inter_ads);
                                pre_data.setApp_Cust_Native_ads(app_Cust_Native_ads);
                                pre_data.setApp_Cust_Native_Banner_ads(app_Cust_Native_Banner_ads);
                                // Groups the same fifteen flags in one object for ads_data; the
                                // three web values are kept only in preferences.
                                app_info a_i = new app_info(app_Fb_Banner_ads, app_Fb_Inter_ads, app_Fb_Full_Native_ads, app_Fb_Half_Native_ads,
                                        app_Fb_Native_Banner_ads, app_Admb_Banner_ads, app_Admb_Inter_ads, app_Admb_Native_ads,
                                        app_Startup_Banner_ads, app_Startup_Native_ads, app_Startup_Inter_ads, app_Cust_Banner_ads,
                                        app_Cust_Inter_ads, app_Cust_Native_ads, app_Cust_Native_Banner_ads);


                                List<adver_p> adver_p_arraylist = new ArrayList<>();
                                try {
                                    // A failure from here on goes to the inner catch, which posts
                                    // launchRunnable and returns from the response callback, so
                                    // later priority entries are not parsed and check_for_ad is
                                    // not called.
                                    JSONArray jarray_adver_data = jObjData.getJSONArray("adver_p");
                                    advertise_size=jarray_adver_data.length();
                                    for (int l = 0; l < jarray_adver_data.length(); l++) {
                                        JSONObject jObjData_1 = jarray_adver_data.getJSONObject(l);
                                        String Ad_p_id = jObjData_1.getString("Ad_p_id");
                                        String adver_priority_1 = jObjData_1.getString("adver_priority");
                                        String priority_1 = jObjData_1.getString("priority");
                                        String Type = jObjData_1.getString("Type");
                                        String Type_priority = jObjData_1.getString("Type_priority");

                                        List<type_p> type_p_list = new ArrayList<>();
                                        if (Type.equals("I")) {
                                            JSONArray jarray_type_p_data = jObjData_1.getJSONArray("type_p");
                                            for (int k = 0; k < jarray_type_p_data.length(); k++) {
                                                JSONObject jObjData_2 = jarray_type_p_data.getJSONObject(k);
                                                String id = jObjData_2.getString("I_id");
                                                String type_priority = jObjData_2.getString("Type_priority");
                                                String adver_id = jObjData_2.getString("adver_id");
                                                String view_id = jObjData_2.getString("view_id");
                                                // apps stays "0" when the entry has no view; "apps"
                                                // and "view_detail" are read only when view_id names
                                                // a view, so they may be absent otherwise.
                                                String apps="0";
                                                View_t view_t;
                                                // getString turns a JSON null into the text "null",
                                                // so both a zero and a null view_id get the
                                                // placeholder View_t of eight "0" values.
                                                if (view_id.equals("0") || view_id.equals("null")) {
                                                    view_t = new View_t("0", "0","0",
                                                            "0", "0", "0",
                                                            "0","0");

                                                } else {
                                                    apps = jObjData_2.getString("apps");
                                                    JSONObject jsonObject_i = jObjData_2.getJSONObject("view_detail");
                                                    String view_id_i = jsonObject_i.getString("view_id");
                                                    String shown_app_id = jsonObject_i.getString("shown_app_id");
                                                    String view = jsonObject_i.getString("view");
                                                    String app_id_i = jsonObject_i.getString("app_id");
                                                    String is_banner = jsonObject_i.getString("is_banner");
                                                    String is_intertial = jsonObject_i.getString("is_intertial");
                                                    String is_native_banner = jsonObject_i.getString("is_native_banner");
                                                    String is_native_intertial = jsonObject_i.getString("is_native_intertial");
                                                    // Argument order differs from the read order:
                                                    // shown_app_id is read second but passed last.
                                                    view_t = new View_t(view_id_i, view, app_id_i, is_banner, is_intertial, is_native_banner, is_native_intertial,shown_app_id);
                                                }
                                                String I_priority = jObjData_2.getString("I_priority");
                                                JSONObject json_adv = jObjData_2.getJSONObject("advertise");
                                                String adv_name = json_adv.getString("adv_name");
                                                String adv_type = json_adv.getString("adv_type");
                                                String ad_key = json_adv.getString("ad_key");
                                                String adv_id = json_adv.getString("adv_id");
                                                adv_data obAdvData = new adv_data(adv_id, adv_name, adv_type, ad_key);
                                                type_p_list.add(new type_p(id, type_priority, adver_id, view_id, apps, I_priority, obAdvData,view_t));
                                            }
                                        } else if (Type.equals("B")) {
                                            JSONArray jarray_type_p_data = jObjData_1.getJSONArray("type_p");
                                            for (int k = 0; k < jarray_type_p_data.length(); k++) {
                                                JSONObject jObjData_2 = jarray_type_p_data.getJSONObject(k);
                                                String id = jObjData_2.getString("B_id");
                                                String type_priority = jObjData_2.getString("Type_priority");
                                                String adver_id = jObjData_2.getString("adver_id");
                                                String view_id = jObjData_2.getString("view_id");
                                                View_t view_t;
                                                String apps="0";
                                                if (view_id.equals("0") || view_id.equals("null")) {
                                                    view_t = new View_t("0", "0","0",
                                                            "0", "0", "0",
                                                            "0","0");

                                                } else {
                                                    apps = jObjData_2.getString("apps");
                                                    JSONObject jsonObject_i = jObjData_2.getJSONObject("view_detail");
                                                    String view_id_i = jsonObject_i.getString("view_id");
                                                    String shown_app_id = jsonObject_i.getString("shown_app_id");
                                                    String view = jsonObject_i.getString("view");
                                                    String app_id_i = jsonObject_i.getString("app_id");
                                                    String is_banner = jsonObject_i.getString("is_banner");
                                                    String is_intertial = jsonObject_i.getString("is_intertial");
                                                    String is_native_banner = jsonObject_i.getString("is_native_banner");
                                                    String is_native_intertial = jsonObject_i.getString("is_native_intertial");
                                                    view_t = new View_t(view_id_i, view, app_id_i, is_banner, is_intertial, is_native_banner, is_native_intertial,shown_app_id);
                                                }
                                                String B_priority = jObjData_2.getString("B_priority");
                                                JSONObject json_adv = jObjData_2.getJSONObject("advertise");
                                                String adv_name = json_adv.getString("adv_name");
                                                String adv_type = json_adv.getString("adv_type");
                                                String ad_key = json_adv.getString("ad_key");
                                                String adv_id = json_adv.getString("adv_id");
                                                adv_data obAdvData = new adv_data(adv_id, adv_name, adv_type, ad_key);
                                                type_p_list.add(new type_p(id, type_priority, adver_id, view_id, apps, B_priority, obAdvData,view_t));
                                            }
                                        } else {
                                            JSONArray jarray_type_p_data = jObjData_1.getJSONArray("type_p");
                                            for (int k = 0; k < jarray_type_p_data.length(); k++) {
                                                JSONObject jObjData_2 = jarray_type_p_data.getJSONObject(k);
                                                String id = jObjData_2.getString("N_id");
                                                String type_priority = jObjData_2.getString("Type_priority");
                                                String adver_id = jObjData_2.getString("adver_id");
                                                String view_id = jObjData_2.getString("view_id");
                                                View_t view_t;
                                                String apps="0";
                                                if (view_id.equals("0") || view_id.equals("null")) {
                                                    view_t = new View_t("0", "0","0",
                                                            "0", "0", "0",
                                                            "0","0");

                                                } else {
                                                    apps = jObjData_2.getString("apps");
                                                    JSONObject jsonObject_i = jObjData_2.getJSONObject("view_detail");
                                                    String view_id_i = jsonObject_i.getString("view_id");
                                                    String shown_app_id = jsonObject_i.getString("shown_app_id");
                                                    String view = jsonObject_i.getString("view");
                                                    String app_id_i = jsonObject_i.getString("app_id");
                                                    String is_banner = jsonObject_i.getString("is_banner");
                                                    String is_intertial = jsonObject_i.getString("is_intertial");
                                                    String is_native_banner = jsonObject_i.getString("is_native_banner");
                                                    String is_native_intertial = jsonObject_i.getString("is_native_intertial");
                                                    view_t = new View_t(view_id_i, view, app_id_i, is_banner, is_intertial, is_native_banner, is_native_intertial,shown_app_id);
                                                }
                                                String Type_priority_n = jObjData_2.getString("N_priority");
                                                JSONObject json_adv = jObjData_2.getJSONObject("advertise");
                                                String adv_name = json_adv.getString("adv_name");
                                                String adv_type = json_adv.getString("adv_type");
                                                String ad_key = json_adv.getString("ad_key");
                                                String adv_id = json_adv.getString("adv_id");
                                                adv_data obAdvData = new adv_data(adv_id, adv_name, adv_type, ad_key);
                                                type_p_list.add(new type_p(id, type_priority, adver_id, view_id,apps, Type_priority_n, obAdvData, view_t));
                                            }
                                        }

                                        // Orders each group's entries ascending by the natural
                                        // order of getB_priority(); Collections.sort is stable, so
                                        // entries with equal priorities keep their JSON order.
                                        Collections.sort(type_p_list, new Comparator<type_p>() {
                                            @Override
                                            public int compare(type_p first, type_p second) {
                                                return first.getB_priority().compareTo(second.getB_priority());
                                            }
                                        });
                                        adver_p_arraylist.add(new adver_p(Ad_p_id, adver_priority_1, priority_1, Type, Type_priority, type_p_list));
                                    }

                                    // exit_ads is read from the top-level object, not the priority
                                    // entry, so every entry rebuilds the same list; a missing
                                    // array throws into the inner catch.
                                    JSONArray jarray_exit_ads = jsonObject.getJSONArray("exit_ads");
                                    List<Exit_ads> list_exit_ads = new ArrayList<>();
                                    for (int i = 0; i < jarray_exit_ads.length(); i++) {
                                        JSONObject json_ad_exit = jarray_exit_ads.getJSONObject(i);
                                        String exit_id = json_ad_exit.getString("exit_id");
                                        String view_id = json_ad_exit.getString("view_id");
                                        String enabled = json_ad_exit.getString("enabled");
                                        Exit_ads adv_exit = new Exit_ads(exit_id, view_id, enabled);
                                        list_exit_ads.add(adv_exit);
                                    }
                                    // Other code reads the list through this static field.
                                    All_Banner_Data.exit_add_list = list_exit_ads;
                                    ads_data = new ads_data_parcels(priority_id, app_id, adver_priority, adver_p_arraylist, list_exit_ads, a_i);

                                    // The three lists are replaced, not cleared, so code still
                                    // holding an old list keeps the previous entry's data.
                                    All_Banner_Data.list_Banner_ads = new ArrayList<>();
                                    All_Banner_Data.list_intertial_ads = new ArrayList<>();
                                    All_Banner_Data.list_native_ads = new ArrayList<>();

                                    for (int i = 0; i < ads_data.getAdver_pList().size(); i++) {
                                        if (ads_data.getAdver_pList().get(i).getType().equals("I"))
                                            All_Banner_Data.list_intertial_ads.add(ads_data.getAdver_pList().get(i));
                                        else if (ads_data.getAdver_pList().get(i).getType().equals("B") || ads_data.getAdver_pList().get(i).getType().equals("N"))
                                            All_Banner_Data.list_Banner_ads.add(ads_data.getAdver_pList().get(i));
                                        else
                                            All_Banner_Data.list_native_ads.add(ads_data.getAdver_pList().get(i));
                                    }
                                    // Stores the number of interstitial groups, 2 in the example
                                    // above.
                                    pre_data.setInter_size(All_Banner_Data.list_intertial_ads.size());
                                    if (j == jarray_data.length() - 1)
                                        check_for_ad();
                                }catch (Exception e){
                                    new Handler().post(launchRunnable);
                                    return;
                                }
                            }
                        } else {
                            // Any status other than "1" skips parsing; preferences then hold only
                            // the raw body stored above.
                            new Handler().post(launchRunnable);
                        }
                    } catch (Exception e) {
                        new Handler().post(launchRunnable);
                    }
                },
                error -> {
                    // Called on an error response or once Volley has used up its retries; the app
                    // then takes the progress screen.
                    new Handler().post(launchRunnable);
                });
        // Each attempt waits up to 60000 ms, with the library's default retry count and backoff
        // multiplier, so an unresponsive server can hold the splash for more than a minute before
        // the error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for this single request.
        Volley.newRequestQueue(ActivitySplash.this).add(stringRequest);
    }


    /**
     * Starts a load for every interstitial entry whose adv_name matches one of three constants,
     * ignoring case, in group order and then sorted priority order, and then schedules the next
     * step from the stored interstitial flags. Entries matching none of the constants are skipped.
     */
    public void check_for_ad() {

        // An empty interstitial list skips all loads but still reaches the routing below.
        if (All_Banner_Data.list_intertial_ads.size() != 0) {
            List<Boolean> listFb = new ArrayList<>();
            List<Boolean> listAdmb = new ArrayList<>();
            List<Boolean> listStartup = new ArrayList<>();
            for (int i = 0; i < All_Banner_Data.list_intertial_ads.size(); i++) {
                for (int j = 0; j < All_Banner_Data.list_intertial_ads.get(i).getType_pList().size(); j++) {
                    // Each matching entry triggers its own call with its own ad_key, so two
                    // matching entries mean two calls with two keys.
                    if (All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Fb_Inter)) {
                        listFb.add(true);
                        adv_data ob_data = All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob();
                        if (listFb.contains(true)) {
                            Intertial_44.loadFbInterstitialAd(ActivitySplash.this, ob_data.getAd_key());
                        }
                    } else if (All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Admb_Inter)) {
                        listAdmb.add(true);
                        String key = All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob().getAd_key();
                        if (listAdmb.contains(true)) {
                            Intertial_44.displayAdmobInter(ActivitySplash.this, key);
                        }
                    } else if (All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Startup_Inter)) {
                        listStartup.add(true);
                        String key = All_Banner_Data.list_intertial_ads.get(i).getType_pList().get(j).getAdvertise_ob().getAd_key();
                        if (listStartup.contains(true)) {
                            Intertial_44.StartAppLoadAds(ActivitySplash.this, key);
                        }
                    }
                }
            }
        }
        if (pre_data.getApp_Startup_Inter_ads() != null) {

            // Only when all four interstitial flags are "false" does the app go to the progress
            // screen; any other value goes to adCheckRunnable. Both wait SPLASH_DISPLAY_LENGTH. If
            // the stored startup flag is null, neither runnable is posted from here.
            if (pre_data.getApp_Startup_Inter_ads().equalsIgnoreCase("false") && pre_data.getApp_Admb_Inter_ads().equalsIgnoreCase("false") && pre_data.getApp_Cust_Inter_ads().equalsIgnoreCase("false") && pre_data.getApp_Fb_Inter_ads().equalsIgnoreCase("false")) {
                // From here the progress screen ends about 3000 + 10000 = 13000 ms later in
                // SplashScAd.
                new Handler().postDelayed(launchRunnable, SPLASH_DISPLAY_LENGTH);
            } else {
                // adCheckRunnable then goes straight to SplashScAd if online and advertise_size is
                // above zero, and otherwise to the progress screen.
                new Handler().postDelayed(adCheckRunnable, SPLASH_DISPLAY_LENGTH);
            }
        }

    }

    /**
     * Tests whether Utils.host can be reached off the main thread, then picks the next step on the
     * main thread in onPostExecute.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, Boolean> {

        private Exception exception;

        /**
         * Returns true whenever resolving the host and the 3000 ms reachability probe throw
         * nothing, whatever isReachable returns; an unknown host or an I/O error gives false.
         */
        protected Boolean doInBackground(Void... urls) {
            try {
                InetAddress.getByName(Utils.host).isReachable(3000);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * true fetches the configuration; false waits SPLASH_DISPLAY_LENGTH and then shows the
         * ten-second progress screen.
         */
        protected void onPostExecute(Boolean feed) {
            if (feed) {
                get_ad_data();
            } else {
                new Handler().postDelayed(launchRunnable, SPLASH_DISPLAY_LENGTH);
            }
        }
    }

}
