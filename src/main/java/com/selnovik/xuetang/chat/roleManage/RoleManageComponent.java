/*
 * Dagger component that depends on AppComponent and injects RoleManageActivity, returning that
 * same activity.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class}
)
public interface RoleManageComponent {

    RoleManageActivity inject(RoleManageActivity activity);

}
