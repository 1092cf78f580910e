/*
 * Shows the account settings screen: it reads the current user's row from tb_user to label the
 * login and phone-verification entries, and it handles clicks on them. onCreate must open the
 * database before getUserState runs, because getUserState and the logout branch both query through
 * db. The two TextView labels also hold the state. getUserState writes them, and clickButton
 * compares their text to decide whether to open the login or verification screen or to log out.
 * Logging out sets islogin to 0, re-reads the row, and passes it to Fragment_Me_Main when that
 * fragment's flag is "2". It then clears the saved user_id and refreshes the labels.
 */
package com.selnovik.xuetang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.bean.XueTang_Me_User;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.forum.sms.SimulationActivity;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.webView.NewsPaperActivity;

public class User_Setting_Activity extends SwipeBackActivity {
    private TextView tv_exit_user, tv_to_check_phone, tv_helf_feedback;
    private Context context;
    public static String isSettingStart="2";
    private BookShelfDBHelper helper;
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__setting_);
        // initView must run before getUserState, which writes to the two TextViews that initView
        // looks up.
        initView();
        context=this;
        helper=new BookShelfDBHelper(context);
        db=helper.getWritableDatabase();
        // The labels are set from the stored islogin value as soon as the screen opens. If no row
        // matches user_id, the layout's own text stays.
        getUserState();
    }

    private void initView() {
        tv_exit_user = (TextView) findViewById(R.id.tv_exit_user);
        tv_to_check_phone = (TextView) findViewById(R.id.tv_to_check_phone);
    }

    /**
     * Dispatches on the clicked view's id. The phone and account cases read the labels that
     * getUserState wrote, so the strings compared here must stay identical to the ones set there.
     */
    public void clickButton(final View view) {
        switch (view.getId()) {
            case R.id.img_wb_back:
                finish();
                break;
            case R.id.tv_to_check_phone://手机验证
                // Any label other than the verified text leads to the verification screen and
                // closes this one. That includes the layout default left when no user row was
                // found.
                if (!tv_to_check_phone.getText().toString().equals("手机已经验证")) {
                    Intent intent = new Intent(context, SimulationActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    NewsPaperActivity.MyToast(context, "手机已经验证");
                }
                break;
            case R.id.tv_exit_user:
                // 登录 is the label getUserState sets when islogin is 0, so only that state opens
                // the login screen. Any other label makes this click a logout.
                if (tv_exit_user.getText().toString().equals("登录")) {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // With an empty user_id nothing happens: no query, no toast and no label
                    // refresh.
                    if (!TextUtils.isEmpty(Ac_class_main.user_id)){
                        Cursor cursor = db.rawQuery("select * from tb_user where user_id=?",new String[]{Ac_class_main.user_id});
                        XueTang_Me_User xueTang_me_user = new XueTang_Me_User();
                        // The update runs only if a row for this user exists.
                        if (cursor.moveToNext()){
                            db.execSQL("update tb_user set islogin = ?",new String[]{"0"});
                        }
                        // The row is read again after the update so the object passed on carries
                        // the new islogin, for example int 0 stored as the string "0". If no row
                        // matched, the object keeps its default field values.
                        Cursor cursor1 = db.rawQuery("select * from tb_user where user_id=?",new String[]{Ac_class_main.user_id});
                        if (cursor1.moveToNext()){
                            String user_nickname = cursor1.getString(cursor1.getColumnIndex("user_nickname"));
                            String icon_head_server = cursor1.getString(cursor1.getColumnIndex("icon_head_server"));
                            String icon_head_local = cursor1.getString(cursor1.getColumnIndex("icon_head_local"));
                            String islogin = String.valueOf(cursor1.getInt(cursor1.getColumnIndex("islogin")));
                            String signature = cursor1.getString(cursor1.getColumnIndex("signature"));
                            String moods = cursor1.getString(cursor1.getColumnIndex("moods"));
                            String attention = cursor1.getString(cursor1.getColumnIndex("attention"));
                            String message = cursor1.getString(cursor1.getColumnIndex("message"));
                            xueTang_me_user.setUser_nickname(user_nickname);
                            xueTang_me_user.setIcon_head_server(icon_head_server);
                            xueTang_me_user.setIcon_head_local(icon_head_local);
                            xueTang_me_user.setIslogin(islogin);
                            xueTang_me_user.setSignature(signature);
                            xueTang_me_user.setMoods(moods);
                            xueTang_me_user.setAttention(attention);
                            xueTang_me_user.setMessage(message);
                        }
                        NewsPaperActivity.MyToast(context, "退出成功");

                        //传值到主页更新
                        if(Fragment_Me_Main.isFragmentStart.equals("2")) {
                            Fragment_Me_Main.changedHead(xueTang_me_user);
                        }
                        //传值到侧拉改变
                        SharedPreferences sharedPreferences = getSharedPreferences("aiyou", Context.MODE_PRIVATE);
                        // commit() writes synchronously, so the cleared user_id is saved before
                        // the Ac_class_main calls below run.
                        sharedPreferences.edit().putString("user_id", "").commit();
                        Ac_class_main.initUserID();
                        Ac_class_main.getSlidingHead();
                        // Re-reading the state relabels both entries for the logged-out case.
                        getUserState();
                        cursor1.close();
                        cursor.close();
                    }
                }
                break;
        }
    }
    /**
     * Looks up the row for Ac_class_main.user_id. islogin 0 gives the login and verify prompts,
     * and any other value gives the logout and verified labels. The cursor is closed whether or
     * not a row was found.
     */
    private void getUserState() {
        Cursor cursor = db.rawQuery("select * from tb_user where user_id=?", new String[]{Ac_class_main.user_id});
        if (cursor.moveToNext()) {
            int islogin = cursor.getInt(cursor.getColumnIndex("islogin"));
            if (islogin == 0) {
                tv_exit_user.setText("登录");
                tv_to_check_phone.setText("请验证您的手机");
            } else {
                tv_exit_user.setText("退出当前账号");
                tv_to_check_phone.setText("手机已经验证");
            }
        }
        cursor.close();
    }
}
