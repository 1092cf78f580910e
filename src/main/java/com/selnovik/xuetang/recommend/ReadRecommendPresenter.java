/*
 * Builds signed API requests for the reading-page recommendation screen and pushes the results
 * into a ReadRecommendContract.View2. Every load method follows the same path: it takes a
 * timestamp and the shared nonce from the ApiRequestHelper singleton, adds its arguments to the
 * common parameter map, serializes the map with Gson, passes it through encryptIfNeeded and a sign
 * method under one action name, then calls the matching XuetangApi method. Responses are fetched
 * on the IO scheduler, retried through RetryWithDelay and delivered on the Android main thread.
 * The view field from BasePresenter is checked in every callback, since it may be null when a
 * response arrives.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ReadRecommendPresenter extends BasePresenter<ReadRecommendContract.View2> {
    /**
     * Set only by the constructor, which ReadRecommendPresenterFactory calls; every request below
     * is made through it.
     */
    private XuetangApi apiService;

    @Inject
    public ReadRecommendPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }


    /**
     * Requests the month-ticket ranking of one book under the action name bookMonthTicket, with
     * API version 1.0 and signVersion1.
     */
    public void loadMonthlyRank(String bookId) {
        // The timestamp is read once and reused in both the signature and the request, so the two
        // always agree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // nonce is read from a field of the helper singleton, not generated per call, and is sent
        // unchanged.
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // String.valueOf turns a null bookId into the text "null", so a null id is still sent as a
        // parameter.
        params.put("bookId", String.valueOf(bookId));
        // The JSON of the parameter map is passed to encryptIfNeeded under the same action name
        // the signature uses on the next line.
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookMonthTicket", new Gson().toJson(params));
        // The signature is computed from the action name, the timestamp and this data string.
        // Changing data after this point would leave it out of step with sign.
        String sign = ApiRequestHelper.getInstance().signVersion1("bookMonthTicket", timestamp, data);
        // The resulting Subscription goes to BasePresenter's addSubscription, and the call itself
        // is subscribed on Schedulers.io().
        addSubscription(apiService.fetchBookMonthlyRank("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookMonthlyRank>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BookMonthlyRank bookMonthlyRank) {
                        deliverRank(bookMonthlyRank);
                    }

                    // Drops a null body and skips delivery when view is null.
                    public void deliverRank(BookMonthlyRank rank) {
                        if (rank != null && view != null) {
                            view.showMonthlyRank(rank);
                        }
                    }

                }));
    }

    /**
     * Same flow as loadMonthlyRank, using action bookWeeklyRecommend and fetchBookWeeklyRecommend.
     */
    public void loadWeeklyRecommend(String bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Unlike the other methods, bookId goes in without String.valueOf, so a null id enters the
        // map as a null value rather than the text "null".
        params.put("bookId", bookId);
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookWeeklyRecommend", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("bookWeeklyRecommend", timestamp, data);
        addSubscription(apiService.fetchBookWeeklyRecommend("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookWeeklyRecommend>() {
                    @Override
                    public void onCompleted() {
                        // As in every load method, completion after a delivered result still ends
                        // with showEmpty.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure after retries only switches the view to showContent.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BookWeeklyRecommend bookWeeklyRecommend) {
                        deliverRecommend(bookWeeklyRecommend);
                    }

                    // A null response body or a missing view skips showWeeklyRecommend.
                    public void deliverRecommend(BookWeeklyRecommend recommend) {
                        if (recommend != null && view != null) {
                            view.showWeeklyRecommend(recommend);
                        }
                    }
                }));
    }

    /**
     * Fetches a user's wallet. This is the only request here signed with signVersion3 and sent as
     * version "3.0", so the sign method and the version string go together.
     */
    public void loadWallet(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // userId is put as given, without String.valueOf.
        params.put("userId", userId);
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userWallet", new Gson().toJson(params));
        // signVersion3 here pairs with the "3.0" version passed on the next line.
        String sign = ApiRequestHelper.getInstance().signVersion3("userWallet", timestamp, data);
        addSubscription(apiService.fetchUserWallet("3.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserWallet>() {
                    @Override
                    public void onCompleted() {
                        // Completion calls showEmpty, including after showWallet has run.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is ignored; only showContent is called.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserWallet userWallet) {
                        deliverWallet(userWallet);
                    }

                    // Skips showWallet when the wallet or the view is null.
                    public void deliverWallet(UserWallet wallet) {
                        if (wallet != null && view != null) {
                            view.showWallet(wallet);
                        }
                    }
                }));
    }

    /**
     * Sends a day-ticket request for a user, book and num under action userDayTicket with
     * signVersion1.
     */
    public void loadDayTicket(String userId, String bookId, String num) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Each of the three strings goes through String.valueOf, so a null becomes "null". For
        // example, num "2" adds "num":"2" to the common parameters.
        params.put("userId", String.valueOf(userId));
        params.put("bookId", String.valueOf(bookId));
        params.put("num", String.valueOf(num));
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userDayTicket", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("userDayTicket", timestamp, data);
        addSubscription(apiService.fetchUserDayTicket("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDayTicket>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Runs after the stream ends without error, following any
                            // showDayTicket.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Reached only once the retry handler gives up; the view gets
                            // showContent.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserDayTicket userDayTicket) {
                        deliverDayTicket(userDayTicket);
                    }

                    // Only a non-null ticket with a live view reaches showDayTicket.
                    public void deliverDayTicket(UserDayTicket ticket) {
                        if (ticket != null && view != null) {
                            view.showDayTicket(ticket);
                        }
                    }
                }));
    }

    /**
     * Month-ticket counterpart of loadDayTicket: the same three parameters under action
     * userMonthTicket, with the result sent to showMonthTicket.
     */
    public void loadMonthTicket(String userId, String bookId, String num) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", String.valueOf(userId));
        params.put("bookId", String.valueOf(bookId));
        params.put("num", String.valueOf(num));
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userMonthTicket", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("userMonthTicket", timestamp, data);
        // Uses version "1.0" with signVersion1, matching the sign computed just above.
        addSubscription(apiService.fetchUserMonthTicket("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserMonthTicket>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Completion still calls showEmpty after a delivered month ticket.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The failure is not reported to the view beyond showContent.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserMonthTicket userMonthTicket) {
                        deliverMonthTicket(userMonthTicket);
                    }

                    // Drops a null ticket and skips delivery when view is null.
                    public void deliverMonthTicket(UserMonthTicket ticket) {
                        if (ticket != null && view != null) {
                            view.showMonthTicket(ticket);
                        }
                    }
                }));
    }

    /**
     * Loads the recommendation list for one book's reading page. The whole List arrives in a
     * single onNext.
     */
    public void loadReadPageRecommends(String bookId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", String.valueOf(bookId));
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("readPageRecommendList", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("readPageRecommendList", timestamp, data);
        // The response type is List<ReadPageRecommend>, so the observer below is typed on the list
        // rather than a single bean.
        addSubscription(apiService.fetchReadPageRecommend("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ReadPageRecommend>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Called after the list has been delivered, as well as when nothing
                            // arrived.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The error is discarded; only showContent is called.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(List<ReadPageRecommend> readPageRecommends) {
                        deliverReadPageRecommends(readPageRecommends);
                    }

                    // An empty list is still passed to showReadPageRecommends; only a null list or
                    // a null view stops delivery.
                    public void deliverReadPageRecommends(List<ReadPageRecommend> list) {
                        if (list != null && view != null) {
                            view.showReadPageRecommends(list);
                        }
                    }
                }));
    }

    /**
     * Loads one page of reader recommendations for a book under action readerRecommendList.
     */
    public void loadReaders(String bookId, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", String.valueOf(bookId));
        // page and limit are sent as strings. For example, page "1" and limit "10" add "page":"1"
        // and "limit":"10" to the JSON before encryption and signing.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("readerRecommendList", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("readerRecommendList", timestamp, data);
        // The request goes through fetchReaderRecommend, version "1.0", with the signVersion1
        // signature computed above.
        addSubscription(apiService.fetchReaderRecommend("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ReaderRecommend>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Runs after any showReaders call when the stream completes.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // After retries fail, the view is only told to showContent.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(List<ReaderRecommend> readers) {
                        deliverReaders(readers);
                    }

                    // An empty list reaches showReaders; only a null list or a null view is
                    // skipped.
                    public void deliverReaders(List<ReaderRecommend> list) {
                        if (list != null && view != null) {
                            view.showReaders(list);
                        }
                    }
                }));
    }

    /**
     * Loads a paged list of same-category books under action bookRecommendByCategory, with the
     * same bookId, page and limit parameters as loadReaders.
     */
    public void loadBookRecommendsByCategory(String bookId, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("bookId", String.valueOf(bookId));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookRecommendByCategory", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("bookRecommendByCategory", timestamp, data);
        // The request goes through fetchBookRecommendByCategory, with the same retry and scheduler
        // chain as every other load method.
        addSubscription(apiService.fetchBookRecommendByCategory("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BookRecommendByCategory>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Completion calls showEmpty even after the list has been shown.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The Throwable is dropped and the view is switched to showContent.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(List<BookRecommendByCategory> bookRecommendByCategories) {
                        deliverCategoryRecommends(bookRecommendByCategories);
                    }

                    // An empty list is delivered to showBookRecommendsByCategory; a null list or a
                    // null view is not.
                    public void deliverCategoryRecommends(List<BookRecommendByCategory> list) {
                        if (list != null && view != null) {
                            view.showBookRecommendsByCategory(list);
                        }
                    }
                }));
    }
}
