/*
 * Drives a book home screen from three POST endpoints (banner, book index, categories) plus one
 * random-pick endpoint. initView binds the views, then either rebuilds the page from cached index
 * and banner JSON or sends the requests. The OkGo callbacks run on the main thread, cache
 * successful responses through AppContext, and fill shared fields (channelData, bannerBean, the
 * cate strings). The grid adapters, banner pager and click listeners read those fields later, at
 * draw or click time. The six grids read fixed channel positions 0 to 5 of channelData. A
 * BannerHandler advances the banner every 5000 ms, and a red dot follows the pager's scroll
 * offset.
 */
package com.selnovik.aiyou.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.aiyou.activity.AllChannel;
import com.selnovik.aiyou.activity.AllMonth;
import com.selnovik.aiyou.activity.BookCataActivity;
import com.selnovik.aiyou.activity.BookDesc;
import com.selnovik.aiyou.activity.FreeChannel;
import com.selnovik.aiyou.activity.ManDetail;
import com.selnovik.aiyou.activity.NvBookCataActivity;
import com.selnovik.aiyou.activity.NvBookDesc;
import com.selnovik.aiyou.activity.PayWaysActivity;
import com.selnovik.aiyou.activity.TopicActivity;
import com.selnovik.aiyou.activity.UserAgreement;
import com.selnovik.aiyou.activity.WomanDetail;
import com.selnovik.aiyou.base.BaseFragment;
import com.selnovik.aiyou.bean.BanderBean;
import com.selnovik.aiyou.bean.ShouYe;
import com.selnovik.aiyou.bean.TuiJian;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.NumberFormatUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.MyGridView;
import com.selnovik.aiyou.view.TopNewsViewPager;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * initView, initListeners and onNetworkStateChanged override BaseFragment hooks. showView,
 * hideView, addSubscription, getPageTag, isResponseSuccess, isNetworkConnected and checkNetwork
 * are inherited too, since they are not declared here.
 */
public class Fragment_Test extends BaseFragment {
    /**
     * Assigned only in initListeners, from isNetworkConnected. onReFresh reads it to decide
     * whether to reload.
     */
    private boolean hasNetwork = false;

