/*
 * View callbacks that UserWalletPresenter uses to deliver a wallet and a channel-give result.
 */
package com.selnovik.xuetang.userWallet;

import com.selnovik.xuetang.base.BaseContract;

public interface UserWalletContract {
    interface View2 extends BaseContract.View2 {
        void showUserWallet(UserWallet dataList);

        void showChannelGive(ChannelGive dataList);
    }
}
