/*
 * Reader settings screen: initView reads the book extras, restores each control's look from stored
 * preferences and routes every click to onClick, which writes the new choice back and repaints the
 * controls. Three on/off flags (isVol, isBar, isAuto) and two selection indexes (num1 for the
 * page-turn style, num2 for the screen timeout) go through SpUtil. The page-turn style name itself
 * is kept under trun_anim in the private "aiyou" SharedPreferences. Choosing a timeout also writes
 * the device's screen-off timeout. Leaving by the back icon or the back key reopens
 * BookReadActivity for the same book and chapter before finishing.
 */
package com.selnovik.aiyou.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.umeng.analytics.MobclickAgent;

public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.sr_auto)
    TextView sr_auto;
    @Bind(R.id.sr_all)
    TextView sr_all;
    @Bind(R.id.sr_5)
    TextView sr_5;
    @Bind(R.id.sr_10)
    TextView sr_10;
    @Bind(R.id.radio_pagechange_1)
    TextView radio_pagechange_1;
    @Bind(R.id.radio_pagechange_2)
    TextView radio_pagechange_2;
    @Bind(R.id.radio_pagechange_3)
    TextView radio_pagechange_3;
    @Bind(R.id.radio_pagechange_4)
    TextView radio_pagechange_4;
    @Bind(R.id.img_backs)
    ImageView imgBacks;
    @Bind(R.id.toggleBtn_Auto)
    ToggleButton toggleBtn_auto;
    @Bind(R.id.toggleBtn_Bar)
    ToggleButton toggleBtn_bar;
    @Bind(R.id.toggleBtn_vol)
    ToggleButton toggleBtn_vol;
    /**
     * Static, so it is shared by every instance and readable without one. It is set in initView
     * from the stored trun_anim ("none" when unset) and reset in each page-turn click from the
     * value stored before that click writes its own.
     */
    public static String pageTurnAnim = null;
    /**
     * The private "aiyou" preference file, opened in initView; only the trun_anim key is read or
     * written through it.
     */
    private SharedPreferences prefs;
    private String bookId;
    private String bookName;
    private String chapterId;

    @Override
    protected int getLayoutId() {
        return R.layout.more_setting;
    }

    @Override
    protected void initView() {
        // getExtras is used without a null check, so the activity must be started with extras. The
        // three ids are kept only to hand back to BookReadActivity when leaving.
        Bundle extras = getIntent().getExtras();
        bookId = extras.getString("bookId");
        chapterId = extras.getString("chapterid");
        bookName = extras.getString("bookName");
        /**sharedpreferences相关**/
        prefs = getSharedPreferences("aiyou", MODE_PRIVATE);
        pageTurnAnim = prefs.getString("trun_anim", "none");
        /*************监听 单击事件*****************/
        imgBacks.setOnClickListener(this);
        toggleBtn_bar.setOnClickListener(this);
        toggleBtn_auto.setOnClickListener(this);
        toggleBtn_vol.setOnClickListener(this);
        radio_pagechange_1.setOnClickListener(this);
        radio_pagechange_2.setOnClickListener(this);
        radio_pagechange_3.setOnClickListener(this);
        radio_pagechange_4.setOnClickListener(this);
        sr_5.setOnClickListener(this);
        sr_10.setOnClickListener(this);
        sr_all.setOnClickListener(this);
        sr_auto.setOnClickListener(this);
        /*******初始化 toggleBtn状态以及radio的状态*****************/
        if (SpUtil.getBoolean(AppContext.getContext(), "isVol", true)) {
            toggleBtn_vol.setChecked(true);
        } else {
            toggleBtn_vol.setChecked(false);
        }

        if (SpUtil.getBoolean(AppContext.getContext(), "isBar", false)) {
            toggleBtn_bar.setChecked(true);
        } else {
            toggleBtn_bar.setChecked(false);
        }

        if (SpUtil.getBoolean(AppContext.getContext(), "isAuto", false)) {
            toggleBtn_auto.setChecked(true);
        } else {
            toggleBtn_auto.setChecked(false);
        }

        // num1 holds the page-turn index "1" to "4". The unset default "4" and any unknown value
        // both land in the else branch and highlight radio_pagechange_4. Only the tag_press
        // highlight is applied; the other items keep the background from the layout.
        String num = SpUtil.getString(AppContext.getContext(), "num1", "4");
        if (num.equals("1")) {
            radio_pagechange_1.setBackgroundResource(R.drawable.tag_press);
        } else if (num.equals("2")) {
            radio_pagechange_2.setBackgroundResource(R.drawable.tag_press);
        } else if (num.equals("3")) {
            radio_pagechange_3.setBackgroundResource(R.drawable.tag_press);
        } else {
            radio_pagechange_4.setBackgroundResource(R.drawable.tag_press);
        }

        // num2 works the same way for the timeout buttons: "1" is sr_5, "2" is sr_10, "3" is
        // sr_all and anything else is sr_auto. Only the highlight is restored; the device timeout
        // is not reapplied on opening.
        String num2 = SpUtil.getString(AppContext.getContext(), "num2", "4");
        if (num2.equals("1")) {
            sr_5.setBackgroundResource(R.drawable.tag_press);
        } else if (num2.equals("2")) {
            sr_10.setBackgroundResource(R.drawable.tag_press);
        } else if (num2.equals("3")) {
            sr_all.setBackgroundResource(R.drawable.tag_press);
        } else {
            sr_auto.setBackgroundResource(R.drawable.tag_press);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields once the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is told about each resume and pause, so the pair brackets the time spent
        // on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backs:
                // Reopens the reader for the stored book, name and chapter. The remaining string
                // arguments are fixed literals identical to those in onBackPressed, so a change to
                // one call should be mirrored in the other.
                BookReadActivity.start(AppContext.getContext(), "chapterRead", bookId, bookName, chapterId, "163889", "163887", "182125", "0");
                finish();
                break;
            case R.id.toggleBtn_vol:
                // The stored flag, not the widget, decides the new state. The inverse of the
                // stored value is saved, and setChecked forces the button to match it, whatever
                // the ToggleButton switched itself to on the click.
                if (SpUtil.getBoolean(AppContext.getContext(), "isVol", true)) {
                    SpUtil.putBoolean(AppContext.getContext(), "isVol", false);
                    toggleBtn_vol.setChecked(false);
                } else {
                    SpUtil.putBoolean(AppContext.getContext(), "isVol", true);
                    toggleBtn_vol.setChecked(true);
                }
                break;
            case R.id.toggleBtn_Bar:
                if (SpUtil.getBoolean(AppContext.getContext(), "isBar", false)) {
                    SpUtil.putBoolean(AppContext.getContext(), "isBar", false);
                    toggleBtn_bar.setChecked(false);
                } else {
                    SpUtil.putBoolean(AppContext.getContext(), "isBar", true);
                    toggleBtn_bar.setChecked(true);
                }
                break;
            case R.id.toggleBtn_Auto:
                if (SpUtil.getBoolean(AppContext.getContext(), "isAuto", false)) {
                    SpUtil.putBoolean(AppContext.getContext(), "isAuto", false);
                    toggleBtn_auto.setChecked(false);
                } else {
                    SpUtil.putBoolean(AppContext.getContext(), "isAuto", true);
                    toggleBtn_auto.setChecked(true);
                }
                break;
            // Each page-turn case saves a style name under trun_anim using commit, which writes
            // synchronously. It then highlights the chosen item with tag_press, greys the other
            // three and stores the item's index in num1 for initView. Radio 4 maps to "slice", 3
            // to "real", 2 to "sploce" and 1 to "none".
            case R.id.radio_pagechange_4:/*覆盖*/
                // This read happens before the write below, so pageTurnAnim ends up holding the
                // style that was stored before this click.
                pageTurnAnim = prefs.getString("trun_anim", "none");
                prefs.edit().putString("trun_anim", "slice").commit();
                radio_pagechange_4.setBackgroundResource(R.drawable.tag_press);
                radio_pagechange_2.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_3.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_1.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num1", "4");
                break;
            case R.id.radio_pagechange_3:/*仿真*/
                pageTurnAnim = prefs.getString("trun_anim", "none");
                prefs.edit().putString("trun_anim", "real").commit();
                radio_pagechange_3.setBackgroundResource(R.drawable.tag_press);
                radio_pagechange_2.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_1.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_4.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num1", "3");
                break;
            case R.id.radio_pagechange_2:/*滑动*/
                pageTurnAnim = prefs.getString("trun_anim", "none");
                prefs.edit().putString("trun_anim", "sploce").commit();
                radio_pagechange_2.setBackgroundResource(R.drawable.tag_press);
                radio_pagechange_1.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_3.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_4.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num1", "2");
                break;
            case R.id.radio_pagechange_1:/*无动画*/
                pageTurnAnim = prefs.getString("trun_anim", "none");
                prefs.edit().putString("trun_anim", "none").commit();
                radio_pagechange_1.setBackgroundResource(R.drawable.tag_press);
                radio_pagechange_2.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_3.setBackgroundResource(R.drawable.shape_bg_gray);
                radio_pagechange_4.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num1", "1");
                break;
            // Each timeout case passes milliseconds to setScreenTimeout: 300000 is 5 x 60 x 1000,
            // 600000 is 10 minutes, 86400000 is 24 hours, and sr_auto's 120000 is 2 minutes. The
            // case then highlights the chosen button and stores its index in num2.
            case R.id.sr_5:/*5分钟*/
                setScreenTimeout(300000);
                sr_5.setBackgroundResource(R.drawable.tag_press);
                sr_10.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_all.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_auto.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num2", "1");
                break;
            case R.id.sr_10:/*10分钟*/
                setScreenTimeout(600000);
                sr_5.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_10.setBackgroundResource(R.drawable.tag_press);
                sr_all.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_auto.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num2", "2");
                break;
            case R.id.sr_all:/*始终*/
                setScreenTimeout(86400000);
                sr_5.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_10.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_all.setBackgroundResource(R.drawable.tag_press);
                sr_auto.setBackgroundResource(R.drawable.shape_bg_gray);
                SpUtil.putString(AppContext.getContext(), "num2", "3");
                break;
            case R.id.sr_auto:
                setScreenTimeout(120000);
                sr_5.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_10.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_all.setBackgroundResource(R.drawable.shape_bg_gray);
                sr_auto.setBackgroundResource(R.drawable.tag_press);
                SpUtil.putString(AppContext.getContext(), "num2", "4");
                break;
        }
    }

    /**
     * 设置屏幕暗显时间
     */
    private void setScreenTimeout(int duration) {
        // The current SCREEN_OFF_TIMEOUT is read first, and the write runs only if that read
        // succeeds. A missing setting throws SettingNotFoundException, which is printed, and the
        // new duration is then not applied. The value is a system-wide setting, so it stays in
        // effect outside this app.
        try {
            float currentTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, duration);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does the same as the back icon: it starts a new reader screen for the book,
        // then finishes this one.
        BookReadActivity.start(AppContext.getContext(), "chapterRead", bookId, bookName, chapterId, "163889", "163887", "182125", "0");
        finish();
    }
}
