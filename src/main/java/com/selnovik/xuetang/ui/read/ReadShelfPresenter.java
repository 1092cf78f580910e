/*
 * Sends the reader's book-level requests, which are the chapter list, the read-progress log,
 * add-to-shelf and the shelf-membership check, and delivers each response to the attached
 * ReadShelfView. Every method takes the same path. It adds its own keys to ApiManager's base
 * parameters, turns the map into a fastjson string and signs that string with the user token under
 * an action name. It then registers the book domain key in RetrofitUrlManager and issues an
 * io-scheduled request, with RetryDelay on failure and callbacks on the main thread. Completion
 * calls hideError and failure calls showError; a null body or a detached view drops the result.
 */
package com.selnovik.xuetang.ui.read;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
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
 * Typed on ReadShelfView, so the inherited view field offers the four show methods.
 */
public class ReadShelfPresenter extends RxPresenter<ReadShelfContract.ReadShelfView>
        implements ReadShelfContract.ReadShelfPresenterContract<ReadShelfContract.ReadShelfView> {
    private Context context;

    public ReadShelfPresenter(Context context) {
        this.context = context;
    }

    /**
     * 加载章节目录
     */
    public void loadChapters(int bookId, int chapterId) {
        // Token and version are read once, so the request arguments and the signature use the same
        // values.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));
        // A chapterId of -1 leaves the key out. Example: (12, -1) sends only bookId "12", while
        // (12, 5) also sends bookChapterId "5".
        if (-1 != chapterId) {
            params.put("bookChapterId", String.valueOf(chapterId));
        }
        // This string is both sent and signed, so no key may be added after this line.
        String paramStr = JSON.toJSONString(params);
        // Signed under bookChapterList with the first signer, matching the "1.0" below.
        String sign = ApiManager.getInstance().getSign("bookChapterList", userToken, paramStr);

        // The book domain key is set before each request, so requests tagged with it go to this
        // base URL.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Built with createApi, as addReadLog is; addToShelf and loadShelfStatus use
        // createService.
        addSubscription(AppRetrofit.getInstance().createApi(MobileApi.class)
                .getBookChapterList("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the raw Object to the directory list type.
                        handleDirectory((ArrayList<DirectoryBean>) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // Completion reaches the view through hideError.
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // A failure that RetryDelay gives up on reaches showError.
                            view.showError();
                        }
                    }

                    public void handleDirectory(ArrayList<DirectoryBean> list) {
                        // A null list or a detached view drops the result.
                        if (list != null && view != null) {
                            view.showDirectory(list);
                        }
                    }
                }));
    }

    /**
     * 添加阅读记录
     */
    public void addReadLog(int bookId,
                           String chapterId,
                           String authorId,
                           String bookImg,
                           String status,
                           String bookName,
                           String bookAuthorName,
                           String bookCategoryId,
                           String bookCategoryName,
                           String currentReadChapterSort) {
        // Reports reading progress; every field other than bookId is sent exactly as the caller
        // passes it.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));
        // chapterId is already a String here, unlike addToShelf, which takes an int.
        params.put("bookChapterId", chapterId);
        params.put("bookAuthorId", authorId);
        params.put("bookImg", bookImg);
        params.put("bookStatus", status);
        params.put("bookName", bookName);
        params.put("bookAuthorName", bookAuthorName);
        params.put("bookCategoryId", bookCategoryId);
        params.put("bookCategoryName", bookCategoryName);
        // Same ten keys as addToShelf; only the action name and the endpoint differ.
        params.put("currentReadChapterSort", currentReadChapterSort);

        String paramStr = JSON.toJSONString(params);
        // Signed under bookReadLogs.
        String sign = ApiManager.getInstance().getSign("bookReadLogs", userToken, paramStr);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance().createApi(MobileApi.class)
                .reportBookReadLogs("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to BaseBean.
                        handleReadLogResult((BaseBean) o);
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

                    public void handleReadLogResult(BaseBean bean) {
                        if (bean != null && view != null) {
                            // Delivered whatever its status, so the view must check the status
                            // itself.
                            view.showReadLogResult(bean);
                        }
                    }
                }));
    }

    /**
     * 添加书架
     */
    public void addToShelf(int bookId,
                           int chapterId,
                           String authorId,
                           String bookImg,
                           String status,
                           String bookName,
                           String bookAuthorName,
                           String bookCategoryId,
                           String bookCategoryName,
                           String currentReadChapterSort) {
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));
        // The int is converted to text, so -1 would be sent as "-1" instead of being left out as
        // in loadChapters.
        params.put("bookChapterId", String.valueOf(chapterId));
        params.put("bookAuthorId", authorId);
        params.put("bookImg", bookImg);
        params.put("bookStatus", status);
        params.put("bookName", bookName);
        params.put("bookAuthorName", bookAuthorName);
        params.put("bookCategoryId", bookCategoryId);
        params.put("bookCategoryName", bookCategoryName);
        params.put("currentReadChapterSort", currentReadChapterSort);

        String paramStr = JSON.toJSONString(params);
        // Signed under bookShelfAdd.
        String sign = ApiManager.getInstance().getSign("bookShelfAdd", userToken, paramStr);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Built through createService; otherwise this is the same pipeline as addReadLog.
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class)
                .addBookShelf("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to BaseBean.
                        handleShelfAddResult((BaseBean) o);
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

                    public void handleShelfAddResult(BaseBean baseBean) {
                        if (baseBean != null && view != null) {
                            // Delivered whatever its status, so the view must check it.
                            view.showShelfAddResult(baseBean);
                        }
                    }
                }));
    }

    /**
     * 加载界面书架状态
     */
    public void loadShelfStatus(int bookId) {
        // Asks whether the book is on the user's shelf; only bookId is added to the base
        // parameters.
        String version = ApiManager.getInstance().version;
        String userToken = ApiManager.getInstance().getToken();

        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookId", String.valueOf(bookId));

        String paramStr = JSON.toJSONString(params);
        // Signed under bookUserShelf.
        String sign = ApiManager.getInstance().getSign("bookUserShelf", userToken, paramStr);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class)
                .isBookOnShelf("1.0", userToken, version, paramStr, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to IsShelfBean.
                        handleShelfStatus((IsShelfBean) o);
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

                    public void handleShelfStatus(IsShelfBean bean) {
                        if (bean != null && view != null) {
                            // A non-null response with a view attached is handed to
                            // showShelfStatus.
                            view.showShelfStatus(bean);
                        }
                    }
                }));
    }
}
