/*
 * Runs the settings screen: account access, update check, cache clearing and logout. initData
 * reads the stored user_id, hides the exit button when none is stored and opens a writable
 * database, which onUserExist later queries. Clearing the cache asks for confirmation through a
 * ConfirmDialog before deleting anything. Logging out resets the login state in the database and
 * SpUtil and posts placeholder events so other screens show a logged-out state. It then opens the
 * login screen and closes this one.
 */
package com.selnovik.aiyou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.XueTang_Me_User;
import com.selnovik.aiyou.cache.CacheManager;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.dialog.ConfirmDialog;
import com.selnovik.aiyou.event.AvatarEvent;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.event.CoinEvent;
import com.selnovik.aiyou.event.EntryEvent;
import com.selnovik.aiyou.event.LoginEvent;
import com.selnovik.aiyou.event.PointEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.FileSizeUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.xuetang.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class User_Setting_Activity extends BaseActivity {

    @Bind(R.id.ll_account)                  RelativeLayout ll_account;                 //我的账户
    @Bind(R.id.img_wb_back)                 RelativeLayout img_wb_back;                //返回
    @Bind(R.id.linear_right_abouts)         RelativeLayout linear_right_abouts;        //检查更新
    @Bind(R.id.tv_exit_user)                TextView        tv_exit_user;              //退出用户
    @Bind(R.id.ll_clear_cache)              RelativeLayout  ll_clear_cache;            //清除缓存
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Read once in initData and used only there, to decide whether the exit button shows.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
      return R.layout.activity_user__setting_;
    }

    @Override
    protected void initData() {
      userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        // An empty user_id, the default when none is stored, means nobody is logged in.
        if(userId.equals("")){
            hideViews(new View[]{tv_exit_user});
        }
        dbHelper = new DatabaseHelper(AppContext.getContext());
        database = dbHelper.getWritableDatabase();
    }

    @OnClick(R.id.ll_account)
    public void onGoToUserAccount(){
        // Reads SpUtil at click time, so the check reflects the current login state rather than
        // the value read in initData.
        if ( SpUtil.getString( AppContext.getContext() , "user_id", "" ).equals( "" )) {
            showToast( getResources().getString( R.string.please_login ));
        } else {                                                                      // 跳转到用户界面
            startActivity( new Intent( AppContext.getContext() , User_Account.class ) );
        }
    }

    @OnClick(R.id.img_wb_back)
    public void onImgBack(){
        finish();
    }

    @OnClick(R.id.linear_right_abouts)
    public void onGoToCheckUpDate(){
        startActivity( new Intent(  AppContext.getContext() , CheckUpdateActivity.class )                                 );
    }

    @OnClick(R.id.ll_clear_cache)
    public void onClearCache(){
        final ConfirmDialog dialog = ConfirmDialog.create(User_Setting_Activity.this);
        // The size comes from FileSizeUtils for the cache directory and is shown in the prompt
        // followed by M.
        String temp = String.valueOf(FileSizeUtils.getSize(StoragePaths.CACHE_PATH, 3));
        if (temp.equals("")){
            dialog.setMessage("确定清除缓存吗？");
        }else{
            dialog.setMessage("确定清除缓存" + temp + "M吗？");
        }
        dialog.setCancelButton("取消",new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("确定",new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                final File file = new File(StoragePaths.CACHE_PATH);    //这里放置缓存的路径
                // When the cache directory does not exist, nothing is cleared and a no-cache toast
                // is shown instead.
                if(file.exists()){
                    // The CacheManager entries and the read_ids preference are cleared along with
                    // the files, so all three are emptied together.
                    CacheManager.getInstance(AppContext.getContext()).clear();
                    SpUtil.remove(AppContext.getContext(), "read_ids");
                    FileUtils.getInstance().deleteRecursively(file);
                    showToast(getResources().getString(R.string.clear_success));
                }else{
                    showToast(getResources().getString(R.string.no_cache));
                }
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_exit_user)
    public void onUserExist(){
      /*退出登陆*/
       Cursor query_user = database.rawQuery("select * from tb_user where user_id=?" , new String[]{ Ac_class_main.userId} );
       XueTang_Me_User xueTang_me_user = new XueTang_Me_User();
        // The row is looked up by Ac_class_main.userId, and the update runs only if that row
        // exists.
        if ( query_user.moveToNext() ){
           // The update has no where clause, so it sets islogin to 0 on every row of tb_user.
           database.execSQL("update tb_user set islogin = ?" , new String[]{"0"} );
        }
        // The row is read again after the update, so the islogin value copied into xueTang_me_user
        // reflects it.
        Cursor cursor =  database.rawQuery("select * from tb_user where user_id=?" , new String[]{ Ac_class_main.userId} );
        if ( cursor.moveToNext()){
           xueTang_me_user.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
           xueTang_me_user.setIcon_head_server(cursor.getString(cursor.getColumnIndex("icon_head_server")));
           xueTang_me_user.setIcon_head_local(cursor.getString(cursor.getColumnIndex("icon_head_local")));
           xueTang_me_user.setIslogin(String.valueOf(cursor.getInt(cursor.getColumnIndex("islogin"))));
           xueTang_me_user.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
           xueTang_me_user.setMoods(cursor.getString(cursor.getColumnIndex("moods")));
           xueTang_me_user.setAttention(cursor.getString(cursor.getColumnIndex("attention")));
           xueTang_me_user.setMessage(cursor.getString(cursor.getColumnIndex("message")));
       }
      // Removing these keys makes later SpUtil reads fall back to their defaults, such as the
      // empty user_id that initData and onGoToUserAccount treat as logged out.
      SpUtil.remove( AppContext.getContext(), "user_id");
      SpUtil.remove( AppContext.getContext(),"imagepath");
      SpUtil.remove( AppContext.getContext() , "coin");
      SpUtil.remove( AppContext.getContext() , "islogin");
      SpUtil.remove( AppContext.getContext(),  "nickname");
      SpUtil.remove(AppContext.getContext(), "level_name");
      SpUtil.remove(AppContext.getContext(), "point_num");
      SpUtil.remove(AppContext.getContext(), "cellphone");

      // Each event below carries a logged-out display value, such as zero points or an empty
      // cellphone, for its subscribers to show.
      PointEvent pointEvent = new PointEvent();
      pointEvent.setPoint("0积分");
      EventBus.getDefault().post( pointEvent );
      EntryEvent entryEvent = new EntryEvent();     //等级
      entryEvent.setRank("入门:");
      EventBus.getDefault().post( entryEvent );
      CoinEvent coinEvent = new CoinEvent();         //金币个数
      coinEvent.setCoin("0阅读币");
      EventBus.getDefault().post( coinEvent );
      LoginEvent loginEvent = new LoginEvent();      //传送一个事件为用户登录
      loginEvent.setNickname("立即登录");
      EventBus.getDefault().post( loginEvent );
      /**传送绑定事件**/
      BindEvent bindEvent = new BindEvent();         //绑定事件
      bindEvent.setCellphone("");
      EventBus.getDefault().post(bindEvent);
      /**传送头像事件*/
      AvatarEvent avatarEvent = new AvatarEvent();
      avatarEvent.setImage("");
      EventBus.getDefault().post( avatarEvent );

      showToast( getResources().getString( R.string.user_exist ) );
      // Writes an empty user_id straight into the aiyou preference file using commit, which writes
      // synchronously.
      SharedPreferences sharedPreferences = getSharedPreferences( "aiyou", Context.MODE_PRIVATE);
      sharedPreferences.edit().putString("user_id" , "" ).commit();
      // Both cursors stay open until here and are closed only after the events are posted.
      cursor.close();
      query_user.close();
      // The login screen opens and this activity finishes, so back does not return to the settings
      // page after logout.
      startActivity( new Intent( AppContext.getContext() , UserLoginActivity.class ) );
      finish();
    }
}
