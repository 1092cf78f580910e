package com.selnovik.xuetang.book.component.activity.newsbook;

import com.selnovik.xuetang.book.component.activity.model.BookFeedShareModel;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReadNewsModel;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.read.BookChapter;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

/**
 * What NewsDetailPresenter reports to the book story screen.
 */
public interface NewsDetailView {

    interface NewsDetailListener {
        /** The answer of a request whose content the screen does not use. */
        void onStatusResult(BaseBean bean);

        /** How many stories were read today, after a full reading round. */
        void onReadNewsResult(ReadNewsModel model);

        /** The answer to a like or unlike. */
        void onCommentResult(BaseBean bean);

        /** No related stories came. */
        void onLoadEmpty();

        void onRecommendLoaded(List<NewsRecommendModel> recommends);

        /** The book the story comes from. */
        void onBookDetailLoaded(BookDetail bookDetail);

        /** The chapters of that book. */
        void onChaptersLoaded(List<BookChapter> chapters);

        void onShareInfoLoaded(BookFeedShareModel share);

        /** A request failed. */
        void checkWifi();
    }
}
