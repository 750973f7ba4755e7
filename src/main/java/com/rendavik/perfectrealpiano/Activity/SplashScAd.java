/*
 * Shows an ad screen ahead of ActivityStart: a banner goes into rl_b_ad, a native ad into rl_ad,
 * and a pending interstitial may be shown first when advertise_constants.adname names it. Skip and
 * Back both call callHome. It goes to ActivityStart through Intertial_44.AdShowQue when a
 * connection is detected, or directly otherwise, then sets the static is_activity_changed flag.
 * The next onResume finishes this screen because of that flag and clears it.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.rendavik.perfectrealpiano.R;

public class SplashScAd extends AppCompatActivity {

    Button btn_skip;
    LinearLayout.LayoutParams ll;
    ConnectionDetector cd;
    RelativeLayout rl_ad;
    RelativeLayout rl_b_ad;
    /**
     * Sets the shared banner count just before Banner_11 is built with the rl_b_ad container.
     */
    private void Addbind() {

        RelativeLayout layout = findViewById(R.id.rl_b_ad);
        All_Banner_Data.ads_count_BANNER=Click_advertise.goal_banner;
        new Banner_11(0, SplashScAd.this, layout,All_Banner_Data.ads_count_BANNER);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_sc_ad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cd = new ConnectionDetector(SplashScAd.this);

        // Shows the interstitial only when the shared adname equals Fb_Inter, then overwrites
        // adname.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="b";
        }
        Addbind();

        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHome();
            }
        });

        rl_b_ad = findViewById(R.id.rl_b_ad);
        All_Banner_Data.ads_count_native=Click_advertise.splashsc_sd_native;
        new Native_11(0, SplashScAd.this, rl_ad,rl_ad, All_Banner_Data.ads_count_native, true);
    }

    public void callHome()
    {
        // Copies the splash interstitial count into the shared static field passed on to
        // AdShowQue.
        All_Banner_Data.ads_count_Inter=Click_advertise.splash_sc_ad_inter;
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0, SplashScAd.this, SplashScAd.this, ActivityStart.class, "", All_Banner_Data.ads_count_Inter);

        } else {
            Intent intent = new Intent(SplashScAd.this, ActivityStart.class);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        // Set in both branches, including offline when no activity resolves; onResume reads it to
        // close this screen when it comes back to the foreground.
        advertise_constants.is_activity_changed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after finish() so it takes effect only once.
        if (advertise_constants.is_activity_changed) {
            finish();
            advertise_constants.is_activity_changed = false;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen first, and callHome still starts
        // ActivityStart afterward.
        super.onBackPressed();
        callHome();
    }
}
