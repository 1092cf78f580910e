/*
 * Dagger component that injects the read-ticket screen and draws its dependencies from
 * AppComponent.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface UserReadTicketListComponent {
	UserReadTicketListActivity inject(UserReadTicketListActivity activity);
}
