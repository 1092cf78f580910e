/*
 * Shows a screen of recommended books from a single network request. initData reads the "title"
 * extra and starts the request, whose JSON response is parsed on the main thread. The handler
 * fills a featured-book header, four category tiles and five grids, and each of these opens
 * another screen when clicked. The five JSONArray fields are shared state: the response handler
 * writes them, and the grid adapters and item-click listeners read them by position. The adapters
 * are only attached after all five arrays have been assigned.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.CaoNiMa;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.NumberFormatUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.MyGridView;
import com.selnovik.xuetang.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class WomanDetail extends BaseActivity {

    private CaoNiMa womanPage;
    @Bind(R.id.woman_tui)
    RelativeLayout woman_tui;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.nv_sc)
    ScrollView nv_sc;
    @Bind(R.id.man_iv_item_books)
    ImageView woman_iv_item_books;
    @Bind(R.id.title_man_tv) TextView title_man_tv;
    @Bind(R.id.nan_cate11) TextView nan_cate11;
    @Bind(R.id.nan_cate1) TextView nan_cate1;
    @Bind(R.id.nan_cate22) TextView nan_cate22;
    @Bind(R.id.nan_cate2) TextView nan_cate2;
    @Bind(R.id.nan_cate33) TextView nan_cate33;
    @Bind(R.id.nan_cate3) TextView nan_cate3;
    @Bind(R.id.nan_cate44) TextView nan_cate44;
    @Bind(R.id.nan_cate4) TextView nan_cate4;
    @Bind(R.id.nan_tv_name_item_book)
    TextView woman_tv_name_item_book;
    @Bind(R.id.nan_grid_desc) TextView nan_grid_desc;
    @Bind(R.id.nan_grid_author) TextView nan_grid_author;
    @Bind(R.id.nan_grid_type) TextView nan_grid_type;
    @Bind(R.id.nan_grid_words) TextView nan_grid_words;
    @Bind(R.id.nan_grid_tag) TextView nan_grid_tag;
    @Bind(R.id.gv_man1)
    MyGridView gv_man1;
    @Bind(R.id.gv_man2)
    MyGridView gv_man2;
    @Bind(R.id.gv_man3) MyGridView gv_man3;
    @Bind(R.id.gv_man4) MyGridView gv_man4;
    @Bind(R.id.gv_man5) MyGridView gv_man5;
    @Bind(R.id.gv_man6) MyGridView gv_man6;
    @Bind(R.id.rl_pb)
    RelativeLayout rl_pb1;
    @Bind(R.id.nan_rlrl1) RelativeLayout rlrl1;
    @Bind(R.id.nan_rlrl2) RelativeLayout rlrl2;
    @Bind(R.id.nan_rlrl3) RelativeLayout rlrl3;
    @Bind(R.id.nan_rlrl4) RelativeLayout rlrl4;

    /**
     * Each array stays null until a response reports "succ". getCount in the matching adapter
     * calls length() on it, so an adapter must not be attached before its array is set.
     */
    private JSONArray featuredList;
    private JSONArray newReleaseList;
    private JSONArray rankList;
    private JSONArray weeklyList;
    private JSONArray bookGridList;
    /**
     * Holds the "title" string from the launching intent.
     */
    private String bookTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.woman_details;
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle. getString returns null if that bundle has no "title".
        bookTitle = getIntent().getExtras().getString("title");

        // Only starts the request. The views are filled later on the main thread, so
        // initGridSelectors runs while the grids still have no adapter.
        loadWomanPage();
        initGridSelectors();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what addSubscription in loadWomanPage registered with the base class.
        clearSubscriptions();
    }
    /**
     * Reached through the debounced listener the view binder puts on img_back.
     */
    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }
    /**
     * A transparent selector hides the pressed and selected highlight on the first five grids.
     */
    private void initGridSelectors() {
        gv_man1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_man2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_man3.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_man4.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_man5.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * POSTs one form field, "data", holding CryptoUtil.encrypt of ParamBuilder.buildParams().
     * StringConvert turns the body into a String and RxAdapter wraps the call as an Observable.
     * The resulting subscription is handed to addSubscription so onDestroy can release it.
     */
    private void loadWomanPage() {

        String url = "https://books.example/client/recommend/womanPage?app_key=YOUR_APP_KEY&company=1";

        addSubscription(OkGo.post(url)
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        handleResponse(json);
                    }
                    // Expects result.status.msg and result.data, where data holds the sections
                    // cxjx, xsmf, rqxs, wbtj, rgjz, nsjx and zbzt. Any exception, including a
                    // missing key or index, jumps to the outer catch, and everything after the
                    // failing line is skipped. A msg other than "succ" leaves rl_pb1 visible and
                    // the grids empty but still resets the scroll.
                    public void handleResponse(String json) {


                        try {
                            JSONObject data = new JSONObject(json).getJSONObject("result");
                            JSONObject pinpai = data.getJSONObject("status");
                            // Only a "succ" status hides the rl_pb1 layout and fills the page.
                            if (pinpai.getString("msg").equals("succ") ){
                                rl_pb1.setVisibility(View.GONE);
                                JSONObject Data = data.getJSONObject("data");
                                JSONObject cxjx = Data.getJSONObject("cxjx");
                                featuredList = cxjx.getJSONArray("info");
                                // If cxjx.info is empty, this throws and nothing below it on the
                                // success path runs.
                                JSONObject book = featuredList.getJSONObject(0);

                                JSONObject xsmf = Data.getJSONObject("xsmf");
                                newReleaseList = xsmf.getJSONArray("info");

                                JSONObject rqxs = Data.getJSONObject("rqxs");
                                rankList = rqxs.getJSONArray("info");

                                JSONObject wbtj = Data.getJSONObject("wbtj");
                                weeklyList = wbtj.getJSONArray("info");

                                JSONObject rgjz = Data.getJSONObject("rgjz");
                                bookGridList = rgjz.getJSONArray("info");
                                // four category entries
                                JSONObject nsjx = Data.getJSONObject("nsjx");
                                // The tiles read entries 0 to 3 by index. An empty array throws at
                                // the next line, before the header is filled. One to three entries
                                // let the header fill, then throw at the first missing index in
                                // the tile code.
                                final JSONArray info = nsjx.getJSONArray("info");
                                info.getJSONObject(0);

                                // featured book
                                JSONObject zbzt = Data.getJSONObject("zbzt");
                                // Unlike the other sections, zbzt.info is a single object. Both of
                                // its nested objects, info_descr and chapterid, are required.
                                final JSONObject infozbzt = zbzt.getJSONObject("info");
                                final JSONObject  info_descr = infozbzt.getJSONObject("info_descr");
                                final JSONObject chapterid = infozbzt.getJSONObject("chapterid");


                                String logoUrl = infozbzt.getString("cover");
                                // Loading through the application context ties this image request
                                // to the application rather than to this activity.
                                Glide.with(AppContext.getContext()) // 上下文
                                        .load(logoUrl) // 加载的url
                                        .centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.img_placeholder)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(woman_iv_item_books); // 加载到目标控件

                                woman_tv_name_item_book.setText(infozbzt.getString("name"));
                                nan_grid_tag.setText(infozbzt.getString("tag"));
                                // Only the exact string "1" shows 完本. Any other progress value,
                                // such as "0" or "2", shows 连载.
                                if (infozbzt.getString("progress").equals("1")){//1: 完本
                                    nan_grid_type.setText("完本");
                                }else
                                {
                                    nan_grid_type.setText("连载");
                                }

                                // The captured JSON objects are read at click time. The local
                                // names are swapped: url holds the book's name and name holds its
                                // id. start2 therefore receives name, id, chapter id and 0, the
                                // same order in which the grid listeners pass name, id, chapterid
                                // and position.
                                woman_tui.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            String name = infozbzt.getString("id");
                                            String url = infozbzt.getString("name");
                                            String query = chapterid.getString("id");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), url, name, query,0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // An empty or "null" "words" counts as 0, as in the grid adapter.
                                // Any other non-numeric value throws NumberFormatException; the
                                // outer catch then skips the author, summary, category tiles and
                                // all grid adapters set after this line.
                                String wordsString = infozbzt.getString("words");
                                nan_grid_words.setText(NumberFormatUtil.formatWordCount(wordsString.equals("null") || wordsString.equals("") ? 0 : Integer.parseInt(wordsString)));
                                nan_grid_author.setText(infozbzt.getString("allonym"));
                                nan_grid_desc.setText(info_descr.getString("summary"));


                                // Entry k fills two views: its "name" goes to nan_cateN and its
                                // "desc" goes to nan_cateNN, for example entry 0 fills nan_cate1
                                // and nan_cate11.
                                nan_cate1.setText(info.getJSONObject(0).getString("name"));
                                nan_cate2.setText(info.getJSONObject(1).getString("name"));
                                nan_cate3.setText(info.getJSONObject(2).getString("name"));
                                nan_cate4.setText(info.getJSONObject(3).getString("name"));

                                nan_cate11.setText(info.getJSONObject(0).getString("desc") );
                                nan_cate22.setText(info.getJSONObject(1).getString("desc"));
                                nan_cate33.setText(info.getJSONObject(2).getString("desc"));
                                nan_cate44.setText(info.getJSONObject(3).getString("desc"));

                                // Each tile listener reads its own fixed index of info when
                                // clicked and passes that entry's name, url and query to
                                // NvBookCataActivity.start. Tile 1 uses entry 0, and so on up to
                                // tile 4 with entry 3.
                                rlrl1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            String name = info.getJSONObject(0).getString("name");
                                            String url = info.getJSONObject(0).getString("url");
                                            String query = info.getJSONObject(0).getString("query");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookCataActivity.start(AppContext.getContext(), name, url, query);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                rlrl2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            String name = info.getJSONObject(1).getString("name");
                                            String url = info.getJSONObject(1).getString("url");
                                            String query = info.getJSONObject(1).getString("query");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookCataActivity.start(AppContext.getContext(), name, url, query);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                rlrl3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            String name = info.getJSONObject(2).getString("name");
                                            String url = info.getJSONObject(2).getString("url");
                                            String query = info.getJSONObject(2).getString("query");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookCataActivity.start(AppContext.getContext(), name, url, query);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                rlrl4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            String name = info.getJSONObject(3).getString("name");
                                            String url = info.getJSONObject(3).getString("url");
                                            String query = info.getJSONObject(3).getString("query");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookCataActivity.start(AppContext.getContext(), name, url, query);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // Grid-to-section mapping is gv_man1 cxjx, gv_man2 xsmf, gv_man3
                                // rqxs, gv_man4 wbtj and gv_man5 rgjz. Each click listener indexes
                                // the same array its adapter counts, so position i maps to entry i
                                // and is also passed as start2's last argument.
                                gv_man1.setAdapter(new RecommendAdapter());
                                gv_man1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                        try {
                                            String name = featuredList.getJSONObject(i).getString("name");
                                            String url = featuredList.getJSONObject(i).getString("id");
                                            String query = featuredList.getJSONObject(i).getString("chapterid");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), name, url, query,i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                gv_man3.setAdapter(new RankAdapter());
                                gv_man3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                        try {
                                            String name = rankList.getJSONObject(i).getString("name");
                                            String url = rankList.getJSONObject(i).getString("id");
                                            String query = rankList.getJSONObject(i).getString("chapterid");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), name, url, query,i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                gv_man4.setAdapter(new WeeklyAdapter());
                                gv_man4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                        try {
                                            String name = weeklyList.getJSONObject(i).getString("name");
                                            String url = weeklyList.getJSONObject(i).getString("id");
                                            String query = weeklyList.getJSONObject(i).getString("chapterid");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), name, url, query,i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                gv_man5.setAdapter(new WomanDetail.BookGridAdapter());
                                gv_man5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                        try {
                                            String name = bookGridList.getJSONObject(i).getString("name");
                                            String url = bookGridList.getJSONObject(i).getString("id");
                                            String query = bookGridList.getJSONObject(i).getString("chapterid");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), name, url, query,i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // gv_man2 is attached last, but all five arrays were assigned
                                // above, so the order of attaching does not matter.
                                gv_man2.setAdapter(new NewReleaseAdapter());
                                gv_man2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                        try {
                                            String name = newReleaseList.getJSONObject(i).getString("name");
                                            String url = newReleaseList.getJSONObject(i).getString("id");
                                            String query = newReleaseList.getJSONObject(i).getString("chapterid");
                                            Logger.d(name + "\n" + url + "\n" + query);
                                            NvBookDesc.start2(AppContext.getContext(), name, url, query,i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            // Runs after either status branch unless an exception occurred first.
                            // The jump to the top is followed by a smooth scroll to the same spot.
                            nv_sc.scrollTo(0,0);
                            nv_sc.smoothScrollTo(0, 0);
                            // Making the grids non-focusable keeps them from taking focus and
                            // pulling the ScrollView down to them once their content loads.
                            gv_man1.setFocusable(false);
                            gv_man2.setFocusable(false);
                            gv_man3.setFocusable(false);
                            gv_man4.setFocusable(false);
                            gv_man5.setFocusable(false);
                            gv_man6.setFocusable(false);

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Backs gv_man1 from featuredList. getView inflates item_home only when there is no view to
     * recycle, and caches its two child views in an ItemHolder stored as the view's tag. Every
     * call then rebinds the name and cover for the position.
     */
    private class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return featuredList.length();
        }

        @Override
        public Object getItem(int position) {
            return womanPage.result.data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;

            if (convertView == null) {
                holder = new ItemHolder();
                // Inflated with no parent, so the grid attaches the row itself.
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.bn);
                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_pic);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // The background is reset on every bind, recycled views included.
            convertView.setBackgroundColor(Color.WHITE);
            // If the entry is missing a key, the exception is printed and a recycled view keeps
            // the previous item's name and cover.
            try {
                holder.nameView.setText(featuredList.getJSONObject(position).getString("name"));
                String logoUrl = featuredList.getJSONObject(position).getString("cover");
                Glide.with(AppContext.getContext()) // 上下文
                        .load(logoUrl) // 加载的url
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.coverView); // 加载到目标控件
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return convertView;
        }

        class ItemHolder {
            TextView nameView;
            ImageView coverView;
        }
    }

    /**
     * Works the same way as RecommendAdapter but reads newReleaseList and backs gv_man2.
     */
    private class NewReleaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newReleaseList.length();
        }

        @Override
        public Object getItem(int position) {
            return womanPage.result.data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.bn);
                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_pic);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            convertView.setBackgroundColor(Color.WHITE);
            try {
                holder.nameView.setText(newReleaseList.getJSONObject(position).getString("name"));
                String logoUrl = newReleaseList.getJSONObject(position).getString("cover");
                Glide.with(AppContext.getContext()) // 上下文
                        .load(logoUrl) // 加载的url
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.coverView); // 加载到目标控件
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return convertView;
        }

        class ItemHolder {
            TextView nameView;
            ImageView coverView;
        }
    }

    /**
     * Works the same way as RecommendAdapter but reads rankList and backs gv_man3.
     */
    private class RankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rankList.length();
        }

        @Override
        public Object getItem(int position) {
            return womanPage.result.data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.bn);
                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_pic);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            convertView.setBackgroundColor(Color.WHITE);
            try {
                holder.nameView.setText(rankList.getJSONObject(position).getString("name"));
                String logoUrl = rankList.getJSONObject(position).getString("cover");
                Glide.with(AppContext.getContext()) // 上下文
                        .load(logoUrl) // 加载的url
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.coverView); // 加载到目标控件
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return convertView;
        }

        class ItemHolder {
            TextView nameView;
            ImageView coverView;
        }
    }

    /**
     * Works the same way as RecommendAdapter but reads weeklyList and backs gv_man4.
     */
    private class WeeklyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return weeklyList.length();
        }

        @Override
        public Object getItem(int position) {
            return womanPage.result.data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.bn);
                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_pic);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            convertView.setBackgroundColor(Color.WHITE);
            try {
                holder.nameView.setText(weeklyList.getJSONObject(position).getString("name"));
                String logoUrl = weeklyList.getJSONObject(position).getString("cover");
                Glide.with(AppContext.getContext()) // 上下文
                        .load(logoUrl) // 加载的url
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.coverView); // 加载到目标控件
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return convertView;
        }

        class ItemHolder {
            TextView nameView;
            ImageView coverView;
        }
    }

    /**
     * Backs gv_man5 from bookGridList using the item_gridview layout, which shows cover, name,
     * author, summary, tag, word count and category for each book.
     */
    private class BookGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bookGridList.length();
        }

        @Override
        public Object getItem(int position) {
            return womanPage.result.data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder = null;

            if (convertView == null) {
                holder = new GridItemHolder();
                // Inflated only when there is no view to recycle. The seven child views are found
                // once and cached in the tag.
                convertView = View.inflate(AppContext.getContext(), R.layout.item_gridview, null);

                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_item_books);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_item_book);
                holder.authorView = (TextView) convertView.findViewById(R.id.grid_author);
                holder.descView = (TextView) convertView.findViewById(R.id.grid_desc);
                holder.tagView = (TextView) convertView.findViewById(R.id.grid_tag);
                holder.wordsView = (TextView) convertView.findViewById(R.id.grid_words);
                holder.typeView = (TextView) convertView.findViewById(R.id.grid_type);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            try {
                holder.authorView.setText(bookGridList.getJSONObject(position).getString("allonym"));
                String tvtag = bookGridList.getJSONObject(position).getString("tag");
                // An empty tag clears the text as well as hiding the view. This matters for
                // recycled rows, which would otherwise keep an older tag.
                if (tvtag.length()>0 && !TextUtils.isEmpty(tvtag)){
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(tvtag);
                }else {
                    holder.tagView.setText("");
                    holder.tagView.setVisibility(View.GONE);
                }
                // The string values "null" and "" both show "0字". Any other value is parsed and
                // divided by 10000 with integer division: "123456" gives 12 and shows "12万字",
                // while "9999" gives "0万字". A non-numeric value throws NumberFormatException,
                // which the JSONException catch below does not handle.
                if (bookGridList.getJSONObject(position).getString("words").equals("null") || bookGridList.getJSONObject(position).getString("words").equals("")) {
                    holder.wordsView.setText("0字");
                } else {
                    int x = Integer.parseInt(bookGridList.getJSONObject(position).getString("words")) / 10000;
                    holder.wordsView.setText(x + "万字");
                }
                holder.descView.setText(bookGridList.getJSONObject(position).getString("desc"));
                if (bookGridList.getJSONObject(position).getString("category") == null){
                    holder.typeView.setVisibility(View.GONE);
                }else {
                    holder.typeView.setText(bookGridList.getJSONObject(position).getString("category"));
                    // Visibility is set again on each bind so that a recycled row's state does not
                    // carry over.
                    holder.typeView.setVisibility(View.VISIBLE);
                }

                holder.nameView.setText(bookGridList.getJSONObject(position).getString("name"));
                String logoUrl = bookGridList.getJSONObject(position).getString("cover");
                Glide.with(AppContext.getContext()) // 上下文
                        .load(logoUrl) // 加载的url
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.img_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.coverView); // 加载到目标控件
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches the seven child views of one item_gridview row so getView does not search for
         * them again.
         */
        class GridItemHolder {
            ImageView coverView;
            TextView nameView;
            TextView authorView;
            TextView descView;
            TextView tagView;
            TextView wordsView;
            TextView typeView;
        }
    }

}
