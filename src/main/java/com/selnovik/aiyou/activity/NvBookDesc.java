/*
 * Shows one book's detail page and drives the actions offered on it. initView reads the launch
 * extras, opens the local shelf database, reads the stored user id and requests the book details.
 * Recommendations are fetched only after those details report success, and only the recommendation
 * response swaps the loading view for the content. Fields such as bookInfo, firstChapterId,
 * freeChapterIds and randomIndexes are filled by these responses and read later by the click
 * handlers. Caching free chapters sends one request per chapter and posts an event for each cached
 * one, which onProgressEvent counts on the main thread.
 */
package com.selnovik.aiyou.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class NvBookDesc extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.bookImage)
    ImageView bookImage;
    @Bind(R.id.bookname)
    TextView bookname;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.words)
    TextView words;
    @Bind(R.id.click_num)
    TextView clickNum;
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
    @Bind(R.id.renewal_time) TextView renewalTime;
    @Bind(R.id.ll_catalog) LinearLayout llCatalog;
    @Bind(R.id.textView1) TextView textView1;
    @Bind(R.id.textView3) TextView textView3;
    @Bind(R.id.textView4) TextView textView4;
    @Bind(R.id.linearLayout2) LinearLayout linearLayout2;
    @Bind(R.id.textView5) TextView textView5;
    @Bind(R.id.textView6) TextView textView6;
    @Bind(R.id.tuijian_one) ImageView recommendOne;
    @Bind(R.id.tv_tuijian_one) TextView tvRecommendOne;
    @Bind(R.id.tuijian_two) ImageView recommendTwo;
    @Bind(R.id.tv_tuijian_two) TextView tvRecommendTwo;
    @Bind(R.id.tuijian_three) ImageView recommendThree;
    @Bind(R.id.tv_tuijian_three) TextView tvRecommendThree;
    @Bind(R.id.ll_des) LinearLayout llDes;
    @Bind(R.id.addshelf) TextView addshelf;
    @Bind(R.id.read) TextView read;
    @Bind(R.id.tv_cache_chapter) TextView tvCacheChapter;
    @Bind(R.id.ll_container_bottom) LinearLayout llContainerBottom;
    @Bind(R.id.recommend) TextView recommend;
    @Bind(R.id.pengchang) TextView pengchang;

    /**
     * Id of the book on this screen. It comes from the launch extras and keys the shelf query, the
     * saved cover file name, the per-book read flag and every request.
     */
    private String bookId;
    /**
     * Parsed details from loadBookInfo. It stays null until that response reports success, and the
     * catalog, shelf and recommend-ticket handlers read it.
     */
    private BookInfoOne.Result.Data bookInfo;
    private String bookName;
    private String coverUrl;
    private SQLiteDatabase database;
    private String userId;
    /**
     * Starts as the chapterid extra and is replaced by the chapter id from the detail response. It
     * is passed to the reader and stored in new shelf rows.
     */
    private String firstChapterId;
    private Gson gson;
    /**
     * Filled by loadRecommendBooks; the three recommendation click handlers read it through
     * randomIndexes.
     */
    private List<TuiJian.Result.Data> recommendList;
    /**
     * Positions in recommendList shown in the three recommendation slots: slot one uses element 0,
     * slot two element 1 and slot three element 2.
     */
    private ArrayList<Integer> randomIndexes;
    private CacheProgressDialog cacheDialog;
    /**
     * Holds the per-book flag read in onStartRead; it is true once this screen has opened the book
     * before.
     */
    public boolean isFirstRead;
    /**
     * True while the summary is limited to five lines; onBookDes flips it.
     */
    private boolean descCollapsed = true;
    /**
     * Replaced by the list from the detail response; freeChapterCount is copied from its size at
     * that moment.
     */
    List<String> freeChapterIds = new ArrayList<>();
    /**
     * Chapter ids reported as cached during the current caching run; onCacheChapter clears it at
     * the start of each run.
     */
    List<String> cachedChapterIds = new ArrayList<>();
    /**
     * Written by the background cover-download thread, not by the main thread.
     */
    private Bitmap coverBitmap;
    private String authorName;
    /**
     * Total for the cache dialog; onProgressEvent closes the dialog when cachedChapterIds reaches
     * this size.
     */
    private int freeChapterCount;

    /**
     * Registers with the event bus before any caching can start, so onProgressEvent receives the
     * ChapterCachedEvent posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters so events stop reaching this finished screen, then clears the subscriptions
     * collected through addSubscription, the same call the cache dialog's cancel button uses.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        clearSubscriptions();
    }

    /**
     * Builds the launch intent with the extras initView reads: bookname, book_id, chapterid and
     * position. FLAG_ACTIVITY_NEW_TASK is needed because callers such as the recommendation
     * handlers pass the application context, and Android requires a new task when an activity is
     * started from a context that is not an activity.
     */
    public static void start2(Context context, String bookName, String bookId, String chapterid, int position) {
        Intent intent = new Intent(context, NvBookDesc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookname", bookName);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapterid", chapterid);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookdesc3;
    }

    @Override
    protected void initView() {
        // Opened before refreshShelfButton runs at the end of initView, which queries it. The same
        // handle serves every shelf query and insert on this screen.
        database = new DatabaseHelper(this).getWritableDatabase();
        // Hidden until the recommendation response succeeds; that response shows it and hides the
        // loading view.
        llDes.setVisibility(View.INVISIBLE);
        gson = new Gson();
        // 得到从上一个页面传过来的参数
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when no extras were added, so this screen must be started with
        // them, as start2 does.
        int position = bundle.getInt("position");
        bookId = bundle.getString("book_id");
        // 传过来的是书的首章节id
        firstChapterId = bundle.getString("chapterid");
        bookName = bundle.getString("bookname");
        String pic = bundle.getString("pic");

        // Runs before any request, so userId is set before a click handler tests it. userId is
        // read only once, so a login made while this screen is open is not seen here.
        initListeners();

        loadBookInfo();
        // Sets the shelf button from the local table straight away, before the detail response
        // arrives.
        refreshShelfButton(bookId);
    }

    /**
     * des: 获取推荐图书数据
     */
    private void loadRecommendBooks() {
        // Called only after the detail load has succeeded. On success it swaps the loading view
        // for the content and then picks three random positions for the recommendation slots.
        addSubscription(OkGo.post("https://open.bookapp.example/client/recommend/xqTuijina?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildRecommendParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                // 每次网络请求开始
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The content views stay hidden unless this response passes isSuccess.
                        if (isSuccess(s)) {
                            hideViews(loading);
                            showViews(llDes, llContainerBottom);
                            // The whole list is kept so the slot click handlers can look up the
                            // id, first chapter and platform of the book shown in each slot.
                            recommendList = gson.fromJson(s, TuiJian.class).result.data;
                            // 生成随机数
                            Random random = new Random();
                            // Draws until three distinct values are held, from the first 15
                            // books or from fewer if the response holds fewer. Repeats are
                            // dropped, so more than three draws may be needed.
                            Set<Integer> set = new HashSet();
                            // Example with 20 books: positions are drawn from 0 to 14. Draws of 7,
                            // 3, 7 and 11 stop after the fourth draw, holding {3, 7, 11}, because
                            // the repeated 7 does not grow the set.
                            while (set.size() < Math.min(3, recommendList.size())) {
                                set.add(random.nextInt(Math.min(15, recommendList.size())));
                            }
                            Iterator<Integer> iterator = set.iterator();
                            // Copies the set in its iteration order, which need not match the
                            // order of the draws; that order decides which book lands in which
                            // slot.
                            randomIndexes = new ArrayList<Integer>();
                            while (iterator.hasNext()) {
                                Integer temp = iterator.next();
                                randomIndexes.add(temp);
                            }

                            // Slots one, two and three use randomIndexes 0, 1 and 2. The matching
                            // click handlers read the same positions, so the text, image and
                            // opened book stay in step.
                            tvRecommendOne.setText(recommendList.get(randomIndexes.get(0)).name);
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(randomIndexes.get(0)).cover)
                                    .centerCrop().crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendOne);

                            tvRecommendTwo.setText(recommendList.get(randomIndexes.get(1)).name);
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(randomIndexes.get(1)).cover)
                                    .centerCrop().crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendTwo);
                            tvRecommendThree.setText(recommendList.get(randomIndexes.get(2)).name);
                            Glide.with(AppContext.getContext())
                                    .load(recommendList.get(randomIndexes.get(2)).cover)
                                    .centerCrop().crossFade()
                                    .placeholder(R.drawable.img_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(recommendThree);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse failure only the trace is printed; the loading
                        // view is hidden only on the success path.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * des: 设置目录的点击事件
     */
    private void initListeners() {
        // An empty string means no user is stored; addToShelf, onRecommend and onJoinIn branch on
        // this value.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        llCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads bookInfo, so this click assumes the detail response has already been
                // applied.
                Intent intent = new Intent(AppContext.getContext(), BookCatalogs.class);
                intent.putExtra("book_id", bookId);
                intent.putExtra("bookname", bookInfo.getName());
                startActivity(intent);
                Logger.d("isdetail" + "\n" + bookId + "\n" + bookInfo.getName());
            }
        });
        // A disabled view does not deliver clicks, and setOnClickListener does not re-enable it,
        // so this listener stays inert while catalog is disabled.
        catalog.setEnabled(false);
        catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCatalogs.start(AppContext.getContext(), "isdetail", bookId, bookInfo.getName());
            }
        });
    }

    /**
     * des: 获取图书详情
     */
    private void loadBookInfo() {
        // The cache key joins the activity's local class name and bookId, so each book keeps its
        // own cached response.
        addSubscription(OkGo.post("https://open.bookapp.example/client/bookinfo/one?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildBookInfoParams(bookId)))
                .cacheKey(this.getLocalClassName() + bookId)
                //=============缓存设置===============
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)   //先请求网络，请求网络失败后再加载缓存
                .cacheTime(86400000L)    //缓存有效期一天
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                //每次网络请求开始
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // The body is a JSON array that CryptoUtil.decrypt turns into JSON
                            // text. That text is parsed twice: once by hand for the status and
                            // tags, and once by Gson into the bean.
                            String decodeStr = CryptoUtil.decrypt(new JSONArray(s));
                            Logger.d(decodeStr);
                            JSONObject json = new JSONObject(decodeStr).getJSONObject("result");
                            JSONObject jsonObject = json.getJSONObject("status");
                            String resultStatus = jsonObject.getString("msg");
                            // Only the status msg "succ" applies the data. Any other status leaves
                            // the page on its loading view and skips the recommendation load.
                            if (resultStatus.equals("succ")) {
                                bookInfo = gson.fromJson(decodeStr, BookInfoOne.class).getResult().getData();
                                coverUrl = bookInfo.getCover();
                                authorName = bookInfo.getAllonym();
                                bookName = bookInfo.getName();
                                firstChapterId = bookInfo.getChapterid().getId();
                                // freeChapterCount is fixed here from this list. onCacheChapter
                                // iterates the list, and onProgressEvent compares its count
                                // against this number.
                                freeChapterIds = bookInfo.getFree_cids();
                                freeChapterCount = freeChapterIds.size();
                                // Glide loads the image off the main thread; DiskCacheStrategy.ALL
                                // keeps both the source and the resized image on disk.
                                Glide.with(AppContext.getContext())
                                        .load(coverUrl)
                                        .placeholder(R.drawable.img_placeholder)
                                        .centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(bookImage);
                                bookname.setText(bookInfo.getName());
                                type2.setText(bookInfo.getInfo_category().getName());
                                author.setText(authorName);
                                // Integer division by 10000 shows whole units of ten thousand:
                                // 1234567 words shows 123, and anything below 10000 shows 0. A
                                // non-numeric value throws, and the outer catch then leaves every
                                // later view unset.
                                words.setText("字数：" + Integer.parseInt(bookInfo.getWords()) / 10000 + "万字");
                                int progress = Integer.parseInt(bookInfo.getProgress());
                                // A progress of 0 selects the ongoing label; any other value
                                // selects the finished label.
                                if (progress == 0) {
                                    type1.setText("连载");
                                } else {
                                    type1.setText("完结");
                                }
                                // Tags are read from the raw JSON rather than the bean. One tag
                                // fills type5 and hides the other two. Two tags fill type5 and
                                // type4 and hide typeTag. Three fill all three. Zero, or more than
                                // three, hides all three.
                                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("tags");
                                if (jsonArray.length() == 1) {
                                    type5.setText(jsonArray.getString(0));
                                    hideViews(type4, typeTag);
                                } else if (jsonArray.length() == 2) {
                                    type5.setText(jsonArray.getString(0));
                                    type4.setText(jsonArray.getString(1));
                                    hideViews(typeTag);
                                } else if (jsonArray.length() == 3) {
                                    type5.setText(jsonArray.getString(0));
                                    type4.setText(jsonArray.getString(1));
                                    typeTag.setText(jsonArray.getString(2));
                                } else {
                                    hideViews(type4, type5, typeTag);
                                }
                                bookdes.setText(PhoneUtils.formatText(bookInfo.getInfo_descr().getSummary()));
                                newccc.setText(bookInfo.getInfo_renewal().getTitle());
                                renewalTime.setText(bookInfo.getInfo_renewal().getRenewal_time());
                                clickNum.setText(getResources().getString(R.string.recommend_ticket) + bookInfo.getRecommend_num());
                                // The cover is fetched again on a plain thread because Android
                                // forbids network I/O on the main thread. It is then saved as a
                                // JPEG in the image directory, named by the book id from the
                                // response.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //加载一个网络图片
                                            InputStream is = ((HttpURLConnection) new URL(coverUrl).openConnection()).getInputStream();
                                            coverBitmap = BitmapFactory.decodeStream(is);
                                            // 存入本地，利于分享的时候直接分享本地路径
                                            String path = StoragePaths.IMAGE_DIR + bookInfo.getId() + ".jpg";
                                            saveCover(path, coverBitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                // Chained here so recommendations load only after the details
                                // succeed; the recommendation response is what hides the loading
                                // view.
                                loadRecommendBooks();
                            }

                        } catch (Exception e) {
                            // A parse or number error stops at the first failing step; views set
                            // before that step keep their new values.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 将封面保存到本地
     */
    private void saveCover(String path, Bitmap bm) {
        //根据path创建文件对象
        File file = new File(StoragePaths.IMAGE_DIR + bookInfo.getId() + ".jpg");
        // The path is built from bookInfo's id, so this must run after bookInfo is set. A failure
        // such as a missing image directory is only printed.
        try {
            //创建文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            //把图像数据压缩并写到输出流中，第二个参数：压缩质量0-100
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //刷新缓冲
            fos.flush();
            //关闭流
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * des: 分享图书
     */
    private void shareBook(String url) {
        // url comes from the share response and fills the title link, the text, the link and the
        // site link. The image is read from the cover file saved after the detail load; if that
        // thread has not finished yet, the file may not exist.
        ShareSDK.initSDK(AppContext.getContext());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(bookName);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText("我在哎呦阅读 发现了这本好书<<" + bookName + ">>" + "点击" + url + "立即阅读吧！更多好书请下载哎呦阅读APP");
        // imagePath是本地的图片路径
        oks.setImagePath(StoragePaths.IMAGE_DIR + bookId + ".jpg");
        // url是分享的链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(AppContext.getContext());
    }

    /**
     * des:添加书籍到书架
     */
    private void addToShelf(final String bookId) {
        // Local path of the saved cover, stored as the row's cover when no user is logged in.
        String bookCover = StoragePaths.IMAGE_DIR + bookId + ".jpg";
        // 没登录的话，用本地数据库
        if (userId.equals("")) {
            // Checks for an existing row first, so a second tap does not add a duplicate row for
            // this book.
            Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?", new String[]{bookId});
            if (!cursor.moveToNext()) {
                // Every value is bound as a string: progress "0", curr_progress "0.01", savetime
                // as the current time in milliseconds and total_counts "1000000".
                database.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
                        new String[]{bookId, bookCover, firstChapterId, bookInfo.getInfo_renewal().getTitle(), bookName, 0 + "", 0.01 + "", System.currentTimeMillis() + "", 1000000 + ""});
                showToast(getResources().getString(R.string.add_to_shelf_success));
                // Switches the button to its in-shelf label and makes it unclickable.
                refreshShelfButton(bookId);
            } else {
                showToast(getResources().getString(R.string.alreadly_in_shelf));
            }
            cursor.close();
        } else {
            // With a user id, the server add must succeed before the local row is written. That
            // row stores the remote cover URL and the word count as total_counts, instead of the
            // local path and the fixed count.
            addSubscription(OkGo.post("https://open.bookapp.example/client/bookshelf/add?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildAddShelfParams(userId, bookId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    //每次网络请求开始
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (isSuccess(s)) {
                                // Repeats the existence check after the server reply, so a book
                                // already in the local table is not inserted again.
                                Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?", new String[]{bookId});
                                if (!cursor.moveToNext()) {
                                    database.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
                                            new String[]{bookInfo.getId(), bookInfo.getCover(), firstChapterId, bookInfo.getInfo_renewal().getTitle(), bookInfo.getName(), 0 + "", 0.01 + "", System.currentTimeMillis() + "", bookInfo.getWords()});
                                    showToast(getResources().getString(R.string.add_to_shelf_success));
                                    refreshShelfButton(bookId);
                                } else {
                                    showToast(getResources().getString(R.string.alreadly_in_shelf));
                                }
                                cursor.close();
                                Intent intent = new Intent(NvBookDesc.this, BookReadShelf.class);
                                intent.putExtra("book_id", bookId);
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
     * 判断书架中是否有这本书，如果有的话，按钮显示不同
     */
    public void refreshShelfButton(String bookId) {
        // A matching row sets the in-shelf label and turns clicks off. No row sets the add label
        // and leaves clickability as it was.
        Cursor cursor = database.rawQuery("select * from tb_bookshelf where book_id = ?",
                new String[]{bookId});
        if (!cursor.moveToNext()) {
            addshelf.setText("加入书架");
        } else {
            addshelf.setText("已在书架");
            addshelf.setClickable(false);
        }
        cursor.close();
    }

    /**
     * Shows a dialog whose total is freeChapterCount and starts one request per free chapter id,
     * all at once. Each success stores the response under its chapter id in CacheManager and posts
     * a ChapterCachedEvent, which onProgressEvent counts. A chapter whose request fails never
     * posts, so in that case the dialog stays open until the cancel button is pressed.
     */
    @OnClick(R.id.tv_cache_chapter) public void onCacheChapter() {
        // Cleared first so counts from an earlier run do not carry into this one.
        cachedChapterIds.clear();
        cacheDialog = CacheProgressDialog.create(this);
        cacheDialog.setCanceledOnTouchOutside(false);
        cacheDialog.setMessage(getResources().getString(R.string.cache_free_chapter));
        cacheDialog.setTotal(freeChapterCount);
        cacheDialog.show();
        cacheDialog.setCancelButton(getResources().getString(R.string.cancel_cache), new CacheProgressDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                cacheDialog.dismiss();
                clearSubscriptions();
            }
        });

        for (int i = 0; i < freeChapterIds.size(); i++) {
            String chapterId = freeChapterIds.get(i);
            addSubscription(OkGo.post("https://open.bookapp.example/client/bookinfo/getOneChapter?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildChapterParams(chapterId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // There is no observeOn here, so this runs on whatever thread the
                            // request emits on; the event bus hands the count over to the main
                            // thread.
                            if (isSuccess(s)) {
                                String chapterid = new Gson().fromJson(s, Texttwo.class).result.data.chapter_id;
                                // 缓存一年（秒）
                                CacheManager.get(AppContext.getContext()).put(chapterid, s, 31536000);
                                // The id comes from the response body rather than the loop
                                // variable, so the count tracks what the server returned.
                                ChapterCachedEvent cachedEvent = new ChapterCachedEvent();
                                cachedEvent.setChapterId(chapterid);
                                EventBus.getDefault().post(cachedEvent);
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
     * Asks the server for a share link for bookId and, on success, opens the share sheet with the
     * link taken from result.data.
     */
    @OnClick(R.id.img_share) public void onShare() {
        addSubscription(OkGo.post("https://open.bookapp.example/client/bookinfo/share?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildShareParams(bookId)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                //每次网络请求开始
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isSuccess(s)) {
                            String data = gson.fromJson(s, BookShare.class)
                                    .getResult()
                                    .getData();
                            shareBook(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @OnClick(R.id.img_back) public void onImgBack() {
        finish();
    }

    @OnClick(R.id.addshelf) public void onAddBookToShelf() {
        addToShelf(bookId);
    }

    /**
     * The first tap expands the summary to 20 lines because descCollapsed starts true; the next
     * tap returns it to 5.
     */
    @OnClick(R.id.bookdes) public void onBookDes() {
        // 展开或收起书籍简介
        if (descCollapsed) {
            bookdes.setMaxLines(20);
            descCollapsed = false;
        } else {
            bookdes.setMaxLines(5);
            descCollapsed = true;
        }
    }

    /**
     * The flag key joins "is_first_read" and bookId, so book 42 uses is_first_read42. False, the
     * default, means this screen has not opened the book before: the flag is then set to true and
     * the splash page opens with the cover URL and author. Once the flag is true, the reader opens
     * directly. Both paths first store bookName under "bookname".
     */
    @OnClick(R.id.read) public void onStartRead() {
        //第一次阅读这本书时先显示封皮页BookReadSplashActivity，之后直接进入阅读页
        isFirstRead = SpUtil.getBoolean(AppContext.getContext(), "is_first_read" + bookId, false);
        if (isFirstRead) {
            SpUtil.putString(AppContext.getContext(), "bookname", bookName);
            BookReadActivity.start(AppContext.getContext(), "startRead", bookId, bookName, firstChapterId, "123", "456", "789", "0");
        } else {
            SpUtil.putBoolean(AppContext.getContext(), "is_first_read" + bookId, true);
            SpUtil.putString(AppContext.getContext(), "bookname", bookName);
            Logger.d("isFirstRead,第一次进来,下次再进来不显示封皮");
            BookReadSplashActivity.start(AppContext.getContext(), "startRead", bookId, bookName, firstChapterId, "123", "456", "789", "0", coverUrl, authorName);
        }
    }

    /**
     * Uses randomIndexes position 0, the same book shown in the first slot. Platform "1" opens
     * BookDesc; any other value opens another instance of this screen through start2 with position
     * 0. Reads recommendList, so it relies on the recommendation load having succeeded.
     */
    @OnClick(R.id.tuijian_one) public void onRecommendFirst() {
        // 点击随机推荐的图书，进入图书详情页面
        String bookid = recommendList.get(randomIndexes.get(0)).id;
        String chapterid = recommendList.get(randomIndexes.get(0)).chapterid.id;
        String bookName = recommendList.get(randomIndexes.get(0)).name;
        Logger.d(bookName + "\n" + bookid + "\n" + chapterid);
        if (recommendList.get(randomIndexes.get(0)).platform.equals("1")) {
            BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterid, 0);
        } else {
            NvBookDesc.start2(AppContext.getContext(), bookName, bookid, chapterid, 0);
        }
    }

    /**
     * Same as onRecommendFirst, but for randomIndexes position 1, the second slot.
     */
    @OnClick(R.id.tuijian_two) public void onRecommendSecond() {
        // 点击随机推荐的图书，进入图书详情页面
        String bookid = recommendList.get(randomIndexes.get(1)).id;
        String chapterid = recommendList.get(randomIndexes.get(1)).chapterid.id;
        String bookName = recommendList.get(randomIndexes.get(1)).name;
        Logger.d(bookName + "\n" + bookid + "\n" + chapterid);
        if (recommendList.get(randomIndexes.get(1)).platform.equals("1")) {
            BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterid, 0);
        } else {
            NvBookDesc.start2(AppContext.getContext(), bookName, bookid, chapterid, 0);
        }
    }

    /**
     * Same as onRecommendFirst, but for randomIndexes position 2, the third slot.
     */
    @OnClick(R.id.tuijian_three) public void onRecommendThird() {
        // 点击随机推荐的图书，进入图书详情页面
        String bookid = recommendList.get(randomIndexes.get(2)).id;
        String chapterid = recommendList.get(randomIndexes.get(2)).chapterid.id;
        String bookName = recommendList.get(randomIndexes.get(2)).name;
        Logger.d(bookName + "\n" + bookid + "\n" + chapterid);
        if (recommendList.get(randomIndexes.get(2)).platform.equals("1")) {
            BookDesc.launch(AppContext.getContext(), bookName, bookid, chapterid, 0);
        } else {
            NvBookDesc.start2(AppContext.getContext(), bookName, bookid, chapterid, 0);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus回调
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProgressEvent(ChapterCachedEvent event) {
        // Runs on the main thread, so the list and the dialog are touched from one thread even
        // though chapter responses arrive elsewhere. Each event adds one id: with 12 free chapters
        // the dialog counts from 1 to 12 and closes at the twelfth. A repeated id still counts,
        // since a list is used.
        String chapterId = event.getChapterId();
        cachedChapterIds.add(chapterId);
        int cached = cachedChapterIds.size();
        cacheDialog.setCurrent(cached);
        if (cached == freeChapterCount) {
            cacheDialog.dismiss();
            showToast(getResources().getString(R.string.cache_success));
            Logger.e("弹出吐司" + cached + "---" + freeChapterIds.size());
        }
    }

    /**
     * Needs a stored user id. A non-success response shows the daily-limit message instead of
     * changing the count.
     */
    @OnClick(R.id.recommend) public void onRecommend() {
        if (userId.equals("")) {
            showToast(getResources().getString(R.string.please_login));
        } else {
            addSubscription(OkGo.post("https://open.bookapp.example/client//util/Recommend?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildRecommendTicketParams(userId, bookId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    //每次网络请求开始
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (isSuccess(s)) {
                                showToast(getResources().getString(R.string.recommend_success));
                                String recommended = bookInfo.getRecommend_num();
                                // Adds one to the count from the detail load, which bookInfo keeps
                                // unchanged, so a count of 57 shows 58 even after a second success
                                // in the same visit.
                                int newRecommend = Integer.parseInt(recommended) + 1;
                                clickNum.setText(getResources().getString(R.string.recommend_ticket) + newRecommend);
                            } else {
                                showToast(getResources().getString(R.string.recommended_tickets_have_been_sent_today_please_come_back_tomorrow));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e("glk", "ipone7s你买不起");
                        }
                    }));
        }
    }

    /**
     * Needs a stored user id; without one it shows the login prompt instead of opening
     * RewardActivity.
     */
    @OnClick(R.id.pengchang) public void onJoinIn() {
        if (userId.equals("")) {
            showToast(getResources().getString(R.string.please_login));
        } else {
            RewardActivity.start(AppContext.getContext(), bookId);
        }
    }
}
