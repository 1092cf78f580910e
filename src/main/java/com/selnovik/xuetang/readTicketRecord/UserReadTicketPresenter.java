/*
 * Loads one page of the user's read-ticket records and reports the outcome to the attached view.
 * loadReadTickets adds the user id, page and limit to the common parameters, serializes them to
 * JSON, and passes the JSON through encryptIfNeeded under the userReadTicketList business name. It
 * then signs the result with the timestamp and sends the request on the io scheduler. Results come
 * back on the main thread, and each view callback first checks that a view is still attached.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class UserReadTicketPresenter extends BasePresenter<ReadTicketContract.View2> {

    private XuetangApi apiService;

    @Inject
    public UserReadTicketPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadReadTickets(String userId, int pageNumber, int pageSize) {
        // The timestamp is read once because the same value must go into both the signature and
        // the request.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        params.put("page", String.valueOf(pageNumber));
        params.put("limit", String.valueOf(pageSize));

        String plainData = new Gson().toJson(params);
        String bizName = "userReadTicketList";
        String cipherData = ApiRequestHelper.getInstance().encryptIfNeeded(
                bizName, plainData);

        String sign = ApiRequestHelper.getInstance().signVersion1(bizName,
                timestamp, cipherData);
        addSubscription(apiService
                .fetchReadTickets("1.0", timestamp, nonce, cipherData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // onCompleted maps to showEmpty, which on this screen only stops the
                            // spinner; it also runs after a successful onNext.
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
                    public void onNext(Object readTickets) {
                        handleTickets((List) readTickets);
                    }

                    public void handleTickets(List<ReadTicket> readTickets) {
                        // A null list is dropped, leaving onCompleted as the only update the view
                        // receives.
                        if (readTickets != null) {
                            if (view != null) {
                                view.showReadTickets(readTickets);
                            }
                        }
                    }

                }));
    }
}
