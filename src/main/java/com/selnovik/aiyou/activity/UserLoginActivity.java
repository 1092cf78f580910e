/*
 * Logs a user in with a username and password, then caches the returned account details and closes
 * the screen. initData opens a writable database handle and a Gson instance, and onLogin needs
 * gson set before a response arrives. onLogin posts the encrypted credentials and parses the reply
 * on the main thread. It then writes the fields to SpUtil, posts a BindEvent and sets the islogin
 * flag. The other click handlers go back or move to registration or password reset, and onDestroy
 * clears the request subscriptions.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.PhoneUser;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.forum.sms.SimulationActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.PasswordUtils;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class UserLoginActivity extends BaseActivity {

   @Bind(R.id.iv_back)                 ImageView ivBack;
   @Bind(R.id.tv_want_register)        TextView tvRegister;
   @Bind(R.id.ed_username_login)       EditText edUsernameLogin;
   @Bind(R.id.ed_password_login)       TogglePasswordVisibilityEditText edPasswordLogin;
   @Bind(R.id.tv_login_click)          Button login;
   @Bind(R.id.tv_forget_pwd)           TextView tvForgetPwd;
   private Gson gson;
   /**
    * Static, so all instances share it, and each run of initData replaces it with a new handle.
    */
   public static SQLiteDatabase database;                            //数据库
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initData() {
      database = new DatabaseHelper(AppContext.getContext()).getWritableDatabase(); //获取数据库对象
      gson     = new Gson();
    }

  @OnClick( R.id.tv_login_click )
  public void onLogin() {
    // The password goes through PasswordUtils.encode before the empty check and is not trimmed,
    // while the username is trimmed.
    String password = PasswordUtils.encode( edPasswordLogin.getText().toString() );
    String username = edUsernameLogin.getText().toString().trim();
    if ( !TextUtils.isEmpty( username ) && !TextUtils.isEmpty( password ) ) {
      // The login payload from ParamBuilder is encrypted with CryptoUtil and sent as the single
      // data form field.
      PostRequest request = OkGo.post("https://api.service.example/client/user/devicelogin?app_key=YOUR_APP_KEY&company=1")
          .params( "data", CryptoUtil.encrypt( ParamBuilder.buildLoginParams( username , password )));
      // Registering through addSubscription ties this request to the clearSubscriptions call in
      // onDestroy.
      addSubscription(request
          .getCall(StringConvert.create(), RxAdapter.<String>create())
          .doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<String>() {

            // Runs on the main thread because of observeOn above, so it may show toasts and call
            // finish.
            @Override
            public void call(String s) {
              // A reply that fails the validity check is dropped with no message to the user.
              if (isResponseValid( s )) {                                                        //判断服务器返回的数据是否正确
                String result = extractResult( s );
                // The JSON is mapped onto PhoneUser and only result.data is kept; a missing result
                // or data object would throw here.
                PhoneUser.Result.Data data = gson.fromJson(result, PhoneUser.class).getResult().getData();
                String coin = data.getInfo_account().getCoin();
                SpUtil.putString(AppContext.getContext(), "coin", coin);
                String level_name = data.getInfo_user_level().getName();
                SpUtil.putString(AppContext.getContext(), "level_name", level_name);

                String point_num = data.getInfo_user_point().getPoint_num();
                SpUtil.putString(AppContext.getContext(), "point_num", point_num);
                /**服务器id**/
                String user_id = data.getId();
                SpUtil.putString(AppContext.getContext(), "user_id", user_id); //保存用户id
                String nickname = data.getNickname();
                SpUtil.putString(AppContext.getContext(), "nickname", nickname);
                String cellphone = data.getCellphone();
                SpUtil.putString(AppContext.getContext(), "cellphone", cellphone);

                //EventBus通知
                BindEvent event = new BindEvent();
                event.setCellphone(cellphone);
                EventBus.getDefault().post(event);
                /**QQ**/
                if (!TextUtils.isEmpty(data.getQq_openid())) {
                  // The key is built from the user_id just saved, so for id 42 the flag is stored
                  // under 42qq.
                  SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "qq", true);
                }

                /**用户头像**/
                String imagepath = data.getAvatar();
                // getAvatar must not return null, because length would throw; an empty string
                // skips saveAvatar.
                if (imagepath.length() != 0) {
                  saveAvatar(imagepath);
                }
                showToast(getResources().getString(R.string.login_success));
                // islogin is written only after every other field, just before the screen closes.
                SpUtil.putBoolean(AppContext.getContext(), "islogin", true);
                finish();
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // Request failures only print a stack trace; the user gets no message.
              throwable.printStackTrace();
            }
          }));
    } else {
      showToast(getResources().getString(R.string.enter_user_or_pwd));
    }
  }

    @OnClick( R.id.iv_back )
    public void onImgBack() {
        finish();
    }

    @OnClick( R.id.tv_want_register )
    public void onRegisterUser() {
        startActivity(new Intent(AppContext.getContext(),SimulationActivity.class));
        // finish runs after the next screen starts, so going back from registration skips the
        // login page.
        finish();
    }
    /**忘记密码*/
    @OnClick( R.id.tv_forget_pwd )
    public void onFprgetPwd(){
        startActivity( new Intent( AppContext.getContext() ,  ForgetPasswordActivity.class ));      //跳转到忘记密码
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }
}
