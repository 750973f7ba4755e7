/*
 * Holds fifteen switches of one priority entry, one per network and ad format, as strings exactly
 * as the configuration sends them. The class has no getters, so the values are kept but cannot be
 * read back through it.
 */
package com.example.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * The app_info flags of a priority entry: which networks are switched on for each ad format.
 */
public class app_info {
    private final String app_Fb_Banner_ads;
    private final String app_Fb_Inter_ads;
    private final String app_Fb_Full_Native_ads;
    private final String app_Fb_Half_Native_ads;
    private final String app_Fb_Native_Banner_ads;
    /**
     * Admob and Startup have no native banner switch, unlike Facebook and Cust.
     */
    private final String app_Admb_Banner_ads;
    private final String app_Admb_Inter_ads;
    private final String app_Admb_Native_ads;
    private final String app_Startup_Banner_ads;
    private final String app_Startup_Native_ads;
    private final String app_Startup_Inter_ads;
    private final String app_Cust_Banner_ads;
    private final String app_Cust_Inter_ads;
    private final String app_Cust_Native_ads;
    private final String app_Cust_Native_Banner_ads;

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch two that are passed in
     * swapped order; callers must follow the order of the fields above.
     */
    public app_info(String app_Fb_Banner_ads, String app_Fb_Inter_ads, String app_Fb_Full_Native_ads, String app_Fb_Half_Native_ads, String app_Fb_Native_Banner_ads, String app_Admb_Banner_ads, String app_Admb_Inter_ads, String app_Admb_Native_ads, String app_Startup_Banner_ads, String app_Startup_Native_ads, String app_Startup_Inter_ads, String app_Cust_Banner_ads, String app_Cust_Inter_ads, String app_Cust_Native_ads, String app_Cust_Native_Banner_ads) {
        this.app_Fb_Banner_ads = app_Fb_Banner_ads;
        this.app_Fb_Inter_ads = app_Fb_Inter_ads;
        this.app_Fb_Full_Native_ads = app_Fb_Full_Native_ads;
        this.app_Fb_Half_Native_ads = app_Fb_Half_Native_ads;
        this.app_Fb_Native_Banner_ads = app_Fb_Native_Banner_ads;
        this.app_Admb_Banner_ads = app_Admb_Banner_ads;
        this.app_Admb_Inter_ads = app_Admb_Inter_ads;
        this.app_Admb_Native_ads = app_Admb_Native_ads;
        this.app_Startup_Banner_ads = app_Startup_Banner_ads;
        this.app_Startup_Native_ads = app_Startup_Native_ads;
        this.app_Startup_Inter_ads = app_Startup_Inter_ads;
        this.app_Cust_Banner_ads = app_Cust_Banner_ads;
        this.app_Cust_Inter_ads = app_Cust_Inter_ads;
        this.app_Cust_Native_ads = app_Cust_Native_ads;
        this.app_Cust_Native_Banner_ads = app_Cust_Native_Banner_ads;
    }
}
