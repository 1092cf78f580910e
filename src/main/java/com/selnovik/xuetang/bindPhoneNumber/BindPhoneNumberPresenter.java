/*
 * Sends the screen's three server requests: the SMS code, the phone binding and the third-party
 * recruit acceptance. Each request builds the common parameters, adds its own fields, serializes
 * them to JSON with fastjson, passes the JSON through encryptIfNeeded under the action name, and
 * signs the result with the same timestamp that goes into the request. The call runs on the io
 * scheduler, errors pass through retryWhen with RetryWithDelay, and results arrive on the main
 * thread. From there they are routed to the attached BindPhoneNumberView, and each subscription is
 * handed to addSubscription.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.base.BasePresenter;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class BindPhoneNumberPresenter extends BasePresenter<BindPhoneNumberContract.BindPhoneNumberView> {

    /**
     * Set only by the constructor, which Dagger calls through BindPhoneNumberPresenterFactory.
     */
    private XuetangApi api;

    @Inject
    public BindPhoneNumberPresenter(XuetangApi api) {
        this.api = api;
    }

    /**
     * 获取手机验证码接口
     */
    public void sendVerificationCode(String phone) {
        // The timestamp is read once and reused for both the signature and the request arguments,
        // so the two always agree.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("phone", phone);
        String encryptedData;
        encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode",
                JSON.toJSONString(params));
        String finalSign =
                ApiRequestHelper.getInstance().signVersion1("sendSmsCode", currentTimestamp,
                        encryptedData);
        // Every outcome goes to the view: onCompleted to showEmpty, onError to showContent, and
        // each response to onBindFailed, which shows the message unless the status is 200.
        addSubscription(api.sendBaseRequest1("1.0", currentTimestamp, nonce, encryptedData,
                finalSign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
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
                    public void onNext(Object basebean) {
                        // Assumes the API emits a BaseBean for this request.
                        handleBean((BaseBean) basebean);
                    }


                    public void handleBean(BaseBean apiResponse) {
                        // A null response or a null view is dropped without any message.
                        if (apiResponse != null && view != null) {
                            view.onBindFailed(apiResponse);
                        }
                    }

                }));
    }

    /**
     * 绑定手机号码接口
     */
    public void bindPhone(String userId, String phone, String code) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("phone", phone);
        params.put("code", code);
        String encryptedData;
        encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded("userBindPhone",
                JSON.toJSONString(params));
        // Unlike the other two requests, this one signs with signVersion3 and sends "3.0" as the
        // first argument.
        String finalSign =
                ApiRequestHelper.getInstance().signVersion3("userBindPhone", currentTimestamp,
                        encryptedData);
        addSubscription(api.bindPhoneNumber("3.0", currentTimestamp, nonce, encryptedData,
                finalSign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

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
                    public void onNext(Object basebean) {
                        // Casts to BindPhoneNumber, so the bind API must emit that type;
                        // onBindSuccess reads its status and taskType.
                        handleNumber((BindPhoneNumber) basebean);
                    }


                    public void handleNumber(BindPhoneNumber apiResponse) {
                        if (apiResponse != null && view != null) {
                            // Both 200 and non-200 responses go to onBindSuccess, which checks the
                            // status itself.
                            view.onBindSuccess(apiResponse);
                        }
                    }

                }));
    }

    /**
     * 第三方拉新：接受拉新
     */
    public void acceptThirdRecruit(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        // Same steps as above, with only userId added and the action name thirdRecruitAccept.
        String encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded("thirdRecruitAccept", JSON
                .toJSONString(params));
        String finalSign =
                ApiRequestHelper.getInstance().signVersion1("thirdRecruitAccept", currentTimestamp, encryptedData);
        addSubscription(api.sendBaseRequest20("1.0", currentTimestamp, nonce, encryptedData,
                finalSign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    // onError still calls showContent, which the activity shows as the
                    // verification-code failure dialog even though this request runs after a
                    // successful bind.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object basebean) {
                        handleBean((BaseBean) basebean);
                    }


                    public void handleBean(BaseBean apiResponse) {
                        if (apiResponse != null) {
                            BaseContract.View2 elementView = view;
                        }
                    }

                }));
    }
}
