/*
 * Declares the view callbacks WelfareCenterPresenter drives, one per loader, each called on the
 * main thread with a non-null result.
 */
package com.selnovik.xuetang.welfarecenter;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookShelf.UserSignInfo;

import java.util.List;

public interface WelfareCenterContract {

    interface View2 extends BaseContract.View2 {
        void showUserSignInfo(UserSignInfo userSignInfo);

        void showWelfareCenterList(List<WelfareCenter> welfareCenterList);

        void showWelfareCenter(WelfareCenter welfareCenter);
    }
}
