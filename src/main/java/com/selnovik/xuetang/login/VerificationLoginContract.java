/*
 * Lists the callbacks VerificationLoginPresenter makes on its view. It adds a password-reset
 * result, which receives a BaseBean, to the login, generic-result and push callbacks.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.main.JPushRegister;
import com.tortalor.baselayer.base.BaseBean;

public class VerificationLoginContract {

	interface VerificationLoginView extends BaseContract.View2 {

		void onUserLogin(UserLogin login);

		void onResult(BaseBean base);

		void onPasswordResetResult(BaseBean base);

		void onPushRegistered(JPushRegister register);

	}

}
