/*
 * Launches the app's screens by building an explicit Intent for a target UI class, attaching
 * arguments as named extras and starting it from the caller's Context; buildPushIntent instead
 * returns its Intent unstarted. The extra names are string literals that each target screen must
 * read with the same spelling and type, so a key renamed on one side alone breaks the hand-off.
 * Beans travel as Serializable or Parcelable extras. Six methods open ReadUI, each attaching its
 * source bean under a different key, and four of them shift the chapter number down by one before
 * storing it as currentChapterIndex.
 */
package com.selnovik.xuetang.navigation;

import android.content.Context;
import android.content.Intent;

import com.selnovik.xuetang.bean.ActivityBean;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.PushBean;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.tortalor.baselayer.base.SerializableMap;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.selnovik.xuetang.ui.account.AccountSecurityUI;
import com.selnovik.xuetang.ui.account.ChangeBindUI;
import com.selnovik.xuetang.ui.book.BookUI;
import com.selnovik.xuetang.ui.category.CategotySecondUI;
import com.selnovik.xuetang.ui.gift.GiftUI;
import com.selnovik.xuetang.ui.guide.GuideOneUI;
import com.selnovik.xuetang.ui.guide.GuideTwoUI;
import com.selnovik.xuetang.ui.login.InputCodeUI;
import com.selnovik.xuetang.ui.login.LoginUI;
import com.selnovik.xuetang.ui.login.PhoneLoginUI;
import com.selnovik.xuetang.ui.mine.info.EditUserInfoUI;
import com.selnovik.xuetang.ui.mine.info.UserInfoUI;
import com.selnovik.xuetang.ui.read.ReadCompleteUI;
import com.selnovik.xuetang.ui.read.ReadUI;
import com.selnovik.xuetang.ui.recommend.EndBookUI;
import com.selnovik.xuetang.ui.recommend.NewsBookUI;
import com.selnovik.xuetang.ui.recommend.rank.RankUI;
import com.selnovik.xuetang.ui.recommend.zone.RecommendListUI;
import com.selnovik.xuetang.ui.recommend.zone.ZoneListUI;
import com.selnovik.xuetang.ui.record.BrowseRecordUI;
import com.selnovik.xuetang.ui.report.FeedBackUI;
import com.selnovik.xuetang.ui.report.ReportUI;
import com.selnovik.xuetang.ui.search.SearchResultUI;
import com.selnovik.xuetang.ui.search.SearchUI;
import com.selnovik.xuetang.ui.set.SettingUI;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.selnovik.xuetang.ui.webview.WebUI;

public class Navigator {
    /**
     * Holds no state; one shared instance is created on first use.
     */
    private static Navigator instance;

    private Navigator() {

    }

    /**
     * The synchronized block makes concurrent first calls agree on a single instance.
     */
    public static Navigator getInstance() {
        synchronized (Navigator.class) {
            if (instance == null) {
                instance = new Navigator();
            }
        }
        return instance;
    }

    public void openHome(Context context) {
        // Opens TabUI without the TAB extra that openTab adds.
        context.startActivity(new Intent(context, TabUI.class));
    }

    public void openTab(Context context, int tab) {
        // The tab index goes under "TAB" as an int extra, so TabUI has to read it as an int under
        // that key.
        context.startActivity(new Intent(context, TabUI.class).putExtra("TAB", tab));
    }

