/*
 * Maps layout resource ids and root-view tags to binding objects. getDataBinder switches on a
 * layout id, requires the view's tag to equal exactly "layout/<layout name>_0", and only then
 * builds the matching binding class from the supplied component and view. getLayoutId goes the
 * other way, turning such a tag back into its layout id, so a tag read from an inflated root can
 * go through getLayoutId and then getDataBinder. convertBrIdToString resolves variable ids through
 * a one-entry table held in a nested class. The class has no instance fields, so every call works
 * only from its arguments and static constants.
 */
package android.databinding;

import android.view.View;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.AccountBinding;
import com.selnovik.xuetang.binding.BookDetailBinding;
import com.selnovik.xuetang.binding.BrowseRecordBinding;
import com.selnovik.xuetang.binding.CategoryBinding3;
import com.selnovik.xuetang.binding.ChangeBindPhoneBinding;
import com.selnovik.xuetang.binding.ContentEditBinding;
import com.selnovik.xuetang.binding.ShelfRefreshBinding;
import com.selnovik.xuetang.binding.FeedbackBinding;
import com.selnovik.xuetang.binding.GiftBinding;
import com.selnovik.xuetang.binding.GenderSelectBinding;
import com.selnovik.xuetang.binding.CategoryListBinding2;
import com.selnovik.xuetang.binding.VerifyCodeBinding;
import com.selnovik.xuetang.binding.WebViewBinding;
import com.selnovik.xuetang.binding.ShelfBinding;
import com.selnovik.xuetang.binding.LinearBinding;
import com.selnovik.xuetang.binding.CategoryBinding;
import com.selnovik.xuetang.binding.MineBinding;
import com.selnovik.xuetang.binding.RankBinding;
import com.selnovik.xuetang.binding.RankChildBinding;
import com.selnovik.xuetang.binding.HomeBinding;
import com.selnovik.xuetang.binding.RecommendBinding;
import com.selnovik.xuetang.binding.ShelfBinding2;
import com.selnovik.xuetang.binding.CategoryBinding2;
import com.selnovik.xuetang.binding.CategoryListBinding;
import com.selnovik.xuetang.binding.ImagePlaceholderBinding;
import com.selnovik.xuetang.binding.BookOtherBinding;
import com.selnovik.xuetang.binding.LoadingBinding;
import com.selnovik.xuetang.binding.NetworkErrorBinding;
import com.selnovik.xuetang.binding.BookDownloadBinding;
import com.selnovik.xuetang.binding.ReadMoreBinding;
import com.selnovik.xuetang.binding.ReadSettingsBinding;
import com.selnovik.xuetang.binding.ToolbarTopBinding;
import com.selnovik.xuetang.binding.ItemRelativeBinding;
import com.selnovik.xuetang.binding.TitleBarBinding;
import com.selnovik.xuetang.binding.LoginOptionsBinding;
import com.selnovik.xuetang.binding.TabPagerBinding;
import com.selnovik.xuetang.binding.PhoneLoginBinding;
import com.selnovik.xuetang.binding.RankBinding2;
import com.selnovik.xuetang.binding.ReadBinding;
import com.selnovik.xuetang.binding.ReadCompleteBinding;
import com.selnovik.xuetang.binding.RecordBinding;
import com.selnovik.xuetang.binding.ReportBinding;
import com.selnovik.xuetang.binding.SearchBinding;
import com.selnovik.xuetang.binding.SearchResultBinding;
import com.selnovik.xuetang.binding.SettingsBinding;
import com.selnovik.xuetang.binding.FrameBinding;
import com.selnovik.xuetang.binding.MainTabBinding;
import com.selnovik.xuetang.binding.UserInfoBinding;
import com.selnovik.xuetang.databinding.ActivitySplashBinding;
import com.selnovik.xuetang.book.component.databinding.BookHomeBinding;
import com.selnovik.xuetang.book.component.databinding.ComponentBookContentBookDetailBinding;
import com.selnovik.xuetang.book.component.databinding.NewsBookDetailBinding;
import com.selnovik.xuetang.databinding.ActivityMainNewBinding;
import com.selnovik.xuetang.my.component.databinding.ComponentMyActivityFeedbackBinding;
import com.selnovik.xuetang.my.component.databinding.ComponentMyItemFeedbackPicBinding;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityCommentListBinding;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityEditChannelBinding;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityNewsVideoBinding;
import com.selnovik.xuetang.web.component.databinding.FragmentMakeMoneyBinding;
import com.selnovik.xuetang.web.component.databinding.WebActivityBinding;

