package com.selnovik.xuetang.video.component.activity.comment;

import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.tortalor.baselayer.base.BaseBean;

/**
 * What VideoCommentPresenter reports to the video comment list.
 */
public interface VideoCommentContract {

    interface CommentView {
        void onSendComment(BaseBean bean);

        void onThumbUp(BaseBean bean);

        void onCommentList(CommentModel model);

        void onReport(BaseBean bean);

        /** A request failed. */
        void showError();

        /** A request ended. */
        void complete();

        void onShare(ShareModel model);
    }
}
