package com.example.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * Facebook ad details of a banner entry, as ActivitySplash fills them.
 */
public class Fb_details {
    private final String fb_id;
    private final String fb_count;
    private final String fb_banner;
    private final String fb_inter;
    private final String fb_native;

    public Fb_details(String fb_id, String fb_count, String fb_banner, String fb_inter, String fb_native) {
        this.fb_id = fb_id;
        this.fb_count = fb_count;
        this.fb_banner = fb_banner;
        this.fb_inter = fb_inter;
        this.fb_native = fb_native;
    }
}
