/*
 * Hosts the app's main screen: a bottom radio-button tab bar that swaps four fragments, and a left
 * sliding menu showing the user's avatar, nickname and coin balance. Several static fields
 * (context, handler, db, user_id) are set in onCreate and then read by static methods such as
 * initUserID, getUserFromSql and getSlidingHead, so those methods only work after this activity
 * has been created. A device user id is fetched from the server when none is stored; the reply
 * reaches handler, which saves it to preferences and the tb_user table and reloads a fragment's
 * web page. Login state comes from the islogin column of tb_user. Photo picking, cropping and head
 * upload results return through onActivityResult.
 */
package com.selnovik.xuetang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.bean.XueTang_Me_User;
import com.selnovik.xuetang.bookShelf.BookReadShelf;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.fragment.Fragment_Book_Main;
import com.selnovik.xuetang.fragment.Fragment_Class_Main;
import com.selnovik.xuetang.fragment.Fragment_Find_Main;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.pay.PayActivity;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargScript_me;
import com.selnovik.xuetang.util.RechargeScript;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.selnovik.xuetang.webView.WebMe_ClickActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面：底部标签切换各Fragment，并带左侧滑动菜单
 */
public class Ac_class_main extends FragmentActivity{

	private FragmentManager manager;
	private RadioGroup activity_main_rg;
	/**
	 * Holds one fragment per tab, indexed the same way as radioButton, so index i of both arrays
	 * refers to the same tab.
	 */
	private Fragment[] fragment;
	private FragmentTransaction transaction;
	private RadioButton[] radioButton;
	
	private SlidingMenu slidingMenu;
	/**
	 * Set by getScreenSize before initRightMenu runs, because the menu width is derived from this
	 * value.
	 */
	private int screenWidth;
	private int screenHeight;
	
	//右侧滑动菜单布局id
	static CircleImageView img_right_head;
	static TextView tv_right_username;
	static TextView tv_sliding_coin;
	/**
	 * Created in onCreate; what 0 carries a user id from initUserID, what 1 comes from checkUpdate
	 * and shows the update badge in the menu.
	 */
	private static Handler handler;        //用于（获取用户id、检查更新）更新相应的UI
	/**
	 * Created each time getSlidingHead takes the online path, so it is bound to the thread that
	 * calls getSlidingHead.
	 */
	static Handler handler_getUser;//用于（获取用户信息）更新侧边栏界面UI
	LinearLayout tv_right_balance;
	LinearLayout tv_right_message;
	LinearLayout linear_right_pay;
	LinearLayout linear_right_setting;
	RelativeLayout linear_right_about;
	LinearLayout linear_order;
	/**
	 * Filled in onCreate; initUserID sends no request while any of these three is null.
	 */
	private static String IMEI = null;
	private static String Model =null;
	private static String phoneBrand =null;
	private static HttpUtils httputils;
	/**
	 * Shared with static methods and read by the tab pages' URLs; remains empty until the server
	 * returns an id or one is read from the "aiyou" preferences.
	 */
	public static String user_id="";		//保存用户ID
	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; 0 means no press
	 * yet.
	 */
	private long exitTime = 0;
	private BookShelfDBHelper helper;
	/**
	 * Static so the static login and header methods can query tb_user; opened writable in
	 * onCreate.
	 */
	private static SQLiteDatabase db;
	private SharedPreferences sharedPreferences;
	static XueTang_Me_User xueTang_Me_User;
	
	private Uri uri=null;							//裁剪定义Uri
    /**
     * Request codes passed back to onActivityResult for an album pick; either one leads to a crop
     * request with code 200.
     */
    private static final int SELECT_PIC = 4;		//从相册选取
    private final static int SELECT_PIC_KITKAT = 3;
        
    //用户信息上传要素
	private static final int SET_HEAD = 1;			//表示上传用户头像
	private static final int SET_USERNAME = 2;		//上传用户昵称
	private static final int SET_BALANCE = 3;		//上传用户余额
	private static final int SET_MESSAGE = 4;		//上传用户签名
	private static final int SET_RANK = 5;			//上传用户等级
	
	private static Context context;
	
