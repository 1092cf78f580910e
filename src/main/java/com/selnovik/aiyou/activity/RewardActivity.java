/*
 * Shows the reward screen for one book. start passes the book id as an extra, onCreate reads it
 * and binds the views, and initView wires the list, the back, top-up and reward buttons, and the
 * coin labels. Tapping the reward image either opens PayWaysActivity or picks a gift type from six
 * stored boolean flags, then sends an encrypted POST through OkGo and RxJava. A reply whose
 * result.status.msg is "succ" plays a combined animation that finishes the activity when it ends.
 * onDestroy resets the flags and the chongqian value, so a gift choice lasts only while this
 * screen exists.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnovik.aiyou.adapter.RewardAdapter;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RewardActivity extends BaseActivity {

    @Bind(R.id.img_back_reward)
    ImageView bac;
    @Bind(R.id.reward_things)
    ImageView reward_things;

    @Bind(R.id.reward_img)
    ImageView reward_img;

    @Bind(R.id.myerath)
     TextView myerath;

    @Bind(R.id.fast_pay)
     TextView fast_pay;

    @Bind(R.id.tv_coin_now)
    TextView tv_coin_now;



    /**
     * Built with the list and reward_img so the adapter can work with both.
     */
    private RewardAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Read from stored preferences in initView; it is an empty string when nothing is stored and
     * is sent as-is in the reward parameters.
     */
    private String userId;
    /**
     * Holds the encrypted payload of the latest request and is overwritten on each requestReward
     * call.
     */
    private String requestData;
    /**
     * Set in onCreate from the book_id extra and sent with every reward request.
     */
    private String bookId;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. The id travels under
     * the key book_id, which onCreate reads.
     */
    public static void start(Context context, String bookid) {
        Intent i = new Intent(context, RewardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("book_id",bookid);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through RewardActivity$$ViewBinder, so any view missing from the
        // layout fails here.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // getExtras returns null for an intent without extras, so the screen has to be opened
        // through start or with a book_id extra.
        Bundle bundle=intent.getExtras();
        bookId=bundle.getString("book_id");

    }

    @Override
    public void initView() {


        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");




        // The list is not a @Bind field, so it is looked up here before being handed to
        // RewardAdapter.
        recyclerView = (RecyclerView) findViewById(R.id.reward_recyclerview);

        adapter = new RewardAdapter(RewardActivity.this,recyclerView,reward_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        bac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fast_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.getContext(), PayWaysActivity.class);
                RewardActivity.this.startActivity(intent);
            }
        });

         // Defaults to "0" when no balance is stored. Both labels show this value and are not
         // refreshed afterwards, because a successful reward closes the screen.
         String coin = SpUtil.getString(AppContext.getContext(), "coin", "0");


         myerath.setText("余额 : "+coin+"阅读币");

        tv_coin_now.setText("当前剩余 ： "+coin+"阅读币");

        /**
         * 打赏
         */
        reward_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that AppContext.isFastClick reports as too quick are ignored, which keeps
                // rapid taps from sending duplicate requests.
                if (!AppContext.isFastClick()){

                    String hao = SpUtil.getString(AppContext.getContext(), "chongqian", "buhao");

                    // Only the exact stored value "hao" sends the user to the payment screen. The
                    // default "buhao" and any other value fall through to rewarding.
                    if (hao.equals("hao")){
                        Intent intent = new Intent(AppContext.getContext(), PayWaysActivity.class);
                        RewardActivity.this.startActivity(intent);
                    }else {

                        boolean reward0 = SpUtil.getBoolean(AppContext.getContext(), "reward0", false);
                        boolean reward1 = SpUtil.getBoolean(AppContext.getContext(), "reward1", false);
                        boolean reward2 = SpUtil.getBoolean(AppContext.getContext(), "reward2", false);
                        boolean reward3 = SpUtil.getBoolean(AppContext.getContext(), "reward3", false);
                        boolean reward4 = SpUtil.getBoolean(AppContext.getContext(), "reward4", false);
                        boolean reward5 = SpUtil.getBoolean(AppContext.getContext(), "reward5", false);

                        // The first true flag wins, checked in order from reward0 to reward5. For
                        // example, if reward1 and reward3 are both true, type "2" is sent with the
                        // rose image. When no flag is set, only a toast appears and no request is
                        // made.
                        if (reward0) {
                            requestReward("1");
                            // The gift image is set as soon as the request starts, before any
                            // reply, so it changes even if the reward later fails.
                            reward_things.setImageResource(R.drawable.chocolote);
                        } else if (reward1){
                            requestReward("2");
                            reward_things.setImageResource(R.drawable.rose);
                        } else if (reward2) {
                            requestReward("3");
                            reward_things.setImageResource(R.drawable.perfume);
                        } else if (reward3) {
                            requestReward("4");
                            reward_things.setImageResource(R.drawable.bag);
                        } else if (reward4) {
                            requestReward("5");
                            reward_things.setImageResource(R.drawable.diamonds);
                        } else if (reward5) {
                            requestReward("6");
                            reward_things.setImageResource(R.drawable.castle);
                        } else {
                            NewsPaperActivity.showToast(AppContext.getContext(), "请选中一项礼物");
                        }

                    }



                }
            }
        });
    }


    /**
     * Builds the parameters from userId, bookId and the gift type, encrypts them and posts them as
     * the data field. The reply is handled on the main thread.
     */
    private void requestReward(String rewardType){

        String data = ParamBuilder.buildRewardParams(userId,bookId, rewardType);

        Log.e("glk",data);

        // Payloads of up to 100 characters are encrypted in one call. Longer ones, such as a
        // 150-character string, go through encryptBySegment with 100 passed as the segment size.
        if (data.length() <= 100) {
            requestData = CryptoUtil.encrypt(data);
        } else {
            requestData = CryptoUtil.encryptBySegment(data, 100);
        }

        PostRequest postRequest = OkGo.post("https://api.example/client//util/reward?app_key=YOUR_APP_KEY&company=1").params("data", requestData);

        // StringConvert turns the raw body into the String the observable emits. observeOn moves
        // delivery to the main thread, because handling the reply shows toasts and starts a view
        // animation.
        postRequest.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.e("glk","ipone7s");
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                handleResponse(s);
            }
            public void handleResponse(String s) {
                Log.e("glk",""+s);
                try {
                    // Expects the shape result.status.msg. A missing key throws JSONException,
                    // which is only printed, so the user sees no toast in that case.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");

                    JSONObject jsonObject2 = jsonObject1.getJSONObject("status");
                    String msg = jsonObject2.getString("msg");


                    // Only the exact text "succ" counts as success. Any other message shows the
                    // failure toast.
                    if (msg.equals("succ")){
                        playRewardAnimation();

                    }else {
                        NewsPaperActivity.showToast(AppContext.getContext(), "打赏失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }
            // Network and conversion errors are only printed, and the screen stays open with no
            // message.
            public void handleError(Throwable t) {
                t.printStackTrace();
            }
        });



    }


    /**
     * Makes ll_root visible and runs the rotation, scaling and fade on it together, pivoting on
     * its centre.
     */
    private void playRewardAnimation(){

        LinearLayout rootView = (LinearLayout) findViewById(R.id.ll_root);
        rootView.setVisibility(View.VISIBLE);


        // 1.旋转动画
        RotateAnimation ra = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(1000);
        ra.setFillAfter(true);
        // 2.放大缩小动画
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1000);// 设置动画的执行时间
        sa.setFillAfter(true);// 设置动画结束画面的状态tru为保持动画结束时的状态,false为恢复到动画开始时的画面

        // 3.渐变动画
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(2000);
        aa.setFillAfter(true);

        // 将3个动画构建成组合动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(ra);
        set.addAnimation(sa);
        set.addAnimation(aa);
        rootView.startAnimation(set);

        // The listener is attached after startAnimation but still receives the end event, because
        // the animation advances on later frames.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                NewsPaperActivity.showToast(AppContext.getContext(), "打赏成功");

               finish();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
    /**
     * Clearing all six flags and setting chongqian to "buhao" means the next opening starts with
     * no gift chosen and with the reward button not redirecting to payment.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        SpUtil.putBoolean(AppContext.getContext(), "reward0", false);
        SpUtil.putBoolean(AppContext.getContext(), "reward1", false);
        SpUtil.putBoolean(AppContext.getContext(), "reward2", false);
        SpUtil.putBoolean(AppContext.getContext(), "reward3", false);
        SpUtil.putBoolean(AppContext.getContext(), "reward4", false);
        SpUtil.putBoolean(AppContext.getContext(), "reward5", false);
        SpUtil.putString(AppContext.getContext(), "chongqian", "buhao");
    }


}
