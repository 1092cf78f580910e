/*
 * Shows the detail page of one book and the actions on it. launch passes the book id, name and
 * first chapter id as Intent extras; initData opens the local shelf database, reads those extras,
 * wires the catalog listeners, requests the book info and sets the shelf button from the local
 * table. A successful book-info response fills the views, starts a background thread that saves
 * the cover as a JPEG, and only then requests recommendations, whose success reveals the
 * description and bottom bar. The tap handlers add the book to the shelf (locally, or through the
 * server when a user id is stored), share it, cache its free chapters with progress counted
 * through EventBus events, vote for it, and open the reader. The screen is registered with
 * EventBus from onCreate until onDestroy.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.BookInfoOne;
import com.selnovik.aiyou.bean.BookShare;
import com.selnovik.aiyou.bean.Texttwo;
import com.selnovik.aiyou.bean.TuiJian;
import com.selnovik.aiyou.bookshelf.BookReadShelf;
import com.selnovik.aiyou.cache.CacheManager;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.dialog.CacheProgressDialog;
import com.selnovik.aiyou.event.ChapterCachedEvent;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.PhoneUtils;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Most view fields are filled by the generated binder; the plain fields below hold the loaded book
 * data and are shared between the network callbacks, which run on the main thread except where
 * noted.
 */
