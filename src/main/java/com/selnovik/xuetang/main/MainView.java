/*
 * Contract for the view driven by MainPresenter; each method receives one kind of loaded result,
 * and banners and other ads arrive through separate methods.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.start.LastVersion;

import java.util.List;

public interface MainView {

    interface MainPresenterView extends BaseContract.View2 {

        void showAchieveTask(AchieveTask task);

        void showRedPointRemind(RedPointRemind remind);

        void showTaskCount(TaskCount taskCount);

        void showRelationship(Relationship relationship);

        void showLastVersion(LastVersion lastVersion);

        void showBanners(List<Ads> ads);

        void showAds(List<Ads> ads);
    }

}
