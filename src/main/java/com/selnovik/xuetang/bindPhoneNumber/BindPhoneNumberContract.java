/*
 * Callbacks BindPhoneNumberPresenter uses to report responses: onBindSuccess gets the bind
 * response and onBindFailed gets the verification-code response.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;

public interface BindPhoneNumberContract {
    interface BindPhoneNumberView extends BaseContract.View2 {
        /**
         * 绑定手机号码结果回调
         */
        void onBindSuccess(BindPhoneNumber response);

        /**
         * 发送验证码结果回调
         */
        void onBindFailed(BaseBean response);
    }
}
