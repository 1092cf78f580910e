/*
 * Declares a Retrofit POST whose full address is passed per call, with the map sent as URL query
 * parameters.
 */
package com.selnovik.advertlibrary.api;

import com.selnovik.advertlibrary.model.AdvertModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AdvertService {

    @POST
    Call<AdvertModel> requestAdvert(@Url String url, @QueryMap Map<String, String> map);
}
