/*
 * Turns each action of the book detail page into one ComponentApi call and routes the decoded
 * answer to the matching view method through the shared send helper. The public methods are
 * independent and can be called in any order. Their only own state is the context for the
 * connectivity check, while the view field and addSubscription come from BasePresenter. Reads use
 * GET and changes (shelf add, ticket votes, likes, share task) use POST. The version string is
 * passed through to ComponentApi, so bookDetails goes as 2.0 and userWallet as 3.0.
 */
package com.selnovik.xuetang.book.component.activity.book;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.activity.model.BookMonthlyRankModel;
import com.selnovik.xuetang.book.component.activity.model.BookRecommendByCategoryModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.HasConsumeChapterModel;
import com.selnovik.xuetang.book.component.activity.model.UserShelfIsBookModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.read.BookChapter;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.userwallet.UserWallet;
import com.tortalor.baselayer.utils.NetworkUtils2;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Loads what the book detail screen shows and sends its actions (shelf, votes, likes, share) to
 * the server, with the endpoints and versions the program's book detail presenter uses. Each
 * answer goes to the attached view; a failed request reports onNoWifi, every request ends with
 * onRequestFinished.
 */
public class BookDetailPresenter extends BasePresenter<BookDetailContract.BookDetailView> {

    /**
     * Used only to ask NetworkUtils2 whether a connection exists before each request.
     */
    private final Context context;

    public BookDetailPresenter(Context context) {
        this.context = context;
    }

    public void getBookDetail(String userId, String bookId) {
        send(ComponentApi.get("bookDetails", "2.0", params("userId", userId, "bookId", bookId), BookDetail.class),
                (BookDetail detail) -> view.showBookDetail(detail));
    }

    /**
     * A limit of 9999 asks for the chapter list in a single page; order is passed through
     * unchanged.
     */
    public void getChapters(String bookId, String order, String userId) {
        send(ComponentApi.get("bookChapterFullList", "1.0",
                params("bookId", bookId, "userId", userId, "order", order, "limit", 9999),
                new TypeToken<List<BookChapter>>() {
                }.getType()), (List<BookChapter> chapters) -> view.showChapters(chapters));
    }

    public void getConsumedChapters(String bookId, String userId) {
        send(ComponentApi.get("hasConsumeChapter", "1.0", params("bookId", bookId, "userId", userId),
                new TypeToken<List<HasConsumeChapterModel>>() {
                }.getType()), (List<HasConsumeChapterModel> consumed) -> view.markConsumedChapters(consumed));
    }

    /**
     * params turns the integer ids and counts into text, so page 2 is sent as "2".
     */
    public void getComments(String userId, int bookId, int orderType, int page, int limit) {
        send(ComponentApi.get("bookCommentList", "1.0",
                params("userId", userId, "bookId", bookId, "orderType", orderType, "page", page, "limit", limit),
                BookComment.class), (BookComment comments) -> view.showComments(comments));
    }

    public void getRecommendBooks(String bookId, String page, String limit) {
        send(ComponentApi.get("bookRecommendByCategory", "1.0", params("bookId", bookId, "page", page, "limit", limit),
                new TypeToken<List<BookRecommendByCategoryModel>>() {
                }.getType()), (List<BookRecommendByCategoryModel> books) -> view.showRecommendBooks(books));
    }

    public void checkShelf(int userId, int bookId) {
        send(ComponentApi.get("userShelfIsBook", "1.0", params("userId", userId, "bookId", bookId), UserShelfIsBookModel.class),
                (UserShelfIsBookModel result) -> view.showShelfStatus(result));
    }

    public void addToShelf(int userId, int bookId) {
        send(ComponentApi.post("userBookShelfAdd", "1.0", params("userId", userId, "bookId", bookId), BookShelfModel.class),
                (BookShelfModel shelf) -> view.onAddToShelfResult(shelf));
    }

    public void getShareInfo(int bookId, String platform) {
        send(ComponentApi.get("bookShare", "1.0", params("bookId", bookId, "sharePlatform", platform), BookShare.class),
                (BookShare share) -> view.showShareDialog(share));
    }

    /**
     * Posts the share task to bonusTicketList and shows the welfare answer; this is separate from
     * getShareInfo, which only fetches what to share.
     */
    public void reportShareTask(String userId, String taskType) {
        send(ComponentApi.post("bonusTicketList", "1.0", params("userId", userId, "taskType", taskType), WelfareCenterModel.class),
                (WelfareCenterModel welfare) -> view.showWelfareDialog(welfare));
    }

    public void getMonthlyRank(int bookId) {
        send(ComponentApi.get("bookMonthTicket", "1.0", params("bookId", bookId), BookMonthlyRankModel.class),
                (BookMonthlyRankModel rank) -> view.showMonthlyRank(rank));
    }

    public void getWeeklyRecommend(int bookId) {
        send(ComponentApi.get("bookWeeklyRecommend", "1.0", params("bookId", bookId), BookWeeklyRecommend.class),
                (BookWeeklyRecommend recommend) -> view.showWeeklyRecommend(recommend));
    }

    /**
     * The version string also selects the signing method in ComponentApi's switch.
     */
    public void getUserWallet(int userId) {
        send(ComponentApi.get("userWallet", "3.0", params("userId", userId), UserWallet.class),
                (UserWallet wallet) -> view.showWallet(wallet));
    }

    /** Casts num recommendation tickets. */
    public void castRecommend(int userId, int bookId, int num) {
        send(ComponentApi.post("userDayTicket", "1.0", params("userId", userId, "bookId", bookId, "num", num), BaseBean.class),
                (BaseBean result) -> view.onRecommendResult(result));
    }

    /** Casts num monthly tickets. */
    public void castTicket(int userId, int bookId, int num) {
        send(ComponentApi.post("userMonthTicket", "1.0", params("userId", userId, "bookId", bookId, "num", num), BaseBean.class),
                (BaseBean result) -> view.onTicketResult(result));
    }

    /**
     * index is not sent to the server. It is only passed back to onThumbUpResult so the view can
     * tell which comment the answer belongs to, while the comment id goes out under the key pid.
     */
    public void thumbUp(String commentId, String userId, int index) {
        send(ComponentApi.post("bookCommentThumbsUp", "1.0", params("pid", commentId, "userId", userId), BaseBean.class),
                (BaseBean result) -> view.onThumbUpResult(result, index));
    }

    /**
     * Common path of every request: it checks connectivity, subscribes, and maps the three Rx
     * outcomes to view calls. Each callback checks view again because the answer can arrive after
     * the view is gone.
     */
    private <T> void send(Observable<T> call, Action1<T> onResult) {
        // With no connection the request is not made at all and only onNoWifi is called;
        // onRequestFinished is not called, unlike on the error path below.
        if (!NetworkUtils2.getInstance().isConnected(context)) {
            if (view != null) view.onNoWifi();
            return;
        }
        addSubscription(call.subscribe(result -> {
            // ComponentApi yields null when the decrypted answer is null; such a result is
            // dropped, and the screen still gets onRequestFinished from completion.
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            // A failure ends the stream without completion, so onRequestFinished has to be called
            // here too, after onNoWifi.
            if (view != null) {
                view.onNoWifi();
                view.onRequestFinished();
            }
        }, () -> {
            // Runs after a successful stream, so a request that got past the connectivity check
            // ends with one onRequestFinished while a view is attached.
            if (view != null) view.onRequestFinished();
        }));
    }
}
