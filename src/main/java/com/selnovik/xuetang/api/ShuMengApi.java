/*
 * Retrofit interface for a single GET to /q that sends protocol, did, pkg and ver as query
 * parameters and parses the reply into ShuMengParameter.
 */
package com.selnovik.xuetang.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 数盟api
 */
public interface ShuMengApi {

    @GET("/q")
    Observable<ShuMengParameter> fetchParameter(
            @Query("protocol") String protocol,
            @Query("did") String did,
            @Query("pkg") String pkg,
            @Query("ver") String ver);

}
