/*
 * Shows a discovery page with two topic banners, male and female category grids, and six rank
 * previews, and swaps in a no-network panel when offline. initData checks connectivity and starts
 * a chain of encrypted POST requests in which each valid response triggers the next: banners, then
 * categories, then rank lists. Every response callback runs on the main thread. Parsed results are
 * kept in fields that the grid adapters and click handlers read later, so those handlers depend on
 * the matching response having arrived. Rank headers open rank pages, and the refresh text
 * restarts the chain once the network is back.
 */
package com.selnovik.aiyou.fragment;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.selnovik.aiyou.activity.BookCataActivity;
import com.selnovik.aiyou.activity.NvBookCataActivity;
import com.selnovik.aiyou.activity.NvRankPageActivity;
import com.selnovik.aiyou.activity.RankPageActivity;
import com.selnovik.aiyou.activity.TopicActivity;
import com.selnovik.aiyou.base.BaseFragment;
import com.selnovik.aiyou.bean.FindBanner;
import com.selnovik.aiyou.bean.FindCata;
import com.selnovik.aiyou.bean.RankList;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.MyGridView;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class Fragment_Find_Main extends BaseFragment {

    @Bind(R.id.topic1)
    ImageView mTopic1;
    @Bind(R.id.topic2)
    ImageView mTopic2;

    @Bind(R.id.man_sale)
    RelativeLayout man_sale;
    @Bind(R.id.man_sale_one)
    TextView man_sale_one;
    @Bind(R.id.man_sale_two)
    TextView man_sale_two;
    @Bind(R.id.man_sale_three)
    TextView man_sale_three;
    @Bind(R.id.woman_sale)
    RelativeLayout woman_sale;
    @Bind(R.id.woman_sale_one)
    TextView woman_sale_one;
    @Bind(R.id.woman_sale_two)
    TextView woman_sale_two;
    @Bind(R.id.woman_sale_three)
    TextView woman_sale_three;
    @Bind(R.id.man_click)
    RelativeLayout man_click;
    @Bind(R.id.man_click_one)
    TextView man_click_one;
    @Bind(R.id.man_click_two)
    TextView man_click_two;
    @Bind(R.id.man_click_three)
    TextView man_click_three;
    @Bind(R.id.woman_click)
    RelativeLayout woman_click;
    @Bind(R.id.woman_click_one)
    TextView woman_click_one;
    @Bind(R.id.woman_click_two)
    TextView woman_click_two;
    @Bind(R.id.woman_click_three)
    TextView woman_click_three;
    @Bind(R.id.man_collection)
    RelativeLayout man_collection;
    @Bind(R.id.man_collection_one)
    TextView man_collection_one;
    @Bind(R.id.man_collection_two)
    TextView man_collection_two;
    @Bind(R.id.man_collection_three)
    TextView man_collection_three;
    @Bind(R.id.woman_collection)
    RelativeLayout woman_collection;
    @Bind(R.id.woman_collection_one)
    TextView woman_collection_one;
    @Bind(R.id.woman_collection_two)
    TextView woman_collection_two;
    @Bind(R.id.woman_collection_three)
    TextView woman_collection_three;

    @Bind(R.id.gv_man)
    MyGridView gv_man;
    @Bind(R.id.gv_woman)
    MyGridView gv_woman;
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    @Bind(R.id.tv_refresh)
    TextView mRefresh;
    @Bind(R.id.fl_container_no_wifi)
    FrameLayout fl_container_no_wifi;
    @Bind(R.id.rl_pb)
    RelativeLayout rl_pb;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Category lists from the latest valid category response; null until then, and read by both
     * grid adapters and both item click listeners.
     */
    private FindCata.Result.Data cataData;
    /**
     * Created in initData before any request starts, then used by every response callback to parse
     * its JSON.
     */
    private Gson gson;
    /**
     * Captured in initData and re-read by onRefreshNet; onNetworkChanged does not update it.
     */
    private boolean connected = false;
    /**
     * Banner entries from the latest valid banner response; index 0 feeds mTopic1 and index 1
     * feeds mTopic2.
     */
    private List<FindBanner.Result.Data> bannerList;
    /**
     * Stored after parsing but only read inside the rank callback that sets it.
     */
    private RankList.Result.Data rankData;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the view is handed back as the return value; binding
        // here fills the @Bind fields that initData and every callback use.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        gson = new Gson();

        // Connectivity decides only which container is visible. loadBanners below runs either way,
        // and its cache mode lets a failed request fall back to a cached response.
        connected = isNetworkConnected();
        if (connected) {
            showView(fl_container);
            hideView(fl_container_no_wifi);
        } else {
            hideView(fl_container);
            showView(fl_container_no_wifi);
        }
        // Starts the chain of banners, then categories, then rank list; the grids and rank texts
        // stay empty until their step gets a valid response.
        loadBanners();
        // Both calls target the origin, so the page starts at its top.
        scrollView.scrollTo(0,0);
        scrollView.smoothScrollTo(0,0);
        // position indexes cataData.getNvsheng() directly, which lines up with the grid because
        // NvshengAdapter shows that same list in order.
        gv_woman.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = cataData.getNvsheng().get(position).getName();
                String base_url = cataData.getNvsheng().get(position).getBase_url();
                // The request URL is the item's encryption URL with the shared category suffix
                // appended; base_url is passed separately.
                String reqUrl = cataData.getNvsheng().get(position).getEncryption_url() + ParamBuilder.categoryUrlSuffix();
                Logger.d(name + "\n" + base_url + "\n" + reqUrl);
                NvBookCataActivity.start(AppContext.getContext(), name, base_url, reqUrl);

            }
        });
        // Same as the female grid, but reads getNansheng() and opens BookCataActivity.
        gv_man.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = cataData.getNansheng().get(position).getName();
                String base_url = cataData.getNansheng().get(position).getBase_url();
                String reqUrl = cataData.getNansheng().get(position).getEncryption_url() + ParamBuilder.categoryUrlSuffix();
                Logger.d(name + "\n" + base_url + "\n" + reqUrl);
                BookCataActivity.start(AppContext.getContext(), name, base_url, reqUrl);
            }
        });

    }

    private void loadCategories() {

        // The body carries ParamBuilder's parameters, encrypted by CryptoUtil, in the data field.
        // The cache key is prefixed with getPageTag() so each page tag keeps its own entry.
        // cacheTime 86400000 ms is 24 hours (86400 s × 1000).
        Observable<String> findCataObservable = OkGo.post("https://api.books.example/client/bookinfo/flCates?app_key=YOUR_APP_KEY&company=1")
         .params("data", CryptoUtil.encrypt(ParamBuilder.findCataParams()))
         .cacheKey(getPageTag() + "fragment_find_cata")
         .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
         .cacheTime(86400000L).getCall(StringConvert.create(), RxAdapter.<String>create());

        // The subscription is handed to addSubscription from BaseFragment, and the doOnSubscribe
        // action is empty. observeOn moves the callbacks to the main thread because they touch
        // views.
        addSubscription(findCataObservable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // An invalid response leaves the grids without adapters and never requests the
                // rank list.
                if (isResponseValid(s)) {
                    // The rank request starts before this response is parsed, so it goes out even
                    // if the parsing below throws.
                    loadRankList();
                    cataData = gson.fromJson(s, FindCata.class).getResult().getData();
                    // Adapters are created only after cataData is set because their getCount and
                    // getView read it on every call.
                    gv_woman.setAdapter(new NvshengAdapter());
                    gv_man.setAdapter(new NanshengAdapter());
                    // Both grids get the same item selector drawable each time categories arrive.
                    gv_woman.setSelector(getResources().getDrawable(R.drawable.selector_common_item));
                    gv_man.setSelector(getResources().getDrawable(R.drawable.selector_common_item));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only printed; the UI is left as it was.
                throwable.printStackTrace();
            }
        }));
    }

    private void loadBanners() {
        String reqUrl = ParamBuilder.findBannerParams();
        // A cacheTime of -1 gives the cached banner response no expiry, unlike the 24-hour limit
        // on categories.
        Observable<String> bannerObservable = OkGo.post("https://api.books.example/client/recommend/fxZhuanti?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(reqUrl))
                .cacheKey(getPageTag() + "fragment_find_banner")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L).getCall(StringConvert.create(), RxAdapter.<String>create());

        addSubscription(bannerObservable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (isResponseValid(s)) {
                    // categories load next, and the rank list after them
                    loadCategories();
                    bannerList = gson.fromJson(s, FindBanner.class)
                            .getResult().getData();
                    // Assumes at least two banner entries: index 0 goes to mTopic1 and index 1 to
                    // mTopic2, with Glide caching both source and transformed images on disk.
                    Glide.with(AppContext.getContext()).load(bannerList.get(0).getUrl())
                            .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mTopic1);
                    Glide.with(AppContext.getContext()).load(bannerList.get(1).getUrl())
                            .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mTopic2);

                    // The click handlers read bannerList at click time, so they use the list from
                    // the most recent valid response. The id is turned into a String with + "" for
                    // the item extra.
                    mTopic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AppContext.getContext(), TopicActivity.class);
                            intent.putExtra("item", bannerList.get(0).getId() + "");
                            intent.putExtra("cover", bannerList.get(0).getUrl());
                            startActivity(intent);
                        }
                    });
                    mTopic2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AppContext.getContext(), TopicActivity.class);
                            intent.putExtra("item", bannerList.get(1).getId() + "");
                            intent.putExtra("cover", bannerList.get(1).getUrl());
                            startActivity(intent);
                        }
                    });
                }

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void loadRankList() {
        String reqUrl = ParamBuilder.rankListParams();
        // Same encrypted POST and fallback cache as the banners, under the key suffix rank_list
        // and with no expiry.
        Observable<String> rankListObservable = OkGo.post("https://api.books.example/client/bookdaylog/rankLists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(reqUrl))
                .cacheKey(getPageTag() + "rank_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L).getCall(StringConvert.create(), RxAdapter.<String>create());
        addSubscription(rankListObservable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (isResponseValid(s)) {
                    // The progress overlay is hidden only here, on a valid rank response at the
                    // end of the chain; any earlier failure leaves it shown.
                    hideView(rl_pb);

                    rankData = gson.fromJson(s, RankList.class).getResult().getData();
                    // Each of the six lists needs at least three entries. Entry i is shown with
                    // its rank prefixed, for example a first entry "X" becomes "1.X".
                    List<String> manSale = rankData.getMan_sale();
                    man_sale_one.setText("1." + manSale.get(0));
                    man_sale_two.setText("2." + manSale.get(1));
                    man_sale_three.setText("3." + manSale.get(2));
                    List<String> womanSale = rankData.getWoman_sale();
                    woman_sale_one.setText("1." + womanSale.get(0));
                    woman_sale_two.setText("2." + womanSale.get(1));
                    woman_sale_three.setText("3." + womanSale.get(2));
                    List<String> manClick = rankData.getMan_click();
                    man_click_one.setText("1." + manClick.get(0));
                    man_click_two.setText("2." + manClick.get(1));
                    man_click_three.setText("3." + manClick.get(2));
                    List<String> womanClick = rankData.getWoman_click();
                    woman_click_one.setText("1." + womanClick.get(0));
                    woman_click_two.setText("2." + womanClick.get(1));
                    woman_click_three.setText("3." + womanClick.get(2));
                    List<String> manCollection = rankData.getMan_collection();
                    man_collection_one.setText("1." + manCollection.get(0));
                    man_collection_two.setText("2." + manCollection.get(1));
                    man_collection_three.setText("3." + manCollection.get(2));
                    List<String> womanCollection = rankData.getWoman_collection();
                    woman_collection_one.setText("1." + womanCollection.get(0));
                    woman_collection_two.setText("2." + womanCollection.get(1));
                    woman_collection_three.setText("3." + womanCollection.get(2));
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public void onNetworkStateChanged(String type) {
        // Any type other than "disconnect" counts as connected and shows the content container
        // with whatever was loaded before; nothing is requested again here.
        if(type.equals("disconnect")){
            fl_container.setVisibility(View.GONE);
            fl_container_no_wifi.setVisibility(View.VISIBLE);

        }else{
            fl_container.setVisibility(View.VISIBLE);
            fl_container_no_wifi.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the female categories by name for gv_woman. itemView and nameView are scratch fields
     * overwritten on every getView call, not per-row state.
     */
    private class NvshengAdapter extends BaseAdapter {
        private View itemView;
        private TextView nameView;

        @Override
        public int getCount() {
            // Read from cataData on every call, so the count follows whatever list cataData holds
            // at that moment.
            return cataData.getNvsheng().size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; the click listeners use the position against cataData
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is and its TextView is looked up again; new rows are
            // inflated with no parent.
            if (convertView == null) {
                itemView = View.inflate(AppContext.getContext(), R.layout.item_cate, null);
                nameView = (TextView) itemView.findViewById(R.id.tv_cate);
            } else {
                itemView = convertView;
                nameView = (TextView) itemView.findViewById(R.id.tv_cate);
            }

            List<FindCata.Result.Data.Nvsheng> nvshengList = cataData.getNvsheng();
            nameView.setText(nvshengList.get(position).getName());
            return itemView;
        }

    }

    /**
     * Same as NvshengAdapter but over getNansheng(), serving gv_man.
     */
    private class NanshengAdapter extends BaseAdapter {
        private View itemView;
        private TextView nameView;

        @Override
        public int getCount() {
            return cataData.getNansheng().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                itemView = View.inflate(AppContext.getContext(), R.layout.item_cate, null);
                nameView = (TextView) itemView.findViewById(R.id.tv_cate);
            } else {
                itemView = convertView;
                nameView = (TextView) itemView.findViewById(R.id.tv_cate);
            }
            List<FindCata.Result.Data.Nansheng> list = cataData.getNansheng();
            nameView.setText(list.get(position).getName());
            return itemView;
        }

    }

    /**
     * Male rank pages open through RankPageActivity.start with a fixed title, the shared lists URL
     * and ParamBuilder's parameters for that rank. The female handlers use
     * NvRankPageActivity.launch instead.
     */
    @OnClick(R.id.man_sale)
    public void onManSale() {
        String url = ParamBuilder.manSaleParams();
        RankPageActivity.start(AppContext.getContext(), "男生畅销榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }
    /**
     * Among the three female handlers, only the title and the ParamBuilder parameters differ.
     */
    @OnClick(R.id.woman_sale)
    public void onWomanSale(){
        String url = ParamBuilder.womanSaleParams();
        NvRankPageActivity.launch(AppContext.getContext(), "女生畅销榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }
    @OnClick(R.id.man_click)
    public void onManClick(){
        String url = ParamBuilder.manClickParams();
        RankPageActivity.start(AppContext.getContext(), "男生人气榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }
    @OnClick(R.id.woman_click)
    public void onWomanClick(){
        String url = ParamBuilder.womanClickParams();
        NvRankPageActivity.launch(AppContext.getContext(), "女生人气榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }
    @OnClick(R.id.man_collection)
    public void onManCollection(){
        String url = ParamBuilder.manCollectionParams();
        RankPageActivity.start(AppContext.getContext(), "男生互娱榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }
    @OnClick(R.id.woman_collection)
    public void onWomanCollection(){
        String url = ParamBuilder.womanCollectionParams();
        NvRankPageActivity.launch(AppContext.getContext(), "女生互娱榜", "https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1", url);
        Logger.d("https://api.books.example/client/bookdaylog/lists?app_key=YOUR_APP_KEY&company=1\n" + url);
    }

    /**
     * Re-reads the network state and does nothing while it is still disconnected.
     */
    @OnClick(R.id.tv_refresh)
    public void onRefreshNet() {
        connected = isNetworkConnected();
        if (connected) {
            // Reloading banners restarts the whole chain, so categories and rank lists are fetched
            // again. The no-network panel is hidden before any response arrives.
            loadBanners();
            showView(fl_container);
            hideView(fl_container_no_wifi);
        }
    }

    /**
     * onPageVisible is called only when the fragment becomes visible. onResume calls it too
     * without checking visibility, so both paths can report the page as visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageVisible();
    }
}
