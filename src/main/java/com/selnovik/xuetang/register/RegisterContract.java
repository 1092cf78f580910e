/*
 * Defines the callbacks RegisterPresenter uses to report parsed responses to the screen, one for
 * each of its three requests. They are added on top of the inherited View2 methods.
 */
package com.selnovik.xuetang.register;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.JPushRegister;
import com.tortalor.baselayer.base.BaseBean;

public  interface RegisterContract {


    interface RegisterView extends BaseContract.View2{
        /**
         * 登录成功
         */
        void onLoginSuccess(UserLogin userLogin);

        /**
         * jiguang注册
         */
        void onJPushRegistered(JPushRegister jPushRegister);

        /**
         * 基层
         */
        void onBaseResult(BaseBean baseBean);
    }
}
