/*
 * Defines the view calls that SignPresenter makes when its four requests return: sign result, sign
 * info, sign rules and recommended books. Each call is made only with non-null data.
 */
package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookShelf.UserSign;
import com.selnovik.xuetang.bookShelf.UserSignInfo;

import java.util.List;

public interface SignContract {

    interface View2 extends BaseContract.View2 {

        void showSign(UserSign userSign);

        void showSignInfo(UserSignInfo info);

        void showSignRule(UserSignRule info);

        void showRecommend(List<UserSignRecommend> sign);
    }
}
