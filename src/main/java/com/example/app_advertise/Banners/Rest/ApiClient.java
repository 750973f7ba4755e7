package com.example.app_advertise.Banners.Rest;

import com.example.app_advertise.Intertial.constant.Utils;

import retrofit2.Retrofit;

/**
 * The Retrofit client of the ad server, on Utils.base_url as it stands when the client is made.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Utils.base_url)) {
            retrofit = new Retrofit.Builder().baseUrl(Utils.base_url).build();
        }
        return retrofit;
    }
}
