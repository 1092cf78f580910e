/*
 * Declares the user-center component. It depends on AppComponent for XuetangApi, and each method
 * fills the @Inject fields of one activity or fragment type, then returns the same instance it was
 * given.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

/**
 * Listing AppComponent as a dependency is why the builder demands setBaseComponent before build.
 */
@Component(
    dependencies = AppComponent.class
)
public interface UserCenterComponent {
    UserCenterActivity injectUserCenterActivity(UserCenterActivity activity);
    RenameActivity injectRenameActivity(RenameActivity activity);
    MasterActivity injectMasterActivity(MasterActivity activity);
    MyMasterActivity injectMyMasterActivity(MyMasterActivity activity);
    DiscipleFragment injectDiscipleFragment(DiscipleFragment fragment);
    OffspringFragment injectOffspringFragment(OffspringFragment fragment);
}
