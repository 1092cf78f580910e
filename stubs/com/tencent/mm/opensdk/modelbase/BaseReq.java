// Stand-in for the WeChat OpenSDK (payment and sign-in, not rebuilt): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
