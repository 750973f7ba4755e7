package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An ad slot filled from the parsed configuration.
 */
public class Native_banner_1 {
    public Native_banner_1(int index, AppCompatActivity activity, RelativeLayout layout, int count) {
    }
}
