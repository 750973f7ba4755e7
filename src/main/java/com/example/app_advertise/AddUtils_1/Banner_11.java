package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A banner slot: the type B entry of All_Banner_Data.list_Banner_ads that count picks fills layout
 * from its networks in priority order, starting at index. With no entry the slot stays empty.
 */
public class Banner_11 {
    public Banner_11(int index, AppCompatActivity activity, RelativeLayout layout, int count) {
        Ad_slot.fill(Ad_slot.pick(All_Banner_Data.list_Banner_ads, "B", count), index, activity, layout, false);
    }
}
