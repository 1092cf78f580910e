/*
 * Issues the three network calls behind the book-end screen and hands each decoded response to the
 * attached view. Each method starts from ApiManager's base parameters and adds its own keys. It
 * serializes the map to JSON with fastjson and signs that exact string with the user token under
 * an action name. It then registers the book domain key in RetrofitUrlManager and subscribes
 * through addSubscription. Requests run on the io scheduler and callbacks run on the Android main
 * thread; completion calls hideError and failure calls showError, each only when a view is
 * attached.
 */
package com.selnovik.xuetang.ui.read;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.EndRecommendBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;

/**
 * Typed on ReadCompleteView, so the inherited view field offers the show methods called from the
 * observers below.
 */
public class ReadCompletePresenter extends RxPresenter<ReadCompleteContract.ReadCompleteView>
        implements ReadCompleteContract.ReadCompletePresenterContract<ReadCompleteContract.ReadCompleteView> {
    private Context context;

    public ReadCompletePresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取推荐小说
     */
    public void loadEndRecommend(int bookId, int oldBookId, String bookCategoryId) {
        // Token and version are read once per call, so the request arguments and the signature use
        // the same token.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        // A zero bookId leaves the key out. The screen's first load passes 0, so that request
        // carries only oldBookId and the category, while the refresh buttons pass the id of the
        // recommendation currently shown.
        if (bookId != 0) {
            params.put("bookId", String.valueOf(bookId));
        }
        params.put("oldBookId", String.valueOf(oldBookId));
        // String.valueOf on a null category yields the text "null", and that text is what gets
        // sent and signed.
        params.put("bookCategoryId", String.valueOf(bookCategoryId));

        // The signature is computed over this exact JSON string, and the same string is sent as
        // the request parameter, so no key may change after this line.
        String paramStr = JSON.toJSONString(params);
        // Uses the first signer under the action name bookEndRecommend, matching the "1.0" passed
        // to the request.
        String sign = ApiManager.getInstance().getSign("bookEndRecommend", userToken, paramStr);

        // Registers the base URL for the book domain key before the request is built, so
        // RetrofitUrlManager can point requests tagged with that domain at it.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Network work runs on the io scheduler and failures pass through RetryDelay before
        // onError sees them. Every callback runs on the main thread, so the view may touch widgets
        // directly.
        addSubscription(AppRetrofit.getInstance().createApi(MobileApi.class)
                .getBookEndRecommend("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the response is cast to the bean
                        // type this call returns.
                        handleEndRecommend((EndRecommendBean) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion closes the screen's loading dialog through hideError.
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that RetryDelay gives up on reaches the view through
                        // showError.
                        if (view != null) {
                            view.showError();
                        }
                    }

                    public void handleEndRecommend(EndRecommendBean bean) {
                        // A null body or a detached view drops the result without any callback to
                        // the view.
                        if (bean != null && view != null) {
                            view.showEndRecommend(bean);
                        }
                    }
                }));
    }

    /**
     * 加载小说详情
     */
    public void loadBookDetail(int bookId) {
        // Detail uses a different scheme from the other two calls here: getSignV2 under
        // bookDetail, with "2.0" passed to the request.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));

        String paramStr = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSignV2("bookDetail", userToken, paramStr);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Built through createService rather than createApi; the scheduling, retry and callback
        // pattern is otherwise the same as loadEndRecommend.
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class)
                .getBookDetail("2.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleBookDetail((BookDetailBean) o);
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

                    public void handleBookDetail(BookDetailBean bean) {
                        // Only a non-null body with a view attached reaches showBookDetail, which
                        // is where the screen hides its loading layout.
                        if (bean != null && view != null) {
                            view.showBookDetail(bean);
                        }
                    }
                }));
    }

    /**
     * 点赞 or 点踩
     */
    public void likeBook(int bookId, final int type) {
        // type is final so the anonymous observer can capture it and hand it back with the result;
        // the screen passes 1 for a like and 2 for a dislike.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));
        // The vote type is sent as a parameter and, being inside the signed JSON, is also part of
        // the signature input.
        params.put("type", String.valueOf(type));

        String paramStr = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("bookLike", userToken, paramStr);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Same pipeline as the other calls, signed under bookLike with "1.0".
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class)
                .likeBook("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleLikeResult((BaseBean) o);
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

                    public void handleLikeResult(BaseBean bean) {
                        if (bean != null && view != null) {
                            // Passes the captured type with the response so the view knows which
                            // button to restyle.
                            view.showLikeResult(bean, type);
                        }
                    }
                }));
    }
}
