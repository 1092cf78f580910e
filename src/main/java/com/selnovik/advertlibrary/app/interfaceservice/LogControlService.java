/*
 * Declares the POST call that returns an SlsLog holding the log-service token configuration. It
 * takes the same five query parameters as the advert call: version, timestamp, salt, data and
 * sign.
 */
package com.selnovik.advertlibrary.app.interfaceservice;

import com.selnovik.advertlibrary.dao.sls.SlsLog;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取日志存储服务的配置
 */
public interface LogControlService {
    @POST("/api-web/getLogServiceToken")
    Call<SlsLog> getLogServiceToken(
            @Query("version") String version,
            @Query("timestamp") String timestamp,
            @Query("salt") String salt,
            @Query("data") String data,
            @Query("sign") String sign);
}
