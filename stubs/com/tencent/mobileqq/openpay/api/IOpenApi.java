// Stand-in for the QQ wallet SDK (payment, not rebuilt): QQ is never installed, so nothing is paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class IOpenApi {
    IOpenApi() {
    }

    public boolean isMobileQQInstalled() {
        return false;
    }

    public boolean isMobileQQSupportApi(String api) {
        return false;
    }

    /** Returns without sending: there is no QQ to pay with. */
    public boolean execApi(PayApi api) {
        return false;
    }

    /** QQ never sends a result here, so no intent carries one. */
    public boolean handleIntent(Intent intent, IOpenApiListener listener) {
        return false;
    }
}
