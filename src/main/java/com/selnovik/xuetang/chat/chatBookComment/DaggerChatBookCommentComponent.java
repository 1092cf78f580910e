/*
 * Wires the comment screens' dependencies from a parent AppComponent. The Builder must receive a
 * non-null AppComponent before build. The constructor then runs initialize, which chains an API
 * provider into the presenter factory and that factory into one members injector per activity. The
 * two inject methods fill the activity's presenter field and return the same activity.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerChatBookCommentComponent implements ChatBookCommentComponent {
    private Provider<XuetangApi> apiServiceProvider;

    private Provider<ChatBookCommentPresenter> presenterProvider;

    private MembersInjector<com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity>
            chatBookCommentListActivityMembersInjector;

    private MembersInjector<com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentReplyActivity>
            chatBookCommentReplyActivityMembersInjector;

    private DaggerChatBookCommentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: each provider is built from the one created before it, so
     * apiServiceProvider must exist before the factory, and the factory before both injectors.
     */
    private void initialize(final Builder builder) {

        // The wrapper asks the AppComponent for the API on every get, so how long an API instance
        // lives depends entirely on getApiService.
        this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

        // No extra members are injected into the presenter. Because the factory does not cache,
        // each activity injection gets its own presenter instance.
        this.presenterProvider =
                ChatBookCommentPresenterFactory.create(
                        MembersInjectors.noOp(), apiServiceProvider);

        this.chatBookCommentListActivityMembersInjector =
                ChatBookCommentListActivity_MembersInjector.create(presenterProvider);

        // Both activity injectors share the same presenterProvider.
        this.chatBookCommentReplyActivityMembersInjector =
                ChatBookCommentReplyActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public ChatBookCommentListActivity injectListActivity(ChatBookCommentListActivity activity) {
        chatBookCommentListActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public ChatBookCommentReplyActivity injectReplyActivity(ChatBookCommentReplyActivity activity) {
        chatBookCommentReplyActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    public static final class Builder {
        private AppComponent baseComponent;

        private Builder() {
        }

        public ChatBookCommentComponent build() {
            // build throws IllegalStateException if setBaseComponent was never called, and
            // setBaseComponent itself rejects null.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatBookCommentComponent(this);
        }

        public Builder setBaseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }

    private static class ApiServiceProvider implements Provider<XuetangApi> {
        private final AppComponent baseComponent;

        @Override
        public XuetangApi get() {
            return provideApiService();
        }

        ApiServiceProvider(AppComponent baseComponent) {
            this.baseComponent = baseComponent;
        }

        /**
         * A null from getApiService becomes a NullPointerException with this message instead of
         * reaching the presenter.
         */
        public XuetangApi provideApiService() {
            return Preconditions.checkNotNull(
                    baseComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

}
