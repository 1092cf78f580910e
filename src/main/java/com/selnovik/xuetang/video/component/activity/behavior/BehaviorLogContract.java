package com.selnovik.xuetang.video.component.activity.behavior;

import com.tortalor.baselayer.manager.SlsLog;

/**
 * What BehaviorLogPresenter reports.
 */
public interface BehaviorLogContract {

    interface LogView {
        /** Upload credentials for the behaviour log, asked for the behaviour type. */
        void onSlsLogLoaded(SlsLog slsLog, String type);
    }
}
