package com.example.app_advertise.AddUtils_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.example.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.example.app_advertise.Intertial.constant.Utils;
import com.example.app_advertise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /**
     * JUnit builds a new instance for each test, so this reads the real address before setUp
     * replaces it.
     */
    private final String baseUrl = Utils.base_url;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Utils.base_url = server.url("/").toString();
        All_Banner_Data.exit_add_list = new ArrayList<>();
    }

    @After
    public void tearDown() throws Exception {
        Utils.base_url = baseUrl;
        server.shutdown();
    }

    private RelativeLayout exitAd() {
        // setup runs the activity's lifecycle, so the exit ad request starts before this returns.
        return Robolectric.buildActivity(DialogActivity.class).setup().get().findViewById(R.id.rl_exit_ad);
    }

    @Test
    public void enabledExitEntryFillsTheAdFromItsView() throws Exception {
        // The only entry has "false" as its third field.
        All_Banner_Data.exit_add_list = Arrays.asList(new Exit_ads("1", "5", "false"));
        exitAd();
        assertEquals(0, server.getRequestCount()); // none enabled: no ad asked for

        // An enqueued answer goes to the next request: view 4, with a URL as shown_app_id and no
        // apps.
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"view_posts\":[{\"view_id\":\"7\",\"view\":\"4\","
                + "\"shown_app_id\":\"https://127.0.0.1/app\",\"is_intertial\":\"false\",\"is_banner\":\"false\","
                + "\"is_native_banner\":\"false\",\"is_native_intertial\":\"true\",\"s_apps\":[]}]}"));
        All_Banner_Data.exit_add_list = Arrays.asList(new Exit_ads("1", "5", "false"), new Exit_ads("2", "7", "true"));
        RelativeLayout ad = exitAd();
        // The enabled entry's second field, "7", is expected to be sent as view_id.
        assertEquals("/getviewbyid?view_id=7", server.takeRequest().getPath());
        // The answer is handled in the background, so this waits up to fifty rounds of 50 ms for
        // the ad view to appear.
        for (int i = 0; i < 50 && ad.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        WebView web = ad.findViewById(R.id.webview_native);
        // The web view is expected to load shown_app_id.
        assertEquals("https://127.0.0.1/app", shadowOf(web).getLastLoadedUrl());
    }
}
