/*
 * Shows a recommendation page: it posts an encrypted parameter payload, parses the JSON reply and
 * fills a featured-book card, four category tiles and five grids from it. initData reads the
 * launching intent's extras and starts loadData; the reply arrives on the main thread. There,
 * parseResponse stores one JSONArray per grid in fields, attaches an adapter that reads that field
 * on every call, and adds click listeners that read the same arrays by position. Taps on a book go
 * to BookDesc.launch and taps on a category tile go to BookCataActivity.start. Any parse failure
 * is caught and printed, leaving whatever was already filled on screen.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ManDetail extends BaseActivity {


    private String title;

    private Intent descIntent;
    private Intent cataIntent;

    private Bundle extrasBundle;

    @Bind(R.id.gv_man1)
    MyGridView gv_man1;
    @Bind(R.id.gv_man2)
    MyGridView gv_man2;
    @Bind(R.id.gv_man3)
    MyGridView gv_man3;
    @Bind(R.id.gv_man4)
    MyGridView gv_man4;
    @Bind(R.id.gv_man5)
    MyGridView gv_man5;
    @Bind(R.id.gv_man6)
    MyGridView gv_man6;

    @Bind(R.id.gv_category)
    MyGridView gv_category;

    /**
     * Bound to the rl_pb id. It is hidden only when the reply's status message is "succ", so a
     * failed request or any other status leaves it showing.
     */
    @Bind(R.id.rl_pb)
    RelativeLayout rl_pb1;


    @Bind(R.id.man_iv_item_books)
    ImageView man_iv_item_books;

    @Bind(R.id.nan_tv_name_item_book)
    TextView nan_tv_name_item_book;

    @Bind(R.id.nan_grid_desc)
    TextView nan_grid_desc;
    @Bind(R.id.nan_grid_author)
    TextView nan_grid_author;
    @Bind(R.id.nan_grid_type)
    TextView nan_grid_type;
    @Bind(R.id.nan_grid_words)
    TextView nan_grid_words;
    @Bind(R.id.nan_grid_tag)
    TextView nan_grid_tag;
    @Bind(R.id.man_tui)
    LinearLayout man_tui;


    /**
     * Each category tile has a container that takes the click and two texts. nan_cateN shows the
     * name and nan_cateNN shows the desc of category entry N-1. For example, nan_cate3 and
     * nan_cate33 show entry 2, and supernatural_horror opens it.
     */
    @Bind(R.id.nan_cate11)
    TextView nan_cate11;
    @Bind(R.id.nan_cate1)
    TextView nan_cate1;
    @Bind(R.id.modern_city)
    RelativeLayout modern_city;
    @Bind(R.id.nan_cate22)
    TextView nan_cate22;
    @Bind(R.id.nan_cate2)
    TextView nan_cate2;
    @Bind(R.id.fantasy_cultivation)
    RelativeLayout fantasy_cultivation;
    @Bind(R.id.nan_cate33)
    TextView nan_cate33;
    @Bind(R.id.nan_cate3)
    TextView nan_cate3;
    @Bind(R.id.supernatural_horror)
    RelativeLayout supernatural_horror;
    @Bind(R.id.nan_cate44)
    TextView nan_cate44;
    @Bind(R.id.nan_cate4)
    TextView nan_cate4;
    @Bind(R.id.sports_games)
    RelativeLayout sports_games;


    /**
     * These arrays stay null until a successful reply. Each one is read live by one adapter and
     * its click listener: primaryList by gv_man1, secondaryList by gv_man2, tertiaryList by
     * gv_man3, quaternaryList by gv_man4 and bookGridList by gv_man5.
     */
    private JSONArray primaryList;
    private JSONArray secondaryList;
    private JSONArray tertiaryList;
    private JSONArray quaternaryList;
    private JSONArray bookGridList;

    private CaoNiMa bookData;

    /**
     * Scrolled back to the top once the grids are filled.
     */
    @Bind(R.id.man_sc)
    ScrollView man_sc;
    @Bind(R.id.img_back)
    ImageView img_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutId() {
        // The binder looks up every @Bind id in this layout, so each of those ids must exist in
        // it.
        return R.layout.man_details;

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then unSubscribe, which pairs with the addSubscription call
        // in loadData.
        super.onDestroy();
        unSubscribe();


    }

    @Override
    protected void initData() {

        // Expects the launching intent to carry an extras bundle. getExtras returns null when
        // there are none, and the next line would then throw.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        title = bundle.getString("title");
        // loadData only starts the request and returns. clearGridSelectors therefore runs before
        // any reply arrives, which works because selectors belong to the grid views, not to their
        // adapters.
        loadData();
        clearGridSelectors();
    }

    // 清除选择器，避免引起图片选中效果
    private void clearGridSelectors() {
        // ColorDrawable(0) has alpha 0, so a pressed or selected cell draws no visible highlight
        // over the book cover.
        gv_man1.setSelector(new ColorDrawable(0));
        gv_man2.setSelector(new ColorDrawable(0));
        gv_man3.setSelector(new ColorDrawable(0));
        gv_man4.setSelector(new ColorDrawable(0));
        gv_man5.setSelector(new ColorDrawable(0));
    }

    /**
     * Builds the request, turns it into an Observable of the response body as a String, and
     * subscribes with a success handler and an error handler. The returned Subscription is
     * registered so onDestroy can release it.
     */
    private void loadData() {


        // The request body is a single "data" form field holding the encrypted output of
        // ParamBuilder.build(). StringConvert and RxAdapter make the call emit the raw response
        // text once.
        Subscription s = OkGo.post("https://api.example/client/recommend/manPage?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.build()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {


                    }
                })


                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            // observeOn(mainThread) comes before subscribe, so this callback and
                            // every view change in parseResponse run on the UI thread.
                            @Override
                            public void call(String response) {
                                parseResponse(response);
                            }

                            // Expects {"result":{"status":{"msg":...},"data":{...}}}, where each
                            // section under data has an "info" member. getJSONObject and getString
                            // throw JSONException on any missing key. The outer catch then stops
                            // the remaining setup, so everything set before the failure stays on
                            // screen.
                            public void parseResponse(String response) {

                                try {
                                    JSONObject obj = new JSONObject(response);
                                    JSONObject jsonResult = obj.getJSONObject("result");
                                    JSONObject jsonStatus = jsonResult.getJSONObject("status");

                                    // Any message other than "succ" skips all UI work, so the
                                    // screen keeps its progress layout and empty grids.
                                    if (jsonStatus.getString("msg").equals("succ")) {

                                        // The progress layout is hidden before any parsing. A
                                        // later failure therefore leaves a partly filled page with
                                        // no spinner.
                                        rl_pb1.setVisibility(View.GONE);
                                        JSONObject jsonData = jsonResult.getJSONObject("data");

                                        JSONObject jsonCxjx = jsonData.getJSONObject("cxjx");
                                        primaryList = jsonCxjx.getJSONArray("info");
                                        // The returned object is discarded. The call throws only
                                        // when the array is empty, which sends control to the
                                        // catch before any view is filled.
                                        primaryList.getJSONObject(0);

                                        JSONObject jsonXsmf = jsonData.getJSONObject("xsmf");
                                        secondaryList = jsonXsmf.getJSONArray("info");

                                        JSONObject jsonRqxs = jsonData.getJSONObject("rqxs");
                                        tertiaryList = jsonRqxs.getJSONArray("info");

                                        JSONObject jsonWbtj = jsonData.getJSONObject("wbtj");
                                        quaternaryList = jsonWbtj.getJSONArray("info");

                                        JSONObject jsonRgjz = jsonData.getJSONObject("rgjz");
                                        bookGridList = jsonRgjz.getJSONArray("info");

                                        JSONObject jsonNsjx = jsonData.getJSONObject("nsjx");

                                        // Declared final because the four tile listeners below
                                        // capture it and read it again at click time.
                                        final JSONArray categories = jsonNsjx.getJSONArray("info");
                                        categories.getJSONObject(0);

                                        JSONObject jsonZbzt = jsonData.getJSONObject("zbzt");
                                        // bookInfo, descObj and chapterObj are final so the
                                        // man_tui listener can read the book id, name and chapter
                                        // id when it is tapped rather than now.
                                        final JSONObject bookInfo = jsonZbzt.getJSONObject("info");
                                        final JSONObject descObj = bookInfo.getJSONObject("info_descr");
                                        final JSONObject chapterObj = bookInfo.getJSONObject("chapterid");
                                        // Glide loads the cover with a placeholder while pending.
                                        // DiskCacheStrategy.ALL caches both the source image and
                                        // the cropped result on disk.
                                        Glide.with(AppContext.getContext()).load(bookInfo.getString("cover")).centerCrop().crossFade()
                                                .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(man_iv_item_books);
                                        nan_tv_name_item_book.setText(bookInfo.getString("name"));
                                        nan_grid_tag.setText(bookInfo.getString("tag"));
                                        // Only the exact string "1" selects the first label. Any
                                        // other value, including "0" or "null", shows the second.
                                        if (bookInfo.getString("progress").equals("1")) {
                                            nan_grid_type.setText("完本");
                                        } else {
                                            nan_grid_type.setText("连载");
                                        }

                                        // The featured card always passes position 0 to
                                        // BookDesc.launch, unlike the grids, which pass the tapped
                                        // cell's index. A JSONException raised at tap time is
                                        // printed and the tap does nothing.
                                        man_tui.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                try {

                                                    String bookid = bookInfo.getString("id");
                                                    String bookName = bookInfo.getString("name");
                                                    String chapterId = chapterObj.getString("id");
                                                    Logger.d(bookid + "\n" + bookName + "\n" + chapterId);
                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, 0);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                        // "words" must parse as an int. An empty or "null" value
                                        // counts as 0, as in the grid adapter. An oversized value
                                        // throws NumberFormatException, which the outer
                                        // catch(Exception) absorbs.
                                        String wordsString = bookInfo.getString("words");
                                        // Worked cases: "null" gives 0, "" gives 0, and "25000"
                                        // gives 25000, which is the number handed to
                                        // NumberFormatUtil.formatNumber.
                                        nan_grid_words.setText(NumberFormatUtil.formatNumber(wordsString.equals("null") || wordsString.equals("") ? 0 : Integer.parseInt(wordsString)));
                                        nan_grid_author.setText(bookInfo.getString("allonym"));

                                        nan_grid_desc.setText(descObj.getString("summary"));

                                        // Requires at least four category entries. With three,
                                        // getJSONObject(3) throws, and the catch skips the fourth
                                        // name, all four descs and everything after them.
                                        nan_cate1.setText(categories.getJSONObject(0).getString("name"));
                                        nan_cate2.setText(categories.getJSONObject(1).getString("name"));
                                        nan_cate3.setText(categories.getJSONObject(2).getString("name"));
                                        nan_cate4.setText(categories.getJSONObject(3).getString("name"));

                                        nan_cate11.setText(categories.getJSONObject(0).getString("desc"));
                                        nan_cate22.setText(categories.getJSONObject(1).getString("desc"));
                                        nan_cate33.setText(categories.getJSONObject(2).getString("desc"));
                                        nan_cate44.setText(categories.getJSONObject(3).getString("desc"));


                                        cataIntent = new Intent(AppContext.getContext(), BookCataActivity.class);
                                        extrasBundle = new Bundle();
                                        // Each tile is fixed to one index, 0 through 3 in the
                                        // order modern_city, fantasy_cultivation,
                                        // supernatural_horror, sports_games. It reads that entry's
                                        // name, url and query at click time and passes them to
                                        // BookCataActivity.start.
                                        modern_city.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {

                                                    String bookName = categories.getJSONObject(0).getString("name");
                                                    String bookPic = categories.getJSONObject(0).getString("url");
                                                    String query = categories.getJSONObject(0).getString("query");
                                                    Logger.d(bookName + "\n" + bookPic + "\n" + query);

                                                    BookCataActivity.start(AppContext.getContext(), bookName, bookPic, query);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                        fantasy_cultivation.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {

                                                    String bookName = categories.getJSONObject(1).getString("name");
                                                    String bookPic = categories.getJSONObject(1).getString("url");
                                                    String query = categories.getJSONObject(1).getString("query");
                                                    Logger.d(bookName + "\n" + bookPic + "\n" + query);

                                                    BookCataActivity.start(AppContext.getContext(), bookName, bookPic, query);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        supernatural_horror.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {

                                                    String bookName = categories.getJSONObject(2).getString("name");
                                                    String bookPic = categories.getJSONObject(2).getString("url");
                                                    String query = categories.getJSONObject(2).getString("query");
                                                    Logger.d(bookName + "\n" + bookPic + "\n" + query);

                                                    BookCataActivity.start(AppContext.getContext(), bookName, bookPic, query);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        sports_games.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {

                                                    String bookName = categories.getJSONObject(3).getString("name");
                                                    String bookPic = categories.getJSONObject(3).getString("url");
                                                    String query = categories.getJSONObject(3).getString("query");
                                                    Logger.d(bookName + "\n" + bookPic + "\n" + query);

                                                    BookCataActivity.start(AppContext.getContext(), bookName, bookPic, query);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });


                                        descIntent = new Intent(AppContext.getContext(), BookDesc.class);
                                        // The adapter is attached only after primaryList has been
                                        // assigned above, because getCount reads its length and
                                        // would throw on null.
                                        gv_man1.setAdapter(new PrimaryItemAdapter());


                                        // The position indexes the same primaryList the adapter
                                        // draws, so cell N opens entry N. The position is also
                                        // forwarded as the last argument of BookDesc.launch.
                                        gv_man1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {


                                                try {

                                                    String bookName = primaryList.getJSONObject(position).getString("name");
                                                    String bookid = primaryList.getJSONObject(position).getString("id");
                                                    String chapterId = primaryList.getJSONObject(position).getString("chapterid");
                                                    Logger.d(bookName + "\n" + bookid + "\n" + chapterId);

                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, position);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }


                                        });


                                        // Same pairing for the third grid: TertiaryItemAdapter
                                        // draws tertiaryList, and the listener below opens the
                                        // tapped entry of that same array.
                                        gv_man3.setAdapter(new TertiaryItemAdapter());

                                        gv_man3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {


                                                try {

                                                    String bookName = tertiaryList.getJSONObject(position).getString("name");
                                                    String bookid = tertiaryList.getJSONObject(position).getString("id");
                                                    String chapterId = tertiaryList.getJSONObject(position).getString("chapterid");
                                                    Logger.d(bookName + "\n" + bookid + "\n" + chapterId);

                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, position);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }


                                        });


                                        // Fourth grid, backed by quaternaryList for both drawing
                                        // and taps.
                                        gv_man4.setAdapter(new QuaternaryItemAdapter());

                                        gv_man4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {
                                                try {

                                                    String bookName = quaternaryList.getJSONObject(position).getString("name");
                                                    String bookid = quaternaryList.getJSONObject(position).getString("id");
                                                    String chapterId = quaternaryList.getJSONObject(position).getString("chapterid");
                                                    Logger.d(bookName + "\n" + bookid + "\n" + chapterId);

                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, position);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }


                                        });


                                        // The fifth grid uses the richer item_gridview layout
                                        // through BookGridAdapter. Its taps read name, id and
                                        // chapterid from bookGridList at the tapped position.
                                        gv_man5.setAdapter(new BookGridAdapter());


                                        gv_man5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {


                                                try {

                                                    String bookName = bookGridList.getJSONObject(position).getString("name");
                                                    String bookid = bookGridList.getJSONObject(position).getString("id");
                                                    String chapterId = bookGridList.getJSONObject(position).getString("chapterid");
                                                    Logger.d(bookName + "\n" + bookid + "\n" + chapterId);

                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, position);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }


                                        });

                                        // The second grid is wired last, but its array was stored
                                        // with the others, so the order of attaching adapters does
                                        // not change what each grid shows.
                                        gv_man2.setAdapter(new SecondaryItemAdapter());


                                        gv_man2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {


                                                try {

                                                    String bookName = secondaryList.getJSONObject(position).getString("name");
                                                    String bookid = secondaryList.getJSONObject(position).getString("id");
                                                    String chapterId = secondaryList.getJSONObject(position).getString("chapterid");
                                                    Logger.d(bookName + "\n" + bookid + "\n" + chapterId);

                                                    BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterId, position);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }


                                        });


                                        // Both calls return the scroll view to the top after the
                                        // grids have been filled.
                                        man_sc.scrollTo(0, 0);
                                        man_sc.smoothScrollTo(0, 0);
                                        // Setting the five grids non-focusable keeps them from
                                        // taking focus once their content appears.
                                        gv_man1.setFocusable(false);
                                        gv_man2.setFocusable(false);
                                        gv_man3.setFocusable(false);
                                        gv_man4.setFocusable(false);
                                        gv_man5.setFocusable(false);


                                    }
                                } catch (Exception e) {
                                    // Catches every exception from parsing and view setup,
                                    // including JSONException and NumberFormatException, and only
                                    // prints it. Views already filled stay as they are.
                                    e.printStackTrace();
                                }


                            }


                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Receives request and conversion errors. It only prints them, so
                                // the progress layout stays visible and no grid gets an adapter.
                                handleError(throwable);

                            }

                            void handleError(Throwable t) {
                                t.printStackTrace();
                            }
                        });
        // Registered after subscribe has started the request. onDestroy later calls unSubscribe
        // for the subscriptions registered this way.
        addSubscription(s);// 管理RxJava，防止内存泄露
    }

    /**
     * The binder attaches this method to img_back through a debouncing click listener. finish()
     * closes this screen.
     */
    @OnClick(R.id.img_back)

    public void onImgBack() {

        finish();
    }

    /**
     * Draws one cell per entry of primaryList, showing its name and cover. The adapter holds no
     * copy of its own: each call reads the outer field as it is at that moment.
     */
    private class PrimaryItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return primaryList.length();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            PrimaryItemHolder holder;

            // View-holder pattern: a new cell inflates item_home once and stores its two child
            // views in the tag. A recycled convertView reuses the stored holder, so only text and
            // image are rebound.
            if (convertView == null) {
                holder = new PrimaryItemHolder();
                // Inflating with a null parent means the root's layout parameters from the XML are
                // not applied. The grid supplies its own parameters instead.
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.bn);
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(holder);
            } else {
                holder = (PrimaryItemHolder) convertView.getTag();
            }
            // The background is set on every bind, so recycled cells get it too.
            convertView.setBackgroundColor(Color.WHITE);

            // A missing "name" or "cover" key prints the trace, and the cell is returned without
            // its text and image updated.
            try {
                holder.title.setText(primaryList.getJSONObject(position).getString("name"));
                Glide.with(AppContext.getContext()).load(primaryList.getJSONObject(position).getString("cover")).crossFade().centerCrop()
                        .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * The position doubles as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return bookData.result.data.size();
        }

        class PrimaryItemHolder {
            TextView title;
            ImageView cover;
        }


        /**
         * No arguments or state are needed, because every method reads primaryList from the
         * enclosing activity.
         */
        public PrimaryItemAdapter() {

        }
    }

    /**
     * Same structure as PrimaryItemAdapter, but it reads secondaryList for gv_man2.
     */
    private class SecondaryItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return secondaryList.length();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            SecondaryItemHolder holder;

            if (convertView == null) {
                holder = new SecondaryItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.bn);
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(holder);
            } else {
                holder = (SecondaryItemHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(Color.WHITE);

            try {
                holder.title.setText(secondaryList.getJSONObject(position).getString("name"));
                Glide.with(AppContext.getContext()).load(secondaryList.getJSONObject(position).getString("cover")).crossFade().centerCrop()
                        .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return bookData.result.data.size();
        }

        class SecondaryItemHolder {
            TextView title;
            ImageView cover;
        }


        public SecondaryItemAdapter() {

        }
    }

    /**
     * Same structure as PrimaryItemAdapter, but it reads tertiaryList for gv_man3.
     */
    private class TertiaryItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tertiaryList.length();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            TertiaryItemHolder holder;

            if (convertView == null) {
                holder = new TertiaryItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.bn);
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(holder);
            } else {
                holder = (TertiaryItemHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(Color.WHITE);

            try {
                holder.title.setText(tertiaryList.getJSONObject(position).getString("name"));
                Glide.with(AppContext.getContext()).load(tertiaryList.getJSONObject(position).getString("cover")).crossFade().centerCrop()
                        .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return bookData.result.data.size();
        }

        class TertiaryItemHolder {
            TextView title;
            ImageView cover;
        }


        public TertiaryItemAdapter() {

        }
    }

    /**
     * Same structure as PrimaryItemAdapter, but it reads quaternaryList for gv_man4.
     */
    private class QuaternaryItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return quaternaryList.length();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            QuaternaryItemHolder holder;

            if (convertView == null) {
                holder = new QuaternaryItemHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_home,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.bn);
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(holder);
            } else {
                holder = (QuaternaryItemHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(Color.WHITE);

            try {
                holder.title.setText(quaternaryList.getJSONObject(position).getString("name"));
                Glide.with(AppContext.getContext()).load(quaternaryList.getJSONObject(position).getString("cover")).crossFade().centerCrop()
                        .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return bookData.result.data.size();
        }

        class QuaternaryItemHolder {
            TextView title;
            ImageView cover;
        }


        public QuaternaryItemAdapter() {

        }
    }

    /**
     * Draws bookGridList in the item_gridview layout, with cover, name, author, category, word
     * count, tag and description for each cell.
     */
    private class BookGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bookGridList.length();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            BookGridHolder holder;

            if (convertView == null) {
                holder = new BookGridHolder();
                convertView = View.inflate(AppContext.getContext(), R.layout.item_gridview,
                        null);

                // All seven child lookups are cached in the holder, so a recycled cell skips
                // findViewById.
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_item_books);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name_item_book);
                holder.author = (TextView) convertView.findViewById(R.id.grid_author);
                holder.desc = (TextView) convertView.findViewById(R.id.grid_desc);
                holder.tag = (TextView) convertView.findViewById(R.id.grid_tag);
                holder.words = (TextView) convertView.findViewById(R.id.grid_words);
                holder.type = (TextView) convertView.findViewById(R.id.grid_type);

                convertView.setTag(holder);
            } else {
                holder = (BookGridHolder) convertView.getTag();
            }

            try {
                holder.author.setText(bookGridList.getJSONObject(position).getString("allonym"));
                String tagString = bookGridList.getJSONObject(position).getString("tag");
                // A non-empty tag is shown. An empty one is cleared and set to GONE so the cell
                // leaves no space for it. Both branches set visibility, because a recycled cell
                // may carry the other state.
                if (tagString.length() > 0 && !TextUtils.isEmpty(tagString)) {
                    holder.tag.setVisibility(View.VISIBLE);
                    holder.tag.setText(tagString);
                } else {
                    holder.tag.setText("");
                    holder.tag.setVisibility(View.GONE);
                }

                // "null" or "" shows "0字". Any other value is divided by 10000 with integer
                // division, so "123456" gives 12 and shows "12万字", while "9999" shows "0万字". A
                // non-numeric value throws NumberFormatException, which this catch, limited to
                // JSONException, does not handle.
                if (bookGridList.getJSONObject(position).getString("words").equals("null") || bookGridList.getJSONObject(position).getString("words").equals("")) {
                    holder.words.setText("0字");
                } else {
                    String k = bookGridList.getJSONObject(position).getString("words");
                    String formatVote = String.valueOf(Integer.parseInt(k) / 10000);
                    holder.words.setText(formatVote + "万字");

                }

                holder.desc.setText(bookGridList.getJSONObject(position).getString("desc"));
                holder.type.setText(bookGridList.getJSONObject(position).getString("category"));
                holder.name.setText(bookGridList.getJSONObject(position).getString("name"));
                // The cover is loaded last, so a missing key in any earlier field skips the image
                // load for this cell.
                Glide.with(AppContext.getContext()).load(bookGridList.getJSONObject(position).getString("cover")).centerCrop().crossFade()
                        .placeholder(R.drawable.img_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return bookData.result.data.size();
        }

        /**
         * Holds the seven child views cached when a cell is first inflated.
         */
        class BookGridHolder {
            TextView name;
            TextView author;
            TextView type;
            TextView words;
            TextView tag;
            TextView desc;
            ImageView cover;
        }


        public BookGridAdapter() {

        }
    }


}
