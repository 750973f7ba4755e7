/*
 * Home screen that preloads piano sounds, asks for storage and camera permissions, and opens the
 * piano, album or settings screen. onCreate sets the layout, starts a native ad in rl_ad, begins
 * sound loading through the ManagerSounds singleton and requests any missing permissions, then
 * wires three buttons. When online, each button hands its target class to Intertial_44.AdShowQue
 * with the interstitial counter; offline, it starts the activity directly.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.rendavik.perfectrealpiano.Others.ManagerSounds;
import com.rendavik.perfectrealpiano.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends AppCompatActivity implements ManagerSounds.LoadSoundsListener {
    RelativeLayout piano;
    RelativeLayout album;
    RelativeLayout setting;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 122;
    ConnectionDetector cd;
    RelativeLayout rl_ad;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        cd = new ConnectionDetector(this);
        rl_ad = findViewById(R.id.rl_ad);
        // The shared native counter is reset from Click_advertise on each creation of this screen,
        // before Native_11 receives it.
        All_Banner_Data.ads_count_native = Click_advertise.splashsc_sd_native;
        new Native_11(0, this, rl_ad, rl_ad, All_Banner_Data.ads_count_native, true);

        initPiano();
        FrameLayout native_add = findViewById(R.id.native_add);
        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        piano = findViewById(R.id.piano);
        album = findViewById(R.id.album);
        setting = findViewById(R.id.setting);
        checkAndRequestPermissions();
        this.piano.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The piano and album buttons reset the interstitial counter from Click_advertise
                // before every ad call.
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, ActivityMain.this, ActivityMain.this, ActivityPiano.class, "", All_Banner_Data.ads_count_Inter);
                }
                else {
                    Intent intent = new Intent(ActivityMain.this, ActivityPiano.class);
                    // resolveActivity returns null when nothing can handle the intent, so the
                    // start is skipped instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
            }
        });
        this.album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, ActivityMain.this, ActivityMain.this, ActivityAlbum.class, "", All_Banner_Data.ads_count_Inter);
                }
                else {
                    Intent intent = new Intent(ActivityMain.this, ActivityAlbum.class);
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
            }
        });
        this.setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    // ads_count_Inter is not reset here, so this passes whatever value an earlier
                    // piano or album click, or other code, left in it.
                    Intertial_44.AdShowQue(0, ActivityMain.this, ActivityMain.this, ActivitySetting.class, "", All_Banner_Data.ads_count_Inter);
                }
                else {
                    Intent intent = new Intent(ActivityMain.this, ActivitySetting.class);
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
            }
        });
    }

    private void initPiano() {
        // Passes this activity as the load listener; both callbacks are empty, so the screen does
        // not wait for loading to finish.
        ManagerSounds.getInstance().loadSounds(this, this);
    }

    public void onLoadProgress(String log_msg) {
    }

    public void onFinishLoading() {

    }

    /**
     * Returns true when both permissions are already granted. Storage is listed before camera, so
     * with neither granted the request is WRITE_EXTERNAL_STORAGE then CAMERA, and with only
     * storage granted it is just CAMERA. onCreate ignores the return value.
     */
    private boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only permissions not yet granted are requested.
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // The result arrives asynchronously, so a return of false only means a request was made.
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onResume() {
        super.onResume();
    }
}
