/*
 * Declares the callback the presenter uses to hand a quiet-mode response back to the settings
 * screen.
 */
package com.selnovik.xuetang.systemSetting;

import com.selnovik.xuetang.base.BaseContract;

public class SystemSettingContract {
    interface View extends BaseContract.BaseView{
        void onQuietResult(JPushQuiet quiet);
    }
}
