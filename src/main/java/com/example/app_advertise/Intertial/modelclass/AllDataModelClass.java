package com.example.app_advertise.Intertial.modelclass;

import com.example.app_advertise.Banners.modelclass.S_Apps;

/**
 * An entry of the list that AlldataAdaprter's second constructor takes: one app, with the fields
 * that S_Apps holds, so the adapter's rows can show it.
 */
public class AllDataModelClass extends S_Apps {
    public AllDataModelClass(String app_id, String app_name, String app_logo, String app_rate, String app_banner, String app_link, String app_short_desc, String app_fb_ads, String app_admob_ads, String app_startup_ads, String app_live, String app_account_name, String app_update_date) {
        super(app_id, app_name, app_logo, app_rate, app_banner, app_link, app_short_desc, app_fb_ads, app_admob_ads, app_startup_ads, app_live, app_account_name, app_update_date);
    }
}
