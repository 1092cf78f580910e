/*
 * Declares the view callbacks the book comment presenter drives: comment and reply lists, a single
 * comment, product detail, and posting results.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class ChatBookCommentContract {
    /**
     * ChatBookCommentReplyActivity implements this, leaving showComments, showProductDetail and
     * onCommentSuccess empty.
     */
    interface View2 extends BaseContract.View2 {
        void showComments(List<TalkBookComment> cardBeans);

        void showReplies(List<TalkBookReply> replies);

        void showProductDetail(ProductDetail productDetail);

        void onCommentSuccess(BaseBean baseBean);

        void onReplySuccess(BaseBean baseBean);

        void showComment(ChatBookComment chatBookComment);
    }
}
