/*
 * Sends the deposit requests to the server and reports each reply to a
 * DepositContract.DepositView: product info, order pre-creation and order verification for three
 * wallets, and a coin exchange. Every request follows the same chain: take one timestamp and the
 * helper's nonce, start from the common parameter map, add the call's fields, serialize to JSON,
 * pass it through encryptIfNeeded with the call's method name, sign the result, then call
 * apiService. The resulting Observable goes through the loading transformer, is subscribed with an
 * anonymous Observer and is handed to addSubscription. The inherited view field is checked for
 * null before every use.
 */
package com.selnovik.xuetang.deposit;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.util.rx.RxTransformers;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

/**
 * 充值Presenter
 */
public class DepositPresenter extends BasePresenter<DepositContract.DepositView> {

    private XuetangApi apiService;

    @Inject
    public DepositPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 充值数据
     */
    public void fetchDepositInfo(String userId) {
        // Held in a local so the signature and the request carry the identical value.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        // The common fields come first and the call-specific keys are put on top, so a key reused
        // here would overwrite the common value.
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        parameter.put("userId", userId);
        // Encryption comes before signing because the signature is computed over encrypteData, the
        // exact string sent, not over the plain JSON.
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("payProduct", new Gson().toJson(parameter));
        // Product info is the only request here that uses signVersion2 and API version "2.0";
        // every other method in this class pairs signVersion1 with "1.0".
        String sign = ApiRequestHelper.getInstance().signVersion2("payProduct", timestamp, encrypteData);
        Observable<DepositInfo> observable =
                apiService.fetchDepositInfo("2.0", timestamp, nonceStr, encrypteData, sign);
        // loadingTransformer receives view as it is at subscription time, while the Observer below
        // reads the view field again in each callback.
        addSubscription(observable
                .compose(RxTransformers.<DepositInfo>loadingTransformer(view))
                .subscribe(new Observer<DepositInfo>() {
                    @Override
                    public void onNext(DepositInfo depositInfo) {
                        handleDepositInfo(depositInfo);
                    }

                    // On success RxJava calls onNext and then onCompleted, so the view receives
                    // showDepositInfo followed by showEmpty.
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    // onCompleted is not called after onError, and the Throwable is neither shown
                    // nor logged here; the view only gets showContent.
                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // A null reply stops here; otherwise the data reaches the view only if one is
                    // present, so a reply that arrives with no view is dropped.
                    public void handleDepositInfo(DepositInfo depositInfo) {
                        if (null == depositInfo) {
                            return;
                        }
                        if (null != view) {
                            view.showDepositInfo(depositInfo);
                        }
                    }
                })
        );
    }

