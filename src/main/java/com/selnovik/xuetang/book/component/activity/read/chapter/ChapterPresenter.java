package com.selnovik.xuetang.book.component.activity.read.chapter;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.tortalor.baselayer.base.BaseBean;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Tells the server that the user goes on reading a book (readBook, as the program's reader
 * does).
 */
public class ChapterPresenter extends BasePresenter<ChapterView.ChapterListener> {

    /** context: the hosting screen (not kept). */
    public ChapterPresenter(Context context) {
    }

    /** A "continue reading" click on the book bookId; the other values describe where it came from. */
    public void recordChapterClick(String userId, String bookId, String chapterId, String time, String shareId,
                                   String source, String type, String channel, String extra) {
        addSubscription(ComponentApi.<BaseBean>get("readBook", "1.0", params("userId", userId, "bookId", bookId), BaseBean.class)
                .subscribe(result -> {
                    if (view != null && result != null) view.onStatusResult(result);
                }, Throwable::printStackTrace));
    }

    public void release() {
        detachView();
    }
}
