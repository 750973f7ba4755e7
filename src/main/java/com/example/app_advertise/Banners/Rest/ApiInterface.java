package com.example.app_advertise.Banners.Rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad server's calls: the custom view of an id, with the apps it promotes.
 */
public interface ApiInterface {
    @GET("getviewbyid")
    Call<ResponseBody> getviewbyid(@Query("view_id") String view_id);
}