public class BookDesc extends BaseActivity {

    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.recommend)
    TextView recommend;

    @Bind(R.id.ll_catalog)
    LinearLayout llCatalog;
    @Bind(R.id.type1)
    TextView type1;
    @Bind(R.id.type5)
    TextView type5;
    @Bind(R.id.type4)
    TextView type4;
    @Bind(R.id.type_tag)
    TextView typeTag;
    @Bind(R.id.bookdes)
    TextView bookdes;
    @Bind(R.id.catalog)
    TextView catalog;
    @Bind(R.id.newccc)
    TextView newccc;
    @Bind(R.id.renewal_time)
    TextView renewalTime;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.tuijian_one)
    ImageView recommendOne;
    @Bind(R.id.tv_tuijian_one)
    TextView tvRecommendOne;
    @Bind(R.id.tuijian_two)
    ImageView recommendTwo;
    @Bind(R.id.tv_tuijian_two)
    TextView tvRecommendTwo;
    @Bind(R.id.tuijian_three)
    ImageView recommendThree;
    @Bind(R.id.tv_tuijian_three)
    TextView tvRecommendThree;
    @Bind(R.id.words)
    TextView words;
    @Bind(R.id.bookImage)
    ImageView bookImage;
    @Bind(R.id.bookname)
    TextView bookname;
    @Bind(R.id.click_num)
    TextView clickNum;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.addshelf)
    TextView addshelf;
    @Bind(R.id.read)
    TextView read;
    @Bind(R.id.tv_cache_chapter)
    TextView tvCacheChapter;
    @Bind(R.id.ll_container_bottom)
    LinearLayout llContainerBottom;
    @Bind(R.id.pengchang)
    TextView pengchang;
    @Bind(R.id.ll_des)
    LinearLayout llDes;
    private Gson gson;
    private String userId;
    private String bookId;
    private String firstChapterId;
    private String bookName;
    /**
     * Holds the value read from preferences in onStartRead; true means the book has been opened
     * from this screen before.
     */
    public boolean firstRead;
    private String coverUrl;
    /**
     * Written from the background thread that downloads the cover, not from the main thread.
     */
    private Bitmap coverBitmap;

    /**
     * Null until the book-info request succeeds; the catalog listeners, addToShelf, saveCover and
     * onRecommend all read it.
     */
    private BookInfoOne.Result.Data bookInfo;
    /**
     * Filled by the recommendations response; the three recommendation tap handlers index into it
     * through recommendIndexes.
     */
    private List<TuiJian.Result.Data> recommendList;

    private int freeChapterCount;

    /**
     * Opened once in initData and used for every shelf query and insert on this screen.
     */
    private SQLiteDatabase database;

    /**
     * Starts true, so the first tap on the description expands it; see onBookDes.
     */
    private boolean isDesExpanded = true;
    /**
     * When requesting the book list, choose three random books
     */
    private ArrayList<Integer> recommendIndexes;

    private CacheProgressDialog cacheDialog;
    private String authorName;

    /**
     * Replaced by the book-info response; its size is both the dialog maximum and the count that
     * ends caching in onProgressEvent.
     */
    List<String> freeChapterIds = new ArrayList<>();
    /**
     * Receives one chapter id per ChapterCachedEvent; cleared each time caching starts.
     */
    List<String> cachedChapterIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration happens here so ChapterCachedEvent posts reach onProgressEvent
        // while the screen exists.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and then calls cancelCaching, the same call the cache dialog's
        // cancel button makes.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelCaching();
    }

    /**
     * @param name    The name of the book
     * @param id      book id
     */
    public static void launch(Context context, String name, String id, String chapterId,
                              int position) {
        // FLAG_ACTIVITY_NEW_TASK is needed because callers such as the recommendation handlers
        // pass the application context, and starting an activity from a non-activity context
        // requires a new task.
        Intent intent = new Intent(context, BookDesc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys are the ones initData reads back; the name and chapter id are replaced
        // once the book info loads.
        intent.putExtra("bookname", name);
        intent.putExtra("book_id", id);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookdesc3;
    }

    @Override
    protected void initData() {

        // The writable database is kept in a field and stays open for the screen's lifetime.
        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        database = writableDatabase;

        // INVISIBLE keeps the description block's space in the layout while hiding it until the
        // recommendations succeed.
        llDes.setVisibility(View.INVISIBLE);

        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // The id from the extras drives the book-info request; the chapter id and name are only
        // fallbacks until the response overwrites them.
        int position = bundle.getInt("position");
        bookId = bundle.getString("book_id");
        firstChapterId = bundle.getString("chapterid");
        bookName = bundle.getString("bookname");
        String pic = bundle.getString("pic");

        // initListeners also reads userId, which the shelf, vote and reward handlers depend on.
        initListeners();

        // loadBookInfo is asynchronous, while refreshShelfButton queries the local table at once,
        // so the shelf label is set before the book data arrives.
        loadBookInfo();
        refreshShelfButton(bookId);
    }

    @OnClick(R.id.img_back)
    public void onImgBack(){
        finish();
    }

    /**
     * Called only from a successful book-info response, so recommendations never load for a book
     * whose info failed.
     */
    private void loadRecommendations() {
        Subscription subscription = OkGo.post("https://open.reader-api.example/client/recommend/xqTuijina?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.recommendListParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String s) {
                        // isSuccess comes from the base activity. Only on success is the loading
                        // view hidden and the description and bottom bar shown, so a failed
                        // recommendation request leaves the spinner up and both blocks hidden.
                        if (isSuccess(s)) {
                            hideViews(loading);
                            showViews(llDes, llContainerBottom);
                            recommendList = gson.fromJson(s, TuiJian.class).result.data;
                            // Example: with 20 books the range is 0 to 14; draws of 7, 7, 2, 11
                            // leave the set at {7, 2, 11} after the fourth draw, since the
                            // repeated 7 does not grow it.
                            Random random = new Random();
                            Set<Integer> set = new HashSet<>();
                            // The indexes are drawn from the first 15 books, or from fewer if the
                            // response holds fewer books.
                            while (set.size() < Math.min(3, recommendList.size())) {//取3个不重复的随机下标，范围0~14
                                set.add(random.nextInt(Math.min(15, recommendList.size())));//随机取出3个数字
                            }
                            // The set is copied into a list so each slot has a fixed position that
                            // the tap handlers read again later.
                            Iterator<Integer> iterator = set.iterator();
                            recommendIndexes = new ArrayList<>();
                            while (iterator.hasNext()) {
                                Integer integer = iterator.next();
                                recommendIndexes.add(integer);
                            }

                            // Each slot reads the same index as its tap handler, so the title and
                            // cover shown match the book that a tap opens.
                            tvRecommendOne.setText(recommendList.get(recommendIndexes.get(0)).name);
                            // DiskCacheStrategy.ALL stores both the downloaded and the cropped
                            // image on disk; the placeholder shows until the cover loads.
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(recommendIndexes.get(0)).cover)
                                    .centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendOne);

                            tvRecommendTwo.setText(recommendList.get(recommendIndexes.get(1)).name);
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(recommendIndexes.get(1)).cover)
                                    .centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendTwo);

                            tvRecommendThree.setText(recommendList.get(recommendIndexes.get(2)).name);
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(recommendIndexes.get(2)).cover)
                                    .centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendThree);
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
                });

        // addSubscription hands the subscription to the base activity along with the others this
        // screen creates.
        addSubscription(subscription);
    }

    private void initListeners() {

        // An empty string is the default when no user id is stored; the shelf, vote and reward
        // handlers treat it as not logged in.
        userId = SpUtil.get(AppContext.getContext(), "user_id", "");

        // Reads bookInfo on tap, so the book info must have loaded before this row is used.
        llCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDesc.this, BookCatalogs.class);
                intent.putExtra("book_id", bookId);
                intent.putExtra("bookname", bookInfo.getName());
                BookDesc.this.startActivity(intent);
                Logger.d("isdetail\n" + bookId + "\n" + bookInfo.getName());
            }
        });
        // catalog starts disabled, so its listener only takes effect once the view is enabled.
        catalog.setEnabled(false);
        catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCatalogs.start(AppContext.getContext(), "isdetail", bookId, bookInfo.getName());
            }
        });
    }

    /**
     * Requests the book's details and, on success, fills the header, tags, description and update
     * info, then chains to the recommendations.
     */
    private void loadBookInfo() {
        // 86400000 = 24 × 60 × 60 × 1000. The request is keyed by getLocalClassName() plus the book
        // id and uses the REQUEST_FAILED_READ_CACHE mode.
        Subscription subscription = OkGo.post("https://open.reader-api.example/client/bookinfo/one?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.bookInfoParams(bookId)))
                .cacheKey(getLocalClassName() + bookId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(86400000L)
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String s) {
                        try {
                            // The body is parsed as a JSON array and turned into an object string
                            // by CryptoUtil.jsonArrayToString; that one string feeds the status
                            // check, Gson and the raw tag lookup.
                            String jsonObjectFromArray = CryptoUtil.jsonArrayToString(new JSONArray(s));
                            Logger.d(jsonObjectFromArray);
                            JSONObject jsonObj = new JSONObject(jsonObjectFromArray);
                            JSONObject result = jsonObj.getJSONObject("result");

                            // Only a status message of "succ" fills the page; any other value
                            // leaves the views as laid out and skips the recommendations.
                            if (result.getJSONObject("status").getString("msg").equals("succ")) {
                                bookInfo = gson.fromJson(jsonObjectFromArray, BookInfoOne.class).getResult().getData();

                                // These four values replace what came from the Intent, so later
                                // handlers use the server's name and first chapter id.
                                coverUrl = bookInfo.getCover();
                                authorName = bookInfo.getAllonym();
                                bookName = bookInfo.getName();
                                firstChapterId = bookInfo.getChapterid().getId();

                                // The free chapter list from the server becomes the set that
                                // onCacheChapter downloads.
                                freeChapterIds = bookInfo.getFree_cids();
                                freeChapterCount = freeChapterIds.size();
                                Glide.with(AppContext.getContext())
                                        .load(coverUrl)
                                        .placeholder(R.drawable.img_placeholder)
                                        .centerCrop()
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(bookImage);
                                bookname.setText(bookInfo.getName());
                                type2.setText(bookInfo.getInfo_category().getName());
                                author.setText(authorName);//作者
                                // Words are shown in units of ten thousand with integer division:
                                // "125000" gives 125000 / 10000 = 12. A non-numeric value throws
                                // NumberFormatException, caught below, which skips every step
                                // after this one.
                                words.setText("字数：" +//字数
                                        (Integer.parseInt(bookInfo.getWords()) / 10000) + "万字");

                                // A progress of 0 shows the first status label, any other number
                                // the second.
                                if (Integer.parseInt(bookInfo.getProgress()) == 0) {
                                    type1.setText("连载");//小说状态1
                                } else type1.setText("完结");//小说状态1

                                // Tags are read from the raw JSON rather than the bean. One tag
                                // fills type5 and hides the other two, two fill type5 and type4,
                                // three fill all three, and any other count, including zero or
                                // four, hides all three.
                                JSONObject obj = result.getJSONObject("data");
                                JSONArray array = obj.getJSONArray("tags");
                                if (array.length() == 1) {
                                    type5.setText(array.getString(0));//小说类型1
                                    hideViews(type4, typeTag);
                                } else if (array.length() == 2) {
                                    type5.setText(array.getString(0));//小说类型1
                                    type4.setText(array.getString(1));//小说类型2
                                    hideViews(typeTag);
                                } else if (array.length() == 3) {
                                    type5.setText(array.getString(0));//小说类型1
                                    type4.setText(array.getString(1));//小说类型2
                                    typeTag.setText(array.getString(2));//小说类型3
                                } else {
                                    hideViews(type4, type5, typeTag);
                                }

                                bookdes.setText(PhoneUtils.formatText(bookInfo.getInfo_descr().getSummary()));
                                newccc.setText(bookInfo.getInfo_renewal().getTitle());
                                renewalTime.setText(bookInfo.getInfo_renewal().getRenewal_time());
                                // The vote count is shown after the recommend_ticket prefix;
                                // onRecommend rebuilds this same text after a successful vote.
                                clickNum.setText(getResources().getString(R.string.recommend_ticket) + bookInfo.getRecommend_num());

                                // The cover is downloaded on a separate thread because network
                                // access is not allowed on the main thread. The saved file at
                                // coverDir plus the book id plus ".jpg" is the image path share
                                // and the local shelf row point to.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            HttpURLConnection conn = (HttpURLConnection) new URL(coverUrl).openConnection();
                                            InputStream inputStream = conn.getInputStream();
                                            coverBitmap = BitmapFactory.decodeStream(inputStream);
                                            String coverPath = StoragePaths.coverDir + bookInfo.getId() + ".jpg";
                                            saveCover(coverPath, coverBitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                // Started only after every field above is set, so a parse failure
                                // earlier in this block also prevents the recommendations from
                                // loading.
                                loadRecommendations();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                });
        addSubscription(subscription);
    }

    /**
     * Builds the path from bookInfo.getId(), which gives the same path its caller passes in.
     * Writes a JPEG at quality 100; a missing directory or a null bitmap ends in the catch with
     * nothing saved.
     */
    private void saveCover(String filePath, Bitmap bitmap) {
        File file = new File(StoragePaths.coverDir + bookInfo.getId() + ".jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a one-click share panel with the book name, the share URL and the cover saved under
     * coverDir for bookId, then shows it.
     */
    private void share(String url) {

        // The SDK is initialised here on each share, before the OnekeyShare panel is built.
        ShareSDK.initSDK(AppContext.getContext());

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();//关闭sso授权界面

        oks.setTitle(bookName);
        oks.setTitleUrl(url);
        String text = "我在哎呦阅读 发现了这本好书<<" + bookName + ">>点击"
                + url + "立即阅读吧！更多好书请下载哎呦阅读APP";
        oks.setText(text);
        oks.setImagePath(StoragePaths.coverDir + bookId + ".jpg");
        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl(url);
        // 启动分享界面
        oks.show(AppContext.getContext());
    }

    /**
     * Without a stored user id, the book is written only to the local table. With one, the server
     * is asked first and the local row is added only after a successful response. Either way an
     * existing row for the id gives the already-in-shelf toast instead of a second insert.
     */
    private void addToShelf(String book_id) {
        final String coverPath = StoragePaths.coverDir + book_id + ".jpg";
        if (userId.equals("")) {
            Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?",
                    new String[]{book_id});
            if (!cursor.moveToNext()) {
                // The local-only row stores the saved cover's file path, "0" and "0.01" for the
                // two progress columns, the current time in milliseconds and "1000000" as
                // total_counts.
                database.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
                        new String[]{book_id, coverPath, firstChapterId, bookInfo.getInfo_renewal().getTitle(),
                                bookName, "0", "0.01", String.valueOf(System.currentTimeMillis()),
                                "1000000"});
                showToast(getResources().getString(R.string.add_to_shelf_success));
                refreshShelfButton(book_id);
            } else {
                showToast(getResources().getString(R.string.alreadly_in_shelf));
            }
            cursor.close();
        } else {
            Subscription subscription = OkGo.post("https://open.reader-api.example/client/bookshelf/add?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.addShelfParams(userId, book_id)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handleResponse(s);
                        }

                        public void handleResponse(String s) {
                            if (isSuccess(s)) {
                                Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?",
                                        new String[]{book_id});
                                if (!cursor.moveToNext()) {
                                    // The server-backed row stores the cover URL rather than a
                                    // file path, and the book's word count as total_counts.
                                    database.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
                                            new String[]{bookInfo.getId(), bookInfo.getCover(), firstChapterId,
                                                    bookInfo.getInfo_renewal().getTitle(), bookInfo.getName(), "0", "0.01",
                                                    String.valueOf(System.currentTimeMillis()), bookInfo.getWords()});
                                    showToast(getResources().getString(R.string.add_to_shelf_success));
                                    refreshShelfButton(book_id);
                                } else {
                                    showToast(getResources().getString(R.string.alreadly_in_shelf));
                                }
                                cursor.close();
                                Intent intent = new Intent(BookDesc.this, BookReadShelf.class);
                                intent.putExtra("book_id", book_id);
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
                    });

            addSubscription(subscription);
        }
    }

    /**
     * Sets the shelf button from the local table. Once the book is found the button becomes
     * unclickable, and no branch here makes it clickable again.
     */
    public void refreshShelfButton(String book_id) {
        Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?",
                new String[]{book_id});

        if (!cursor.moveToNext()) {
            addshelf.setText("加入书架");
        } else {
            addshelf.setText("已在书架");
            addshelf.setClickable(false);
        }
        cursor.close();
    }

    /**
     * Downloads every free chapter at once, one request per id. These subscriptions have no
     * observeOn, so responses may arrive off the main thread; posting an event lets
     * onProgressEvent update the dialog on the main thread. With no free chapters the dialog opens
     * with a maximum of 0, no request starts, and only its cancel button closes it.
     */
    @OnClick(R.id.tv_cache_chapter)
    public void onCacheChapter() {
        // Cleared before the requests start so the progress count covers only this run.
        cachedChapterIds.clear();
        cacheDialog = CacheProgressDialog.create(this);
        cacheDialog.setCanceledOnTouchOutside(false);
        cacheDialog.setMessage(getResources().getString(R.string.cache_free_chapter));
        cacheDialog.setMax(freeChapterIds.size());
        cacheDialog.show();
        cacheDialog.setCancelButton(getResources().getString(R.string.cancel_cache),
                new CacheProgressDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling dismisses the dialog and calls cancelCaching, as onDestroy
                        // does.
                        cacheDialog.dismiss();
                        cancelCaching();
                    }
                });

        for (int i = 0; i < freeChapterIds.size(); i++) {
            String chapterId = freeChapterIds.get(i);
            Subscription subscription = OkGo.post("https://open.reader-api.example/client/bookinfo/getOneChapter?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.chapterParams(chapterId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handleResponse(s);
                        }

                        public void handleResponse(String s) {
                            if (isSuccess(s)) {
                                // The chapter id is read from the response itself, not from the
                                // loop variable, and is both the cache key and the id sent in the
                                // event.
                                String id = new Gson().fromJson(s, Texttwo.class).result.data.chapter_id;
                                CacheManager.getInstance(AppContext.getContext())
                                        .saveChapter(id, s, 3600 * 24 * 365);
                                ChapterCachedEvent event = new ChapterCachedEvent();
                                event.setChapterId(id);
                                EventBus.getDefault().post(event);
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
                    });

            addSubscription(subscription);
        }
    }

    @OnClick(R.id.img_share)
    public void onShare() {
        Subscription subscription = OkGo.post("https://open.reader-api.example/client/bookinfo/share?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.shareParams(bookId)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String s) {
                        if (isSuccess(s)) {
                            String url = gson.fromJson(s, BookShare.class).getResult().getData();
                            share(url);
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
                });

        addSubscription(subscription);
    }

    @OnClick(R.id.addshelf)
    public void onAddBookToShelf() {
        addToShelf(bookId);
    }

    @OnClick(R.id.bookdes)
    public void onBookDes() {
        // Toggles between 20 and 5 lines; with the flag starting at true, taps go 20, 5, 20 and so
        // on.
        if (isDesExpanded) {
            bookdes.setMaxLines(20);
            isDesExpanded = false;
        } else {
            bookdes.setMaxLines(5);
            isDesExpanded = true;
        }
    }

    @OnClick(R.id.read)
    public void onStartRead() {
        // The stored key is "is_first_read" followed by the book id, and true means the book was
        // opened before. The first time, the flag is set and the splash screen with cover and
        // author opens; later taps open the reader directly. Both paths store the current book
        // name under "bookname".
        firstRead = SpUtil.get(AppContext.getContext(), "is_first_read" + bookId, false);
        if (firstRead) {
            SpUtil.put(AppContext.getContext(), "bookname", bookName);
            BookReadActivity.start(AppContext.getContext(), "startRead", bookId, bookName,
                    firstChapterId, "123", "456", "789", "0");
        } else {
            SpUtil.put(AppContext.getContext(), "is_first_read" + bookId, true);
            SpUtil.put(AppContext.getContext(), "bookname", bookName);
            Logger.d("isFirstRead,第一次进来,下次再进来不显示封皮");
            BookReadSplashActivity.start(AppContext.getContext(), "startRead", bookId, bookName,
                    firstChapterId, "123", "456", "789", "0", coverUrl, authorName);
        }
    }

    @OnClick(R.id.tuijian_one)
    public void onRecommendFirst() {
        // Requires the recommendations to have loaded, since both recommendList and
        // recommendIndexes are filled by that response.
        String firstBookId = recommendList.get(recommendIndexes.get(0)).id;
        String chapterid = recommendList.get(recommendIndexes.get(0)).chapterid.id;
        String bookNme = recommendList.get(recommendIndexes.get(0)).name;
        Logger.d(bookNme + "\n" + firstBookId + "\n" + chapterid);
        // A platform of "1" opens another BookDesc for the recommended book; any other value opens
        // NvBookDesc with the same arguments.
        if (recommendList.get(recommendIndexes.get(0)).platform.equals("1"))
            BookDesc.launch(AppContext.getContext(), bookNme, firstBookId, chapterid, 0);
        else
            NvBookDesc.start2(AppContext.getContext(), bookNme, firstBookId, chapterid, 0);
    }

    @OnClick(R.id.tuijian_two)
    public void onRecommendSecond() {
        // Same flow as the first slot, reading index 1 of recommendIndexes.
        String secondBookId = recommendList.get(recommendIndexes.get(1)).id;
        String chapterid = recommendList.get(recommendIndexes.get(1)).chapterid.id;
        String bookNme = recommendList.get(recommendIndexes.get(1)).name;
        Logger.d(bookNme + "\n" + secondBookId + "\n" + chapterid);
        if (recommendList.get(recommendIndexes.get(1)).platform.equals("1"))
            BookDesc.launch(AppContext.getContext(), bookNme, secondBookId, chapterid, 0);
        else
            NvBookDesc.start2(AppContext.getContext(), bookNme, secondBookId, chapterid, 0);
    }

    @OnClick(R.id.tuijian_three)
    public void onRecommendThird() {
        // Same flow as the first slot, reading index 2 of recommendIndexes.
        String thirdBookId = recommendList.get(recommendIndexes.get(2)).id;
        String chapterid = recommendList.get(recommendIndexes.get(2)).chapterid.id;
        String bookNme = recommendList.get(recommendIndexes.get(2)).name;
        Logger.d(bookNme + "\n" + thirdBookId + "\n" + chapterid);
        if (recommendList.get(recommendIndexes.get(2)).platform.equals("1"))
            BookDesc.launch(AppContext.getContext(), bookNme, thirdBookId, chapterid, 0);
        else
            NvBookDesc.start2(AppContext.getContext(), bookNme, thirdBookId, chapterid, 0);
    }

    /**
     * Runs on the main thread for each ChapterCachedEvent. Progress counts events, not distinct
     * ids, so a repeated id counts twice. Example: with 5 free chapters the bar moves 1 to 5 and
     * closes with the success toast at 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProgressEvent(ChapterCachedEvent event) {
        String chapterId = event.getChapterId();
        cachedChapterIds.add(chapterId);
        int size = cachedChapterIds.size();
        cacheDialog.setProgress(size);

        if (size == freeChapterIds.size()){
            cacheDialog.dismiss();
            showToast(getResources().getString(R.string.cache_success));
            Logger.e("弹出吐司" + size + "---" + freeChapterIds.size());
        }
    }

    @OnClick(R.id.recommend)
    public void onRecommend() {
        // Sends a vote only when a user id is stored; otherwise only the login toast is shown.
        if (userId.equals("")) {
            showToast(getResources().getString(R.string.please_login));
        } else {
            Subscription subscription = OkGo.post("https://open.reader-api.example/client//util/Recommend?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.recommendTicketParams(userId, bookId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handleResponse(s);
                        }

                        public void handleResponse(String s) {
                            if (isSuccess(s)) {
                                showToast(getResources().getString(R.string.recommend_success));
                                // The label shows bookInfo's stored count plus one; bookInfo
                                // itself is left unchanged.
                                int number = Integer.parseInt(bookInfo.getRecommend_num()) + 1;
                                clickNum.setText(getResources().getString(R.string.recommend_ticket) + number);
                            } else {
                                showToast(getResources().getString(R.string.recommended_tickets_have_been_sent_today_please_come_back_tomorrow));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e("glk", "ipone7s你买不起");
                        }
                    });

            addSubscription(subscription);
        }
    }

    @OnClick(R.id.pengchang)
    public void onJoinIn() {
        // Opens the reward screen for this book only when a user id is stored.
        if (userId.equals("")) {
            showToast(getResources().getString(R.string.please_login));
        } else {
            RewardActivity.start(AppContext.getContext(), bookId);
        }
    }
}
