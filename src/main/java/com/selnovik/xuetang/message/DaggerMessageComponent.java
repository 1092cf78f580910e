/*
 * Builds the object graph for the message screens. The Builder must receive an AppComponent, and
 * initialize then wires one chain from it. The AppComponent supplies XuetangApi through
 * ApiServiceProvider, and the presenter provider is built on that. Each of the five injectors gets
 * that same presenter provider. Each inject method fills the target's presenter field and returns
 * the target it was given, and the wiring never changes after construction.
 */
package com.selnovik.xuetang.message;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<MessagePresenter> presenterProvider;

  private MembersInjector<MessageActivity> activityInjector;

  private MembersInjector<MessageCommentBackUnreadFragment> unreadFragmentInjector;

  private MembersInjector<MessageCommentBackReadFragment> readFragmentInjector;

  private MembersInjector<MessagePraiseActivity> praiseActivityInjector;

  private MembersInjector<MessageSystemActivity> systemActivityInjector;

  private DaggerMessageComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: apiServiceProvider must exist before presenterProvider, and
   * presenterProvider before the injectors, or the later create calls would receive null.
   */
  private void initialize(final Builder builder) {  
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    this.presenterProvider =
        MessagePresenterFactory.create(
          dagger.internal.MembersInjectors.noOp(),
          apiServiceProvider);

    this.activityInjector =
        MessageActivityMembersInjector.create(presenterProvider);

    this.unreadFragmentInjector =
        MessageCommentBackUnreadFragmentMembersInjector.create(presenterProvider);

    this.readFragmentInjector =
        MessageCommentBackReadFragmentMembersInjector.create(presenterProvider);

    this.praiseActivityInjector =
        MessagePraiseActivityMembersInjector.create(presenterProvider);

    this.systemActivityInjector =
        MessageSystemActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public MessageActivity injectMessageActivity(MessageActivity activity) {
    activityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MessageCommentBackUnreadFragment injectUnreadFragment(MessageCommentBackUnreadFragment fragment) {
    unreadFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MessageCommentBackReadFragment injectReadFragment(MessageCommentBackReadFragment fragment) {
    readFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MessagePraiseActivity injectPraiseActivity(MessagePraiseActivity activity) {
    praiseActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MessageSystemActivity injectSystemActivity(MessageSystemActivity activity) {
    systemActivityInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;
  
    private Builder() {  
    }
  
    public MessageComponent build() {  
      // Building without calling baseComponent first fails here, not later at the first injection.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }
  
    public Builder baseComponent(AppComponent baseComponent) {  
      // A null AppComponent is rejected at once with a NullPointerException.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent for the API on every get call instead of caching it, and turns a null
   * result into a NullPointerException with the message below.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
          return Preconditions.checkNotNull(
        baseComponent.getApiService(),
        "Cannot return null from a non-@Nullable component method");
    }
  }
}