    public Intent buildPushIntent(Context context, PushBean push) {
        // Returned rather than started; FLAG_ACTIVITY_NEW_TASK lets it be started from a context
        // that is not an Activity, and setFlags replaces any flags set before.
        return new Intent(context, TabUI.class).putExtra("push", push).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void openSearch(Context context, String keywordStr) {
        // The keyword is stored under "keyWordStr", with a capital W that SearchUI must match.
        context.startActivity(new Intent(context, SearchUI.class).putExtra("keyWordStr", keywordStr));

    }

    public void openSearchResult(Context context, String key, int searchType) {
        context.startActivity(new Intent(context, SearchResultUI.class)
                .putExtra("key", key)
                .putExtra("searchType", searchType));
    }

    public void openRank(Context context) {
        context.startActivity(new Intent(context, RankUI.class));
    }

    public void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginUI.class));
    }

    public void openPhoneLogin(Context context, boolean isActivity) {
        // openInputCode stores a flag under the same "isActivity" key for InputCodeUI.
        context.startActivity(new Intent(context, PhoneLoginUI.class).putExtra("isActivity", isActivity));
    }

    public void openInputCode(Context context, String phoneNumber, boolean isActivity) {
        // The phone number goes under the upper-case key "PHONE", while the flag keeps the
        // camel-case "isActivity".
        context.startActivity(new Intent(context, InputCodeUI.class)
                .putExtra("isActivity", isActivity)
                .putExtra("PHONE", phoneNumber));
    }

    public void openReadComplete(Context context, int bookId, String source, String bookStatus) {
        // The source argument is stored under "categoryId", the same key openBook uses for its
        // category id, and bookId goes in as an int extra.
        context.startActivity(new Intent(context, ReadCompleteUI.class)
                .putExtra("bookId", bookId)
                .putExtra("categoryId", source)
                .putExtra("BOOK_STATUS", bookStatus));
    }

    public void openZoneList(Context context, RecommendHomeBean bean) {
        // The whole RecommendHomeBean goes under "ZONE"; openRecommendList sends the same bean
        // type under "RECOMMEND_LIST" instead.
        context.startActivity(new Intent(context, ZoneListUI.class).putExtra("ZONE", bean));
    }

    public void openEndBook(Context context) {
        context.startActivity(new Intent(context, EndBookUI.class));
    }

    public void openGift(Context context) {
        context.startActivity(new Intent(context, GiftUI.class));
    }

    public void openNewsBook(Context context) {
        context.startActivity(new Intent(context, NewsBookUI.class));
    }

    public void openRecommendList(Context context, RecommendHomeBean bean) {
        context.startActivity(new Intent(context, RecommendListUI.class).putExtra("RECOMMEND_LIST", bean));
    }

    public void openBook(Context context, int bookId, int chapterId, String categoryId,
                         String bookName, String authorId) {
        // bookId and chapterId are int extras while categoryId, authorId and bookName are strings;
        // a null string is still stored and arrives as null.
        context.startActivity(new Intent(context, BookUI.class)
                .putExtra("bookId", bookId)
                .putExtra("chapterId", chapterId)
                .putExtra("categoryId", categoryId)
                .putExtra("authorId", authorId)
                .putExtra("bookName", bookName));
    }

    public void openCategorySecond(Context context, CategoryBean bean) {
        context.startActivity(new Intent(context, CategotySecondUI.class).putExtra("categoryBean", bean));
    }

    public void openReport(Context context, int bookId, int chapterId, String chapterName) {
        // The report screen gets the book and chapter ids as ints plus the chapter name as a
        // string.
        context.startActivity(new Intent(context, ReportUI.class)
                .putExtra("bookId", bookId)
                .putExtra("chapterId", chapterId)
                .putExtra("chapterName", chapterName));
    }

    public void openChangeBind(Context context) {
        context.startActivity(new Intent(context, ChangeBindUI.class));
    }

    public void openAccountSecurity(Context context) {
        context.startActivity(new Intent(context, AccountSecurityUI.class));
    }

    public void openSetting(Context context) {
        context.startActivity(new Intent(context, SettingUI.class));
    }

    public void openBrowseRecord(Context context) {
        context.startActivity(new Intent(context, BrowseRecordUI.class));
    }

    public void openUserInfo(Context context) {
        context.startActivity(new Intent(context, UserInfoUI.class));
    }

    public void openFeedBack(Context context) {
        context.startActivity(new Intent(context, FeedBackUI.class));
    }

    public void openGuideOne(Context context) {
        context.startActivity(new Intent(context, GuideOneUI.class));
    }

    public void openGuideTwo(Context context) {
        context.startActivity(new Intent(context, GuideTwoUI.class));
    }

    public void openReadFromShelf(Context context, ShelfBean bookShelf, int chapterId, String fromType) {
        // Shifts the chapter number down by one unless it is zero: 5 becomes index 4 and 0 stays
        // 0, so both 1 and 0 open index 0.
        chapterId = chapterId == 0 ? chapterId : chapterId - 1;

        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("bookShelf", bookShelf)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openReadFromRecommend(Context context, RecommendBookBean bookRecommend, int chapterId, String fromType) {
        // Unlike the shelf path, chapterId is stored as the index without any shift, so 5 arrives
        // as 5.
        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("bookRecommend", bookRecommend)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openReadFromActivity(Context context, ActivityBean activityBean, int chapterId, String fromType) {
        // Also stores chapterId unshifted, with the activity bean under "activityBean".
        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("activityBean", activityBean)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openReadFromShelfRecommend(Context context, ShelfRecommendBean shelfRecommend, int chapterId, String fromType) {
        // Same shift as openReadFromShelf, e.g. 3 becomes 2, with the bean under "shelfRecommend".
        chapterId = chapterId == 0 ? chapterId : chapterId - 1;

        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("shelfRecommend", shelfRecommend)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openReadFromDetail(Context context, BookDetailBean bookShelf, int chapterId, String fromType) {
        // Shift applied here as well; the BookDetailBean is stored under "bookDetail" even though
        // the parameter is named bookShelf.
        chapterId = chapterId == 0 ? chapterId : chapterId - 1;

        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("bookDetail", bookShelf)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openReadFromBrowseRecord(Context context, BrowseRecordBean browseRecord, int chapterId, String fromType) {
        // Shift applied here too, e.g. 1 becomes 0; the record bean is stored under
        // "browseRecord".
        chapterId = chapterId == 0 ? chapterId : chapterId - 1;

        Intent intent = new Intent(context, ReadUI.class)
                .putExtra("browseRecord", browseRecord)
                .putExtra("currentChapterIndex", chapterId)
                .putExtra("from", fromType);
        context.startActivity(intent);
    }

    public void openWeb(Context context, String url, SerializableMap parameter, String title) {
        // The URL goes under "handlerUrl" and the SerializableMap under "parameter", next to the
        // title; WebUI has to read these exact keys.
        context.startActivity(new Intent(context, WebUI.class)
                .putExtra("handlerUrl", url)
                .putExtra("title", title)
                .putExtra("parameter", parameter));
    }

    public void openEditUserInfo(Context context, int changeName, String value) {
        // changeName is stored as an int under "changeName", and the value string under
        // "changeKey".
        context.startActivity(new Intent(context, EditUserInfoUI.class)
                .putExtra("changeName", changeName)
                .putExtra("changeKey", value));
    }
}
