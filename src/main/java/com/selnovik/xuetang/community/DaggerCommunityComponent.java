/*
 * Wires injection for the community screens. The builder takes an AppComponent, and initialize
 * chains an API provider into a presenter factory and that factory into three member injectors.
 * Each inject method fills the given screen's presenter field and returns the same object. Because
 * the presenter factory keeps no instance, every injected screen receives its own
 * CommunityPresenter.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommunityComponent implements CommunityComponent {
    private Provider<CommunityPresenter> presenterProvider;
    private MembersInjector<CommunityFragment> communityFragmentInjector;
    private Provider<XuetangApi> apiServiceProvider;
    private MembersInjector<InformationFragment> informationFragmentInjector;
    private MembersInjector<EditChannelActivity> editChannelInjector;

    private DaggerCommunityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static DaggerCommunityComponent.Builder builder() {
        return new DaggerCommunityComponent.Builder();
    }

    /**
     * Order matters: each step captures the provider built just before it, so moving a line above
     * its input would pass a still-null field.
     */
    private void initialize(Builder builder) {
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // MembersInjectors.noOp adds no member injection after the presenter is constructed.
        presenterProvider = CommunityPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        communityFragmentInjector = CommunityFragment_MembersInjector.create(presenterProvider);
        informationFragmentInjector = InformationFragment_MembersInjector.create(presenterProvider);
        editChannelInjector = EditChannelActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public CommunityFragment inject(CommunityFragment communityFragment) {
        communityFragmentInjector.injectMembers(communityFragment);
        return communityFragment;
    }

    @Override
    public InformationFragment inject(InformationFragment informationFragment) {
        informationFragmentInjector.injectMembers(informationFragment);
        return informationFragment;
    }

    @Override
    public EditChannelActivity inject(EditChannelActivity editChannelActivity) {
        editChannelInjector.injectMembers(editChannelActivity);
        return editChannelActivity;
    }

    /**
     * Looks up the API service from the AppComponent on every get instead of once.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent appComponent;

        @Override
        public XuetangApi get() {
            return getApiService();
        }

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public XuetangApi getApiService() {
            // A null from the AppComponent throws NullPointerException with this message instead
            // of reaching the presenter.
            return Preconditions.checkNotNull(this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public CommunityComponent build() {
            // Building without setAppComponent fails at once with an IllegalStateException that
            // names the missing component.
            if(this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCommunityComponent(this);
            }
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null component is already rejected here by checkNotNull.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
