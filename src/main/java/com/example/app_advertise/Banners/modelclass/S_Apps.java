/*
 * Holds one promoted app as thirteen strings, set once in the constructor; getters expose seven of
 * them, and the other six are held but cannot be read back.
 */
package com.example.app_advertise.Banners.modelclass;

/**
 * One app that a custom ad view promotes, as the ad server lists it under s_apps.
 */
public class S_Apps {
    private final String app_id;
    private final String app_name;
    private final String app_logo;
    private final String app_rate;
    private final String app_banner;
    private final String app_link;
    private final String app_short_desc;
    private final String app_fb_ads;
    private final String app_admob_ads;
    private final String app_startup_ads;
    private final String app_live;
    private final String app_account_name;
    private final String app_update_date;

    /**
     * All parameters are Strings, taken by position. Intertial_44 passes them in this order:
     * app_name, app_logo and app_link come from getString, and the rest come from optString, which
     * gives an empty string for a missing key.
     */
    public S_Apps(String app_id, String app_name, String app_logo, String app_rate, String app_banner, String app_link, String app_short_desc, String app_fb_ads, String app_admob_ads, String app_startup_ads, String app_live, String app_account_name, String app_update_date) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.app_logo = app_logo;
        this.app_rate = app_rate;
        this.app_banner = app_banner;
        this.app_link = app_link;
        this.app_short_desc = app_short_desc;
        this.app_fb_ads = app_fb_ads;
        this.app_admob_ads = app_admob_ads;
        this.app_startup_ads = app_startup_ads;
        this.app_live = app_live;
        this.app_account_name = app_account_name;
        this.app_update_date = app_update_date;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_rate() {
        return app_rate;
    }

    public String getApp_banner() {
        return app_banner;
    }

    /**
     * Intertial_44 parses this with Uri.parse and opens it with ACTION_VIEW when the app is
     * tapped.
     */
    public String getApp_link() {
        return app_link;
    }

    public String getApp_short_desc() {
        return app_short_desc;
    }

    public String getApp_live() {
        return app_live;
    }
}
