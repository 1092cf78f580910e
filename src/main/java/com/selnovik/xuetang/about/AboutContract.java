/*
 * Declares the view callbacks the about screen adds to the shared View2 contract.
 */
package com.selnovik.xuetang.about;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.start.LastVersion;

public interface AboutContract {

     interface AboutView extends BaseContract.View2 {
        void showLastVersion(LastVersion version);
    }
}
