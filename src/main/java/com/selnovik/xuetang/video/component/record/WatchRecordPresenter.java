package com.selnovik.xuetang.video.component.record;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.tortalor.baselayer.base.BaseBean;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * The watch log of a video: whether it was watched before (userReadLog) and the time watched
 * (bookReadLog, in seconds, as the program's reader sends its reading time).
 */
public class WatchRecordPresenter extends BasePresenter<WatchRecordContract.RecordView> {

    /** context: the hosting screen (not kept). */
    public WatchRecordPresenter(Context context) {
    }

    public void getVideoState(String userId, String newsId) {
        addSubscription(ComponentApi.<BaseBean>get("userReadLog", "1.0", params("userId", userId, "bookId", newsId, "chapterId", ""),
                BaseBean.class).subscribe(result -> {
            if (view != null && result != null) view.updatePromptVisibility(result.status == 200 ? "1" : "0");
        }, Throwable::printStackTrace));
    }

    /** Watching of newsId from startTime to endTime (milliseconds); type 1: a video. */
    public void reportWatchRecord(String userId, String newsId, String deviceId, String chapterId, String type,
                                  String startTime, String endTime) {
        long seconds = (Long.parseLong(endTime) - Long.parseLong(startTime)) / 1000;
        addSubscription(ComponentApi.<BaseBean>get("bookReadLog", "1.0",
                params("userId", userId, "readTime", seconds, "slideNum", 0), BaseBean.class)
                .subscribe(result -> {
                }, Throwable::printStackTrace));
    }
}
