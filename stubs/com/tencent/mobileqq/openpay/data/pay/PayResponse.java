// Stand-in for the QQ wallet SDK (payment, not rebuilt): a payment result; none ever arrives.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public boolean isSuccess() {
        return false;
    }
}
