/*
 * Extends the base view contract with one show method per UserCenterPresenter result type. The
 * presenter calls these on the main thread only after checking that the result and the view are
 * both non-null.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.main.AchieveTask;

import java.util.List;

public interface UserCenterContract {
    /**
     * showEmpty and showContent, which the presenter calls when a request completes or fails, come
     * from BaseContract.View2.
     */
    interface View2 extends BaseContract.View2{
        void showOssToken(OssTokenGen ossTokenGen);
        void showBindThirdPlatform(UserBindThirdPlatform userBindThirdPlatform);
        void showGoldMedalMaster(GoldMedalMaster goldMedalMaster);
        void showUserInfoEdit(UserInfoEdit userInfoEdit);
        void showUserMaster(UserMaster userMaster);
        void showAcceptList(List<AcceptList> acceptLists);
        void showAchieveTask(AchieveTask achieveTask);
    }
}
