package com.selnovik.xuetang.book.component.activity.read.readtime;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.tortalor.baselayer.base.BaseBean;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Sends a reading time (bookReadLog, in seconds, as the program's reader does).
 */
public class ReadTimePresenter extends BasePresenter<ReadTimeView.ReadTimeListener> {

    /** context: the hosting screen (not kept). */
    public ReadTimePresenter(Context context) {
    }

    /**
     * Reading of the story or book id from startTime to endTime (milliseconds). type: 3 a book
     * story.
     */
    public void saveReadTime(String userId, String id, String deviceId, String chapterId, String type,
                             String startTime, String endTime) {
        long seconds = (Long.parseLong(endTime) - Long.parseLong(startTime)) / 1000;
        addSubscription(ComponentApi.<BaseBean>get("bookReadLog", "1.0",
                params("userId", userId, "readTime", seconds, "slideNum", 0), BaseBean.class)
                .subscribe(result -> {
                    if (view != null && result != null) view.onStatusResult(result);
                }, Throwable::printStackTrace));
    }

    public void release() {
        detachView();
    }
}
