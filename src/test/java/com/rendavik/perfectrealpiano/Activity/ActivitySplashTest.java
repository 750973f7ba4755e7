package com.rendavik.perfectrealpiano.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.rendavik.perfectrealpiano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        ActivitySplash.advertise_size = 0;
    }

    private void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineStartShowsProgressThenSplashAdWhoseSkipOpensStart() {
        offline();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(90, ((ProgressBar) splash.findViewById(R.id.pbLoading)).getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScAd.class.getName(), next.getComponent().getClassName());

        SplashScAd ad = Robolectric.buildActivity(SplashScAd.class, next).setup().get();
        ad.findViewById(R.id.btn_skip).performClick();
        assertEquals(ActivityStart.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
