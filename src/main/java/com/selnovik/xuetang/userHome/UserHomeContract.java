package com.selnovik.xuetang.userHome;

import com.selnovik.xuetang.base.BaseContract;

public interface UserHomeContract {

    interface View2 extends BaseContract.View2 {

        /**
         * Receives a non-null UserHome once the presenter's load succeeds.
         */
        void showUserHome(UserHome userHome);

    }
}
