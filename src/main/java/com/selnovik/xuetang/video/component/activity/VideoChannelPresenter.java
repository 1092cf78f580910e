/*
 * Runs the video channel editor's requests through ComponentApi. getChannelList fetches the user's
 * channels and updateChannelList posts the chosen ids. Each subscription is registered with
 * addSubscription, and each callback checks the view for null, because the view may be gone when
 * the response arrives.
 */
package com.selnovik.xuetang.video.component.activity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.database.ChannelModel;

import java.util.List;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Loads the user's video channels and sends the chosen ones (newsChannelList with type "2", the
 * videos, and newsChannelUpdate).
 */
public class VideoChannelPresenter extends BasePresenter<VideoChannelContract.ChannelView> {

    /** context: the hosting screen (not kept). */
    public VideoChannelPresenter(Context context) {
    }

    public void getChannelList(String userId) {
        // Asks for type "2" at API version "3.0". The anonymous TypeToken keeps the generic type,
        // so the response is read as a List of ChannelModel. A null list never reaches the view,
        // and onChannelList is always passed true.
        addSubscription(ComponentApi.<List<ChannelModel>>get("newsChannelList", "3.0", params("userId", userId, "type", "2"),
                new TypeToken<List<ChannelModel>>() {
                }.getType()).subscribe(channels -> {
            if (view != null && channels != null) view.onChannelList(channels, true);
        }, error -> {
            if (view != null) view.showError();
        }, () -> {
            if (view != null) view.complete();
        }));
    }

    /** channelIds: a JSON array of the chosen channels' ids. */
    public void updateChannelList(String userId, String channelIds) {
        // There is no completion callback here, unlike getChannelList, so the view sees only
        // onChannelUpdated or showError.
        addSubscription(ComponentApi.<BaseBean>post("newsChannelUpdate", "1.0", params("userId", userId, "channelArr", channelIds),
                BaseBean.class).subscribe(result -> {
            if (view != null && result != null) view.onChannelUpdated(result);
        }, error -> {
            if (view != null) view.showError();
        }));
    }
}
