/*
 * Fetches one page of ranking books from the book API and passes the outcome to the attached view.
 * loadRankBooks builds signed request parameters from ApiManager and runs the request on the io
 * scheduler. It retries through RetryDelay and delivers results on the Android main thread.
 * Success reaches showRankBooks, completion calls hideError, and failure calls showError, each
 * only while a view is attached.
 */
package com.selnovik.xuetang.ui.recommend.rank;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.RankBookBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;

public class RankPresenter extends RxPresenter<RankContract.View2> implements RankContract.Presenter<RankContract.View2> {

    private Context context;

    public RankPresenter(Context context) {
        this.context = context;
    }

    /**加载排行榜得书籍*/
    public void loadRankBooks(int pageIndex, int pageSize, String category, String rankType, String readtaste) {
        String tonken = ApiManager.getInstance().token;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> maps = ApiManager.getInstance().getCommonParams();
        maps.put("page", String.valueOf(pageIndex));
        maps.put("limit", String.valueOf(pageSize));
        maps.put("readTaste", category);
        maps.put("rankType", rankType);
        maps.put("bookCategoryIds", readtaste);

        // The signature covers this exact JSON text, so the same string is sent as the request
        // body argument.
        String jsonData = JSON.toJSONString(maps);
        String sign = ApiManager.getInstance().getSignV2("bookRankList", timestamp, jsonData);

        // Registers the base address for this domain key with RetrofitUrlManager before the call,
        // so the request resolves to it.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.book.example");

        // The subscription is added to the presenter so that it can be managed with the
        // presenter's lifecycle.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class).getBookRankList("2.0", timestamp, tonken, jsonData, sign)
        . subscribeOn(rx.schedulers.Schedulers.io())
        . retryWhen(new RetryDelay(3, 3000))
        . observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        . subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.hideError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.showError();
                }
            }

            @Override
            public void onNext(Object o) {
                // The response object is cast unchecked to a book list; a null result is ignored
                // in onBooksLoaded.
                onBooksLoaded((ArrayList<RankBookBean>) o);
            }

            /**RankPresenter的onNext中会调用，加载书籍*/
            public void onBooksLoaded(ArrayList<RankBookBean> books) {
                if (books == null) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.showRankBooks(books);
            }
        }));
    }
}
