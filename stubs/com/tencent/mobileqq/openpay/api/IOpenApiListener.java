// Stand-in for the QQ wallet SDK (payment, not rebuilt): receives what QQ sends back.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
