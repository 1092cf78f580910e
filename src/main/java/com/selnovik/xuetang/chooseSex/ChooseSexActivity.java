/*
 * First-launch screen where the user picks boy or girl. Tapping either choice, the go_main view,
 * or pressing any key sends the user to the main screen and closes this one. selectedSex starts at
 * 1, and initData highlights the girl texts to match; onBoy and onGirl set it to 0 or 1, log an
 * analytics event and call finishWithSelectedSex. Both finish paths open main tab 3 and finish,
 * then write first-launch false and the sex value to AppSettingsStore on the io scheduler. The
 * default path always writes 1.
 */
package com.selnovik.xuetang.chooseSex;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChooseSexActivity extends BaseActivity {
    @Bind(R.id.boy)
    LinearLayout boy;
    @Bind(R.id.boy_text)
    TextView mBoyText;
    @Bind(R.id.boy_text2)
    TextView mBoyText2;
    @Bind(R.id.girl)
    LinearLayout girl;
    @Bind(R.id.girl_text)
    TextView mGirlText;
    @Bind(R.id.girl_text2)
    TextView mGirlText2;
    @Bind(R.id.go_main)
    TextView goMain;
    /**
     * 0 is boy and 1 is girl, as set by onBoy and onGirl; the default of 1 matches the girl texts
     * that initData marks as selected.
     */
    private int selectedSex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sex;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // The starting highlight has to agree with selectedSex's default, or the screen would show
        // one choice while storing the other.
        mGirlText.setSelected(true);
        mGirlText2.setSelected(true);
    }

    @OnClick(R.id.boy)
    public void onBoy() {
            // The analytics event and the stored value follow the highlight swap, and the screen
            // closes right away, so a choice can't be changed afterwards.
            selectedSex = 0;
            mBoyText.setSelected(true);
            mBoyText2.setSelected(true);
            mGirlText.setSelected(false);
            mGirlText2.setSelected(false);
            MobclickAgent.onEvent(this, "male");
            finishWithSelectedSex();
    }

    @OnClick(R.id.girl)
    public void onGirl() {
            selectedSex = 1;
            girl.setSelected(true);
            mGirlText.setSelected(true);
            mGirlText2.setSelected(true);
            mBoyText.setSelected(false);
            mBoyText2.setSelected(false);
            MobclickAgent.onEvent(this, "female");
            finishWithSelectedSex();
    }

    /**
     * 选择性别后进入主界面。
     */
    public void finishWithSelectedSex() {
        ActivityNavigator.getInstance().openMainTab(this, 3, null);
        finish();

        // Both settings writes are subscribed on Schedulers.io(), so the storage calls leave the
        // UI thread and can run after finish() has returned.
        Observable.just(false)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isFirst) {
                        AppSettingsStore.setFirstLaunch(isFirst);
                    }
                });
        // Observable.just takes selectedSex at the moment of the call, so the io thread stores the
        // value chosen by this tap.
        Observable.just(selectedSex)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedSex) {
                        AppSettingsStore.setUserChooseSex(selectedSex);
                    }
                });

    }

    @OnClick(R.id.go_main)
    public void onViewClicked() {
        finishWithDefaultSex();

    }

    /**
     * The same as finishWithSelectedSex, except that the stored sex is fixed at 1 and no analytics
     * event is logged.
     */
    public void finishWithDefaultSex() {
        ActivityNavigator.getInstance().openMainTab(this, 3, null);
        finish();
        Observable.just(false)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isFirst) {
                        AppSettingsStore.setFirstLaunch(isFirst);
                    }
                });
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedSex) {
                        AppSettingsStore.setUserChooseSex(selectedSex);
                    }
                });
    }

    /**
     * Returning true consumes every key, including back, and each key press takes the default-sex
     * exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finishWithDefaultSex();
        return true;
    }


}
