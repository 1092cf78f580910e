/*
 * Declares the view callbacks RoleManagePresenter drives: background, OSS token, role list and
 * role manager replies. It builds on BaseContract.View2.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.userCenter.OssTokenGen;

import java.util.List;

public interface RoleManageContract {

    interface RoleManageView extends BaseContract.View2 {

        void showBookBackground(BookBackground background);

        void showOssToken(OssTokenGen ossTokenGen);

        void showRoles(List<BookRole> roles);

        void showRoleManager(RoleManager roleManager);

    }

}
