/*
 * Shows one chapter of a book at a time. Text comes either from a locally cached JSON response or
 * from an encrypted pay endpoint; it is written to a per-chapter file and then paginated and
 * painted through PageProvider onto ReadPageView. Control runs from onCreate through readIntent,
 * initChapter and loadChapter, then to parseFreeCache or requestChapter, which post message 3 or 4
 * to drawHandler so that drawPage or drawCachedPage rebuild the pages on the main thread. Chapter
 * changes go through loadNextChapter and loadPrevChapter, which read neighbour ids kept in the
 * "next_chapter_id" and "per_chapter_id" preferences and hand the load to BookData, whose listener
 * callbacks reopen the page provider. Much of the state is static (book and chapter ids, handlers,
 * dialogs) so the static pay dialog and other classes can reach it, and the reading position is
 * saved to tb_bookrecord on every redraw and in onDestroy.
 */
package com.selnovik.aiyou.readbook;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.HttpUtils;
import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.activity.BookCatalogs;
import com.selnovik.aiyou.activity.BookDesc;
import com.selnovik.aiyou.activity.MoreSettingActivity;
import com.selnovik.aiyou.activity.PayWaysActivity;
import com.selnovik.aiyou.activity.UserLoginActivity;
import com.selnovik.aiyou.bean.BookBean;
import com.selnovik.aiyou.bean.BookChapter;
import com.selnovik.aiyou.bean.BookDetail;
import com.selnovik.aiyou.bean.FreeContent;
import com.selnovik.aiyou.bean.Texttwo;
import com.selnovik.aiyou.bookshelf.BookReadShelf;
import com.selnovik.aiyou.cache.CacheManager;
import com.selnovik.aiyou.db.BookChapterDao;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.dialog.AddBookDialog;
import com.selnovik.aiyou.dialog.LoadingDialog;
import com.selnovik.aiyou.pay.PayConfirmDialog;
import com.selnovik.aiyou.pay.PayInfoDialog;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.BookData;
import com.selnovik.aiyou.util.BrightnessUtil;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.Constants;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.DecryptUtil;
import com.selnovik.aiyou.util.NetworkUtils;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.PhoneUtils;
import com.selnovik.aiyou.util.ReadManager;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also acts as the BookData chapter listener; the onNet and onCache callbacks near
 * the end are how chapter changes started by loadNextChapter and loadPrevChapter come back into
 * the page view.
 */
public class BookReadActivity extends Activity implements View.OnClickListener, BookData.OnChapterListener {

	/**
	 * Current book id, kept static so the static pay dialog listener and the database lookups can
	 * reach it without an activity reference; set by readIntent.
	 */
	public static String bookId;

	/**
	 * Chapter on screen. readIntent sets it from the intent, loadRecord may replace it with the
	 * chapter saved in tb_bookrecord, and the BookData callbacks replace it whenever another
	 * chapter opens.
	 */
	public static String chapterId;

	/**
	 * Id of the following chapter. It may be null, an empty string or the literal text "null";
	 * loadNextChapter treats all three as the end of the book.
	 */
	public static String nextChapterId;

	/**
	 * Id of the preceding chapter, with the same three end markers as nextChapterId, checked by
	 * loadPrevChapter.
	 */
	public static String lastChapterId;

	/**
	 * Neighbour ids parsed from the latest pay-endpoint reply; the draw methods fall back to them
	 * when tb_bookdetail has no row for the chapter.
	 */
	private static String prevCid;

	private static String nextCid;

	/**
	 * Title of the current chapter as given by the server or the cached JSON, used as chapterName
	 * when the local table has no title.
	 */
	private static String serverTitle;

	public static String coverPath;
	/**
	 * Progress and total word count copied from the launching intent; in this class they are only
	 * stored into tb_bookshelf and tb_bookrecord rows.
	 */
	public static String readProgress;
	public static String bookWords;	// 总字数
	/**
	 * Receives message 1 carrying coin, price, title, chapter_id and abstract, and chooses between
	 * the purchase confirmation and the recharge screen.
	 */
	public static Handler payHandler;
	/**
	 * The running reader, published so static code such as createPayDialog, toasts and
	 * ClassJsBridge calls can use it; assigned first in onCreate.
	 */
	public static Activity instance = null;
	/**
	 * Purchase dialogs built in onCreate; static so payHandler and the static pay listener can
	 * reach them.
	 */
	public static PayConfirmDialog confirmDialog;
	public static PayInfoDialog payDialog;
	/**
	 * How the reader was opened, read from the "from" extra; "bookshelf", "startRead" and
	 * "chapterRead" select different paths in readIntent, loadRecord and the draw methods.
	 */
	public static String from = "";
	public static int pageLimit = 50;
	/**
	 * Receives the neighbour ids and title from each parsed chapter response.
	 */
	private static BookDetail bookDetail = new BookDetail();
	/**
	 * A non-zero value stops loadRecord from replacing the intent's chapter with the saved one and
	 * makes onNetNextChapter draw straight onto the visible canvas; both draw methods reset it to
	 * 0.
	 */
	public static int jumpFlag = 0;
	public LoadingDialog loadingDialog;
	private SharedPreferences prefs;
	private List<BookChapter> chapters;
	/**
	 * Page-turn mode last read from the "trun_anim" preference; the touch handlers read the
	 * preference itself on every event.
	 */
	public static String turnAnim = null;
	/**
	 * True while the top and bottom menus are visible; set by toggleMenu(1), cleared by both hide
	 * methods.
	 */
	public static boolean menuShowing = false;
    /**
     * Main-thread handler that serialises drawing: message 1 dismisses the loading dialog, 3
     * rebuilds pages through drawPage and 4 through drawCachedPage. Network and cache parsers post
     * here rather than drawing themselves.
     */
    public static Handler drawHandler = null;

	/**
	 * Start offset handed to PageProvider.openBook; loaded from tb_bookrecord, taken from the old
	 * provider's beginPos before a relayout, and reset to 0 when another chapter opens.
	 */
	public int record = 0;

	public String bookName = "";

	public String chapterName = "";
	protected int chapterPage = 0;
	private ReadManager readManager;
	private RelativeLayout bottomMenu;
	/**
	 * Fallback screen size, replaced from the "screenWidth" and "screenHeight" preferences; it
	 * sizes the PageProvider and defines the centre tap zone.
	 */
	public int screenWidth = 480;
	public int screenHeight = 800;
	/**
	 * Theme index stored under "bgindex": 0 to 5 match the six colour radio buttons, 6 is eye-care
	 * and 7 is night mode.
	 */
	private int bgIndex;
	private ReadTheme readTheme;
	private float downX;
	private float downY;
	private ImageView eyeCareView;
	private int lastBg;
	private RadioGroup colorGroup;
	private RadioButton[] colorButtons;
	private SeekBar lightSeekBar;
	private ImageView fontAddView;
	private TextView fontNormalView;
	private ImageView fontLessView;
    private ImageView dayNightView;
	private BookChapter bookChapter;
	private File chapterFile;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	private PopupWindow popupWindow;
	private View lightView;
	private View fontView;
	private View menuView;
	private SeekBar progressSeekBar;
	private Dialog addBookDialog;
	private String userId;
	private LinearLayout chapterChangeLayout;
	private SharedPreferences firstPrefs;
	private String payParams;
	private String encodedData;
	private TextView textSizeView;
	private LinearLayout bottomThreeMenu;
	private RelativeLayout topMenu;
	/**
	 * Menu colour mode from the "daynight" preference: 12 gives white menu bars and any other
	 * value dark ones; clickNight writes 11 when entering night mode.
	 */
	private int dayNight;
	private LinearLayout fontLayout;
	/**
	 * When true the status bar stays visible, and toggleMenu(2) hides the menus without going back
	 * to fullscreen.
	 */
	private boolean isBar;
	/**
	 * Chapter summary from a pay response, shown in the purchase dialog after its HTML tags are
	 * replaced.
	 */
	private String chapterAbstract;
	private int textSizes;
	private String loadedChapterId;
    protected ReadPageView pageView;
    protected PageProvider pageProvider;
    protected RelativeLayout topMenuLayout;
    /**
     * Font size in PageProvider units; onCreate overwrites fontSize from the "fontsize"
     * preference.
     */
    public int defaultFontSize = 18;
    public int fontSize = 18;
    private BookData bookData = null;
    /**
     * Last brightness chosen on the slider, 0 until the user moves it; while it is 0 the slider
     * opens at the system brightness instead.
     */
    private int brightness = 0;
    private Handler handler = new Handler() {

    };
    /**
     * 1 while eye-care is off, so the next tap turns it on; 0 while eye-care theme 6 is active.
     */
    private int eyeCareState = 1;
    /**
     * Bounds for the font buttons, computed in onCreate from the field default 18, which gives 12
     * and 24.
     */
    public int minFontSize = 0;
    public int maxFontSize = 0;
    String extraInfo = null;
    /**
     * Which button started a chapter change: "loadNextChp", "loadPerChp" or empty. The BookData
     * callbacks read it to decide whether to paint the new chapter on the visible canvas at once
     * or on the back canvas for a turn animation, then clear it.
     */
    private String loadAction = "";


    /**
     * VIP flag written into new tb_bookrecord rows by saveRecord.
     */
    private String isVip = "0";
    /**
     * Reset to 0 whenever onNetPrevChapter handles a previous-chapter load.
     */
    private int prevLoadState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Published before anything else so the dialog factories below, which receive it, and all
		// static callers see this instance.
		instance = this;
		// One writable database handle serves every record, shelf and chapter query in this
		// activity.
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();
        // Must run before BookData is built below, because bookId and bookName come from the
        // intent.
        readIntent();
        // The "rd" flag starts at 1, so the read-count request goes out once and the flag then
        // moves to 2 for later launches.
        int rd = SpUtil.getInt(AppContext.getContext(),"rd", 1);
        if (rd==1){
            countChannel();
            SpUtil.putInt(AppContext.getContext(),"rd", 2);
        }
        // Lets the window lay out under the status bar area; showMenu pads the top menu by the
        // status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // These bounds come from the field default before the stored size is read below, so they
        // stay at 12 and 24 whatever size was saved.
        minFontSize = fontSize - 6;
        maxFontSize = fontSize + 6;
        readManager = ReadManager.getInstance(this);
        // BookData reports finished chapter loads back through the OnChapterListener methods of
        // this class.
        bookData = new BookData(instance, bookId, bookName);
        bookData.setOnChapterListener(this);
        bookChapter = new BookChapter();

