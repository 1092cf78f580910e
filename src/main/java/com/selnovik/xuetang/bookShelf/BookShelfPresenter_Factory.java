/*
 * Builds a new BookShelfPresenter on every get. The api from apiProvider is passed to the
 * constructor, then membersInjector runs on the new instance before it is returned. Nothing is
 * cached, so two calls give two presenters. The asserts check the inputs only when Java assertions
 * are enabled.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see Factory
 */
public final class BookShelfPresenter_Factory implements Factory<BookShelfPresenter> {
  private final MembersInjector<BookShelfPresenter> membersInjector;
  private final Provider<XuetangApi> apiProvider;

  public BookShelfPresenter_Factory(MembersInjector<BookShelfPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BookShelfPresenter get() {
    BookShelfPresenter instance =
        new BookShelfPresenter(apiProvider.get());
    // Field injection runs after construction, so the constructor must not depend on fields that
    // membersInjector fills.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookShelfPresenter> create(MembersInjector<BookShelfPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    return new BookShelfPresenter_Factory(membersInjector, apiProvider);
  }
}
