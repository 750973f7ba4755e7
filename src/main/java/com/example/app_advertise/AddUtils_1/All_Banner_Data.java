package com.example.app_advertise.AddUtils_1;

import com.example.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed ad slots, shared by every screen, and the counts that pick a slot's entry.
 */
public class All_Banner_Data {
    public static List<adver_p> list_Banner_ads = new ArrayList<>();
    public static List<adver_p> list_intertial_ads = new ArrayList<>();
    public static List<adver_p> list_native_ads = new ArrayList<>();
    public static List<Exit_ads> exit_add_list = new ArrayList<>();

    public static int ads_count_BANNER = 0;
    public static int ads_count_native = 0;
    public static int ads_count_native_banner = 0;
    public static int ads_count_Inter = 0;
}
