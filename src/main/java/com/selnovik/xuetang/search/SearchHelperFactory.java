/*
 * Builds SearchPresenter instances on demand. Each get or create call asks apiServiceProvider for
 * an XuetangApi, passes it to the SearchPresenter constructor, and then runs membersInjector on
 * the new object before returning it. The static create is the entry point for wiring code that
 * holds both dependencies.
 */
package com.selnovik.xuetang.search;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHelperFactory implements Factory {
  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  @Override
  public Object get(){
	  return create();
  }
  
  public SearchHelperFactory(MembersInjector<SearchPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored and only surfaces when create first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public SearchPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchPresenter(apiServiceProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new SearchHelperFactory(membersInjector, apiServiceProvider);
  }
}
