/*
 * Dagger component that wires the main screens. The Builder takes an AppComponent and build hands
 * it to the private constructor. initialize then turns it into an XuetangApi provider that feeds
 * every presenter factory here, and those presenter providers feed the members injectors. The
 * three inject methods run the stored injectors on MainActivityNew, MyFragment or VideoFragment
 * and return the same instance. All wiring happens once, at construction.
 */
package com.selnovik.xuetang.main;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenterFactory;
import com.selnovik.xuetang.userWallet.UserWalletPresenter;
import com.selnovik.xuetang.userWallet.UserWalletPresenterFactory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

public final class DaggerMainComponent implements MainComponent {
    private Provider<XuetangApi> apiProvider;
    private Provider<WelfareCenterPresenter> welfareCenterPresenterProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<MainActivityNew> mainActivityMembersInjector;
    private Provider<UserWalletPresenter> walletPresenterProvider;
    private Provider<InviteApprenticePresenter> taskHallPresenterProvider;
    private MembersInjector<MyFragment> myFragmentMembersInjector;
    private Provider<VideoListPresenter> videoListPresenterProvider;
    private MembersInjector<VideoFragment> videoFragmentMembersInjector;

    private DaggerMainComponent(Builder paramBuilder) {
        if (!assertionsDisabled && paramBuilder == null) {
            throw new AssertionError();
        } else {
            initialize(paramBuilder);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call receives the fields' current values. A provider must
     * be assigned before any injector that takes it; moving the mainPresenterProvider line below
     * the MyFragment injector, for instance, would give that injector a null provider.
     */
    private void initialize(Builder paramBuilder) {
        this.apiProvider = new ApiProvider(paramBuilder.baseComponent);
        this.welfareCenterPresenterProvider =
                WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        // This one provider object is shared by the MainActivityNew and MyFragment injectors.
        this.mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        this.mainActivityMembersInjector =
                MainActivityMembersInjector.create(this.welfareCenterPresenterProvider, this.mainPresenterProvider);
        this.walletPresenterProvider = UserWalletPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        this.taskHallPresenterProvider = InviteApprenticePresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        // MyFragment's injector takes three providers: the main presenter, UserWalletPresenter and
        // InviteApprenticePresenter.
        this.myFragmentMembersInjector = MyFragmentMembersInjector.create(this.mainPresenterProvider, this.walletPresenterProvider, this.taskHallPresenterProvider);
        this.videoListPresenterProvider = VideoListPresenterFactory.create(MembersInjectors.noOp(), this.apiProvider);
        this.videoFragmentMembersInjector = VideoFragmentMembersInjector.create(this.videoListPresenterProvider);
    }

    @Override
    public MainActivityNew injectMainActivity(MainActivityNew paramMainActivity) {
        this.mainActivityMembersInjector.injectMembers(paramMainActivity);
        return paramMainActivity;
    }

    @Override
    public MyFragment injectMyFragment(MyFragment paramMyFragment) {
        this.myFragmentMembersInjector.injectMembers(paramMyFragment);
        return paramMyFragment;
    }

    @Override
    public VideoFragment injectVideoFragment(VideoFragment paramVideoFragment) {
        this.videoFragmentMembersInjector.injectMembers(paramVideoFragment);
        return paramVideoFragment;
    }

    /**
     * Adapts the AppComponent into a Provider. Each get asks the component for its api service
     * again, and a null result is turned into a NullPointerException by checkNotNull.
     */
    private static class ApiProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiProvider(AppComponent baseComponentParam) {
            this.baseComponent = baseComponentParam;
        }

        @Override
        public XuetangApi get() {
            return Preconditions.checkNotNull(this.baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent baseComponent;

        /**
         * A component cannot be built without a base component: build throws IllegalStateException
         * naming AppComponent until setBaseComponent has been called.
         */
        public MainComponent build() {
            if (this.baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerMainComponent(this);
            }
        }

        public Builder setBaseComponent(AppComponent baseComponentParam) {
            // checkNotNull rejects a null argument here, so the problem shows up at the setter
            // rather than later in build.
            this.baseComponent = Preconditions.checkNotNull(baseComponentParam);
            return this;
        }

        private Builder() {
        }
    }

    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }
}
