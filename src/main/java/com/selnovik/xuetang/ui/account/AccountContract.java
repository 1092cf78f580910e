/*
 * Declares the callbacks an account screen receives after logout and after a third-party binding,
 * plus an empty presenter contract typed by its view.
 */
package com.selnovik.xuetang.ui.account;

import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

public class AccountContract {
    public interface View2 extends BaseContract.BaseView {

        void onLogoutResult(BaseBean bean);

        void onBindResult(BaseBean bean, String qq, String openId);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


    }
}