    /**
     * 预创建微信订单
     */
    public void createWeChatPayment(String payChannel, String productId, String userId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        // Arguments that StringUtils2 reports as empty are left out rather than sent; for example
        // createWeChatPayment("", "p1", "u1") adds productId and userId but no payChannel key.
        if (!StringUtils2.getInstance().isEmpty(payChannel)) {
            parameter.put("payChannel", payChannel);
        }
        if (!StringUtils2.getInstance().isEmpty(productId)) {
            parameter.put("productId", productId);
        }
        if (!StringUtils2.getInstance().isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        // Logs every entry, common ones included, at debug level; HashMap iteration order is
        // unspecified, so the key order in the log is not fixed.
        for (String key : parameter.keySet()) {
            LogUtils.getInstance().debug("微信钱包~parameter", "key:" + key + "value:" + parameter.get(key) + "\n");
        }
        // All three wallets pre-create under the same "precreate" name; what sets them apart in
        // this class is the payChannel value and which apiService method is called.
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("precreate", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("precreate", timestamp, encrypteData);
        // apiService receives, after the version string, the same timestamp, nonce, encrypted data
        // and signature computed above.
        Observable<PayWeChatParameter> observable = apiService.fetchWeChatPayParameter("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayWeChatParameter>loadingTransformer(view))
                .subscribe(new Observer<PayWeChatParameter>() {
                    @Override
                    public void onNext(PayWeChatParameter remoteWeChat) {
                        handleWeChatParameter(remoteWeChat);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleWeChatParameter(PayWeChatParameter remoteWeChat) {
                        // Both the view and the reply must be non-null; a null reply is dropped
                        // with no message to the user.
                        if (null != view && null != remoteWeChat) {
                            view.showPayWeChatParameter(remoteWeChat);
                        }
                    }
                }));
    }

    /**
     * 微信服务端验证
     */
    public void queryWeChatOrder(String payChannel, String orderId) {
        // Unlike the create methods, the query methods put payChannel and orderId without an
        // emptiness check, so both keys are added even for empty or null arguments.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        parameter.put("payChannel", payChannel);
        parameter.put("orderId", orderId);
        // Verification for every wallet shares the "orderQuery" method name; only the endpoint and
        // result type differ.
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("orderQuery", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("orderQuery", timestamp, encrypteData);
        Observable<PayWeChatVerifyBean> observable = apiService.verifyWeChatPay("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayWeChatVerifyBean>loadingTransformer(view))
                .subscribe(new Observer<PayWeChatVerifyBean>() {
                    @Override
                    public void onNext(PayWeChatVerifyBean remoteWeChatVerify) {
                        handleWeChatVerifyBean(remoteWeChatVerify);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleWeChatVerifyBean(PayWeChatVerifyBean remoteWeChatVerify) {
                        if (null != view && null != remoteWeChatVerify) {
                            view.showPayWeChatVerifyBean(remoteWeChatVerify);
                        }
                    }
                }));
    }

    /**
     * 预创建QQ钱包订单
     */
    public void createQQWalletPayment(String payChannel, String productId, String userId) {
        // Each request method builds its own timestamp, nonce read and map, so calls share no
        // state beyond the ApiRequestHelper singleton and apiService.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        if (!StringUtils2.getInstance().isEmpty(payChannel)) {
            parameter.put("payChannel", payChannel);
        }
        if (!StringUtils2.getInstance().isEmpty(productId)) {
            parameter.put("productId", productId);
        }
        if (!StringUtils2.getInstance().isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        for (String key : parameter.keySet()) {
            LogUtils.getInstance().debug("QQ钱包~parameter", "key:" + key + "value:" + parameter.get(key) + "\n");
        }
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("precreate", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("precreate", timestamp, encrypteData);
        // Only this endpoint call and its result type separate QQ Wallet pre-creation from the
        // WeChat and Alipay versions; the signed payload is assembled identically.
        Observable<PayQQWalletParameter> observable = apiService.fetchQQWalletParameter("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayQQWalletParameter>loadingTransformer(view))
                .subscribe(new Observer<PayQQWalletParameter>() {
                    @Override
                    public void onNext(PayQQWalletParameter remoteQQWallet) {
                        handleQQWalletParameter(remoteQQWallet);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    // As in every request here, a failure reaches the view only as showContent;
                    // DepositView has no callback that carries the error.
                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleQQWalletParameter(PayQQWalletParameter remoteQQWallet) {
                        if (null != view && null != remoteQQWallet) {
                            view.showPayQQWalletParameter(remoteQQWallet);
                        }
                    }
                }));
    }

    /**
     * QQ钱包服务端验证
     */
    public void queryQQWalletOrder(String payChannel, String orderId) {
        // Builds the orderQuery request exactly as queryWeChatOrder does; only the apiService
        // method and the view callback differ.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        parameter.put("payChannel", payChannel);
        parameter.put("orderId", orderId);
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("orderQuery", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("orderQuery", timestamp, encrypteData);
        // The presenter does not inspect the PayQQWalletVerifyBean; the view receives it as
        // returned.
        Observable<PayQQWalletVerifyBean> observable = apiService.verifyQQWalletPay("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayQQWalletVerifyBean>loadingTransformer(view))
                .subscribe(new Observer<PayQQWalletVerifyBean>() {
                    @Override
                    public void onNext(PayQQWalletVerifyBean remoteQQWalletVerify) {
                        handleQQWalletVerifyBean(remoteQQWalletVerify);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleQQWalletVerifyBean(PayQQWalletVerifyBean remoteQQWalletVerify) {
                        if (null != view && null != remoteQQWalletVerify) {
                            view.showPayQQWalletVerifyBean(remoteQQWalletVerify);
                        }
                    }
                }));
    }

    /**
     * 预创建支付宝订单
     */
    public void createAliPayment(String payChannel, String productId, String userId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        // An argument StringUtils2 treats as empty is skipped, so an Alipay order with no
        // productId is sent without that key.
        if (!StringUtils2.getInstance().isEmpty(payChannel)) {
            parameter.put("payChannel", payChannel);
        }
        if (!StringUtils2.getInstance().isEmpty(productId)) {
            parameter.put("productId", productId);
        }
        if (!StringUtils2.getInstance().isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        for (String key : parameter.keySet()) {
            LogUtils.getInstance().debug("支付宝~parameter", "key:" + key + "value:" + parameter.get(key) + "\n");
        }
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("precreate", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("precreate", timestamp, encrypteData);
        Observable<PayAliParameter> observable = apiService.fetchAliPayParameter("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayAliParameter>loadingTransformer(view))
                .subscribe(new Observer<PayAliParameter>() {
                    @Override
                    public void onNext(PayAliParameter remoteAli) {
                        handleAliParameter(remoteAli);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // Dropped when there is no view; the order parameters are not kept for later
                    // delivery.
                    public void handleAliParameter(PayAliParameter remoteAli) {
                        if (null != view && null != remoteAli) {
                            view.showPayAliParameter(remoteAli);
                        }
                    }
                }));
    }

    /**
     * 支付宝服务端验证
     */
    public void queryAliOrder(String payChannel, String orderId) {
        // Built the same way as the WeChat and QQ Wallet queries, which keep their own copies of
        // this chain, so a change to signing or encryption here does not reach them.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        parameter.put("payChannel", payChannel);
        parameter.put("orderId", orderId);
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("orderQuery", new Gson().toJson(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("orderQuery", timestamp, encrypteData);
        Observable<PayAliVerifyBean> observable = apiService.verifyAliPay("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<PayAliVerifyBean>loadingTransformer(view))
                .subscribe(new Observer<PayAliVerifyBean>() {
                    @Override
                    public void onNext(PayAliVerifyBean remoteAliVerify) {
                        handleAliVerifyBean(remoteAliVerify);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleAliVerifyBean(PayAliVerifyBean remoteAliVerify) {
                        if (null != view && null != remoteAliVerify) {
                            view.showPayAliVerifyBean(remoteAliVerify);
                        }
                    }
                }));
    }

    /**
     * 兑换
     */
    public void exchangeCoin(String userId, String taskId, String cash, String coin) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceStr = ApiRequestHelper.getInstance().nonce;
        // The four exchange fields are put unconditionally and overwrite any common parameter with
        // the same key; as map values they are strings, so cash and coin go into the JSON as text,
        // not numbers.
        HashMap<String, String> parameter = ApiRequestHelper.getInstance().buildCommonParams();
        parameter.put("userId", userId);
        parameter.put("taskId", taskId);
        parameter.put("cash", cash);
        parameter.put("coin", coin);
        // Serialized with fastjson's JSON.toJSONString, while every other request here uses Gson;
        // the encrypted payload and signature follow whatever text that library produces.
        String encrypteData = ApiRequestHelper.getInstance().encryptIfNeeded("exchangeCoinCreate", JSON.toJSONString(parameter));
        String sign = ApiRequestHelper.getInstance().signVersion1("exchangeCoinCreate", timestamp, encrypteData);
        // The reply is a plain BaseBean, so no exchange-specific data is passed back to the view.
        Observable<BaseBean> observable = apiService.sendBaseRequest25("1.0", timestamp, nonceStr, encrypteData, sign);
        addSubscription(observable
                .compose(RxTransformers.<BaseBean>loadingTransformer(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleBaseBean(baseBean);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    // On failure the exchange shows no message, since showMessage is reached only
                    // from onNext.
                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // Whatever message the server returns is shown, whether it reports success or
                    // failure; no other BaseBean field is inspected here.
                    public void handleBaseBean(BaseBean baseBean) {
                        if (null != view && null != baseBean) {
                            view.showMessage(baseBean.message);
                        }
                    }
                }));
    }
}
