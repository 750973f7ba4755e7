package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An ad slot filled from the parsed configuration.
 */
public class Banner_11 {
    public Banner_11(int index, AppCompatActivity activity, RelativeLayout layout, int count) {
    }
}
