package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.LastVersion;

/**
 * What MainActivityPresenter reports to the component main screen (MainActivity).
 */
public interface MainContract {

    interface MainView {
        void onBonusTicket(BonusTicket bonusTicket);

        /** A request failed. */
        void onNetworkUnavailable();

        /** The latest version, for the update check. */
        void showUpdateDialog(LastVersion lastVersion);

        /** The start-up data has been sent. */
        void onLoadFinished();

        /** The red point of the "my" tab. */
        void updateRedPoint(RedPoint redPoint);

        /** Whether the message centre has unread messages. */
        void updateRedDot(boolean isShowRedDot);
    }
}
