/*
 * Defines the callbacks the login/register presenter uses to hand results to a screen: login
 * replies, phone-registration checks, push registration, plain status replies and SMS-code login
 * success.
 */
package com.selnovik.xuetang.loginRegist;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.JPushRegister;
import com.tortalor.baselayer.base.BaseBean;

public interface LoginRegisterContract {

    interface LoginRegisterView extends BaseContract.View2 {

        void showUserLogin(UserLogin result);

        void showRegisterCheck(LoginRegister result);

        void showJPushResult(JPushRegister result);

        void showResult(BaseBean data);

        void onLoginSuccess(UserLogin userLogin);
    }
}
