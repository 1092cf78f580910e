/*
 * Adds onBindResult, through which a third-party bind reply is delivered, to the base View2
 * contract.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;

public interface AccountSecurityContract {
    interface View2 extends BaseContract.View2{
        void onBindResult(UserBindThirdPlatform result);
    }
}
