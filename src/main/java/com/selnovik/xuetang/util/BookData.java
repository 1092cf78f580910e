/*
 * Loads a chapter of a book for the reader. It finds the neighbouring chapter ids in a local
 * SQLite table and shows the chapter from a cached file if one exists; otherwise it asks the
 * server, choosing the buy request or the read request from the VIP flags. A server reply either
 * sends purchase-prompt data (coin, price, title, chapter id) to a handler in another class, or
 * saves the content and passes a BookBean to the registered Listener through mHandler1. The
 * progress dialog, listener, loadType, bean1 and sPreferences are static, so the static callbacks
 * use whatever the latest instance or setListener call stored there. Call setListener before
 * getNextChapter, or loads finish with no callback.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.bean.BookBean;
import com.selnovik.xuetang.bean.BookDetail;
import com.selnovik.aiyou.bean.BookShelfBean;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.pay.BuyBookDiaLog;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正文本地 ------》 网络获取 -----》 配置 上一章和下一章
 */
public class BookData {
	
	/**
	 * Static so the static network callbacks can dismiss it; dissmissDialog sets it back to null,
	 * so the next startProgressDialog builds a new dialog with the new message.
	 */
	public static CustomProgressDialog mProgressDialog;
	Activity mContext = null;
	private Button btn_buy_cancel;
	private BuyBookDiaLog buyBookDiaLog;
	/**
	 * Each constructor reassigns this, and the static callbacks write user_id into it, so they
	 * write to the preferences of the activity behind the most recently built BookData.
	 */
	protected static SharedPreferences sPreferences;
	/**
	 * getBuyBook sets this to 1 when the VIP checkbox is checked after a purchase; nothing in this
	 * class sets it back to 0.
	 */
	public static int ischecked = 0;
	private Handler handler;
	public static int isNext = 0;
	private String bookId = "";
	/**
	 * Current chapter id, set by getNextChapter before getLastID and getNextID run, since both
	 * query by it.
	 */
	private String chapterid;
	private String userId = "";
	private String bookName = "";
	protected HashMap<String, Object> result;
	/**
	 * When true, net_LoadNextChapter shows no failure toast and no progress dialog; only its
	 * no-network branch sets it back to false.
	 */
	public boolean isLoad = false;
	/**
	 * Built from the latest successful server reply and read later by the posted Runnable, which
	 * is why it is a static field and not a local.
	 */
	static BookBean	bean1 ;
	/**
	 * A case-insensitive match on "next" selects the loadNextChp callbacks; any other value
	 * selects the LoadPerChp ones.
	 */
	static String	loadType	= "next";
	Runnable dataFile = new Runnable() {
		
		@Override
		public void run() {
			
			dissmissDialog();
		}
	};
	private String user_id;
	private BookShelfDBHelper helper;
	private SQLiteDatabase db;
	private String getCoinUrl;
	/**
	 * Reads user_id from the activity's private preferences and opens one writable database that
	 * the instance queries reuse.
	 */
	public BookData(Activity context, String book_id, String book_name) {
		
		mContext = context;
		bookId = book_id;
		bookName = book_name;
		
		sPreferences = mContext.getPreferences(Context.MODE_PRIVATE);
		user_id = sPreferences.getString("user_id","");
		helper = new BookShelfDBHelper(context);
		db = helper.getWritableDatabase();
	}
	
