package com.example.rate_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Asks the user to rate the app once they have used it.
 */
public class AppRater {
    public static void goes() {
    }

    public static void app_launched(Context context, Drawable icon, String appName) {
    }

    public static void rate(Activity activity) {
    }

    public static void dismiss() {
    }
}
