package com.example.app_advertise.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * One ad slot of the configuration: its type (I, B, N or other) and the networks that may fill it.
 */
public class adver_p {
    private final String Ad_p_id;
    private final String adver_priority;
    private final String priority;
    private final String Type;
    private final String Type_priority;
    private final List<type_p> type_pList;

    public adver_p(String Ad_p_id, String adver_priority, String priority, String Type, String Type_priority, List<type_p> type_pList) {
        this.Ad_p_id = Ad_p_id;
        this.adver_priority = adver_priority;
        this.priority = priority;
        this.Type = Type;
        this.Type_priority = Type_priority;
        this.type_pList = type_pList;
    }

    public String getType() {
        return Type;
    }

    public List<type_p> getType_pList() {
        return type_pList;
    }
}
