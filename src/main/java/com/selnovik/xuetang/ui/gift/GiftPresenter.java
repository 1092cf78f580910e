/*
 * Sends the new-user reward requests for the gift screen and passes the replies to
 * GiftContract.View2. Every method follows the same steps: read key and token from ApiManager,
 * fill a parameter map, serialize it to JSON with fastjson, sign that JSON string under an
 * operation name, register the book domain's base address, then subscribe on the io scheduler and
 * observe on the Android main thread. submitReward feeds showGifts, addBooksToShelf feeds
 * onShelfAdded, and submitRewardIntoShelf ignores its result. Each subscription goes to the
 * RxPresenter base through addSubscription.
 */
package com.selnovik.xuetang.ui.gift;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.GifBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;

/**
 * Keeps no state of its own; each call reads the current token and key from ApiManager, so a
 * request reflects the login state at the moment it is made.
 */
public class GiftPresenter extends RxPresenter<GiftContract.View2>
        implements GiftContract.Presenter<GiftContract.View2> {
    
    /**
     * 最新提交新手引导
     */
    public void submitReward(String readTaste, String bookCategoryIds) {
        // Both values go into the map as given, with no filtering, so a cached read taste of "2"
        // is sent unchanged.
        String key = ApiManager.getInstance().key;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getParams();
        params.put("readTaste", readTaste);
        params.put("bookCategoryIds", bookCategoryIds);
        // The same serialized string is signed and then sent as the body, so params must not
        // change after this line or the body would differ from what was signed.
        String strParams = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("newReward", token, strParams);
        // Registers the base address under the domain key that RetrofitUrlManager uses to rewrite
        // request hosts; this has to happen before the request below is issued.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book",
                "https://books.example");
        // Network work runs on the io scheduler, retries are left to RetryDelay, and results
        // arrive on the main thread so the view can touch widgets directly.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getNewReward("1.0", token, key, strParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer hands over Object, so the reply is cast to the gift
                        // list; a reply of any other type would throw ClassCastException here.
                        ArrayList<GifBean> gifs = (ArrayList<GifBean>) o;
                        onRewardLoaded(gifs);
                    }
                    
                    @Override
                    public void onCompleted() {
                        // view may already be null when the reply lands, so every callback checks
                        // it first.
                        if (view != null) {
                            view.hideError();
                        }
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        // With retryWhen, an error only reaches this point after RetryDelay stops
                        // retrying.
                        if (view != null) {
                            view.showError();
                        }
                    }
                    
                    // A null list is dropped silently and the view is left as it was.
                    public void onRewardLoaded(ArrayList<GifBean> gifs) {
                        if (gifs != null && view != null) {
                            view.showGifts(gifs);
                        }
                    }
                }));
    }
    
    /**
     * 想书架添加书籍
     */
    public void addBooksToShelf(String bookIds, String readTaste, String bookCategoryIds) {
        String key = ApiManager.getInstance().key;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getParams();
        params.put("bookIds", bookIds);
        // readTaste is sent only when it is "0" or "1". For example, a cached sex of 2 from a
        // skipped gender choice becomes "2" and is left out; empty category text is left out the
        // same way.
        if ("1".equals(readTaste) || "0".equals(readTaste)) {
            //如果不是男女或者为空的情况 不传递进去
            params.put("readTaste", readTaste);
        }
        if (!TextUtils.isEmpty(bookCategoryIds)) {
            params.put("bookCategoryIds", bookCategoryIds);
        }
        String strParams = JSON.toJSONString(params);
        // Signed under the same operation name as submitRewardIntoShelf, because both call
        // addNewRewardToShelf.
        String sign = ApiManager.getInstance().getSign("newRewardIntoShelf", token, strParams);
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book",
                "https://books.example");
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .addNewRewardToShelf("1.0", token, key, strParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        BaseBean baseBean = (BaseBean) o;
                        onBooksAdded(baseBean);
                    }
                    
                    @Override
                    public void onCompleted() {
                        if (view != null)
                            view.hideError();
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showError();
                        }
                    }
                    
                    public void onBooksAdded(BaseBean baseBean) {
                        // Only a non-null reply reaches onShelfAdded, and that is the call that
                        // closes the gift screen.
                        if (baseBean != null && view != null) {
                            view.onShelfAdded(baseBean);
                        }
                    }
                }));
        
    }
    
    /**
     * 最新提交新手引导
     */
    public void submitRewardIntoShelf(String sex, String category) {
        // Uses the same filtering, operation name and endpoint as addBooksToShelf but sends no
        // bookIds. Every callback is empty, so the view never learns whether the request
        // succeeded.
        String key = ApiManager.getInstance().key;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getParams();
        if ("1".equals(sex) || "0".equals(sex)) {
            //如果不是男女或者为空的情况 不传递进去
            params.put("readTaste", sex);
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("bookCategoryIds", category);
        }
        String strParams = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("newRewardIntoShelf", token, strParams);
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book",
                "https://books.example");
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .addNewRewardToShelf("1.0", token, key, strParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        BaseBean baseBean = (BaseBean) o;
                        onShelfRewardLoaded(baseBean);
                    }
                    
                    @Override
                    public void onCompleted() {
                        //结果不通知界面
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        //结果不通知界面
                    }
                    
                    public void onShelfRewardLoaded(BaseBean baseBean) {
                        //结果不通知界面
                    }
                }));
    }
}
