package com.example.rate_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Asks the user to rate the app once they have used it.
 */
public class AppRater {
    private static final String PREFS = "apprater";
    private static final String DONT_SHOW = "dontshowagain";
    private static boolean gone = false;
    private static AlertDialog dialog;

    public static void goes() {
        gone = true;
    }

    /**
     * Shows the rating dialog on the first call after goes(), unless the user has rated or said
     * no thanks.
     */
    public static void app_launched(Context context, Drawable icon, String appName) {
        if (!gone) return;
        gone = false;
        if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(DONT_SHOW, false)) return;
        dialog = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(appName)
                .setMessage("If you enjoy " + appName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", (d, w) -> rate((Activity) context))
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", (d, w) -> remember(context))
                .show();
    }

    /** Opens the app's store page: the market app, or the web page where no app handles market:. */
    public static void rate(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        remember(activity);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static void remember(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(DONT_SHOW, true).apply();
    }
}
