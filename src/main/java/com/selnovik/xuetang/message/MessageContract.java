/*
 * Lists the callbacks a message presenter can make on its view: reminder updates for chat, Iyoo
 * and praise, praise lists, plain results, and system message pages. A view must implement all of
 * them even if it uses only some; MessageSystemActivity, for example, handles just the system
 * message list.
 */
package com.selnovik.xuetang.message;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface MessageContract {
    interface MessageView extends BaseContract.View2 {
        void showChatRemind(MessageHasRemindChat response);

        void showIyooRemind(MessageHasRemindIyoo response);

        void showPraiseRemind(MessagePraiseRemindCleanBean response);

        void showBaseResult(BaseBean baseBean);

        void showPraiseList(List<MessageCommentBackPraiseBean> response);

        void hideChatRemind(MessageHasRemindChat response);

        void hideIyooRemind(MessageHasRemindIyoo response);

        void clearPraiseRemind(MessagePraiseRemindCleanBean response);

        void hidePraiseList(List<MessageCommentBackPraiseBean> response);

        void updateChatRemind(MessageHasRemindChat response);

        void updateIyooRemind(MessageHasRemindIyoo response);

        void showSystemMessages(List<MessageSystemBean> response);
    }
}
