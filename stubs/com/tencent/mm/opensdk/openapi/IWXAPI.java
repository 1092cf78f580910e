// Stand-in for the WeChat OpenSDK (payment and sign-in, not rebuilt): WeChat is never installed, so nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class IWXAPI {
    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean isWXAppSupportAPI() {
        return false;
    }

    /** Returns without sending: there is no WeChat to pay with. */
    public boolean sendReq(BaseReq req) {
        return false;
    }

    /** WeChat never sends a result here, so no intent carries one. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
    }
}