	//对话框确认按钮则关闭界面
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_ac_class_main);
		// Device identifiers used as request parameters when a new user id is requested.
		IMEI = Util.getIMEI(getApplicationContext());
		Model = Util.getPhoneType(); 
		phoneBrand= Util.getPhoneBrand();
		helper = new BookShelfDBHelper(this);
		db = helper.getWritableDatabase();

		//通知栏背景设置
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //透明导航栏
        	SystemBarTintManager tintManager = new SystemBarTintManager(this); 	
        	tintManager.setStatusBarTintEnabled(true); 
        	tintManager.setNavigationBarTintEnabled(true);
        	tintManager.setTintColor(Color.parseColor("#75CBEF"));
        	tintManager.setNavigationBarTintResource(R.drawable.back_title_background);
		}
    	sharedPreferences = getSharedPreferences("aiyou",Context.MODE_PRIVATE);
    	// An empty string means this device has no user id yet, so one is requested from the
    	// server.
    	user_id = sharedPreferences.getString("user_id", "");
    	if("".equals(user_id))
    	{
			initUserID();//获取用户ID
    	}
    	// Must run before initRightMenu, which sizes the menu from screenWidth.
    	getScreenSize();
		
		//属于本类声明的Handler用来更新UI
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 0:
					user_id = msg.getData().getString("user_id");
					// An empty id from the server leads to another request when the network is up,
					// or to a toast when it is down.
					if("".equals(user_id))
					{
						if(Util.is_Intent(context))
							initUserID();
						else
							NewsPaperActivity.MyToast(context, "请检查您的网络连接！");
					}else{
						SharedPreferences.Editor	editor = sharedPreferences.edit();
						editor.putString("user_id", user_id);
						editor.commit();
						// Reads the id back from preferences right after commit, so the static
						// field matches what was stored.
						user_id = sharedPreferences.getString("user_id", "");
						Ac_class_main.this.addUser_idToSql(user_id);

					}
					Log.i("User_id", user_id);
					// Only one page is reloaded: the community page if its WebView exists,
					// otherwise the user home page.
					if(Fragment_Class_Main.webView!=null){
						//刷新界面,跳入界面
						Fragment_Class_Main.webView.loadUrl("https://client.app.example/index.php/Community?user_id="+user_id);
					}
					else if(Fragment_Me_Main.webView!=null){
						//刷新界面,跳入界面
						Fragment_Me_Main.webView.loadUrl("http://client.app.example/index.php/User/UserHome?user_id="+user_id);
					}
					break;
				case 1:
					((ImageView)slidingMenu.findViewById(R.id.img_update_state)).setVisibility(View.VISIBLE);
					break;
				}
			}
		};
		//初始化菜单
		initRightMenu();
		//页面初始化函数
		initView();
		//判断吧是否初始化
		if (savedInstanceState != null) {
			if (fragment == null) {
				initView();
				initFragment();
			}
		} else {
			initFragment();
		}
		// 必须要执行完initFragment 才能调用以下方法
		setRadioGroupEnvent();
		
		//自动点击按钮监听
		radioButton[1].setChecked(true);
		//如果启动时判断是否直接进入阅读器
        if(sharedPreferences.getInt("launch", 0)==1){
			//进入书架
			Intent intent = new Intent(context,BookReadShelf.class);
			startActivity(intent);
        }
	}
	
	
	/**
	 * Requests a new user id for this device; a "success" reply is sent to handler as message 0,
	 * and any other result value triggers another request.
	 */
	public static void initUserID(){		//用于获取用户ID[向php请求]
		if(Util.is_Intent(context)){
			if(IMEI!=null&&Model!=null&&phoneBrand!=null){
				//用户由请求生成
				httputils =new HttpUtils();
				String url =PathUtil.postIMEI(IMEI,Model,phoneBrand,"2");
				// Spaces in the query, for example in a model name such as "Pixel 3", become
				// "%20", giving "Pixel%203".
				String newPostUrl = url.replace(" ", "%20");
				Log.i("新网址", newPostUrl);
				httputils.send(HttpRequest.HttpMethod.POST, newPostUrl,new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					NewsPaperActivity.MyToast(context, "请检查您的网络连接");
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					try {
						JSONObject object = new JSONObject(result);
						String postResult = object.getString("result");//获取请求结果
						if(postResult.equals("success")){
							//赋予用户ID
							user_id = object.getString("user_id");
							//更新UI数据,调用handler.更新一下用户ID就行
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("user_id", user_id);
							msg.setData(bundle);
							msg.what = 0;
							// Hands the id to the handler created in onCreate, which saves it and
							// reloads the web page.
							handler.sendMessage(msg);
						}
						else if(postResult.equals("failure")){
							//重新请求
							initUserID();
						}
						else{
							initUserID();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}});
			}
		}else{
			NewsPaperActivity.MyToast(context, "请检查您的网络连接");
		}
	}
	
	private void initRightMenu(){
		// The menu slides in from the left, dims the content by a fade degree of 0.35, and can be
		// opened by swiping anywhere on the screen.
		slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        //设置菜单宽度
        slidingMenu.setBehindWidth((int)((double)screenWidth*0.8));
        slidingMenu.setShadowDrawable(R.drawable.img_back_siliding_shadow);
        //设置阴影区域宽度
        slidingMenu.setShadowWidth(10);
        // Attaching with SLIDING_WINDOW lets the menu slide the whole window content.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        //给菜单加载布局
        slidingMenu.setMenu(R.layout.slidingmenu_left);

        // Must follow setMenu, since init looks up its views inside the menu layout that setMenu
        // loads.
        init();
	}
	
	/**
	 * Binds the menu's views, checks for an update, wires the order, settings and avatar clicks,
	 * fills in the header, and refreshes the coin count each time the menu opens.
	 */
	private void init(){
		img_right_head = (CircleImageView) slidingMenu.findViewById(R.id.img_right_head);
		tv_right_balance = (LinearLayout) slidingMenu.findViewById(R.id.tv_right_balance);
		tv_right_username = (TextView) slidingMenu.findViewById(R.id.tv_right_username);
		linear_right_pay = (LinearLayout) slidingMenu.findViewById(R.id.linear_right_pay);
		linear_right_setting = (LinearLayout) slidingMenu.findViewById(R.id.linear_right_setting);
		linear_right_about = (RelativeLayout) slidingMenu.findViewById(R.id.linear_right_about);
		linear_order = (LinearLayout) slidingMenu.findViewById(R.id.linear_order);
		tv_sliding_coin = (TextView)slidingMenu.findViewById(R.id.tv_sliding_coin);
		

		checkUpdate(context);
		//点击进入我的订单
		linear_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,WebMe_ClickActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", PathUtil.GetOrder(user_id)) ;
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		//点击进入设置
		linear_right_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,User_Setting_Activity.class);
				startActivity(intent);
			}
		});
		//实现头像点击事件
		img_right_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the login screen only when tb_user does not mark this user as logged in;
				// for a logged-in user the tap does nothing.
				if(!getUserFromSql())
				{
					Intent intent = new Intent(context,UserLoginActivity.class);
					startActivity(intent);
				}
			}
		});	
		
		getSlidingHead(); //实现首次加载信息
		//监听是否打开抽屉，打开则获取币数
		
		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				// Gives PayActivity the coin TextView to update before asking it to fetch the
				// balance.
				PayActivity.setChangedCoin(tv_sliding_coin);
				PayActivity.getCoin();
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the coin count each time the activity comes back to the foreground, not only
		// when the menu opens.
		PayActivity.setChangedCoin(tv_sliding_coin);
		PayActivity.getCoin();
	}

	/*
	 *此方法专门用于判定用户是否登录获取的是数据库中的标识位
	 */
	public static boolean getUserFromSql()
	{
		boolean islogin=true;
		//此处需要取出数据判定是否为登录成功	
		Cursor cursor= db.rawQuery("select islogin from tb_user where user_id = ?", new String[]{user_id});
		if (cursor.moveToNext()) {
			if (cursor.getInt(cursor.getColumnIndex("islogin")) != 1) {
				islogin = false;
			}
		} else
			islogin = false;

		return islogin;
	}
	/*
	 * 判断网络是否链接，是则请求，否则直接取sql数据
	 * 首先你要确认网络链接
	 */
	public static void getSlidingHead(){	
		if(getUserFromSql())//判定是否已经登陆	
		{
			//去请求数据，需要先获取到user_id，去请求
			if(Util.is_Intent(context)){
				// Created here, so it is bound to the calling thread's Looper and must be created
				// on the UI thread, where it updates the header views.
				handler_getUser= new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							Cursor c = db.rawQuery("update tb_user set user_id=?,user_nickname=?,icon_head_server=?,icon_head_local=?," +
						"islogin=?,signature=?", new String[]{user_id, xueTang_Me_User.getUser_nickname(), xueTang_Me_User.getIcon_head_server(),
								xueTang_Me_User.getIcon_head_local(), xueTang_Me_User.getIslogin(), xueTang_Me_User.getSignature()});
							c.moveToNext();
							c.close();
							// The check is against the text "null", so a profile without a server
							// avatar gets the default picture instead of a missing file.
							if("null".equals(xueTang_Me_User.getIcon_head_server()))
							{
								img_right_head.setImageResource(R.drawable.img_default_head_pic);
							}
							else
								img_right_head.setImageBitmap(BitmapFactory.decodeFile(xueTang_Me_User.getIcon_head_local()));
							
							tv_right_username.setText(xueTang_Me_User.getUser_nickname());
							break;
						}
					}
				};
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.GET, PathUtil.getUserInfo + "?user_id=" + user_id, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						if(TextUtils.isEmpty(result))
							return;
						try {
							JSONObject object = new JSONObject(result);
							if(object.getString("result").equals("success")){
								//解析用户信息后交给handler_getUser更新侧边栏
								xueTang_Me_User = new XueTang_Me_User();
								xueTang_Me_User.setUser_nickname(object.optString("user_nickname"));
								xueTang_Me_User.setIcon_head_server(object.optString("icon_head_server"));
								// The local avatar path is always the fixed big_head.jpg file
								// under Config.PATH_HEAD, the same file onActivityResult writes.
								xueTang_Me_User.setIcon_head_local(Config.PATH_HEAD + "big_head" + ".jpg");
								xueTang_Me_User.setIslogin("1");
								xueTang_Me_User.setSignature(object.optString("signature"));
								// The user object is complete at this point, so handler_getUser
								// can write it to tb_user and show it.
								handler_getUser.sendEmptyMessage(1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				
			}else
			{
				// A new empty user object is created here; if no row is found, its nickname and
				// local avatar path stay null and the header is left unchanged below.
				xueTang_Me_User = new XueTang_Me_User();
				//解析，展示
				//需要对于xueTang_Me_User的内容进行解析
				//判断数据库中sql数据是否存在
				Cursor c = db.rawQuery("select * from tb_user where user_id = ?",
						new String[]{user_id});
				if(c.moveToNext()){
					//数据库有数据，继续操作
					xueTang_Me_User.setUser_nickname(c.getString(c.getColumnIndex("user_nickname")));
					xueTang_Me_User.setIcon_head_server(c.getString(c.getColumnIndex("icon_head_server")));
					xueTang_Me_User.setIcon_head_local(c.getString(c.getColumnIndex("icon_head_local")));
					xueTang_Me_User.setIslogin(String.valueOf(c.getInt(c.getColumnIndex("islogin"))));
					xueTang_Me_User.setMoods(c.getString(c.getColumnIndex("moods")));
					xueTang_Me_User.setAttention(c.getString(c.getColumnIndex("attention")));
					xueTang_Me_User.setMessage(c.getString(c.getColumnIndex("message")));
					xueTang_Me_User.setSignature(c.getString(c.getColumnIndex("signature")));
				}
				
				//获取到了，进行对于相应的值进行解析
				if(xueTang_Me_User.getIcon_head_local()==null||xueTang_Me_User.getUser_nickname()==null)
				{
					//需要先进行判定，因为刚登录，可能本地存储路径还没有获取到，所以不做处理，等待下载成功时候处理
				}else{
					
					//此用户头像与昵称获取成功
					img_right_head.setImageBitmap(BitmapFactory.decodeFile(xueTang_Me_User.getIcon_head_local()));//使用图片转换
					//获取用户昵称
					tv_right_username.setText(xueTang_Me_User.getUser_nickname());
				}
			}
			
		}else //未登录状态设置默认数据
		{
			img_right_head.setImageResource(R.drawable.img_default_head_pic);
			tv_right_username.setText("请点击头像登录");
		}
			
	}
	//获取屏幕大小保存到SharedPreferences中
	private void getScreenSize(){
		screenWidth =(Integer) Util.getScreen(this).get("screenWidth");
		screenHeight=(Integer) Util.getScreen(this).get("screenHeight");
		
		SharedPreferences sharedPrefsFile = getSharedPreferences("aiyou",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefsFile.edit();
		editor.putInt("screenWidth", screenWidth);
		editor.putInt("screenHeight", screenHeight);
		editor.commit();//保存操作
	}
	
	private void initView() {
		activity_main_rg = (RadioGroup) findViewById(R.id.rg_main_tab);
		manager = getSupportFragmentManager();
		// One slot per child of the tab group, so every child of rg_main_tab is assumed to be a
		// RadioButton.
		radioButton = new RadioButton[activity_main_rg.getChildCount()];
		for (int i = 0; i < radioButton.length; i++) {
			radioButton[i] = (RadioButton) activity_main_rg.getChildAt(i);
		}
	}

	/** 选择fragment添加到activity中 */
	private void initFragment() {
		// Assumes exactly four tabs: with fewer buttons the assignments below go past the end of
		// the array, and with more, the extra slots stay null.
		fragment = new Fragment[radioButton.length];

		fragment[0] = new Fragment_Class_Main();
		fragment[1] = new Fragment_Book_Main();
		fragment[2] = new Fragment_Find_Main();
		fragment[3] = new Fragment_Me_Main();
	}

	/** 监听器 */
	private void setRadioGroupEnvent() {
		activity_main_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Finds the tab whose id matches checkedId, hides every fragment, then shows that
				// one; for example, checking the third button hides all four and shows
				// fragment[2].
				for (int i = 0; i < radioButton.length; i++) {
					if (radioButton[i].getId() == checkedId) {
						transaction = manager.beginTransaction();
						// 全部隐藏
						for (int j = 0; j < radioButton.length; j++) {
							transaction.hide(fragment[j]);
						}
						// 未添加则先添加再显示，否则直接显示
						if (!fragment[i].isAdded()) {
							transaction.add(R.id.layout_main_replace, fragment[i]).show(fragment[i]);
						} else {
							transaction.show(fragment[i]);
						}
						transaction.commit();// 及时更新界面
					}
				}
			}
		});
	}
	
	//点击事件处理
	public void clickButton(View view){
		switch(view.getId()){
		case R.id.img_shelf://打开个人书架界面
			Intent intent = new Intent(this,BookReadShelf.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
			break;
		case R.id.img_search://打开搜索界面
			Intent intent2 = new Intent(this,SearchActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
			break;
		case R.id.img_sliding_menu:
			slidingMenu.showMenu();
			break;
		case R.id.linear_right_pay:
			Intent intent1 = new Intent(this, PayActivity.class);  
			startActivity(intent1);
			overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
			break;
		case R.id.linear_right_about:
			Intent intent3 = new Intent(context, CheckUpdateActivity.class);
			startActivity(intent3);
			break;
		}
	}
	
	/**
	 * 用途：默认加载书籍进入数据库中<br>
	 * */
	public void addLocationBook(){
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress) values ('1227',null,'14492',null,'重生之再许年华','0')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress) values ('1265',null,'15832',null,'首席霸宠二手妻','0')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress) values ('1457',null,'18431',null,'重生之我的纨绔','0')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress) values ('1564',null,'24223',null,'从神迹走出的强者','0')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress) values ('1569',null,'27785',null,'爱上鬼先生','0')");
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果用户触摸返回
		
		boolean bl=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (RechargScript_me.window != null && RechargScript_me.window.isShowing()) {
				RechargScript_me.handler_head.sendEmptyMessage(5);
			} else if ((System.currentTimeMillis() - exitTime) > 2000) {
				NewsPaperActivity.MyToast(context,"再按一次退出程序");
				exitTime = System.currentTimeMillis();
			}else {
				finish();
			}
			// Returning true consumes the back key in every case, so the default back handling
			// never runs.
			bl= true;
		}else{
			 bl=super.onKeyDown(keyCode, event);
		}
		return bl;
	}
	
	//重写使得裁剪功能完成，获取相机返回结果并调用裁剪页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK)
		{
			switch (requestCode) {
			// Its uri is passed without a MIME type, unlike the SELECT_PIC case below.
			case SELECT_PIC_KITKAT:
				uri = data.getData();
				Intent intent1 = new Intent();//相册启动裁剪程序
				intent1.setAction("com.android.camera.action.CROP");
				intent1.setData(uri);
				intent1.putExtra("crop", "true");
				intent1.putExtra("aspectX", 2);
				intent1.putExtra("aspectY", 2);
				intent1.putExtra("outputX", 500);
				intent1.putExtra("outputY", 500);
				intent1.putExtra("return-data", true);
				startActivityForResult(intent1, 200);
				break;
			case SELECT_PIC:
				uri = data.getData();//获取相片uri
				Intent intent = new Intent();//相册启动裁剪程序
				intent.setAction("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 2);// 输出图片大小
				intent.putExtra("aspectY", 2);
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 200);
				break;
			case 9:
				//拍照完成，获取到图片数据，可以使用bitmap的图片
				Bitmap photo1 = data.getParcelableExtra("data");
				if(photo1!=null&&photo1!=null){
					Util.saveBitmap(photo1, Config.PATH_HEAD + "big_head" + ".jpg");
				}
				File file1 = new File(Config.PATH_HEAD+"big_head"+".jpg");
				if(file1.exists())
					RechargeScript.post_ok_head(context, file1);
				break;
			case 10:
				//实现照片裁剪工作
				File temp = new File(Config.PATH_HEAD+"big_head"+".jpg");
				RechargeScript.startPhotoZoom(context,Uri.fromFile(temp));
				break;
			case 200:
				//获取相册数据并展示
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop returns a small bitmap in the "data" extra, which overwrites
					// big_head.jpg before the upload.
					photo1 = extras.getParcelable("data");//不是获取的真实的数据，只是获取了一个缩略图，因此需要在将数据赋值保存即可
					if(photo1!=null)
						Util.saveBitmap(photo1, Config.PATH_HEAD + "big_head" + ".jpg");
					file1 = new File(Config.PATH_HEAD+"big_head"+".jpg");
					if(file1.exists())
						RechargeScript.post_ok_head(context, file1);
				}
				break;
			}
		}
	}
	
	
	//版本更新请求
	public void checkUpdate(final Context context){
		HttpUtils mUtils = new HttpUtils();
		String url = PathUtil.GetVersion+"2";
		mUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				 String result = responseInfo.result;
				 if(TextUtils.isEmpty(result))
					 return;
				try {
					JSONObject object = new JSONObject(result);
					String returndata = object.getString("result");
					if(returndata.equals("success")){
						//可以解析获取到的数据
						JSONObject object2 = object.getJSONObject("platformInfo");
						String serverVersion = object2.getString("version");//获取服务器版本号
						String localVersion = getVersionName(context);//当前版本号
						// This is a plain string comparison, not an order, so a server "1.1"
						// against a local "1.2" also counts as an update.
						if(!localVersion.equals(serverVersion)){
							//版本不一样，可以更新
							String url_apk = object2.getString("apk_url");
							if(TextUtils.isEmpty(url_apk))
								return ;
							handler.sendEmptyMessage(1);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 获取版本号
    private static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }
    
    
  
    
    /**
     * On a background thread, inserts a tb_user row with islogin "0" and all profile columns null
     * when no row exists for this id, so getUserFromSql has a row to read; the parameter hides the
     * static field of the same name.
     */
    private void addUser_idToSql(final String user_id)
    {
			// 子线程中若本地没有该用户记录则插入一条未登录记录
			Runnable runnable_user = new Runnable() {
				public void run() {
					Cursor c = db.rawQuery("select * from tb_user where user_id = ?",
							new String[] { user_id });
					if (!c.moveToNext()) {
						db.execSQL("insert into tb_user (user_id,user_nickname,icon_head_server,icon_head_local,islogin,moods,attention,message,signature) values (?,?,?,?,?,?,?,?,?)",
								new String[] { user_id, null, null, null, "0",
										null, null, null, null });
					}
					c.close();
				}
			};
			new Thread(runnable_user).start();
    }
    
    
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 异步创建文件夹并获取屏幕大小
	 */
	
	private class AsyncTaskThred extends AsyncTask<Void, Integer, Long>{
		@Override
		protected Long doInBackground(Void... arg0) {
    		Util.create_dir();//创建文件夹
    	    getScreenSize();//获取屏幕大小

    		return null;
		}
	}
	
}
