/*
 * Fetches a view configuration by id over the network and renders native ad layouts for promoted
 * apps into a RelativeLayout supplied by the caller. showDialog stores an inflater and a Glide
 * manager in fields and then calls getallDataofView, which enqueues the request. Its callback
 * parses the JSON into View_Parceble entries, each holding a list of S_Apps, and sends each entry
 * to an openlayout method chosen by its view number and flags, or by whether shown_app_id is all
 * digits. Layouts 1 to 3 build app cards with text, images and an install click, and layout 4
 * loads shown_app_id in a WebView. Every renderer clears the container before adding its view, so
 * the last one to run is what stays on screen.
 */
package com.example.app_advertise.Banners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.app_advertise.R;
import com.example.app_advertise.Banners.Rest.ApiClient;
import com.example.app_advertise.Banners.Rest.ApiInterface;
import com.example.app_advertise.Banners.modelclass.S_Apps;
import com.example.app_advertise.Banners.modelclass.View_Parceble;
import com.example.app_advertise.Intertial.constant.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields carry state from one step to the next: inflater and glide are set by showDialog and read
 * by every renderer, and shown_app_id is set by the dispatch loop just before openlayout4 reads
 * it.
 */
public class NativeAdsEXit {
    LayoutInflater inflater;
    View l_view;
    RequestManager glide;
    /**
     * These hold the values of the entry parsed most recently, not of any one chosen entry.
     */
    String view,shown_app_id,view_id,is_banner,is_native_banner,is_native_intertial;
    private String is_intertial;
    /**
     * This list is replaced with an empty one on every getallDataofView call, so entries from an
     * earlier request never mix with new ones.
     */
    List<View_Parceble>viewParcebleList;
    WebView webview_native;
    RelativeLayout rl_install;
    TextView txt_app;
    RatingBar native_rate;
    TextView txt_desc;
    ImageView img_icon,img_banner;
    /**
     * Full image URLs, built inside the renderer loops from the Utils prefixes plus the app's file
     * names and overwritten for each app.
     */
    String logopath,bannerpath;
    String appid;
    TextView txt_install;
    TextView native_rate_txt;
    /**
     * Rendering happens later, in the network callback. Nothing is added to layout before the
     * call returns.
     */
    public void showDialog(final AppCompatActivity context, final RelativeLayout layout, String viewId) {
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Glide is bound to the application context, so its loads are not tied to the activity's
        // lifecycle; that is why every image callback checks isDestroyy before using the activity.
        glide = Glide.with(context.getApplicationContext());
        getallDataofView(inflater,context,layout,viewId);

    }

