/*
 * Declares the view callback that receives loaded share targets for display.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.base.BaseContract;

public interface AcceptShareContract {
    interface AcceptShareView extends BaseContract.View2 {
        void showShareBeans(AcceptShareBeans beans);
    }
}