	/**
	 * Reads the sort_order of the current chapter, then looks up this book's chapter at sort_order
	 * + 1. For example, order 5 leads to a query for 6. If the current chapter is not found, index
	 * stays 0 and the chapter with order 1 comes back. Returns null when there is no next row.
	 */
	public String getNextID(){
		
		String nextid = null ;
		int index = 0;
		
		// Matches on chapter id only, not on book id.
		Cursor cursor = db.rawQuery("select * from tb_bookdetail where curr_chapterid = ?", new String[]{chapterid});
		if(cursor.moveToNext()){
			
			index = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}
		
		cursor = db.rawQuery("select * from tb_bookdetail where sort_order = ? and book_id = ?", new String[]{(index+1)+"",bookId});
		if(cursor.moveToNext()){
			
			nextid = cursor.getString(cursor.getColumnIndex("curr_chapterid"));
		}
		return nextid;
	}
	/**
	 * Mirror of getNextID using sort_order - 1. Order 5 gives the chapter at 4. If the current
	 * chapter is missing, index 0 leads to a query for order -1.
	 */
	public String getLastID(){
		
		String lastid = null ;
		int index = 0;
		
		Cursor cursor = db.rawQuery("select sort_order from tb_bookdetail where curr_chapterid = ?", new String[]{chapterid});
		if(cursor.moveToNext()){
			
			index = cursor.getInt(cursor.getColumnIndex("sort_order"));
		}
		
		// The first chapter has no previous one, so null comes back without a second query.
		if(index == 1){
			lastid = null;
		}else{
			cursor = db.rawQuery("select curr_chapterid from tb_bookdetail where sort_order = ? and book_id = ?", new String[]{(index-1)+"",bookId});
			if(cursor.moveToNext()){
				
				lastid = cursor.getString(cursor.getColumnIndex("curr_chapterid"));
			}
		}
		return lastid;
	}

	/**
	 * Returns true when the chapter file exists, after calling the matching _local callback if a
	 * listener is set. Returns false after starting a network load whose result arrives later.
	 * loadType and chapterid are set first because getLastID, getNextID and the static callbacks
	 * read them.
	 */
	public  boolean getNextChapter(String nextChapterId ,String load_type) {
		loadType	= load_type;
		// getBookBuyNoVip writes fetched content to this same Util.openFile path, so a chapter
		// loaded once from the network is found here next time.
		File file = new File(Util.openFile(bookId, nextChapterId));
		chapterid = nextChapterId;
		
		boolean and = true;
		BookBean bean = new BookBean();
		bean.setPreChapterId(getLastID());
		bean.setNextChapterId(getNextID());
		
		Cursor cursor = db.rawQuery("select title from tb_bookdetail where curr_chapterid = ?", new String[]{chapterid});
		if(cursor.moveToNext()){
			
			bean.setChapterName(cursor.getString(cursor.getColumnIndex("title")));
		}
		if (file.exists()) {
			if (bean!= null) {
				if (listener != null) {
					bean.setChapterId(nextChapterId);
					// For example, "NEXT" calls loadNextChp_local, and any other value calls
					// LoadPerChp_local.
					if(load_type.equalsIgnoreCase("next")){
						listener.loadNextChp_local(bean);
					}else{
						listener.LoadPerChp_local(bean);
					}
				}
			} else {
				and = false;
			}
		} else {
			
			// Asynchronous: nothing comes back here; the outcome reaches the listener or a
			// purchase handler later.
			net_LoadNextChapter(nextChapterId);
			and = false;
		}

		return and;
	}
	
	/**
	 * Checks connectivity, shows the dialog unless isLoad is set, then picks the request. The buy
	 * request runs only when both the book and the chapter count as VIP, and isVipOfChapter treats
	 * a chapter missing from the table as VIP. Every other case goes to the plain read request.
	 */
	public  void net_LoadNextChapter(String nChaperId) {
		System.out.println("---<<-------------loadNextChapter-");
		if (!Util.is_Intent(mContext)) {
			if (!isLoad) {
				
				NewsPaperActivity.MyToast(mContext, "网络连接失败");
			}
			isLoad = false;
		} else {
			if (!isLoad) {
				startProgressDialog("加载中，请稍后");
			}
			// Connectivity is checked a second time after the dialog is shown.
			if (!Util.is_Intent(mContext)) {
				NewsPaperActivity.MyToast(mContext, "请检查您的网络是否连接！");
			} else {
				
				if(isVipOfBook(bookId, mContext)){
					
					if(isVipOfChapter(nChaperId, mContext)){
						
						// The chapterid field decides the buy URL and the saved file name, while
						// nChaperId fills the bean; getNextChapter sets both to the same id.
						getBuyBook(bookId,chapterid,mContext,nChaperId);
					}else{
						
						getBookBuyNoVip(mContext,bookId,nChaperId);
					}
				}else{
					
					getBookBuyNoVip(mContext,bookId,nChaperId);
				}
			}
		}
	}

