/*
 * Declares the POST call that fetches advert configuration as an AdvertModel. All five values
 * travel as query parameters rather than in a request body.
 */
package com.selnovik.advertlibrary.app.interfaceservice;

import com.selnovik.advertlibrary.model.AdvertModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取广告配置
 */
public interface AdvertControlService {

    @POST("/api-mobile/api/advertControl")
    Call<AdvertModel> advertControl(@Query("version") String version, @Query("timestamp") String timestamp
            , @Query("salt") String salt, @Query("data") String data, @Query("sign") String sign);
}
