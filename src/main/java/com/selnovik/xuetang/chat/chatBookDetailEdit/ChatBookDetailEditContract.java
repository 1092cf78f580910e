/*
 * Declares the view callbacks the presenter uses to deliver the edit result, the OSS token and the
 * category list.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.userCenter.OssTokenGen;

import java.util.List;

// 契约接口
public class ChatBookDetailEditContract {

    interface ChatBookDetailEditView extends BaseContract.View2 {

        void showEditResult(ChatBookDetailEdit editResult);

        void showOssToken(OssTokenGen gen);

        //获取分类
        void showCategories(List<CategoryChooseList> categories);
    }

}
