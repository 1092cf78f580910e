// Stand-in for the QQ wallet SDK (payment, not rebuilt).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi();
    }
}
