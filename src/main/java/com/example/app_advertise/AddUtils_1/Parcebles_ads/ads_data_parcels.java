/*
 * Holds one priority entry of the ad configuration as given to the constructor; of its six fields,
 * only the list of ad slots can be read, through getAdver_pList.
 */
package com.example.app_advertise.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * The parsed ad configuration of one priority entry.
 */
public class ads_data_parcels {
    private final String priority_id;
    private final String app_id;
    private final String adver_priority;
    private final List<adver_p> adver_pList;
    private final List<Exit_ads> exit_adsList;
    private final app_info app_info;

    public ads_data_parcels(String priority_id, String app_id, String adver_priority, List<adver_p> adver_pList, List<Exit_ads> exit_adsList, app_info app_info) {
        this.priority_id = priority_id;
        this.app_id = app_id;
        this.adver_priority = adver_priority;
        this.adver_pList = adver_pList;
        this.exit_adsList = exit_adsList;
        this.app_info = app_info;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<adver_p> getAdver_pList() {
        return adver_pList;
    }
}
