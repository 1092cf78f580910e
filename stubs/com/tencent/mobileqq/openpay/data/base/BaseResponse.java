// Stand-in for the QQ wallet SDK (payment, not rebuilt): a response from QQ; none ever arrives.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
}
