/*
 * Fetches one page of a column's recommended books from the content API and passes it to the
 * attached view. The column id, page and limit are added to the common parameters, serialised as
 * JSON and signed. The request runs on an IO thread with retries, and the result is delivered on
 * the main thread. Results go to showBooks, completion calls hideError and failure calls
 * showError, each only while a view is attached.
 */
package com.selnovik.xuetang.ui.recommend.zone;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.RecommendBookBean;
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

public class ZoneListPresenter extends RxPresenter<ZoneListContract.ZoneListViewContract>
        implements ZoneListContract.ZoneListPresenterContract<ZoneListContract.ZoneListViewContract> {
    private Context context;

    public ZoneListPresenter(Context context) {
        this.context = context;
    }


    /**
     * page and limit are sent as decimal strings. For example, page 2 with limit 30 adds
     * "page":"2" and "limit":"30" before signing, so the signature covers them.
     */
    public void requestRecommendBooks(String columnId, int page, int limit) {
        String versionName = ApiManager.getInstance().versionName;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> common = ApiManager.getInstance().getCommonParams();
        common.put("columnId", columnId);
        common.put("page", String.valueOf(page));
        common.put("limit", String.valueOf(limit));
        String params = JSON.toJSONString(common);
        // The API name "bookRecommendList", the token and the JSON string are signed with
        // getSignV2, and the sign goes out alongside the same params.
        String sign = ApiManager.getInstance().getSignV2("bookRecommendList", token, params);
        // Maps the named domain to the content host before the service is created and called.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://content-api.example");
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class).getBookRecommendList("2.0", token, versionName, params, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast unchecked to a list of RecommendBookBean.
                        handleBooks((ArrayList<RecommendBookBean>) o);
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

                    public void handleBooks(ArrayList<RecommendBookBean> recommendBookList) {
                        // A null list or a detached view drops the result. showBooks is not
                        // called, although onCompleted still calls hideError.
                        if (recommendBookList == null || view == null) {
                            return;
                        }
                        view.showBooks(recommendBookList);
                    }
                }));
    }

}
