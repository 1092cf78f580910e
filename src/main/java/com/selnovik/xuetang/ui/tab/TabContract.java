/*
 * Contract between the main tab screen and its presenter. The view receives version-check,
 * register-award, award-claim, notice and data callbacks. The presenter declares the version
 * check, register-award and draw requests, push registration and a login-status update.
 */
package com.selnovik.xuetang.ui.tab;

import com.selnovik.xuetang.bean.AppVersionBean;
import com.selnovik.xuetang.bean.RegisterAwardBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

/**
 * 首页解耦
 */
public class TabContract {

    public interface View2 extends BaseContract.BaseView {

        void onVersionChecked(AppVersionBean appVersionBean);

        void onRegisterAwardResult(RegisterAwardBean registerAwardBean);

        void onAwardClaimed(BaseBean baseBean);

        void onNoticeLoaded(BaseBean baseBean);

        void onDataLoaded(BaseBean baseBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void checkAppVersion();

        void requestRegisterAward(String activityId);

        void requestDrawActivity(String activityId);

        void registerPush(String regId);

        void updateLoginStatus();
    }
}
