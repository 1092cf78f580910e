/*
 * Builds the object graph for the visitor-login scope: it takes an AppComponent through its
 * builder, wraps that component's API service in a provider, and wires presenter factories and
 * activity members injectors from it. Construction goes builder().baseComponent(...).build(),
 * after which initialize creates every provider once. The three inject methods then fill an
 * activity's fields from those shared providers. The XuetangApi provider feeds every presenter
 * factory, and the visitor-login presenter provider is shared by all three activity injectors.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.upload.BookPresenterFactory;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivityMembersInjector;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryPresenter;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryPresenterFactory;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenterFactory;
import com.selnovik.xuetang.start.StartActivity;
import com.selnovik.xuetang.start.StartActivityMembersInjector;
import com.selnovik.xuetang.start.StartPresenter;
import com.selnovik.xuetang.start.StartPresenterFactory;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.PaymentPresenterFactory;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivityMembersInjector;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisitorLoginComponent implements VisitorLoginComponent {
    /**
     * Set to true in the static block, so the builder null check in the constructor never throws.
     */
    private static final boolean assertionsOff;
    private Provider<ChatBookDirectoryPresenter> chatBookDirectoryPresenterProvider;
    private MembersInjector<ChatBookDirectoryActivity> chatBookDirectoryActivityInjector;
    private Provider<XuetangApi> apiServiceProvider;
    private Provider<PaymentPresenter> webViewPresenterProvider;
    private Provider<ChatBookSharePresenter> chatBookSharePresenterProvider;
    private Provider<BookPresenter> dataProvider;
    private Provider<WelfareCenterPresenter> welfareCenterPresenterProvider;
    private MembersInjector<WebViewNoTitleActivity> webViewNoTitleActivityInjector;
    private Provider<StartPresenter> startPresenterProvider;
    private Provider<VisitorLoginPresenter> visitorLoginPresenterProvider;
    private MembersInjector<StartActivity> startActivityInjector;

    /**
     * Entry point; the returned builder must receive baseComponent before build, or build throws.
     */
    public static VisitorLoginComponentBuilder builder() {
        return new VisitorLoginComponentBuilder();
    }

    private DaggerVisitorLoginComponent(VisitorLoginComponentBuilder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VisitorLoginComponentBuilder builder) {
        // Created first because every presenter factory below takes this provider; it asks the
        // AppComponent again each time a presenter is made.
        this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);
        // Presenter factories get a no-op members injector, so presenters receive only their
        // constructor argument.
        this.startPresenterProvider = StartPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        // This provider is reused by all three activity injectors; with the factory shown, each
        // get on it builds a new presenter.
        this.visitorLoginPresenterProvider = VisitorLoginPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        // Injectors are created after the providers they take; moving one above its providers
        // would pass a still-null field into create.
        this.startActivityInjector = StartActivityMembersInjector.create(startPresenterProvider, visitorLoginPresenterProvider);
        this.webViewPresenterProvider = PaymentPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.chatBookSharePresenterProvider = ChatBookSharePresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.dataProvider = BookPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.welfareCenterPresenterProvider = WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.webViewNoTitleActivityInjector = WebViewNoTitleActivityMembersInjector.create(webViewPresenterProvider, chatBookSharePresenterProvider, dataProvider, visitorLoginPresenterProvider, welfareCenterPresenterProvider);
        this.chatBookDirectoryPresenterProvider = ChatBookDirectoryPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.chatBookDirectoryActivityInjector = ChatBookDirectoryActivityMembersInjector.create(chatBookDirectoryPresenterProvider, chatBookSharePresenterProvider, visitorLoginPresenterProvider);
    }

    @Override
    public StartActivity injectStartActivity(StartActivity activity) {
        // Returns the same activity instance so callers can inject and use it in one expression.
        startActivityInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public WebViewNoTitleActivity injectWebViewNoTitleActivity(WebViewNoTitleActivity activity) {
        webViewNoTitleActivityInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public ChatBookDirectoryActivity injectChatBookDirectoryActivity(ChatBookDirectoryActivity activity) {
        chatBookDirectoryActivityInjector.injectMembers(activity);
        return activity;
    }

    static {
        assertionsOff = true;
    }

    /**
     * Bridges the parent component into this graph by delegating to AppComponent.getApiService on
     * every get.
     */
    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public XuetangApi get() {
            // A null from the parent is rejected here with a NullPointerException carrying this
            // message instead of reaching a presenter.
            return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class VisitorLoginComponentBuilder {
        private AppComponent baseComponent;

        private VisitorLoginComponentBuilder() {
        }

        public VisitorLoginComponent build() {
            // baseComponent is the only required dependency; build fails fast with the
            // AppComponent class name in the message.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVisitorLoginComponent(this);
        }

        public VisitorLoginComponentBuilder baseComponent(AppComponent baseComponent) {
            // checkNotNull rejects null here, so the field can stay null only if this setter is
            // never called.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
