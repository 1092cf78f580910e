/*
 * Lists books fetched with ParamBuilder.monthlyParams below a header that shows the saved avatar,
 * the nickname and a go_month button. onCreate sets the layout, then runs initHeader before
 * loadMonthlyData, because the request callback uses loadingView and monthList, which initHeader
 * finds. Only a reply whose result.status.msg is "succ" is parsed into monthData, and only then
 * are MonthBookAdapter and the row click listener attached. onCoinEvent swaps the header avatar
 * whenever an AvatarEvent is delivered.
 */
package com.selnovik.aiyou.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.selnovik.aiyou.bean.ChaoHaoKan4;
import com.selnovik.aiyou.event.AvatarEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllMonth extends CommonActivity {
    private CircleImageView avatarView;
    private ListView monthList;
    private TextView titleTv;
    private RelativeLayout loadingView;
    private RelativeLayout bannerView;
    /**
     * Null until a "succ" reply is parsed. The adapter and click listener that read it are
     * attached only after that point.
     */
    private ChaoHaoKan4 monthData;
    private int pageIndex = 0;
    private String requestParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month);
        initHeader();
        loadMonthlyData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadMonthlyData() {
        String params = ParamBuilder.monthlyParams();
        Logger.d("https://open.bookstore.example/client/bookinfo/monthly?app_key=YOUR_APP_KEY&company=1");
        Logger.d(params);
        // Parameter strings of at most 100 characters are passed whole to CryptoUtil.encode, and
        // longer ones go to encryptPrefix with 100. For example, an 80-character string takes the
        // first branch and a 150-character string the second.
        if (params.length() <= 100) {
            requestParam = CryptoUtil.encode(params);
            Logger.d(requestParam);
        } else {
            requestParam = CryptoUtil.encryptPrefix(params, 100);
            Logger.d(requestParam);
        }
        HttpUtils httpClient = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // The encoded string is posted as form field "data", the same field name AllChannel uses.
        requestParams.addBodyParameter("data", requestParam);
        httpClient.send(HttpRequest.HttpMethod.POST, "https://open.bookstore.example/client/bookinfo/monthly?app_key=YOUR_APP_KEY&company=1", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> httpResponse) {
                // The loading view is hidden as soon as any HTTP success arrives, before the body
                // is checked. A reply that is not "succ" or cannot be parsed therefore leaves the
                // list empty with no spinner.
                loadingView.setVisibility(View.GONE);
                String responseBody = httpResponse.result;
                Logger.d(responseBody);
                final String t;
                // Missing keys or malformed JSON throw here, and Gson parse errors are caught by
                // the same block, so such replies are only printed.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONObject status = result.getJSONObject("status");
                    t = status.getString("msg");
                    if (t.equals("succ")) {
                        Gson gson = new Gson();
                        monthData = gson.fromJson(responseBody, ChaoHaoKan4.class);
                        monthList.setAdapter(new MonthBookAdapter());
                        monthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            private Intent intent;

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the header view, so rows map to data[position -
                                // 1]. The "position" extra still carries the raw list position,
                                // for example 3 for data[2].
                                if (position != 0) {
                                    if (monthData.result.data.get(position - 1).info_book.platform.equals("1")) {
                                        intent = new Intent(AppContext.getContext(), BookDesc.class);
                                    } else {
                                        intent = new Intent(AppContext.getContext(), NvBookDesc.class);
                                    }
                                    intent.putExtra("book_id", monthData.result.data.get(position - 1).book_id);
                                    intent.putExtra("bookname", monthData.result.data.get(position - 1).info_book.name);
                                    intent.putExtra("position", position);
                                    intent.putExtra("chapterid", monthData.result.data.get(position - 1).chapterid.id);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An HTTP failure does nothing, so the loading view stays visible.
            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    /**
     * Row adapter over monthData.result.data. It is only constructed after monthData is parsed, so
     * getCount reads it directly. getItem returns null, so rows must be looked up by position.
     */
    private class MonthBookAdapter extends BaseAdapter {
        private ImageView coverView;
        private TextView authorView;
        private TextView typeView;
        private TextView nameView;
        private TextView descView;
        private TextView wordsView;
        private TextView categoryView;
        /**
         * One BitmapUtils instance per adapter loads every cover, showing img_placeholder while
         * loading.
         */
        BitmapUtils imageLoader = new BitmapUtils(AppContext.getContext());
        private View convertView;

        @Override
        public int getCount() {
            return monthData.result.data.size();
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
        public View getView(int position, View conView, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates item_book4 otherwise. Child
            // views are looked up again on every call and held in the adapter's fields only until
            // the next call.
            if (conView == null) {
                convertView = View.inflate(AppContext.getContext(), R.layout.item_book4, null);
            } else {
                convertView = conView;
            }
            coverView = (ImageView) convertView.findViewById(R.id.iv_item_book);
            authorView = (TextView) convertView.findViewById(R.id.tv_item_book_author);
            nameView = (TextView) convertView.findViewById(R.id.tv_name_item_book);
            typeView = (TextView) convertView.findViewById(R.id.tv_item_book_type);
            descView = (TextView) convertView.findViewById(R.id.tv_item_book_desc);
            wordsView = (TextView) convertView.findViewById(R.id.grid_words);
            categoryView = (TextView) convertView.findViewById(R.id.tv_fenlei);
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.configDefaultLoadingImage(R.drawable.img_placeholder);
            // Covers that already start with "http" are used as they are. Other values are
            // relative paths joined to one of two image hosts chosen by platform, with "1" taking
            // the first.
            if (monthData.result.data.get(position).info_book.cover.startsWith("http")) {
                imageLoader.display(coverView, monthData.result.data.get(position).info_book.cover);
            } else {
                if (monthData.result.data.get(position).info_book.platform.equals("1")) {
                    imageLoader.display(coverView, "http://covers-one.example/" + monthData.result.data.get(position).info_book.cover);
                } else {
                    imageLoader.display(coverView, "http://covers-two.example/Uploads/" + monthData.result.data.get(position).info_book.cover);
                }
            }
            authorView.setText(monthData.result.data.get(position).info_book.allonym);
            nameView.setText(monthData.result.data.get(position).info_book.name);
            // words is a numeric string shown in units of ten thousand by integer division, to
            // match the 万 suffix: "123456" becomes "12万字". A non-numeric value throws
            // NumberFormatException out of getView.
            wordsView.setText(Integer.parseInt(monthData.result.data.get(position).info_book.words) / 10000 + "万字");
            // A progress of 0 selects the first status label, and any other number selects the
            // second.
            if (Integer.parseInt(monthData.result.data.get(position).info_book.progress) == 0) {
                categoryView.setText("连载");
            } else {
                categoryView.setText("完结");
            }
            descView.setVisibility(View.VISIBLE);
            descView.setText(monthData.result.data.get(position).info_descr.summary);
            // The activity title is set from getView, so it appears only once the first row is
            // drawn, and every row sets it again.
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("包月专区");
            return convertView;
        }
    }

    private void initHeader() {
        loadingView = (RelativeLayout) findViewById(R.id.rl_pb);
        monthList = (ListView) findViewById(R.id.lv_man);
        View headerView = getLayoutInflater().inflate(R.layout.headview, null);
        LinearLayout zhuantiLayout = (LinearLayout) headerView.findViewById(R.id.zhuanti);
        ImageView zhuantiImage = (ImageView) headerView.findViewById(R.id.zhuanti2);
        bannerView = (RelativeLayout) headerView.findViewById(R.id.rl_baoyue);
        avatarView = (CircleImageView) headerView.findViewById(R.id.img_month_me);
        TextView abd = (TextView) headerView.findViewById(R.id.loggg);
        // imagepath holds the avatar's bytes as a Base64 string, which is decoded below into a
        // bitmap. The default picture is used when nothing is stored.
        String imagePath = SpUtil.getString(AppContext.getContext(), "imagepath", null);
        if (imagePath == null) {
            avatarView.setImageResource(R.drawable.img_default_head_pic);
            // Without a saved avatar, the label falls back to 未登录 when no nickname is saved. With
            // an avatar, the nickname is shown even if it is empty.
            String nickname = SpUtil.getString(AppContext.getContext(), "nickname", "");
            if (nickname.equals("")) {
                abd.setText("未登录");
            } else {
                abd.setText(SpUtil.getString(AppContext.getContext(), "nickname", ""));
            }
        } else {
            abd.setText(SpUtil.getString(AppContext.getContext(), "nickname", ""));
            byte[] decode = Base64.decode(imagePath, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            avatarView.setImageBitmap(bitmap);
        }
        TextView goMonth = (TextView) headerView.findViewById(R.id.go_month);
        goMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user_id blocks BuyWaysActivity and shows a login toast instead.
                String userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
                if (userId.equals("")) {
                    NewsPaperActivity.showToast(AppContext.getContext(), "请登录");
                } else {
                    Intent intent = new Intent(AllMonth.this, BuyWaysActivity.class);
                    startActivity(intent);
                }
            }
        });
        zhuantiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The header is added before any adapter is set, so it takes list position 0 and row
        // clicks subtract one.
        monthList.addHeaderView(headerView);
        titleTv = (TextView) findViewById(R.id.title_tv);
        // bannerView is looked up again in the activity's own layout, replacing the reference
        // found in the header.
        bannerView = (RelativeLayout) findViewById(R.id.rl_baoyue);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread. Because the subscription is sticky, it also receives an AvatarEvent
     * posted before registration. A null image restores the default avatar; otherwise the string
     * is Base64-decoded the same way initHeader does it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCoinEvent(AvatarEvent event) {
        String imagePath = event.getImage();
        Logger.d("All_Month_接受_user_account头像本地路径:" + imagePath);
        if (imagePath == null) {
            avatarView.setImageResource(R.drawable.img_default_head_pic);
        } else {
            byte[] decode = Base64.decode(imagePath, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            avatarView.setImageBitmap(bitmap);
        }
    }
}
