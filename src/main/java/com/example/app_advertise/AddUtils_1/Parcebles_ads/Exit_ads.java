package com.example.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One exit_ads entry of the ad configuration: the custom view shown on the exit dialog.
 */
public class Exit_ads {
    private final String exit_id;
    private final String view_id;
    private final String enabled;

    public Exit_ads(String exit_id, String view_id, String enabled) {
        this.exit_id = exit_id;
        this.view_id = view_id;
        this.enabled = enabled;
    }

    public String getView_id() {
        return view_id;
    }

    public String getEnabled() {
        return enabled;
    }
}
