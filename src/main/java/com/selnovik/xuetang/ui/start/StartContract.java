/*
 * Start-screen contract: the view receives a visitor-login result, and the presenter interface
 * adds nothing to the base presenter.
 */
package com.selnovik.xuetang.ui.start;

import com.iyoo.framework.base.BaseContract;
import com.iyoo.framework.login.VisitorLogin;

public class StartContract {

    public interface View2 extends BaseContract.BaseView {

        void onVisitorLogin(VisitorLogin visitorLogin);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
