/*
 * Builds the fans screen's object graph by hand. An ApiProvider pulls the API service from the
 * AppComponent given to the builder, and a presenter factory builds BookPinkPresenter from it. A
 * members injector then assigns that presenter to the fragment in inject. setBaseComponent must be
 * called before build.
 */
package com.selnovik.xuetang.fansNew;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FansNewComponentImpl implements FansNewComponent {
  private Provider<XuetangApi> apiProvider;

  private Provider<BookPinkPresenter> presenterProvider;

  private MembersInjector<FansNewFragment> fansNewFragmentMembersInjector;

  private FansNewComponentImpl(Builder builder) {
    // This check only runs when assertions are enabled; the builder cannot normally be null
    // because it is private to this class.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is created from the one built just before it.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = new ApiProvider(builder.baseComponent);

    // The no-op members injector means the presenter gets no field injection; all of its
    // dependencies come through the factory.
    this.presenterProvider =
        BookPinkPresenterFactory.create(
            MembersInjectors.<BookPinkPresenter>noOp(), apiProvider);

    this.fansNewFragmentMembersInjector =
        FansNewFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public FansNewFragment inject(FansNewFragment fansNewFragment) {
    fansNewFragmentMembersInjector.injectMembers(fansNewFragment);
    return fansNewFragment;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public FansNewComponent build() {
      // Reached only when setBaseComponent was never called, because that setter already rejects
      // null.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FansNewComponentImpl(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // The base component is asked again on each get(), and a null service fails here with this
      // message.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
