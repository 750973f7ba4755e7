package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A native ad slot filled from the parsed configuration.
 */
public class Native_11 {
    public Native_11(int index, AppCompatActivity activity, RelativeLayout layout, RelativeLayout container, int count, boolean show) {
    }
}
