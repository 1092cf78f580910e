// Stand-in for the WeChat OpenSDK (payment and sign-in, not rebuilt): a response from WeChat; none ever arrives.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
