/*
 * Declares the view callback that receives a loaded newbie package for display.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.base.BaseContract;

public interface NewbiePackageContract {
    interface NewbiePackageView extends BaseContract.View2 {
        void showNewbiePackage(NewbiePackage bean);
    }
}
