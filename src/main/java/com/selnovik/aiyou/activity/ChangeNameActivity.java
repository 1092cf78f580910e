/*
 * Lets the user change their nickname. initData loads the stored user id. The save click trims the
 * entered name, rejects an empty one with a toast, and otherwise posts the encoded name and id to
 * the profile endpoint as a subscription. On a successful response the new name is saved to
 * preferences, the keyboard is hidden, a NickNameEvent carrying the name is posted on the default
 * EventBus, and the screen finishes. onDestroy clears the subscriptions added here.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.NickNameEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @核心功能： 修改昵称
 */
public class ChangeNameActivity extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.tv_save)
    TextView tv_save;

    @Bind(R.id.et_name)
    EditText et_name;

    private String nickName;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the addSubscription call in onUpdateNickName, so the request started
        // there is handed back to the base class when the screen is destroyed.
        clearSubscriptions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initData() {
        // If no id is stored, the empty default is kept and sent unchanged in the request.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
    }
    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onUpdateNickName() {
        // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and
        // takes the toast branch with no request sent.
        nickName = et_name.getText().toString().trim();

        if (nickName.equals("")) {
            showToast(getResources().getString(R.string.not_enter_anything));
        } else {
            // ParamBuilder packs the name and user id, CryptoUtil.encode encodes them, and the
            // result goes out as the single "data" form field. The body is converted to a String
            // and observed on the main thread, because the handler shows toasts and finishes the
            // activity.
            addSubscription(
                    OkGo.post("https://api.example/client/user/personInfo?app_key=YOUR_APP_KEY&company=1")
                            .params("data", CryptoUtil.encode(ParamBuilder.buildNickNameParam(nickName, userId)))
                    .getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handleResult(s);
                        }

                        public void handleResult(String s) {
                            // When isSuccess rejects the body, nothing is shown and the screen
                            // stays open with the typed name.
                            if (isSuccess(s)) {
                                showToast(getResources().getString(R.string.change_success));
                                //更新持久化保存的用户昵称
                                SpUtil.putString(AppContext.getContext(), "nickname", nickName);
                                Logger.d("修改后的nickname:" + nickName);
                                // The keyboard is closed only while the input method reports it
                                // active, before the screen is finished.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if(imm.isActive()){
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                                }
                                // Any subscriber to NickNameEvent on the default bus receives the
                                // same trimmed name that was just saved.
                                NickNameEvent nickNameEvent = new NickNameEvent();
                                nickNameEvent.setNickname(nickName);
                                EventBus.getDefault().post(nickNameEvent);
                                // Finishing comes last, after the preference write and the event
                                // post.
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {
                            // Network and conversion failures only print a stack trace. The user
                            // gets no message, and the screen stays open.
                            throwable.printStackTrace();
                        }
                    }));

        }

    }
}
