package com.selnovik.xuetang.book.component.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnovik.xuetang.book.component.activity.BookHomeActivity;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.book.component.activity.model.NewsModel;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.selnovik.xuetang.book.component.activity.newsbook.BookNewsDetailActivity;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.utils.ContextHolder;

import java.util.Map;

/**
 * Opens, for the book component's screens, the program's screens through its ActivityNavigator.
 * A login request carries the code of the screen that asked for it; after the login the user is
 * taken back there (code 0: no screen, the login screen just closes).
 */
public class BookRouter {

    private static final BookRouter INSTANCE = new BookRouter();

    private BookRouter() {
    }

    public static BookRouter getInstance() {
        return INSTANCE;
    }

    private static ActivityNavigator navigator() {
        return ActivityNavigator.getInstance();
    }

    /** The screen a login code returns to, or null. */
    static String loginReturnClass(int code) {
        switch (code) {
            case 1:
                return BookDetailActivity.class.getName();
            case 3:
                return BookHomeActivity.class.getName();
            case 11:
                return BookNewsDetailActivity.class.getName();
            default:
                return null;
        }
    }

    /** The login gate: logs in, then returns to the screen of the code with params. */
    public void toLogin(Context context, int code, Map<String, Object> params) {
        navigator().openMultipleLogin(context, loginReturnClass(code), params);
    }

    public void navigate(Context context, int code) {
        toLogin(context, code, null);
    }

    public void navigate(Context context, int code, Map<String, Object> params) {
        toLogin(context, code, params);
    }

    public void openLoginPage(Context context, int code, Map<String, Object> params) {
        toLogin(context, code, params);
    }

    public void toBookDetail(Context context, int bookId) {
        BookDetailActivity.start(context, bookId);
    }

    public void toRead(Activity activity, BookShelf bookShelf, BookDetail bookDetail, int chapterIndex, String from) {
        navigator().openReader(activity, bookShelf, bookDetail, chapterIndex, from);
    }

    public void toCatalog(Context context, BookDetail bookDetail) {
        navigator().openBookDirectoryByDetail(context, bookDetail);
    }

    public void toCache(Context context, BookShelf bookShelf, BookDetail bookDetail) {
        navigator().openAllCache(context, bookShelf, bookDetail);
    }

    /** The reviews of the book. */
    public void toForum(Context context, BookDetail bookDetail) {
        navigator().openBookReviewList(context, bookDetail);
    }

    public void toWriteComment(Context context, BookDetail bookDetail) {
        navigator().openBookReviewWrite(context, bookDetail);
    }

    public void toCommentReply(Context context, BookDetail bookDetail, BookComment.Comment comment) {
        navigator().openBookReviewReply(context, bookDetail, comment);
    }

    /** Gifts to the book. */
    public void toReward(Context context, BookDetail bookDetail, BookShelf bookShelf) {
        navigator().openDonate(context, bookDetail, bookShelf);
    }

    public void toFans(Context context, BookDetail bookDetail) {
        navigator().openFansNew(context, bookDetail);
    }

    /** The main screen at tab (0 shelf). */
    public void toMain(Context context, int tab) {
        navigator().openMainTab(context, tab, null);
    }

    public void toWebPage(Context context, String title, String url, Map<String, Object> params) {
        navigator().openWebView(context, title, url, params);
    }

    public void toWelfareCenter(Context context) {
        navigator().openWelfareCenter(context);
    }

    /** Invites friends, from a share of the book or story with the given id. */
    public void toInvite(String from, String id, String type) {
        navigator().openInviteApprentice(ContextHolder.getInstance().getContext());
    }

    /** Invites friends from a shared story. */
    public void openFromShare(String from, String id, String type) {
        toInvite(from, id, type);
    }

    /**
     * Reads on from a book story: the story's book (its id is the story's) from the chapter given,
     * with the detail the story screen has kept.
     */
    public void openNews(Activity activity, NewsModel news, int chapterIndex, String from) {
        openStoryBook(activity, news.newsId, chapterIndex, from);
    }

    public void openNews(Activity activity, NewsRecommendModel news, int chapterIndex, String from) {
        openStoryBook(activity, news.newsId, chapterIndex, from);
    }

    private void openStoryBook(Activity activity, String bookId, int chapterIndex, String from) {
        navigator().openReader(activity, null, BookFileStore.getInstance().readBookDetail(bookId), chapterIndex, from);
    }

    /** Another book story. */
    public void openNewsRecommend(Context context, NewsRecommendModel news) {
        context.startActivity(new Intent(context, BookNewsDetailActivity.class).putExtra("newsRecommend", news));
    }
}
