package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A native ad slot: the entry of All_Banner_Data.list_native_ads that count picks fills layout
 * from its networks in priority order, starting at index. With no entry the slot stays empty.
 * Every caller passes the same layout as container and true as show; neither changes anything.
 */
public class Native_11 {
    public Native_11(int index, AppCompatActivity activity, RelativeLayout layout, RelativeLayout container, int count, boolean show) {
        Ad_slot.fill(Ad_slot.pick(All_Banner_Data.list_native_ads, null, count), index, activity, layout, true);
    }
}
