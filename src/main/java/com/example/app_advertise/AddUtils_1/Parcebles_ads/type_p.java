/*
 * Holds one network of a slot entry: the adv_data that names the network and its key, the custom
 * view id, and the other values as raw strings.
 */
package com.example.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One network of an adver_p entry, in the order of its priority.
 */
public class type_p {
    private final String id;
    private final String type_priority;
    private final String adver_id;
    /**
     * Ad_slot.fill and Intertial_44 pass this as the custom view id when the network is Cust.
     */
    private final String view_id;
    private final String apps;
    private final String B_priority;
    /**
     * Ad_slot and Intertial_44 read its adv_name to choose which network branch runs.
     */
    private final adv_data advertise_ob;
    private final View_t view_t;

    public type_p(String id, String type_priority, String adver_id, String view_id, String apps, String B_priority, adv_data advertise_ob, View_t view_t) {
        this.id = id;
        this.type_priority = type_priority;
        this.adver_id = adver_id;
        this.view_id = view_id;
        this.apps = apps;
        this.B_priority = B_priority;
        this.advertise_ob = advertise_ob;
        this.view_t = view_t;
    }

    public String getView_id() {
        return view_id;
    }

    public String getB_priority() {
        return B_priority;
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }
}
