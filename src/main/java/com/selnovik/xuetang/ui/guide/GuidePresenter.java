/*
 * Requests the category list for a read taste and saves the user's read taste with the chosen
 * categories, passing the results to GuideContract.View2. Both calls follow the same steps: read
 * key and token from ApiManager, put parameters in a map, serialize it to JSON, sign that string
 * under an operation name, subscribe on the io scheduler and observe on the main thread. A reply
 * reaches showCategories or onReadTasteSaved only when both the reply and the view are non-null.
 */
package com.selnovik.xuetang.ui.guide;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.ReadTasteBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;

public class GuidePresenter extends RxPresenter<GuideContract.View2>
        implements GuideContract.Presenter<GuideContract.View2> {
    
    private Context context;
    
    public GuidePresenter(Context context) {
        this.context = context;
    }
    
    /**
     * 获取分类
     */
    
    public void loadCategories(String sex) {
        String key = ApiManager.getInstance().key;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getParams();
        // The sex text is sent unfiltered, so a skipped gender step goes out as "2".
        params.put("readTaste", sex);//性别
        // The string that is signed is the same one that is sent, so params must be complete
        // before this line.
        String strParams = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("categoryList", token, strParams);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getCategoryList("1.0", token, key, strParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the reply is cast to the category
                        // list; any other type would throw ClassCastException here.
                        ArrayList<CategoryBean> categoryBeans = (ArrayList<CategoryBean>) o;
                        onCategoriesLoaded(categoryBeans);
                    }
                    
                    @Override
                    public void onCompleted() {
                        // The reply may land after the view is gone, so view is checked before
                        // each use.
                        if (view != null)
                            view.hideError();
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        // Reached only after RetryDelay stops retrying the failed request.
                        if (view != null) {
                            view.showError();
                        }
                    }
                    
                    public void onCategoriesLoaded(ArrayList<CategoryBean> categoryBeans) {
                        // A null list is dropped and the grid keeps its current data.
                        if (categoryBeans != null && view != null) {
                            view.showCategories(categoryBeans);
                        }
                    }
                }));
    }
    
    /**
     * 保存阅读性别和分类
     */
    public void saveReadTaste(String readTaste, String categoryIds) {
        String key = ApiManager.getInstance().key;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getParams();
        params.put("readTaste", readTaste);//性别
        // Categories go under the key categoryIds here, not bookCategoryIds as in the gift
        // requests.
        params.put("categoryIds", categoryIds);
        String strParams = JSON.toJSONString(params);
        // Signed under the operation name readTaste, over the same JSON string passed to
        // getReadTaste.
        String sign = ApiManager.getInstance().getSign("readTaste", token, strParams);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getReadTaste("1.0", token, key, strParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Cast from the raw Object reply; a different type would throw
                        // ClassCastException.
                        ReadTasteBean readTasteBean = (ReadTasteBean) o;
                        onReadTasteLoaded(readTasteBean);
                    }
                    
                    @Override
                    public void onCompleted() {
                        if (view != null)
                            view.hideError();
                        
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null)
                            view.showError();
                        
                    }
                    
                    public void onReadTasteLoaded(ReadTasteBean readTasteBean) {
                        // A null reply is dropped here, so the views' onReadTasteSaved can read
                        // status without checking for null.
                        if (readTasteBean != null && view != null) {
                            view.onReadTasteSaved(readTasteBean);
                        }
                    }
                }));
        
    }
    
}
