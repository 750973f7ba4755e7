package com.example.app_advertise.AddUtils_1;

/**
 * The counts each screen starts its ad slots with; a count picks the entry of a slot's list.
 */
public class Click_advertise {
    public static int goal_banner = 0;
    public static int splashsc_sd_native = 0;
    public static int splash_sc_ad_inter = 0;
}
