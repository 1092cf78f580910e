package com.selnovik.xuetang.video.component.record;

/**
 * What WatchRecordPresenter reports to the video screen.
 */
public interface WatchRecordContract {

    interface RecordView {
        /** "1": the user has watched this video before, the replay prompt shows. */
        void updatePromptVisibility(String show);
    }
}