    /**
     * Returns true for a null, finishing or destroyed activity. isDestroyed exists only from API
     * 17, so on older devices isFinishing alone decides.
     */
    public boolean isDestroyy(AppCompatActivity context){
        if (context == null || context.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed())) {
            return true;
        }
        else
            return  false;
    }
    /**
     * Builds the request from the view id and handles the reply asynchronously; the layout and
     * activity are captured for use later in the callback.
     */
    private void getallDataofView(LayoutInflater inflater, AppCompatActivity activity, RelativeLayout layout,String viewId) {
        viewParcebleList = new ArrayList<>();
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> responseBodyCall=apiInterface.getviewbyid(viewId);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                 // A non-2xx reply is dropped silently, and the container keeps whatever it showed
                 // before.
                 if(response.isSuccessful())
                 {
                     try {
                         // The body can be read as a string only once; if reading it fails, the
                         // IOException handler below catches it.
                         JSONObject jsonObject = new JSONObject(response.body().string());
                         // Only a status of exactly "1" leads to parsing; any other value skips
                         // all rendering without logging anything.
                         if (jsonObject.getString("status").equals("1")) {
                             JSONArray view_posts = jsonObject.getJSONArray("view_posts");
                             for (int i = 0; i < view_posts.length(); i++) {
                                 JSONObject object_view = view_posts.getJSONObject(i);
                                  // These fields are overwritten for every entry, so after the
                                  // loop they hold the last entry's values. The rendering loop
                                  // below sets shown_app_id again for the entry it renders.
                                  view_id = object_view.getString("view_id");
                                  view = object_view.getString("view");
                                  shown_app_id = object_view.getString("shown_app_id");
                                  is_intertial = object_view.getString("is_intertial");
                                  is_banner = object_view.getString("is_banner");
                                  is_native_banner = object_view.getString("is_native_banner");
                                  is_native_intertial = object_view.getString("is_native_intertial");

                                 // Every listed app key is read with getString, so one missing key
                                 // throws a JSONException and stops the whole parse.
                                 JSONArray apps_json = object_view.getJSONArray("s_apps");
                                 List<S_Apps> s_appsList=new ArrayList<>();
                                 for (int j = 0; j <apps_json.length() ; j++) {
                                     JSONObject object_apps = apps_json.getJSONObject(j);
                                     String app_id=object_apps.getString("app_id");
                                     String app_name=object_apps.getString("app_name");
                                     String app_logo=object_apps.getString("app_logo");
                                     String app_rate=object_apps.getString("app_rate");
                                     String app_banner=object_apps.getString("app_banner");
                                     String app_link=object_apps.getString("app_link");
                                     String app_short_desc=object_apps.getString("app_short_desc");
                                     String app_fb_ads=object_apps.getString("app_fb_ads");
                                     String app_admob_ads=object_apps.getString("app_admob_ads");
                                     String app_startup_ads=object_apps.getString("app_startup_ads");
                                     String app_live=object_apps.getString("app_live");
                                     String app_account_name=object_apps.getString("app_account_name");
                                     String app_update_date=object_apps.getString("app_update_date");
                                     s_appsList.add(new S_Apps(app_id,app_name,app_logo,app_rate,app_banner,app_link,app_short_desc,app_fb_ads,app_admob_ads,app_startup_ads,app_live,app_account_name,app_update_date));
                                 }
                                 // The entry is stored with the flags in the order the
                                 // View_Parceble constructor takes them, which differs from the
                                 // order in which they were read above.
                                 viewParcebleList.add(new View_Parceble(view_id,view,shown_app_id,is_intertial,is_native_intertial,is_banner,is_native_banner,s_appsList));
                             }
                             // Pick the layout from the view type; otherwise fall back on shown_app_id (numeric id or URL)
                             for (int i = 0; i <viewParcebleList.size() ; i++) {
                                 List<S_Apps>s_appsList=viewParcebleList.get(i).getS_appsList();
                                 // openlayout4 reads shown_app_id, so it must be this entry's.
                                 shown_app_id = viewParcebleList.get(i).getShown_app_id();

                                 // The view number is compared case-sensitively, but the flags
                                 // ignore case: view "2" with is_intertial "False" and
                                 // is_native_intertial "TRUE" goes to openlayout2. If either flag
                                 // differs, the shown_app_id fallback below decides instead.
                                 if(viewParcebleList.get(i).getView().equals("1")&&viewParcebleList.get(i).getIs_intertial().equalsIgnoreCase("false")&&viewParcebleList.get(i).getIs_native_intertial().equalsIgnoreCase("true"))
                                 {
                                     openlayout1(s_appsList,layout,activity);
                                 }
                                 else if(viewParcebleList.get(i).getView().equals("2")&&viewParcebleList.get(i).getIs_intertial().equalsIgnoreCase("false")&&viewParcebleList.get(i).getIs_native_intertial().equalsIgnoreCase("true"))
                                 {
                                     openlayout2(s_appsList,layout,activity);
                                 }
                                 else if(viewParcebleList.get(i).getView().equals("3")&&viewParcebleList.get(i).getIs_intertial().equalsIgnoreCase("false")&&viewParcebleList.get(i).getIs_native_intertial().equalsIgnoreCase("true"))
                                 {
                                     openlayout3(s_appsList,layout,activity);
                                 }
                                 else if(viewParcebleList.get(i).getView().equals("4")&&viewParcebleList.get(i).getIs_intertial().equalsIgnoreCase("false")&&viewParcebleList.get(i).getIs_native_intertial().equalsIgnoreCase("true"))
                                 {
                                     openlayout4(s_appsList,layout,activity);
                                 }
                                 else if(isNumber(viewParcebleList.get(i).getShown_app_id()))
                                 {
                                     // openlayout1 is called once for each live app, and every
                                     // call runs over the whole list. With two live apps it runs
                                     // twice, and each run ends showing the last live app.
                                     for (int j = 0; j < s_appsList.size(); j++) {
                                         if(s_appsList.get(j).getApp_live().equalsIgnoreCase("true"))
                                         {
                                                 openlayout1(s_appsList,layout,activity);
                                         }
                                     }
                                 }
                                 else if(!isNumber(viewParcebleList.get(i).getShown_app_id()))
                                 {
                                     openlayout4(s_appsList,layout,activity);
                                 }
                             }
                         }
                      }catch (JSONException e) {
                         e.printStackTrace();
                         Log.e("JSONEXCEPTION",""+e.getMessage());
                     } catch (IOException e) {
                         e.printStackTrace();
                     }
                 }
            }

            // On failure the container is left unchanged and nothing is logged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Returns true only if every character is a digit. An empty string returns true because no
     * character fails. Character.isDigit also accepts non-ASCII digits, and a sign or decimal
     * point makes the result false.
     */
    static boolean isNumber(String s)
    {

        int i = 0;
        while(i<s.length())
        {
            char c = s.charAt(i);
            if (Character.isDigit(c))
            {
                i++;
            }
            else
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Shows shown_app_id in a WebView that takes the full width and is 480 pixels tall. Unlike the
     * other layouts, it clears the container even when there are no apps.
     */
    private void openlayout4(List<S_Apps> s_appsList, RelativeLayout layout, AppCompatActivity activity) {
        layout.removeAllViews();
        // Inflated without a parent, so the root's layout attributes in the XML are not applied;
        // the params are set explicitly below.
        l_view=inflater.inflate(R.layout.native_intertial_4,null);
        webview_native = l_view.findViewById(R.id.webview_native);
        webview_native.getSettings().setJavaScriptEnabled(true);
        webview_native.getSettings().setUseWideViewPort(true);
        webview_native.getSettings().setBuiltInZoomControls(true);
        // With this client, links tapped inside the page keep loading in this WebView.
        webview_native.setWebViewClient(new myWebClient());
        l_view.setLayoutParams(new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT , 480));
        if(Utils.urlValidator(shown_app_id)){
            webview_native.loadUrl(shown_app_id);
        }
        else if(shown_app_id.contains("market://")){
            String remove = shown_app_id.split("id=")[1];
            String url_play="https://play.google.com/store/apps/details?id="+remove;
            webview_native.loadUrl(url_play);

        }else {
            String url="http://"+ shown_app_id;
            webview_native.loadUrl(url);
        }

        // The view is built even if the activity is gone; the check only stops it from being
        // attached.
        if(!isDestroyy(activity))
        {
            layout.addView(l_view);
        }
    }

    /**
     * Keeps navigation inside the WebView. The other overrides only call through to the base
     * class.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the client handled the URL, after it was
            // loaded into this same view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }
    }
    /**
     * Renders a card for each live app in turn. Each live app clears the container and replaces
     * the previous card, so only the last live app stays. With no live app, the container is never
     * cleared and keeps its old content.
     */
    private void openlayout3(List<S_Apps> s_appsList, RelativeLayout layout, AppCompatActivity activity) {
        for (int j = 0; j <s_appsList.size() ; j++) {
            // These paths are built for every app, live or not, but only the live branch uses
            // them.
            logopath= Utils.app_logo_url+ s_appsList.get(j).getApp_logo();
            bannerpath= Utils.app_banner_url+ s_appsList.get(j).getApp_banner();
            if(s_appsList.get(j).getApp_live().equalsIgnoreCase("true"))
            {
                layout.removeAllViews();
                l_view=inflater.inflate(R.layout.native_intertial_3,null);
                img_icon=l_view.findViewById(R.id.img_icon);
                txt_app=l_view.findViewById(R.id.txt_app);
                native_rate=l_view.findViewById(R.id.native_rate);
                txt_desc=l_view.findViewById(R.id.txt_desc);
                img_banner=l_view.findViewById(R.id.img_banner);
                // Image loads finish later, when the fields may hold a newer layout's views, so the
                // callbacks keep these.
                final ImageView icon = img_icon, banner = img_banner;
                rl_install=l_view.findViewById(R.id.rl_install);
                // The index is copied so that the click handler opens the link of the app this
                // card shows, not whatever the loop variable later holds.
                int finalJ = j;
                rl_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link= s_appsList.get(finalJ).getApp_link();
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        activity.startActivity(intent);
                    }
                });
                txt_app.setText(s_appsList.get(j).getApp_name());
                txt_desc.setText(s_appsList.get(j).getApp_short_desc());
                // An empty or non-numeric app_rate leaves the rating at zero.
                try {
                    // Float.parseFloat accepts values such as "4.5"; RatingBar then limits the
                    // shown value to its star count.
                    native_rate.setRating(Float.parseFloat(s_appsList.get(j).getApp_rate()));
                } catch (NumberFormatException e) {
                    native_rate.setRating(0);
                }
                // submit() loads the image without a target view. The listener may run off the
                // main thread, so the drawable is set through runOnUiThread on the captured view.
                glide.load(logopath).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // If the activity has finished by the time the image arrives, the drawable
                        // is dropped and the view is not touched.
                        if(!isDestroyy(activity))
                        {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    icon.setImageDrawable(resource);
                                }
                            });
                        }

                        // Returning false lets Glide go on to complete the future from submit() as
                        // it normally would.
                        return false;
                    }
                }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
                glide.load(bannerpath).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(!isDestroyy(activity))
                        {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    banner.setImageDrawable(resource);
                                }
                            });
                        }

                        return false;
                    }
                }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit();

                // Texts, rating and click handler are set before the card is attached; images
                // arrive afterwards, when their loads finish.
                if(!isDestroyy(activity))
                {
                    layout.addView(l_view);
                }
            }


        }
    }

    /**
     * The same loop as openlayout3, but each card shows only name, description and banner, with no
     * icon or rating. The install click sits on txt_install rather than on a layout row.
     */
    private void openlayout2(List<S_Apps> s_appsList,RelativeLayout layout,AppCompatActivity activity) {
        for (int j = 0; j <s_appsList.size() ; j++) {
            logopath= Utils.app_logo_url+ s_appsList.get(j).getApp_logo();
            bannerpath= Utils.app_banner_url+ s_appsList.get(j).getApp_banner();
            if(s_appsList.get(j).getApp_live().equalsIgnoreCase("true"))
            {
                layout.removeAllViews();
                l_view=inflater.inflate(R.layout.native_intetial_2,null);
                txt_app=l_view.findViewById(R.id.txt_app);
                txt_desc=l_view.findViewById(R.id.txt_desc);
                txt_install=l_view.findViewById(R.id.txt_install);
                img_banner=l_view.findViewById(R.id.img_banner);
                // Image loads finish later, when the fields may hold a newer layout's views, so the
                // callbacks keep these.
                final ImageView banner = img_banner;
                txt_app.setText(s_appsList.get(j).getApp_name());
                txt_desc.setText(s_appsList.get(j).getApp_short_desc());
                int finalJ = j;
                txt_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link= s_appsList.get(finalJ).getApp_link();
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        activity.startActivity(intent);
                    }
                });
                // Only the banner is fetched here; logopath is computed above but not used in this
                // layout.
                glide.load(bannerpath).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(!isDestroyy(activity))
                        {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    banner.setImageDrawable(resource);
                                }
                            });
                        }


                        return false;
                    }
                }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
                // As in the other layouts, only the last live app's card remains, because each
                // pass clears the container first.
                if(!isDestroyy(activity))
                {
                    layout.addView(l_view);
                }

            }
        }
    }

    /**
     * The same loop as openlayout3, with a card showing icon, banner, name and rating but no
     * description. It is also the layout used in the numeric shown_app_id fallback.
     */
    private void openlayout1(List<S_Apps> s_appsList,RelativeLayout layout,AppCompatActivity activity) {

        for (int j = 0; j <s_appsList.size() ; j++) {
          logopath= Utils.app_logo_url+ s_appsList.get(j).getApp_logo();
          bannerpath= Utils.app_banner_url+ s_appsList.get(j).getApp_banner();
            if(s_appsList.get(j).getApp_live().equalsIgnoreCase("true"))
            {
                layout.removeAllViews();
                // Inflated without a parent, so addView below attaches it with the container's
                // default layout params.
                l_view=inflater.inflate(R.layout.native_intetial_1,null);
                img_icon=l_view.findViewById(R.id.img_icon);
                img_banner=l_view.findViewById(R.id.img_banner);
                // Image loads finish later, when the fields may hold a newer layout's views, so the
                // callbacks keep these.
                final ImageView icon = img_icon, banner = img_banner;
                txt_app=l_view.findViewById(R.id.txt_app);
                native_rate=l_view.findViewById(R.id.native_rate);
                txt_app.setText(s_appsList.get(j).getApp_name());
                rl_install=l_view.findViewById(R.id.rl_install);
                int finalJ = j;
                // The click opens the app link with ACTION_VIEW, so the system picks which app
                // handles the URI.
                rl_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link= s_appsList.get(finalJ).getApp_link();
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        activity.startActivity(intent);
                    }
                });

             // Icon and banner load separately and can finish in either order; each sets only its
             // own captured view.
             glide.load(logopath).addListener(new RequestListener<Drawable>() {
                 @Override
                 public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                     return false;
                 }

                 @Override
                 public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                     if(!isDestroyy(activity))
                     {
                         activity.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 icon.setImageDrawable(resource);
                             }
                         });
                     }
                    
                     return false;
                 }
             }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
             // The banner load mirrors the icon load: it is not cached and is set on the UI thread
             // only while the activity is still alive.
             glide.load(bannerpath).addListener(new RequestListener<Drawable>() {
                 @Override
                 public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                     return false;
                 }

                 @Override
                 public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                     if(!isDestroyy(activity))
                     {
                         activity.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 banner.setImageDrawable(resource);
                             }
                         });
                     }
                    
                     return false;
                 }
             }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
             
                // An empty or non-numeric app_rate leaves the rating at zero.
                try {
                    // Here the rating is set after the image loads are submitted, not before them
                    // as in openlayout3; this makes no difference because the loads finish
                    // asynchronously.
                    native_rate.setRating(Float.parseFloat(s_appsList.get(j).getApp_rate()));
                } catch (NumberFormatException e) {
                    native_rate.setRating(0);
                }
                
                // The card is attached only while the activity is still alive, even though it has
                // already been filled in.
                if(!isDestroyy(activity))
                {
                    layout.addView(l_view);
                }
            }
        }
    }

}
