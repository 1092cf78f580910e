/*
 * Shows one topic: a header with a single banner image and a description, above a list of books.
 * initView reads the "item" extra, adds the header, starts the banner timer and calls loadTopic.
 * loadTopic posts the encrypted topic id and, on a "succ" reply, parses the body with Gson into
 * topicData and fills the list adapter, title, description and banner. Tapping a list row opens a
 * book detail screen chosen by the book's platform field. The banner Handler reschedules itself
 * every 3 s, pauses while the banner is touched, and stops in onDestroy.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.selnovik.aiyou.adapter.BookAdapter4;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.ZhuanTi;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class TopicActivity extends BaseActivity {


    private String topicId, cover, requestParams;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.lv_topic)
    ListView lv_topic;
    private Gson gson;
    private TextView descText;
    /**
     * Stays null until the first successful reply. Row clicks and the banner page both read it,
     * and neither can appear before it is set.
     */
    private ZhuanTi.Result.Data topicData;
    private BookAdapter4 bookAdapter;
    private Intent bookIntent;
    private ViewPager bannerPager;
    private Handler bannerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the banner Handler from rescheduling itself after the
        // activity is gone.
        clearSubscriptions();
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens BookDesc, not this class, with "item" and "pic" extras. FLAG_ACTIVITY_NEW_TASK lets
     * any Context start it.
     */
    public static void launch(Context context, String item, String m_cover) {
        Intent xiaoshuoDetailIntent = new Intent(context, BookDesc.class);
        xiaoshuoDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        xiaoshuoDetailIntent.putExtra("item", item);
        xiaoshuoDetailIntent.putExtra("pic", m_cover);
        context.startActivity(xiaoshuoDetailIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_activity;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        topicId = bundle.getString("item");
        cover = bundle.getString("cover");
        View convertView = getLayoutInflater().inflate(R.layout.headerview3, null);
        bannerPager = (ViewPager)convertView.findViewById(R.id.top_viewpager);
        descText = (TextView) convertView.findViewById(R.id.zhuanti_desc);
        // The header is added here, before loadTopic's callback calls setAdapter; older ListView
        // versions require that order.
        lv_topic.addHeaderView(convertView);
        gson = new Gson();
        startBannerScroll();
        loadTopic();
        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表头部不对应书籍
                if (position < 1) {
                    return;
                }
                // The header takes position 0, so a row's index in lists is position - 1; position
                // 3 maps to lists[2]. A platform of "1" opens BookDesc and any other value opens
                // NvBookDesc.
                if (topicData.lists.get(position - 1).bookinfo.platform.equals("1")) {
                    bookIntent = new Intent(AppContext.getContext(), BookDesc.class);
                } else {
                    bookIntent = new Intent(AppContext.getContext(), NvBookDesc.class);
                }
                // "position" is passed as the ListView position, which still counts the header.
                bookIntent.putExtra("position", position);
                bookIntent.putExtra("book_id", topicData.lists.get(position - 1).bookinfo.id);
                bookIntent.putExtra("bookname", topicData.lists.get(position - 1).bookinfo.name);
                bookIntent.putExtra("chapterid", topicData.lists.get(position - 1).chapterid.id);
                startActivity(bookIntent);
            }
        });
    }

    private void loadTopic() {
        String jsonParams = ParamBuilder.buildTopicParams(topicId);
        Logger.d(jsonParams);
        // Parameters of up to 100 characters are encrypted in one piece. Longer ones go through
        // encryptInChunks with 100 as the chunk size.
        if(jsonParams.length()<=100){
            requestParams = CryptoUtil.encrypt(jsonParams);
        }else{
            requestParams = CryptoUtil.encryptInChunks(jsonParams,100);
        }
        String baseURL = "https://open.reader.example/client/recommend/zhuanti?app_key=YOUR_APP_KEY&company=1";

        // The cache key is the class name plus topicId, so each topic is cached separately.
        // REQUEST_FAILED_READ_CACHE falls back to the saved response when the request fails. 24 *
        // 3600 * 1000 = 86,400,000 ms, or one day. The subscription is registered so
        // clearSubscriptions can end it in onDestroy.
        addSubscription(OkGo.post(baseURL).params("data", requestParams).cacheKey(getLocalClassName() + topicId).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
               .cacheTime(24 * 3600 * 1000L)
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {

                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object t) {
                        String result = (String) t;
                        parseTopic(result);
                    }

                    // org.json checks status.msg before Gson maps the whole body. Non-"succ"
                    // replies and exceptions leave the screen unchanged, and exceptions are only
                    // printed.
                    public void parseTopic(String result) {
                        Logger.d(result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            JSONObject resultObject = obj.getJSONObject("result");
                            JSONObject status = resultObject.getJSONObject("status");
                            String msg = status.getString("msg");
                            if (msg.equals("succ")){
                                topicData = gson.fromJson(
                                        result, ZhuanTi.class).result.data;
                                bookAdapter = new BookAdapter4(AppContext.getContext(),R.layout.item_book3,topicData.lists);
                                lv_topic.setAdapter(bookAdapter);
                                title_tv.setText(topicData.title);
                                descText.setText(topicData.desc);
                                // The banner adapter is set only after topicData exists, because
                                // instantiateItem reads topicData.photo.
                                bannerPager.setAdapter(new BannerAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object t) {
                        Throwable throwable = (Throwable) t;
                        onTopicError(throwable);

                    }

                    // Errors are only logged; the title, description and list keep whatever they
                    // showed before.
                    public void onTopicError(Throwable error) {
                        error.printStackTrace();

                    }
                }));
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    /**
     * Shows exactly one page: an ImageView that Glide loads with topicData.photo, using one_banner
     * as the placeholder and caching all versions on disk. The ImageView is both the page view and
     * the key object, which is why isViewFromObject compares by identity.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(AppContext.getContext());
             Glide.with(TopicActivity.this).load(topicData.photo).crossFade().centerCrop().placeholder(R.drawable.one_banner).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
    /**
     * The Handler is created only once. Each tick moves the pager from item 0 to 1, or from any
     * other item to 0, and queues the next tick 3000 ms later.
     */
    private void startBannerScroll() {
        if (bannerHandler == null) {
            bannerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int item = bannerPager.getCurrentItem();
                    if (item < 1) {
                        item++;
                    } else {
                        item = 0;
                    }
                    bannerPager.setCurrentItem(item);
                    bannerHandler.sendEmptyMessageDelayed(0, 3000);
                }
            };
            bannerHandler.sendEmptyMessageDelayed(0, 3000);
            // A touch down removes pending ticks; up or cancel queues a new one 3 s later.
            // Returning false lets the ViewPager still handle the gesture.
            bannerPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            bannerHandler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            bannerHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    return false;
                }
            });

        }
    }

}
