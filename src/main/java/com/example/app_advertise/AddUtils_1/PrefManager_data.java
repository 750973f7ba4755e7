/*
 * Writes ad configuration values, each under its own key, into the private ads_data
 * SharedPreferences, and reads back four of the interstitial flags. Every string setter goes
 * through put, which opens a fresh editor and applies it, so each value is saved on its own.
 * Getters return the stored string, or null when the key was never set. Keys are case-sensitive
 * and written as in the setters, so app_fb_banner_ads and app_Fb_Inter_ads differ in case.
 */
package com.example.app_advertise.AddUtils_1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration that ActivitySplash stores: the raw answer, the app id and the network flags.
 * A flag never stored reads as null.
 */
public class PrefManager_data {
    /**
     * Instances built on the same Context open the same preferences by this name, so a value set
     * through one instance is seen by a new one.
     */
    private static final String PREF_NAME = "ads_data";
    private final SharedPreferences pref;

    public PrefManager_data(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after a setter already sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public void setJsonData(String jsonData) {
        put("jsonData", jsonData);
    }

    public void setApp_id(String app_id) {
        put("app_id", app_id);
    }

    public void setApp_web_banner(String app_web_banner) {
        put("app_web_banner", app_web_banner);
    }

    public void setApp_web_inter(String app_web_inter) {
        put("app_web_inter", app_web_inter);
    }

    public void setApp_web_native(String app_web_native) {
        put("app_web_native", app_web_native);
    }

    public void setApp_fb_banner_ads(String app_fb_banner_ads) {
        put("app_fb_banner_ads", app_fb_banner_ads);
    }

    public void setApp_Fb_Inter_ads(String app_Fb_Inter_ads) {
        put("app_Fb_Inter_ads", app_Fb_Inter_ads);
    }

    public String getApp_Fb_Inter_ads() {
        // Example: before setApp_Fb_Inter_ads is ever called this returns null; after
        // setApp_Fb_Inter_ads("1") it returns "1".
        return pref.getString("app_Fb_Inter_ads", null);
    }

    public void setApp_Fb_Full_Native_ads(String app_Fb_Full_Native_ads) {
        put("app_Fb_Full_Native_ads", app_Fb_Full_Native_ads);
    }

    public void setApp_Fb_Half_Native_ads(String app_Fb_Half_Native_ads) {
        put("app_Fb_Half_Native_ads", app_Fb_Half_Native_ads);
    }

    public void setApp_Fb_Native_Banner_ads(String app_Fb_Native_Banner_ads) {
        put("app_Fb_Native_Banner_ads", app_Fb_Native_Banner_ads);
    }

    public void setApp_Admb_Banner_ads(String app_Admb_Banner_ads) {
        put("app_Admb_Banner_ads", app_Admb_Banner_ads);
    }

    public void setApp_Admb_Inter_ads(String app_Admb_Inter_ads) {
        put("app_Admb_Inter_ads", app_Admb_Inter_ads);
    }

    public String getApp_Admb_Inter_ads() {
        return pref.getString("app_Admb_Inter_ads", null);
    }

    public void setApp_Admb_Native_ads(String app_Admb_Native_ads) {
        put("app_Admb_Native_ads", app_Admb_Native_ads);
    }

    public void setApp_Startup_Banner_ads(String app_Startup_Banner_ads) {
        put("app_Startup_Banner_ads", app_Startup_Banner_ads);
    }

    public void setApp_Startup_Native_ads(String app_Startup_Native_ads) {
        put("app_Startup_Native_ads", app_Startup_Native_ads);
    }

    public void setApp_Startup_Inter_ads(String app_Startup_Inter_ads) {
        put("app_Startup_Inter_ads", app_Startup_Inter_ads);
    }

    public String getApp_Startup_Inter_ads() {
        return pref.getString("app_Startup_Inter_ads", null);
    }

    public void setApp_Cust_Banner_ads(String app_Cust_Banner_ads) {
        put("app_Cust_Banner_ads", app_Cust_Banner_ads);
    }

    public void setApp_Cust_Inter_ads(String app_Cust_Inter_ads) {
        put("app_Cust_Inter_ads", app_Cust_Inter_ads);
    }

    public String getApp_Cust_Inter_ads() {
        return pref.getString("app_Cust_Inter_ads", null);
    }

    public void setApp_Cust_Native_ads(String app_Cust_Native_ads) {
        put("app_Cust_Native_ads", app_Cust_Native_ads);
    }

    public void setApp_Cust_Native_Banner_ads(String app_Cust_Native_Banner_ads) {
        put("app_Cust_Native_Banner_ads", app_Cust_Native_Banner_ads);
    }

    public void setInter_size(int inter_size) {
        // Stored as an int, unlike every other key here, and no getter in this class reads it.
        pref.edit().putInt("inter_size", inter_size).apply();
    }
}
