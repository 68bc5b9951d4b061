/*
 * Declares the backend's Retrofit requests. Each method returns a Call that the caller executes or
 * enqueues, and every request except getSettings sends the app key as the Authorization header.
 */
package com.p7700g.video;

import com.dalrera.spotlight.Model.Active_deactive;
import com.dalrera.spotlight.Model.Episod_Model;
import com.dalrera.spotlight.Model.Home_Model;
import com.dalrera.spotlight.Model.Parchase_Body;
import com.dalrera.spotlight.Model.Plan_Model;
import com.dalrera.spotlight.Model.Root;
import com.dalrera.spotlight.Model.Root_model;
import com.dalrera.spotlight.Model.Season_Model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's requests. "Authorization" carries the app key that the remote config gives
 * ("devicetoken"); settings live under commn_url2, the rest under commn_url.
 */
public interface SeasonApi {

    @GET("settings")
    Call<Root_model> getSettings(@Query("app") String app);

    /** Registers this device; the answer's data holds its own token. */
    @POST("devices")
    Call<Root_model> registerDevice(@Query("app") String app, @Header("Authorization") String key);

    @GET("home")
    Call<Home_Model> getHome(@Header("Authorization") String key);

    /**
     * Asks for one page of seasons, with page and size as query parameters.
     */
    @GET("seasons")
    Call<Season_Model> getSeasons(@Query("page") int page, @Query("size") int size, @Header("Authorization") String key);

    /**
     * Has the same path as the overload above and adds a title query parameter. Retrofit tells the
     * two apart by their argument lists.
     */
    @GET("seasons")
    Call<Season_Model> getSeasons(@Query("page") int page, @Query("size") int size, @Query("title") String title, @Header("Authorization") String key);

    @GET("search")
    Call<Season_Model> search(@Query("q") String text, @Header("Authorization") String key);

    /**
     * The season id fills the {id} placeholder, so id 12 requests seasons/12/episodes.
     */
    @GET("seasons/{id}/episodes")
    Call<Episod_Model> getEpisodes(@Path("id") int seasonId, @Header("Authorization") String key);

    @GET("episode")
    Call<Root> getWebSeriesDetail(@Query("id") String id, @Header("Authorization") String key);

    /**
     * Needs both the device token as a query parameter and the app key as the header.
     */
    @GET("plan/active")
    Call<Active_deactive> getActivePlan(@Query("device_token") String deviceToken, @Header("Authorization") String key);

    @GET("plans")
    Call<Plan_Model> getPlans(@Header("Authorization") String key);

    /**
     * The body is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("purchase")
    Call<Root_model> purchase(@Header("Authorization") String key, @Body Parchase_Body body);
}
