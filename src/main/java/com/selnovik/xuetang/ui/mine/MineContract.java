/*
 * Pairs the profile screen's view, which receives version-check and third-party bind results, with
 * a presenter that adds nothing beyond the base contract.
 */
package com.selnovik.xuetang.ui.mine;

import com.selnovik.xuetang.bean.AppVersionBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

public class MineContract {

    interface MineView extends BaseContract.BaseView {

        void showAppVersion(AppVersionBean appVersionBean);

        void showBindResult(BaseBean resultBean, String platform, String openId);
    }

    interface MinePresenter<T> extends BaseContract.BasePresenter<T> {

    }
}
