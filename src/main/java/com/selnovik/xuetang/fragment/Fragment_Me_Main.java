/*
 * Shows the user profile screen: a header with the avatar, a blurred copy of it as the background,
 * the nickname and the signature, and below it a list of menu entries. User data is loaded from
 * the local tb_user table by findUserBySql. getUserHead can refresh it from the server, writing
 * the result back to tb_user before changedHead redraws the header. Menu entries come either from
 * tb_main_me_bottom or from a GET to PathUtil.getBottomMenu, whose items are saved back to that
 * table through updataBottom. The database, header views and current user are static, so the
 * static methods work only after onCreateView has assigned them.
 */
package com.selnovik.xuetang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.ChangeNickActivity;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.UserLoginActivity;
import com.selnovik.xuetang.adapter.ListView_Me_Detail;
import com.selnovik.xuetang.bean.XueTang_Main_Me_Bean;
import com.selnovik.xuetang.bean.XueTang_Me_User;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.gauss.GaussBlur;
import com.selnovik.xuetang.pay.PayActivity;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.FastBlur;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargScript_me;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.selnovik.xuetang.webView.WebMe_ClickActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Me_Main extends Fragment {

	/**
	 * Assigned on every onCreateView. The static getUserHead and refreshHead read it, so calling
	 * them before any view was created meets a null database.
	 */
	public static SQLiteDatabase db;

	private ListView_Me_Detail listView_Me_Detail;
	private static LinearLayout linear_nickname_signature;
	private static TextView tv_main_me_nickname;
	public static TextView tv_main_me_signature;

	private TextView empty;
	private LinearLayout linear_main_me_message, linear_main_me_attention, linear_main_me_moods;
	private static TextView tv_main_me_login, tv_main_me_message, tv_main_me_attention, tv_main_me_moods;
  private LinearLayout linear_me_change_signature;
	/**
	 * Replaced on each getUserHead call. The no-argument Handler constructor binds it to the
	 * Looper of the calling thread, so message 1 is handled there.
	 */
	static Handler handler_getUser;

	private GaussBlur gaussBlur = null;
	Bitmap bitmap = null;
	private Bitmap img_head_guass;

	private int islogin;
	private static ImageView img_back_guass;
	private static CircleImageView img_main_me_head;
	public static WebView webView;
	private String moods;


	private RefreshPage refreshPage;

	private SharedPreferences sPreferences;
	private String user_id;   // 用户的ID值
	private String user_nickname;
	private String icon_head_server;
	private String icon_head_local;
	private String attention;
	private String message;


	private RechargScript_me rechargScript_me;

	private List<XueTang_Main_Me_Bean> list = new ArrayList<XueTang_Main_Me_Bean>();
	XueTang_Main_Me_Bean main_Me_Bean;

	private BookShelfDBHelper helper;

	/**
	 * Starts as "1" and is set to "2" when onCreateView runs.
	 */
	public static String isFragmentStart = "1"; 	// onCreateView被调用的标志

	/**
	 * The single user object shared by the static methods. findUserBySql replaces it with a fresh
	 * object, getUserHead fills its fields from server JSON, and changedHead draws from it.
	 */
	static XueTang_Me_User xueTang_Me_User = new XueTang_Me_User();

	private TextView nohtml_me;

  /**
   * Screen size read from preferences, defaulting to 720 by 1280. Only height is used, to size the
   * header.
   */
  private int width, height;

	private SwipeRefreshLayout pull_fragment_me;
	private ListView lv_main_me_setting;
	private FrameLayout linear_guass_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		helper = new BookShelfDBHelper(getActivity());
		// Opened writable because findUserBySql may insert a row and updataBottom writes menu
		// rows.
		db = helper.getWritableDatabase();
		rechargScript_me = new RechargScript_me(getActivity());

		sPreferences = getActivity().getApplicationContext().getSharedPreferences("aiyou", Activity.MODE_PRIVATE);
		// Yields an empty string when the key is missing.
		user_id = sPreferences.getString("user_id", "");

    // Runs before the empty-id check below, so it uses whatever id the preferences held at this
    // point.
    findUserBySql(user_id);

		gaussBlur = new GaussBlur();

		isFragmentStart = "2";

		width = sPreferences.getInt("screenWidth", 720);
		height = sPreferences.getInt("screenHeight", 1280);

		// With no stored id, Ac_class_main.initUserID() is called and the same preference key is
		// read again.
		if (user_id.equals("")) {
			Ac_class_main.initUserID();
			user_id = sPreferences.getString("user_id", "");
		}

		View view = inflater.inflate(R.layout.fragment_me, container, false);
		// ViewUtils injection runs first; the fields are then also looked up by id in initView.
		ViewUtils.inject(this, view);

		initView(view);

		return view;
	}

	private void initView(View view) {

		empty = (TextView) view.findViewById(R.id.empty);
		lv_main_me_setting = (ListView) view.findViewById(R.id.lv_main_me_setting);
		// The adapter keeps this same list instance. getBottomMenu clears and refills it in place
		// before notifying, so the field must not be reassigned to a new list.
		listView_Me_Detail = new ListView_Me_Detail(getActivity(), list);
    lv_main_me_setting.setEmptyView(empty);
		lv_main_me_setting.setAdapter(listView_Me_Detail);

		linear_guass_back = (FrameLayout) view.findViewById(R.id.linear_guass_back);
		// The cast requires the parent of linear_guass_back to be a LinearLayout, and the one at
		// 167 requires a FrameLayout parent for img_back_guass. A different parent type in the
		// layout throws ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear_guass_back.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		// Header height is 23% of the stored screen height, truncated: 1280 * 0.23 = 294.4, giving
		// 294 px.
		lp.height = (int) (height * 0.23);
		linear_guass_back.setLayoutParams(lp);
		img_back_guass = (ImageView) view.findViewById(R.id.img_back_guass);
		FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) img_back_guass.getLayoutParams();
		lp1.width = ViewGroup.LayoutParams.FILL_PARENT;
		lp1.height = (int) (height * 0.23);
		img_back_guass.setLayoutParams(lp1);

		img_main_me_head = (CircleImageView) view.findViewById(R.id.img_main_me_head);

		tv_main_me_login = (TextView) view.findViewById(R.id.tv_main_me_login);
		tv_main_me_nickname = (TextView) view.findViewById(R.id.tv_main_me_nickname);
		tv_main_me_signature = (TextView) view.findViewById(R.id.tv_main_me_signature);

		linear_nickname_signature = (LinearLayout) view.findViewById(R.id.linear_nickname_signature);
		linear_me_change_signature = (LinearLayout) view.findViewById(R.id.linear_me_change_signature);

		pull_fragment_me = (SwipeRefreshLayout) view.findViewById(R.id.pull_fragment_me);
		pull_fragment_me.setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// Tapping the name block opens ChangeNickActivity and passes the currently shown signature
		// text as the "signature" extra.
		linear_nickname_signature.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ChangeNickActivity.class);
        intent.putExtra("signature", tv_main_me_signature.getText().toString());
        startActivity(intent);
      }
    });

		// Pull-to-refresh reloads only the menu list; the header is not refetched here.
		pull_fragment_me.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getBottomMenu();
			}
		});

		// The first menu load and the header load start as soon as the views exist.
		getBottomMenu();

		getUserInfo();

		// 设置监听
		lv_main_me_setting.setOnScrollListener(new SwpipeListViewOnScrollListener(pull_fragment_me));
		// The entry whose url is "pay" is the one appended by getBottomMenu and opens PayActivity.
		// Any other entry opens its url in WebMe_ClickActivity with the user id appended; for
		// example, url "a" with id 42 becomes "a?user_id=42".
		lv_main_me_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (list.get(position).getUrl().equals("pay")) {
					Intent intent = new Intent(getActivity(), PayActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
				} else {
					Intent intent = new Intent(getActivity(), WebMe_ClickActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", list.get(position).getUrl() + "?user_id=" + Ac_class_main.user_id);
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
				}

			}
		});

		img_main_me_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击进行判断有没有登录,如果没有登录,就跳转到登录界面,
				if (false == Ac_class_main.getUserFromSql()) {
					Intent intent = new Intent(getActivity(), UserLoginActivity.class);
					startActivity(intent);
				} else {
					rechargScript_me.changePhoto(icon_head_local);
				}
			}
		});

		// When Util.is_Intent returns false, the user is reloaded from tb_user. This again
		// replaces the shared user object.
		if (!Util.is_Intent(getActivity())) {
			findUserBySql(user_id);
		}
	}

	/**
	 * Makes the given user the shared one and redraws the header from it. The branch is chosen by
	 * Ac_class_main.getUserFromSql(), not by the user's own islogin field.
	 */
	public static void changedHead(XueTang_Me_User xueTang_Me_User) {
		Fragment_Me_Main.xueTang_Me_User = xueTang_Me_User;

		// This branch shows the login prompt, hides the name block and uses the default images.
		if (false == Ac_class_main.getUserFromSql()) { // 没有登录的情况
			tv_main_me_login.setVisibility(View.VISIBLE);
			linear_nickname_signature.setVisibility(View.GONE);
			img_back_guass.setImageResource(R.drawable.img_main_me_head_guass);
			img_main_me_head.setImageResource(R.drawable.img_default_head_pic);

			xueTang_Me_User.getMoods();
			xueTang_Me_User.getAttention();
			xueTang_Me_User.getMessage();
		} else {

			tv_main_me_login.setVisibility(View.GONE);
			linear_nickname_signature.setVisibility(View.VISIBLE);

			tv_main_me_nickname.setText(xueTang_Me_User.getUser_nickname());
			tv_main_me_signature.setText(xueTang_Me_User.getSignature());
			// Falls back to the default images if either path is null, or if the server path is
			// the literal text "null", which is what Android's JSONObject.getString returns for a
			// JSON null.
			if (null == xueTang_Me_User.getIcon_head_local() || null == xueTang_Me_User.getIcon_head_server() || "null".equals(xueTang_Me_User.getIcon_head_server())) {
				img_back_guass.setImageResource(R.drawable.img_main_me_head_guass);
				img_main_me_head.setImageResource(R.drawable.img_default_head_pic);
			} else {
				// The local file is preferred. When it is missing, the image is downloaded from
				// the server path, saved as big_head.jpg under Config.PATH_HEAD, and that path is
				// recorded so a later call finds the file.
				File file = new File(xueTang_Me_User.getIcon_head_local());
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(xueTang_Me_User.getIcon_head_local());
					blur(bitmap, img_back_guass);
					img_main_me_head.setImageBitmap(bitmap);
				} else {
					Bitmap bitmap = Util.getUrlBitmap(xueTang_Me_User.getIcon_head_server());
					Util.saveBitmap(bitmap, Config.PATH_HEAD + "big_head" + ".jpg");
					xueTang_Me_User.setIcon_head_local(Config.PATH_HEAD + "big_head" + ".jpg");
					blur(bitmap, img_back_guass);
					img_main_me_head.setImageBitmap(bitmap);
				}

			}
			xueTang_Me_User.getMoods();
			xueTang_Me_User.getAttention();
			xueTang_Me_User.getMessage();
		}
	}

	private void intentToWeb(String user_id) {
	}

	/**
	 * Copies bkg into a new ARGB_8888 bitmap of the same size, shifted by the view's left and top
	 * offsets, then blurs the copy with radius 10 through FastBlur and shows it in the view. With
	 * scaleFactor 1, the translate is (-left, -top) and the scale is 1; a view at left 0, top 0
	 * therefore gets an unshifted, full-size copy.
	 */
	private static void blur(Bitmap bkg, ImageView view) {
		long startMs = System.currentTimeMillis();

		float radius = 10;
		float scaleFactor = 1;

		Bitmap overlay = Bitmap.createBitmap(bkg.getWidth(),
				bkg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);

		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop()
				/ scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		view.setImageBitmap(overlay);
	}

	private void loadPic() {
	}

	/**
	 * A null id makes it call Ac_class_main.initUserID() and retry with the stored id, or "" if
	 * none is stored. Otherwise it replaces the shared user with an empty object. It fills that
	 * object and returns true when a row matches. When no row matches, it inserts a row with
	 * islogin "0" and every other column null, and the shared user stays empty.
	 */
	private boolean findUserBySql(String user_id) {
    if (null == user_id) {
			Ac_class_main.initUserID();
			findUserBySql(sPreferences.getString("user_id", ""));
    } else {
			xueTang_Me_User = new XueTang_Me_User();
			Cursor cursor = db.rawQuery("select * from tb_user where user_id = ?", new String[] { user_id });
			if (cursor.moveToNext()) {

				xueTang_Me_User.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
				xueTang_Me_User.setIcon_head_server(cursor.getString(cursor.getColumnIndex("icon_head_server")));
				xueTang_Me_User.setIcon_head_local(cursor.getString(cursor.getColumnIndex("icon_head_local")));
				// islogin is stored as an integer but kept as a string on the bean, matching the
				// string that getUserHead later writes back.
				xueTang_Me_User.setIslogin(String.valueOf(cursor.getInt(cursor.getColumnIndex("islogin"))));
        xueTang_Me_User.setMoods(cursor.getString(cursor.getColumnIndex("moods")));
        xueTang_Me_User.setAttention(cursor.getString(cursor.getColumnIndex("attention")));
        xueTang_Me_User.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        xueTang_Me_User.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
				return true;
			} else {
				// 本地存一份
				db.execSQL("insert into tb_user (user_id,user_nickname,icon_head_server,icon_head_local,islogin,moods,attention,message,signature) values (?,?,?,?,?,?,?,?,?)", new String[] {
						user_id, null, null, null, "0", null, null, null, null });

			}
			cursor.close();
    }
    return false;
	}

	/**
	 * Fetches from the server only when Util.is_Intent returns true and
	 * Ac_class_main.getUserFromSql() returns true. Every other case redraws the header from the
	 * user already loaded.
	 */
	public void getUserInfo() {
		if (Util.is_Intent(getActivity())) {
      if (Ac_class_main.getUserFromSql()) {
				getUserHead(db);
      } else {
				changedHead(xueTang_Me_User);  // 本地拿到没有登录的界面进行布局
      }
    } else {
			changedHead(xueTang_Me_User);
    }
	}

	public static void refreshHead() {
		// 改变登录状态的样式
		getUserHead(db);
	}

	/**
	 * Installs the handler first, then sends the GET. The success callback posts to that handler,
	 * so the database write and the redraw happen on the handler's thread once parsing is done.
	 */
	public static void getUserHead(final SQLiteDatabase db) {
		handler_getUser = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// An Android cursor from rawQuery runs its statement only when first moved, so
					// the moveToNext below is what applies this update. With no WHERE clause, the
					// update applies to every row of tb_user.
					Cursor cursor = db
							.rawQuery("update tb_user set user_id=?,user_nickname=?,icon_head_server=?,icon_head_local=?,islogin=?,signature=?",
									new String[] { Ac_class_main.user_id,
											xueTang_Me_User.getUser_nickname(),
											xueTang_Me_User.getIcon_head_server(),
											xueTang_Me_User.getIcon_head_local(),
											xueTang_Me_User.getIslogin(),
                      xueTang_Me_User.getSignature() });
					cursor.moveToNext();
					cursor.close();
					changedHead(xueTang_Me_User);
					break;
				}
			}
		};

		// 请求到服务器
		HttpUtils httpUtils = new HttpUtils();
		// Sets a cache expiry of 1000 for this client's GET requests.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpRequest.HttpMethod.GET, PathUtil.getUserInfo + "?user_id=" + Ac_class_main.user_id, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String string = responseInfo.result;
				// An empty response is dropped and the handler is not signalled, so the header
				// keeps its old state.
				if (!TextUtils.isEmpty(string)) {
					try {
						JSONObject jsonObject = new JSONObject(string);
						JSONArray jsonArray = jsonObject.getJSONArray("result");
						// Each element of "result" writes into the same shared user, so when
						// several are present the later values win.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							if (jsonObject2.has("user_id")) {
								xueTang_Me_User.setUser_id(jsonObject2.getString("user_id"));
							}

              if (jsonObject2.has("user_nickname")) {
                xueTang_Me_User.setUser_nickname(jsonObject2.getString("user_nickname"));
              }
              if (jsonObject2.has("sex")) {
                xueTang_Me_User.setSex(jsonObject2.getString("sex"));
              }
              if (jsonObject2.has("birth")) {
                xueTang_Me_User.setBirth(jsonObject2.getString("birth"));
              }
              if (jsonObject2.has("mobile")) {
                xueTang_Me_User.setMobile(jsonObject2.getString("mobile"));
              }
              if (jsonObject2.has("mail")) {
                xueTang_Me_User.setMail(jsonObject2.getString("mail"));
              }
              if (jsonObject2.has("school")) {
                xueTang_Me_User.setSchool(jsonObject2.getString("school"));
              }
              if (jsonObject2.has("grade")) {
                xueTang_Me_User.setGrade(jsonObject2.getString("grade"));
              }
              if (jsonObject2.has("class")) {
                xueTang_Me_User.setClasses(jsonObject2.getString("class"));
              }
              if (jsonObject2.has("signature")) {
                xueTang_Me_User.setSignature(jsonObject2.getString("signature"));
              }
              if (jsonObject2.has("user_head_server")) {
                xueTang_Me_User.setIcon_head_server(jsonObject2.getString("user_head_server"));
              }
              if (jsonObject2.has("user_head_new")) {
                xueTang_Me_User.setIcon_head_local(jsonObject2.getString("user_head_new"));
              }
              if (jsonObject2.has("last_login")) {
                xueTang_Me_User.setLast_login(jsonObject2.getString("last_login"));
              }
              if (jsonObject2.has("last_login_ip")) {
                xueTang_Me_User.setLast_login_ip(jsonObject2.getString("last_login_ip"));
              }

              if (jsonObject2.has("user_qq")) {
                xueTang_Me_User.setUser_qq(jsonObject2.getString("user_qq"));
              }

              if (jsonObject2.has("user_weibo")) {
                xueTang_Me_User.setUser_weibo(jsonObject2.getString("user_weibo"));
              }

              if (jsonObject2.has("user_wechat")) {
                xueTang_Me_User.setUser_wechat(jsonObject2.getString("user_wechat"));
              }


              if (jsonObject2.has("college")) {
                xueTang_Me_User.setCollege(jsonObject2.getString("college"));
              }

              if (jsonObject2.has("address")) {
                xueTang_Me_User.setAddress(jsonObject2.getString("address"));
              }

              if (jsonObject2.has("grade_name")) {
                xueTang_Me_User.setGrade_name(jsonObject2.getString("grade_name"));
              }

              if (jsonObject2.has("class_name")) {
                xueTang_Me_User.setClass_name(jsonObject2.getString("class_name"));
              }

              if (jsonObject2.has("fans")) {
                xueTang_Me_User.setFans(jsonObject2.getString("fans"));
              }

              if (jsonObject2.has("attention")) {
                xueTang_Me_User.setAttention(jsonObject2.getString("attention"));
              }

							// Missing is_login, attention or message become "0". Missing moods
							// keeps its previous value. attention is set twice, and this second
							// check decides its default.
							if (jsonObject2.has("is_login")) {
								xueTang_Me_User.setIslogin(jsonObject2.getString("is_login"));
							} else {
								xueTang_Me_User.setIslogin(0 + "");
							}

							if (jsonObject2.has("moods")) {
								xueTang_Me_User.setMoods(jsonObject2.getString("moods"));
							}
							if (jsonObject2.has("attention")) {
								xueTang_Me_User.setAttention(jsonObject2.getString("attention"));
							} else {
								xueTang_Me_User.setAttention(0 + "");
							}
							if (jsonObject2.has("message")) {
								xueTang_Me_User.setMessage(jsonObject2.getString("message"));
							} else {
								xueTang_Me_User.setMessage(0 + "");
							}

						}
						// Reached only if every element parsed. A JSONException skips the message,
						// so no database write or redraw happens.
						Message msg = Message.obtain(handler_getUser, 1);
						msg.sendToTarget();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Failures are ignored; the header and tb_user stay as they were.
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	// 请求数据
	private void getBottomMenu() {
    // When Util.is_Intent returns false, the list is rebuilt synchronously from the cached rows of
    // tb_main_me_bottom, and the spinner is stopped right away.
    if (!Util.is_Intent(getActivity())) {

			if (list.size() != 0) {
				list.clear();
      }

//      查找底部
			Cursor cursor = db.rawQuery("select * from tb_main_me_bottom", null);

			while (cursor.moveToNext()) {
				main_Me_Bean = new XueTang_Main_Me_Bean();
        main_Me_Bean.setCover(cursor.getString(cursor.getColumnIndex("icon_item_server")));
				main_Me_Bean.setLocalCover(cursor.getString(cursor.getColumnIndex("icon_item_local")));
				main_Me_Bean.setCover(cursor.getString(cursor.getColumnIndex("icon_item_server")));
				main_Me_Bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				main_Me_Bean.setType(cursor.getString(cursor.getColumnIndex("type")));
				main_Me_Bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				list.add(main_Me_Bean);
			}

			listView_Me_Detail.notifyDataSetChanged();
			pull_fragment_me.setRefreshing(false);
			cursor.close();
    } else {
      // 有网络

			if (list.size() != 0) {
				list.clear();
			}
			// 显示加载圆圈
			pull_fragment_me.post(new Runnable() {

				@Override
				public void run() {
					pull_fragment_me.setRefreshing(true);
				}
			});
			HttpUtils utils = new HttpUtils();
			utils.send(HttpRequest.HttpMethod.GET, PathUtil.getBottomMenu, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {

					NewsPaperActivity.MyToast(getActivity(), "请检查网络连接");

				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					String result = arg0.result;
					// 盘空result是否为空
					if (!TextUtils.isEmpty(result)) {
						try {
							// 得到json对象组成的数组
							final JSONObject object = new JSONObject(result);
							final JSONArray array = object.getJSONArray("result");
							// 获取数据
							final Handler handler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									switch (msg.what) {
                    case 1:
                      listView_Me_Detail.notifyDataSetChanged();
                      pull_fragment_me.setRefreshing(false);
                      break;
                  }
                }
						      };
										// Cover images are downloaded on this worker thread. An
										// entry whose image comes back null is neither saved to
										// the table nor shown.
										new Thread(new Runnable() {

                        @Override
                        public void run() {

                          for (int i = 0; i < array.length(); i++) {

                            JSONObject item = null;

                            try {
                              item = array.getJSONObject(i);
                            } catch (JSONException e) {
                              e.printStackTrace();
                            }

                            // The item is built in the shared main_Me_Bean field because
                            // updataBottom reads that field. The field must hold the current item
                            // when updataBottom is called.
                            Fragment_Me_Main.this.main_Me_Bean = new XueTang_Main_Me_Bean();

//                            获取网络json数据
                            try {
                              Fragment_Me_Main.this.main_Me_Bean.setTitle(item.getString("title"));
                              Fragment_Me_Main.this.main_Me_Bean.setCover(item.getString("cover"));
                              Fragment_Me_Main.this.main_Me_Bean.setType(item.getString("type"));
                              Fragment_Me_Main.this.main_Me_Bean.setUrl(item.getString("url"));

                            } catch (JSONException e) {
                              e.printStackTrace();
                            }

//                    获取bitmap
                            Bitmap bitmap = null;
                            try {
                              bitmap = Util.getURLBitmap(item.getString("cover"));
                            } catch (JSONException e) {
                              e.printStackTrace();
                            }
                            if (null != bitmap) {
//                      把bitmap存进本地文件
                              Util.savePngBitmap(bitmap, Config.MENU_PATH + Fragment_Me_Main.this.main_Me_Bean.getTitle() + ".png");

//                             设置本地路径
                              Fragment_Me_Main.this.main_Me_Bean.setLocalCover(Config.MENU_PATH + Fragment_Me_Main.this.main_Me_Bean.getTitle() + ".png");

//                  更新数据
                              updataBottom();
                              list.add(Fragment_Me_Main.this.main_Me_Bean);
                            }
                          }

//                          手动添加充值
                          Fragment_Me_Main.this.main_Me_Bean = new XueTang_Main_Me_Bean();

                          Fragment_Me_Main.this.main_Me_Bean.setTitle("充值");
                          Fragment_Me_Main.this.main_Me_Bean.setCover(String.valueOf(R.drawable.img_main_me_pay));
                          Fragment_Me_Main.this.main_Me_Bean.setLocalCover("");
                          Fragment_Me_Main.this.main_Me_Bean.setType("0");
                          Fragment_Me_Main.this.main_Me_Bean.setUrl("pay");
                          // Saved like the downloaded entries, so it also appears when the list is
                          // later read from the table.
                          updataBottom();
                          list.add(Fragment_Me_Main.this.main_Me_Bean);
                          handler.sendEmptyMessage(1);
                        }
                      }).start();


            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }

//	更新数据库数据
	private void updataBottom() {
		// Upserts the entry held in main_Me_Bean, keyed by title: it updates the row with that
		// title if one exists, otherwise it inserts one.
		Cursor cursor = db.rawQuery("select * from tb_main_me_bottom where title = ?",new String[] { main_Me_Bean.getTitle() });

//		表中有，则更新数据
		if (cursor.moveToNext()) {
			db.execSQL("update tb_main_me_bottom set icon_item_server = ?,icon_item_local = ?,url = ?,type = ?" + "where title = ?", new Object[] {
					main_Me_Bean.getCover(), main_Me_Bean.getLocalCover(), main_Me_Bean.getUrl(), main_Me_Bean.getType(), main_Me_Bean.getTitle() });
		} else {
//          没有，则插入数据库
			db.execSQL("insert into tb_main_me_bottom(icon_item_server,icon_item_local,url,type,title) values (?,?,?,?,?)", new String[] {
					main_Me_Bean.getCover(), main_Me_Bean.getLocalCover(), main_Me_Bean.getUrl(), main_Me_Bean.getType(), main_Me_Bean.getTitle() });
		}

		cursor.close();
	}

	/**
	 * Stores a callback for the owner.
	 */
	public void setRefresh(RefreshPage refreshPage) {
		this.refreshPage = refreshPage;
	}

	/**
	 * Callback with a single no-argument refresh method.
	 */
	public interface RefreshPage {
		void refresh();
	}

	/**
	 * Reloads the user from tb_user using Ac_class_main.user_id, then redraws the header. No
	 * network request is made.
	 */
	public void refresh() {
		findUserBySql(Ac_class_main.user_id);
		changedHead(xueTang_Me_User);
	}

	/**
	 * Allows the swipe refresh only while the list is scrolled fully to the top, and optionally
	 * forwards scroll events to a second listener.
	 */
	public static class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {
		private SwipeRefreshLayout mSwipeView;
		private AbsListView.OnScrollListener mOnScrollListener;

		public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
			mSwipeView = swipeView;
		}

		public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView, AbsListView.OnScrollListener onScrollListener) {
			mSwipeView = swipeView;
			mOnScrollListener = onScrollListener;
		}

		/**
		 * Scroll state changes are neither acted on nor forwarded.
		 */
		@Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // getChildAt takes an index among the visible children, but firstVisibleItem is an adapter
      // position. The two agree only when firstVisibleItem is 0, which is the only case the check
      // below relies on.
      View firstView = absListView.getChildAt(firstVisibleItem);
      // An empty list, where the child is null, also counts as being at the top, so
      // pull-to-refresh stays available there.
      if(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
        mSwipeView.setEnabled(true);
      } else {
        mSwipeView.setEnabled(false);

      }
      // The wrapped listener is set only by the two-argument constructor.
      if (mOnScrollListener != null) {
        mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
      }
    }
  }
}
