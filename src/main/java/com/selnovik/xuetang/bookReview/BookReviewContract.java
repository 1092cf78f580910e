/*
 * Callbacks a book review screen implements so the presenter can hand it a comment page, a single
 * comment, a posted comment, a thumbs-up result or a reply list.
 */
package com.selnovik.xuetang.bookReview;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface BookReviewContract {

    interface View2 extends BaseContract.View2 {

        void onReviewsLoaded(BookComment o);

        void onCommentSelected(BookComment.Comment comment);

        void onUserCommentSelected(UserComment userComment);

        void onThumbUpResult(BaseBean baseBean);

        void showReplies(List<BookReply> commentList);
    }
}
