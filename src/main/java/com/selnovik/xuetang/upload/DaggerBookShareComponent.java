/*
 * Dagger component that fills in the web page screen's presenters. The builder requires an
 * AppComponent, and the constructor wraps it in one provider for the API service. That provider is
 * passed, with a no-op injector, to a factory for each of the five presenters, and the factories
 * go to the activity's members injector. inject runs that injector on the given activity and
 * returns the same activity.
 */
package com.selnovik.xuetang.upload;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenterFactory;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenterFactory;
import com.selnovik.xuetang.webView.PaymentPresenterFactory;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivityMembersInjector;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookShareComponent implements BookShareComponent {
    private MembersInjector<WebViewNoTitleActivity> webViewNoTitleActivityInjector;

    private DaggerBookShareComponent(Builder builder) {
        // All five factories share this one provider. Each get asks the AppComponent again, so
        // whether the presenters share one API instance depends on that component.
        Provider<XuetangApi> apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
        this.webViewNoTitleActivityInjector = WebViewNoTitleActivityMembersInjector.create(
                PaymentPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider),
                ChatBookSharePresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider),
                BookPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider),
                VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider),
                WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public WebViewNoTitleActivity inject(WebViewNoTitleActivity activity) {
        webViewNoTitleActivityInjector.injectMembers(activity);
        return activity;
    }

    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            // A null API from the base component fails here with this message, not later inside a
            // presenter.
            return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }

        public BookShareComponent build() {
            // Calling build without initialize throws IllegalStateException naming AppComponent,
            // so initialize must come first.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBookShareComponent(this);
        }

        public Builder initialize(AppComponent baseComponent) {
            // A null argument is rejected at once by checkNotNull.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
