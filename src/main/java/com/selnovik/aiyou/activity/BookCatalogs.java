/*
 * Shows a book's chapter catalog in a load-more list and opens the reader on the chosen chapter.
 * initView reads the launch extras and requests page 0 from an encrypted POST endpoint, and
 * onLoadMore requests further pages while the server's total allows. A tap records the chapter as
 * read, prefetches its content into CacheManager and starts BookReadActivity with the neighbouring
 * chapter ids. Both requests share pageIndex, catalogList, totalChapters and catalogAdapter and
 * are registered through addSubscription, and a sticky ChapterEvent flagged as a refresh reloads
 * page 0.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.ChapterCatalogAdapter;
import com.selnovik.aiyou.bean.BookShelfBean;
import com.selnovik.aiyou.bean.CatalogBean;
import com.selnovik.aiyou.bean.FreeContent;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.ChapterEvent;
import com.selnovik.aiyou.cache.CacheManager;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class BookCatalogs extends BaseActivity {


    @Bind(R.id.list_bookcatalogs)
    RefreshListView refreshListView;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.ll_chapter)
    LinearLayout llChapter;

    @Bind(R.id.ll_pb_loading)
    LinearLayout loading;

    /**
     * Zero-based page most recently requested. It is stepped back when that page's request fails.
     */
    private int pageIndex = 0;

    /**
     * Used only in the load-more check. setSelection in loadChapterList multiplies by the literal
     * 80 instead.
     */
    private int pageSize = 80;

    private List<CatalogBean.ResultBean.DataBean> catalogList;

    private ChapterCatalogAdapter catalogAdapter;

    private CatalogBean catalogBean;

    private FreeContent.ResultBean.DataBean freeContentData;

    private FreeContent.ResultBean freeContentResult;

    private String bookId;

    private String chapterId;

    private String bookName;

    private String userId;

    /**
     * Chapter id of the last tapped item as an int. It is handed to each new adapter and stored
     * per book in SpUtil.
     */
    private int currentChapter = 0;

    /**
     * Launch tag. The value "isread" makes taps and back navigation reopen the reader and close
     * this screen.
     */
    private String cataTag;

    /**
     * Total chapter count parsed from the server's total_num, used to decide whether another page
     * exists.
     */
    private int totalChapters;

    private Gson gson;

    /**
     * Neighbour ids of the last tapped chapter, passed on to BookReadActivity. They keep earlier
     * values when the tapped item is at either end of the list.
     */
    private String prevChapterId;

    private String nextChapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Because onChapterEvent subscribes with sticky = true, registering makes EventBus deliver
        // an already posted sticky ChapterEvent right away.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions that both load methods registered through addSubscription, so
        // their callbacks no longer run.
        clearSubscriptions();
        Logger.d("取消网络请求");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动当前类的入口方法
     *
     * @param context
     */
    public static void start(Context context, String cataTag, String book_id, String bookName) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
        // application context. start sets no "chapterid" extra, so initView reads null for it on
        // this path.
        Intent intent = new Intent(context, BookCatalogs.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cata_tag", cataTag);
        intent.putExtra("book_id", book_id);
        intent.putExtra("bookname", bookName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_catalogs;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        bookId = getIntent().getStringExtra("book_id");
        bookName = getIntent().getStringExtra("bookname");
        chapterId = getIntent().getStringExtra("chapterid");
        cataTag = getIntent().getStringExtra("cata_tag");
        // Defaults to an empty string when no user id is saved. The value goes into the catalog
        // request parameters.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        getSharedPreferences("isOneGo", MODE_PRIVATE);
        // The first page is requested before the listeners are attached. Its result is observed on
        // the main thread and cannot arrive until initView returns, so the listeners are in place
        // by then.
        loadChapterList(0);


        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                /**
                 * 源数据Data大于80，实现上拉加载更多
                 */
                if ((totalChapters / pageSize) > pageIndex) {
                    // The page is incremented before the request. The error callback in
                    // loadChapterList steps it back so the same page can be tried again.
                    pageIndex++;
                    loadChapterList(pageIndex);
                } else {
                    showMessage(getResources().getString(R.string.noMoreChapters));
                    refreshListView.loadComplete(true);
                }
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                bookId = catalogList.get(position).getBook_id();
                chapterId = catalogList.get(position).getId();
                // Chapter ids are parsed as decimal integers. The number serves both the adapter
                // highlight and the per-book progress entry keyed by bookId.
                currentChapter = Integer.parseInt(chapterId);
                BookShelfBean clickItemBook = new BookShelfBean();
                clickItemBook.setBook_id(bookId);

                SpUtil.putInt(AppContext.getContext(), bookId, currentChapter);
                // read_ids is a comma-terminated list of chapter ids. The id is appended only when
                // the string does not already contain it, then the adapter is refreshed.
                String readIds = SpUtil.getString(AppContext.getContext(), "read_ids", "");
                if (!readIds.contains("" + chapterId)) {
                    readIds = readIds + chapterId + ",";
                    SpUtil.putString(AppContext.getContext(), "read_ids", readIds);
                }
                catalogAdapter.notifyDataSetChanged();

                // The prefetch runs on its own, apart from the reader launch below. Its result
                // only fills the cache and the neighbour-id preferences.
                loadChapterContent();

                SpUtil.putString(AppContext.getContext(), "bookname", bookName + "");

                // The next id is taken only when a following item exists, and the previous id only
                // for items strictly between the first and the last. Tapping the first item
                // therefore leaves prevChapterId unchanged, and tapping the last item leaves both
                // ids unchanged.
                if (position < (catalogList.size() - 1)) {
                    nextChapterId = catalogList.get(position + 1).getId();
                }
                if (position < (catalogList.size() - 1) && position > 0) {
                    prevChapterId = catalogList.get(position - 1).getId();
                }
                Logger.e("上一章-->" + prevChapterId + "\n" + "当前章-->" + chapterId + "\n" + "下一章-->" + nextChapterId);
                BookReadActivity.start(AppContext.getContext(), "chapterRead", bookId, bookName, chapterId, nextChapterId, prevChapterId, "123", "0");

                // When launched from the reader, the catalog closes after handing over, so the
                // reader ends up on top.
                if (cataTag != null && cataTag.equals("isread")) {
                    finish();
                }
            }
        });
    }

    /**
     * 加载章节内容
     */
    private void loadChapterContent() {
        // Nothing is fetched when CacheManager already holds a value under this chapter id.
        if (CacheManager.getInstance(this).get(chapterId) == null) {
            PostRequest postRequest = OkGo.post("https://api.bookstore.example/client/bookinfo/getOneChapter?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildChapterParams(chapterId)));
            addSubscription(postRequest.getCall(StringConvert.create(), RxAdapter.<String>create()).doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String result) {
                    freeContentResult = gson.fromJson(result, FreeContent.class).getResult();
                    freeContentData = freeContentResult.getData();
                    // Status code 11138 sets both neighbour preferences to "vip_chapter". These
                    // writes come first, so a response that also passes isValidContent overwrites
                    // them below.
                    if (freeContentResult.getStatus().getCode() == 11138) {
                        Logger.e("============VIP章节,不进行本地数据缓存======章节id======" + BookReadActivity.chapterid);
                        SpUtil.putString(AppContext.getContext(), "per_chapter_id", "vip_chapter");
                        SpUtil.putString(AppContext.getContext(), "next_chapter_id", "vip_chapter");
                    }

                    if (isValidContent(result)) {
                        String cacheKey = chapterId;
                        // The raw response string is cached under the chapter id, with 31536000
                        // passed as the duration argument.
                        CacheManager.getInstance(AppContext.getContext()).put(cacheKey, result, 31536000);
                        /**
                         * 在对应的几种异常情况下不存储前后章的ID
                         */
                        if (freeContentData.getPrevChapter() != null) {
                            cacheKey = freeContentData.getPrevChapter().getId();
                            SpUtil.putString(AppContext.getContext(), "per_chapter_id", cacheKey);
                        } else {
                            SpUtil.putString(AppContext.getContext(), "per_chapter_id", "null");
                        }
                        if (freeContentData.getNextChapter() != null) {
                            cacheKey = freeContentData.getNextChapter().getId();
                            SpUtil.putString(AppContext.getContext(), "next_chapter_id", cacheKey);
                        } else {
                            SpUtil.putString(AppContext.getContext(), "next_chapter_id", "null");
                        }
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            }));
        }
    }

    /**
     * 加载章节列表
     *
     * @param pageIndex
     */

    private void loadChapterList(final int pageIndex) {
        PostRequest postRequest = OkGo.post("https://api.bookstore.example/client/bookchapterinfo/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildCatalogParams(userId, bookId, pageIndex)));
        addSubscription(postRequest.getCall(StringConvert.create(), RxAdapter.<String>create()).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {

                // Other responses are dropped here: loadComplete is not called and the loading
                // panel stays visible.
                if (isSuccessResponse(result)) {
                    String data = extractData(result);
                    refreshListView.loadComplete(true);
                    // The extracted data, not the raw response, is what gets parsed into
                    // CatalogBean.
                    catalogBean = gson.fromJson(data, CatalogBean.class);
                    // Each page replaces catalogList and gets a new adapter, so the list holds
                    // only the most recently fetched page.
                    catalogList = catalogBean.getResult().getData();
                    totalChapters = Integer.parseInt(catalogBean.getResult().getTotal_num());

                    catalogAdapter = new ChapterCatalogAdapter(AppContext.getContext(), catalogList, currentChapter);
                    refreshListView.setAdapter(catalogAdapter);

                    // Positions the list relative to the new page. For example, pageIndex 2 gives
                    // 2 * 80 - 14 = 146.
                    refreshListView.setSelection((pageIndex * 80) - 14);
                    catalogAdapter.notifyDataSetChanged();
                    hideViews(loading);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // pageIndex here is the final parameter. The field is reached through
                // BookCatalogs.this and is rolled back only for pages above 0.
                if (pageIndex > 0) {
                    BookCatalogs.this.pageIndex = pageIndex - 1;
                }
                refreshListView.loadComplete(true);
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChapterEvent(ChapterEvent event) {
        // Only events flagged as refresh reload, always starting from page 0. The pageIndex field
        // is not reset here.
        if (event.isRefresh()) {
            loadChapterList(0);
        }
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        // With "isread" the reader reopens at the current chapter and its neighbours before this
        // screen closes. Any other non-null tag leaves the screen open, and a null tag simply
        // closes it.
        if (cataTag != null) {
            if (cataTag.equals("isread")) {
                BookReadActivity.start(AppContext.getContext(), "chapterRead", bookId, bookName, chapterId, nextChapterId, prevChapterId, "123", "0");
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rules as onImgBack, except that a null tag falls back to the default back handling.
        if (cataTag != null) {
            if (cataTag.equals("isread")) {
                BookReadActivity.start(AppContext.getContext(), "chapterRead", bookId, bookName, chapterId, nextChapterId, prevChapterId, "123", "0");
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
