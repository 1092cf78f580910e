/*
 * Shows one chapter of a book as paged text and keeps the reader's place in a local SQLite
 * database. onCreate reads the launch extras, settings and theme, then downLoadBook either draws a
 * chapter file already on disk or calls initData, whose HTTP callback cleans the returned text,
 * writes it to the chapter file and posts message 3 so that handler runs drawReadView.
 * drawReadView builds a fresh BookPageFactory over that file at the saved byte offset, stores the
 * position in tb_bookrecord and installs the touch handler that turns pages. Moving to another
 * chapter goes through BookData.getNextChapter, which answers through the BookData.Listener
 * callbacks near the end of the class; those callbacks swap chapterid and the neighbour ids and
 * reopen the factory. Many fields are static, so bookId, chapterid, the neighbour ids and flags
 * such as isCatalog are shared with other classes and outlive a single instance.
 */
package com.selnovik.xuetang.readbook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.Lv_Catalog_Adapter;
import com.selnovik.xuetang.bean.BookBean;
import com.selnovik.xuetang.bean.BookChapter;
import com.selnovik.xuetang.bean.BookDetail;
import com.selnovik.xuetang.bookShelf.BookReadShelf;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.db.SaveToCatalog;
import com.selnovik.xuetang.dialog.AddToBookShelf;
import com.selnovik.xuetang.dialog.Dialog_catalog;
import com.selnovik.xuetang.pay.BuyBookDiaLog;
import com.selnovik.xuetang.pay.Dialog_Pay_Money;
import com.selnovik.xuetang.util.BookData;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.CustomProgressDialog;
import com.selnovik.xuetang.util.MyCustomDialog;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;
import com.selnovik.xuetang.util.SystemBrightManager;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.selnovik.xuetang.webView.OpenWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Implements BookData.Listener so that BookData can hand loaded chapters back through
 * loadNextChp(Object), LoadPerChp and their _local variants. The View.OnClickListener onClick is
 * empty. Clicks are handled by the public methods that take a View (clickButton, clickChapter,
 * clickNight, clickFontSpace, addbook), and nothing in this class calls them.
 */
