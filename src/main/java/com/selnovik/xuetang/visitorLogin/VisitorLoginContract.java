/*
 * Defines the view callback the visitor-login presenter calls with a successful login result.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.base.BaseContract;

public interface VisitorLoginContract {

    interface View2 extends BaseContract.View2 {
        void onLoginSuccess(VisitorLogin visitorLogin);
    }
}
