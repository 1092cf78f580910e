/*
 * Loads book-screen data from the server: a book's detail, whether it is on the shelf, adding it
 * to the shelf, guess-you-like and monthly lists, and the chapter list. Each method adds its own
 * fields to the common parameters, serialises them to JSON, signs them with a method name and a
 * fresh timestamp, and registers the book domain with RetrofitUrlManager. It then calls MobileApi
 * with a retry policy, runs the request on io threads and delivers callbacks on the main thread.
 * Each reply goes to a single View2 callback and is dropped when the body or the view is null.
 * Completion hides the error state and failure shows it.
 */
package com.selnovik.xuetang.ui.book;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookPresenter extends RxPresenter<BookContract.View2> implements BookContract.Presenter<BookContract.View2> {

    private Context context;

    public BookPresenter(Context context) {
        this.context = context;
    }

    /**
     * 书籍详情
     */
    public void loadBookDetail(int bookId, int chapterId) {
        // Fetches one book's detail by bookId and hands the BookDetailBean to onBookDetailLoaded.
        String appId = ApiManager.getInstance().appId;
        // Read once into a local because the same value is passed to the sign and to the request.
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        // The common parameter map holds strings only, so the int id is converted first.
        params.put("bookId", String.valueOf(bookId));

        final String param = JSON.toJSONString(params);
        // Unlike every other method here, the detail request is signed with getSignV2 and sent as
        // API version "2.0".
        final String sign = ApiManager.getInstance().getSignV2("bookDetail", timestamp, param);

        // Maps the "domain_space_name_book" key to the book server in RetrofitUrlManager before
        // the request is made, so a request tagged with that domain is sent there. Each method
        // repeats this, so none depends on another having run first.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        // The request runs on the io scheduler. Failures pass to retryWhen with RetryDelay(3,
        // 3000), which may resubscribe and so resend the same signed param and timestamp.
        // Callbacks then run on the Android main thread, where the view may be touched.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getBookDetail("2.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDetailBean>() {
                    // RxJava ends a stream with either onCompleted or onError, never both, so each
                    // request ends by either clearing or showing the error state. When onNext
                    // runs, it comes before onCompleted.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(BookDetailBean detailBean) {
                        deliverBookDetail(detailBean);
                    }

                    // A null detail or a detached view drops the reply with no callback;
                    // onCompleted may still clear the error state afterwards.
                    private void deliverBookDetail(BookDetailBean detailBean) {
                        if (detailBean == null || view == null) return;
                        view.onBookDetailLoaded(detailBean);
                    }
                }));
    }

    /**
     * 添加书籍至书架
     */
    public void addBookToShelf(int bookId, int bookChapterId, String bookAuthorId, String bookImg, String bookStatus, String bookName, String bookAuthorName, String bookCategoryId, String bookCategoryName, String currentReadChapterSort) {
        // Adds a book to the shelf. The two int ids are converted to strings, the other eight
        // values go into the map as passed, and the request is signed under "bookShelfAdd" and
        // sent as version "1.0".
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("bookId", String.valueOf(bookId));
        params.put("bookChapterId", String.valueOf(bookChapterId));
        params.put("bookAuthorId", bookAuthorId);
        params.put("bookImg", bookImg);
        params.put("bookStatus", bookStatus);
        params.put("bookName", bookName);
        params.put("bookAuthorName", bookAuthorName);
        params.put("bookCategoryId", bookCategoryId);
        params.put("bookCategoryName", bookCategoryName);
        params.put("currentReadChapterSort", currentReadChapterSort);

        // Serialise only after all ten fields are in the map, because the resulting string is both
        // what getSign receives and what the request sends.
        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookShelfAdd", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .addBookShelf("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverShelfAdd(baseBean);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    // The BaseBean reply is passed on unchanged; reading its content is left to
                    // the view.
                    private void deliverShelfAdd(BaseBean baseBean) {
                        if (baseBean == null || view == null) return;
                        view.onShelfAddResult(baseBean);
                    }
                }));
    }

    /**
     * 书籍是否在书架
     */
    public void checkShelfStatus(int bookId) {
        // Asks whether the book is on the shelf, sending bookId signed under "bookUserShelf"; the
        // IsShelfBean reply goes to onShelfStatusLoaded.
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("bookId", String.valueOf(bookId));

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookUserShelf", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .isBookOnShelf("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsShelfBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(IsShelfBean bean) {
                        deliverShelfStatus(bean);
                    }

                    private void deliverShelfStatus(IsShelfBean bean) {
                        if (bean == null || view == null) return;
                        view.onShelfStatusLoaded(bean);
                    }
                }));
    }

    /**
     * 猜你喜欢
     */
    public void loadGuessLike(String categoryId) {
        // Requests guess-you-like books for one category; categoryId is sent as passed and signed
        // under "bookGuessLike".
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("categoryId", categoryId);

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookGuessLike", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getBookGuessLike("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<OtherBookBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<OtherBookBean> guessLikes) {
                        deliverGuessLike(guessLikes);
                    }

                    // An empty list is non-null and is still delivered, so the view must handle
                    // zero items; only a null list is dropped.
                    private void deliverGuessLike(ArrayList<OtherBookBean> guessLikes) {
                        if (guessLikes == null || view == null) return;
                        view.onGuessLikeLoaded(guessLikes);
                    }
                }));
    }

    /**
     * 月度推荐
     */
    public void loadMonthList() {
        // The monthly list takes no arguments: only the common parameters are signed under
        // "bookMonthList" and sent.
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookMonthList", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getBookMonthList("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<OtherBookBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<OtherBookBean> monthList) {
                        deliverMonthList(monthList);
                    }

                    private void deliverMonthList(ArrayList<OtherBookBean> monthList) {
                        if (monthList == null || view == null) return;
                        view.onMonthListLoaded(monthList);
                    }
                }));
    }

    /**
     * 章节列表/书籍目录
     */
    public void loadChapterList(int bookId) {
        // Requests the chapter list for bookId, signed under "bookChapterList", and hands it to
        // onDirectoryLoaded.
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("bookId", String.valueOf(bookId));

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookChapterList", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        // Built with createChapterService rather than create, unlike the detail, shelf and list
        // requests above.
        addSubscription(AppRetrofit.getInstance().createChapterService(MobileApi.class)
                .getBookChapterList("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DirectoryBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<DirectoryBean> directoryList) {
                        deliverDirectory(directoryList);
                    }

                    private void deliverDirectory(ArrayList<DirectoryBean> directoryList) {
                        if (directoryList == null || view == null) return;
                        view.onDirectoryLoaded(directoryList);
                    }
                }));
    }

    /**
     * Sends exactly the same signed request as loadChapterList, to the same service. The only
     * difference is that the reply goes to onChapterDirectoryLoaded instead of onDirectoryLoaded,
     * so the view can handle the two loads separately.
     */
    public void loadChapterDirectory(int bookId) {
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("bookId", String.valueOf(bookId));

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("bookChapterList", timestamp, param);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.backend.example");

        addSubscription(AppRetrofit.getInstance().createChapterService(MobileApi.class)
                .getBookChapterList("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DirectoryBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<DirectoryBean> directoryList) {
                        deliverChapterDirectory(directoryList);
                    }

                    // Same rule as the other deliveries: a null list or a detached view means no
                    // callback.
                    private void deliverChapterDirectory(ArrayList<DirectoryBean> directoryList) {
                        if (directoryList == null || view == null) return;
                        view.onChapterDirectoryLoaded(directoryList);
                    }
                }));
    }

}
