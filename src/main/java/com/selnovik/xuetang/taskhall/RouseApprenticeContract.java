/*
 * Declares the view callbacks that RouseApprenticePresenter feeds: an apprentice list, share,
 * title and AgainShare data, and a plain BaseBean result.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface RouseApprenticeContract {
    interface RouseApprenticeView extends BaseContract.View2 {
        void showRouseApprentices(List<RouseApprentice> contents);
        void showApprenticeShare(ApprenticeShare share);
        void showApprenticeTitle(ApprenticeTitle title);
        void showBaseBean(BaseBean bean);
        void showAgainShare(AgainShare share);
    }
}
