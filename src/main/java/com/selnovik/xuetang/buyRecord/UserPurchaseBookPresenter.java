/*
 * Fetches one page of a user's purchase records and reports it to the attached view.
 * loadPurchaseBooks builds the common request parameters plus user id, page and limit, serializes
 * them to JSON, passes them through encryptIfNeeded and signs the result with a timestamp. It then
 * runs the API call on the io scheduler and delivers results on the Android main thread. The
 * subscription is registered through addSubscription, and each callback checks view for null so
 * nothing is reported when no view is set.
 */
package com.selnovik.xuetang.buyRecord;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class UserPurchaseBookPresenter extends BasePresenter<UserPurchaseBookContract.View2> {

    private XuetangApi apiService;
    @Inject
    public UserPurchaseBookPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadPurchaseBooks(int userId, int page, int limit) {
        // The same timestamp feeds both the signature and the request, so it is read once, up
        // front.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce= ApiRequestHelper.getInstance().nonce;
        HashMap<String,String> params=ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId",userId+"");
        params.put("page",page+"");
        params.put("limit",limit+"");

        String paramsJson = new Gson().toJson(params);
        // Encryption and signing both use the operation name userPurchaseBookList. The signature
        // covers the possibly encrypted parameters, so encryption must happen first.
        String encryptParams =  ApiRequestHelper.getInstance().encryptIfNeeded("userPurchaseBookList",paramsJson);

        String signParams =  ApiRequestHelper.getInstance().signVersion1("userPurchaseBookList",timestamp,encryptParams);

        // retryWhen hands failures to RetryWithDelay(3, 3000), which decides whether to
        // resubscribe; only errors it passes on reach onError.
        addSubscription(apiService.fetchPurchaseRecords("1.0",timestamp,nonce,encryptParams,signParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserPurchaseBook>>() {
                    @Override
                    public void onCompleted() {
                        // Normal completion ends in showEmpty, which in the activity only stops
                        // the refresh spinner; it runs after onNext has delivered the page.
                        if (view != null) {
                            view.showEmpty();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to showContent, which the activity uses to stop loading and
                        // roll back a failed load-more page.
                        if (view != null) {
                            view.showContent();
                        }
                    }
                    @Override
                    public void onNext(List<UserPurchaseBook> bookPurchases) {
                        handleBooks(bookPurchases);
                    }


                    public void handleBooks(List<UserPurchaseBook> bookPurchases) {
                        // A null list is ignored, leaving the rest of the handling to onCompleted.
                        if (bookPurchases == null) {
                            return;
                        }

                        if (view != null) {
                            view.showPurchaseBooks(bookPurchases);
                        }
                    }

                }));
    }


}
