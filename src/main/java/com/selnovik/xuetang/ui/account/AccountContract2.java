/*
 * Declares the view callbacks SmsCodePresenter uses for SMS code send and verify outcomes;
 * showError and hideError come from BaseView.
 */
package com.selnovik.xuetang.ui.account;

import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

public class AccountContract2 {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }

    public interface View2 extends BaseContract.BaseView {

        void onSendCodeSuccess(BaseBean baseBean);

        void onVerifyCodeSuccess(BaseBean baseBean);

        void onSendCodeError();

        void onVerifyCodeError();

    }

}
