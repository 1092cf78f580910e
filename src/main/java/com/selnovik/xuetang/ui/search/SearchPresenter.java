/*
 * Fetches hot-search books and keyword suggestions for the search screen and hands them to the
 * attached view. Both methods follow the same path. They take ApiManager's base parameters, add
 * request fields, serialize them to a JSON string and sign that string. They then map the book
 * domain in RetrofitUrlManager, run the MobileApi call on the io scheduler and observe the result
 * on the main thread. Results reach the view only while it is set and the list is non-null;
 * completion calls hideError, failure calls showError, and each subscription is registered with
 * addSubscription.
 */
package com.selnovik.xuetang.ui.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.HotSearchBean;
import com.selnovik.xuetang.bean.SearchKeyBean;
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

public class SearchPresenter extends RxPresenter<SearchContract.View2> implements SearchContract.Presenter<SearchContract.View2> {

	private Context context;

	public SearchPresenter(Context context) {
		this.context = context;
	}

	/**
	 * 获取热门搜索列表
	 */
	public void loadHotSearch(String readTaste) {
        String appKey = ApiManager.getInstance().appKey;
        String token = ApiManager.getInstance().getToken();
        //创建参数对象
        HashMap<String, String> basePostParams = ApiManager.getInstance().getBasePostParams();
		// readTaste is sent only when non-empty; the screen passes "" for any stored sex other
		// than 0 or 1, so those requests go out without it.
		if(!TextUtils.isEmpty(readTaste)){
			basePostParams.put("readTaste",readTaste);
		}
		String searchRecommendListParamContent = JSON.toJSONString(basePostParams);
		//参数--->>>签名sign
        String sign = ApiManager.getInstance().getSignV2("searchRecommendList", token, searchRecommendListParamContent);
		// The base URL is registered under the domain key right before the call is created, so the
		// mapping exists whenever this request is built.
		RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.reader.example");

        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // methods below may touch widgets directly.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getSearchRecommendList("2.0", token, appKey, searchRecommendListParamContent, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<HotSearchBean>>() {
					@Override
					public void onNext(ArrayList<HotSearchBean> hotSearchBeans) {
						handleHotSearch(hotSearchBeans);
					}

					@Override
                    public void onCompleted() {
                        // The view may already be gone when the response lands, so every callback
                        // checks it before use.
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

					// A null list is ignored and the view is not touched, so the tags already on
					// screen stay as they were.
					public void handleHotSearch(ArrayList<HotSearchBean> bookList) {
						if (bookList == null) {
							return;
						}
						if (view != null) {
							view.showHotSearch(bookList);
						}
					}
				}));
	}


    /**
     * 查询
     */
    public void searchBooks(String searchKey,int keyType) {
        String appKey = ApiManager.getInstance().appKey;
        String token = ApiManager.getInstance().getToken();
        //创建参数对象
        HashMap<String, String> basePostParams = ApiManager.getInstance().getBasePostParams();
		// The keyword goes in as typed, and the type is stringified; the text watcher always
		// passes 0.
		basePostParams.put("keyWord",searchKey);
		basePostParams.put("keyWordType",String.valueOf(keyType));
		String searchRecommendListParamContent = JSON.toJSONString(basePostParams);
		//参数--->>>签名sign
        String sign = ApiManager.getInstance().getSign("bookSearch", token, searchRecommendListParamContent);
		RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.reader.example");

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .searchBook("1.0", token, appKey, searchRecommendListParamContent, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchKeyBean>>() {
					@Override
					public void onNext(ArrayList<SearchKeyBean> hotSearchBeans) {
						handleSearchKeys(hotSearchBeans);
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

					public void handleSearchKeys(ArrayList<SearchKeyBean> bookList) {
						if (bookList == null) {
							return;
						}
						if (view != null) {
							// searchKey is captured from the method argument and returned with the
							// results, so each response tells the adapter which keyword produced
							// it, since every keystroke issues its own request.
							view.showSearchKeys(bookList,searchKey);
						}
					}
				}));
	}

}