public class BookReadActivity extends Activity implements View.OnClickListener,
		BookData.Listener {

	private HttpUtils httputils;

	private List<BookChapter> list;
	/**
	 * Holds the running activity and is set first in onCreate. It serves as the Context for
	 * toasts, dialogs, BookData and RechargeScript, including inside callbacks that fire later.
	 */
	public static Activity mContext = null;
	private float x, y;
	protected String markStr;
	protected RelativeLayout topMenu;
	private RelativeLayout bottomMenu;
	private SeekBar seekBar_change_detail;
	private SeekBar seekBar_color_change;

	private RadioGroup backChange_group;
	private RadioButton[] rButtons_colors;
	private String radiocheck;
	private ImageView btn_buy_cancel;

	private LinearLayout linear_chapter_change;
	/**
	 * Id of the book being read, set by getIntentData. It is bound into nearly every query here
	 * and, together with chapterid, names the chapter file through Util.openFile.
	 */
	public static String bookId;
	protected String offset;
	private String preChapter;
	private String nextChapter;
	private SQLiteDatabase db;
	private ImageView img_font_less;
	private ImageView img_font_add;
	private ImageView img_eye_care;
	private ImageView img_pc_nomal;
	protected BookPageFactory pagefactory;
	private IntentFilter batteryLevelFilter;
	private BroadcastReceiver batteryLevelRcvr;
	private BookChapter bookChapter;
	private PopupWindow popupwindow;
	private View popupcontenss;
	private View popupmenu;
	private View popupfont;
	private View popupLight;
	protected ReadPageView mPageWidget;
	private ImageView img_pc_uptodown;
	/**
	 * The page-turn modes stored under the preference key "trun_anim". Only REAL sends touches
	 * through the corner-drag sequence in drawReadView's listener. Every other value is handed to
	 * mPageWidget.ondoTouchEvent.
	 */
	public static final String SPLOCE = "sploce";
	public static final String SLICE = "slice";
	public static final String REAL = "real";
	public static final String NONE = "none";
	/**
	 * Receives the mode that was stored before each change in the font popup, and is first filled
	 * from preferences in onCreate.
	 */
	public static String trun_anim_before = null;
	private ImageView img_fontspace_2;
	private ImageView img_fontspace_3;
	private ImageView img_fontspace_4;
	private ImageView img_pc_fanye;
	private ImageView img_pc_fangzhen;
	/**
	 * Ids of the previous and next chapter. null, an empty string or the literal text "null" all
	 * mean there is none, which is what loadPerChp and loadNextChp test for.
	 */
	public static String pChapterOrder;
	public static String nChapterOrder;
	public static String chapterOrder;
	public static String chapterid;
	public static String bookwords;
	/**
	 * Byte offset in the chapter file where the first page starts. findbookbyid restores it from
	 * tb_bookrecord.record, drawReadView copies it from the old factory before building a new one,
	 * and the chapter-change callbacks reset it to 0.
	 */
	public int n_mbBufBegin = 0;
	private File file;
	private Handler handler = null;
	String detail = null;
	public String bookName = "";

	public String chapterName = "";
	private Dialog alertDialog;
	public static CheckBox ck_isvip_true;
	/**
	 * Theme index from 0 to 7, persisted as "bgindex". Indices 0 to 5 match the colour radio
	 * buttons, 6 is the eye-care green and 7 is the night theme. Style.getBgBitmap maps each index
	 * to its colours.
	 */
	private int BgIndex;
	protected int pos = 0;
	public int screenWidth = 480; // 屏幕宽
	public int screenHeight = 800;// 屏幕高

	/**
	 * defaultSize is stepped by 2 in clickFontSpace and stored as "fontsize". minFontSize and
	 * maxFontSize are derived from it in onCreate.
	 */
	public int fontSize = 18; // 字体大小
	public int defaultSize = 18;
	private BookData bookData = null;
	public static String cover;
	public static String isToast;
	public static String progress;

	public static final int MENU_SHOW = 1;
	public static final int MENU_GONE = 2;
	private MyCustomDialog dialog;
	private BookShelfDBHelper helper;
	private Handler mHandler = new Handler() {
	};

	private BookDetail bookDetail;
	private BookDetail bookDetail1 = new BookDetail();
	private SharedPreferences sPreferences;
	private int defaultlight = 0;

	public static int screenModeDefaule = 50;
	private Style style;

	/**
	 * 1 while eye care is off and 0 while it is on. The eye-care image flips it, and
	 * dayToNightAndEye and clickNight set it again from BgIndex.
	 */
	private int eye_change = 1;
	private ImageView img_dayToNight;
	private int backCode;
	public int minFontSize = 0;
	public int maxFontSize = 0;
	private ImageView img_light_less;
	private ImageView img_light_add;
	/**
	 * The static buy dialog and handler_NoBuy let code outside this instance open the purchase
	 * flow. isShow records whether the reading menus are visible.
	 */
	public static BuyBookDiaLog buyDialog;
	public static boolean isShow = false; // 项目中需要
	public static Handler handler_NoBuy;
	private String isvip = "0";
	private int isper = 0;
	public static String isFrom = "";

	/**
	 * Set to 1 when a chapter is picked from the catalog dialog. While it is nonzero, findbookbyid
	 * does not replace chapterid with the saved chapter, and loadNextChp(Object) draws on the
	 * current canvas. drawReadView and that callback set it back to 0.
	 */
	public static int isCatalog = 0;
	/**
	 * Created anew each time the catalog is opened. Message 1 loads the book's chapter rows on a
	 * worker thread, and message 0 then shows them in the catalog dialog.
	 */
	Handler handler_catalog;

	/**
	 * Order matters: the database must be open and getIntentData must have set bookId and
	 * chapterid before BookData is created. The view, handler, theme and screen size must all be
	 * ready before downLoadBook runs at the end, because it may draw at once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		helper = new BookShelfDBHelper(BookReadActivity.this);
		db = helper.getWritableDatabase();
		getIntentData();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// With the default of 18 these limits are 12 and 34.
		minFontSize = defaultSize - 6;
		maxFontSize = defaultSize + 16;
		dialog = MyCustomDialog.createDialog(this);
		bookData = new BookData(mContext, bookId, bookName);
		bookData.setListener(this);
		bookChapter = new BookChapter();
		buyDialog = RechargeScript.initDialog_Buy(mContext);
		// Message 1 carries coin, price, title and chapter_id from a "nobuy" server answer. If the
		// balance covers the price, the buy dialog opens after RechargeScript.changeMoney;
		// otherwise the recharge dialog opens. For example, coin 50 and price 30 show the buy
		// dialog, while coin 20 and price 30 show the recharge dialog.
		handler_NoBuy = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1: // 要购买余额大于价格才能购买否则就提示充值
					Bundle bundle = msg.getData();
					int coin = bundle.getInt("coin");
					int price = bundle.getInt("price");
					String title = bundle.getString("title");
					String chapter_id_bun = bundle.getString("chapter_id");
					if (coin >= price) {
						if (buyDialog != null) {
							RechargeScript.changeMoney(coin, price, title,
									bookId, chapter_id_bun);
							buyDialog.show();
						}
					} else {
						Dialog_Pay_Money dialog_pay_money = RechargeScript
								.payMoney_Dialog(mContext, String.valueOf(coin));
						dialog_pay_money.show();
					}
					break;
				default:
					break;
				}
			}
		};
		// The "aiyou" preferences hold the user id, theme index, screen size and turn mode. If no
		// screen size has been stored, pagination uses 480 by 800.
		sPreferences = getSharedPreferences("aiyou", MODE_PRIVATE);
		user_id = sPreferences.getString("user_id", "");
		BgIndex = sPreferences.getInt("bgindex", 0);
		// 获得设置信息
		screenWidth = sPreferences.getInt("screenWidth", 480);// 获取屏幕宽度
		screenHeight = sPreferences.getInt("screenHeight", 800);// 获取屏幕高度
		style = new Style(sPreferences);
		trun_anim_before = sPreferences.getString("trun_anim", NONE);
		setContentView(R.layout.activity_book_factory);
		mPageWidget = (ReadPageView) this.findViewById(R.id.pageView);
		// These colours are the same background colours Style.getBgBitmap gives for indices 0 to
		// 7. Any other index leaves the layout's own background.
		switch (BgIndex) {
		case 0:
			mPageWidget.setBackgroundColor(Color.parseColor("#F7EACF"));
			break;
		case 1:
			mPageWidget.setBackgroundColor(Color.parseColor("#5A4A3E"));
			break;
		case 2:
			mPageWidget.setBackgroundColor(Color.parseColor("#EEEFEE"));
			break;
		case 3:
			mPageWidget.setBackgroundColor(Color.parseColor("#223F56"));
			break;
		case 4:
			mPageWidget.setBackgroundColor(Color.parseColor("#EDFFF0"));
			break;
		case 5:
			mPageWidget.setBackgroundColor(Color.parseColor("#FEF1F0"));
			break;
		case 6:
			mPageWidget.setBackgroundColor(Color.parseColor("#CDFFCC"));
			break;
		case 7:
			mPageWidget.setBackgroundColor(Color.parseColor("#0B0C10"));
			break;
		default:
			break;
		}
		alertDialog = AddToBookShelf.creatDialog(mContext);
		topMenu = (RelativeLayout) findViewById(R.id.topmenu);
		bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
		linear_chapter_change = (LinearLayout) findViewById(R.id.linear_chapter_change);
		img_dayToNight = (ImageView) findViewById(R.id.img_daytonight);
		// When the night theme is active the toggle shows the day icon, so it always offers the
		// opposite mode.
		if (BgIndex == 7) {
			img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
		} else {
			img_dayToNight.setBackgroundResource(R.drawable.img_day_to_night);
		}
		// Message 1 closes the loading dialog, and drawReadView always sends it at the end.
		// Message 3 is posted by the fetch callbacks when a chapter was downloaded for display.
		// This handler has to exist before downLoadBook starts a request.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					dissmissDialog();
					break;
				case 3:
					drawReadView(); // 规定任一章id显示阅读界面
					break;
				default:
					break;
				}
			};
		};
		downLoadBook(); // 读取到本地
	}

	/**
	 * Read from preferences in onCreate. An empty value makes the "nobuy" branch call
	 * Ac_class_main.initUserID.
	 */
	private String user_id;

	/**
	 * When the book has a saved record, findbookbyid may replace chapterid with the saved chapter.
	 * The catalog list is loaded first if the chapter is not in tb_bookdetail. Either way, a
	 * chapter file on disk is drawn directly and a missing one is fetched. A book with no record
	 * always has its catalog loaded and its chapter fetched, whatever isFrom holds.
	 */
	private void downLoadBook() {
		file = new File(Util.openFile(bookId, chapterid));
		if (findbookbyid()) {
			if (getBookIsAtDetal()) {
				if (file.exists()) {
					drawReadView();
				} else {
					initData(bookId, chapterid, "drawread");
				}
			} else {
				list = initCatalog();
				if (file.exists()) {
					drawReadView();
				} else {
					initData(bookId, chapterid, "drawread");
				}
			}
		} else {
			list = initCatalog();
			if (isFrom.equals("chapterRead")) {
				initData(bookId, chapterid, "drawread");
			} else {
				initData(bookId, chapterid, "drawread");
			}
		}
	}

	/**
	 * Both requests read the bookId and chapterid fields, not the parameters. A book with a record
	 * goes to the VIP request when BookData.isVipOfBook says so and to the plain read request
	 * otherwise. A book with no record always uses the VIP request.
	 */
	private void initData(String bookid, String chapterid, final String drawType) {
		// The loading dialog is shown first in every case; offline, a toast follows and it closes.
		startProgressDialog("数据加载，请稍后...");
		if (Util.is_Intent(mContext) == false) {
			NewsPaperActivity.MyToast(mContext, "请检查您的网络连接！");
			dissmissDialog();
		} else {
			if (findbookbyid()) { // 数据库检查这本书是否存在的书架上面
				if (BookData.isVipOfBook(bookId, mContext)) {
					getVipData(drawType);
				} else {
					getNoVipData(drawType);
				}
			} else {
				getVipData(drawType);
			}
		}
	}

	/**
	 * Asks PathUtil.BookBuy for the chapter. When "read" is "0" and the result is "nobuy", the
	 * loading dialog closes and the price details go to handler_NoBuy. When "read" is anything
	 * else, the neighbour ids and title are copied into bookdetail_save and the content is saved
	 * and drawn. A missing JSON key throws JSONException, which is printed and ends the callback.
	 */
	private void getVipData(final String drawType) {
		httputils = new HttpUtils();
		httputils.send(HttpRequest.HttpMethod.GET,
				PathUtil.BookBuy(Ac_class_main.user_id, bookId, chapterid),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						NewsPaperActivity.MyToast(mContext, "网络连接失败！");
						dissmissDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("执行成功", "httputils正在执行");
						String result = responseInfo.result;
						if (TextUtils.isEmpty(result) == false) {
							try {
								JSONObject object = new JSONObject(result);
								bookDetail = new BookDetail();
								bookDetail.getBookDetail(object); // 解析数据
								bookdetail_save.setResult(bookDetail
										.getResult());
								String isread = object.getString("read"); // 判断是否阅读如果是1的话，就去读全部加载图书，看需要购买
								if (isread.equals("0")) {
									if (bookdetail_save.getResult().equals(
											"nobuy")) { // 还没购买的时候
										Util.getSimOperator(mContext);
										if (user_id.equals("")) {
											Ac_class_main.initUserID();
										}
										dissmissDialog();
										int coin = object.getInt("coin");
										int price = object.getInt("price");
										String title = object
												.getString("title"); // 获取书的名字
										Message message = new Message();
										Bundle bundle = new Bundle();
										bundle.putInt("coin", coin);
										bundle.putInt("price", price);
										bundle.putString("title", title);
										bundle.putString("chapter_id",
												chapterid);
										message.setData(bundle);
										message.what = 1;
										handler_NoBuy.sendMessage(message);
									}
								} else { // 购买后图书可以提供阅读了
									// These saved values are the fallback drawReadView uses when
									// the chapter has no row in the local tb_bookdetail catalog.
									bookdetail_save.setLastCid(bookDetail
											.getLastCid());
									bookdetail_save.setNextCid(bookDetail
											.getNextCid());
									bookdetail_save.setTitle(bookDetail
											.getTitle());
									Boolean isok = Util.Dir_Bookmk(bookId); // 多一次判断
									if (isok) {
										String detail = bookDetail.getContent();
										if (detail != null) {
											// The order of replacements matters. For the text
											// "a\r\n\nb<br/><br/>c", removing \r gives
											// "a\n\nb<br/><br/>c", collapsing blank lines gives
											// "a\nb<br/><br/>c", and the two-tag rule gives
											// "a\nb\rc". The four-tag rule has to run first, or
											// four tags would become two \r characters.
											String detailclean = detail
													.replaceAll("\r", "")
													.replaceAll("\n\n", "\n")
													.replaceAll(
															"<br/><br/><br/><br/>",
															"\r")
													.replaceAll("<br/><br/>",
															"\r"); // 可以写在拿到数据后面分段
											Log.i("成功了", detail);
											// 改变是否阅读过的状态
											RechargeScript.changeReadState(
													mContext, chapterid, bookId);
											if (detailclean != null
													&& detailclean.length() > 0) {
												Util.StringToTxt(
														Util.openFile(bookId,
																chapterid),
														detailclean);
												// drawType "drawread" (message 3) draws the chapter
												// now. Any other value only closes the loading
												// dialog (message 1), leaving the file on disk for
												// later.
												if (handler != null) {
													if (drawType
															.equals("drawread")) {
														handler.sendEmptyMessage(3);
													} else {
														handler.sendEmptyMessage(1);
													}
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Same response handling as getVipData, but the request goes to PathUtil.readDetail, and the
	 * read state is updated before the content is logged.
	 */
	private void getNoVipData(final String drawType) {
		httputils = new HttpUtils();
		httputils.send(
				HttpRequest.HttpMethod.GET,
				PathUtil.readDetail(Ac_class_main.user_id, bookId, chapterid),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						NewsPaperActivity.MyToast(mContext, "网络连接失败！");
						dissmissDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("阅读界面获取内容的网址：",
								PathUtil.readDetail(Ac_class_main.user_id,
										bookId, chapterid));
						Log.i("执行成功", "httputils正在执行");
						String result = responseInfo.result;
						Log.i("阅读界面获取内容的JSON：", result);
						if (TextUtils.isEmpty(result) == false) {
							try {
								JSONObject object = new JSONObject(result);
								bookDetail = new BookDetail();
								bookDetail.getBookDetail(object); // 解析数据
								bookdetail_save.setResult(bookDetail
										.getResult());
								String isread = object.getString("read"); // 判断是否阅读如果是1的话，就去读全部加载图书，看需要购买
								if (isread.equals("0")) {
									if (bookdetail_save.getResult().equals(
											"nobuy")) { // 还没购买的时候
										Util.getSimOperator(mContext);
										if (user_id.equals("")) {
											Ac_class_main.initUserID();
										}
										dissmissDialog();
										int coin = object.getInt("coin");
										int price = object.getInt("price");
										String title = object
												.getString("title"); // 获取书的名字
										Message message = new Message();
										Bundle bundle = new Bundle();
										bundle.putInt("coin", coin);
										bundle.putInt("price", price);
										bundle.putString("title", title);
										bundle.putString("chapter_id",
												chapterid);
										message.setData(bundle);
										message.what = 1;
										handler_NoBuy.sendMessage(message);
									}
								} else { // 购买后图书可以提供阅读了
									bookdetail_save.setLastCid(bookDetail
											.getLastCid());
									bookdetail_save.setNextCid(bookDetail
											.getNextCid());
									bookdetail_save.setTitle(bookDetail
											.getTitle());
									Boolean isok = Util.Dir_Bookmk(bookId); // 多一次判断
									if (isok) {
										String detail = bookDetail.getContent();
										if (detail != null) {
											String detailclean = detail
													.replaceAll("\r", "")
													.replaceAll("\n\n", "\n")
													.replaceAll(
															"<br/><br/><br/><br/>",
															"\r")
													.replaceAll("<br/><br/>",
															"\r"); // 可以写在拿到数据后面分段
											RechargeScript.changeReadState(
													mContext, chapterid, bookId);
											Log.i("成功了", detail);
											if (detailclean != null
													&& detailclean.length() > 0) {
												Util.StringToTxt(
														Util.openFile(bookId,
																chapterid),
														detailclean);
												if (handler != null) {
													if (drawType
															.equals("drawread")) {
														handler.sendEmptyMessage(3);
													} else {
														handler.sendEmptyMessage(1);
													}
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	private List<BookChapter> initCatalog() {
		SaveToCatalog toCatalog = new SaveToCatalog(BookReadActivity.this);
		return toCatalog.getFirstCatalog(bookId);
	}

	/**
	 * 获取下一章的id
	 */
	public String getNextID() {
		// Finds the current chapter's sort_order by chapter id alone, then looks up sort_order + 1
		// within this book. For example, order 5 leads to the chapter with order 6, and null comes
		// back when there is none. If the current chapter has no row, sort_order stays 0 and the
		// result is the chapter with order 1.
		String nextid = null;
		int sort_order = 0;
		Cursor cursor = db
				.rawQuery("select * from tb_bookdetail where curr_chapterid = ?",
						new String[] { chapterid });
		if (cursor.moveToNext()) {
			sort_order = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}
		Cursor cursor2 = db
				.rawQuery(
						"select * from tb_bookdetail where sort_order = ? and book_id = ?",
						new String[] { String.valueOf(sort_order + 1), bookId });
		if (cursor2.moveToNext()) {
			nextid = cursor2.getString(cursor2.getColumnIndex("curr_chapterid"));
		}
		cursor.close();
		cursor2.close();
		return nextid;
	}

	/**
	 * 获得上一章的id
	 */
	public String getLastID() {
		// Order 1 is treated as the first chapter and gives null without a second query. Otherwise
		// it looks up order − 1, so 5 leads to 4. A chapter with no row leaves order 0 and
		// searches for −1, which gives null.
		String lastid = null;
		int sort_order = 0;
		Cursor cursor = db.rawQuery(
				"select sort_order from tb_bookdetail where curr_chapterid = ?",
				new String[] { chapterid });
		if (cursor.moveToNext()) {
			sort_order = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}

		if (sort_order == 1) {
			lastid = null;
		} else {
			Cursor cursor2 = db
					.rawQuery(
							"select curr_chapterid from tb_bookdetail where sort_order = ? and book_id = ?",
							new String[] { String.valueOf(sort_order - 1),
									bookId });
			if (cursor2.moveToNext()) {
				lastid = cursor2.getString(cursor2
						.getColumnIndex("curr_chapterid"));
			}
			cursor2.close();
			cursor.close();
		}

		return lastid;
	}

	/**
	 * Returns true when tb_bookrecord has a row for the book. On that path it restores the saved
	 * byte offset and the saved chapter, unless the reader came from "chapterRead" (offset 0,
	 * intent chapter kept) or a catalog pick is pending. A non-numeric record makes
	 * Integer.valueOf throw NumberFormatException. downLoadBook and initData both call it, so the
	 * restore can run twice with the same values.
	 */
	private boolean findbookbyid() {
		boolean isok = true;
		Cursor cursor = db.rawQuery(
				"select * from tb_bookrecord where book_id = ?",
				new String[] { bookId });
		if (cursor.moveToNext()) {
			if (isFrom.equals("chapterRead")) {
				n_mbBufBegin = 0;
			} else {
				if (isCatalog == 0) {
					n_mbBufBegin = Integer.valueOf(cursor.getString(cursor
							.getColumnIndex("record")));
					chapterid = cursor.getString(cursor
							.getColumnIndex("curr_chapterid"));
				}
			}
			return isok;
		}
		n_mbBufBegin = 0;
		cursor.close();
		isok = false;
		return isok;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nothing is saved until a chapter has been drawn, since pagefactory is created only in
		// drawReadView.
		if (pagefactory != null) {
			saverecord();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * pageFrom is set before loading so that the BookData callbacks can tell a button press from a
	 * page-turn crossing. loadNextChp(Object) and LoadPerChp_local read the flag and then clear
	 * it.
	 */
	public void clickChapter(View v) {
		switch (v.getId()) {
		case R.id.btn_preChapter: // 切换到上一章
			pageFrom = "loadPerChp";
			loadPerChp();
			break;
		case R.id.btn_netxChapter: // 切换到下一章
			pageFrom = "loadNextChp";
			loadNextChp();
			break;
		default:
			break;
		}
	}

	public void clickButton(View v) {
		switch (v.getId()) {
		// A book already on the shelf just closes. Otherwise the add-to-shelf dialog opens, and
		// its two buttons are handled by addbook.
		case R.id.btn_read_back: // 返回键
			Cursor cursor2 = db.rawQuery(
					"select * from tb_bookshelf where book_id = ?",
					new String[] { bookId });
			if (cursor2.moveToNext()) {
				finish();
				cursor2.close();
			} else {
				alertDialog.show();
				cursor2.close();
			}

			break;
		case R.id.btn_read_menu: // 弹出菜单
			// A new popup is inflated on each press and anchored under the top menu. Any touch on
			// it dismisses it and clears popupwindow, so later handlers that test for null see no
			// popup.
			popupmenu = getLayoutInflater().inflate(
					R.layout.readpage_pop_pagechange, null, false);
			popupwindow = new PopupWindow(popupmenu, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupwindow.showAsDropDown(topMenu);
			popupmenu.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
					return false;
				}
			});
			// 获得popupmenu内的控件
			TextView tv_chapter_detail = (TextView) popupmenu
					.findViewById(R.id.tv_detail_book); // 查看详情
			TextView tv_mark_book = (TextView) popupmenu
					.findViewById(R.id.tv_mark_book); // 添加书签

			tv_chapter_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BookReadActivity.this,
							OpenWebView.class);
					Bundle bundle = new Bundle();
					bundle.putString(
							"url",
							PathUtil.GetBookDetail(bookId,
									Ac_class_main.user_id));
					intent.putExtras(bundle);
					startActivity(intent);

				}
			});

			tv_mark_book.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					addMark();
				}
			});
			break;
		// Any open popup is closed first, and BgIndex is reread from preferences so the eye-care
		// and day/night icons match the stored theme.
		case R.id.btn_read_light: // 选择亮度弹出框
			if (popupwindow != null) {
				popupwindow.dismiss();
				popupwindow = null;
			}
			bottomMenu.setVisibility(View.GONE);
			BgIndex = sPreferences.getInt("bgindex", 0);
			popupLight = getLayoutInflater().inflate(
					R.layout.readpage_popup_light, null, false);
			RadioButton btn_read_light = (RadioButton) popupLight
					.findViewById(R.id.btn_read_light);
			btn_read_light.setChecked(true);
			// 获得控件
			img_eye_care = (ImageView) popupLight.findViewById(R.id.img_eyecare);
			img_dayToNight = (ImageView) popupLight.findViewById(R.id.img_daytonight);
			if (BgIndex == 6) {
				img_eye_care.setBackgroundResource(R.drawable.img_read_light_eye_click);
				eye_change = 0;
			} else {
				img_eye_care.setBackgroundResource(R.drawable.img_read_light_eye);
				eye_change = 1;
			}
			if (BgIndex == 7) {
				img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
			} else {
				img_dayToNight
						.setBackgroundResource(R.drawable.img_day_to_night);
			}
			popupwindow = new PopupWindow(popupLight, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			popupLight.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
						menuShow(MENU_GONE); // 关闭菜单
					}
					return false;
				}
			});
			seekBar_color_change = (SeekBar) popupLight
					.findViewById(R.id.sekBar_light_change); // 设置系统亮度
			// Until the user drags the slider, it starts from the system brightness. After that,
			// defaultlight keeps the last value setScreenLight applied.
			if (defaultlight == 0) {
				seekBar_color_change.setProgress(SystemBrightManager
						.getBrightness(this)); // 获得系统亮度
			} else {
				seekBar_color_change.setProgress(defaultlight); // 修改过后的默认设置
			}
			seekBar_color_change.setMax(255);
			seekBar_color_change
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {

							// Brightness is applied on every progress change, not only when the
							// drag ends.
							setScreenLight(progress);
						}
					});

			// Turning eye care on stores the current theme under "lastBg" and applies index 6.
			// Turning it off restores "lastBg", where 0 uses the default colours through
			// setBgBitmap(0), as drawReadView does. Every toggle persists "bgindex" so later
			// rebuilds keep the same theme.
			img_eye_care.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (eye_change == 1) { // 当不为护眼模式
						img_eye_care
								.setBackgroundResource(R.drawable.img_read_light_eye_click); // 设置图片按下的效果
						if (pagefactory != null && mPageWidget != null) {
							backCode = sPreferences.getInt("bgindex", 0);
							sPreferences.edit().putInt("lastBg", backCode)
									.commit();
							pagefactory
									.setBgBitmap(Color.parseColor("#CDFFCC"));
							mPageWidget
									.setBackgroundColor(Color
											.parseColor("#CDFFCC"));
							pagefactory.m_fontPaint.setColor(Color
									.parseColor("#333941"));
							pagefactory.font_paint.setColor(Color
									.parseColor("#333941"));
							mPageWidget.setFactory(pagefactory);
							pagefactory.onDraw(mPageWidget.currentCanvas);
						}
						mPageWidget.postInvalidate();
						eye_change = 0;
						BgIndex = 6; // 颜色
						sPreferences.edit().putInt("bgindex", BgIndex).commit();
					} else {
						int lastBg = sPreferences.getInt("lastBg", 0);
						img_eye_care
								.setBackgroundResource(R.drawable.img_read_light_eye);
						if (lastBg == 0) {
							pagefactory.setBgBitmap(0);
							pagefactory.m_fontPaint.setColor(0xff333333);
							pagefactory.font_paint.setColor(0xff333333);
							mPageWidget.setBackgroundColor(Color
									.parseColor("#F7EACF"));
						} else {
							pagefactory.setBgBitmap(style
									.getBgBitmap(lastBg).clorForBg);
							pagefactory.m_fontPaint.setColor(style
									.getBgBitmap(lastBg).clorForFont);
							pagefactory.font_paint.setColor(style
									.getBgBitmap(lastBg).clorForFont);
							mPageWidget
									.setBackgroundColor(style
											.getBgBitmap(lastBg).clorForBg);
						}
						mPageWidget.setFactory(pagefactory);
						pagefactory.onDraw(mPageWidget.currentCanvas);
						mPageWidget.postInvalidate();
						eye_change = 1;
						// BgIndex and the stored bgindex go back to lastBg, the value saved when
						// eye care was turned on.
						BgIndex = lastBg;
						sPreferences.edit().putInt("bgindex", BgIndex).commit();
					}
					if (BgIndex == 7) {
						img_dayToNight
								.setBackgroundResource(R.drawable.img_model_day);
					} else {
						img_dayToNight
								.setBackgroundResource(R.drawable.img_day_to_night);
					}
				}
			});

			backChange_group = (RadioGroup) popupLight
					.findViewById(R.id.rg_colorChange);
			// The buttons are taken from the group's children in layout order, so child i is theme
			// i. Themes 6 and 7 have no button, which is why none is checked for them.
			rButtons_colors = new RadioButton[backChange_group.getChildCount()];
			for (int i = 0; i < rButtons_colors.length; i++) {
				rButtons_colors[i] = (RadioButton) backChange_group
						.getChildAt(i);
			}
			if (BgIndex <= 5) {
				rButtons_colors[BgIndex].setChecked(true);
			}
			backChange_group
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Each choice applies its Style colours to both the factory and the
							// view, redraws the current canvas, persists the index, and then syncs
							// the night and eye-care icons through dayToNightAndEye.
							switch (checkedId) {
							case R.id.radio0:
								pagefactory.setBgBitmap(0);// 内容背景
								pagefactory.m_fontPaint.setColor(0xff333333);
								pagefactory.font_paint.setColor(0xff333333);
								mPageWidget.setBackgroundColor(Color
										.parseColor("#F7EACF"));
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();

								BgIndex = 0; // 颜色
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							case R.id.radio1:
								pagefactory.setBgBitmap(style.getBgBitmap(1).clorForBg);// 内容背景
								pagefactory.m_fontPaint.setColor(style
										.getBgBitmap(1).clorForFont);
								pagefactory.font_paint.setColor(style
										.getBgBitmap(1).clorForFont);
								mPageWidget.setBackgroundColor(style
										.getBgBitmap(1).clorForBg);
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();
								BgIndex = 1; // 颜色bitmap
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							case R.id.radio2:
								pagefactory.setBgBitmap(style.getBgBitmap(2).clorForBg);// 内容背景
								pagefactory.m_fontPaint.setColor(style
										.getBgBitmap(2).clorForFont);
								pagefactory.font_paint.setColor(style
										.getBgBitmap(2).clorForFont);
								mPageWidget.setBackgroundColor(style
										.getBgBitmap(2).clorForBg);
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();
								BgIndex = 2;
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							case R.id.radio3:
								pagefactory.setBgBitmap(style.getBgBitmap(3).clorForBg);// 内容背景
								pagefactory.m_fontPaint.setColor(style
										.getBgBitmap(3).clorForFont);
								pagefactory.font_paint.setColor(style
										.getBgBitmap(3).clorForFont);
								mPageWidget.setBackgroundColor(style
										.getBgBitmap(3).clorForBg);
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();
								BgIndex = 3;
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							case R.id.radio4:
								pagefactory.setBgBitmap(style.getBgBitmap(4).clorForBg);// 内容背景
								pagefactory.m_fontPaint.setColor(style
										.getBgBitmap(4).clorForFont);
								pagefactory.font_paint.setColor(style
										.getBgBitmap(4).clorForFont);
								mPageWidget.setBackgroundColor(style
										.getBgBitmap(4).clorForBg);
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();
								BgIndex = 4;
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							case R.id.radio5:
								pagefactory.setBgBitmap(style.getBgBitmap(5).clorForBg);// 内容背景
								pagefactory.m_fontPaint.setColor(style
										.getBgBitmap(5).clorForFont);
								pagefactory.font_paint.setColor(style
										.getBgBitmap(5).clorForFont);
								mPageWidget.setBackgroundColor(style
										.getBgBitmap(5).clorForBg);
								mPageWidget.setFactory(pagefactory);
								pagefactory.onDraw(mPageWidget.currentCanvas);
								mPageWidget.postInvalidate();
								BgIndex = 5;
								sPreferences.edit().putInt("bgindex", BgIndex)
										.commit();
								dayToNightAndEye();
								break;
							default:
								break;
							}
						}
					});
			break;
		case R.id.btn_read_font: // 选择字体样式
			if (popupwindow != null) {
				popupwindow.dismiss();
				popupwindow = null;
			}
			bottomMenu.setVisibility(View.GONE);
			popupfont = getLayoutInflater().inflate(
					R.layout.readpage_pop_font, null, false);
			RadioButton btn_read_font = (RadioButton) popupfont
					.findViewById(R.id.btn_read_font);
			btn_read_font.setChecked(true);
			img_dayToNight = (ImageView) popupfont.findViewById(R.id.img_daytonight); // 白日变成夜晚
			if (BgIndex == 7) {
				img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
			} else {
				img_dayToNight
						.setBackgroundResource(R.drawable.img_day_to_night);
			}
			popupwindow = new PopupWindow(popupfont, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			popupfont.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
						menuShow(MENU_GONE);
					}
					return false;
				}
			});
			// 获得控件
			img_font_add = (ImageView) popupfont.findViewById(R.id.img_font_add);
			img_font_less = (ImageView) popupfont.findViewById(R.id.img_font_less);

			// Children 0, 1 and 2 of the turn-mode group stand for SPLOCE, SLICE and NONE. None of
			// the three choices writes REAL.
			String mode = sPreferences.getString("trun_anim", SLICE); // 获得翻页方式
			RadioGroup group_pageChange = (RadioGroup) popupfont
					.findViewById(R.id.radioGroup_pagechange); // 获得控件
			RadioButton[] rButtons = new RadioButton[group_pageChange
					.getChildCount()];
			for (int i = 0; i < rButtons.length; i++) {
				rButtons[i] = (RadioButton) group_pageChange.getChildAt(i);
			}
			switch (mode) {
			case SPLOCE:
				rButtons[0].setChecked(true);
				break;
			case NONE:
				rButtons[2].setChecked(true);
				break;
			case SLICE:
				rButtons[1].setChecked(true);
				break;
			default:
				break;
			}

			group_pageChange
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							// Each choice remembers the old mode, commits the new one and pushes
							// the stored value to the view, so the next touch already uses it.
							case R.id.radio_pagechange_2:
								trun_anim_before = sPreferences.getString(
										"trun_anim", NONE); // 获取之前的page_change
								sPreferences.edit().putString("trun_anim", SPLOCE)
										.commit();
								mPageWidget.setTrun_anim(sPreferences.getString(
										"trun_anim", NONE));
								break;
							case R.id.radio_pagechange_4:
								trun_anim_before = sPreferences.getString(
										"trun_anim", NONE); // 获取之前的page_change
								sPreferences.edit().putString("trun_anim", SLICE)
										.commit();
								mPageWidget.setTrun_anim(sPreferences.getString(
										"trun_anim", NONE));
								break;
							case R.id.radio_pagechange_1:
								trun_anim_before = sPreferences.getString(
										"trun_anim", NONE); // 获取之前的page_change
								sPreferences.edit().putString("trun_anim", NONE)
										.commit();
								mPageWidget.setTrun_anim(sPreferences.getString(
										"trun_anim", NONE));

								break;
							default:
								break;
							}
						}
					});

			RadioGroup group2 = (RadioGroup) popupfont.findViewById(R.id.radioGroup_font_linesize); // 这个控件用于设置行间距
			RadioButton[] buttons = new RadioButton[group2.getChildCount()];
			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = (RadioButton) group2.getChildAt(i);
			}
			int lineSpacing = sPreferences.getInt("rowSpace", 13); // 默认为13
			// The values 20, 15, 10 and 5 map to children 0 to 3. The default of 13 matches none
			// of them, so no button is checked until one is chosen.
			switch (lineSpacing) {
			case 5:
				buttons[3].setChecked(true);
				break;
			case 10:
				buttons[2].setChecked(true);
				break;
			case 15:
				buttons[1].setChecked(true);
				break;
			case 20:
				buttons[0].setChecked(true);
				break;

			default:
				break;
			}
			group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					// drawReadView rebuilds the page factory from the current offset, so the page
					// does not jump back to the chapter start.
					case R.id.radio_font_linesize_1:
						sPreferences.edit().putInt("rowSpace", 20).commit();
						drawReadView();
						mPageWidget.postInvalidate();
						break;
					case R.id.radio_font_linesize_2:
						sPreferences.edit().putInt("rowSpace", 15).commit();
						drawReadView();
						mPageWidget.postInvalidate();
						break;
					case R.id.radio_font_linesize_3:
						sPreferences.edit().putInt("rowSpace", 10).commit();
						drawReadView();
						mPageWidget.postInvalidate();
						break;
					case R.id.radio_font_linesize_4:
						sPreferences.edit().putInt("rowSpace", 5).commit();
						drawReadView();
						mPageWidget.postInvalidate();
						break;
					default:
						break;
					}
				}
			});

			break;
		case R.id.btn_read_contens: // 选择目录
			// The newest local chapter (highest sort_order) is sent with the request so the server
			// can return later chapters. Online, the dialog appears only after the server answers
			// "update" or "noupdate". A failed request or any other answer sends no message, so no
			// dialog appears. Offline, the local catalog is shown straight away.
			HttpUtils httpUtils_contents = new HttpUtils();
			String last_chapterid = null;
			final List<BookChapter> list = new ArrayList<BookChapter>();
			Cursor cursor2_contens = db
					.rawQuery(
							"select curr_chapterid from tb_bookdetail where book_id = ? order by sort_order desc LIMIT 1 ",
							new String[] { bookId });
			if (cursor2_contens.moveToNext()) {
				last_chapterid = cursor2_contens.getString(cursor2_contens
						.getColumnIndex("curr_chapterid"));
				cursor2_contens.close();
			}
			// 通过handler发送数据信息展示
			handler_catalog = new Handler() {
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						// 获取控件
						final Dialog_catalog dialog_catalog = Dialog_catalog
								.creatDialog(mContext);
						ListView lv_catalog = (ListView) dialog_catalog
								.findViewById(R.id.lv_catalog);
						Lv_Catalog_Adapter adapter = new Lv_Catalog_Adapter(
								mContext, list); // 初始化适配器
						lv_catalog.setAdapter(adapter);
						// 设置点击事件
						lv_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// A picked chapter is loaded like a "next" chapter. isCatalog
								// makes the callback draw it on the current canvas and keeps
								// findbookbyid from restoring the saved chapter.
								dialog_catalog.dismiss();
								menuShow(MENU_GONE);
								bookData.getNextChapter(list.get(position)
										.getId(), "next");
								isCatalog = 1;
							}
						});
						dialog_catalog.show();
						break;
					case 1:
						new Thread(new Runnable() {

							@Override
							public void run() {
								Cursor cursor = db
										.rawQuery(
												"select * from tb_bookdetail where book_id = ?",
												new String[] { bookId });
								while (cursor.moveToNext()) {
									BookChapter bookChapter = new BookChapter();
									bookChapter.setBook_id(cursor
											.getString(cursor
													.getColumnIndex("book_id")));
									bookChapter.setId(cursor.getString(cursor
											.getColumnIndex("curr_chapterid")));
									bookChapter.setTitle(cursor.getString(cursor
											.getColumnIndex("title")));
									bookChapter.setIsmark(cursor.getInt(cursor
											.getColumnIndex("ismark")));
									bookChapter.setIs_vip(cursor.getString(cursor
											.getColumnIndex("isvip")));
									bookChapter.setIsread(cursor.getString(cursor
											.getColumnIndex("isread")));
									list.add(bookChapter);
								}
								cursor.close();
								handler_catalog.sendEmptyMessage(0);
							}
						}).start();

						break;
					default:
						break;
					}
				};
			};
			if (Util.is_Intent(mContext)) {
				httpUtils_contents
						.send(HttpRequest.HttpMethod.GET,
								PathUtil.GetUpdateCatolog(last_chapterid,
										bookId),
								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException error,
											String msg) {
									}

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										String result = responseInfo.result;
										if (TextUtils.isEmpty(result) == false) {
											JSONObject object;
											try {
												object = new JSONObject(result);
												String result_succ = object
														.getString("result");
												if (result_succ
														.equals("update")) {
													JSONArray array = object
															.getJSONArray("list");
													List<BookChapter> bookChapterList = new ArrayList<BookChapter>();
													for (int i = 0; i < array
															.length(); i++) {
														JSONObject object_sort = array
																.getJSONObject(i);
														bookChapter = new BookChapter();
														bookChapter.getBookChapterDetail(object_sort);
														// This is an upsert keyed on the chapter id: an
														// existing row has its fields overwritten, and a new
														// row starts with ismark and isread set to "0".
														Cursor cursor_update = db
																.rawQuery(
																		"select * from tb_bookdetail where curr_chapterid=?",
																		new String[] { bookChapter
																				.getId() });
														// 如果找到存在的章节，那么就更新
														if (cursor_update
																.moveToNext()) {
															db.execSQL(
																	"update tb_bookdetail set book_id = ?,curr_chapterid = ?,sort_order = ?,title = ?,chapter_counts = ?,isvip = ?where curr_chapterid = ?",
																	new Object[] {
																			bookChapter
																					.getBook_id(),
																			bookChapter
																					.getId(),
																			String.valueOf(bookChapter
																					.getSort_order()),
																			bookChapter
																					.getTitle(),
																			bookChapter
																					.getWords(),
																			bookChapter
																					.getIs_vip(),
																			bookChapter
																					.getId() });
														} else {
															db.execSQL(
																	"insert into tb_bookdetail (book_id,curr_chapterid,sort_order,title,chapter_counts,isvip,ismark,isread) values (?,?,?,?,?,?,?,?)",
																	new String[] {
																			bookChapter
																					.getBook_id(),
																			bookChapter
																					.getId(),
																			String.valueOf(bookChapter
																					.getSort_order()),
																			bookChapter
																					.getTitle(),
																			bookChapter
																					.getWords(),
																			bookChapter
																					.getIs_vip(),
																			"0", "0" });
														}
														cursor_update.close();
													}
													handler_catalog
															.sendEmptyMessage(1);
												} else if (result_succ
														.equals("noupdate")) {
													handler_catalog
															.sendEmptyMessage(1);
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
									}
								});
			} else {
				handler_catalog.sendEmptyMessage(1);
			}
			break; // 选择目录结束
		default:
			break;
		}
	}

	/**
	 * Marks the whole current chapter through ismark = 1. The success toast is shown even when the
	 * chapter has no row and nothing was updated.
	 */
	private void addMark() {
		Cursor cursor = db
				.rawQuery(
						"select * from tb_bookdetail where curr_chapterid = ?",
						new String[] { chapterid });
		if (cursor.moveToNext()) {
			db.execSQL(
					"update tb_bookdetail set ismark = ? where curr_chapterid = ?",
					new String[] { String.valueOf("1"), chapterid });
		}
		cursor.close();
		NewsPaperActivity.MyToast(mContext, "添加书签成功");
	}

	private List<BookChapter> getCataLog_List() {
		return list;
	}

	/**
	 * Night mode keeps its own previous theme under "lastBg_night", separate from eye care's
	 * "lastBg", so each toggle returns to what was active before it. For example, from theme 3,
	 * switching night on stores 3 and switching it off restores 3. The eye-care icon is synced
	 * only if the light popup has been opened at least once.
	 */
	public void clickNight(View v) {
		int lastBg;
		switch (v.getId()) {
		case R.id.img_daytonight: // 设置日间模式和黑夜模式
			int stateindex = sPreferences.getInt("bgindex", 0);
			if (stateindex == 7) {
				lastBg = sPreferences.getInt("lastBg_night", 0);
				img_dayToNight.setBackgroundResource(R.drawable.img_day_to_night);
				if (lastBg == 0) {
					pagefactory.setBgBitmap(0);
					pagefactory.m_fontPaint.setColor(0xff333333);
					pagefactory.font_paint.setColor(0xff333333);
					mPageWidget.setBackgroundColor(Color
							.parseColor("#F7EACF"));
				} else {
					pagefactory.setBgBitmap(style.getBgBitmap(lastBg).clorForBg);
					pagefactory.m_fontPaint.setColor(style.getBgBitmap(lastBg).clorForFont);
					pagefactory.font_paint.setColor(style.getBgBitmap(lastBg).clorForFont);
					mPageWidget.setBackgroundColor(style.getBgBitmap(lastBg).clorForBg);
				}
				mPageWidget.setFactory(pagefactory);
				pagefactory.onDraw(mPageWidget.currentCanvas);
				mPageWidget.postInvalidate();
				BgIndex = lastBg;
				sPreferences.edit().putInt("bgindex", BgIndex).commit();
			} else {
				lastBg = sPreferences.getInt("bgindex", 0);
				sPreferences.edit().putInt("lastBg_night", lastBg).commit();
				img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
				pagefactory.setBgBitmap(Color.parseColor("#0B0C10"));
				pagefactory.m_fontPaint.setColor(Color.parseColor("#2E3841"));
				pagefactory.font_paint.setColor(Color.parseColor("#2E3841"));
				mPageWidget.setBackgroundColor(Color.parseColor("#0B0C10"));
				mPageWidget.setFactory(pagefactory);
				pagefactory.onDraw(mPageWidget.currentCanvas);
				mPageWidget.postInvalidate();
				BgIndex = 7;
				sPreferences.edit().putInt("bgindex", BgIndex).commit();
			}

			if (img_eye_care != null) {
				if (BgIndex == 6) {
					img_eye_care.setBackgroundResource(R.drawable.img_read_light_eye_click);
					eye_change = 0;
				} else {
					img_eye_care.setBackgroundResource(R.drawable.img_read_light_eye);
					eye_change = 1;
				}
			}
			break;
		default:
			break;
		}
	}

	public void clickFontSpace(View v) {
		switch (v.getId()) {
		// Each step changes the size by 2, stores it as "fontsize" and rebuilds the factory at the
		// current offset. The limits are checked before the step is applied.
		case R.id.img_font_less:
			if (defaultSize >= minFontSize) {
				defaultSize -= 2;
				sPreferences.edit().putInt("fontsize", defaultSize).commit();
				drawReadView(); // 绘图自动适应
				mPageWidget.postInvalidate();
			} else {
				NewsPaperActivity.MyToast(mContext, "已经是最小字体了");
			}
			break;
		case R.id.img_font_add:
			if (defaultSize <= maxFontSize) {
				defaultSize += 2;
				sPreferences.edit().putInt("fontsize", defaultSize).commit();
				drawReadView();
				mPageWidget.postInvalidate();
			} else {
				NewsPaperActivity.MyToast(mContext, "已经是最大字体了");
			}
			break;
		default:
			break;
		}
	}

	// ---------- 改变屏幕亮度--
	public void setScreenLight(int n) {

		// Clamped to 1..255 and then scaled to the 0..1 window brightness. For example, 128 gives
		// about 0.502, and 0 is raised to 1 (about 0.004), so the window never goes fully dark.
		// Only this window is affected, not the system setting.
		if (n < 1) {
			n = 1;
		} else if (n > 255) {
			n = 255;
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = n / 255.0F;
		getWindow().setAttributes(lp);
		defaultlight = n;
	}

	/**
	 * 添加到书架部分
	 */
	private void addBookToShelf(final String book_id) {
		// The cover path is stored in the static cover field and written into the shelf row.
		cover = Config.PATH_PIC + book_id + ".jpg";
		RequestParams params = new RequestParams();
		String userId = Ac_class_main.user_id; // 从全局变量中取出字段数据
		params.addBodyParameter("user_id", userId); // 用户id
		params.addBodyParameter("book_id", book_id); // 书id
		params.addBodyParameter("chapter_id", chapterid); // 章节id

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(
				HttpRequest.HttpMethod.GET,
				"http://api.reader.example/Book/AddShelf?user_id="
						+ Ac_class_main.user_id + "&book_id=" + book_id
						+ "&chapter_id=" + chapterid,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						NewsPaperActivity.MyToast(mContext, "请检查您的网络连接！");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							String result_json = jsonObject
									.getString("result");
							// On "success", the row is inserted only if the book is not already on
							// the local shelf, with curr_progress "0.01" and the current time as
							// savetime. The activity then closes and opens the shelf screen.
							// "nouser" asks for a user id, "nobook" rereads the launch extras, and
							// "failure" shows a toast. A reply that is not valid JSON is only
							// printed.
							if (result_json.equals("success")) {
								Cursor cursor2 = db
										.rawQuery(
												"select * from tb_bookshelf where book_id = ?",
												new String[] { book_id });
								if (cursor2.moveToNext() == false) {
									db.execSQL(
											"insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
											new String[] {
													book_id,
													cover,
													chapterid,
													"0",
													bookName,
													progress,
													"0.01",
													String.valueOf(System
															.currentTimeMillis()),
													bookwords });
								}
								cursor2.close();
								NewsPaperActivity.MyToast(mContext, "加入成功！");
								if (popupwindow != null) {
									popupwindow.dismiss();
								}

								BookReadActivity.this.finish();
								Intent intent = new Intent(
										getApplicationContext(),
										BookReadShelf.class);
								startActivity(intent);
							} else if (result_json.equals("nouser")) {
								Ac_class_main.initUserID();
							} else if (result_json.equals("nobook")) {
								getIntentData();
							} else if (result_json.equals("failure")) {
								NewsPaperActivity.MyToast(mContext, "添加失败，请尝试重新添加！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back event, not on repeats. The method returns false for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (popupwindow != null) {
				popupwindow.dismiss();
			}
			dissmissDialog();

			if (buyDialog != null) {
				buyDialog.dismiss();
			}

			if (bottomMenu.getVisibility() == View.VISIBLE) {
				bottomMenu.setVisibility(View.GONE);
			}

			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogView = inflater.inflate(R.layout.dialog_add_book_lay,
					null, false);
			Dialog builder = new Dialog(this);
			builder.setContentView(dialogView);
			Cursor cursor2 = db.rawQuery(
					"select * from tb_bookshelf where book_id = ?",
					new String[] { bookId });
			// Same rule as the back button in clickButton: finish if the book is on the shelf,
			// otherwise ask.
			if (cursor2.moveToNext()) {
				finish();
			} else {
				alertDialog.show();
			}
			cursor2.close();
		}
		return false;
	}

	/**
	 * Inserts a tb_bookrecord row (atshelf 0) the first time and afterwards updates only the
	 * offset and chapter. The offset is taken from the factory, so this does nothing useful before
	 * drawReadView has run.
	 */
	private void saverecord() {
		Cursor cursor1 = db.rawQuery(
				"select * from tb_bookrecord where book_id = ?",
				new String[] { bookId });
		if (pagefactory != null) {
			if (cursor1.moveToNext() == false) {
				db.execSQL(
						"insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
						new Object[] { bookId, chapterid, bookName,
								pagefactory.m_mbBufBegin, 0, bookwords, isvip });
			} else {
				Log.i("起点", String.valueOf(pagefactory.m_mbBufBegin));
				db.execSQL(
						"update tb_bookrecord set record = ?,curr_chapterid = ?where book_id = ?",
						new Object[] { String.valueOf(pagefactory.m_mbBufBegin),
								chapterid, bookId });
			}
		}

		cursor1.close();
	}

	public void addbook(View v) {
		switch (v.getId()) {
		// Cancel closes the reader without adding the book. Add leaves closing to addBookToShelf,
		// which finishes only on a "success" reply.
		case R.id.btn_noadd_book:
			NewsPaperActivity.MyToast(getApplicationContext(), "取消加入书架");

			if (popupwindow != null) {
				popupwindow.dismiss();
			}

			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			finish();
			break;
		case R.id.btn_add_book:
			if (popupwindow != null) {
				popupwindow.dismiss();
			}
			addBookToShelf(bookId);
			break;
		default:
			break;
		}
	}

	/**
	 * Besides returning the title, this sets chapterName, which drawReadView relies on.
	 */
	private String findtitlebychapterid() {
		String title = null;
		Cursor cursor = db
				.rawQuery(
						"select title from tb_bookdetail where curr_chapterid = ?",
						new String[] { chapterid });
		if (cursor.moveToNext()) {
			chapterName = cursor.getString(cursor.getColumnIndex("title"));
			title = chapterName;
		}
		cursor.close();
		return title;
	}

	/**
	 * Returns true if the book has at least one row in the local catalog.
	 */
	private boolean findbookbycatalog() {
		boolean isok = true;
		Cursor cursor = db.rawQuery(
				"select * from tb_bookdetail where book_id = ?",
				new String[] { bookId });
		if (cursor.moveToNext()) {
			cursor.close();
		} else {
			cursor.close();
			isok = false;
		}
		return isok;
	}

	@Override
	protected void onDestroy() {
		// Bitmaps are released before the position is saved. The shelf progress is recomputed only
		// if the book has catalog rows, using the total chapter count and the count read apart
		// from the current chapter. The shelf list is refreshed only while its adapter exists.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog.cancel();
		}
		if (pagefactory != null && mPageWidget != null) {
			pagefactory.cleanBgBitmap();
			mPageWidget.cleanPageBitmap();
		}
		saverecord();
		if (pagefactory != null) {
			Cursor cursor = db.rawQuery("select curr_chapterid from tb_bookdetail where book_id = ?", new String[] { bookId });
			if (cursor.moveToNext()) {
				int counts = BookShelfDBHelper.getCurr_bookTotalCounts(db, bookId);
				int except_curr_counts = BookShelfDBHelper.getCountsReadTotal(db, bookId, chapterid);
				BookShelfDBHelper.getBookShelfPlan(db, bookId, counts,except_curr_counts);
				if (BookReadShelf.adapter != null) {
					refreshShelf();
				}
			}
		}

		super.onDestroy();
		System.gc();
	}

	/**
	 * Calls the shelf's static methods directly, so it only runs when BookReadShelf.adapter is
	 * non-null, as checked in onDestroy.
	 */
	private void refreshShelf() { // 刷新书架
		BookReadShelf.getSqltoList();
		BookReadShelf.adapter.notifyDataSetChanged();

	}

	/**
	 * Returns true as soon as a row exists for this book and chapter, and false otherwise.
	 */
	public Boolean getBookIsAtDetal() {
		Boolean isok = null;
		Cursor cursor = db.rawQuery(
				"select * from tb_bookdetail where book_id = ? and curr_chapterid = ?",
				new String[] { bookId, chapterid });
		while (cursor.moveToNext()) {
			return (isok = true);
		}
		if (cursor.moveToNext() == false) {
			isok = false;
		}
		return isok;
	}

	/** Opens the reader with the extras getIntentData reads for the given source. */
	public static void start(Context context, String from, String bookId, String bookName, String chapterId,
			String nextCid, String lastCid, String bookWords, String progress) {
		Intent intent = new Intent(context, BookReadActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("from", from);
		intent.putExtra("bookId", bookId);
		intent.putExtra("bookName", bookName);
		intent.putExtra("chapterid", chapterId);
		intent.putExtra("nextCid", nextCid);
		intent.putExtra("lastCid", lastCid);
		intent.putExtra("bookwords", bookWords);
		intent.putExtra("progress", progress);
		context.startActivity(intent);
	}

	/**
	 * The extra keys depend on the source. "bookshelf" reads book_id and chapter_id, while the
	 * other two read camel-case keys, which are the ones start writes. Only "chapterRead" supplies
	 * the neighbour ids. Missing extras throw NullPointerException, and an unknown source leaves
	 * the static fields as they were.
	 */
	private void getIntentData() {
		RechargeScript.action = null;
		Intent intent = getIntent();
		isFrom = intent.getExtras().getString("from"); // 取得数据
		if (isFrom.equals("bookshelf")) { // 如果是从书架进入的，取得数据，那么取得数据的方式也就不同
			bookId = intent.getExtras().getString("book_id");
			chapterid = intent.getExtras().getString("chapter_id");

		} else if (isFrom.equals("startRead")) {
			bookId = intent.getExtras().getString("bookId");
			chapterid = intent.getExtras().getString("chapterid");
			bookName = intent.getExtras().getString("bookName");
			progress = intent.getExtras().getString("progress");
			bookwords = intent.getExtras().getString("bookwords"); // 这里获取相对的字数
		} else if (isFrom.equals("chapterRead")) {
			bookId = intent.getExtras().getString("bookId");
			chapterid = intent.getExtras().getString("chapterid");
			bookName = intent.getExtras().getString("bookName");
			progress = intent.getExtras().getString("progress");
			bookwords = intent.getExtras().getString("bookwords"); // 这里获取相对的字数
			nChapterOrder = intent.getExtras().getString("nextCid"); // 这里获取到了下一章的id
			pChapterOrder = intent.getExtras().getString("lastCid"); // 这里获取到了上一章的id
		}
	}

	/**
	 * Holds the title, neighbour ids and result from the last server reply. drawReadView uses it
	 * when the chapter has no local catalog row.
	 */
	private BookDetail bookdetail_save = new BookDetail();
	/**
	 * Holds "loadNextChp", "loadPerChp" or "". It is set by clickChapter and read by the chapter
	 * callbacks.
	 */
	private String pageFrom = "";

	/**
	 * Rebuilds the whole reading view for the current chapter and also serves as the refresh after
	 * font, spacing or slider changes. It resolves the title and neighbour ids, builds a new
	 * factory at the old offset, saves the position, draws, and installs the touch listener. Any
	 * exception is printed and the remaining steps are skipped.
	 */
	@SuppressLint({ "NewApi", "WrongCall" })
	public void drawReadView() {

		if (isCatalog != 0) {
			isCatalog = 0;
		}
		RechargeScript.changeReadState(mContext, chapterid, bookId);
		try {
			// Build.VERSION.SDK is the API level as a string. From level 14 the view is drawn in
			// software, so its canvas drawing does not go through hardware acceleration.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 14) {
				mPageWidget.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			// Each source first tries the local catalog, which gives the title and neighbours
			// through getNextID and getLastID. If the chapter is not listed there, it falls back
			// to bookdetail_save from the last fetch.
			if (isFrom.equals("startRead")) {
				Cursor cursor = db.rawQuery("select title from tb_bookdetail where curr_chapterid = ?", new String[] { chapterid });
				if (cursor.moveToNext()) {
					findtitlebychapterid();
					nChapterOrder = getNextID();
					pChapterOrder = getLastID();
				} else {
					chapterName = bookdetail_save.getTitle();
					nChapterOrder = bookdetail_save.getNextCid();
					pChapterOrder = bookdetail_save.getLastCid();
					Log.i("startRead", chapterName + nChapterOrder+ pChapterOrder);
				}

			} else if (isFrom.equals("chapterRead")) { // 阅读直接传参部分
				if (findtitlebychapterid() != null) {
					nChapterOrder = getNextID();
					pChapterOrder = getLastID();
					findtitlebychapterid();
				} else { // 如果findtitlebychapterid() 为空，则去取detail的数据
					chapterName = bookdetail_save.getTitle();
					nChapterOrder = bookdetail_save.getNextCid();
					pChapterOrder = bookdetail_save.getLastCid();
				}
			} else {
				// 来自书架的读
				if (getBookIsAtDetal()) {
					pos = 0;
					findtitlebychapterid();
					nChapterOrder = getNextID();
					pChapterOrder = getLastID();
				} else {
					chapterName = bookdetail_save.getTitle();
					nChapterOrder = bookdetail_save.getNextCid();
					pChapterOrder = bookdetail_save.getLastCid();
				}
			}

			if (pagefactory != null) {
				// Keeps the place across rebuilds. For example, if the old factory starts at byte
				// 4096 and the line spacing changes, the new factory opens the same file at 4096.
				n_mbBufBegin = pagefactory.m_mbBufBegin;
			}
			pagefactory = new BookPageFactory(this, screenWidth, screenHeight);
			Log.i("pagefactory", pagefactory.toString());
			// 添加背景颜色
			if (BgIndex == 0) {
				pagefactory.setBgBitmap(0);
				pagefactory.m_fontPaint.setColor(0xff333333);
				pagefactory.font_paint.setColor(0xff333333);
			} else {

				pagefactory.setBgBitmap(style.getBgBitmap(BgIndex).clorForBg);
				pagefactory.m_fontPaint.setColor(style.getBgBitmap(BgIndex).clorForFont);
				pagefactory.font_paint.setColor(style.getBgBitmap(BgIndex).clorForFont);
			}
			pagefactory.openbook(new File(Util.openFile(bookId, chapterid)),
					false, n_mbBufBegin);
			saverecord();
			pagefactory.chapterName = chapterName;
			mPageWidget.setFactory(pagefactory);
			pagefactory.onDraw(mPageWidget.currentCanvas);
			mPageWidget.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean ret = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						x = event.getX();
						y = event.getY();
						Log.i("X坐标", String.valueOf(x));
						Log.i("Y坐标", String.valueOf(y));
						// The middle third of the stored screen size toggles the menus. At 480 by
						// 800 that is x from 160 to 320 and y from 266 to 532. The touch is then
						// passed on by returning false. Any other touch first hides open menus.
						if (x >= screenWidth / 3
								&& x <= screenWidth / 3 * 2
								&& y >= screenHeight / 3
								&& y <= screenHeight / 3 * 2) {
							if (topMenu.getVisibility() == View.VISIBLE) {
								menuShow(MENU_GONE); // 屏幕中点
							} else if (topMenu.getVisibility() == View.GONE) {
								menuShow(MENU_SHOW);
							}
							return false;
						}
					}
					// -----------
					if (topMenu.getVisibility() == View.VISIBLE) { // 当前菜单显示，先关闭再说
						menuShow(MENU_GONE);
					}
					// ---

					if (sPreferences.getString("trun_anim", NONE).equals(REAL)) { // 翻书界面
						mPageWidget.setFactory(pagefactory);
						ret = false;
						if (v == mPageWidget) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								mPageWidget.loadNextChp = true; // 预加载
								mPageWidget.abortAnimation();
								mPageWidget.calcCornerXY(event.getX(),
										event.getY());
								// 绘画页面
								pagefactory.onDraw(mPageWidget.currentCanvas);
								// 如果是上一页
								if (mPageWidget.DragToRight()) {
									try {
										pagefactory.prePage();
									} catch (IOException e) {
										e.printStackTrace();
									}
									// 预加载上一章
									if (pagefactory.isfirstPage()
											&& mPageWidget.loadNextChp) {
										mPageWidget.loadNextChp = false;
										if (!loadPerChp()) {
											return false;
										}
										mPageWidget.loadOtherPage();
									}
									pagefactory
											.onDraw(mPageWidget.nextCanvas);
									mPageWidget.postInvalidate();
								} else {
									try {
										pagefactory.nextPage();
									} catch (IOException e) {
										e.printStackTrace();
									}
									// 预加载下一章
									if (pagefactory.islastPage()
											&& mPageWidget.loadNextChp) {
										mPageWidget.loadNextChp = false;
										if (!loadNextChp()) {
											return false;
										}
										mPageWidget.loadOtherPage();
									}
									pagefactory
											.onDraw(mPageWidget.nextCanvas);
									mPageWidget.postInvalidate();
								}
							}
							ret = mPageWidget.doTouchEvent(event);
							return ret;
						}
						return ret;
					} else {
						return mPageWidget.ondoTouchEvent(event);
					}
				}
			});

			// Both callbacks only log.
			pagefactory.setReadBookListener(new BookPageFactory.ReadBookListener() {

				@Override
				public void prePage() {
					Log.i("点击了上一章", "last");
				}

				@Override
				public void nextPage() {
					Log.i("点击了下一章", "next");
				}
			});
			mPageWidget.postInvalidate();
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension and returns 0 if the resource is
	 * missing. cancelFullScreen uses it to pad the top menu below the status bar.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * MENU_SHOW leaves fullscreen, slides both menus in and sets the progress bar from the
	 * factory's fPercent, so pagefactory must already exist. MENU_GONE returns to fullscreen.
	 */
	public void menuShow(int id) {
		switch (id) {
		case MENU_SHOW:// 弹出进度条
			cancelFullScreen();
			img_dayToNight = (ImageView) findViewById(R.id.img_daytonight);
			if (BgIndex == 7) {
				img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
			} else {
				img_dayToNight
						.setBackgroundResource(R.drawable.img_day_to_night);
			}
			isShow = true;
			seekBar_change_detail = (SeekBar) findViewById(R.id.seek_progress_chapter); // 进度条
			seekBar_change_detail.setMax(100);
			seekBar_change_detail.setProgress((int) (pagefactory.fPercent * 100)); // 设置当前的进度
			seekBar_change_detail.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					try {
						// Maps the 0–100 slider to a byte offset. For example, a buffer of 20000
						// bytes at 40 gives 8000, and the toast reads "40.00". At 100 the offset
						// would equal the length, so the factory is placed at the end and stepped
						// back one page with prePage. drawReadView then carries the new
						// m_mbBufBegin into the rebuilt factory.
						int dest = seekBar.getProgress();
						int mMax = pagefactory.m_mbBufLen;
						int sMax = seekBar.getMax();
						int start = mMax * dest / sMax;
						if (start >= mMax) {
							pagefactory.m_mbBufBegin = mMax;
							pagefactory.prePage();
							start = pagefactory.m_mbBufBegin;
						}
						pagefactory.readNextParagraphErr(start);
						DecimalFormat df = new DecimalFormat("#0.00");

						String persent = df.format((double) (start * 1)
								/ pagefactory.m_mbBufLen * 100);

						NewsPaperActivity.MyToast(mContext, "跳转到"
								+ persent + "%");
						drawReadView();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

				}
			});
			break;
		case MENU_GONE:
			setFullScreen();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses img_dayToNight and img_eye_care, which the popups set, so it is only called from the
	 * colour radio listener inside the light popup.
	 */
	private void dayToNightAndEye() {
		if (BgIndex == 7) {
			img_dayToNight.setBackgroundResource(R.drawable.img_model_day);
		} else {
			img_dayToNight.setBackgroundResource(R.drawable.img_day_to_night);
		}

		if (BgIndex == 6) {
			img_eye_care
					.setBackgroundResource(R.drawable.img_read_light_eye_click);
			eye_change = 0;
		} else {
			img_eye_care.setBackgroundResource(R.drawable.img_read_light_eye);
			eye_change = 1;
		}
	}

	/**
	 * Returns true if any catalog row has the current chapter id.
	 */
	public boolean haveIDatCatalog() {
		Cursor cursor = db
				.rawQuery(
						"select * from tb_bookdetail where curr_chapterid = ?",
						new String[] { chapterid });
		while (cursor.moveToNext()) {
			return true;
		}
		return false;
	}

	public CustomProgressDialog mProgressDialog;

	/**
	 * The dialog is created once and reused, so the message is set only at creation.
	 * dissmissDialog clears it after dismissing, which lets the next call show a new message. Any
	 * exception from creating or showing is ignored.
	 */
	public void startProgressDialog(String message) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = CustomProgressDialog.createDialog(this);
				mProgressDialog.setMessage(message);
			}
			mProgressDialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * 设置全屏
	 */
	private void setFullScreen() {
		// Both menus slide out by their own height over 500 ms. Visibility is set to GONE right
		// after the animation starts, and the animation still plays on screen.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		// 动画定义
		TranslateAnimation mHiddenAction_bottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction_bottom.setDuration(500);

		topMenu.startAnimation(mHiddenAction);
		topMenu.setVisibility(View.GONE);
		bottomMenu.startAnimation(mHiddenAction_bottom);
		bottomMenu.setVisibility(View.GONE);
		isShow = false;

	}

	/**
	 * 取消全屏
	 */
	private void cancelFullScreen() {
		// The reverse of setFullScreen. The status bar height is added as top padding so the menu
		// is not drawn beneath it.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		// 动画定义
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		TranslateAnimation mShowAction_bottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction_bottom.setDuration(500);
		topMenu.setPadding(0, getStatusBarHeight(), 0, 0);
		topMenu.startAnimation(mShowAction); // 开始动画
		topMenu.setVisibility(View.VISIBLE);
		bottomMenu.startAnimation(mShowAction_bottom);
		bottomMenu.setVisibility(View.VISIBLE);
	}

	public void dissmissDialog() {
		// The reference is cleared only when the dialog was showing. A dialog that was created but
		// is not showing stays cached.
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	/**
	 * Copies up to 300 bytes from the start of the current page into a 1024-byte array and decodes
	 * it into markStr without spaces. The unused zero bytes decode to NUL characters, and trim()
	 * removes them because it strips every character up to U+0020.
	 */
	private void cutText() {
		String select = "";
		int i = 0;
		byte[] b = new byte[1024];
		int num = pagefactory.m_mbBufLen - pagefactory.m_mbBufBegin;
		if (num > 0) {
			if (num >= 300) {
				for (i = 0; i < 300; i++) {
					b[i] = pagefactory.m_mbBuf.get(pagefactory.m_mbBufBegin
							+ i);
					select = new String(b);
				}
			} else {
				for (i = 0; i < num; i++) {
					b[i] = pagefactory.m_mbBuf.get(pagefactory.m_mbBufBegin
							+ i);
					select = new String(b);
				}
			}
		}
		markStr = select.toString().replaceAll(" ", "");
		markStr = markStr.trim();

	}

	/**
	 * 实现无缝滚动
	 */
	protected boolean voiceToRight() {
		// Taps that Util.isFastDoubleClick reports as too quick are ignored. Any running animation
		// is finished before the next page is started. The method returns true in every case.
		if (!Util.isFastDoubleClick()) {
			mPageWidget.finishAni();
			mPageWidget.isAni = true;
			mPageWidget.loadNextChp = true;
			mPageWidget.toNextpage();
			mPageWidget.postInvalidate();
		}
		return true;
	}

	public boolean loadNextChp() {
		boolean flag = true;
		// "null".equals is tested first, and nChapterOrder == null comes before calling equals on
		// it, so a null id never throws. Without a next chapter the method returns false, and
		// offline the user sees an extra toast. While BookData is busy, only the loading dialog is
		// shown and true is still returned.
		if ("null".equals(nChapterOrder) || nChapterOrder == null
				|| nChapterOrder.equals("")) {
			if (!Util.is_Intent(getApplicationContext())) {
				NewsPaperActivity.MyToast(getApplicationContext(), "已经是最后一页");
			}
			NewsPaperActivity.MyToast(mContext, "已无更多章节");
			flag = false;
		} else {
			if (!bookData.isLoad) { // 没有正在加载
				bookData.getNextChapter(nChapterOrder, "next");
			} else {
				startProgressDialog("数据加载，请稍后...");
			}
		}
		return flag;
	}

	public boolean loadPerChp() {
		// Returns false only when there is no previous chapter. While BookData is loading, nothing
		// is requested but true is returned, so the caller goes on as if the load had started.
		boolean flag = true; // 可以加载上一章节
		if (pChapterOrder == null || pChapterOrder.equals("null")
				|| pChapterOrder.equals("")) {
			dissmissDialog();
			NewsPaperActivity.MyToast(getApplicationContext(), "已经是第一页了");
			flag = false;
		} else {
			if (!bookData.isLoad && pChapterOrder != null
					&& !pChapterOrder.equals("null") && !pChapterOrder.equals("")) {
				bookData.getNextChapter(pChapterOrder, "per");
			}
		}
		return flag;
	}

	@Override
	public void loadNextChp(Object object) {
		if (!bookData.isLoad) {
			BookBean bookBean = (BookBean) object;

			chapterid = bookBean.getChapterId();
			chapterName = bookBean.getChapterName(); // 正在阅读的章节
			pChapterOrder = bookBean.getPreChapterId() == null ? "" : bookBean
					.getPreChapterId();
			nChapterOrder = bookBean.getNextChapterId() == null ? "" : bookBean
					.getNextChapterId();
			pagefactory.chapterName = chapterName;
			pos = 0;
			n_mbBufBegin = 0; // 设置为0，开始打开文件缓冲区，从头开始读；
			pagefactory.m_lines.clear();
			pagefactory.openbook(
					new File(Util.openFile(bookId, chapterid)), false,
					n_mbBufBegin);
			pagefactory.chapterName = chapterName;
			mPageWidget.setFactory(pagefactory); // 上一章和下一章
			// 向后翻章的时候（非第一次）
			Log.i("pageFrom", pageFrom);
			if (pageFrom.equals("loadNextChp")) {
				pagefactory.onDraw(mPageWidget.currentCanvas);
				pageFrom = "";
			}

			else {
				// 判断之前是第一次加载还是已经阅读过？
				if (BookData.isVipOfBook(bookId, mContext)) {
					if (BookData.ischecked == 1
							&& RechargeScript.ck_isvip_true != null) { // 如果是true的话，打购买的对话框就要消失
						pagefactory.onDraw(mPageWidget.currentCanvas); // 由于抢夺canvas
						RechargeScript.ck_isvip_true.setChecked(false);
						BookData.ischecked = 0;
					} else { // 正常情况下加载
						if (mPageWidget.nextCanvas != null) {
							if (isCatalog != 0) {
								pagefactory.onDraw(mPageWidget.currentCanvas);
								isCatalog = 0;
							} else {
								pagefactory.onDraw(mPageWidget.nextCanvas);
							}

						} else {
							pagefactory.onDraw(mPageWidget.currentCanvas);
						}
					}
				}

				else { // 非vip且未购买部分
					if (BookData.isNext == 1) {
						// 下一页点击购买右边上面的弹窗要隐藏
						pagefactory.onDraw(mPageWidget.currentCanvas);
						BookData.isNext = 0;
					} else if (isCatalog != 0) { // 点击目录的情况处理
						pagefactory.onDraw(mPageWidget.currentCanvas);
						isCatalog = 0;
					} else {
						if (mPageWidget.nextCanvas != null) {
							pagefactory.onDraw(mPageWidget.nextCanvas);
						} else {
							pagefactory.onDraw(mPageWidget.currentCanvas);
						}
					}
				}
			}

			mPageWidget.postInvalidate();
		}
	}

	@Override
	public void LoadPerChp(Object object) {
		if (!bookData.isLoad) {
			isper = 0;
			BookBean bookBean = (BookBean) object;
			chapterid = bookBean.getChapterId();
			chapterName = bookBean.getChapterName();
			pChapterOrder = bookBean.getPreChapterId() == null ? "" : bookBean
					.getPreChapterId();
			nChapterOrder = bookBean.getNextChapterId() == null ? "" : bookBean
					.getNextChapterId();
			pagefactory.chapterName = chapterName;
			pos = 0;
			n_mbBufBegin = 0; // 设置为0，开始打开文件缓冲区，从头开始读；
			pagefactory.m_lines.clear();
			pagefactory.openbook(
					new File(Util.openFile(bookId, chapterid)), false,
					n_mbBufBegin);
			pagefactory.chapterName = chapterName;
			mPageWidget.setFactory(pagefactory); // 上一章和下一章
			pagefactory.onDraw(mPageWidget.currentCanvas);
			mPageWidget.postInvalidate();
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onError(Object object) {

	}

	@Override
	public void loadNextChp_local(Object object) { // 本地使用，加载下一章节
		try {
			if (!bookData.isLoad) { // 没有正在加载
				BookBean bookBean = (BookBean) object;
				chapterid = bookBean.getChapterId();
				chapterName = bookBean.getChapterName(); // 正在阅读的章节
				pChapterOrder = bookBean.getPreChapterId() == null ? ""
						: bookBean.getPreChapterId();
				nChapterOrder = bookBean.getNextChapterId() == null ? ""
						: bookBean.getNextChapterId();
				pagefactory.chapterName = chapterName;
				pagefactory.m_lines.clear();
				pagefactory.openbook(new File(
						Util.openFile(bookId, chapterid)), false, 0);
				RechargeScript.changeReadState(mContext, chapterid, bookId);
				if (pageFrom.equals("loadNextChp")) {
					n_mbBufBegin = 0;
					mPageWidget.setFactory(pagefactory); // 上一章和下一章
					pagefactory.onDraw(mPageWidget.currentCanvas);
					mPageWidget.postInvalidate();
				} else {
					pagefactory.onDraw(mPageWidget.currentCanvas);
					mPageWidget.postInvalidate();
				}

			} else {
				bookData.isLoad = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void LoadPerChp_local(Object object) {
		try {
			if (!bookData.isLoad) { // 没有正在加载
				BookBean bookBean = (BookBean) object;
				chapterid = bookBean.getChapterId();
				chapterName = bookBean.getChapterName();
				pChapterOrder = bookBean.getPreChapterId() == null ? ""
						: bookBean.getPreChapterId();
				nChapterOrder = bookBean.getNextChapterId() == null ? ""
						: bookBean.getNextChapterId();
				pagefactory.chapterName = chapterName;
				RechargeScript.changeReadState(mContext, chapterid, bookId);
				if (pageFrom.equals("loadPerChp")) {
					pagefactory.m_lines.clear();
					n_mbBufBegin = 0;
					pagefactory.openbook(new File(
							Util.openFile(bookId, chapterid)), false, 0);
					mPageWidget.setFactory(pagefactory);
					pagefactory.onDraw(mPageWidget.currentCanvas);
					mPageWidget.postInvalidate();
					pageFrom = "";
				} else {
					pagefactory.m_lines.clear();
					// 传参数给BookPageFactory,说明是上一章跳转到该章需要进行的处理
					pagefactory.openbook(new File(
							Util.openFile(bookId, chapterid)), true, 0);
					pagefactory.prePage(); // 上一章的页面

				}
			}
			bookData.isLoad = false;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps a theme index to a background and text colour. getBgBitmap overwrites the two fields
	 * and returns the same object, so callers read clorForBg and clorForFont straight from each
	 * call. An index outside 0 to 7 keeps the previous colours, which are 0 on a new instance.
	 */
	public class Style {
		SharedPreferences sPreferences;
		private int clorForBg;
		private int clorForFont;

		public Style(SharedPreferences sPreferences) {
			super();
			this.sPreferences = sPreferences;
		}

		public Style getBgBitmap(int background_index) {
			switch (background_index) {
			case 0:
				clorForBg = Color.parseColor("#F7EACF");
				clorForFont = 0xff333333;
				break;
			case 1:
				clorForBg = Color.parseColor("#5A4A3E");
				clorForFont = Color.parseColor("#B1B1B1");
				break;
			case 2:
				clorForBg = Color.parseColor("#EEEFEE");
				clorForFont = Color.parseColor("#5e6367");
				break;
			case 3:
				clorForBg = Color.parseColor("#223F56");
				clorForFont = Color.parseColor("#bcd2e0");
				break;
			case 4:
				clorForBg = Color.parseColor("#EDFFF0");
				clorForFont = Color.parseColor("#746369");
				break;
			case 5:
				clorForBg = Color.parseColor("#FEF1F0");
				clorForFont = Color.parseColor("#736469");
				break;
			case 6:
				clorForBg = Color.parseColor("#CDFFCC");
				clorForFont = Color.parseColor("#333941");
				break;
			case 7:
				clorForBg = Color.parseColor("#0B0C10");
				clorForFont = Color.parseColor("#354449");
				break;
			default:
				break;
			}
			return this;
		}

		public int getClorForBg() {
			return clorForBg;
		}

		public void setClorForBg(int clorForBg) {
			this.clorForBg = clorForBg;
		}

		public int getClorForFont() {
			return clorForFont;
		}

		public void setClorForFont(int clorForFont) {
			this.clorForFont = clorForFont;
		}
	}

	private String commentScoreJson() {
		// Builds compact JSON such as {"userid":"","bookid":"123"} when no "userid" preference is
		// stored. The read uses the key "userid", while onCreate reads "user_id".
		sPreferences = getSharedPreferences("aiyou", MODE_PRIVATE);
		String userId = sPreferences.getString("userid", "");
		String json = null;
		try {
			JSONStringer jsonText = new JSONStringer();
			jsonText.object();
			jsonText.key("userid");
			jsonText.value(userId);
			jsonText.key("bookid");
			jsonText.value(bookId);
			jsonText.endObject();
			json = jsonText.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

}
