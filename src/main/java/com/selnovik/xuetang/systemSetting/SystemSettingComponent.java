/*
 * Dagger component that depends on AppComponent and injects SystemSettingActivity;
 * DaggerSystemSettingComponent implements it.
 */
package com.selnovik.xuetang.systemSetting;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SystemSettingComponent {
    SystemSettingActivity inject(SystemSettingActivity systemSettingActivity);
}
