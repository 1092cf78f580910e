package com.selnovik.xuetang.web.component.activity.contract;

import com.selnovik.xuetang.taskhall.AgainShare;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.tortalor.baselayer.base.BaseBean;

/**
 * What MoneyTaskPresenter reports to the make-money page.
 */
public interface MoneyTaskView {

    /** Answer to the reminder (push) task being switched on. */
    void onEnableMessage(BaseBean model);

    /** The link and text to share again. */
    void onShareLink(AgainShare model);

    void onBindThird(UserBindThirdPlatform model);

    /** The reward of a finished task. */
    void onTaskFinished(NewbiePackage model);

    void showLoading();

    void hideLoading();
}
