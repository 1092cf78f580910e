/*
 * Builds signed requests for the edit screen and delivers their results to the attached view. Each
 * method gets a timestamp, nonce and common parameters from ApiRequestHelper, adds its own fields
 * and serializes them to JSON with Gson. The JSON is encrypted if needed, and the method name,
 * timestamp and encrypted text are signed. The call then runs on the io scheduler through
 * RetryWithDelay, is observed on the main thread and is registered with addSubscription. Every
 * observer calls showEmpty on completion, showContent on error and its own view method for a
 * non-null result, each only while a view is present.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ChatBookDetailEditPresenter extends BasePresenter<ChatBookDetailEditContract.ChatBookDetailEditView> {

    private XuetangApi apiService;

    @Inject
    public ChatBookDetailEditPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }


    /**
     * Sends the edited book. The activity calls this only after its own checks pass, and the reply
     * reaches showEditResult.
     */
    public void updateBook(String id, final String bookImage, final String bookName, String summary,
                           final String categoryid) {

        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // The nonce is read as a field of the helper and is sent with the timestamp, the encrypted
        // text and the sign.
        final String nonce = ApiRequestHelper.getInstance().nonce;
        // 生成公共参数
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // 放置自己的参数
        params.put("bookId", "" + id);
        params.put("cover", "" + bookImage);
        params.put("name", "" + bookName);
        params.put("summary", "" + summary);
        params.put("categoryId", "" + categoryid);
        // 加密+签名
        final String method = "bookDetailEdit";
        String paramsJson = new Gson().toJson(params);
        // The sign is computed over the possibly encrypted text, so the same string goes both into
        // the request and into the signature.
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded(method, paramsJson);
        String sign = ApiRequestHelper.getInstance().signVersion1(method, timestamp, encryptParams);
        // 获取 action

        addSubscription(apiService.editChatBookDetail("1.0", timestamp, nonce, encryptParams, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatBookDetailEdit>() {
                    // On success, onCompleted follows onNext, so showEmpty comes after
                    // showEditResult. An error that gets past retryWhen goes to onError and
                    // showContent instead.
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
                    public void onNext(ChatBookDetailEdit chatBookDetailEdit) {
                        handleResult(chatBookDetailEdit);
                    }

                    private void handleResult(ChatBookDetailEdit chatBookDetailEdit) {
                        // A null result, or no view, drops the reply without any message.
                        if (chatBookDetailEdit != null && view != null) {

                            view.showEditResult(chatBookDetailEdit);
                        }
                    }
                }));
    }

    /**
     * Requests the category list using only the common parameters; the result reaches
     * showCategories.
     */
    public void loadCategories() {//获取分类
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        final String nonce = ApiRequestHelper.getInstance().nonce;

        // 生成公共参数
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // 加密+加签
        final String method = "categoryChooseList";
        String paramsJson = new Gson().toJson(params);
        String encryptedParam = ApiRequestHelper.getInstance().encryptIfNeeded(method, paramsJson);
        String sign = ApiRequestHelper.getInstance().signVersion1(method, timestamp, encryptedParam);
        // 获取 action
        addSubscription(apiService.fetchCategoryChoices("1.0", timestamp, nonce, encryptedParam, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CategoryChooseList>>() {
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
                    public void onNext(List<CategoryChooseList> categoryChooseLists) {
                        handleList(categoryChooseLists);
                    }

                    private void handleList(List<CategoryChooseList> categoryChooseLists) {
                        // A null list is dropped. An empty list is still passed on to
                        // showCategories, which ignores it.
                        if (categoryChooseLists != null && view != null) {
                            view.showCategories(categoryChooseLists);
                        }
                    }
                }));
    }


    /**
     * Requests temporary OSS credentials for the given user; the view keeps them only if their
     * status is 200.
     */
    public void loadOssToken(String userId) {
        final String method = "ossTokenGen";
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        final String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);

        // Uses the same encrypt-then-sign order as the other calls, with userId as the only added
        // field.
        String encryptedParam = ApiRequestHelper.getInstance().encryptIfNeeded(method, new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1(method, timestamp, encryptedParam);

        addSubscription(apiService.fetchOssToken("1.0", timestamp, nonce, encryptedParam, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssTokenGen>() {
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
                    public void onNext(OssTokenGen gen) {
                        handleToken(gen);
                    }

                    private void handleToken(OssTokenGen gen) {
                        // A null token, or no view, means nothing is stored, and the next upload
                        // reads an older stored token.
                        if (gen != null && view != null) {
                            view.showOssToken(gen);
                        }
                    }
                }));
    }

}
