/*
 * Builds and sends signed message-and-reminder requests, then routes each response to a callback
 * on the message view. Every public method follows the same steps. It reads the helper's nonce and
 * a fresh timestamp, adds call-specific keys to the common parameter map and serializes it with
 * Gson. It passes that string through encryptIfNeeded under a method name, signs it with the same
 * name and the timestamp, and calls one XuetangApi endpoint with version, timestamp, nonce, body
 * and signature. The call runs on the IO scheduler, errors pass through RetryWithDelay, and
 * callbacks run on the Android main thread, touching the inherited view only when it is non-null.
 * In every observer, onNext forwards a non-null result, onCompleted calls showEmpty and onError
 * calls showContent.
 */
package com.selnovik.xuetang.message;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> {
    /**
     * Endpoint interface set only in the constructor and never reassigned; every request method
     * calls exactly one of its methods.
     */
    private XuetangApi apiService;

    @Inject
    public MessagePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Fetches one page of reminders for userId filtered by type and an optional isRead, signed on
     * the version-1 protocol under method name userRemindList; a non-null list goes to
     * showPraiseList.
     */
    public void loadRemindList(String userId, String isRead, String type,
                               String page, String limit) {
        // The nonce is read from the helper's field rather than generated here, so the request
        // carries whatever value the singleton holds at call time.
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The timestamp is taken once and reused for both the signature and the request, so the
        // two always agree; a second currentTimestamp call could return a different value.
        String currentTimestamp = ApiRequestHelper.getInstance()
                .currentTimestamp();
        // buildCommonParams supplies the shared fields, and the keys below are added to that map;
        // put replaces any common entry that has the same key.
        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        // A null isRead leaves the key out, so loadRemindList("42", null, "T", "1", "20") sends
        // the common fields plus userId 42, type T, page 1 and limit 20, with no read filter.
        if (isRead != null) {
            params.put("isRead", isRead);
        }
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        // The same method name string is passed here and to the signer below; keeping the two
        // identical ties the body and its signature to the same request.
        String json = ApiRequestHelper.getInstance().encryptIfNeeded(
                "userRemindList",
                new Gson().toJson(params).toString());
        // Signing comes after encryption and covers the method name, the timestamp and the exact
        // json string that is sent, so the body must not be rebuilt or changed between signing and
        // sending.
        String sign = ApiRequestHelper.getInstance().signVersion1("userRemindList", currentTimestamp, json);
        // Version "1.0" matches signVersion1. The request runs on Schedulers.io(), retryWhen hands
        // each error to RetryWithDelay(3, 3000), which decides whether to resubscribe, and
        // observeOn moves every callback to the Android main thread so the view can be updated
        // there.
        addSubscription(apiService
                .fetchCommentBackPraise("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<List<MessageCommentBackPraiseBean>>() {

                            // After a normal finish, onCompleted follows onNext, so one successful
                            // response gives the view showPraiseList and then showEmpty.
                            @Override
                            public void onCompleted() {
                                // view is inherited from BasePresenter and may be null when a
                                // callback arrives; every callback in this class skips the UI call
                                // in that case.
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            // Runs only once retryWhen stops resubscribing; it calls showContent
                            // rather than any error-specific method, and the Throwable is not
                            // read.
                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    List<MessageCommentBackPraiseBean> result) {
                                // A null list is dropped and no list callback runs for it, while
                                // an empty list is still forwarded to showPraiseList.
                                if (result != null) {
                                    if(view != null){
                                        view.showPraiseList(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Same request as loadRemindList, but filtered by status instead of isRead and sent on the
     * version-2 protocol. The method name stays "userRemindList", and results go to
     * hidePraiseList.
     */
    public void loadRemindListByStatus(String userId, String status, String type,
                               String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance()
                .currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        // As with isRead in loadRemindList, a null status leaves the key out of the body.
        if (status != null) {
            params.put("status", status);
        }
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded(
                "userRemindList",
                new Gson().toJson(params).toString());
        // signVersion2 is the only version-2 signer in this class and goes with the "2.0" version
        // string on the next call; every other method pairs signVersion1 with "1.0".
        String sign = ApiRequestHelper.getInstance().signVersion2("userRemindList", currentTimestamp, json);
        addSubscription(apiService
                .fetchCommentBackPraiseTwo("2.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<List<MessageCommentBackPraiseBean>>() {

                            @Override
                            public void onCompleted() {
                                // As in loadRemindList, showEmpty follows the list callback after
                                // a successful response.
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    List<MessageCommentBackPraiseBean> result) {
                                if (result != null) {
                                    if(view != null){
                                        view.hidePraiseList(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Fetches a page of system messages for userId under method name userSystemRemindList; it
     * sends no type or read filter, and a non-null List<MessageSystemBean> goes to
     * showSystemMessages.
     */
    public void loadSystemRemindList(String userId, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("page", page);
        params.put("limit", limit);
        // Example: loadSystemRemindList("42", "2", "10") serializes the common fields plus userId
        // 42, page 2 and limit 10, then encrypts and signs that string under userSystemRemindList.
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userSystemRemindList",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userSystemRemindList", currentTimestamp, json);
        addSubscription(apiService
                .fetchSystemMessages("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<List<MessageSystemBean>>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    List<MessageSystemBean> result) {
                                if (result != null) {
                                    if(view != null){
                                        view.showSystemMessages(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Checks whether userId has comment reminders: type is fixed to "COMMENT" under method
     * userHasRemind, and a non-null MessageHasRemindIyoo goes to showIyooRemind.
     */
    public void loadCommentHasRemind(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance()
                .currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        params.put("type", "COMMENT");
        String json = ApiRequestHelper.getInstance().encryptIfNeeded(
                "userHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindIyoo("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindIyoo>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindIyoo result) {
                                if (result != null) {
                                    if(view != null){
                                        view.showIyooRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Same request shape as loadCommentHasRemind with type fixed to "THUMBUP", sent through
     * fetchMessageRemindIyooTwo; the result goes to hideIyooRemind, so the view can tell the two
     * answers apart by which callback runs.
     */
    public void loadThumbUpHasRemind(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance()
                .currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        params.put("type", "THUMBUP");
        String json = ApiRequestHelper.getInstance().encryptIfNeeded(
                "userHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindIyooTwo("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindIyoo>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindIyoo result) {
                                if (result != null) {
                                    if(view != null){
                                        view.hideIyooRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Clears reminders of remindType for userId under method userRemindClean; a non-null
     * MessagePraiseRemindCleanBean goes to clearPraiseRemind.
     */
    public void cleanPraiseRemind(String userId, String remindType) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance()
                .currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance()
                .buildCommonParams();
        params.put("userId", userId);
        params.put("remindType", remindType);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded(
                "userRemindClean",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userRemindClean", currentTimestamp, json);
        addSubscription(apiService
                .cleanPraiseRemind("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessagePraiseRemindCleanBean>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessagePraiseRemindCleanBean result) {
                                // A null clean result is dropped, and onCompleted still calls
                                // showEmpty afterwards.
                                if (result != null) {
                                    if(view != null){
                                        view.clearPraiseRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Sends the same userRemindClean body as cleanPraiseRemind but through cleanPraiseRemindTwo,
     * and passes the response to showPraiseRemind instead of clearPraiseRemind; callers pick the
     * method by the view callback they need.
     */
    public void cleanRemind(String userId, String remindType) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("remindType", remindType);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userRemindClean",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userRemindClean", currentTimestamp, json);
        addSubscription(apiService
                .cleanPraiseRemindTwo("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessagePraiseRemindCleanBean>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessagePraiseRemindCleanBean result) {
                                if (result != null) {
                                    if(view != null){
                                        view.showPraiseRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Checks for system-message reminders with only userId added, under method
     * userSysMessageHasRemind; the answer reuses MessageHasRemindIyoo and goes to
     * updateIyooRemind.
     */
    public void loadSysMessageHasRemind(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userSysMessageHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userSysMessageHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindIyooThree("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindIyoo>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindIyoo result) {
                                if (result != null) {
                                    if(view != null){
                                        view.updateIyooRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Chat counterpart of loadCommentHasRemind: an identical userHasRemind body with type
     * "COMMENT", but fetched as MessageHasRemindChat and passed to showChatRemind.
     */
    public void loadCommentHasRemindChat(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("type", "COMMENT");
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindChat("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindChat>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindChat result) {
                                if (result != null) {
                                    if(view != null){
                                        view.showChatRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Chat counterpart of loadThumbUpHasRemind: an identical body with type "THUMBUP", fetched as
     * MessageHasRemindChat and passed to hideChatRemind.
     */
    public void loadThumbUpHasRemindChat(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("type", "THUMBUP");
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindChatTwo("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindChat>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindChat result) {
                                if (result != null) {
                                    if(view != null){
                                        view.hideChatRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Uses method name userSystemHasRemind, which differs from userSysMessageHasRemind in
     * loadSysMessageHasRemind; because the name feeds both encryption and signing, the two are
     * distinct requests.
     */
    public void loadSystemHasRemindChat(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userSystemHasRemind",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userSystemHasRemind", currentTimestamp, json);
        addSubscription(apiService
                .fetchMessageRemindChatThree("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MessageHasRemindChat>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onNext(
                                    MessageHasRemindChat result) {
                                if (result != null) {
                                    if(view != null){
                                        view.updateChatRemind(result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Clears system reminders for userId under method userSystemRemindClean; the response is a
     * plain BaseBean passed to showBaseResult.
     */
    public void cleanSystemRemind(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String json = ApiRequestHelper.getInstance().encryptIfNeeded("userSystemRemindClean",
                new Gson().toJson(params).toString());
        String sign = ApiRequestHelper.getInstance().signVersion1("userSystemRemindClean", currentTimestamp, json);
        addSubscription(apiService
                .sendBaseRequest2("1.0", currentTimestamp, nonce, json, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<BaseBean>() {

                            @Override
                            public void onCompleted() {
                                if(view != null){
                                    view.showEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(view != null){
                                    view.showContent();
                                }
                            }

                            // The BaseBean is forwarded whole; none of its fields is checked here.
                            @Override
                            public void onNext(BaseBean result) {
                                if (result != null) {
                                    if(view != null){
                                        view.showBaseResult(result);
                                    }
                                }
                            }
                        }));
    }
}
