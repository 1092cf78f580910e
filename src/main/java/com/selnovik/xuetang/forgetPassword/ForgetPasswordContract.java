/*
 * View callbacks for the reset screen: one for the reset response, and one that receives the SMS
 * code response.
 */
package com.selnovik.xuetang.forgetPassword;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;

public interface ForgetPasswordContract {

    interface ForgetPasswordView extends BaseContract.View2 {

        void onResetResult(ForgetPassword bean);

        void onResetError(BaseBean bean);

    }

}
