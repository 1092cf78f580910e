// Stand-in for Huawei Mobile Services (push, not rebuilt): the answer to a token request; the token itself arrives at the PushReceiver.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
