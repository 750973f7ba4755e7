/*
 * Robolectric tests of the ad module, run against a MockWebServer instead of the real ad server.
 * setUp clears the static ad lists, counters and interstitials in All_Banner_Data,
 * advertise_constants and Intertial_44, then points the Utils URLs at the server; tearDown
 * restores them. The server's dispatcher answers view requests from the views map by their view_id
 * query parameter and serves a single logo PNG. Each test builds slot entries with entry() and
 * server answers with view(), drives an activity or NativeAdsEXit, and uses await() to let the
 * background loads and main-looper callbacks finish before asserting.
 */
package com.example.app_advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.example.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.app_advertise.Banners.NativeAdsEXit;
import com.bumptech.glide.Glide;
import com.example.app_advertise.Intertial.adapter.AlldataAdaprter;
import com.example.app_advertise.Intertial.constant.Utils;
import com.example.app_advertise.Intertial.modelclass.AllDataModelClass;
import com.rendavik.perfectrealpiano.Activity.ActivityAlbum;
import com.rendavik.perfectrealpiano.Activity.ActivitySplash;
import com.rendavik.perfectrealpiano.Activity.ActivityStart;
import com.rendavik.perfectrealpiano.Activity.SplashScAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
    /**
     * Set when the class loads, before setUp rewrites Utils.base_url, so tearDown can put the real
     * address back.
     */
    private static final String BASE = Utils.base_url;
    /**
     * View answers keyed by view_id; a request whose view_id has no entry gets a 404.
     */
    private final Map<String, String> views = new HashMap<>();
    private MockWebServer server;
    /**
     * Bytes of a real drawable PNG, so a served logo decodes into an image.
     */
    private byte[] logo;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        logo = Files.readAllBytes(Paths.get("src/main/res/drawable/noti_in.png"));
        // Static state outlives a single test in the same JVM, so every list, counter and
        // interstitial is reset here.
        All_Banner_Data.list_Banner_ads = new ArrayList<>();
        All_Banner_Data.list_intertial_ads = new ArrayList<>();
        All_Banner_Data.list_native_ads = new ArrayList<>();
        All_Banner_Data.ads_count_native_banner = 0;
        advertise_constants.adname = "";
        advertise_constants.is_activity_changed = false;
        Intertial_44.FbInterstitialAd = null;
        Intertial_44.AdmobInterstitialAd = null;
        Intertial_44.StartAppInterstitialAd = null;
        com.google.android.gms.ads.InterstitialAd.fill = false;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Old.png is the only image served; any other logo or banner path has no view_id,
                // finds nothing in views and gets a 404.
                if (request.getPath().equals("/AppLogo/Old.png")) return new MockResponse().setBody(new Buffer().write(logo));
                String body = views.get(request.getRequestUrl().queryParameter("view_id"));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        Utils.base_url = server.url("/").toString();
        Utils.app_logo_url = Utils.base_url + "AppLogo/";
        Utils.app_banner_url = Utils.base_url + "AppBanner/";
    }

    @After
    public void tearDown() throws Exception {
        // Reset here as well as in setUp, so a test that fails midway does not leave fill on for
        // later test classes.
        com.google.android.gms.ads.InterstitialAd.fill = false;
        Utils.base_url = BASE;
        Utils.app_logo_url = BASE + "AppLogo/";
        Utils.app_banner_url = BASE + "AppBanner/";
        server.shutdown();
    }

    /** One slot entry; a network given as "Cust:7" is the custom view 7. */
    private static adver_p entry(String type, String... networks) {
        // Each network string becomes one type_p: "Cust:7" splits into network "Cust" with view id
        // "7", while a plain "Fb" gets view id "0".
        List<type_p> list = new ArrayList<>();
        for (String n : networks) {
            String[] p = n.split(":");
            list.add(new type_p("1", "1", "1", p.length > 1 ? p[1] : "0", "0", "1", new adv_data("1", p[0], type, "key"), null));
        }
        // The slot type passed in is stored on the entry and on every network's adv_data.
        return new adver_p("1", "1", "1", type, "1", list);
    }

    private static JSONObject app(String name, String live) throws Exception {
        return new JSONObject().put("app_id", "1").put("app_name", name).put("app_logo", name + ".png").put("app_rate", "4.5")
                .put("app_banner", name + "_b.png").put("app_link", "market://details?id=" + name).put("app_short_desc", name + " text")
                .put("app_fb_ads", "0").put("app_admob_ads", "0").put("app_startup_ads", "0").put("app_live", live)
                .put("app_account_name", "0").put("app_update_date", "0");
    }

    /** The ad server's answer: one view whose live app is named live, followed by one not live. */
    private static String view(String view, String shown, String inter, String live) throws Exception {
        // Only view, shown_app_id, is_intertial and the live app's name vary; view_id and the
        // other three flags are always "1" and "true".
        JSONObject v = new JSONObject().put("view_id", "1").put("view", view).put("shown_app_id", shown).put("is_intertial", inter)
                .put("is_banner", "true").put("is_native_banner", "true").put("is_native_intertial", "true")
                .put("s_apps", new JSONArray().put(app(live, "true")).put(app("Dead", "false")));
        return new JSONObject().put("status", "1").put("view_posts", new JSONArray().put(v)).toString();
    }

    /**
     * Polls up to 100 times, running queued main-looper work and sleeping 50 ms so network threads
     * progress, about five seconds in all, then fails if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String appName(View slot) {
        return ((TextView) slot.findViewById(R.id.txt_app)).getText().toString();
    }

    private static void assertStarted(Activity activity, Class<?> target) {
        // getNextStartedActivity consumes the intent it returns, so each call checks one separate
        // launch.
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static SplashScAd splashAd() {
        return Robolectric.buildActivity(SplashScAd.class).setup().get();
    }

    @Test
    public void adShowQueWithNothingLoadedOpensTargetAtOnce() {
        // With no interstitial entry at all, skip is expected to open ActivityStart at once.
        SplashScAd ad = splashAd();
        ad.findViewById(R.id.btn_skip).performClick();
        assertStarted(ad, ActivityStart.class);

        // Now an entry lists three networks and each load is requested; with fill left false, skip
        // is still expected to open ActivityStart without waiting.
        All_Banner_Data.list_intertial_ads.add(entry("I", "Fb", "Admb", "Startup"));
        Intertial_44.loadFbInterstitialAd(ad, "key");
        Intertial_44.displayAdmobInter(ad, "key");
        Intertial_44.StartAppLoadAds(ad, "key");
        ad.findViewById(R.id.btn_skip).performClick();
        assertStarted(ad, ActivityStart.class);
    }

    @Test
    public void loadedGoogleInterstitialIsShownAndTargetOpensWhenItCloses() {
        // With fill on, the Admob load reports loaded after the splash's check_for_ad, and adname
        // is expected to stay empty.
        com.google.android.gms.ads.InterstitialAd.fill = true;
        All_Banner_Data.list_intertial_ads.add(entry("I", "Fb", "Admb"));
        Robolectric.buildActivity(ActivitySplash.class).create().get().check_for_ad();
        assertEquals("", advertise_constants.adname);
        assertTrue(Intertial_44.AdmobInterstitialAd.isLoaded());

        SplashScAd ad = splashAd();
        ad.findViewById(R.id.btn_skip).performClick();
        // After skip the interstitial is expected to be no longer loaded, and ActivityStart to
        // open.
        assertFalse(Intertial_44.AdmobInterstitialAd.isLoaded());
        assertStarted(ad, ActivityStart.class);
    }

    @Test
    public void customEntriesFillBannerNativeAndNativeBannerSlots() throws Exception {
        // Views 7, 8 and 9 feed three different slots; each has a differently named live app, so
        // each slot's text shows which view filled it.
        views.put("7", view("2", "0", "false", "Banner app"));
        views.put("8", view("0", "12", "true", "Native app"));
        views.put("9", view("3", "0", "false", "Album app"));
        All_Banner_Data.list_Banner_ads.add(entry("N", "Cust:9"));
        All_Banner_Data.list_Banner_ads.add(entry("B", "Fb", "Cust:7"));
        // Cust:8 comes after three other networks, and the test expects the native slot to end up
        // with view 8's app.
        All_Banner_Data.list_native_ads.add(entry("F", "Admb", "Startup", "Fb", "Cust:8"));

        SplashScAd ad = splashAd();
        RelativeLayout banner = ad.findViewById(R.id.rl_b_ad), in = ad.findViewById(R.id.rl_ad);
        // Both slots load in the background, so the test waits until each has a child view.
        await(() -> banner.getChildCount() > 0 && in.getChildCount() > 0);
        assertEquals("Banner app", appName(banner));
        assertEquals("Native app", appName(in));

        // The album's rl_ad slot is expected to be filled from the "N" entry, view 9.
        ActivityAlbum album = Robolectric.buildActivity(ActivityAlbum.class).setup().get();
        RelativeLayout slot = album.findViewById(R.id.rl_ad);
        await(() -> slot.getChildCount() > 0);
        assertEquals("Album app", appName(slot));
    }

    @Test
    public void viewAnswerPicksLayoutAndInstallOpensTheLink() throws Exception {
        // view, shown_app_id, is_intertial -> layout (1: rl_install only, 2: txt_install, 3: txt_desc, 4: web view)
        String[][] cases = {{"1", "0", "false", "1"}, {"2", "0", "false", "2"}, {"3", "0", "false", "3"},
                {"4", "https://ads.example/p", "false", "4"}, {"1", "12", "true", "1"}, {"2", "https://ads.example/q", "true", "4"}};
        // The fifth case expects layout 1 although shown_app_id is "12", and the last expects the
        // web view although view is "2", so a URL shown_app_id together with is_intertial "true"
        // is expected to pick the web view.
        SplashScAd ad = splashAd();
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            // Each case uses its index as view_id, so the answers never collide in the map.
            views.put("" + i, view(c[0], c[1], c[2], "Live"));
            RelativeLayout slot = new RelativeLayout(ad);
            new NativeAdsEXit().showDialog(ad, slot, "" + i);
            await(() -> slot.getChildCount() > 0);
            WebView web = slot.findViewById(R.id.webview_native);
            // Checked in this order because layout 1 has neither txt_install nor txt_desc; only a
            // layout without the web view, txt_install or txt_desc counts as 1.
            String layout = web != null ? "4" : slot.findViewById(R.id.txt_install) != null ? "2" : slot.findViewById(R.id.txt_desc) != null ? "3" : "1";
            assertEquals("case " + i, c[3], layout);
            if (web != null) {
                // A web view case is expected to load shown_app_id as its URL.
                assertEquals(c[1], shadowOf(web).getLastLoadedUrl());
            } else {
                assertEquals("Live", appName(slot));
            }
            // Only the first case taps install, which is expected to start ACTION_VIEW on the live
            // app's link.
            if (i == 0) {
                slot.findViewById(R.id.rl_install).performClick();
                Intent link = shadowOf(ad).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertEquals("market://details?id=Live", link.getDataString());
            }
        }
    }

    @Test
    public void aRateThatIsNoNumberLeavesTheStarsEmpty() throws Exception {
        SplashScAd ad = splashAd();
        for (String layout : new String[]{"1", "3"}) {
            // Replaces the rate in the JSON text with an empty string; the view_id is the layout
            // number, and both layouts are expected to still show the app with zero stars.
            views.put(layout, view(layout, "0", "false", "Live").replace("\"app_rate\":\"4.5\"", "\"app_rate\":\"\""));
            RelativeLayout slot = new RelativeLayout(ad);
            new NativeAdsEXit().showDialog(ad, slot, layout);
            await(() -> slot.getChildCount() > 0);
            assertEquals("Live", appName(slot));
            assertEquals(0f, ((RatingBar) slot.findViewById(R.id.native_rate)).getRating(), 0f);
        }
    }

    @Test
    public void anEarlierAppsLateLogoStaysOffTheShownLayout() throws Exception {
        JSONObject answer = new JSONObject(view("1", "0", "false", "Old"));
        // put at index 1 replaces the not-live "Dead" app with a live app "New", so the answer
        // holds two live apps, Old first.
        answer.getJSONArray("view_posts").getJSONObject(0).getJSONArray("s_apps").put(1, app("New", "true"));
        views.put("1", answer.toString());
        SplashScAd ad = splashAd();
        RelativeLayout slot = new RelativeLayout(ad);
        new NativeAdsEXit().showDialog(ad, slot, "1");
        await(() -> slot.getChildCount() > 0);
        assertEquals("New", appName(slot));
        // Only Old's logo is served; it arrives after New's layout has replaced Old's.
        ImageView icon = slot.findViewById(R.id.img_icon);
        // Waits up to about two seconds for a logo to appear; only Old.png is served, and the
        // assertion expects New's layout to get no icon from it.
        for (int i = 0; i < 40 && icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(icon.getDrawable());
    }

    @Test
    public void theAdapterShowsAListOfAllDataEntries() {
        SplashScAd ad = splashAd();
        ArrayList<AllDataModelClass> apps = new ArrayList<>();
        // The arguments follow S_Apps' field order: id, name, logo, rate, banner, link, short
        // description, the three ad flags, live, account name and update date.
        apps.add(new AllDataModelClass("1", "Live", "Live.png", "4.5", "Live_b.png", "market://details?id=Live", "", "0", "0", "0", "true", "0", "0"));
        AlldataAdaprter adapter = new AlldataAdaprter(Glide.with(ad), ad, apps, pos -> { });
        assertEquals(1, adapter.getItemCount());
        // Creates and binds row 0 directly, with a bare FrameLayout as parent, as a RecyclerView
        // would.
        AlldataAdaprter.MyViewHolder row = adapter.createViewHolder(new FrameLayout(ad), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Live", ((TextView) row.itemView.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void customInterstitialListsAppsTapOpensLinkCloseOpensTarget() throws Exception {
        views.put("7", view("1", "0", "false", "Live"));
        All_Banner_Data.list_intertial_ads.add(entry("I", "Cust:7"));
        SplashScAd ad = splashAd();
        ad.findViewById(R.id.btn_skip).performClick();
        // The custom interstitial opens as a dialog once view 7 has loaded.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_apps);
        // RecyclerView only creates its rows during layout, so the test measures and lays it out
        // itself at 480 by 800 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Two rows are expected, the live app and also the not-live "Dead" one.
        assertEquals(2, list.getChildCount());
        assertEquals("Live", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        // While the dialog is showing, no activity is expected to have started.
        assertNull(shadowOf(ad).getNextStartedActivity());

        // Tapping the second row is expected to open Dead's link.
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=Dead", shadowOf(ad).getNextStartedActivity().getDataString());
        // Closing the dialog is expected to open ActivityStart once the main looper runs.
        dialog.findViewById(R.id.txt_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(ad, ActivityStart.class);
    }
}