    @Bind(R.id.tv_male) TextView tv_male;
    @Bind(R.id.tv_female) TextView tv_female;
    @Bind(R.id.tv_free) TextView tv_free;
    @Bind(R.id.tv_all) TextView tv_all;
    @Bind(R.id.tv_pay) TextView tv_pay;
    @Bind(R.id.gv_hot) MyGridView gv_hot;
    @Bind(R.id.gv_male) MyGridView gv_male;
    @Bind(R.id.gv_female) MyGridView gv_female;
    @Bind(R.id.gv_great) MyGridView gv_great;
    @Bind(R.id.gv_free) MyGridView gv_free;
    @Bind(R.id.gv_all) MyGridView gv_all;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.cate11) TextView cate11;
    @Bind(R.id.cate1) TextView cate1;
    @Bind(R.id.cate22) TextView cate22;
    @Bind(R.id.cate2) TextView cate2;
    @Bind(R.id.fl_container_no_wifi) FrameLayout fl_container_no_wifi;//没网络的时候显示的
    @Bind(R.id.tv_refresh) TextView tv_refresh;
    /**
     * Holds one gray dot per banner page, built in setupBannerSlider. ivRedPoint is slid across
     * these dots by changing its left margin.
     */
    @Bind(R.id.ll_container2) LinearLayout llContainer;
    @Bind(R.id.iv_red_point2) ImageView ivRedPoint;
    @Bind(R.id.rlrl1) RelativeLayout rlrl1;
    @Bind(R.id.rlrl2) RelativeLayout rlrl2;
    @Bind(R.id.rlrl3) RelativeLayout rlrl3;
    @Bind(R.id.rlrl4) RelativeLayout rlrl4;

    @Bind(R.id.pull_fragment_test) SwipeRefreshLayout pull_fragment_test;//下拉刷新控件
    @Bind(R.id.ll_con) LinearLayout ll_con;//包裹的LinearLayout，显示的主切面

    @Bind(R.id.viewpager) TopNewsViewPager viewpager;//轮播广告条

    /**
     * Created in initView and reused by the OkGo callbacks; randomOneBook parses with its own
     * local Gson.
     */
    private Gson gson;
    /**
     * Replaced on each successful banner response. BannerPagerAdapter and BannerHandler read it at
     * call time, so it must be set before the pager's adapter is set.
     */
    private BanderBean bannerBean;
    /**
     * Created lazily in setupBannerSlider and kept, so removeCallbacksAndMessages there can clear
     * a pending tick before a new one is queued.
     */
    private BannerHandler bannerHandler;
    /**
     * Replaced whole on each successful index parse. Adapters and item listeners index it at fixed
     * positions: 0 hot, 1 male, 2 female, 3 great, 4 free, 5 all.
     */
    private List<ShouYe.Result.Data> channelData;
    /**
     * The cate fields are set by handleCategories from the first two info entries. The rlrl1 and
     * rlrl2 listeners read them when clicked, not when attached.
     */
    private String cate1Name;
    private String cate2Name;
    private String cate1Url;
    private String cate2Url;
    private String cate1Query;
    private String cate2Query;
    private int dotSpacing;//红点移动的间隔
    /**
     * After randomOneBook succeeds it holds a single index into the recommendation list.
     */
    private ArrayList<Integer> randomIndexes;

    public Fragment_Test() { }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same "MainScreen" name. This
        // manual timing is used because initView turns off automatic activity duration tracking.
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in initView. After this call every @Bind field is null.
        ButterKnife.unbind(this);
    }

    @Override
    protected View initView(LayoutInflater inflaters, ViewGroup group, Bundle bundle) {
        // Passing false returns the inflated root without attaching it to group.
        View view = inflaters.inflate(R.layout.activity_home, group, false);
        // Must run before any @Bind field is touched below.
        ButterKnife.bind(this, view);

        MobclickAgent.openActivityDurationTrack(false);//false禁止默认的页面统计方式，这样将不会再自动统计Activity

        // ll_con stays invisible until grids are bound. It is shown either in the cached branch
        // below or after a successful index response.
        ll_con.setVisibility(View.INVISIBLE);

        //解析缓存数据
        gson = new Gson();
        // Each cache key is the URL joined with its request key. The success handlers write under
        // the same strings, so reads and writes match.
        String string = AppContext.readCache(indexUrl + indexKey);
        String string2 = AppContext.readCache(bannerUrl + bannerKey);
        // The cached path needs both the index and the banner strings; if either is missing, all
        // three requests are sent. Categories are requested on both paths.
        if (string2 != null && string != null) {
            loadCategories();
            //显示书籍
            channelData = gson.fromJson(string, ShouYe.class).result.data;
            //显示轮播
            bannerBean = gson.fromJson(string2, BanderBean.class);
            // setupBannerSlider needs bannerBean, so the parse on the line above must come first.
            setupBannerSlider();

            //gridView
            bindGridViews();
            //显示所有的内容
            showView(ll_con);
        }
        else {
            //网络请求
            loadBanner();
            loadBookList();
            loadCategories();
        }

        return view;

    }
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops any running spinner whenever the fragment is shown or hidden, then re-checks
        // connectivity.
        pull_fragment_test.setRefreshing(false);//当是否隐藏改变的时候，即显示或关闭的时候，下拉刷新控件都设置为false
        //判断当前手机是否网络连接
        checkNetwork();
    }

    @Override
    protected void initListeners() {
        // Snapshot at setup. Exactly one of pull_fragment_test and fl_container_no_wifi is left
        // visible.
        hasNetwork = isNetworkConnected();
        if (hasNetwork){
            showView(pull_fragment_test);
            hideView(fl_container_no_wifi);
        } else {
            showView(fl_container_no_wifi);
            hideView(pull_fragment_test);
        }
        pull_fragment_test.setColorSchemeResources(
                android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull re-requests only the index data; banner and categories are not reloaded.
        pull_fragment_test.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadBookList();
            }
        });
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Any state string other than "disconnect" is treated as connected.
        if (state.equals("disconnect")){
            showView(fl_container_no_wifi);
            hideView(pull_fragment_test);
        }else {
            showView(pull_fragment_test);
            hideView(fl_container_no_wifi);
        }
    }


    final String bannerUrl = "https://api.reader.example/client/recommend/getBanner?app_key=YOUR_APP_KEY&company=1";
    final String bannerKey = ParamBuilder.bannerKey;

    /**
     * 获取轮播图片地址
     */
    public void loadBanner() {
        // The body carries a single "data" parameter built by CryptoUtil.encodeData from the
        // banner key.
        PostRequest postRequest = OkGo.post(bannerUrl).params("data", CryptoUtil.encodeData(ParamBuilder.bannerKey));
        // With FIRST_CACHE_THEN_REQUEST, OkGo can emit a cached result before the network one
        // under this cacheKey (prefixed with getPageTag). The subscriber may therefore run twice
        // for one call.
        Observable<String> rxPostObservable = postRequest
                .cacheKey(getPageTag() + "fragment_getBanner")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
        // addSubscription hands the subscription to the base class.
        addSubscription(rxPostObservable
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程回调
                .subscribe(new Action1<String>() {
                    @Override public void call(String result) {
                        handleBanner(result);
                    }

                    public void handleBanner(String result) {
                        // Responses failing isResponseSuccess are neither cached nor applied, so
                        // the previous bannerBean and slider stay as they were.
                        if (isResponseSuccess(result)) {
                            AppContext.writeCache(result, bannerUrl + bannerKey);
                            bannerBean = gson.fromJson(result, BanderBean.class);
                            // Rebuilds the pager adapter and dots, and restarts the 5000 ms timer.
                            setupBannerSlider();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Errors are only printed; the banner keeps whatever it showed before.
                        throwable.printStackTrace();
                    }
                }));
    }

    final String indexUrl = "https://api.reader.example/client/recommend/index?app_key=YOUR_APP_KEY&company=1";
    final String indexKey = ParamBuilder.indexKey;

    /**
     * 热门推荐
     * 男频
     * 女频
     * 精品
     * 免费
     * 完本
     */
    private void loadBookList() {
        // Same request pattern as loadBanner, using the index URL, the index key and its own
        // cacheKey.
        PostRequest postRequest = OkGo.post(indexUrl).params("data", CryptoUtil.encodeData(ParamBuilder.indexKey));
        Observable<String> rxPostObservable = postRequest
                .cacheKey(getPageTag() + "fragment_getBookInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
        addSubscription(rxPostObservable
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override public void call(String result) {
                        handleBookList(result);
                    }

                    public void handleBookList(String result) {
                        if (isResponseSuccess(result)) {
                            // The raw response string is cached before parsing, and initView
                            // parses it the same way on the next start.
                            AppContext.writeCache(result, indexUrl + indexKey);
                            channelData = gson.fromJson(result, ShouYe.class).result.data;
                            // New adapters are built from the fresh channelData, so every grid
                            // redraws.
                            bindGridViews();

                            //获取数据之后，关闭正在下拉的控件
                            pull_fragment_test.setRefreshing(false);
                            // The first successful response reveals ll_con; later ones leave it
                            // visible.
                            showView(ll_con);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        //请求失败后，也是先停止正在显示的下拉控件
                        pull_fragment_test.setRefreshing(false);
                    }
                }));
    }

    final String categoryUrl = "https://api.reader.example/client/recommend/nvCate?app_key=YOUR_APP_KEY&company=1";
    final String categoryKey = ParamBuilder.categoryKey;

    /**
     * 获取分类的数据
     */
    private void loadCategories() {
        // Unlike the other two requests, this one also carries getPageTag as its OkGo tag.
        PostRequest postRequest = OkGo.post(categoryUrl).tag(getPageTag()).params("data", CryptoUtil.encodeData(ParamBuilder.categoryKey));
        Observable<String> rxPostObservable = postRequest
                .cacheKey(getPageTag() + "fragment_text_cate")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
        addSubscription(rxPostObservable
                .doOnSubscribe(new Action0() {
                    @Override public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override public void call(String result) {
                        handleCategories(result);
                    }

                    public void handleCategories(String result) {
                        try {
                            // Parsed by hand with org.json. Any missing key throws JSONException,
                            // which the catch below prints. In that case the texts and listeners
                            // keep their earlier values.
                            JSONObject resultJo = new JSONObject(result).getJSONObject("result");
                            JSONObject status = resultJo.getJSONObject("status");
                            String msg = status.getString("msg");
                            // Only a status msg of "succ" updates the category texts and
                            // listeners.
                            if (msg.equals("succ")) {
                                JSONObject jdata = resultJo.getJSONObject("data");
                                JSONArray infoArray = jdata.getJSONArray("info");
                                // The body reads entries 0 and 1 whatever i is, and writes the
                                // cache each pass, so every pass leaves the same state. An info
                                // array with a single entry throws at get(1) and lands in the
                                // catch.
                                for (int i = 0; i < infoArray.length(); i++) {
                                    AppContext.writeCache(result, categoryUrl + categoryKey);
                                    JSONObject cate1Jo = (JSONObject) infoArray.get(0);
                                    JSONObject cate2Jo = (JSONObject) infoArray.get(1);

                                    cate1Name = cate1Jo.getString("name");
                                    cate1Url = cate1Jo.getString("url");
                                    cate1Query = cate1Jo.getString("query");

                                    cate2Name = cate2Jo.getString("name");
                                    cate2Url = cate2Jo.getString("url");
                                    cate2Query = cate2Jo.getString("query");

                                    String cate1Desc = cate1Jo.getString("desc");
                                    String cate2Desc = cate2Jo.getString("desc");

                                    cate1.setText(cate1Name);
                                    cate11.setText(cate1Desc);
                                    cate2.setText(cate2Name);
                                    cate22.setText(cate2Desc);
                                }
                                // Both listeners read the cate fields when clicked, so a later
                                // category response changes their targets. Each call attaches a
                                // fresh listener that replaces the old one.
                                rlrl1.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        BookCataActivity.start(AppContext.getContext(), cate1Name, cate1Url, cate1Query);
                                    }
                                });
                                rlrl2.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        NvBookCataActivity.start(AppContext.getContext(), cate2Name, cate2Url, cate2Query);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed category request also stops the pull spinner.
                        pull_fragment_test.setRefreshing(false);
                    }
                }));
    }

    //若是有数据更新则显示最新的内容
    private void bindGridViews() {
        //绑定数据
        HotAdapter hotAdapter = new HotAdapter();
        // Fresh adapters are built on each call. Hot, great, free and all report a fixed count of
        // 3, so their channel's info list needs at least 3 entries. Male and female show their
        // whole list.
        MaleAdapter maleAdapter = new MaleAdapter();
        FemaleAdapter femaleAdapter = new FemaleAdapter();
        GreatAdapter greatAdapter = new GreatAdapter();
        FreeAdapter freeAdapter = new FreeAdapter();
        AllAdapter allAdapter = new AllAdapter();
        gv_hot.setAdapter(hotAdapter);
        gv_male.setAdapter(maleAdapter);
        gv_female.setAdapter(femaleAdapter);
        gv_great.setAdapter(greatAdapter);
        gv_free.setAdapter(freeAdapter);
        gv_all.setAdapter(allAdapter);

        //设置无意选中的颜色
        {
            //设置点击item的时候，item背景为透明的
            gv_hot.setSelector(new ColorDrawable(0));
            gv_male.setSelector(new ColorDrawable(0));
            gv_female.setSelector(new ColorDrawable(0));
            gv_great.setSelector(new ColorDrawable(0));
            gv_free.setSelector(new ColorDrawable(0));
            gv_all.setSelector(new ColorDrawable(0));

            //让gridview不可获得焦点
            gv_hot.setFocusable(false);
            gv_male.setFocusable(false);
            gv_female.setFocusable(false);
            gv_great.setFocusable(false);
            gv_free.setFocusable(false);
            gv_all.setFocusable(false);

        }


        //设置scrollview滑动到顶部
        scrollView.scrollTo(0,0);
        // scrollTo jumps at once and smoothScrollTo targets the same origin, so the page starts at
        // its top after every rebind.
        scrollView.smoothScrollTo(0,0);


        //点击条目进入书籍详情页
        {
            // Each listener looks the book up in channelData at the same fixed channel index its
            // adapter draws from, so the clicked position matches the shown item.
            gv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(0).info.get(position).name;
                    String _id = channelData.get(0).info.get(position).id;
                    String chapterid = channelData.get(0).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);
                    // The id is parsed as an int. Ids from 10000 up to 29999 go to
                    // BookDesc.launch, and all others go to NvBookDesc.start2. For example,
                    // "25000" opens BookDesc and "30000" opens NvBookDesc. A non-numeric id throws
                    // NumberFormatException inside the click.
                    if (10000<=Integer.parseInt(channelData.get(0).info.get(position).id) && Integer.parseInt(channelData.get(0).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }

                }
            });

            gv_male.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(1).info.get(position).name;
                    String _id = channelData.get(1).info.get(position).id;
                    String chapterid = channelData.get(1).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);
                    // Same 10000 to 29999 split as the hot grid, applied to channel 1.
                    if (10000<=Integer.parseInt(channelData.get(1).info.get(position).id) && Integer.parseInt(channelData.get(1).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }

                }
            });

            gv_female.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(2).info.get(position).name;
                    String _id = channelData.get(2).info.get(position).id;
                    String chapterid = channelData.get(2).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);

                    // Same split, applied to channel 2.
                    if (10000<=Integer.parseInt(channelData.get(2).info.get(position).id) && Integer.parseInt(channelData.get(2).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }
                }
            });

            gv_great.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(3).info.get(position).name;
                    String _id = channelData.get(3).info.get(position).id;
                    String chapterid = channelData.get(3).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);

                    // Same split, applied to channel 3.
                    if (10000<=Integer.parseInt(channelData.get(3).info.get(position).id) && Integer.parseInt(channelData.get(3).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }
                }
            });

            gv_free.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(4).info.get(position).name;
                    String _id = channelData.get(4).info.get(position).id;
                    String chapterid = channelData.get(4).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);
                    // Same split, applied to channel 4.
                    if (10000<=Integer.parseInt(channelData.get(4).info.get(position).id) && Integer.parseInt(channelData.get(4).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }
                }
            });

            gv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String bookname = channelData.get(5).info.get(position).name;
                    String _id = channelData.get(5).info.get(position).id;
                    String chapterid = channelData.get(5).info.get(position).chapterid;

                    Logger.d(bookname + "\n" + _id + "\n" + chapterid);

                    // Same split, applied to channel 5.
                    if (10000<=Integer.parseInt(channelData.get(5).info.get(position).id) && Integer.parseInt(channelData.get(5).info.get(position).id)<30000){
                        BookDesc.launch(AppContext.getContext(), bookname, _id, chapterid, position);//男生
                    }else {
                        NvBookDesc.start2(AppContext.getContext(),bookname, _id, chapterid, position);//女生
                    }
                }
            });
        }

    }

    /**
     * Each channel button opens its own activity and passes the label shown there as the "title"
     * extra.
     */
    @OnClick(R.id.tv_male) public void onManDetail() {
        Intent intent = new Intent(AppContext.getContext(), ManDetail.class);
        intent.putExtra("title", "男频");
        startActivity(intent);
    }

    @OnClick(R.id.tv_female) public void onWomanDetail() {
        Intent intent = new Intent(AppContext.getContext(), WomanDetail.class);
        intent.putExtra("title", "女频");
        startActivity(intent);
    }

    @OnClick(R.id.tv_free) public void onFree() {
        Intent intent = new Intent(AppContext.getContext(), FreeChannel.class);
        intent.putExtra("title", "免费");
        startActivity(intent);
    }

    @OnClick(R.id.tv_all) public void onAll() {
        Intent intent = new Intent(AppContext.getContext(), AllChannel.class);
        intent.putExtra("title", "完本");
        startActivity(intent);
    }

    @OnClick(R.id.tv_pay) public void onPay() {
        // Opens the payment page with no extras.
        startActivity(new Intent(AppContext.getContext(), PayWaysActivity.class));
    }

    @OnClick(R.id.tv_refresh) public void onReFresh() {
        // Does nothing while hasNetwork is false. Otherwise it reloads categories and index data
        // (not the banner) and swaps the no-network frame for the content.
        if (hasNetwork){
            loadCategories();
            loadBookList();
            showView(pull_fragment_test);
            hideView(fl_container_no_wifi);
        }
    }

    /**
     * Uses xUtils HttpUtils instead of OkGo. The request is not registered through addSubscription
     * and has no cache mode. Its body's "data" parameter comes from
     * CryptoUtil.encodeRequestData(ParamBuilder.buildParams()).
     */
    @OnClick(R.id.rlrl3) public void randomOneBook() {

        String xuqiuurl = "https://api.reader.example/client/recommend/xqTuijina?app_key=YOUR_APP_KEY&company=1";
        Logger.d(xuqiuurl);

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("data", CryptoUtil.encodeRequestData(ParamBuilder.buildParams()));

        httpUtils.send(HttpRequest.HttpMethod.POST, xuqiuurl, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                Logger.d(result);

                try {
                    // msg is read before the random index is prepared, and it decides below
                    // whether any page opens.
                    JSONObject jo = new JSONObject(result);
                    JSONObject result1 = jo.getJSONObject("result");
                    JSONObject status = result1.getJSONObject("status");
                    String msg = status.getString("msg");

                    // A new Random per click. It serves both the first draw and the bounded
                    // redraw.
                    Random rand = new Random();
                    // 添加随机数
                    Set<Integer> set = new HashSet<Integer>();

                    // The loop runs once and leaves exactly one index in the range 0 to 14. Once
                    // the entries are parsed below, the index is drawn again below the smaller of
                    // 15 and the number of returned entries.
                    while (set.size() < 1) {
                        set.add(rand.nextInt(15));
                    }

                    // Copies the one-element set into randomIndexes, so randomIndexes.get(0) is
                    // the only index used.
                    Iterator<Integer> iter = set.iterator();

                    randomIndexes = new ArrayList<Integer>();
                    while (iter.hasNext()) {
                        Integer i = iter.next();
                        randomIndexes.add(i);
                    }
                    // Any msg other than "succ" ends the click without opening a page.
                    if (msg.equals("succ")) {

                        Gson gson = new Gson();
                        TuiJian tuiJian = gson.fromJson(result, TuiJian.class);
                        // Example: with 8 entries, min(15, 8) is 8, so nextInt(8) gives 0 to 7;
                        // with 20 entries the bound stays 15. An empty data list makes nextInt(0)
                        // throw IllegalArgumentException, which the catch prints.
                        randomIndexes.set(0, rand.nextInt(Math.min(15, tuiJian.result.data.size())));

                        Intent intent = null;

                        // A platform value of "1" opens BookDesc; any other value opens
                        // NvBookDesc.
                        if (tuiJian.result.data.get(randomIndexes.get(0)).platform.equals("1")){
                            intent = new Intent(AppContext.getContext(), BookDesc.class);
                        }else {
                            intent = new Intent(AppContext.getContext(), NvBookDesc.class);
                        }
                        // The bundle stays empty, so putExtras below adds nothing. All the extras
                        // are put on the intent directly.
                        Bundle bundle = new Bundle();

                        // Prefixing "" turns the id into a String whatever its type.
                        intent.putExtra("book_id", "" + tuiJian.result.data.get(randomIndexes.get(0).intValue()).id);
                        intent.putExtra("chapterid", tuiJian.result.data.get(randomIndexes.get(0).intValue()).chapterid.id);
                        // position is always 0 for a random pick.
                        intent.putExtra("position", 0);
                        intent.putExtra("pic", tuiJian.result.data.get(randomIndexes.get(0).intValue()).cover);
                        intent.putExtra("bookname", tuiJian.result.data.get(randomIndexes.get(0).intValue()).name);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }


    @OnClick(R.id.rlrl4) public void onClickPay() {
        // Opens UserAgreement with a "user_desc" extra carrying the label shown there.
        Intent intent1 = new Intent(AppContext.getContext(), UserAgreement.class);
        intent1.putExtra("user_desc", "会员宝典");
        startActivity(intent1);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates it in setupBannerSlider. Each message moves the banner one page and queues the next
     * message.
     */
    class BannerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After unbind viewpager is null, so the tick ends without queuing another one.
            if (viewpager != null) {
                // Once stopped here, rotation stays off until setupBannerSlider runs again and
                // queues a new message.
                if (viewpager.getWindowVisibility() == View.GONE) {
                    bannerHandler.removeCallbacksAndMessages(null);//界面隐藏了，销毁所有的消息和任务
                    return;//停止轮播
                }
                //发送消息
                int item = (viewpager.getCurrentItem() + 1) % bannerBean.result.data.size();
                if (item == 0) {//惟恐item == 0的时候，从最后一个 -> 第一个，有很大的动画
                    viewpager.setCurrentItem(item, false);//切换item，不使用平滑切换
                }else {
                    viewpager.setCurrentItem(item);//切换item
                }
                // Re-queues itself, so one message keeps the loop running. setupBannerSlider
                // clears the queue before its own send, so a rebuild never leaves two loops.
                bannerHandler.sendMessageDelayed(Message.obtain(), 5000);
            }

        }
    }

    /**
     * 讲轮播图片地址，进行封装
     */
    private void setupBannerSlider() {
        //viewpager  设置图片的数据
        //1.创建viewpager 设置adapter
        //2.图片指示器的实现
        //  准备图片对应的小红点
        //3.监听图片的滚动  来修改对应小红点
        viewpager.setAdapter(new BannerPagerAdapter());
        // Clears dots from any earlier banner so repeated calls do not stack them.
        llContainer.removeAllViews();
        //准备小红点
        for (int i = 0; i < bannerBean.result.data.size(); i++) {
            ImageView imageView = new ImageView(AppContext.getContext());
            imageView.setImageResource(R.drawable.shape_point_gray);//默认灰色的引用
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0){
                params.leftMargin = Util.dip2px(AppContext.getContext(), 10.0F);
            }
            imageView.setLayoutParams(params);
            llContainer.addView(imageView);

            // Set on each loop pass. Each call replaces the previous listener, so one identical
            // listener stays active.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                //当页面滚动的时候运行的方法如我们拖拽，惯性移动会调用
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //你滑动的过程中一致在调用
                    //position 当前的页面的位置
                    //positionOffset 偏移的百分比 0.0-1.0
                    int leftMargin = (int) (position * dotSpacing + positionOffset * dotSpacing);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
                    layoutParams.leftMargin =leftMargin;
                    ivRedPoint.setLayoutParams(layoutParams);
                }

                @Override public void onPageSelected(int position) {
                }

                @Override public void onPageScrollStateChanged(int state) {
                }
            });

            //获取view 的 树 视图观察者  监听视图数的改变
            ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                //回调什么时候执行  layout  draw 完成之后就回回调这个方法
                @Override public void onGlobalLayout() {
                    //获取两个点之间的距离
                    if (llContainer.getChildCount() > 1) {
                        // One listener is added per loop pass. Each one measures the horizontal
                        // distance between the left edges of the first two dots and then removes
                        // itself.
                        dotSpacing = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
                    }
                    // Removing the listener makes the measurement run once. The read above is
                    // skipped with fewer than two dots in llContainer. Until this layout pass runs, dotSpacing
                    // stays 0 and the red point stays at the left edge.
                    ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        // Created once and reused, so the removal below always targets the handler that holds any
        // pending tick.
        if (bannerHandler == null) {
            bannerHandler = new BannerHandler();
        }
        bannerHandler.removeCallbacksAndMessages(null);//移除消息和任务
        // The first page change happens 5000 ms after the slider is built.
        bannerHandler.sendMessageDelayed(Message.obtain(), 5000);//发送延迟的消息
    }

    /**
     * One page per bannerBean entry. bannerBean is read when the pager asks, so replacing it must
     * be followed by a new adapter, as setupBannerSlider does.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        @Override public int getCount() {
            return bannerBean.result.data.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so the object returned by instantiateItem is the
            // view itself.
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView for each page the pager creates. destroyItem removes it again.
            ImageView imageView = new ImageView(AppContext.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                private Intent monthIntent;
                @Override public void onClick(View v) {
                    // Category 1 opens the book with an empty name and chapter and position 0.
                    // Category 2 opens a topic with itemId and url. Category 3 opens payment. Any
                    // other value opens AllMonth with its title in a Bundle.
                    if (bannerBean.result.data.get(position).category == 1){
                        String bookId = bannerBean.result.data.get(position).bookId;
                        BookDesc.launch(AppContext.getContext(), "", bookId, "",0);
                    }else if (bannerBean.result.data.get(position).category == 2){
                        String itemId = bannerBean.result.data.get(position).itemId;
                        String url = bannerBean.result.data.get(position).url;
                        TopicActivity.launch(AppContext.getContext(), itemId, url);
                    }else if (bannerBean.result.data.get(position).category == 3){
                        startActivity(new Intent(AppContext.getContext(), PayWaysActivity.class));
                    }else {
                        monthIntent = new Intent(AppContext.getContext(), AllMonth.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title","包月专区");
                        monthIntent.putExtras(mBundle);
                        startActivity(monthIntent);
                    }
                }
            });
            // The same url field is loaded here as the image and, for category 2, passed as the
            // topic URL. DiskCacheStrategy.ALL keeps both the source and the transformed image on
            // disk.
            Glide.with(AppContext.getContext()).load(bannerBean.result.data.get(position).url).placeholder(R.drawable.one_banner).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }


    /**
     * Shows the first 3 entries of channel 0 in the detailed item_gridview layout. getCount is
     * fixed at 3 rather than taken from the data size.
     */
    private class HotAdapter extends BaseAdapter {

        @Override public int getCount() {
            return 3;
        }

        @Override public Object getItem(int position) {
            return channelData.get(0).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            HotViewHolder hotViewHolder;
            // View-holder reuse: a row is inflated once and its holder stored in the tag. Recycled
            // rows skip the findViewById calls.
            if (convertView == null) {
                hotViewHolder = new HotViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_gridview, null);
                hotViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_item_books);
                hotViewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_item_book);
                hotViewHolder.author = (TextView) convertView.findViewById(R.id.grid_author);
                hotViewHolder.desc = (TextView) convertView.findViewById(R.id.grid_desc);
                hotViewHolder.type = (TextView) convertView.findViewById(R.id.grid_type);
                hotViewHolder.words = (TextView) convertView.findViewById(R.id.grid_words);
                hotViewHolder.tag = (TextView) convertView.findViewById(R.id.grid_tag);
                convertView.setTag(hotViewHolder);
            } else {
                hotViewHolder = (HotViewHolder) convertView.getTag();
            }
            // Loading into a recycled ImageView starts a new Glide request for that view, which
            // replaces the earlier one.
            Glide.with(AppContext.getContext())
                    .load(channelData.get(0).info.get(position).cover)//传入图片数据源
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(hotViewHolder.cover);

            hotViewHolder.name.setText(channelData.get(0).info.get(position).name);
            hotViewHolder.desc.setText(channelData.get(0).info.get(position).desc);
            hotViewHolder.author.setText(channelData.get(0).info.get(position).allonym);
            hotViewHolder.type.setText(channelData.get(0).info.get(position).category);
            hotViewHolder.tag.setText(channelData.get(0).info.get(position).tag);
            // words arrives as a string, is parsed to int and then formatted by NumberFormatUtil.
            // A non-numeric value throws NumberFormatException while the row is drawn.
            String toString = channelData.get(0).info.get(position).words;
            hotViewHolder.words.setText(NumberFormatUtil.format(Integer.parseInt(toString)));
            return convertView;
        }

        class HotViewHolder {
            ImageView cover;
            TextView name;
            TextView desc;
            TextView author;
            TextView type;
            TextView words;
            TextView tag;
        }
    }

    /**
     * Channel 1 in the compact item_home layout, holding just a cover and a name. The count
     * follows the list size, so every entry is shown.
     */
    private class MaleAdapter extends BaseAdapter {

        @Override public int getCount() {
            return channelData.get(1).info.size();
        }

        @Override public Object getItem(int position) {
            return channelData.get(1).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            MaleViewHolder malewViewHolder;
            if (convertView == null) {
                malewViewHolder = new MaleViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);
                malewViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                malewViewHolder.name = (TextView) convertView.findViewById(R.id.bn);
                convertView.setTag(malewViewHolder);
            } else {
                malewViewHolder = (MaleViewHolder) convertView.getTag();
            }
            Glide.with(AppContext.getContext()).load(channelData.get(1).info.get(position).cover)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(malewViewHolder.cover);

            malewViewHolder.name.setText(channelData.get(1).info.get(position).name);

            return convertView;
        }

        class MaleViewHolder {
            ImageView cover;
            TextView name;
        }
    }

    /**
     * Channel 2 in the same compact layout as MaleAdapter, also showing every entry.
     */
    private class FemaleAdapter extends BaseAdapter {

        @Override public int getCount() {
            return channelData.get(2).info.size();
        }

        @Override public Object getItem(int position) {
            return channelData.get(2).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            FemaleViewHolder femaleViewHolder;
            if (convertView == null) {
                femaleViewHolder = new FemaleViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);
                femaleViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                femaleViewHolder.name = (TextView) convertView.findViewById(R.id.bn);
                convertView.setTag(femaleViewHolder);
            } else {
                femaleViewHolder = (FemaleViewHolder) convertView.getTag();
            }
            Glide.with(AppContext.getContext()).load(channelData.get(2).info.get(position).cover)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(femaleViewHolder.cover);

            femaleViewHolder.name.setText(channelData.get(2).info.get(position).name);

            return convertView;
        }

        class FemaleViewHolder {
            ImageView cover;
            TextView name;
        }
    }

    /**
     * Channel 3 in the detailed layout, fixed at 3 rows like HotAdapter, so it needs at least 3
     * entries.
     */
    private class GreatAdapter extends BaseAdapter {

        @Override public int getCount() {
            return 3;
        }

        @Override public Object getItem(int position) {
            return channelData.get(3).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            GreatViewHolder greatViewHolder;
            if (convertView == null) {
                greatViewHolder = new GreatViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_gridview, null);
                greatViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_item_books);
                greatViewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_item_book);
                greatViewHolder.author = (TextView) convertView.findViewById(R.id.grid_author);
                greatViewHolder.desc = (TextView) convertView.findViewById(R.id.grid_desc);
                greatViewHolder.type = (TextView) convertView.findViewById(R.id.grid_type);
                greatViewHolder.words = (TextView) convertView.findViewById(R.id.grid_words);
                greatViewHolder.tag = (TextView) convertView.findViewById(R.id.grid_tag);
                convertView.setTag(greatViewHolder);
            } else {
                greatViewHolder = (GreatViewHolder) convertView.getTag();
            }
            Glide.with(AppContext.getContext()).load(channelData.get(3).info.get(position).cover)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(greatViewHolder.cover);

            greatViewHolder.name.setText(channelData.get(3).info.get(position).name);
            greatViewHolder.desc.setText(channelData.get(3).info.get(position).desc);
            greatViewHolder.author.setText(channelData.get(3).info.get(position).allonym);
            greatViewHolder.type.setText(channelData.get(3).info.get(position).category);
            greatViewHolder.tag.setText(channelData.get(3).info.get(position).tag);
            String toString = channelData.get(3).info.get(position).words;
            // Same string-to-int parsing and formatting of words as in HotAdapter.
            greatViewHolder.words.setText(NumberFormatUtil.format(Integer.parseInt(toString)));

            return convertView;
        }

        class GreatViewHolder {
            ImageView cover;
            TextView name;
            TextView desc;
            TextView author;
            TextView type;
            TextView words;
            TextView tag;
        }
    }

    /**
     * Channel 4 in the compact layout, fixed at 3 rows.
     */
    private class FreeAdapter extends BaseAdapter {

        @Override public int getCount() {
            return 3;
        }

        @Override public Object getItem(int position) {
            return channelData.get(4).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            FreeViewHolder freeViewHolder;
            if (convertView == null) {
                freeViewHolder = new FreeViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);
                freeViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                freeViewHolder.name = (TextView) convertView.findViewById(R.id.bn);
                convertView.setTag(freeViewHolder);
            } else {
                freeViewHolder = (FreeViewHolder) convertView.getTag();
            }
            Glide.with(AppContext.getContext()).load(channelData.get(4).info.get(position).cover)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(freeViewHolder.cover);
            freeViewHolder.name.setText(channelData.get(4).info.get(position).name);

            return convertView;
        }

        class FreeViewHolder {
            ImageView cover;
            TextView name;
        }
    }

    /**
     * Channel 5 in the compact layout, fixed at 3 rows.
     */
    private class AllAdapter extends BaseAdapter {

        @Override public int getCount() {
            return 3;
        }

        @Override public Object getItem(int position) {
            return channelData.get(5).info.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
            AllViewHolder allViewHolder;
            if (convertView == null) {
                allViewHolder = new AllViewHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);
                allViewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                allViewHolder.name = (TextView) convertView.findViewById(R.id.bn);
                convertView.setTag(allViewHolder);
            } else {
                allViewHolder = (AllViewHolder) convertView.getTag();
            }
            // The cover is loaded into the holder's ImageView before the name is set, the same
            // order as in the other compact adapters.
            Glide.with(AppContext.getContext()).load(channelData.get(5).info.get(position).cover)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)//设置图片加载过程中显示的图片资源id
                    .into(allViewHolder.cover);
            allViewHolder.name.setText(channelData.get(5).info.get(position).name);

            return convertView;
        }

        class AllViewHolder {
            ImageView cover;
            TextView name;
        }
    }

}
