/*
 * Declares the callbacks PasswordLoginPresenter makes on its view: a login result, a generic
 * BaseBean result and a push-registration result, on top of BaseContract.View2.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.main.JPushRegister;
import com.tortalor.baselayer.base.BaseBean;

public interface PasswordLoginContract {

    interface PasswordLoginView extends BaseContract.View2 {

        void onUserLogin(UserLogin login);

        void onResult(BaseBean base);

        void onPushRegistered(JPushRegister register);

    }

}
