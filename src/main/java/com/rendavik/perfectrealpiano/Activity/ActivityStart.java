/*
 * Serves as the start screen: it loads a native ad into rl_ad and offers three buttons. Start goes
 * to ActivityMain, through Intertial_44.AdShowQue when a connection is detected or by a direct
 * intent otherwise. Share sends a plain-text store link, and rate hands over to AppRater. Back
 * does not close the screen but opens DialogActivity. onResume finishes this screen when either of
 * two static flags in Datas is set, clearing that flag first.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.rate_lib.AppRater;
import com.rendavik.perfectrealpiano.R;

public class ActivityStart  extends AppCompatActivity {

    ConnectionDetector cd;
    RelativeLayout rl_ad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cd = new ConnectionDetector(ActivityStart.this);
        rl_ad = findViewById(R.id.rl_ad);
        // Copies the splash-screen native count into the shared static field, which is then passed
        // to Native_11; other screens write their own counts into the same field.
        All_Banner_Data.ads_count_native = Click_advertise.splashsc_sd_native;
        new Native_11(0, ActivityStart.this, rl_ad,rl_ad, All_Banner_Data.ads_count_native, true);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.goes();
                // The interstitial count is set into the shared static field on each click, right
                // before it is passed to AdShowQue.
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                // Navigation is handed to AdShowQue, with ActivityMain as the target, only when a
                // connection is detected; offline the ad path is skipped and ActivityMain is
                // started straight away.
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, ActivityStart.this, ActivityStart.this, ActivityMain.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent callmain = new Intent(ActivityStart.this, ActivityMain.class);
                    // Skips startActivity when nothing resolves the intent, which avoids an
                    // ActivityNotFoundException.
                    if (callmain.resolveActivity(getPackageManager()) != null) {
                        startActivity(callmain);
                    }
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));

                // The body is a leading blank line, a short prompt, then the store page address
                // built from the package id.
                String Body = "\nDownload and Watch This App\n\n";
                Body = Body + "https://play.google.com/store/apps/details?id="+"com.rendavik.perfectrealpiano"+"\n\n";
                share.putExtra(Intent.EXTRA_TEXT, Body);
                startActivity(Intent.createChooser(share, "choose one"));
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.rate(ActivityStart.this);
            }
        });
    }
    /**
     * Does not call super, so Back never finishes this screen by itself; DialogActivity is shown
     * instead.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, DialogActivity.class);
        startActivity(i);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is static and shared across screens; it is cleared before finish() so it acts
        // only once, and both checks behave the same way.
        if (Datas.is_from_dialog_back)
        {
            Datas.is_from_dialog_back=false;
            AppRater.dismiss();
            finish();
        }
        if (Datas.is_from_back)
        {
            Datas.is_from_back=false;
            AppRater.dismiss();
            finish();
        }
        // finish() does not return early, so app_launched still runs even on a resume that closes
        // the screen.
        AppRater.app_launched(ActivityStart.this, getResources().getDrawable(R.mipmap.ic_launcher), getResources().getString(R.string.app_name));
    }

}
