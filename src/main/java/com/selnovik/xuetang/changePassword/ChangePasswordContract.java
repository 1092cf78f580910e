/*
 * Defines the callbacks the presenter uses to report the change-password screen's results back to
 * its view.
 */
package com.selnovik.xuetang.changePassword;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;

public interface ChangePasswordContract {

	interface View2 extends BaseContract.View2 {

		void showErrorMessage(BaseBean result);

		void onPasswordChanged(ChangePassword changePassword);
	}
}
