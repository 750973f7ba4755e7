package com.example.app_advertise.Banners.Rest;

import android.os.Handler;
import android.os.Looper;

import com.example.app_advertise.Intertial.constant.Utils;

import retrofit2.Retrofit;

/**
 * The Retrofit client of the ad server, on Utils.base_url as it stands when the client is made.
 * Answers come on the main thread, as Retrofit gives them on a device, also where it cannot tell
 * it runs on Android (a JVM under Robolectric).
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Utils.base_url)) {
            retrofit = new Retrofit.Builder().baseUrl(Utils.base_url)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}
