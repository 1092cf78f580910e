/*
 * Result pair for an advert request: either the parsed model or a failure message.
 */
package com.selnovik.advertlibrary.callback;

import com.selnovik.advertlibrary.model.AdvertModel;

/**
 * 请求回调接口
 */

public interface AdvertCallBack {

    void getAdvertModel(AdvertModel model);

    void onFailure(String message);
}
