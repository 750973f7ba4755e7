/*
 * Robolectric tests of the splash screen's two paths. Online, it fetches the ad configuration,
 * fills the static ad lists and preferences, and opens SplashScAd. Offline, refused permissions or
 * a rejected configuration take the timed progress path to the same SplashScAd. setUp clears the
 * static ad state that ActivitySplash and All_Banner_Data share and points the configuration
 * address at a local MockWebServer; tearDown stops the server and restores the saved Utils values.
 * Answers arrive on background threads, so awaitNext mixes looper time with short real sleeps.
 */
package com.rendavik.perfectrealpiano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.example.app_advertise.Intertial.constant.Utils;
import com.rendavik.perfectrealpiano.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    /**
     * These are granted before each start so that setup asks for nothing; the refusal test reports
     * them back with the first one denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE};
    private Application app;
    private MockWebServer server;
    /**
     * Read when the test instance is made, before setUp overwrites them, so tearDown can put them
     * back.
     */
    private final String host = Utils.host, api = Utils.main_api_adver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActivitySplash.advertise_size = 0;
        ActivitySplash.ads_data = null;
        // Fresh lists, so the size checks count only what this test's configuration added.
        All_Banner_Data.list_Banner_ads = new ArrayList<>();
        All_Banner_Data.list_intertial_ads = new ArrayList<>();
        All_Banner_Data.list_native_ads = new ArrayList<>();
        server = new MockWebServer();
        server.start();
        Utils.host = "127.0.0.1";
        // Configuration requests now go to the mock server's /config path.
        Utils.main_api_adver = server.url("/config").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Utils.host = host;
        Utils.main_api_adver = api;
    }

    private static String config() {
        InputStream in = ActivitySplashTest.class.getResourceAsStream("/ad_config.json");
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // fixture as one string.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private ActivitySplash start() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    /** Runs the main looper while background answers arrive, until the splash has moved on. */
    private Intent awaitNext(ActivitySplash splash) throws InterruptedException {
        // Runs up to 200 rounds of one looper second plus 20 ms of real time each, which is about
        // 4 s of real waiting before it fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("the splash never moved on");
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private int progress(ActivitySplash splash) {
        return ((ProgressBar) splash.findViewById(R.id.pbLoading)).getProgress();
    }

    @Test
    public void offlineStartShowsProgressThenSplashAdWhoseSkipOpensStart() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivitySplash splash = start();

        // The progress screen starts at 3 s and steps every second, leaving the main thread free.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // At 5.5 s the bar reads 10 and nothing has been started yet.
        assertEquals(10, progress(splash));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The bar has reached 90 by the time the splash ad opens, and offline no request reaches
        // the server.
        assertOpens(SplashScAd.class, awaitNext(splash));
        assertEquals(90, progress(splash));
        assertEquals(0, server.getRequestCount());

        // Skip on the splash ad goes on to the start screen.
        SplashScAd ad = Robolectric.buildActivity(SplashScAd.class).setup().get();
        ad.findViewById(R.id.btn_skip).performClick();
        assertOpens(ActivityStart.class, shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void onlineStartParsesTheAdConfigurationAndOpensSplashAd() throws Exception {
        // Two priority entries: the last one wins, and the splash ad opens once.
        JSONObject twice = new JSONObject(config());
        twice.getJSONArray("priority").put(twice.getJSONArray("priority").get(0));
        server.enqueue(new MockResponse().setBody(twice.toString()));
        ActivitySplash splash = start();

        assertOpens(SplashScAd.class, awaitNext(splash));
        // Ten more seconds start nothing else, and the bar stays at 0: the online path skips the
        // progress steps and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, progress(splash));
        assertTrue(splash.isFinishing());

        // The parsed entries are sorted into the All_Banner_Data lists, and each value checked
        // here follows from the fixture plus the duplicated entry.
        assertEquals(3, ActivitySplash.ads_data.getAdver_pList().size());
        assertEquals(1, All_Banner_Data.list_intertial_ads.size());
        assertEquals(2, All_Banner_Data.list_Banner_ads.size());
        assertEquals("N", All_Banner_Data.list_Banner_ads.get(1).getType());
        assertEquals(0, All_Banner_Data.list_native_ads.size());
        assertEquals("5", All_Banner_Data.exit_add_list.get(0).getView_id());
        adver_p inter = All_Banner_Data.list_intertial_ads.get(0);
        assertEquals("Admb", inter.getType_pList().get(0).getAdvertise_ob().getAdv_name());
        assertEquals("fb-inter", inter.getType_pList().get(1).getAdvertise_ob().getAd_key());

        // Values from the configuration land in the ads_data preferences, and jsonData keeps the
        // served body as it was received.
        SharedPreferences pref = app.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        assertEquals("77", pref.getString("app_id", null));
        assertEquals("true", pref.getString("app_Fb_Inter_ads", null));
        assertEquals("w3", pref.getString("app_web_banner", null));
        assertEquals(1, pref.getInt("inter_size", 0));
        assertEquals(twice.toString(), pref.getString("jsonData", null));
    }

    @Test
    public void aRefusedStatusOrAMissingKeyFallsBackToTheProgressPath() throws Exception {
        JSONObject missingKey = new JSONObject(config());
        // Drops the Type key from the first ad entry, which has to reject the whole configuration
        // the way a refused status does.
        missingKey.getJSONArray("priority").getJSONObject(0).getJSONArray("adver_p").getJSONObject(0).remove("Type");
        // The status edit depends on the fixture spelling the field exactly as "status": "1".
        for (String body : new String[]{config().replace("\"status\": \"1\"", "\"status\": \"0\""), missingKey.toString()}) {
            // Serves one response per pass, each to a freshly built splash.
            server.enqueue(new MockResponse().setBody(body));
            ActivitySplash splash = start();

            assertOpens(SplashScAd.class, awaitNext(splash));
            assertEquals(90, progress(splash));
            assertEquals(0, All_Banner_Data.list_intertial_ads.size());
            // A rejected configuration leaves no parsed data and no interstitials behind.
            assertNull(ActivitySplash.ads_data);
        }
    }

    @Test
    public void refusedPermissionsGoOnByTheProgressScreen() throws Exception {
        // No permissions are granted here, so setup launches the system permission request.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // Answers with request code 200 and the first permission denied, as the system would.
        splash.onRequestPermissionsResult(200, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // A toast reports the refusal, and the progress path still runs without touching the
        // network.
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
        assertOpens(SplashScAd.class, awaitNext(splash));
        assertEquals(90, progress(splash));
        assertEquals(0, server.getRequestCount());
    }
}
