/*
 * Holds one parsed view entry of the ad server's answer; the constructor sets every field once and
 * the getters only read them, so an instance never changes after it is built.
 */
package com.example.app_advertise.Banners.modelclass;

import java.util.List;

/**
 * One view_posts entry of the ad server's answer: the layout to show and the apps it promotes.
 */
public class View_Parceble {
    private final String view_id;
    private final String view;
    private final String shown_app_id;
    /**
     * The flags are kept as the strings the answer carries, such as "true" or "false", not as
     * booleans.
     */
    private final String is_intertial;
    private final String is_native_intertial;
    private final String is_banner;
    private final String is_native_banner;
    private final List<S_Apps> s_appsList;

    public View_Parceble(String view_id, String view, String shown_app_id, String is_intertial, String is_native_intertial, String is_banner, String is_native_banner, List<S_Apps> s_appsList) {
        this.view_id = view_id;
        this.view = view;
        this.shown_app_id = shown_app_id;
        this.is_intertial = is_intertial;
        this.is_native_intertial = is_native_intertial;
        this.is_banner = is_banner;
        this.is_native_banner = is_native_banner;
        // The caller's list itself is stored, not a copy, so later changes to that list show
        // through getS_appsList.
        this.s_appsList = s_appsList;
    }

    public String getView() {
        return view;
    }

    public String getShown_app_id() {
        return shown_app_id;
    }

    public String getIs_intertial() {
        return is_intertial;
    }

    public String getIs_native_intertial() {
        return is_native_intertial;
    }

    public List<S_Apps> getS_appsList() {
        return s_appsList;
    }
}
