/*
 * Dagger component, depending on AppComponent, that injects UserWalletActivity and MyFragment.
 */
package com.selnovik.xuetang.userWallet;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.main.MyFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface UserWalletComponent {

    UserWalletActivity inject(UserWalletActivity activity);

    MyFragment inject(MyFragment fragment);

}
