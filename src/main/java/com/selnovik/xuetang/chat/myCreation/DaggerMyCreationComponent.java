/*
 * Builds the dependency graph for the creation screen from an AppComponent and fills the
 * activity's injected fields. A caller goes builder(), then appComponent(...), then build(), then
 * inject(activity). One API provider reads the service from the AppComponent. The presenter
 * factory and the click-log factory both share that provider, and the members injector draws on
 * both when an activity is injected.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.ClickLogPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyCreationComponent implements MyCreationComponent {
  private Provider<XuetangApi> xuetangApiProvider;
  private Provider<MyCreationPresenter> presenterProvider;
  private Provider<ClickLogPresenter> clickLogPresenterProvider;
  private MembersInjector<MyCreationActivity> myCreationActivityMembersInjector;

  private DaggerMyCreationComponent(MyCreationComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static MyCreationComponentBuilder builder() {  
    return new MyCreationComponentBuilder();
  }

  /**
   * The order matters: the API provider is created first because both factories are handed it, and
   * the members injector last because it takes the two factories.
   */
  private void initialize(final MyCreationComponentBuilder builder) {
    // The provider does not cache the service; each get() asks the AppComponent again.
    this.xuetangApiProvider = new BaseComponentApiProvider(builder.appComponent);
    this.presenterProvider = MyCreationPresenterFactory.create(MembersInjectors.<MyCreationPresenter>noOp(), xuetangApiProvider);
    this.clickLogPresenterProvider = ClickLogPresenter_Factory.create(MembersInjectors.<ClickLogPresenter>noOp(), xuetangApiProvider);
    // No scoping wraps these providers, so each injection builds a fresh presenter and a fresh
    // click-log presenter.
    this.myCreationActivityMembersInjector = MyCreationActivityMembersInjector.create(presenterProvider, clickLogPresenterProvider);
  }

  @Override
  public MyCreationActivity inject(MyCreationActivity activity) {
    // Returns the same activity it was given, so a caller can chain on the result.
    myCreationActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class MyCreationComponentBuilder {
    private AppComponent appComponent;
    
    private MyCreationComponentBuilder() {}
    
    public MyCreationComponent build() {
      // build() fails early when appComponent(...) was never called, rather than failing later
      // inside get().
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCreationComponent(this);
    }
    
    public MyCreationComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class BaseComponentApiProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    BaseComponentApiProvider(AppComponent appComponent) {    
      this.appComponent = appComponent;
    }


    @Override
    public XuetangApi get() {    
      // A null from getApiService() raises an error at this point, so code that receives the API
      // can rely on it being non-null.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
