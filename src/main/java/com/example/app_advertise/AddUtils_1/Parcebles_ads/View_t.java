/*
 * Holds one view_detail as eight strings, kept as given; only view_id can be read back, through
 * getView_id.
 */
package com.example.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * The view_detail of a type_p entry: which custom view shows it and where it may be used.
 */
public class View_t {
    private final String view_id;
    private final String view;
    private final String app_id;
    /**
     * The is_ flags stay strings, as the configuration sends them; nothing here turns them into
     * booleans.
     */
    private final String is_banner;
    private final String is_intertial;
    private final String is_native_banner;
    private final String is_native_intertial;
    private final String shown_app_id;

    public View_t(String view_id, String view, String app_id, String is_banner, String is_intertial, String is_native_banner, String is_native_intertial, String shown_app_id) {
        this.view_id = view_id;
        this.view = view;
        this.app_id = app_id;
        this.is_banner = is_banner;
        this.is_intertial = is_intertial;
        this.is_native_banner = is_native_banner;
        this.is_native_intertial = is_native_intertial;
        this.shown_app_id = shown_app_id;
    }

    public String getView_id() {
        return view_id;
    }
}