	/**
	 * Sends a GET to the readDetail URL. A "read" of "0" with result "nobuy" sends what=1 to
	 * BookReadActivity.handler_NoBuy with coin, price, title and chapter_id. Any other "read"
	 * value saves the content and hands bean1 to the listener. A "read" of "0" with any other
	 * result does nothing further.
	 */
	public static void getBookBuyNoVip(final Context context,final String bookId ,final String nChaperId){
		
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(1000);
		utils.send(HttpRequest.HttpMethod.GET, PathUtil.readDetail(Ac_class_main.user_id,bookId, nChaperId), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dissmissDialog();
				
				NewsPaperActivity.MyToast(context, "网络连接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				
				Log.i("执行成功", "httputils正在执行");
				String result = response.result;
				
				if(!TextUtils.isEmpty(result)){
					
					try {
						JSONObject json = new JSONObject(result);
						BookDetail bookDetail = new BookDetail();
						bookDetail.getBookDetail(json);
						
						if (json.getString("read").equals("0")) {
							
							if (bookDetail.getResult().equals("nobuy")) {
								
								Util.getSimOperator(context);
								// An empty global user id is created first and then saved to the
								// shared preferences.
								if(Ac_class_main.user_id.equals("")){
									
									Ac_class_main.initUserID();
									sPreferences.edit().putString("user_id", Ac_class_main.user_id).commit();
								}
								dissmissDialog();
								// getInt and getString throw JSONException when a key is missing;
								// the catch below only prints the trace, so no prompt is sent.
								int coin = json.getInt("coin");
								int price = json.getInt("price");
								String title = json.getString("title");
								Message msg = new Message();
								Bundle data = new Bundle();
								data.putInt("coin", coin);
								data.putInt("price", price);
								data.putString("title", title);
								data.putString("chapter_id", nChaperId);
								msg.setData(data);
								msg.what = 1;
								BookReadActivity.handler_NoBuy.sendMessage(msg);
								BuyBookDiaLog.from = "next";
							}
							
						} else {
							// When Util.Dir_Bookmk returns false, nothing is saved and the
							// listener is not called.
							Boolean isok = Util.Dir_Bookmk(bookId);
							if (isok) {
								
										String detail = bookDetail.getContent();
							
										if(detail != null){
											// Each "<br/><br/>" pair becomes one newline, so
											// "a<br/><br/>b" is saved as "a\nb".
											String detailclean = detail.replace("<br/><br/>", "\n");
										    Log.i("成功了",detail);
										    if (detailclean != null && detailclean.length() > 0) {
												Util.StringToTxt(Util.openFile(bookId, nChaperId), detailclean);
											}
										    
										    // The previous and next ids here come from the server,
										    // not from the local table that getNextChapter uses.
										    bean1 = new BookBean();
										    bean1.setPreChapterId(bookDetail.getLastCid());
										    bean1.setNextChapterId(bookDetail.getNextCid());
										    bean1.setChapterId(nChaperId);
										    RechargeScript.changeReadState(context,nChaperId,bookId);
										    bean1.setChapterName(bookDetail.getTitle());
										    // Queued on mHandler1's looper; the Runnable reads
										    // bean1 and loadType when it runs, not when it is
										    // posted.
										    mHandler1.post(new Runnable() {
												
												@Override
												public void run() {
													
													dissmissDialog();
													if (listener != null) {
														if(loadType.equalsIgnoreCase("next")){
															listener.loadNextChp(bean1);
														}else{
															listener.LoadPerChp(bean1);
														}
													}
												}
											});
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
	 * Sends the same read request for a bookshelf entry. "nobuy" sends what=0 to
	 * RechargeScript.handler_noChaperbuy. A readable reply passes bookShelfBean to
	 * RechargeScript.toReadBook as it was given, with no file written and no listener call.
	 */
	public static void getChapterBuyNoVip(final Context context,final String bookId ,final String nChaperId ,final BookShelfBean bookShelfBean){
		
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(1000);
		utils.send(HttpRequest.HttpMethod.GET, PathUtil.readDetail(Ac_class_main.user_id,bookId, nChaperId), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
				NewsPaperActivity.MyToast(context, "网络连接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				
				Log.i("执行成功", "httputils正在执行");
				String result = response.result;
				
				if(!TextUtils.isEmpty(result)){
					
					try {
						
						JSONObject json = new JSONObject(result);
						BookDetail bookDetail = new BookDetail();
						bookDetail.getBookDetail(json);
						
						if (json.getString("read").equals("0")) {
							
							if (bookDetail.getResult().equals("nobuy")) {
								
								Util.getSimOperator(context);
								if(Ac_class_main.user_id.equals("")){
									
									Ac_class_main.initUserID();
									sPreferences.edit().putString("user_id", Ac_class_main.user_id).commit();
								}
								dissmissDialog();
								int coin = json.getInt("coin");
								int price = json.getInt("price");
								String title = json.getString("title");
								Message msg = new Message();
								Bundle data = new Bundle();
								data.putInt("coin", coin);
								data.putInt("price", price);
								data.putString("title", title);
								data.putString("chapter_id", nChaperId);
								msg.setData(data);
								msg.what = 0;
								RechargeScript.handler_noChaperbuy.sendMessage(msg);
								BuyBookDiaLog.from = "next";
							}
							
						} else {
							RechargeScript.toReadBook(bookShelfBean);
						}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
			}

		});	
	}
	/**
	 * Sends a GET to the BookBuy URL. Result "nomoney" sends a what=1 prompt to
	 * BookReadActivity.handler_NoBuy. A readable reply saves the content, marks the chapter read,
	 * closes the reader's buy dialog, records book VIP if the checkbox is ticked, and notifies the
	 * listener.
	 */
	public static void getBuyBook(final String book_id,final String chapter_id,final Context context,final String nChaperId){
		final String url = PathUtil.BookBuy(Ac_class_main.user_id,book_id, chapter_id);
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(1000);
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dissmissDialog();
				NewsPaperActivity.MyToast(context, "网络连接失败");
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				
				String result = response.result;
				
				if(!TextUtils.isEmpty(result)){
					
					try {
						JSONObject json = new JSONObject(result);
						BookDetail bookDetail = new BookDetail();
						bookDetail.getBookDetail(json);
						
						if (json.getString("read").equals("0")) {
							
							if (bookDetail.getResult().equals("nomoney")) {
								
								Util.getSimOperator(context);
								if(Ac_class_main.user_id.equals("")){
									
									Ac_class_main.initUserID();
									sPreferences.edit().putString("user_id", Ac_class_main.user_id).commit();
								}
								dissmissDialog();
								int coin = json.getInt("coin");
								int price = json.getInt("price");
								String title = json.getString("title");
								Message msg = new Message();
								Bundle data = new Bundle();
								data.putInt("coin", coin);
								data.putInt("price", price);
								data.putString("title", title);
								data.putString("chapter_id", nChaperId);
								msg.setData(data);
								msg.what = 1;
								BookReadActivity.handler_NoBuy.sendMessage(msg);
								BuyBookDiaLog.from = "next";
							}
							
						} else {
							Boolean isok = Util.Dir_Bookmk(book_id);
							if (isok) {
								
								String detail = bookDetail.getContent();
								
								if(detail != null){
									String detailclean = detail.replace("<br/><br/>", "\n");
									Log.i("成功了",detail);
									if (detailclean != null && detailclean.length() > 0) {
										// The file is named by chapter_id while the bean uses
										// nChaperId; net_LoadNextChapter passes the same id for
										// both.
										Util.StringToTxt(Util.openFile(book_id, chapter_id), detailclean);
									}
									
									bean1 = new BookBean();
									bean1.setPreChapterId(bookDetail.getLastCid());
									bean1.setNextChapterId(bookDetail.getNextCid());
									bean1.setChapterId(nChaperId);
									RechargeScript.changeReadState(context,nChaperId,book_id);
									bean1.setChapterName(bookDetail.getTitle());
									if(BookReadActivity.buyDialog != null){
										
										BookReadActivity.buyDialog.dismiss();
									}
									if(RechargeScript.ck_isvip_true != null && RechargeScript.ck_isvip_true.isChecked()){
										
										ischecked = 1;
										// With null chapter, name and word values, a new
										// tb_bookrecord row gets nulls in those columns; an
										// existing row only has isvip set to "1".
										updata_IsVip(context,book_id,null,null,null);
									}
									mHandler1.post(new Runnable() {
										
										@Override
										public void run() {
											
											dissmissDialog();
											if (listener != null) {
												if(loadType.equalsIgnoreCase("next")){
													listener.loadNextChp(bean1);
												}else{
													listener.LoadPerChp(bean1);
												}
											}
										}
									});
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
	 * Buy request for the bookshelf flow. "nomoney" sends what=0 to
	 * RechargeScript.handler_noChaperbuy. A readable reply marks the chapter read, closes
	 * RechargeScript.buyDialog and may record book VIP. Only when RechargeScript.action is
	 * "chapterRead" does it copy the content and neighbour ids into bookShelfBean and open the
	 * reader.
	 */
	public static void getChapterBuyBook(final String book_id,final String chapter_id,final Context context,final BookShelfBean bookShelfBean){
		
		final String url = PathUtil.BookBuy(Ac_class_main.user_id,book_id, chapter_id);	
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(1000);
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				
				Log.i("确认购买获取内容的网址：", PathUtil.BookBuy(Ac_class_main.user_id,book_id, chapter_id));
				Log.i("执行成功", "httputils正在执行");
				String result = response.result;
				Log.i("确认购买获取内容的JSON：", result);
				
				if(!TextUtils.isEmpty(result)){
					
					try {
						JSONObject json = new JSONObject(result);
						BookDetail bookDetail = new BookDetail();
						bookDetail.getBookDetail(json);
						
						if (json.getString("read").equals("0")) {
							
							if (bookDetail.getResult().equals("nomoney")) {
								
								Util.getSimOperator(context);
								if(Ac_class_main.user_id.equals("")){
									
									Ac_class_main.initUserID();
									sPreferences.edit().putString("user_id", Ac_class_main.user_id).commit();
								}
								dissmissDialog();
								int coin = json.getInt("coin");
								int price = json.getInt("price");
								String title = json.getString("title");
								Message msg = new Message();
								Bundle data = new Bundle();
								data.putInt("coin", coin);
								data.putInt("price", price);
								data.putString("title", title);
								data.putString("chapter_id", chapter_id);
								msg.setData(data);
								msg.what = 0;
								RechargeScript.handler_noChaperbuy.sendMessage(msg);
								BuyBookDiaLog.from = "next";
							}
							
						} else {
							RechargeScript.changeReadState(context,chapter_id,book_id);
							if(RechargeScript.buyDialog != null){
								
								RechargeScript.buyDialog.dismiss();
							}
							if(RechargeScript.ck_isvip_true != null && RechargeScript.ck_isvip_true.isChecked()){
								
								// bookShelfBean must be non-null here, because its first chapter
								// id, name and word count fill a new record.
								updata_IsVip(context,book_id,bookShelfBean.getFirst_chapterid(),bookShelfBean.getBook_name(),bookShelfBean.getBookwords());
							}
							
							if(RechargeScript.action != null && RechargeScript.action.equals("chapterRead")){
								
								bookShelfBean.setContent(bookDetail.getContent());
								bookShelfBean.setNextCid(bookDetail.getNextCid());
								bookShelfBean.setLastCid(bookDetail.getLastCid());
								RechargeScript.toReadBook(bookShelfBean);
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
	 * Upserts tb_bookrecord by book_id. It inserts a row with record 0, atshelf 0 and isvip "1"
	 * when none exists; otherwise it only sets isvip to "1". Each call opens its own helper and
	 * database.
	 */
	public static void updata_IsVip(Context context,String book_id,String chapterid,String bookName,String bookwords){
		
		BookShelfDBHelper helper = new BookShelfDBHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from tb_bookrecord where book_id=?", 
					new String[]{book_id});
		if(!cursor.moveToNext()){
			 // bookwords goes into the chapter_counts column.
			 db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)", 
					 new Object[] {
									book_id,chapterid,bookName,
									0,0,bookwords,"1"
								});
			
		}else{
			db.execSQL("update tb_bookrecord set isvip = ?"+"where book_id = ?",
					new Object[] {"1",book_id});
		}
		cursor.close();
	}
	
	/**
	 * Returns false only when a row exists whose isvip is not "1"; a chapter missing from
	 * tb_bookdetail counts as VIP.
	 */
	public static boolean isVipOfChapter(String chapter_id,Context context){
		boolean boo = true;
		BookShelfDBHelper helper = new BookShelfDBHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select isvip from tb_bookdetail where curr_chapterid = ?",new String[]{chapter_id});
		if(cursor.moveToNext()){
			String isvip = cursor.getString(cursor.getColumnIndex("isvip"));
			if(isvip.equals("1")){
				cursor.close();
			}else{
				cursor.close();
				boo = false;
			}
		}
		
		return boo;
	}
	
	/**
	 * Opposite default to isVipOfChapter: true only when a record exists and its isvip equals "1";
	 * a book with no record is not VIP.
	 */
	public static boolean isVipOfBook(String book_id,Context context){
		boolean boo = true;
		BookShelfDBHelper helper = new BookShelfDBHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select isvip from tb_bookrecord where book_id = ?",new String[]{book_id});
		if(cursor.moveToNext() && cursor.getString(cursor.getColumnIndex("isvip")).equals("1")){
			cursor.close();
		}else{
			cursor.close();
			boo = false;
		}
		
		return boo;
	}

	/**
	 * A dialog is built only when none exists, so the message applies only on creation; an
	 * existing hidden dialog keeps its old text. Any exception is swallowed, and loading goes on
	 * without a dialog.
	 */
	public void startProgressDialog(String string) {
		
		try {
			if (mProgressDialog == null) {
				mProgressDialog = CustomProgressDialog.createDialog(mContext);
				mProgressDialog.setMessage(string);
			}
			mProgressDialog.show();
		} catch (Exception e) {
			
		}
	}

	/**
	 * A dialog that exists but is not showing is left in place and reused by the next
	 * startProgressDialog.
	 */
	public static void dissmissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;

		}
	}
	
	/**
	 * Dismisses the dialog on what == 2; the callbacks in this class use it only to post
	 * Runnables.
	 */
	static Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				dissmissDialog();
				break;
			}
		}
	};

	/**
	 * The _local methods are for chapters read from the cached file, the others for chapters
	 * fetched from the server; nothing in this class calls onError.
	 */
	public static interface Listener {
		public void loadNextChp(Object data);

		public void loadNextChp_local(Object data);

		public void LoadPerChp_local(Object data);

		public void LoadPerChp(Object data);

		public void onError(Object data);
	}

	/**
	 * Static, so one listener serves all instances and every static callback.
	 */
	static Listener listener = null;

	public void setListener(Listener li) {
		listener = li;
	}
}
