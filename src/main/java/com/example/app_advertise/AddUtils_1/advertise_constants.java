package com.example.app_advertise.AddUtils_1;

/**
 * The ad network names as the configuration's adv_name gives them, and the screen flags.
 */
public class advertise_constants {
    public static final String Fb_Inter = "Fb";
    public static final String Admb_Inter = "Admb";
    public static final String Startup_Inter = "Startup";
    /** The ad server's own apps, shown through NativeAdsEXit or the app list of Intertial_44. */
    public static final String Cust_Inter = "Cust";

    /** The network whose interstitial is waiting to be shown on SplashScAd. */
    public static String adname = "";

    public static boolean is_activity_changed = false;
}
