package com.selnovik.xuetang.video.component.activity;

import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.database.ChannelModel;

import java.util.List;

/**
 * What VideoChannelPresenter reports to the video channel editor.
 */
public interface VideoChannelContract {

    interface ChannelView {
        void onChannelUpdated(BaseBean bean);

        /** A request failed. */
        void showError();

        /** includeVideoChannel: the list is the video channels. */
        void onChannelList(List<ChannelModel> channels, boolean includeVideoChannel);

        /** A request ended. */
        void complete();
    }
}