        // The dialogs exist before payHandler is created, and payHandler checks confirmDialog for
        // null when a purchase message arrives.
        confirmDialog = ClassJsBridge.createConfirmDialog(instance);
        payDialog = createPayDialog(instance);
        // Example: coin 80 with price 50 fills and shows the confirmation dialog; coin 30 with
        // price 50 opens PayWaysActivity instead. Messages other than 1 are ignored.
        payHandler =  new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						Bundle bd = msg.getData();
						int coin = bd.getInt("coin");
						int price = bd.getInt("price");
						String title = bd.getString("title");
						String cId = bd.getString("chapter_id");
						String chapterAbstract = bd.getString("abstract");
						// The book name shown in the confirmation comes from the "bookname"
						// preference, not from this activity's field.
						String bookName = SpUtil.getString(AppContext.getContext(),"bookname","");
						if (coin>=price){
							if (confirmDialog!=null){
								ClassJsBridge.setConfirmInfo(coin,price,title,bookId,cId,bookName,chapterAbstract);
								confirmDialog.show();

							}
						}else{

							Intent intent = new Intent(BookReadActivity.this,PayWaysActivity.class);
							BookReadActivity.this.startActivity(intent);
						}
						break;
				}
			}
		};
        prefs = getSharedPreferences("aiyou", MODE_PRIVATE);
        // Stored reader settings replace the field defaults; missing keys fall back to font 18,
        // theme 2, day menus (12) and a 480x800 screen.
        fontSize = prefs.getInt("fontsize", defaultFontSize);
        userId = prefs.getString("user_id", "");
        bgIndex = prefs.getInt("bgindex", 2);
		dayNight = prefs.getInt("daynight",12);
        // Displayed size number, stored apart from fontSize; it starts at 20 while fontSize
        // defaults to 18, and both move in steps of 2.
        textSizes = SpUtil.getInt(AppContext.getContext(),"sizes",20);
        screenWidth = prefs.getInt("screenWidth", 480);
        screenHeight = prefs.getInt("screenHeight", 800);
        readTheme = new ReadTheme(prefs);
        // The key is spelled "trun_anim" everywhere; this read defaults to "none" while the font
        // popup defaults to "slice".
        turnAnim = prefs.getString("trun_anim", "none");
		setContentView(R.layout.activity_book_factory);
		pageView = (ReadPageView) findViewById(R.id.pageView);
		bottomThreeMenu = (LinearLayout) findViewById(R.id.bottom_three_menu);
		topMenu = (RelativeLayout) findViewById(R.id.topmenu);
		// 12 means day mode, so both menu bars start white; any other value gives them the night
		// colour.
		if (dayNight==12){
			bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));

			topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
		}else{
			bottomThreeMenu.setBackgroundColor(Color.parseColor("#0B0C10"));
			topMenu.setBackgroundColor(Color.parseColor("#0B0C10"));


		}
		// With "isBar" set, the status bar shows from the start and later menu hiding keeps it.
		isBar = SpUtil.getBoolean(instance,"isBar",false);
		if (isBar){
			exitFullScreen();
		}
        // Sets the view background before the first page is drawn; an index outside 0 to 7 leaves
        // the layout's own background.
        switch (bgIndex) {
            case 0: // 泛黄
                pageView.setBackgroundColor(Color.parseColor("#F7EACF"));
                break;
            case 1: // 咖啡
                pageView.setBackgroundColor(Color.parseColor("#5A4A3E"));
                break;
            case 2: // 乳白
                pageView.setBackgroundColor(Color.parseColor("#EEEFEE"));
                break;
            case 3: // 夜晚
                pageView.setBackgroundColor(Color.parseColor("#223F56"));
                break;
            case 4: // 淡黄绿色
                pageView.setBackgroundColor(Color.parseColor("#EDFFF0"));
                break;
            case 5: // 粉色
                pageView.setBackgroundColor(Color.parseColor("#FEF1F0"));
                break;
            case 6: // 绿色
                pageView.setBackgroundColor(Color.parseColor("#CDFFCC"));
                break;
			case 7:
				pageView.setBackgroundColor(Color.parseColor("#0B0C10"));
				break;
            default:
                break;
        }
        addBookDialog = AddBookDialog.create(this);

        topMenuLayout = (RelativeLayout) findViewById(R.id.topmenu);
		bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
		dayNightView = (ImageView) findViewById(R.id.img_daytonight);
        // The mode icon shows the day symbol while night theme 7 is active and the night symbol
        // otherwise.
        if (bgIndex==7) {
			dayNightView.setBackgroundResource(R.drawable.img_model_day);
		}else{
			dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
		}
        // Created before initChapter because a cache hit in loadChapter posts message 3
        // synchronously, and the parsers skip drawing while this handler is null.
        drawHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        dismissLoading();
                        break;
                    case 3:
                            drawPage();

                        break;
                    case 4:
                        drawCachedPage();
                        break;
                    default:
                        break;
                }
            }
        };
        // Starts loading; nothing appears on the page until drawHandler receives message 3 or 4.
        initChapter();

    }

    /**
     * Decides how to start the chapter. When loadRecord finds no record, or the chapter is missing
     * from tb_bookdetail, the chapter list is first read from BookChapterDao; every branch then
     * calls loadChapter with "drawread", whether or not the chapter file already exists.
     */
    private void initChapter() {
		// The path is computed from chapterId before loadRecord may switch chapterId to the saved
		// chapter.
		chapterFile = new File(NetworkUtils.getChapterPath(bookId, chapterId));
		if (loadRecord()) {
			if (isChapterInDb()) {
				if (chapterFile.exists()) {
					loadChapter(bookId, chapterId,"drawread");
				} else {
					loadChapter(bookId, chapterId,"drawread");

				}
			} else {

				chapters = queryChapters();
				if (chapterFile.exists()) {
					loadChapter(bookId, chapterId,"drawread");
				} else {
					loadChapter(bookId, chapterId,"drawread");
				}
			}
		} else {
			chapters = queryChapters();
			if (from.equals("chapterRead")) {
				loadChapter(bookId, chapterId,"drawread");
			} else {
				loadChapter(bookId, chapterId,"drawread");
			}

		}
	}

	/**
	 * Shows the loading dialog, then serves the chapter from CacheManager when its full response
	 * was cached under the chapter id, and otherwise requests it from the server. The chapterId
	 * parameter is the cache key, while requestChapter reads the static ids.
	 */
	private void loadChapter(final String bookId, final String chapterId, final String from) {

		showLoading("数据加载，请稍候...");
		CacheManager cache = CacheManager.get(this);
		// Entries exist only for chapters stored by requestChapter's free-chapter branch, keyed by
		// the reply's data id.
		if (cache.getAsString(chapterId)!=null){
			// 已经存在本地缓存
			String json = cache.getAsString(chapterId);
			Logger.d("=======读书详情页=====已经存在本地缓存数据,不进行网路请求=======章节id====="+chapterId,new Object[0]);
			Logger.d(json);
			// The dialog closes before parsing because the cache path has no network wait.
			dismissLoading();
			parseFreeCache(json);
		}else{
			requestChapter(from);
		}
	}

	/**
	 * Parses a cached pay reply. When result.status.msg is "succ", it stores the neighbour ids in
	 * bookDetail and in the neighbour preferences (the literal "null" when a neighbour is absent),
	 * keeps the title, writes the formatted content to the chapter file and posts message 3 so
	 * drawPage lays it out. Any other msg, or a JSONException, leaves the page undrawn.
	 */
	private void parseFreeCache(String json) {
		Logger.d("=============解析免费缓存===============",new Object[0]);
		Logger.d(json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject result = jsonObject.getJSONObject("result");
			JSONObject status = result.getJSONObject("status");
			String msg = status.getString("msg");
			if (msg.equals("succ")) {
				Gson gson = new Gson();
				FreeContent bean = gson.fromJson(json,FreeContent.class);
				FreeContent.ResultBean.DataBean data = bean.getResult().getData();
				String content = data.getContent();
				String bookId = data.getNowChapter().getBook_id();
				String chapterId_json = data.getChapter_id();
				String nextChaptter = null;
				String preChapter = null;
				if (data.getPrevChapter() != null) {
					preChapter = data.getPrevChapter().getId();
					bookDetail.setLastCid(preChapter);
					SpUtil.putString(AppContext.getContext(),"per_chapter_id", preChapter);
					Logger.e("===========preChapter===============" + preChapter, new Object[0]);
				} else {
					// The string "null" is the value loadPrevChapter recognises as no earlier
					// chapter.
					SpUtil.putString(AppContext.getContext(),"per_chapter_id", "null");
					Logger.d("==========preChapter=======存入null=======", new Object[0]);
				}
				if (data.getNextChapter() != null) {
					nextChaptter = data.getNextChapter().getId();
					bookDetail.setNextCid(nextChaptter);
					SpUtil.putString(AppContext.getContext(),"next_chapter_id", nextChaptter);
					Logger.e("===========nextChaptter===============" + nextChaptter, new Object[0]);
				} else {
					SpUtil.putString(AppContext.getContext(),"next_chapter_id", "null");
					Logger.e("==========nextChapter=======存入null=======", new Object[0]);
				}
				serverTitle = data.getNowChapter().getTitle();
				bookDetail.setTitle(serverTitle);
				Logger.d("====书的id======" + bookId + "\n" +
						"======当前章节的id=====" + chapterId_json + "\n" +
						"======下一章的章节id=====" + nextChaptter + "\n" +
						"======上一章的章节id=====" + preChapter + "\n" +
						"======章节名====" + serverTitle, new Object[0]);
				// The file name comes from the chapter_id inside the JSON. Nothing is written when
				// the book directory cannot be ensured, or when the content is null or formats to
				// an empty string.
				if (NetworkUtils.ensureBookDir(bookId) && content != null) {
					String bookContent = PhoneUtils.formatContent(content);
					ClassJsBridge.recordChapter(AppContext.getContext(), chapterId_json, bookId);
					if (bookContent != null && bookContent.length() > 0) {
						NetworkUtils.writeChapter(NetworkUtils.getChapterPath(bookId, chapterId_json), bookContent);
						if (drawHandler != null) {
							drawHandler.sendEmptyMessage(3);
						}
					}
				}
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Saves the reading position and cancels OkGo requests tagged with this activity, such as the
	 * one from requestChapter, so their callbacks stop after teardown.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		saveRecord();
		OkGo.getInstance().cancelTag(this);
	}

	/**
	 * Asks the pay endpoint for the current chapter. The success path branches on the status code:
	 * it opens the login screen for 11077 and shows toasts for 11065 and 11082. For other codes it
	 * records neighbour markers, caches free chapters, handles purchase codes 12000 and 11069, and
	 * otherwise writes content on a "succ" message. The from argument decides whether a successful
	 * write triggers drawPage ("drawread") or only dismisses the loading dialog.
	 */
	private void requestChapter(final String from) {
		String user_id = SpUtil.getString(AppContext.getContext(),"user_id","");
		boolean isAuto = SpUtil.getBoolean(AppContext.getContext(),"isAuto",false);		//用于区分 true为自动购买 false为非自动购买
		if (isAuto){
			payParams = ParamBuilder.buildAutoPayParams(bookId,chapterId,user_id);

		}else{

			payParams = ParamBuilder.buildPayParams(bookId,chapterId,user_id);
		}

		Logger.d(payParams,new Object[0]);
		// Parameters of up to 100 characters are encrypted in one call; longer ones go through
		// encryptBySegment with 100 as its segment argument.
		if (payParams.length()<=100){
			encodedData = CryptoUtil.encrypt(payParams);

		}else{
			//大于100的加密
			encodedData = CryptoUtil.encryptBySegment(payParams, 100);
		}
		// The request is tagged with the activity so onDestroy can cancel it; the encrypted
		// parameters travel in the "data" form field.
		OkGo.post("https://open.bookapp.example/client/user/bookpay?app_key=YOUR_APP_KEY&company=1")
				.tag(this)
				.params("data",encodedData)
				.execute(new StringCallback(){
					@Override
					public void onError(Call call, Response response, Exception ex) {
						super.onError(call, response, ex);

						ex.printStackTrace();
						dismissLoading();
						NewsPaperActivity.showToast(AppContext.getContext(), "网络开小差儿了");

					}

					@Override
					public void onSuccess(String t, Call call, Response response) {
						try {
							// The reply body is encrypted too and is decrypted before JSON
							// parsing. Any exception thrown in this callback ends in the catch at
							// its end and is only logged.
							String decryption = DecryptUtil.decrypt(t);
							Logger.d(decryption);
							JSONObject result = new JSONObject(decryption).getJSONObject("result");
							JSONObject status = result.getJSONObject("status");
							int code = status.getInt("code");
							if (code == 11077 ){
								//用户认证失败
								Intent intent = new Intent(AppContext.getContext(),UserLoginActivity.class);
								startActivity(intent);
								finish();
							}
							else if (code == 11065 ) {
								NewsPaperActivity.showToast(AppContext.getContext(),"网络异常");
							} else if (code == 11082 ) {
								NewsPaperActivity.showToast(AppContext.getContext(),"这本书不存在");
							}
							else {
								// For every remaining code the data object is required; a missing
								// one raises a JSONException that the outer catch logs.
								String codeMsg = status.getString("msg");
								Texttwo texttwo = new Gson().fromJson(decryption,Texttwo.class);
								JSONObject data = result.getJSONObject("data");
								JSONObject chapter = null;

									JSONObject nowChapter = data.getJSONObject("nowChapter");
									// For a free chapter ("0") the whole decrypted reply is
									// cached. Each neighbour is then recorded as its id when free,
									// "vip_chapter" when paid, or "null" when absent, and
									// loadNextChapter and loadPrevChapter read these markers.
									if (nowChapter.getString("is_vip")!=null&&nowChapter.getString("is_vip").equals("0")){
										//非vip章节
										String id = data.getString("id");
										CacheManager md = CacheManager.get(AppContext.getContext());
										// The lifetime is 365*24*60*60 = 31,536,000, one year
										// counted in seconds.
										md.put(id, decryption, 365 * 24 * 60 * 60);
										FreeContent bean = new Gson().fromJson(decryption,FreeContent.class);
										FreeContent.ResultBean.DataBean data1 = bean.getResult().getData();
										// Integer.parseInt on is_vip throws for a non-numeric
										// value; the outer catch then logs it and nothing is
										// drawn.
										if (data1.getPrevChapter()!=null&&Integer.parseInt(data1.getPrevChapter().getIs_vip())==0){
											//非vip章节
											Logger.e("上一章免费"+data1.getPrevChapter().getId(),new Object[0]);
											SpUtil.putString(AppContext.getContext(),"per_chapter_id",data1.getPrevChapter().getId());
										}else if (data1.getPrevChapter()!=null&&Integer.parseInt(data1.getPrevChapter().getIs_vip())==1){
											//vip章节
											Logger.e("上一章vip"+data1.getPrevChapter().getId(),new Object[0]);
											SpUtil.putString(AppContext.getContext(),"per_chapter_id","vip_chapter");
										}else if (data1.getPrevChapter()==null){
											//没有章节
											Logger.e("没有章节",new Object[0]);
											SpUtil.putString(AppContext.getContext(),"per_chapter_id","null");
										}
										if (data1.getNextChapter()!=null&&Integer.parseInt(data1.getNextChapter().getIs_vip())==0){
											//非vip章节
											Logger.e("下一章免费"+data1.getNextChapter().getId(),new Object[0]);
											SpUtil.putString(AppContext.getContext(),"next_chapter_id",data1.getNextChapter().getId());
										}else if (data1.getNextChapter()!=null&&Integer.parseInt(data1.getNextChapter().getIs_vip())==1){
											//vip章节
											Logger.e("下一章vip"+data1.getNextChapter().getId(),new Object[0]);
											SpUtil.putString(AppContext.getContext(),"next_chapter_id","vip_chapter");
										}else if (data1.getNextChapter()==null){
											//没有章节
											Logger.e("没有章节",new Object[0]);
											SpUtil.putString(AppContext.getContext(),"next_chapter_id","null");
										}
									}else if (nowChapter.getString("is_vip").equals("1")) {
										//vip章节
										FreeContent bean = new Gson().fromJson(decryption, FreeContent.class);
										FreeContent.ResultBean.DataBean data1 = bean.getResult().getData();
										if (data1.getPrevChapter() != null && Integer.parseInt(data1.getPrevChapter().getIs_vip()) == 1) {
											//vip章节
											SpUtil.putString(AppContext.getContext(), "per_chapter_id", "vip_chapter");
											Logger.e("上一章vip" + data1.getPrevChapter().getId(), new Object[0]);
										} else if (data1.getPrevChapter() != null && Integer.parseInt(data1.getPrevChapter().getIs_vip()) == 0) {
											//非vip章节
											Logger.e("上一章免费" + data1.getPrevChapter().getId(), new Object[0]);
											SpUtil.putString(AppContext.getContext(), "per_chapter_id", data1.getPrevChapter().getId());
										} else if (data1.getPrevChapter() == null) {
											//没有章节
											Logger.e("没有章节", new Object[0]);
											SpUtil.putString(AppContext.getContext(), "per_chapter_id", "null");
										}
										if (data1.getNextChapter() != null && Integer.parseInt(data1.getNextChapter().getIs_vip()) == 1) {
											//vip章节
											Logger.e("下一章vip" + data1.getNextChapter().getId(), new Object[0]);
											SpUtil.putString(AppContext.getContext(), "next_chapter_id", "vip_chapter");
										} else if (data1.getNextChapter() != null && Integer.parseInt(data1.getNextChapter().getIs_vip()) == 0) {
											//非vip章节
											Logger.e("下一章免费" + data1.getNextChapter().getId(), new Object[0]);
											SpUtil.putString(AppContext.getContext(), "next_chapter_id", data1.getNextChapter().getId());
										} else if (data1.getNextChapter() == null) {
											//没有章节
											Logger.e("没有章节", new Object[0]);
											SpUtil.putString(AppContext.getContext(), "next_chapter_id", "null");
										}
									}

								// Fills prevCid, nextCid and serverTitle for the draw methods'
								// fallback. When prevChapter is null the nextChapter object is
								// read unconditionally, so a reply lacking both neighbours ends in
								// the outer catch.
								if (texttwo.result.data.prevChapter == null) {


									if (texttwo.result.data.prevChapter == null ){

										nextCid = data.getJSONObject("nextChapter").getString("id");
										chapter = data.getJSONObject("nowChapter");
										serverTitle = chapter.getString("title");

									}else{
										nextCid = data.getJSONObject("nextChapter").getString("id");
										chapter = data.getJSONObject("nowChapter");
										serverTitle = chapter.getString("title");
										prevCid = data.getJSONObject("prevChapter").getString("id");
									}
								} else if (texttwo.result.data.prevChapter != null)

								{
									// With a previous chapter but no next one, nextCid keeps the
									// value from an earlier reply.
									if (texttwo.result.data.nextChapter == null) {
										//just have prev chapter
										chapter = data.getJSONObject("nowChapter");
										serverTitle = chapter.getString("title");
										prevCid = data.getJSONObject("prevChapter").getString("id");
									} else {
										//have both
										nextCid = data.getJSONObject("nextChapter").getString("id");
										chapter = data.getJSONObject("nowChapter");
										serverTitle = chapter.getString("title");
										prevCid = data.getJSONObject("prevChapter").getString("id");
									}
								}
												// For code 12000, payDialog is filled and shown here
												// when the balance covers the price; otherwise
												// PayWaysActivity opens.
												if (code == 12000) {
												 dismissLoading();
												int coin = data.getInt("money");
												int price = data.getInt("price");
												String title = chapter.getString("title");
												chapterAbstract = data.getString("abstract");

												Message message = new Message();
												Bundle bundle = new Bundle();
												bundle.putInt("coin",coin);
												bundle.putInt("price",price);
												bundle.putString("title",title);
												bundle.putString("chapter_id", chapterId);
												message.setData(bundle);
												message.what = 1;
													if (coin>=price){
														if (payDialog!=null){
															// The first purchase ticks the auto-buy box and
															// turns "isAuto" on. "firstbuy" is false from then
															// on, so later dialogs keep whatever the user chose.
															boolean isFirstBuy = SpUtil.getBoolean(AppContext.getContext(),"firstbuy",true);
															if (isFirstBuy){
																CheckBox ckIsAuto = (CheckBox) payDialog.findViewById(R.id.ck_isvip_true);
																ckIsAuto.setChecked(true);
																SpUtil.putBoolean(AppContext.getContext(),"firstbuy",false);
																SpUtil.putBoolean(AppContext.getContext(),"isAuto",true);
															}
																TextView tvTitle = (TextView) payDialog.findViewById(R.id.tv_chapter_title);
																TextView tvPrice = (TextView) payDialog.findViewById(R.id.tv_chapter_price);
																TextView tvCoin = (TextView) payDialog.findViewById(R.id.tv_chapter_coin);
																TextView tvAbstract = (TextView) payDialog.findViewById(R.id.dialog_chaptercontent);
																TextView tvChapterName = (TextView) payDialog.findViewById(R.id.dialog_chaptername);
																TextView tvBookName = (TextView) payDialog.findViewById(R.id.dialog_bookname);
																DisplayMetrics dm = new DisplayMetrics();
																getWindowManager().getDefaultDisplay().getMetrics(dm);
																int mWidth = dm.widthPixels;
																// Screen width in pixels is stored as "mWidth" and
																// decides the abstract layout below.
																SpUtil.putInt(AppContext.getContext(),"mWidth",mWidth);
																tvTitle.setText(title);
																tvPrice.setText(String.valueOf(price));
																tvCoin.setText(String.valueOf(coin));
																// Turns HTML paragraphs into indented plain text:
																// "<p>a<br/>b</p>" becomes four spaces and "a", a
																// newline, then four spaces and "b".
																chapterAbstract = chapterAbstract.replaceAll("<p>","    ");
																chapterAbstract = chapterAbstract.replaceAll("<br/>","\n    ");
																chapterAbstract = chapterAbstract.replaceAll("</p>","");
																// Screens narrower than 640 px get a fixed 200 px
																// abstract box limited to four lines; wider screens
																// let the text size the box.
																if (mWidth<640){
																	ViewGroup.LayoutParams layoutParams = tvAbstract.getLayoutParams();
																	layoutParams.height = 200;									//这里的高度为固定高度
																	tvAbstract.setLayoutParams(layoutParams);
																	tvAbstract.setMaxLines(4);
																	tvAbstract.setText(chapterAbstract);
																}else{
																	tvAbstract.setText(chapterAbstract);
																}
																tvBookName.setText("<<"+bookName+">>");
																// Titles longer than 13 characters are cut to 12
																// plus "...": a 15-character title shows its first
																// 12, while a title of exactly 13 shows whole.
																if (title.length()>13){
																	tvChapterName.setText(title.substring(0,12)+"...");
																}else{
																	tvChapterName.setText(title);
																}
																payDialog.show();
																Log.e("kkkk","zoule2");
														}


													}else{
														Intent intent = new Intent(AppContext.getContext(),PayWaysActivity.class);
														startActivity(intent);
													}


												}
												else if (code == 11069) {
													dismissLoading();
                                                        int coin = data.getInt("money");
                                                        int price = data.getInt("price");
                                                        chapterAbstract = data.getString("abstract");
                                                        String title = chapter.getString("title");
                                                        Message message = new Message();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("coin",coin);
                                                        bundle.putInt("price",price);
                                                        bundle.putString("title",title);
                                                        bundle.putString("abstract",chapterAbstract);
                                                        bundle.putString("chapter_id",chapterId);
                                                        message.setData(bundle);
                                                        message.what = 1;
                                                        payHandler.sendMessage(message);

												} else {

                                                    //处理内容、保存数据
                                                    if (codeMsg.equals("succ")) {
                                                        String content = data.getString("content");
                                                        // Neighbour ids go into bookDetail: with a
                                                        // "preChapter" key only nextCid is set, with
                                                        // "nextChapter" only prevCid, and with neither key
                                                        // both.
                                                        if (data.has("preChapter")) {
                                                            bookDetail.setNextCid(nextCid);
                                                        } else if (data.has("nextChapter")) {
                                                            bookDetail.setLastCid(prevCid);
                                                        } else {
                                                            bookDetail.setNextCid(nextCid);
                                                            bookDetail.setLastCid(prevCid);
                                                        }
                                                        bookDetail.setTitle(serverTitle);
                                                        // The formatted text goes to the static chapterId's
                                                        // file; an empty result writes nothing and posts no
                                                        // message.
                                                        if (Boolean.valueOf(NetworkUtils.ensureBookDir(bookId)) && content != null) {
                                                            String str = PhoneUtils.formatContent(content);
                                                            ClassJsBridge.recordChapter(instance, chapterId, bookId);
                                                            if (str != null && str.length() > 0) {
                                                                NetworkUtils.writeChapter(
                                                                        NetworkUtils.getChapterPath(bookId,
                                                                                chapterId), str);
                                                                if (drawHandler != null) {
                                                                    // "drawread", the value initChapter passes, redraws
                                                                    // through drawPage; any other caller only gets the
                                                                    // loading dialog dismissed.
                                                                    if (from.equals("drawread")) {
                                                                        drawHandler.sendEmptyMessage(3);
                                                                    }else{

                                                                        drawHandler.sendEmptyMessage(1);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        NewsPaperActivity.showToast(AppContext.getContext(), "网络开小差儿了");
                                                    }



												}
								}
							}catch(Exception e2){
									e2.printStackTrace();
									Logger.d("解析json异常了",new Object[0]);
							}



					}
				});

	}

	/**
	 * Returns the book's chapter list from BookChapterDao; initChapter keeps it in the chapters
	 * field.
	 */
	private List<BookChapter> queryChapters() {
		BookChapterDao btd = new BookChapterDao(this);

		return btd.queryByBookId(bookId);
	}

	/**
	 * Finds the next chapter by sort_order. It reads the order of the first row whose id matches
	 * the current chapter, then takes the id of the row in the same book with order + 1. Example:
	 * order 7 looks up order 8; if the current chapter is missing, order 0 looks up order 1, the
	 * first chapter. Returns null when no such row exists.
	 */
	public String getNextChapterIdFromDb() {

		Cursor cursor = db.rawQuery(
				"select * from tb_bookdetail where curr_chapterid = ?",
				new String[] { chapterId });

		int sortOrder = 0;
		if (cursor.moveToNext()) {
			sortOrder = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}
		String sOrder = String.valueOf(sortOrder + 1);

		String cid = null;
		Cursor c = db.rawQuery(
				"select * from tb_bookdetail where sort_order = ? and book_id = ?",
				new String[] { sOrder, bookId });
		if (c.moveToNext()) {
			cid = c.getString(c.getColumnIndex("curr_chapterid"));
		}
		cursor.close();
		c.close();
		return cid;
	}

	/**
	 * Same lookup with order - 1. Order 1 counts as the first chapter and returns null at once; a
	 * missing current chapter gives order 0 and a lookup of -1.
	 */
	public String getPrevChapterIdFromDb() {
		String cid = null;
		Logger.d("进来得到上一章的id",new Object[0]);
		Cursor cursor = db.rawQuery(
				"select sort_order from tb_bookdetail where curr_chapterid = ?",
				new String[] { chapterId });
		int sortOrder = 0;
		if (cursor.moveToNext()) {
			sortOrder = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}
		if (sortOrder != 1) {
			String sOrder = String.valueOf(sortOrder - 1);
			Cursor c = db.rawQuery(
					"select curr_chapterid from tb_bookdetail where sort_order = ? and book_id = ?",
					new String[] { sOrder, bookId });
			if (c.moveToNext()) {
				cid = c.getString(c.getColumnIndex("curr_chapterid"));
			}
			c.close();
			cursor.close();
		}
		return cid;
	}
	
	/**
	 * Reports whether tb_bookrecord has a row for the book and sets the start offset. With a row,
	 * "chapterRead" launches start the chosen chapter at offset 0, and other launches with
	 * jumpFlag 0 restore both the saved offset and the saved chapter id, overriding the intent.
	 * Without a row the offset is 0.
	 */
	private boolean loadRecord() {
		boolean contantExists = true;
		Cursor cursor = db.rawQuery(
				"select * from tb_bookrecord where book_id = ?",
				new String[] { bookId });
		if (cursor.moveToNext()) {
			if (from.equals("chapterRead")) {
				record = 0;
			} else {
				if (jumpFlag == 0) {
					// The record column is read as text and parsed back to an int; saveRecord
					// writes the provider's beginPos into it.
					record = Integer.valueOf(cursor.getString(cursor
							.getColumnIndex("record")));
					chapterId = cursor.getString(cursor
							.getColumnIndex("curr_chapterid"));
				}
			}
		} else {
			contantExists = false;
			record = 0;
			cursor.close();
		}
		return contantExists;
	}

	/**
	 * Handles the previous and next chapter buttons. loadAction is set before the load so the
	 * BookData callback paints the new chapter on the visible canvas.
	 */
	public void clickChapter(View view) {

		switch (view.getId()) {
			case R.id.btn_preChapter:
			    loadAction = "loadPerChp";
                loadPrevChapter();
				break;
			case R.id.btn_netxChapter:
                loadAction = "loadNextChp";
                loadNextChapter();
                Logger.e("===========btn_netxChapter=============",new Object[0]);
				break;
			default:
				break;
		}

	}

	/**
	 * Handles the reader toolbar: back, table of contents, the chapter progress popup, the
	 * overflow menu, the font and theme popup, and the more-settings screen. Each popup is
	 * inflated anew on every open and held in popupWindow, which the touch listeners and onKeyDown
	 * dismiss.
	 */
	public void clickButton(View view) {
		switch (view.getId()) {
			case R.id.btn_read_back:
				finish();
				break;
			case R.id.btn_read_contens:// 目录

				// The catalogue is told it was opened from the reader ("isread"), and this
				// activity finishes after starting it.
				Intent intent = new Intent(AppContext.getContext(), BookCatalogs.class);
				intent.putExtra("cata_tag", "isread");
				intent.putExtra("book_id", bookId);
				intent.putExtra("bookname", bookName);
				intent.putExtra("chapterid", chapterId);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_read_light:// 灯光

				// A popup left open by another button is dismissed first so popupWindow refers to
				// a single window.
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				bottomMenu.setVisibility(View.GONE);
				bgIndex = prefs.getInt("bgindex", 2);
				lightView = getLayoutInflater().inflate(
						R.layout.readpage_popup_light, null, false);
				chapterChangeLayout = (LinearLayout) lightView.findViewById(R.id.linear_chapter_change);
				progressSeekBar = (SeekBar) lightView.findViewById(R.id.seek_progress_chapter);
				progressSeekBar.setMax(100);
				// The slider runs from 0 to 100 and starts at the share of the chapter already
				// read, as reported by the provider's percent.
				progressSeekBar.setProgress((int) (pageProvider.percent * 100));
				progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try {
                            int progress = seekBar.getProgress();
                            // Maps the slider to a text offset: with bufferLen 12000, progress 50
                            // gives 6000. At progress 100 the offset would equal bufferLen, so the
                            // provider is placed at the end and stepped back one page, and the
                            // seek goes to the start of that last page.
                            int pos = (int) (pageProvider.bufferLen * progress / seekBar
                                    .getMax());
                            if (pos >= pageProvider.bufferLen) {
                                pageProvider.beginPos = pageProvider.bufferLen;
                                pageProvider.prePage();
                                pos = pageProvider.beginPos;
                            }
                            pageProvider.seekTo(pos);
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // The toast shows the offset as a percentage with two decimals; 6000
                            // of 12000 shows 50.00%.
                            double percent = pos * 1.00 / pageProvider.bufferLen * 100;
                            NewsPaperActivity.showToast(instance, "跳转到"
                                    + df.format(percent) + "%");

                            drawPage();
                        } catch (IOException ex) {
                            ex.printStackTrace();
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

				// Focusable popup at the bottom of the screen; touching its content closes it and
				// hides the menus through toggleMenu(2).
				popupWindow = new PopupWindow(lightView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				lightView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (popupWindow != null && popupWindow.isShowing()) {

                            popupWindow.dismiss();
                            popupWindow = null;
                            toggleMenu(2);
                        }
                        return false;
                    }
                });
                break;
            case R.id.btn_read_menu:// 横向菜单

                // The overflow menu hangs below the top menu bar; touching its background
                // dismisses it.
                menuView = getLayoutInflater().inflate(
                        R.layout.readpage_pop_pagechange, null, false);
                popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(topMenuLayout);
                menuView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (popupWindow != null && popupWindow.isShowing()) {

                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                TextView tv_detail_book = (TextView) menuView.findViewById(R.id.tv_detail_book);
                TextView tv_mark_book = (TextView) menuView.findViewById(R.id.tv_mark_book);
                TextView tv_share_book = (TextView) menuView.findViewById(R.id.tv_share_book);
                ((TextView) menuView.findViewById(R.id.tv_more_set)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						Intent  intent  =  new Intent(BookReadActivity.this,MoreSettingActivity.class);
						Bundle bundle = new Bundle();
						intent.putExtra("bookId",bookId);
						intent.putExtra("chapterid",chapterId);
						intent.putExtra("bookName",bookName);
						intent.putExtra("allonym","");
						intent.putExtra("cover","");
						intent.putExtra("progress","0");
						intent.putExtra("bookwords","182125");
						intent.putExtra("nextCid","163889");
						intent.putExtra("lastCid","163887");
						intent.putExtra("from","startRead");
						intent.putExtras(bundle);
						finish();
						BookReadActivity.this.startActivity(intent);
                    }
                });
				// Asks the share endpoint for a link to this book, encrypting with the same
				// 100-character rule, and opens the share sheet with the returned URL when msg is
				// "succ". Failures and other replies show nothing.
				tv_share_book.setOnClickListener(new View.OnClickListener() {

					private String encodedParams;

					@Override
					public void onClick(View v) {
						HttpUtils httpClient = new HttpUtils();
						String plaintext = ParamBuilder.buildShareParams(bookId);
						if (plaintext.length()<=100){
							encodedParams = CryptoUtil.encrypt(plaintext);

						}else{
							encodedParams = CryptoUtil.encryptBySegment(plaintext,100);
						}
						RequestParams requestParams = new RequestParams();
						requestParams.addBodyParameter("data",encodedParams);
						httpClient.send(HttpRequest.HttpMethod.POST, "https://open.bookapp.example/client/bookinfo/share?app_key=YOUR_APP_KEY&company=1", requestParams, new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException error, String msg) {

							}

							@Override
							public void onSuccess(ResponseInfo<String> stringHttpResponse) {
								String json = stringHttpResponse.result;
								try {
									JSONObject jsonObject = new JSONObject(json);
									JSONObject result = jsonObject.getJSONObject("result");
									JSONObject status = result.getJSONObject("status");
									String msg = status.getString("msg");
									if (msg.equals("succ")) {
										String url = result.getString("data");
										BookReadActivity.this.showShare(url);
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}

							}
						});

					}
				});
				
				((TextView) menuView.findViewById(R.id.tv_commnet_book)).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						NewsPaperActivity.showToast(AppContext.getContext(), "完善中。。。");
					}
				});
					tv_detail_book.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(BookReadActivity.this,BookDesc.class);
						Bundle bundle = new Bundle();
						bundle.putString("bookname",bookName);
						bundle.putString("book_id",bookId);
						bundle.putString("chapterid",chapterId);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				
				tv_mark_book.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						addBookMark();
					}
				});
				break;

			// The font popup also holds the theme colours, the brightness slider, the eye-care and
			// day/night icons, the page-turn modes and the line spacing; its background follows
			// the "daynight" preference.
			case R.id.btn_read_font:// 字体
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				bottomMenu.setVisibility(View.GONE);
				fontView = getLayoutInflater().inflate(R.layout.readpage_pop_font,
						null, false);
				fontLayout = (LinearLayout) fontView.findViewById(R.id.ll_font);
				if (prefs.getInt("daynight",12)==12){
					fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				}else{
					fontLayout.setBackgroundColor(Color.parseColor("#0B0C10"));
				}
				RadioButton btnBrightenc = (RadioButton) fontView
						.findViewById(R.id.btn_read_light);
				btnBrightenc.setChecked(true);
				eyeCareView = (ImageView) fontView.findViewById(R.id.img_eyecare);
                dayNightView = (ImageView) fontView.findViewById(R.id.img_daytonight);
				// eyeCareState is derived from the current theme each time the popup opens, so the
				// toggle below starts in the right direction.
				if (bgIndex == 6) {
					eyeCareState = 0;
				} else {
					eyeCareState = 1;
				}
				if (bgIndex==7) {
					dayNightView.setBackgroundResource(R.drawable.img_model_day);
				}else{

					dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
				}
				RadioButton radioFont = (RadioButton) fontView
						.findViewById(R.id.btn_read_font);
				radioFont.setChecked(true);
                dayNightView = (ImageView) fontView.findViewById(R.id.img_daytonight);
                if (bgIndex == 7) {
                    dayNightView.setBackgroundResource(R.drawable.img_model_day);
                } else {

                    dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
                }
				eyeCareView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Turning eye-care on saves the current theme under "lastBg", paints the
						// green eye-care colours onto the current canvas and stores theme 6.
						if (eyeCareState == 1) {
							if (pageProvider != null) {
								if (pageView != null) {
									lastBg = prefs.getInt("bgindex", 2);
									prefs.edit().putInt("lastBg", lastBg).commit();
									pageProvider.setBgColor(Color.parseColor("#CDFFCC"));
									pageView.setBackgroundColor(Color
											.parseColor("#CDFFCC"));
									pageProvider.textPaint.setColor(Color.parseColor("#797c80"));
									pageProvider.titlePaint
											.setColor(Color.parseColor("#333941"));
									pageView.setFactory(pageProvider);
									pageProvider.onDraw(pageView.curCanvas);
								}
							}
							pageView.postInvalidate();
							eyeCareState = 0;
							bgIndex = 6;
							prefs.edit().putInt("bgindex", bgIndex).commit();
						} else {
							// Turning eye-care off restores "lastBg". A saved 0 uses provider
							// colour 0 with the parchment view colour rather than a ReadTheme
							// lookup, and bgIndex and the stored theme then follow the restored
							// value.
							int savedBg = prefs.getInt("lastBg", 0);
							if (savedBg == 0) {
								pageProvider.setBgColor(0);
								pageProvider.textPaint.setColor(-13421773);
								pageProvider.titlePaint.setColor(Color.parseColor("#797c80"));
								pageView.setBackgroundColor(Color
										.parseColor("#F7EACF"));
							} else {
								pageProvider.setBgColor(readTheme.select(savedBg)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(savedBg)
										.getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(savedBg)
										.getTextColor());
								pageView.setBackgroundColor(readTheme.select(savedBg)
										.getBackgroundColor());
							}
							pageView.setFactory(pageProvider);
							pageProvider.onDraw(pageView.curCanvas);
							pageView.postInvalidate();
							eyeCareState = 1;
							bgIndex = savedBg;
							prefs.edit().putInt("bgindex", savedBg).commit();
						}
                        // The "eee" preference mirrors whether the night theme is active ("hei")
                        // or not ("bai").
                        if (bgIndex==7) {

                            dayNightView.setBackgroundResource(R.drawable.img_model_day);
							SpUtil.putString(AppContext.getContext(),"eee","hei");
                        } else {

                            dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
							SpUtil.putString(AppContext.getContext(),"eee","bai");							
                        }
                    }
				});
				colorGroup = (RadioGroup) fontView.findViewById(R.id.rg_colorChange);
				colorButtons = new RadioButton[colorGroup.getChildCount()];
				for (int i = 0; i < colorButtons.length; i++) {
					colorButtons[i] = (RadioButton) colorGroup.getChildAt(i);
				}
				// Themes 6 and 7 have no radio button, so none is checked for them. The check
				// happens before the listener is attached, so it does not trigger a repaint.
				if (bgIndex <= 5) {
					colorButtons[bgIndex].setChecked(true);
				}

				// The empty BitmapDrawable gives the popup a non-null background, which
				// PopupWindow needs on older platform versions before outside touches dismiss it.
				popupWindow = new PopupWindow(fontView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				popupWindow.setFocusable(true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				fontView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (popupWindow != null && popupWindow.isShowing()) {

							popupWindow.dismiss();
							popupWindow = null;
							toggleMenu(2);
						}
						return false;
					}
				});
				fontAddView = (ImageView) fontView.findViewById(R.id.img_font_add);// 加大
				fontNormalView = (TextView) fontView.findViewById(R.id.img_font_nomal);// 标准
				// "zitisize" is "ziti" while the standard size is in use, and the standard-size
				// label is then highlighted.
				String fontSizeTag = SpUtil.getString(AppContext.getContext(),"zitisize","ziti");
				if (fontSizeTag.equals("ziti")){
					fontNormalView.setTextColor(Color.parseColor("#51d1c4"));
				}else{
					fontNormalView.setTextColor(Color.parseColor("#BDBDBD"));
				}
				textSizeView = (TextView) fontView.findViewById(R.id.textsize);
				// Shows the display number stored as "sizes", which clickFontSpace moves in step
				// with fontSize.
				int sizes = SpUtil.getInt(AppContext.getContext(),"sizes",20);
				textSizeView.setText(""+sizes);
				fontLessView = (ImageView) fontView.findViewById(R.id.img_font_less);// 缩小

				colorGroup = (RadioGroup) fontView.findViewById(R.id.rg_colorChange);
				colorButtons = new RadioButton[colorGroup.getChildCount()];
				for (int i = 0; i < colorButtons.length; i++) {
					colorButtons[i] = (RadioButton) colorGroup.getChildAt(i);
				}
				if (bgIndex <= 5) {
					colorButtons[bgIndex].setChecked(true);
				}

				colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int radioId) {
						// Each colour choice repaints the current page in place, stores the theme
						// index, sets the menus back to day colours with "daynight" 12 and marks
						// "eee" as "bai". Radio 0 uses provider colour 0 and the parchment view
						// colour instead of ReadTheme.
						switch (radioId) {
							case R.id.radio0:
								SpUtil.putString(instance,"heibai","0");
								pageProvider.setBgColor(0);
								pageProvider.textPaint.setColor(-13421773);
								pageProvider.titlePaint.setColor(-13421773);
								pageView.setBackgroundColor(Color
										.parseColor("#F7EACF"));

								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								pageView.postInvalidate();
								bgIndex = 0;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								prefs.edit().putInt("daynight",12).commit();
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;
							case R.id.radio1:
								SpUtil.putString(instance,"heibai","2");

								pageProvider.setBgColor(readTheme.select(1)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(1).getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(1).getTextColor());
								pageView.setBackgroundColor(readTheme.select(1)
										.getBackgroundColor());
								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								pageView.postInvalidate();
								bgIndex = 1;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								prefs.edit().putInt("daynight",12).commit();
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;
							case R.id.radio2:
								SpUtil.putString(instance,"heibai","2");
								pageProvider.setBgColor(readTheme.select(2)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(2).getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(2).getTextColor());
								pageView.setBackgroundColor(readTheme.select(2)
										.getBackgroundColor());
								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								pageView.postInvalidate();
								bgIndex = 2;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								prefs.edit().putInt("daynight",12).commit();
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;
							case R.id.radio3:
								SpUtil.putString(instance,"heibai","3");
								pageProvider.setBgColor(readTheme.select(3)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(3).getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(3).getTextColor());
								pageView.setBackgroundColor(readTheme.select(3)
										.getBackgroundColor());
								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								bgIndex = 3;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								pageView.postInvalidate();
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								prefs.edit().putInt("daynight",12).commit();
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;
							case R.id.radio4:
								pageProvider.setBgColor(readTheme.select(4)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(4).getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(4).getTextColor());
								pageView.setBackgroundColor(readTheme.select(4)
										.getBackgroundColor());
								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								pageView.postInvalidate();
								bgIndex = 4;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								SpUtil.putString(instance,"heibai","2");
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								prefs.edit().putInt("daynight",12).commit();
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;
							case R.id.radio5:
								pageProvider.setBgColor(readTheme.select(5)
										.getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(5).getTextColor());
								pageProvider.titlePaint.setColor(readTheme.select(5).getTextColor());
								pageView.setBackgroundColor(readTheme.select(5)
										.getBackgroundColor());
								pageView.setFactory(pageProvider);
								pageProvider.onDraw(pageView.curCanvas);
								pageView.postInvalidate();
								bgIndex = 5;
								prefs.edit().putInt("bgindex", bgIndex).commit();
								updateModeIcons();
								SpUtil.putString(instance,"heibai","2");
								fontLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
								prefs.edit().putInt("daynight",12).commit();
								SpUtil.putString(AppContext.getContext(),"eee","bai");
								break;

						}
					}
				});
				// Bounds are set explicitly because setCompoundDrawables, unlike the
				// intrinsic-bounds variant, draws nothing for a drawable without bounds.
				final Drawable robot = getResources().getDrawable(R.drawable.robot);
				final Drawable  unrobot = getResources().getDrawable(R.drawable.unrobot);
				robot.setBounds(0, 0, robot.getMinimumWidth(), robot.getMinimumHeight());
				unrobot.setBounds(0, 0, unrobot.getMinimumWidth(), unrobot.getMinimumHeight());

				lightSeekBar = (SeekBar) fontView.findViewById(R.id.sekBar_light_change);
				final  TextView autoLight =  (TextView) fontView.findViewById(R.id.auto_light);
				String zidong = SpUtil.getString(AppContext.getContext(),"zidong","shi");
				if (!zidong.equals("shi")){
						autoLight.setTextColor(Color.parseColor("#BDBDBD"));
					autoLight.setCompoundDrawables(unrobot,null,null,null);
				}
				autoLight.setOnClickListener(
						new View.OnClickListener() {
							@Override public void onClick(View v) {
								// setProgress calls the slider listener synchronously, which
								// applies the brightness and marks manual mode; the next lines run
								// after it and restore the automatic marker and icon.
								lightSeekBar.setProgress(BrightnessUtil.getScreenBrightness(BookReadActivity.this));
								autoLight.setCompoundDrawables(robot,null,null,null);
								autoLight.setTextColor(Color.parseColor("#51d1c4"));
								SpUtil.putString(AppContext.getContext(),"zidong","shi");

							}
						}
						);
				// The slider listener is attached below, so this initial position does not change
				// the window brightness.
				if (brightness == 0) {
					lightSeekBar.setProgress(BrightnessUtil.getScreenBrightness(this));
				} else {
					lightSeekBar.setProgress(brightness);
				}
				lightSeekBar.setMax(255);
				lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
												  boolean fromUser) {

						// Also fires for programmatic changes, and any change switches the label
						// to manual ("bushi").
						setBrightness(progress);
						autoLight.setCompoundDrawables(unrobot,null,null,null);
						autoLight.setTextColor(Color.parseColor("#BDBDBD"));
						SpUtil.putString(AppContext.getContext(),"zidong","bushi");
					}
				});
                String turnAnim2 = prefs.getString("trun_anim", "slice");

                final RadioGroup radioGroup = (RadioGroup) fontView.findViewById(R.id.radioGroup_pagechange);

                RadioButton[] radioButton = new RadioButton[radioGroup
                        .getChildCount()];

                for (int i = 0; i < radioButton.length; i++) {
                    radioButton[i] = (RadioButton) radioGroup.getChildAt(i);
                }
                // Maps the stored mode to a button: "none" to 0, "sploce" to 1, "real" to 2 and
                // "slice" to 3; an unknown value checks nothing.
                if (turnAnim2.equals("none")) {
                    radioButton[0].setChecked(true);
                } else if (turnAnim2.equals("sploce")) {
                    radioButton[1].setChecked(true);
                } else if (turnAnim2.equals("slice")) {
                    radioButton[3].setChecked(true);
                } else if (turnAnim2.equals("real")) {
                    radioButton[2].setChecked(true);
                }
                firstPrefs = getSharedPreferences("isFirst", MODE_PRIVATE);
                firstPrefs = getSharedPreferences("isOneIn", MODE_PRIVATE);
                firstPrefs = getSharedPreferences("isOneGo", MODE_PRIVATE);

                radioGroup
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {
                                switch (checkedId) {
                                    case R.id.radio_pagechange_1:
                                        // Drops the view's pre-rendered next page before the mode
                                        // changes.
                                        if (pageView.nextBitmap != null) {
                                            pageView.nextBitmap = null;

                                        }
                                        turnAnim = prefs.getString("trun_anim", "none");
                                        prefs.edit().putString("trun_anim", "none")
                                                .commit();
                                        pageView.setTrun_anim(prefs.getString("trun_anim",
                                                "none"));
                                        break;
                                    case R.id.radio_pagechange_2:
                                        turnAnim = prefs.getString("trun_anim", "none");
                                        prefs.edit().putString("trun_anim", "sploce")
                                                .commit();
                                        pageView.setTrun_anim(prefs.getString("trun_anim",
                                                "none"));


                                        break;
                                    case R.id.radio_pagechange_3:// 仿真
                                        if (pageView.nextBitmap != null) {
                                            pageView.nextBitmap = null;
                                        }
                                        turnAnim = prefs.getString("trun_anim", "none");
                                        prefs.edit().putString("trun_anim", "real")
                                                .commit();
                                        pageView.setTrun_anim(prefs.getString("trun_anim",
                                                "none"));

										// Curl mode sets three first-use flags to true and then
										// finishes the reader. Of the three setResult calls only
										// the last, 2, stays in effect, and the toast duration 0
										// is the short length.
										SharedPreferences.Editor editor = firstPrefs
                                                .edit();
                                        SpUtil.putBoolean(AppContext.getContext(),"isFirst",true);
                                        SpUtil.putBoolean(AppContext.getContext(),"isOneIn",true);
                                        SpUtil.putBoolean(AppContext.getContext(),"isOneGo",true);
                                        editor.commit();
                                        Toast.makeText(BookReadActivity.this,
                                                "正在切换效果...", 0).show();
                                        BookReadActivity.this.setResult(5);
                                        BookReadActivity.this.setResult(10);
                                        BookReadActivity.this.setResult(2);
                                        BookReadActivity.this.finish();
                                        break;
                                    case R.id.radio_pagechange_4:// 左右滑动
										if (pageView.nextBitmap != null) {
											pageView.nextBitmap = null;

										}
										turnAnim = prefs.getString("trun_anim", "none");
										prefs.edit().putString("trun_anim", "slice")
												.commit();
										pageView.setTrun_anim(prefs.getString("trun_anim",
												"none"));
										break;
                                    default:
                                        break;
                                }
                            }
                        });
				final RadioGroup radioGroup2 = (RadioGroup) fontView.findViewById(R.id.radioGroup_font_linesize);
				final RadioButton radioButton2_4 = (RadioButton) fontView.findViewById(R.id.radio_font_linesize_4);
				RadioButton[] radioButton2 = new RadioButton[radioGroup2
						.getChildCount()];
				for (int i = 0; i < radioButton2.length; i++) {
					radioButton2[i] = (RadioButton) radioGroup2.getChildAt(i);
				}
                // 行间距
                switch (prefs.getInt("rowSpace", 12)) {
                    case 20:
						radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));
                        radioButton2[0].setChecked(true);

                        break;
                    case 15:
						radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));
                        radioButton2[1].setChecked(true);
						break;
                    case 10:
						radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));
                        radioButton2[2].setChecked(true);
                        break;
                    case 12:
                        radioButton2[3].setChecked(true);
                        break;
                    default:
                        break;
                }
                radioGroup2
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {
                                switch (checkedId) {
                                    // Each spacing value is stored before drawPage rebuilds the
                                    // provider, so the preference already holds it when the
                                    // chapter is laid out again.
                                    case R.id.radio_font_linesize_1:
                                        prefs.edit().putInt("rowSpace", 20).commit();
                                        drawPage();
										pageView.postInvalidate();
										radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));

                                        break;
                                    case R.id.radio_font_linesize_2:
                                        prefs.edit().putInt("rowSpace", 15).commit();
										radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));
                                        drawPage();
										pageView.postInvalidate();

                                        break;
                                    case R.id.radio_font_linesize_3:
                                        prefs.edit().putInt("rowSpace", 10).commit();
										radioButton2_4.setTextColor(Color.parseColor("#BDBDBD"));
                                        drawPage();
										pageView.postInvalidate();

                                        break;
                                    case R.id.radio_font_linesize_4:
                                        prefs.edit().putInt("rowSpace", 12).commit();
										drawPage();
                                        pageView.postInvalidate();
                                        radioButton2_4.setTextColor(Color.parseColor("#51d1c4"));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                break;

            case R.id.btn_read_com:

				// Same hand-off to MoreSettingActivity as the overflow menu entry, with the same
				// fixed extras.
				Intent wintent = new Intent(this,MoreSettingActivity.class);
				Bundle wbundle = new Bundle();
				wintent.putExtra("bookId",bookId);
				wintent.putExtra("chapterid",chapterId);
				wintent.putExtra("bookName",bookName);
				wintent.putExtra("allonym","");
				wintent.putExtra("cover","");
				wintent.putExtra("progress","0");
				wintent.putExtra("bookwords","182125");
				wintent.putExtra("nextCid","163889");
				wintent.putExtra("lastCid","163887");
				wintent.putExtra("from","startRead");
				wintent.putExtras(wbundle);
				finish();
				startActivity(wintent);
				break;
			default:
				break;
		}

	}

	/**
	 * Builds a one-key share with the book name as title, the server link as page, title and site
	 * URL, and the cover image expected in the cover directory as the book id with a .jpg suffix.
	 */
	private void showShare(String url) {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(bookName);
		oks.setTitleUrl(url);
		oks.setText("我在@示例书城 发现了这本好书<<" + bookName + ">>点击"  + url+ "立即阅读吧！更多好书请下载示例书城APP");
		oks.setImagePath(StoragePaths.coverDir + bookId + ".jpg");
        oks.setUrl(url);
		oks.setComment("我是测试评论文本");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Marks the current chapter's row in tb_bookdetail with ismark "1" when the row exists; the
	 * success toast appears either way.
	 */
	private void addBookMark() {


		Cursor cursor = db.rawQuery(
				"select * from tb_bookdetail where curr_chapterid = ?",
				new String[] { chapterId });
		if (cursor.moveToNext()) {
			db.execSQL(
					"update tb_bookdetail set ismark = ? where curr_chapterid = ?",
					new String[] { String.valueOf("1"), chapterId });
		}
		cursor.close();
		NewsPaperActivity.showToast(BookReadActivity.instance, "添加书签成功");
	}

	/**
	 * Toggles the night theme. Entering it saves the current theme as "lastBg_night", paints the
	 * dark colours and stores "daynight" 11 and theme 7. Leaving it restores "lastBg_night",
	 * treating 0 with the parchment colours, and returns the menus to day. eyeCareState is
	 * re-synced only after the font popup has created eyeCareView.
	 */
	public void clickNight(View view) {
		switch (view.getId()) {
			case R.id.img_daytonight:
				if (prefs.getInt("bgindex",2)!=7){

						int currentBg = prefs.getInt("bgindex",2);
						prefs.edit().putInt("lastBg_night",currentBg).commit();
						dayNightView.setBackgroundResource(R.drawable.img_model_day);
						pageProvider.setBgColor(Color.parseColor("#0B0C10"));


					    bottomThreeMenu.setBackgroundColor(Color.parseColor("#0B0C10"));
					    topMenu.setBackgroundColor(Color.parseColor("#0B0C10"));
					    prefs.edit().putInt("daynight",11).commit();
						    pageProvider.textPaint
								    .setColor(Color.parseColor("#2E3841"));
						    pageProvider.titlePaint
								 .setColor(Color.parseColor("#2E3841"));
						    pageView.setBackgroundColor(Color.parseColor("#0B0C10"));
						    pageView.setFactory(pageProvider);
						    pageProvider.onDraw(pageView.curCanvas);
						    pageView.postInvalidate();
						    bgIndex = 7;
							SpUtil.putString(AppContext.getContext(),"eee","hei");

					SpUtil.putString(instance,"heibai","1");
					prefs.edit().putInt("bgindex", bgIndex).commit();


				}else{
						    int lastBg_night = prefs.getInt("lastBg_night", 0);

						    dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
						    if (lastBg_night == 0) {
							    pageProvider.setBgColor(0);
			    			    pageProvider.textPaint.setColor(-13421773);
							    pageProvider.titlePaint.setColor(-13421773);
							    pageView.setBackgroundColor(Color.parseColor("#F7EACF"));
						    } else {
								pageProvider.setBgColor(readTheme.select(lastBg_night).getBackgroundColor());
								pageProvider.textPaint.setColor(readTheme.select(lastBg_night).getTextColor());
			    			    pageProvider.titlePaint.setColor(readTheme.select(lastBg_night).getTextColor());
								pageView.setBackgroundColor(readTheme.select(lastBg_night).getBackgroundColor());
						    }
						    SpUtil.putString(instance,"heibai","2");
						    SpUtil.putString(AppContext.getContext(),"eee","bai");

					bottomThreeMenu.setBackgroundColor(Color.parseColor("#ffffff"));
					topMenu.setBackgroundColor(Color.parseColor("#ffffff"));
					prefs.edit().putInt("daynight",12).commit();

					pageView.setFactory(pageProvider);
					pageProvider.onDraw(pageView.curCanvas);
					pageView.postInvalidate();
					bgIndex = lastBg_night;
						    prefs.edit().putInt("bgindex", lastBg_night).commit();
						}
					if (eyeCareView!=null){
						if (bgIndex==6) {

							eyeCareState = 0;
						}else{
							eyeCareState = 1;
						}
					}
				break;
		}
	}

	/**
	 * Changes fontSize in steps of 2 and redraws. Each check runs before the step, so from 12 one
	 * more decrease gives 10 and from 24 one more increase gives 26, making 10 to 26 the reachable
	 * range. The display number moves by 2 from its own stored value, and the standard button
	 * restores 18 with display 20.
	 */
	public void clickFontSpace(View view) {

		switch (view.getId()) {
			case R.id.img_font_less:// 缩小
				if (fontSize >= minFontSize) {
					fontSize -= 2;
					prefs.edit().putInt("fontsize", fontSize).commit();
					// drawPage rebuilds the provider after the new size is stored and reopens at
					// the current beginPos.
					drawPage();
					pageView.postInvalidate();
					int sizes = SpUtil.getInt(AppContext.getContext(),"sizes",20);
					int newSize = sizes -2;
					textSizeView.setText(""+newSize);
					SpUtil.putInt(AppContext.getContext(),"sizes",newSize);
					fontNormalView.setTextColor(Color.parseColor("#BDBDBD"));
					SpUtil.putString(AppContext.getContext(),"zitisize","");
				} else {
					//已经是最小字体了
					NewsPaperActivity.showToast(instance,"已经是最小字体了");
				}
				break;
			case R.id.img_font_add:// 加大
				if (fontSize <= maxFontSize) {
					fontSize += 2;
					prefs.edit().putInt("fontsize", fontSize).commit();
					drawPage();
					pageView.postInvalidate();
					int sizes = SpUtil.getInt(AppContext.getContext(),"sizes",20);
					int newSize = sizes +2;
					textSizeView.setText(""+newSize);
					SpUtil.putInt(AppContext.getContext(),"sizes",newSize);
					fontNormalView.setTextColor(Color.parseColor("#BDBDBD"));
					SpUtil.putString(AppContext.getContext(),"zitisize","");
				} else {
					//已经是最大字体了
					NewsPaperActivity.showToast(instance,"已经是最大字体了");
				}

				break;
			case R.id.img_font_nomal:// 默认
				prefs.edit().putInt("fontsize", 18).commit();
				drawPage();
				pageView.postInvalidate();
				textSizeView.setText("20");
				fontSize = 18;
				SpUtil.putInt(AppContext.getContext(),"sizes",20);
				fontNormalView.setTextColor(Color.parseColor("#51d1c4"));
				SpUtil.putString(AppContext.getContext(),"zitisize","ziti");
				break;
			default:
				break;
		}

	}
	
	/**
	 * 调整窗口亮度
	 */

	public void setBrightness(int progress) {
		// Clamped to 1..255 so the window value stays above zero; for example 128 becomes 128/255,
		// about 0.50.
		if (progress < 1) {
			progress = 1;
		}
		if (progress > 255) {
			progress = 255;
		}
		float mScreenBrightness = (float) progress / 255.0f;
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.screenBrightness = mScreenBrightness;
		getWindow().setAttributes(wl);
		// Remembered so the slider reopens at this value while the reader lives.
		brightness = progress;
	}
	
	/**
	 * Adds the book to tb_bookshelf if it is absent, then finishes and opens the shelf. Without a
	 * user id this happens at once; with one, the book info request must first answer "succ". New
	 * rows get renewal_time "0", progress from the intent, curr_progress "0.01", the current time
	 * in milliseconds and the intent's word count.
	 */
	private void addToShelf(final String bookId) {

		String user_id = SpUtil.getString(AppContext.getContext(),"user_id","");
		if (user_id.equals("")) {
			coverPath = StoragePaths.coverDir + bookId + ".jpg";
			Cursor cursor = db.rawQuery(
					"select * from tb_bookshelf where book_id = ?",
					new String[] { bookId });
			if (!cursor.moveToNext()) {
				db.execSQL(
						"insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
						new String[] { bookId, coverPath, chapterId, "0", bookName, readProgress,
								"0.01",
								String.valueOf(System.currentTimeMillis( ))
								, bookWords });
			}
			cursor.close();
			NewsPaperActivity.showToast(AppContext.getContext(), "加入成功！");
			finish();
			Intent intent = new Intent(getApplicationContext(),
					BookReadShelf.class);
			intent.putExtra("book_id", bookId);
			startActivity(intent);
		}else{
			coverPath = StoragePaths.coverDir + bookId + ".jpg";

		// The device parameter is the device hash in lower case.
		String url = "http://topen.bookapp.example/client/bookinfo/one?app_key=YOUR_TEST_APP_KEY&id="+bookId+"&info_category=1&info_renewal=1&info_descr=1&info_appchapter=1&device_id="+Ac_class_main.deviceHash(AppContext.getContext()).toLowerCase();
		HttpUtils httpClient = new HttpUtils();
			httpClient.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override public void onFailure(HttpException error, String msg) {
					NewsPaperActivity.showToast(AppContext.getContext(),"请检查您的网络连接！");
				}

				@Override public void onSuccess(ResponseInfo<String> stringHttpResponse) {
					String json = stringHttpResponse.result;
					try {
						JSONObject jsonObject = new JSONObject(json);
						JSONObject result = jsonObject.getJSONObject("result");
						JSONObject status = result.getJSONObject("status");
						String msg = status.getString("msg");
						if (msg.equals("succ")){
							Cursor cursor = db.rawQuery(
									"select * from tb_bookshelf where book_id = ?",
									new String[] { bookId });
							if (!cursor.moveToNext()) {
								db.execSQL(
										"insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values (?,?,?,?,?,?,?,?,?)",
										new String[] { bookId, coverPath, chapterId, "0", bookName, readProgress,
												"0.01",
												String.valueOf(System.currentTimeMillis( ))
												, bookWords });
							}
							cursor.close();
							NewsPaperActivity.showToast(AppContext.getContext(), "加入成功！");
							finish();
							Intent intent = new Intent(getApplicationContext(),
									BookReadShelf.class);
							intent.putExtra("book_id", bookId);
							startActivity(intent);
						}else{
							NewsPaperActivity.showToast(AppContext.getContext(),"请检查网络设置");

						}
					} catch (JSONException ex) {
						ex.printStackTrace();
					}

				}


	});
		}
	}

	/**
	 * Back (first press only) closes popups, dialogs and the bottom menu, sets "isf" and finishes
	 * whether or not the book is on the shelf. Volume keys turn pages while "isVol" is on (default
	 * true) and consume the key; otherwise returning false leaves the key to the system, including
	 * volume changes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			dismissLoading();
			if (confirmDialog !=null){
				confirmDialog.dismiss();
			}
			if (payDialog!=null){
				payDialog.dismiss();
			}
            if (bottomMenu.getVisibility() == View.VISIBLE) {
                bottomMenu.setVisibility(View.GONE);
				// 关闭当前章节菜单
			}
			View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_book_lay,null,false);
			Dialog dialog = new Dialog(this);
			dialog .setContentView(inflate);
			Cursor cursor = db.rawQuery(
					"select * from tb_bookshelf where book_id = ?",
					new String[] { bookId });
			if (cursor.moveToNext()) {
				SpUtil.putBoolean(AppContext.getContext(),"isf",true);
				finish();
			} else {
				SpUtil.putBoolean(AppContext.getContext(),"isf",true);
				finish();
			}
			cursor.close();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			boolean isVolume = SpUtil.getBoolean(AppContext.getContext(),"isVol",true);
			if (isVolume ){
				onVolumeDown();
				return true;
			}

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			boolean isVolume = SpUtil.getBoolean(AppContext.getContext(),"isVol",true);
			if (isVolume ){
				onVolumeUp();
				return true;
			}

		}

		return false;
	}

	/**
	 * Inserts or updates the tb_bookrecord row with the provider's beginPos and the current
	 * chapter. Before any page has been laid out (pageProvider null) nothing is written. Called on
	 * every relayout and from onDestroy.
	 */
	private void saveRecord() {
		Cursor cursor = db.rawQuery(
				"select * from tb_bookrecord where book_id = ?",
				new String[] { bookId });
		if (pageProvider != null) {
			if (!cursor.moveToNext()) {
				db.execSQL(
						"insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
						new Object[] { bookId, chapterId, bookName, pageProvider.beginPos, 0, bookWords,isVip });
			} else {
				
				db.execSQL(
						"update tb_bookrecord set record = ?,curr_chapterid = ?"
								+ "where book_id = ?",
						new Object[] { String.valueOf(pageProvider.beginPos), chapterId,
								bookId });
			}
		}
		cursor.close();
	}

	/**
	 * Buttons of the add-to-shelf dialog: declining closes the popup and dialog and finishes, and
	 * accepting closes the popup and runs addToShelf.
	 */
	public void addbook(View view) {
		switch (view.getId()) {
			case R.id.btn_noadd_book:
				NewsPaperActivity.showToast(getApplicationContext(), "取消加入书架");
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				if (addBookDialog != null) {
					addBookDialog.dismiss();
				}
				finish();
				break;
			case R.id.btn_add_book:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				addToShelf(bookId);
				break;

			default:
				break;
		}
	}

	/**
	 * Looks up the current chapter's title in tb_bookdetail and also stores it in chapterName;
	 * returns null and leaves chapterName unchanged when the row is missing.
	 */
	private String queryChapterTitle() {
		String title = null;
		Cursor cursor = db.rawQuery(
				"select title from tb_bookdetail where curr_chapterid = ?",
				new String[] { chapterId });
		if (cursor.moveToNext()) {
			chapterName = cursor.getString(cursor.getColumnIndex("title"));
			title = chapterName;
		}
		cursor.close();
		return title;
	}

	/**
	 * True when tb_bookdetail has a row for the current book and chapter.
	 */
	public Boolean isChapterInDb() {
		
		Boolean b = false;
		Cursor cursor = db.rawQuery(
				"select * from tb_bookdetail where book_id = ? and curr_chapterid = ?",
				new String[] { bookId, chapterId });
		if (cursor.moveToNext()) {
			b = true;
		}else{
			cursor.close();

		}
		return b;
	}

	/**
	 * Copies launch extras into the static fields. The intent must carry extras with a non-null
	 * "from", or the first equals call throws. "bookshelf" sets only book id, chapter id and name,
	 * while "startRead" and "chapterRead" also take progress, word count and neighbour ids; for
	 * any other value the statics keep what an earlier reader left.
	 */
	private void readIntent() {
		ClassJsBridge.current = null;
		Intent intent = getIntent();
		from = intent.getExtras().getString("from");
		if (from.equals("bookshelf")) {
			bookId = intent.getExtras().getString("book_id");
			chapterId = intent.getExtras().getString("chapterid");
			bookName = intent.getExtras().getString("bookname");
			Logger.d(from+"\n"+bookId+"\n"+bookName+"\n"+chapterId,new Object[0]);
		} else 	if (from.equals("startRead")) {
			bookId = intent.getExtras().getString("book_id");
			chapterId = intent.getExtras().getString("chapterid");
			bookName = intent.getExtras().getString("bookname");
			readProgress = intent.getExtras().getString("progress");
			bookWords = intent.getExtras().getString("bookWords");
			nextChapterId = intent.getExtras().getString("nextCid");
			lastChapterId = intent.getExtras().getString("lastCid");
			Logger.d(from+"\n"+bookId+"\n"+bookName+"\n"+chapterId+"\n"+nextChapterId+"\n"+lastChapterId+"\n"+bookWords+"\n"+readProgress,new Object[0]);
		} else if (from.equals("chapterRead")) {
			bookId = intent.getExtras().getString("book_id");
			chapterId = intent.getExtras().getString("chapterid");
			bookName = intent.getExtras().getString("bookname");
			readProgress = intent.getExtras().getString("progress");
			bookWords = intent.getExtras().getString("bookWords");
			nextChapterId = intent.getExtras().getString("nextCid");
			lastChapterId = intent.getExtras().getString("lastCid");
			Logger.d(from+"\n"+bookId+"\n"+bookName+"\n"+chapterId+"\n"+nextChapterId+"\n"+lastChapterId+"\n"+bookWords+"\n"+readProgress,new Object[0]);
		}
	}

	/**
	 * Starts the reader with every extra readIntent reads for "startRead" and "chapterRead";
	 * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context.
	 */
	public static void launchWithDetails(Context context, String from, String bookId, String bookName,
										 String currentChapterId, String nextChapterId, String lastChapterId,
										 String total, String progress) {
		Intent intent = new Intent(context, BookReadActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//携带值
		intent.putExtra("from", from);
		intent.putExtra("book_id", bookId);
		intent.putExtra("bookname", bookName);
		intent.putExtra("chapterid", currentChapterId);
		intent.putExtra("nextCid", nextChapterId);
		intent.putExtra("lastCid", lastChapterId);
		intent.putExtra("bookWords", total);
		intent.putExtra("progress", progress);
		//启动
		context.startActivity(intent);
	}

	/**
	 * Starts the reader with only from, book id, name and chapter id. With from set to "startRead"
	 * or "chapterRead", readIntent then stores null for progress, word count and neighbours
	 * because Bundle returns null for absent keys.
	 */
	public static void launchWithChapter(Context context, String from, String bookId, String bookName,
										 String currentChapterId) {
		Intent intent = new Intent(context, BookReadActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//携带值
		intent.putExtra("from", from);
		intent.putExtra("book_id", bookId);
		intent.putExtra("bookname", bookName);
		intent.putExtra("chapterid", currentChapterId);

		context.startActivity(intent);
	}

	/**
	 * Handles message 4, after a cached neighbour chapter has been written to disk. It settles the
	 * title and neighbour ids, rebuilds the PageProvider at the current record offset, saves the
	 * record, paints the first page onto the view's back canvas (nextCanvas) and installs the
	 * touch handler used for paging. drawPage does the same but paints curCanvas.
	 */
	private void drawCachedPage() {
		if (jumpFlag != 0) {
			jumpFlag = 0;
		}
		ClassJsBridge.recordChapter(instance, chapterId, bookId);			//  用来记录当前章节的信息。
		try {
			// Build.VERSION.SDK is the API level as a string; from level 14 the page view is
			// switched to a software layer.
			if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
				pageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			Logger.e("==========绘制阅读面=============",new Object[0]);
			// For "startRead" the title and neighbours come from tb_bookdetail when it has the
			// chapter, else from serverTitle, nextCid and prevCid.
			if (from.equals("startRead")) {
				Cursor cursor = db.rawQuery(
						"select title from tb_bookdetail where curr_chapterid = ?",
						new String[] { chapterId });
				if (!cursor.moveToNext()) {
					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.d("===============从详情页开始阅读按钮进来===================",new Object[0]);
				} else {
					queryChapterTitle();
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
					Logger.d("===============从数据库查章节标题===================",new Object[0]);

				}
				cursor.close();
			} else if (from.equals("chapterRead")) {
				if (queryChapterTitle() != null) {
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
					queryChapterTitle();
					Logger.e("=========chapterRead============",new Object[0]);

				} else {

					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.e("标题-->"+serverTitle+"\n"
					+"上一章-->"+prevCid+"\n"
					+"下一章-->"+nextCid,new Object[0]);


				}
			} else {
				if (isChapterInDb()) {
					chapterPage = 0;
					queryChapterTitle();
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
				} else {
					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.e("标题-->"+serverTitle+"\n"
							+"上一章-->"+prevCid+"\n"
							+"下一章-->"+nextCid,new Object[0]);

				}

			}
			// The outgoing provider's position becomes the start offset, so a relayout keeps the
			// reader on the same text.
			if (pageProvider != null) {
				record = pageProvider.beginPos;
			}
			pageProvider = new PageProvider(this, screenWidth, screenHeight);
            // Theme 0 uses provider colour 0 and a fixed text colour; every other theme takes both
            // colours from ReadTheme.
            if (bgIndex == 0) {
                pageProvider.setBgColor(0);
                pageProvider.textPaint.setColor(-13421773);

                pageProvider.titlePaint.setColor(-13421773);
            } else {
                pageProvider.setBgColor(readTheme.select(bgIndex)
                        .getBackgroundColor());
                pageProvider.textPaint.setColor(readTheme.select(bgIndex).getTextColor());
                pageProvider.titlePaint.setColor(readTheme.select(bgIndex).getTextColor());
            }
			File file = new File(NetworkUtils.getChapterPath(bookId, chapterId));
			pageProvider.openBook(file, false, record);
			saveRecord();
			pageProvider.chapterTitle = chapterName;
			pageView.setFactory(pageProvider);
			pageProvider.onDraw(pageView.nextCanvas);
			pageView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
					boolean b = false;

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        downX = event.getX();
                        downY = event.getY();

                        // A press in the centre ninth of the screen toggles the menus and is not
                        // consumed. With 480x800 that region spans x 160 to 320 and y 266 to 532,
                        // using integer division.
                        if (downX >= (screenWidth / 3)
                                && downX <= (screenWidth / 3 * 2)
                                && downY >= (screenHeight / 3)
                                && downY <= (screenHeight / 3 * 2)) {

                            if (topMenuLayout.getVisibility() == View.VISIBLE) {
                                toggleMenu(2);
								return b;
                            } else if (topMenuLayout.getVisibility() == View.GONE) {
                                toggleMenu(1);

                            }
							return b;
                        }
                    }
                    // Any other touch first hides visible menus, then goes to the page-turn logic
                    // for the stored mode.
                    if (topMenuLayout.getVisibility() == View.VISIBLE) {
                        toggleMenu(2);
                    }
                    String trunAnim = prefs.getString("trun_anim", "none");
                    // Curl mode ("real") sets up the turn on ACTION_DOWN. A right drag steps back
                    // a page and, on the first page, loads the previous chapter once per gesture,
                    // with canTurn as the guard. A left drag steps forward and on the last page
                    // loads the next chapter. Other actions go straight to doTouchEvent.
                    if (trunAnim.equals("real")) {
                        pageView.setFactory(pageProvider);

                        if (view == pageView) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                pageView.canTurn = true;
                                pageView.abortAnimation();
                                pageView.calcCornerXY(event.getX(), event.getY());
                                if (pageView.dragToRight()) {
                                    // 上一页
                                    try {
                                        pageProvider.prePage();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (pageProvider.isFirstPage()) {
                                        if (pageView.canTurn) {

                                            pageView.canTurn = false;
                                            // With no previous chapter the gesture stops here
                                            // without an animation.
                                            if (!loadPrevChapter()) {
												return b;
                                            }
                                            pageView.startTurnAnimation();
                                        }
                                    } else {
                                        Logger.d("==========loadOtherPage==========",new Object[0]);

                                        pageView.startTurnAnimation();

                                    }
                                    if (pageView.nextBitmap != null) {
                                        pageView.curBitmap = Bitmap
                                                .createBitmap(pageView.nextBitmap);
                                        pageView.curCanvas = new Canvas(pageView.curBitmap);
                                    }
                                    pageView.curCanvas = pageView.nextCanvas;
                                    pageProvider.onDraw(pageView.nextCanvas);
                                } else {
                                    // 下一页
                                    try {
                                        pageProvider.nextPage();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (pageProvider.isLastPage()) {
                                        if (pageView.canTurn) {
                                            pageView.canTurn = false;
                                            // The next chapter's pages arrive later through a
                                            // BookData callback, so both outcomes return here
                                            // without passing the event to doTouchEvent.
                                            if (loadNextChapter()) {
												Logger.e("==========2948========",new Object[0]);
                                                pageView.startTurnAnimation();
                                                return b;
                                            }else{
												Logger.e("==========2951========",new Object[0]);
                                                return b;
                                            }
                                        }
                                    } else {

                                        pageView.startTurnAnimation();

                                    }
                                    if (pageView.nextBitmap != null) {
                                        pageView.curBitmap = Bitmap
                                                .createBitmap(pageView.nextBitmap);
                                        pageView.curCanvas = new Canvas(pageView.curBitmap);
                                    }
                                    pageView.curCanvas = pageView.nextCanvas;
                                    pageProvider.onDraw(pageView.nextCanvas);
                                }
                            }

							b = pageView.doTouchEvent(event);
							return b;
                        } else {

							b = false;
							return b;

                        }
                    } else {

						// All other modes hand every event to the view's slide handling.
						b=  pageView.onSlideTouch(event);
						return b;
                    }
                }
            });
            pageProvider.setPagiroll(new PageProvider.Pagiroll() {

                @Override
                public void onPageStart() {

                }

                @Override
                public void onPageEnd() {

				}
            });
			pageView.postInvalidate();
            // Dismisses the loading dialog once the first page is ready.
            drawHandler.sendEmptyMessage(1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds pages for the current chapter as drawCachedPage does, but paints the first page
	 * straight onto curCanvas. It runs for message 3, after font or spacing changes and after a
	 * progress seek.
	 */
	@SuppressLint({ "NewApi", "WrongCall" })
	public void drawPage() {
		if (jumpFlag != 0) {
			jumpFlag = 0;
		}
        ClassJsBridge.recordChapter(instance, chapterId, bookId);
        try {
			if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
				pageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
            if (from.equals("startRead")) {
                Cursor cursor = db.rawQuery(
                        "select title from tb_bookdetail where curr_chapterid = ?",
                        new String[]{chapterId});
                if (!cursor.moveToNext()) {
					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.d("===============从详情页开始阅读按钮进来===================",new Object[0]);
				} else {
					queryChapterTitle();
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
					Logger.d("===============从数据库查章节标题===================",new Object[0]);

				}
                cursor.close();
            } else if (from.equals("chapterRead")) {
                if (queryChapterTitle() != null) {
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
					queryChapterTitle();
					Logger.e("=========chapterRead============",new Object[0]);

				} else {

					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.e("标题-->"+serverTitle+"\n"
							+"上一章-->"+prevCid+"\n"
							+"下一章-->"+nextCid,new Object[0]);


				}
            } else {
                if (isChapterInDb()) {
                    chapterPage = 0;
					queryChapterTitle();
					nextChapterId = getNextChapterIdFromDb();
					lastChapterId = getPrevChapterIdFromDb();
                } else {
					chapterName = serverTitle;
					nextChapterId = nextCid;
					lastChapterId = prevCid;
					Logger.e("标题-->"+serverTitle+"\n"
							+"上一章-->"+prevCid+"\n"
							+"下一章-->"+nextCid,new Object[0]);
                }

            }
            // Carrying the old provider's start offset over keeps the same passage on screen after
            // a relayout.
            if (pageProvider != null) {
				record = pageProvider.beginPos;
			}
			pageProvider = new PageProvider(this, screenWidth, screenHeight);
            if (bgIndex == 0) {
                pageProvider.setBgColor(0);
                pageProvider.textPaint.setColor(-13421773);

                pageProvider.titlePaint.setColor(-13421773);
            } else {
                pageProvider.setBgColor(readTheme.select(bgIndex)
                        .getBackgroundColor());
                pageProvider.textPaint.setColor(readTheme
                        .select(bgIndex).getTextColor());
                pageProvider.titlePaint.setColor(readTheme.select(bgIndex)
                        .getTextColor());
            }
			File file = new File(NetworkUtils.getChapterPath(bookId, chapterId));
			pageProvider.openBook(file, false, record);
			saveRecord();
			pageProvider.chapterTitle = chapterName;
			pageView.setFactory(pageProvider);
			// Painted on curCanvas, the visible canvas, rather than on the back canvas
			// drawCachedPage uses.
			pageProvider.onDraw(pageView.curCanvas);
			pageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
					boolean b = false;

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						downX = event.getX();
						downY = event.getY();

						if (downX >= (screenWidth / 3)
								&& downX <= (screenWidth / 3 * 2)
								&& downY >= (screenHeight / 3)
								&& downY <= (screenHeight / 3 * 2)) {

							if (topMenuLayout.getVisibility() == View.VISIBLE) {
								toggleMenu(2);
								return b;
							} else if (topMenuLayout.getVisibility() == View.GONE) {
								toggleMenu(1);

							}
							return b;
						}
					}
					if (topMenuLayout.getVisibility() == View.VISIBLE) {
						toggleMenu(2);
					}
					String trunAnim = prefs.getString("trun_anim", "none");
					// Same split as in drawCachedPage: curl mode prepares the page on ACTION_DOWN,
					// and every other mode uses slide handling.
					if (trunAnim.equals("real")) {
						pageView.setFactory(pageProvider);

						if (view == pageView) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								pageView.canTurn = true;
								pageView.abortAnimation();
								pageView.calcCornerXY(event.getX(), event.getY());
								if (pageView.dragToRight()) {
									// 上一页
									try {
										pageProvider.prePage();
									} catch (IOException ex) {
										ex.printStackTrace();
									}
									if (pageProvider.isFirstPage()) {
										if (pageView.canTurn) {

											pageView.canTurn = false;
											if (!loadPrevChapter()) {
												return b;
											}
											pageView.startTurnAnimation();
										}
									} else {
										Logger.d("==========loadOtherPage==========",new Object[0]);

										pageView.startTurnAnimation();

									}
									if (pageView.nextBitmap != null) {
										pageView.curBitmap = Bitmap
												.createBitmap(pageView.nextBitmap);
										pageView.curCanvas = new Canvas(pageView.curBitmap);
									}
									pageView.curCanvas = pageView.nextCanvas;
									pageProvider.onDraw(pageView.nextCanvas);
								} else {
									// 下一页
									try {
										pageProvider.nextPage();
									} catch (IOException ex) {
										ex.printStackTrace();
									}
									if (pageProvider.isLastPage()) {
										if (pageView.canTurn) {
											pageView.canTurn = false;
											if (loadNextChapter()) {
												Logger.e("==========2948========",new Object[0]);
												pageView.startTurnAnimation();
												return b;
											}else{
												Logger.e("==========2951========",new Object[0]);
												return b;
											}
										}
									} else {
										pageView.startTurnAnimation();

									}
									if (pageView.nextBitmap != null) {
										pageView.curBitmap = Bitmap
												.createBitmap(pageView.nextBitmap);
										pageView.curCanvas = new Canvas(pageView.curBitmap);
									}
									pageView.curCanvas = pageView.nextCanvas;
									pageProvider.onDraw(pageView.nextCanvas);
								}
							}

							b = pageView.doTouchEvent(event);
							return b;
						} else {
							b = false;
							return b;
						}
					} else {
						b=  pageView.onSlideTouch(event);
						return b;
					}

				}
            });
			pageProvider.setPagiroll(new PageProvider.Pagiroll() {

                @Override
                public void onPageEnd() {
                }
                @Override
                public void onPageStart() {

				}
            });
			pageView.postInvalidate();
            drawHandler.sendEmptyMessage(1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the platform's "status_bar_height" dimension in pixels; returns 0 when the resource is
	 * not found.
	 */
	public int getStatusBarHeight() {
		int height = 0;
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		height = result;
		return height;
	}
	/**
	 * @param index 1表示显示 2表示隐藏
	 */
	public  void toggleMenu(int index) {

		// Showing also refreshes the day/night icon from bgIndex, and hiding picks the variant
		// that matches the isBar setting. Values other than 1 and 2 do nothing.
		switch (index) {
			case 1: {
					showMenu();
					dayNightView = (ImageView) findViewById(R.id.img_daytonight);
					if (bgIndex==7) {

						dayNightView.setBackgroundResource(R.drawable.img_model_day);
					} else {

						dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
					}
					menuShowing = true;
				break;
			}
			case 2: {
				if (isBar){

					hideMenu();
				}else{

					hideMenuFullScreen();
				}

			}
		break;
	}
	}

	/**
	 * Keeps the day/night icon and eyeCareState in step with bgIndex after a colour change.
	 */
	private void updateModeIcons() {

		if (bgIndex == 7) {
			dayNightView.setBackgroundResource(R.drawable.img_model_day);
		} else {

			dayNightView.setBackgroundResource(R.drawable.img_day_to_night);
		}
		if (bgIndex == 6) {
			eyeCareState = 0;
		} else {
			eyeCareState = 1;
		}
	}

	/**
	 * The message is set only when the dialog is created, so a dialog still alive from earlier
	 * keeps its old text; exceptions while showing are swallowed.
	 */
	public void showLoading(String string) {
		try {
			if (loadingDialog == null) {
				loadingDialog = LoadingDialog.create(this);
				loadingDialog.setMessage(string);
			}

			loadingDialog.show();

		} catch (Exception ex) {
		}
	}
	/**
	 * Re-enters fullscreen and slides the top bar up and the bottom bar down over 300 ms; in curl
	 * mode the current page is repainted onto curCanvas and invalidated.
	 */
	private void hideMenuFullScreen() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;//全屏
		getWindow().setAttributes(lp);
		TranslateAnimation ani = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f);
		ani.setDuration(300);

		TranslateAnimation ani2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		ani2.setDuration(300);

		topMenuLayout.startAnimation(ani);
		topMenuLayout.setVisibility(View.GONE);
		topMenu.setVisibility(View.GONE);
		bottomMenu.startAnimation(ani2);
		bottomMenu.setVisibility(View.GONE);
		menuShowing = false;
		if (prefs.getString("trun_anim", "none").equals("real")) {

			pageProvider.onDraw(pageView.curCanvas);
			pageView.postInvalidate();
		}

	}

	/**
	 * Same slide-out as hideMenuFullScreen but leaves the window flags alone, keeping the status
	 * bar.
	 */
	private void hideMenu() {
		TranslateAnimation ani = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f);
		ani.setDuration(300);

		TranslateAnimation ani2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		ani2.setDuration(300);
		topMenuLayout.startAnimation(ani);
		topMenuLayout.setVisibility(View.GONE);
		topMenu.setVisibility(View.GONE);
		bottomMenu.startAnimation(ani2);
		bottomMenu.setVisibility(View.GONE);
		menuShowing = false;
		if (prefs.getString("trun_anim", "none").equals("real")) {
			pageProvider.onDraw(pageView.curCanvas);
			pageView.postInvalidate();
		}
	}

	/**
	 * Clears the fullscreen window flag so the status bar shows.
	 */
	private void exitFullScreen() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		getWindow().setAttributes(lp);
	}


    /**
     * Leaves fullscreen, pads the top bar by the status bar height so its content clears the bar,
     * and slides both bars in over 300 ms; menuShowing is set by toggleMenu, not here.
     */
    private void showMenu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		getWindow().setAttributes(lp);
		TranslateAnimation ani = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f);
		ani.setDuration(300);
		TranslateAnimation ani2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		ani2.setDuration(300);
		topMenuLayout.setPadding(0,getStatusBarHeight(),0,0);
		topMenuLayout.startAnimation(ani);
		topMenuLayout.setVisibility(View.VISIBLE);
		bottomMenu.startAnimation(ani2);
		bottomMenu.setVisibility(View.VISIBLE);


	}
	/**
	 * Dismisses and drops the dialog, so the next showLoading builds a new one with its own
	 * message.
	 */
	public void dismissLoading() {


		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;

		}

	}

	/**
	 * Turns back one page unless NetworkUtils.isFastClick reports a rapid repeat; touch state is
	 * reset and the turn is marked as key-driven first. Always returns true.
	 */
	protected boolean onVolumeUp() {
		if (!NetworkUtils.isFastClick()) {
			pageView.resetTouch();
			pageView.keyTurn = true;
			pageView.canTurn = true;
			pageView.keyTurnPrev();
			pageView.postInvalidate();
		}
		return true;
	}

	/**
	 * Forward counterpart of onVolumeUp with the same repeat filter; always returns true.
	 */
	protected boolean onVolumeDown() {
		if (!NetworkUtils.isFastClick()) {
			pageView.resetTouch();
			pageView.keyTurn = true;
			pageView.canTurn = true;
			pageView.keyTurnNext();
			pageView.postInvalidate();

		}
		return true;
	}

	/**
	 * Starts loading the following chapter and returns true when one exists. The "next_chapter_id"
	 * preference decides the id: "vip_chapter" keeps the field value, and anything else replaces
	 * the field. parseNextCache then serves the chapter from cache if present, which also rewrites
	 * both neighbour preferences. BookData.loadChapter runs unless a load is already in progress,
	 * in which case only the loading dialog is shown.
	 */
	public boolean loadNextChapter() {
		boolean b = false;
		if (SpUtil.getString(AppContext.getContext(),"next_chapter_id","").equals("vip_chapter")){
			if (nextChapterId!=null){
				Logger.e("========loadNextChp======="+nextChapterId,new Object[0]);
				parseNextCache();
			}else{
				Logger.e("========loadNextChp======="+nextChapterId,new Object[0]);
			}
		}else{

			// The field must be set before parseNextCache, which reads it as its cache key.
			nextChapterId = SpUtil.getString(AppContext.getContext(),"next_chapter_id","");
			Logger.e("========loadNextChp======="+nextChapterId,new Object[0]);

			parseNextCache();



		}

		// null, "null" and "" all mean the end of the book; when offline, both the last-page toast
		// and the no-more-chapters toast are shown.
		if (nextChapterId == null || nextChapterId.equals("null") || nextChapterId.equals("")) {
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				NewsPaperActivity.showToast(getApplicationContext(), "已经是最后一页");
			}
			NewsPaperActivity.showToast(instance, "已无更多章节");
			Logger.d("============已无更多章节=====loadNextChp=======",new Object[0]);


		} else {
			if (!bookData.isLoad) {
				bookData.loadChapter(nextChapterId, "next");
			} else {
				showLoading("数据加载，请稍候...");
			}
			Logger.d("============加载下一章====="+"loadNextChp======="+nextChapterId,new Object[0]);

			b = true;
		}
		return b;

	}

	/**
	 * Mirror of loadNextChapter using "per_chapter_id" and lastChapterId. At the start of the book
	 * it dismisses the loading dialog, shows a toast and returns false.
	 */
	public boolean loadPrevChapter() {
		boolean b = false;
		if (SpUtil.getString(AppContext.getContext(),"per_chapter_id","").equals("vip_chapter")){
			if (lastChapterId!=null){
				Logger.e("========loadPerChp======="+lastChapterId,new Object[0]);
				parsePrevCache();
			}else{
				Logger.e("========loadPerChp======="+lastChapterId,new Object[0]);
			}
		}else{

			lastChapterId = SpUtil.getString(AppContext.getContext(),"per_chapter_id","");
			Logger.e("========loadPerChp======="+lastChapterId,new Object[0]);

			parsePrevCache();

		}
		if (lastChapterId == null || lastChapterId.equals("null") || lastChapterId.equals("")) {
			dismissLoading();
			NewsPaperActivity.showToast(getApplicationContext(), "已经是第一页了");

		} else {
			if (!bookData.isLoad) {
				bookData.loadChapter(lastChapterId, "per");
			} else {
				showLoading("数据加载，请稍候...");
			}
			b = true;

		}
		return b;
	}

	/**
	 * Looks up lastChapterId in CacheManager. On a cached "succ" reply it refreshes both neighbour
	 * preferences with plain ids or "null" (no "vip_chapter" markers here), records the title,
	 * writes the formatted text under the JSON's chapter_id and posts message 4 so drawCachedPage
	 * paints the back canvas. A cache miss does nothing.
	 */
	private void parsePrevCache() {
		String cid = lastChapterId;
		if (cid != null) {
			CacheManager md = CacheManager.get(AppContext.getContext());
			String json = md.getAsString(cid);
			if (json != null) {
					Logger.d("========getCacheChapterId====解析本地缓存数据======="+"上一章节id====="+lastChapterId,new Object[0]);

					Logger.d(json);
				// 解析数据
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject result = jsonObject.getJSONObject("result");
					JSONObject status = result.getJSONObject("status");
					String msg = status.getString("msg");
					if (msg.equals("succ")){
					Gson gson = new Gson();
						FreeContent bean = gson.fromJson(json,FreeContent.class);
						FreeContent.ResultBean.DataBean data = bean.getResult().getData();
						String content = data.getContent();
						String chapterId_json = data.getChapter_id();
						String bookId = data.getNowChapter().getBook_id();
						String nextChaptter = null;
						String preChapter = null;
						if (data.getPrevChapter()!=null){
							preChapter = data.getPrevChapter().getId();
							bookDetail.setLastCid(preChapter);
							SpUtil.putString(AppContext.getContext(),"per_chapter_id",preChapter);
							Logger.d("===========preChapter==============="+preChapter,new Object[0]);

						}else{
							SpUtil.putString(AppContext.getContext(),"per_chapter_id","null");
							Logger.d("==========preChapter=======存入null=======",new Object[0]);

						}
						if (data.getNextChapter()!=null){
							nextChaptter = data.getNextChapter().getId();
							bookDetail.setNextCid(nextChaptter);
							SpUtil.putString(AppContext.getContext(),"next_chapter_id", nextChaptter);
							Logger.d("===========nextChapter==============="+nextChaptter,new Object[0]);

						}else{
							SpUtil.putString(AppContext.getContext(),"next_chapter_id","null");
							Logger.e("==========nextChapter=======存入null=======",new Object[0]);

						}
						serverTitle = data.getNowChapter().getTitle();
						bookDetail.setTitle(serverTitle);
						Logger.e("书id-->"+bookId+"\n"+
							"当前章节id"+chapterId_json+"\n"+
							"下一章id"+nextChaptter+"\n"+
							"上一章id"+preChapter+"\n"+
							"章节名"+serverTitle,
							new Object[0]);
						if (NetworkUtils.ensureBookDir(bookId) && content != null) {
								String bookContent = PhoneUtils.formatContent(content);
								ClassJsBridge.recordChapter(AppContext.getContext(), chapterId_json, bookId);
								if (bookContent != null && bookContent.length() > 0) {
									NetworkUtils.writeChapter(NetworkUtils.getChapterPath(bookId, chapterId_json), bookContent);
									if (drawHandler != null) {
										drawHandler.sendEmptyMessage(4);
									}
								}
							}
						}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

			}
		}
	}
	/**
	 * Same as parsePrevCache, keyed by nextChapterId.
	 */
	private void parseNextCache() {
		String cid = nextChapterId;
		if (cid != null) {
			CacheManager md = CacheManager.get(AppContext.getContext());
			String json = md.getAsString(cid);
			if (json != null) {
				Logger.d("========getCacheChapterId====解析本地缓存数据======="+"下一章节id====="+nextChapterId,new Object[0]);
				Logger.d(json);
				// 解析数据
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject result = jsonObject.getJSONObject("result");
					JSONObject status = result.getJSONObject("status");
					String msg = status.getString("msg");
					if (msg.equals("succ")){
						Gson gson = new Gson();
						FreeContent bean = gson.fromJson(json,FreeContent.class);
						FreeContent.ResultBean.DataBean data = bean.getResult().getData();
						String content = data.getContent();
						String chapterId_json = data.getChapter_id();
						String bookId = data.getNowChapter().getBook_id();
						String nextChaptter = null;
						String preChapter = null;
						if (data.getPrevChapter()!=null){
							preChapter = data.getPrevChapter().getId();
							bookDetail.setLastCid(preChapter);
							SpUtil.putString(AppContext.getContext(),"per_chapter_id",preChapter);
							Logger.e("===========preChapter==============="+preChapter,new Object[0]);

						}else{
							SpUtil.putString(AppContext.getContext(),"per_chapter_id","null");
							Logger.d("==========preChapter=======存入null=======",new Object[0]);

						}
						if (data.getNextChapter()!=null){
							nextChaptter = data.getNextChapter().getId();
							bookDetail.setNextCid(nextChaptter);
							SpUtil.putString(AppContext.getContext(),"next_chapter_id", nextChaptter);
							Logger.e("===========nextChapter==============="+nextChaptter,new Object[0]);

						}else{
							SpUtil.putString(AppContext.getContext(),"next_chapter_id","null");
							Logger.e("==========nextChapter=======存入null=======",new Object[0]);

						}
						serverTitle = data.getNowChapter().getTitle();
						bookDetail.setTitle(serverTitle);
						Logger.e("书id-->"+bookId+"\n"+
										"当前章节id-->"+chapterId_json+"\n"+
										"下一章id-->"+nextChaptter+"\n"+
										"上一章id-->"+preChapter+"\n"+
										"章节名-->"+serverTitle,
								new Object[0]);
						if (NetworkUtils.ensureBookDir(bookId) && content != null) {
							String bookContent = PhoneUtils.formatContent(content);
							ClassJsBridge.recordChapter(AppContext.getContext(), chapterId_json, bookId);
							if (bookContent != null && bookContent.length() > 0) {
								NetworkUtils.writeChapter(NetworkUtils.getChapterPath(bookId, chapterId_json), bookContent);
								if (drawHandler != null) {
									drawHandler.sendEmptyMessage(4);
								}
							}
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

			}
		}
	}

	/**
	 * BookData callback after the next chapter was fetched over the network; ignored while
	 * bookData.isLoad is true. It adopts the bean's ids, turning null neighbours into "", reopens
	 * the provider at offset 0 and picks the canvas. The next button paints curCanvas at once; a
	 * VIP book with vipState 1 and the auto-pay box present paints curCanvas and clears both;
	 * otherwise a non-zero jumpFlag or a missing nextCanvas paints curCanvas, and the back canvas
	 * is prepared for the turn animation in the remaining case.
	 */
	@Override
	public void onNetNextChapter(Object bizData) {
		if (!bookData.isLoad) {
			BookBean bookBean = ((BookBean) bizData);
			chapterId = bookBean.getChapterId();
			chapterName = bookBean.getChapterName();
			lastChapterId = bookBean.getPreChapterId() == null ? "" : bookBean
					.getPreChapterId();
			nextChapterId = bookBean.getNextChapterId() == null ? "" : bookBean
					.getNextChapterId();
			pageProvider.chapterTitle = bookBean.getChapterName() == null ? ""
					: bookBean.getChapterName();
			loadedChapterId = chapterId;
			Logger.e("章节id-->"+chapterId+"\n"
					+"章节名-->"+chapterName+"\n"
					+"上一章-->"+lastChapterId+"\n"
					+"下一章-->"+nextChapterId,new Object[0]);

			this.chapterPage = 0;
			this.record = 0;
			// The old chapter's lines are cleared before openBook lays out the new file.
			pageProvider.lines.clear();
			pageProvider.openBook(new File(NetworkUtils.getChapterPath(bookId, chapterId)), false, this.record);
			pageProvider.chapterTitle = chapterName;
			pageView.setFactory(pageProvider);

			if (loadAction.equals("loadNextChp")){
                pageProvider.onDraw(pageView.curCanvas);
                loadAction = "";

                Logger.d("=============loadNextChp=================",new Object[0]);
            }else	if (BookData.isVipOfBook(bookId, instance)) {
				if (BookData.vipState == 1 && ClassJsBridge.autoPayCheckBox != null) {
					pageProvider.onDraw(pageView.curCanvas);

					ClassJsBridge.autoPayCheckBox.setChecked(false);
					BookData.vipState = 0;

					Logger.d("=============isVipOfBook=================",new Object[0]);

				} else {
					if (pageView.nextCanvas != null) {
						if (jumpFlag != 0) {
							pageProvider.onDraw(pageView.curCanvas);
							jumpFlag = 0;
						} else {
							pageProvider.onDraw(pageView.nextCanvas);
							Logger.d("==========noVip页面不为空==========",new Object[0]);
						}


					} else {
						Logger.d("==========noVip页面为空==========",new Object[0]);
						pageProvider.onDraw(pageView.curCanvas);


					}
				}
			} else {

				// For books that are not VIP, BookData.loadState 1 forces an immediate paint on
				// the visible canvas and is then reset.
				if (BookData.loadState == 1) {
					pageProvider.onDraw(pageView.curCanvas);
					BookData.loadState = 0;
				} else {
					if (jumpFlag != 0) {
						pageProvider.onDraw(pageView.curCanvas);
						jumpFlag = 0;
					} else if (pageView.nextCanvas != null) {
						pageProvider.onDraw(pageView.nextCanvas);
						Logger.d("============网络请求加载下一章==============",new Object[0]);

					}else{
						pageProvider.onDraw(pageView.curCanvas);
					}


				}

			}
			pageView.postInvalidate();

		}
	}

	/**
	 * BookData callback after the previous chapter was fetched over the network. It reopens the
	 * provider with openBook's flag set to true, where the next-chapter path passes false. For a
	 * button-driven load only loadAction is cleared before the invalidate; otherwise the provider
	 * steps back a page and paints it onto nextCanvas for the turn. BookData.reset runs at the end
	 * of each handled call.
	 */
	@Override
	public void onNetPrevChapter(Object bizData) {
		if (!bookData.isLoad) {
			prevLoadState = 0;
			BookBean bookBean = ((BookBean) bizData);
			chapterId = bookBean.getChapterId();
			chapterName = bookBean.getChapterName();
			lastChapterId = bookBean.getPreChapterId() == null ? "" : bookBean
					.getPreChapterId();
			nextChapterId = bookBean.getNextChapterId() == null ? "" : bookBean
					.getNextChapterId();
			this.chapterPage = 0;
			this.record = 0;
			pageProvider.lines.clear();
			pageProvider.openBook(new File(NetworkUtils.getChapterPath(bookId, chapterId)), true,
					this.record);
			pageProvider.chapterTitle = chapterName;
			pageView.setFactory(pageProvider);
			Logger.e("章节id-->"+chapterId+"\n"
					+"章节名-->"+chapterName+"\n"
					+"上一章-->"+lastChapterId+"\n"
					+"上一章-->"+nextChapterId,new Object[0]);

			if (loadAction.equals("loadPerChp")) {
				loadAction = "";
			}else if (pageView.nextCanvas != null) {
				try {
					pageProvider.prePage();
					pageProvider.onDraw(pageView.nextCanvas);
					Logger.d("===========网络请求加载上一章画界面=========="+loadAction,new Object[0]);


				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			pageView.postInvalidate();
			BookData.reset();
		}
	}

	/**
	 * Callback for a next chapter served from BookData's cache. With no load flagged it adopts the
	 * bean's ids, reopens at offset 0, records the chapter and, for a button-driven load, paints
	 * curCanvas directly; a flagged load only clears bookData.isLoad. Afterwards, unless the
	 * previous button started it, the provider moves forward a page onto nextCanvas. Exceptions
	 * are logged.
	 */
	@Override
	public void onCacheNextChapter(Object fileName) {
		try {
			if (!bookData.isLoad) {
				BookBean bookBean = ((BookBean) fileName);
				chapterId = bookBean.getChapterId();
				chapterName = bookBean.getChapterName();
				lastChapterId = bookBean.getPreChapterId() == null ? ""
						: bookBean.getPreChapterId();
				nextChapterId = bookBean.getNextChapterId() == null ? ""
						: bookBean.getNextChapterId();
				pageProvider.lines.clear();
				pageProvider.openBook(new File(
						NetworkUtils.getChapterPath(bookId, chapterId)), false,
						0);
				ClassJsBridge.recordChapter(instance, chapterId, bookId);
				Logger.e("章节id-->"+chapterId+"\n"
						+"章节名-->"+chapterName+"\n"
						+"上一章-->"+lastChapterId+"\n"
						+"上一章-->"+nextChapterId,new Object[0]);
				if (loadAction.equals("loadNextChp")) {
					this.record = 0;
					pageView.setFactory(pageProvider);
					pageProvider.onDraw(pageView.curCanvas);
					pageView.postInvalidate();

					Logger.d("===========画界面==========",new Object[0]);


				}


			} else {
				bookData.isLoad = false;
				Logger.d("===========bookData.isLoad = false==========",new Object[0]);


			}
			if (loadAction.equals("loadPerChp")) {
				loadAction = "";
			}else if (pageView.nextCanvas != null) {
				try {
					pageProvider.nextPage();
					pageProvider.onDraw(pageView.nextCanvas);
					pageView.postInvalidate();
					Logger.d("===========本地缓存下一章画界面=========="+loadAction,new Object[0]);

				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}
	/**
	 * Callback for a previous chapter served from cache; neighbour ids come from prevCid and
	 * nextCid rather than from the bean. A button-driven load reopens with the true flag and
	 * paints curCanvas. Otherwise, when a back canvas exists, it reopens, clears the lines, steps
	 * back a page and paints nextCanvas. bookData.isLoad is cleared unless an IOException is
	 * thrown.
	 */
	@Override
	public void onCachePrevChapter(Object fileName) {
		try {
			if (!bookData.isLoad) {
				BookBean bookBean = ((BookBean) fileName);
				chapterId = bookBean.getChapterId();
				chapterName = bookBean.getChapterName();
				lastChapterId = prevCid;
				nextChapterId = nextCid;
				ClassJsBridge.recordChapter(instance, chapterId, bookId);
				Logger.e("章节id-->"+chapterId+"\n"
						+"章节名-->"+chapterName+"\n"
						+"上一章-->"+lastChapterId+"\n"
						+"上一章-->"+nextChapterId,new Object[0]);
				if (loadAction.equals("loadPerChp")) {
					pageProvider.lines.clear();
					this.record = 0;
					pageProvider.openBook(new File(
							NetworkUtils.getChapterPath(bookId, chapterId)), true,
							0);
					pageView.setFactory(pageProvider);
					pageProvider.onDraw(pageView.curCanvas);
					pageView.postInvalidate();
					loadAction = "";
				}else if (pageView.nextCanvas != null) {
					pageProvider.openBook(new File(
							NetworkUtils.getChapterPath(bookId, chapterId)), true,
							0);
					pageProvider.lines.clear();
					pageProvider.prePage();
					pageView.setFactory(pageProvider);
					pageProvider.onDraw(pageView.nextCanvas);
					pageView.postInvalidate();
					Logger.e("===========本地缓存加载上一章节===========",new Object[0]);

				}
			}
			bookData.isLoad = false;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
	}


    /**
     * Colour table for theme indices. select writes both colours into this single shared instance
     * and returns it, so chained calls such as readTheme.select(i).getTextColor() read the pair
     * just chosen; an index without a case leaves the previous colours.
     */
    public class ReadTheme {
        private int backgroundColor;
        private int textColor;
		SharedPreferences prefs;

        public ReadTheme(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public ReadTheme select(int theme) {
            switch (theme) {
				case 0:
					backgroundColor = Color.parseColor("#F7EACF");
					textColor = -13421773;
                case 1:
                    backgroundColor = Color.parseColor("#FFDAE5");
                    textColor = Color.parseColor("#3c3435");
                    break;
                case 2:
                    backgroundColor = Color.parseColor("#F8F9F9");
                    textColor = Color.parseColor("#333333");
                    break;
                case 3:
                    backgroundColor = Color.parseColor("#3A3D42");
                    textColor = Color.parseColor("#797c80");
                    break;
                case 4:
                    backgroundColor = Color.parseColor("#EDFFF0");
                    textColor = Color.parseColor("#746369");
                    break;
                case 5:
                    backgroundColor = Color.parseColor("#cce8cf");
                    textColor = Color.parseColor("#476443");
                    break;
                case 6:
                    backgroundColor = Color.parseColor("#CDFFCC");
                    textColor = Color.parseColor("#333941");

                    break;
				case 7:
					backgroundColor = Color.parseColor("#0B0C10");
					textColor = Color.parseColor("#354449");
					break;
                default:
                    break;
            }
            return this;
        }


        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getTextColor() {
            return textColor;
        }
    }
	/**
	 * 创建购买弹窗
	 */

	public static PayInfoDialog createPayDialog(final Context context) {
		// Builds the dialog and stores it in the static payDialog as a side effect, so the
		// listener can reach BookReadActivity.payDialog. The context must be a BookReadActivity,
		// because the cancel button casts it.
		payDialog = PayInfoDialog.create(context, new PayInfoDialog.OnPayClickListener() {

			private String encodedParams;

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_dialog_pay_info_cancel:
						BookReadActivity.payDialog.cancel();
						((BookReadActivity)context).finish();
						break;
					// Each tap on the auto-buy box flips "isAuto", which requestChapter reads to
					// choose its parameter set.
					case R.id.ck_isvip_true:
						boolean isAutoBuy = SpUtil.getBoolean(AppContext.getContext(),"isAuto",false);
						if (isAutoBuy){
							//现在是自动购买，改为非自动购买
							SpUtil.putBoolean(AppContext.getContext(),"isAuto",false);
						}else{
							//现在非自动购买，改为自动购买
							SpUtil.putBoolean(AppContext.getContext(),"isAuto",true);
						}
						break;

					// Confirming always sends the auto-pay parameter set for the static bookId and
					// chapterId, encrypted with the same 100-character rule; the request is tagged
					// with this listener object rather than the activity.
					case R.id.tv_verify_pay2:
						BookReadActivity.payDialog.dismiss();
						String user_id = SpUtil.getString(AppContext.getContext(),"user_id","");
						String encryption = ParamBuilder.buildAutoPayParams(bookId,chapterId,user_id);
						if (encryption.length()<=100){
							encodedParams = CryptoUtil.encrypt(encryption);

						}else{

							//大于100的加密
							encodedParams = CryptoUtil.encryptBySegment(encryption,100);
						}
						OkGo.post("https://open.bookapp.example/client/user/bookpay?app_key=YOUR_APP_KEY&company=1")
								.tag(this)
								.params("data",encodedParams)
								.execute(new StringCallback(){
									@Override
									public void onError(Call call, Response response, Exception ex) {
										super.onError(call, response, ex);
										ex.printStackTrace();

									}

									@Override
									public void onSuccess(String t, Call call, Response response) {
										try {
											String decryption = DecryptUtil.decrypt(t);
											JSONObject result = new JSONObject(decryption).getJSONObject("result");
											JSONObject status = result.getJSONObject("status");
											int code = status.getInt("code");
											String codeMsg = status.getString("msg");

											JSONObject data = result.getJSONObject("data");
											JSONObject chapter = null;

											// Neighbour ids come from key presence: with no
											// prevChapter only nextChapter is read, with no
											// nextChapter only prevChapter, and otherwise both. A
											// reply with neither neighbour makes the first branch
											// throw into the catch.
											if (!data.has("prevChapter")) {
												nextCid = data.getJSONObject("nextChapter").getString("id");
												chapter = data.getJSONObject("nowChapter");

											} else if (!data.has("nextChapter")){
												chapter = data.getJSONObject("nowChapter");
												prevCid = data.getJSONObject("prevChapter").getString("id");

											}else{

												nextCid = data.getJSONObject("nextChapter").getString("id");
												chapter = data.getJSONObject("nowChapter");
												prevCid = data.getJSONObject("prevChapter").getString("id");
											}

											// Codes 12000 and 11069 both go back through
											// payHandler for another confirmation or a recharge,
											// with the title taken from nowChapter.
											if (code == 12000) {
												int coin = data.getInt("money");
												int price = data.getInt("price");
												String title = chapter.getString("title");

												Message message = new Message();
												Bundle bundle = new Bundle();
												bundle.putInt("coin",coin);
												bundle.putInt("price",price);
												bundle.putString("title",title);
												bundle.putString("chapter_id", chapterId);
												message.setData(bundle);
												message.what = 1;

												payHandler.sendMessage(message);
											}
											else if (code == 11069) {
												int coin = data.getInt("money");
												int price = data.getInt("price");
												String title = chapter.getString("title");
												Message message = new Message();
												Bundle bundle = new Bundle();
												bundle.putInt("coin",coin);
												bundle.putInt("price",price);
												bundle.putString("title",title);
												bundle.putString("chapter_id",chapterId);
												message.setData(bundle);
												message.what = 1;
												payHandler.sendMessage(message);
											} else {

												// On "succ" the content is written to the current
												// chapter's file and message 3 redraws it through
												// drawPage; serverTitle is not refreshed from this
												// reply.
												if (codeMsg.equals("succ")) {
													String content = data.getString("content");
													if (data.has("preChapter")) {
														bookDetail.setNextCid(nextCid);
													} else if (data.has("nextChapter")) {
														bookDetail.setLastCid(prevCid);
													} else {
														bookDetail.setNextCid(nextCid);
														bookDetail.setLastCid(prevCid);
													}
													bookDetail.setTitle(serverTitle);
													if (Boolean.valueOf(NetworkUtils.ensureBookDir(bookId)) && content != null) {
														String str = PhoneUtils.formatContent(content);
														ClassJsBridge.recordChapter(instance, chapterId, bookId);
														if (str != null && str.length() > 0) {
															NetworkUtils.writeChapter(
																	NetworkUtils.getChapterPath(bookId,
																			chapterId), str);
															if (drawHandler != null) {
																	drawHandler.sendEmptyMessage(3);
															}
														}
													}
												} else {
													NewsPaperActivity.showToast(AppContext.getContext(), "网络开小差儿了");
												}

											}
										} catch (Exception ex) {
											ex.printStackTrace();
											Logger.d("解析json异常了",new Object[0]);
										}


									}


								});
						break;
					default:
						break;
				}
            }

			@Override
			public void onPayWayChecked(RadioGroup group, int checkedId) {
			}
		});
		// Touching outside cancels the dialog. The cancel listener does nothing, so the reader
		// stays open, while the cancel button also finishes it.
		payDialog.setCanceledOnTouchOutside(true);
		payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		return payDialog;
	}
	/**
	 * Reports one "read" event with the stored channel id and device id, ignoring the reply and
	 * any failure; onCreate calls it only while the "rd" flag is 1.
	 */
	private void countChannel(){
		String singleUrl = "https://open.bookapp.example/client/util/countChannel?app_key=YOUR_APP_KEY&company=1&platform=61&channel_id="+SpUtil.getString(AppContext.getContext(),"channel","")+
				"&type=read&device_id="+Constants.deviceId;
		HttpUtils httpClient = new HttpUtils();
		httpClient.send(HttpRequest.HttpMethod.GET, singleUrl, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> stringHttpResponse) {

			}
		});
	}
}
