/*
 * Sends four book and chapter requests and hands each typed reply to the attached
 * ProductDetailView: detail, chapter delete, chapter commit and title edit. Every method follows
 * one path. It reads a timestamp and the helper's current nonce, adds request fields to the common
 * parameter map and serializes it with Gson. It runs the result through encryptIfNeeded, signs it
 * under the same API name, then calls XuetangApi on the io scheduler with callbacks on the Android
 * main thread. Only bookDetails pairs version "2.0" with signVersion2; the rest pair "1.0" with
 * signVersion1. The injected XuetangApi is the presenter's only own state.
 */
package com.selnovik.xuetang.chat.productDetail;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

/**
 * Each public method issues one request and registers its subscription through addSubscription
 * from BasePresenter.
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView> {

    private XuetangApi apiService;

    /**
     * ProductDetailPresenter_Factory calls this constructor and passes in the XuetangApi from its
     * provider.
     */
    @Inject
    public ProductDetailPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 加载成品详情
     */
    public void loadProductDetail(String bookId) {
        // 组装参数
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // The nonce is read as a field of the shared helper, not generated here, so it holds
        // whatever value the helper has at this moment.
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> baseParams =
                ApiRequestHelper.getInstance()
                        .buildCommonParams();
        // String.valueOf on a null bookId gives the text "null", so the bookId key is always in
        // the JSON.
        baseParams.put("bookId",   String.valueOf(bookId));
        String paramContent = new Gson().toJson(baseParams);
        // encryptIfNeeded is keyed by the API name "bookDetails", and the signer below must get
        // the same name.
        paramContent = ApiRequestHelper.getInstance().encryptIfNeeded("bookDetails", paramContent);
        // Signing after encryption makes the signature cover the exact paramContent string that is
        // sent, along with the same timestamp. This endpoint pairs signVersion2 with version
        // "2.0".
        String sign = ApiRequestHelper.getInstance()
                .signVersion2("bookDetails", timestamp, paramContent);

        // The network call runs on the io scheduler, wrapped in the RetryWithDelay policy.
        // observeOn moves every callback to the main thread, so the view can be touched directly.
        addSubscription(apiService
                .fetchProductDetail(  "2.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the reply is cast to ProductDetail
                        // here.
                        handleProductDetail((ProductDetail) o);
                    }

                    @Override
                    public void onCompleted() {
                        // When the stream completes, an attached view is switched to its empty
                        // state.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, an attached view is switched to its content state.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleProductDetail(ProductDetail detail) {
                        // If the reply is null or no view is held, the result is dropped without
                        // any call.
                        if (detail != null && view != null) {
                            view.showProductDetail(detail);
                        }
                    }
                })
        );
    }

    /**
     * 删除章节
     */
    public void deleteChapter(String bookId, String chapterId) {
        // 组装参数
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap baseParams = ApiRequestHelper.getInstance().buildCommonParams();
        // bookId+"" turns a null into "null", so both ids are always sent as strings.
        baseParams.put("bookId",bookId+"");
        baseParams.put("chapterId",chapterId+"");
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookChapterDelete", paramContent);
        // Chapter endpoints use signVersion1, and that must match version "1.0" in the call below.
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookChapterDelete", timestamp, paramContent);

        // Uses the same threading and retry chain as loadProductDetail; only the endpoint and the
        // reply type differ.
        addSubscription(apiService
                .deleteBookChapter("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to BookChapterDelete because the raw Observer receives
                        // Object.
                        handleChapterDelete((BookChapterDelete) o);
                    }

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

                    public void handleChapterDelete(BookChapterDelete delete) {
                        // If the reply is null or no view is held, the delete result is dropped.
                        if (delete != null && view != null) {
                            view.showChapterDelete(delete);
                        }
                    }
                })
        );
    }

    /**
     * 提交章节
     */
    public void commitChapter(String bookId, String chapterId) {
        // 组装参数
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        // Carries the same bookId and chapterId pair as deleteChapter, but is encrypted and signed
        // under "bookChapterCommit".
        HashMap baseParams = ApiRequestHelper.getInstance().buildCommonParams();
        baseParams.put("bookId",bookId+"");
        baseParams.put("chapterId",chapterId+"");
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookChapterCommit", paramContent);
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookChapterCommit", timestamp, paramContent);

        // The version "1.0" string matches the signVersion1 signature computed just above.
        addSubscription(apiService
                .commitBookChapter("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to BookChapterCommit before it is forwarded.
                        handleChapterCommit((BookChapterCommit) o);
                    }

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

                    public void handleChapterCommit(BookChapterCommit commit) {
                        if (commit != null && view != null) {
                            view.showChapterCommit(commit);
                        }
                    }
                })
        );
    }

    /**
     * 编辑章节标题
     */
    public void editChapterTitle(String chapterId, String chapterTitle) {
        // 组装参数
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap baseParams = ApiRequestHelper.getInstance()
                .buildCommonParams();
        // Only chapterId identifies the target, and no bookId is sent. A null title goes out as
        // the text "null".
        baseParams.put("chapterId",chapterId+"");
        baseParams.put("title",chapterTitle+"");
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookChapterTitleEdit", paramContent);
        // The API name "bookChapterTitleEdit" must match the one given to encryptIfNeeded, or the
        // signature covers a different request.
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookChapterTitleEdit", timestamp, paramContent);

        addSubscription(apiService
                .editBookChapterTitle("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to BookChapterTitleEdit, and the view receives it only
                        // when it is non-null and a view is held.
                        handleChapterTitleEdit((BookChapterTitleEdit) o);
                    }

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

                    public void handleChapterTitleEdit(BookChapterTitleEdit edit) {
                        if (edit != null && view != null) {
                            view.showChapterTitleEdit(edit);
                        }
                    }
                })
        );
    }
}
