/*
 * Declares the callbacks through which LoginPresenter reports SMS-code, login and binding results
 * back to the login screens.
 */
package com.selnovik.xuetang.ui.login;

import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;
import com.iyoo.framework.login.UserLogin;

public class LoginContract {

    /**
     * Adds nothing to BaseContract.BasePresenter.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {}

    public interface View extends BaseContract.BaseView {
        void onSendCodeSuccess(BaseBean bean);
        void onLoginSuccess(UserLogin userLogin);
        void onBindSuccess(BaseBean bean);
        void onPageTurnEnd();
        void onRequestError();
    }
}