/**
 * <p>根据布局 id 和 tag 创建对应的 ViewDataBinding</p>
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sets no fields and does no work. Every lookup below reads only its arguments, the R.layout
     * constants and the static key table, so one instance can serve every call.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds the binding for one inflated root view. The switch picks a case by layoutId. Each
     * case rejects a view with no tag, then compares the tag with the one string that layout's
     * root must carry, and constructs the binding only after both checks pass. A view passed with
     * the wrong layout id therefore throws instead of being bound to the wrong class, and an id
     * with no case falls out of the switch to the null return.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so every R.layout field used here has to be
        // a final int in the app's R class. Two labels with the same value would be a compile
        // error, so no layout id can map to two bindings.
        switch (layoutId) {
            case R.layout.activity_account_security:
                // This check runs before the equals test so that a missing tag raises
                // RuntimeException with its own message. Without it, "literal".equals(null) would
                // simply be false and the caller would get IllegalArgumentException reading
                // "Received: null" instead.
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal sits on the left of equals, so the comparison works for any tag
                // object. A non-String tag, or a String with another suffix such as
                // layout/activity_account_security_1, is unequal and throws. The message shows the
                // tag that was actually received.
                if (!"layout/activity_account_security_0".equals(view.getTag())) {
                    throw new IllegalArgumentException(
                            "The tag for activity_account_security is invalid. Received: "
                                    + view.getTag());
                }
                // The component is passed through without a null check, so whatever the caller
                // supplied, null included, reaches the binding's constructor unchanged.
                return new AccountBinding(bindingComponent, view);
            // activity_book builds the BookDetailBinding imported from the binding package.
            // Another class with the same simple name is used for
            // component_book_activity_book_detail below, and this unqualified name always resolves
            // to the import.
            case R.layout.activity_book:
                // Each case reads view.getTag() up to three times: for the null test, the equals
                // test and the message. All three see whatever tag the view holds at that moment.
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_book_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_book is invalid. Received: " + view.getTag());
                }
                return new BookDetailBinding(bindingComponent, view);
            // Each case follows the same two-step check. The order of the cases has no effect on
            // which one runs, because a switch jumps by value, so a new case can go anywhere in
            // the list.
            case R.layout.activity_browse_record:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_browse_record_0".equals(view.getTag())) {
                    throw new IllegalArgumentException(
                            "The tag for activity_browse_record is invalid. Received: "
                                    + view.getTag());
                }
                return new BrowseRecordBinding(bindingComponent, view);
            // The layout name is spelled activity_categoty in the R constant, the tag literal and
            // the error text alike. The matching string in getLayoutId uses the same spelling, and
            // all four must change together if the resource is renamed.
            case R.layout.activity_categoty:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_categoty_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_categoty is invalid. Received: "
                            + view.getTag());
                }
                return new CategoryBinding3(bindingComponent, view);
            // The binding class names here do not follow the layout names. When tracing which
            // screen uses ChangeBindPhoneBinding, search by layout id, not by class name.
            case R.layout.activity_change_bind:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_change_bind_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_change_bind is invalid. Received: "
                            + view.getTag());
                }
                return new ChangeBindPhoneBinding(bindingComponent, view);
            // activity_edit_user_info and activity_user_info are separate cases with separate
            // tags. A root from one, passed with the other's id, fails the tag check rather than
            // producing the other binding.
            case R.layout.activity_edit_user_info:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_edit_user_info_0".equals(view.getTag())) {
                    throw new IllegalArgumentException(
                            "The tag for activity_edit_user_info is invalid. Received: "
                                    + view.getTag());
                }
                return new ContentEditBinding(bindingComponent, view);
            // The tag must end in _0. Every tag checked in this method uses that suffix, and
            // getLayoutId has no string with any other suffix, so a root tagged with another
            // suffix cannot be bound through either method.
            case R.layout.activity_end_book:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_end_book_0".equals(view.getTag())) {
                    throw new IllegalArgumentException(
                            "The tag for activity_end_book is invalid. Received: "
                                    + view.getTag());
                }
                return new ShelfRefreshBinding(bindingComponent, view);
            // activity_feed_back here and component_my_activity_feedback further down are distinct
            // layouts that return distinct binding classes. Their tags differ, so neither root can
            // be bound as the other.
            case R.layout.activity_feed_back:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_feed_back_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: "
                            + view.getTag());
                }
                return new FeedbackBinding(bindingComponent, view);
            case R.layout.activity_gift:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_gift_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_gift is invalid. Received: "
                            + view.getTag());
                }
                return new GiftBinding(bindingComponent, view);
            // The two guide layouts share a prefix but have their own ids and tags.
            // activity_guide_two yields CategoryListBinding2, a different class from the
            // CategoryListBinding that ft_category_child yields.
            case R.layout.activity_guide_one:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_guide_one_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_guide_one is invalid. Received: "
                            + view.getTag());
                }
                return new GenderSelectBinding(bindingComponent, view);
            case R.layout.activity_guide_two:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_guide_two_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_guide_two is invalid. Received: "
                            + view.getTag());
                }
                return new CategoryListBinding2(bindingComponent, view);
            case R.layout.activity_input_code:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_input_code_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_input_code is invalid. Received: "
                            + view.getTag());
                }
                return new VerifyCodeBinding(bindingComponent, view);
            // activity_login and activity_phone_login are separate cases returning
            // LoginOptionsBinding and PhoneLoginBinding. A phone-login root passed with the login
            // id fails the tag comparison.
            case R.layout.activity_login:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_login_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + view.getTag());
                }
                return new LoginOptionsBinding(bindingComponent, view);
            // ActivityMainNewBinding and ActivitySplashBinding are imported from the app's
            // databinding package, unlike most bindings here. The import list alone decides which
            // class each case builds, so moving either class means updating its import here.
            case R.layout.activity_main_new:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_main_new_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + view.getTag());
                }
                return new ActivityMainNewBinding(bindingComponent, view);
            // activity_news_book builds TabPagerBinding. The similarly named
            // component_book_activity_news_book_detail is a different case that returns
            // NewsBookDetailBinding.
            case R.layout.activity_news_book:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_news_book_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_news_book is invalid. Received: " + view.getTag());
                }
                return new TabPagerBinding(bindingComponent, view);
            case R.layout.activity_phone_login:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_phone_login_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + view.getTag());
                }
                return new PhoneLoginBinding(bindingComponent, view);
            // activity_rank builds RankBinding2, while fragment_rank further down builds
            // RankBinding. The two must not be swapped when either layout is edited.
            case R.layout.activity_rank:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_rank_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + view.getTag());
                }
                return new RankBinding2(bindingComponent, view);
            case R.layout.activity_read:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_read_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + view.getTag());
                }
                return new ReadBinding(bindingComponent, view);
            case R.layout.activity_read_complete:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_read_complete_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_read_complete is invalid. Received: " + view.getTag());
                }
                return new ReadCompleteBinding(bindingComponent, view);
            // activity_recommend_list builds RecordBinding. The related fragment_recommend and
            // fragment_recommend_child cases return HomeBinding and RecommendBinding instead.
            case R.layout.activity_recommend_list:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_recommend_list_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_recommend_list is invalid. Received: " + view.getTag());
                }
                return new RecordBinding(bindingComponent, view);
            case R.layout.activity_report:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_report_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + view.getTag());
                }
                return new ReportBinding(bindingComponent, view);
            case R.layout.activity_search:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_search_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + view.getTag());
                }
                return new SearchBinding(bindingComponent, view);
            case R.layout.activity_search_result:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_search_result_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + view.getTag());
                }
                return new SearchResultBinding(bindingComponent, view);
            case R.layout.activity_setting:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_setting_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + view.getTag());
                }
                return new SettingsBinding(bindingComponent, view);
            // Each case repeats the same guard text with only the layout name changed. The error
            // messages embed that name, so a mismatch between a label and its message would point
            // a caller at the wrong layout.
            case R.layout.activity_splash:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_splash_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + view.getTag());
                }
                return new ActivitySplashBinding(bindingComponent, view);
            case R.layout.activity_start:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_start_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + view.getTag());
                }
                return new FrameBinding(bindingComponent, view);
            case R.layout.activity_tab:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_tab_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + view.getTag());
                }
                return new MainTabBinding(bindingComponent, view);
            case R.layout.activity_user_info:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_user_info_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + view.getTag());
                }
                return new UserInfoBinding(bindingComponent, view);
            case R.layout.activity_web:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_web_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + view.getTag());
                }
                return new WebViewBinding(bindingComponent, view);
            // activity_zone_list builds ShelfBinding, and fragment_shelf builds ShelfBinding2. The
            // numeric suffix on the class name is the only thing that tells them apart in this
            // switch.
            case R.layout.activity_zone_list:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_zone_list_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for activity_zone_list is invalid. Received: " + view.getTag());
                }
                return new ShelfBinding(bindingComponent, view);
            // Starts the run of module-prefixed layouts (component_book, component_my,
            // component_video, component_web). Their bindings are imported from each module's own
            // databinding package, but their ids are read from the same R class as the others.
            case R.layout.component_book_activity_book_detail:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_book_activity_book_detail_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_book_activity_book_detail is invalid. Received: " + view.getTag());
                }
                // The fully qualified name is needed because the simple name BookDetailBinding
                // already refers to the import used for activity_book. Dropping the package here
                // would still compile, since both take the same two arguments, but it would build
                // the activity_book binding.
                return new com.selnovik.xuetang.book.component.databinding.BookDetailBinding(bindingComponent, view);
            case R.layout.component_book_activity_book_home:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_book_activity_book_home_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_book_activity_book_home is invalid. Received: " + view.getTag());
                }
                return new BookHomeBinding(bindingComponent, view);
            case R.layout.component_book_activity_news_book_detail:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_book_activity_news_book_detail_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_book_activity_news_book_detail is invalid. Received: " + view.getTag());
                }
                return new NewsBookDetailBinding(bindingComponent, view);
            // component_book_content_book_detail has a tag distinct from
            // component_book_activity_book_detail. A root can satisfy only one of them, which
            // keeps the two detail bindings apart.
            case R.layout.component_book_content_book_detail:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_book_content_book_detail_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_book_content_book_detail is invalid. Received: " + view.getTag());
                }
                return new ComponentBookContentBookDetailBinding(bindingComponent, view);
            case R.layout.component_my_activity_feedback:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_my_activity_feedback_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_my_activity_feedback is invalid. Received: " + view.getTag());
                }
                return new ComponentMyActivityFeedbackBinding(bindingComponent, view);
            // component_my_item_feedback_pic and item_feedback_pic further down are separate
            // layouts returning ComponentMyItemFeedbackPicBinding and ImagePlaceholderBinding.
            // Each needs its own full tag.
            case R.layout.component_my_item_feedback_pic:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_my_item_feedback_pic_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_my_item_feedback_pic is invalid. Received: " + view.getTag());
                }
                return new ComponentMyItemFeedbackPicBinding(bindingComponent, view);
            case R.layout.component_video_activity_comment_list:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_video_activity_comment_list_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_video_activity_comment_list is invalid. Received: " + view.getTag());
                }
                return new ComponentVideoActivityCommentListBinding(bindingComponent, view);
            case R.layout.component_video_activity_edit_channel:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_video_activity_edit_channel_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_video_activity_edit_channel is invalid. Received: " + view.getTag());
                }
                return new ComponentVideoActivityEditChannelBinding(bindingComponent, view);
            case R.layout.component_video_activity_news_video:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_video_activity_news_video_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_video_activity_news_video is invalid. Received: " + view.getTag());
                }
                return new ComponentVideoActivityNewsVideoBinding(bindingComponent, view);
            // component_web_activity_wechat_group_sending is bound by WebActivityBinding, while
            // activity_web uses WebViewBinding. The names are close, but the classes and tags
            // differ.
            case R.layout.component_web_activity_wechat_group_sending:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_web_activity_wechat_group_sending_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_web_activity_wechat_group_sending is invalid. Received: " + view.getTag());
                }
                return new WebActivityBinding(bindingComponent, view);
            // This fragment layout goes through the same path as the activity layouts. Nothing in
            // this method depends on whether a root comes from an activity, fragment or dialog.
            case R.layout.component_web_fragment_make_money:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/component_web_fragment_make_money_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for component_web_fragment_make_money is invalid. Received: " + view.getTag());
                }
                return new FragmentMakeMoneyBinding(bindingComponent, view);
            // dialog_read_guide builds LinearBinding. The earlier comparison checks only the tag
            // string, not the view type, so any root view tagged layout/dialog_read_guide_0 passes
            // it.
            case R.layout.dialog_read_guide:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/dialog_read_guide_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for dialog_read_guide is invalid. Received: "
                            + view.getTag());
                }
                return new LinearBinding(bindingComponent, view);
            // Three category layouts have separate cases: fragment_category builds
            // CategoryBinding, ft_category builds CategoryBinding2 and activity_categoty builds
            // CategoryBinding3.
            case R.layout.fragment_category:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_category_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + view.getTag());
                }
                return new CategoryBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_mine_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + view.getTag());
                }
                return new MineBinding(bindingComponent, view);
            case R.layout.fragment_rank:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_rank_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + view.getTag());
                }
                return new RankBinding(bindingComponent, view);
            // fragment_rank_child is a separate layout from fragment_rank, and its tag has the
            // extra _child segment before the _0 suffix. A parent root therefore never matches the
            // child case.
            case R.layout.fragment_rank_child:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_rank_child_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_rank_child is invalid. Received: " + view.getTag());
                }
                return new RankChildBinding(bindingComponent, view);
            case R.layout.fragment_recommend:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_recommend_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + view.getTag());
                }
                return new HomeBinding(bindingComponent, view);
            case R.layout.fragment_recommend_child:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_recommend_child_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_recommend_child is invalid. Received: " + view.getTag());
                }
                return new RecommendBinding(bindingComponent, view);
            case R.layout.fragment_shelf:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_shelf_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for fragment_shelf is invalid. Received: " + view.getTag());
                }
                return new ShelfBinding2(bindingComponent, view);
            case R.layout.ft_category:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/ft_category_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for ft_category is invalid. Received: " + view.getTag());
                }
                return new CategoryBinding2(bindingComponent, view);
            case R.layout.ft_category_child:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/ft_category_child_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for ft_category_child is invalid. Received: " + view.getTag());
                }
                return new CategoryListBinding(bindingComponent, view);
            // item_feedback_pic builds ImagePlaceholderBinding. Compare
            // component_my_item_feedback_pic above, which uses a different class for a layout with
            // a similar name.
            case R.layout.item_feedback_pic:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/item_feedback_pic_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for item_feedback_pic is invalid. Received: " + view.getTag());
                }
                return new ImagePlaceholderBinding(bindingComponent, view);
            case R.layout.layout_book_other:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_book_other_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_book_other is invalid. Received: " + view.getTag());
                }
                return new BookOtherBinding(bindingComponent, view);
            case R.layout.layout_loading:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_loading_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + view.getTag());
                }
                return new LoadingBinding(bindingComponent, view);
            case R.layout.layout_network_error:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_network_error_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + view.getTag());
                }
                return new NetworkErrorBinding(bindingComponent, view);
            // layout_read_bottom builds BookDownloadBinding. The reader layouts (read_bottom,
            // read_more, read_setting, read_top) each have their own tag and binding class.
            case R.layout.layout_read_bottom:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_read_bottom_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_read_bottom is invalid. Received: " + view.getTag());
                }
                return new BookDownloadBinding(bindingComponent, view);
            case R.layout.layout_read_more:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_read_more_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_read_more is invalid. Received: " + view.getTag());
                }
                return new ReadMoreBinding(bindingComponent, view);
            case R.layout.layout_read_setting:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_read_setting_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_read_setting is invalid. Received: " + view.getTag());
                }
                return new ReadSettingsBinding(bindingComponent, view);
            case R.layout.layout_read_top:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_read_top_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_read_top is invalid. Received: " + view.getTag());
                }
                return new ToolbarTopBinding(bindingComponent, view);
            // layout_record_empty builds ItemRelativeBinding. As elsewhere, the class name gives
            // no hint of the layout, so the layout id is the only reliable key.
            case R.layout.layout_record_empty:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/layout_record_empty_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for layout_record_empty is invalid. Received: " + view.getTag());
                }
                return new ItemRelativeBinding(bindingComponent, view);
            // The last case. A layout added after it needs its own null check, tag check and
            // return, a matching string in getLayoutId, and an import.
            case R.layout.toolbar:
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/toolbar_0".equals(view.getTag())) {
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + view.getTag());
                }
                return new TitleBarBinding(bindingComponent, view);
        }
        // Reached only when layoutId matched no case. A null result means this mapper has no
        // binding for that layout, while a known layout with a bad tag throws instead.
        return null;
    }

    /**
     * No layout here is mapped for multi-root binding. This overload returns null for every id and
     * ignores the array, so callers get a binding only through the single-view overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root tag to its layout id. It must accept exactly the tags that
     * getDataBinder checks: the two switches cover the same 61 layouts, and each tag here maps
     * back to the layout whose case in getDataBinder expects that tag. When a layout is added or
     * removed, both switches and the imports change together.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a String calls hashCode on the value and would throw NullPointerException
        // for null. Returning 0 first gives a null tag the same result as an unmatched one.
        if (tag == null) {
            return 0;
        }
        // A String switch matches by equals after a hash lookup, so matching is exact and
        // case-sensitive and the order of cases does not matter. For example,
        // layout/fragment_mine_0 returns R.layout.fragment_mine, and passing that id with the same
        // root to getDataBinder yields a MineBinding.
        switch (tag) {
            case "layout/activity_guide_two_0":
                return R.layout.activity_guide_two;
            case "layout/activity_recommend_list_0":
                return R.layout.activity_recommend_list;
            case "layout/fragment_category_0":
                return R.layout.fragment_category;
            case "layout/layout_read_bottom_0":
                return R.layout.layout_read_bottom;
            case "layout/activity_tab_0":
                return R.layout.activity_tab;
            case "layout/activity_web_0":
                return R.layout.activity_web;
            case "layout/layout_book_other_0":
                return R.layout.layout_book_other;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_search_result_0":
                return R.layout.activity_search_result;
            case "layout/layout_read_setting_0":
                return R.layout.layout_read_setting;
            case "layout/activity_report_0":
                return R.layout.activity_report;
            case "layout/activity_browse_record_0":
                return R.layout.activity_browse_record;
            case "layout/activity_edit_user_info_0":
                return R.layout.activity_edit_user_info;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/ft_category_child_0":
                return R.layout.ft_category_child;
            case "layout/fragment_rank_0":
                return R.layout.fragment_rank;
            case "layout/activity_change_bind_0":
                return R.layout.activity_change_bind;
            case "layout/activity_end_book_0":
                return R.layout.activity_end_book;
            case "layout/layout_loading_0":
                return R.layout.layout_loading;
            case "layout/ft_category_0":
                return R.layout.ft_category;
            case "layout/activity_user_info_0":
                return R.layout.activity_user_info;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/layout_network_error_0":
                return R.layout.layout_network_error;
            case "layout/activity_zone_list_0":
                return R.layout.activity_zone_list;
            case "layout/activity_input_code_0":
                return R.layout.activity_input_code;
            case "layout/activity_search_0":
                return R.layout.activity_search;
            case "layout/fragment_recommend_child_0":
                return R.layout.fragment_recommend_child;
            case "layout/layout_record_empty_0":
                return R.layout.layout_record_empty;
            // layout/activity_book_0 maps back to activity_book, whose case in getDataBinder
            // builds the imported BookDetailBinding. The module's detail layout has its own string
            // further down.
            case "layout/activity_book_0":
                return R.layout.activity_book;
            case "layout/activity_gift_0":
                return R.layout.activity_gift;
            case "layout/activity_feed_back_0":
                return R.layout.activity_feed_back;
            case "layout/toolbar_0":
                return R.layout.toolbar;
            case "layout/activity_rank_0":
                return R.layout.activity_rank;
            case "layout/activity_read_0":
                return R.layout.activity_read;
            case "layout/fragment_shelf_0":
                return R.layout.fragment_shelf;
            case "layout/layout_read_more_0":
                return R.layout.layout_read_more;
            case "layout/dialog_read_guide_0":
                return R.layout.dialog_read_guide;
            // The string keeps the categoty spelling of the resource. A tag spelled any other way
            // falls to the default and returns 0.
            case "layout/activity_categoty_0":
                return R.layout.activity_categoty;
            case "layout/layout_read_top_0":
                return R.layout.layout_read_top;
            case "layout/activity_phone_login_0":
                return R.layout.activity_phone_login;
            case "layout/activity_news_book_0":
                return R.layout.activity_news_book;
            case "layout/activity_read_complete_0":
                return R.layout.activity_read_complete;
            case "layout/activity_account_security_0":
                return R.layout.activity_account_security;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_start_0":
                return R.layout.activity_start;
            case "layout/item_feedback_pic_0":
                return R.layout.item_feedback_pic;
            case "layout/fragment_recommend_0":
                return R.layout.fragment_recommend;
            case "layout/fragment_rank_child_0":
                return R.layout.fragment_rank_child;
            case "layout/activity_guide_one_0":
                return R.layout.activity_guide_one;
            case "layout/activity_main_new_0":
                return R.layout.activity_main_new;
            // The module-prefixed tags sit at the end of the list. Their position has no effect on
            // matching, and each still returns the id from the shared R class.
            case "layout/component_book_activity_book_detail_0":
                return R.layout.component_book_activity_book_detail;
            case "layout/component_book_activity_book_home_0":
                return R.layout.component_book_activity_book_home;
            case "layout/component_book_activity_news_book_detail_0":
                return R.layout.component_book_activity_news_book_detail;
            case "layout/component_book_content_book_detail_0":
                return R.layout.component_book_content_book_detail;
            case "layout/component_my_activity_feedback_0":
                return R.layout.component_my_activity_feedback;
            case "layout/component_my_item_feedback_pic_0":
                return R.layout.component_my_item_feedback_pic;
            case "layout/component_video_activity_comment_list_0":
                return R.layout.component_video_activity_comment_list;
            case "layout/component_video_activity_edit_channel_0":
                return R.layout.component_video_activity_edit_channel;
            case "layout/component_video_activity_news_video_0":
                return R.layout.component_video_activity_news_video;
            case "layout/component_web_activity_wechat_group_sending_0":
                return R.layout.component_web_activity_wechat_group_sending;
            case "layout/component_web_fragment_make_money_0":
                return R.layout.component_web_fragment_make_money;
            // Any tag without an exact case, including one with a suffix other than _0, returns 0.
            // A caller cannot tell a null tag from an unknown one by this result.
            default:
                return 0;
        }
    }

    /**
     * No layout declares a variable, so the BR table holds only "_all" (id 0).
     */
    @Override
    public String convertBrIdToString(int id) {
        // Negative ids and ids past the end of the table are rejected before indexing, so an
        // out-of-range id returns null instead of throwing ArrayIndexOutOfBoundsException. With
        // one entry, id 0 returns "_all", while id 1 or -1 returns null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * A nested holder class: the JVM initializes it, and so builds the array, the first time sKeys
     * is read. Within this class, that read happens only inside convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the variable id. convertBrIdToString takes its upper bound from this
         * array's length, so adding a name here widens the accepted id range without any other
         * change.
         */
        static String[] sKeys = new String[]{"_all"};
    }
}
