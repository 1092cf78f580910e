/*
 * Lets web pages drive native screens. Each JavaScript call parses a JSON string, then either
 * starts an activity with the JSON fields as extras, or sends an xUtils HttpUtils request whose
 * callback carries the flow on. Create and report actions go through startVerified, which records
 * the action and a PostHandler, asks the server for the phone state, and then sends that handler a
 * message code. Chapter buying shares static fields (book_id, chapter_id, type, buyDialog) between
 * initDialog_Buy, changeMoney, loadMoreMoney and loadMoreContent, so the dialog must exist before
 * changeMoney fills it. Recharge needs getHandler_pay to set handler_pay before getOutTradeNo
 * runs, because every outcome of the order and payment is posted to that handler.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selnovik.aiyou.bean.BookShelfBean;
import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.ClassAndPostTab;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.dialog.PostReport;
import com.selnovik.xuetang.forum.ClassDetailActivity;
import com.selnovik.xuetang.forum.seepic.SeeBigPicActivity;
import com.selnovik.xuetang.pay.BuyBookDiaLog;
import com.selnovik.xuetang.pay.Dialog_Pay_Money;
import com.selnovik.xuetang.pay.PayActivity;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.xuetang.webView.ClassAndOtherActivity;
import com.selnovik.xuetang.webView.NewsPaperActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge that the community and book web pages call as "XueTang_CreatClass" / "XueTang", plus
 * the chapter-buy, recharge, report and avatar flows those pages start. Its state is static: the
 * page that created the bridge last owns it.
 */
public class RechargeScript {

	/**
	 * Every startActivity and most toasts here use this context, including those in toReadBook and
	 * startReportPostFloor, so a constructor must have run before them.
	 */
	public static Context context;
	/** The last page action: "createClass", "createPost" or "chapterRead". */
	public static String action;
	/** The handler of the last page call (PostHandler). */
	public static Handler handler;
	/**
	 * Set outside this class; it must be in place before loadMoreContent's answer arrives, since
	 * the callback posts to it without a null check.
	 */
	public static Handler handler_loadcontent;
	/**
	 * Created by the constructor; its message Bundle carries "coin", "price", "title" and
	 * "chapter_id".
	 */
	public static Handler handler_noChaperbuy;
	/**
	 * Replaced on each getHandler_pay call, so only the last payment's context and coin view get
	 * the outcome.
	 */
	private static Handler handler_pay;
	public static BuyBookDiaLog buyDialog;
	/**
	 * Looked up again each time initDialog_Buy builds a dialog, so it always belongs to the
	 * current buyDialog.
	 */
	public static CheckBox ck_isvip_true;
	/**
	 * First chapter of the purchase; chapterRead, changeMoney and loadMoreMoney's answer set it,
	 * and the batch price and buy requests send it.
	 */
	public static String chapter_id;
	/**
	 * The balance last passed to changeMoney.
	 */
	public static int coin_another;
	/** Batch size chosen in the buy dialog ("1", "2", "3"), empty for one chapter. */
	public static String type = "";
	/**
	 * Book of the last chapterRead; handler_noChaperbuy reads its book id, so chapterRead must
	 * have run before that handler gets a message.
	 */
	public static BookShelfBean bookShelfBean;
	/**
	 * Reply id from the last reportPostFloor, stored before the phone check starts.
	 */
	public static String floor_id;
	/**
	 * The report dialog of the latest startReportPostFloor call.
	 */
	public static PostReport postReport;
	public static Dialog_Posted_No_Phone dialog;
	public static Dialog_Posted_No_Phone dialog_Posted_No_Phone;
	/**
	 * Set only by changeMoney; loadMoreMoney and loadMoreContent send it.
	 */
	private static String book_id;
	/**
	 * The context buyDialog was built with; handler_noChaperbuy rebuilds the dialog when context
	 * has changed since.
	 */
	private static Context buyDialogContext;

	/**
	 * A no-argument Handler binds to the calling thread's Looper, so the bridge must be
	 * constructed on a thread that has one, such as the main thread.
	 */
	public RechargeScript(Context c) {
		context = c;
		// A chapter the page wants read but that is not bought yet: buy it or top up.
		handler_noChaperbuy = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				int coin = data.getInt("coin");
				int price = data.getInt("price");
				// A dialog built for an earlier context is rebuilt, so it appears over the current
				// page.
				if (buyDialog == null || buyDialogContext != context) {
					initDialog_Buy(context);
				}
				// Equal values count as enough. Example: coin 30 and price 20 fill and show the
				// buy dialog; coin 10 and price 20 go straight to the top-up dialog.
				if (coin >= price) {
					changeMoney(coin, price, data.getString("title"), bookShelfBean.getBook_id(),
							data.getString("chapter_id"));
					buyDialog.show();
				} else {
					payMoney_Dialog(context, String.valueOf(coin)).show();
				}
			}
		};
	}

	/** A picture of a post, as the picture viewer pages through them. */
	public static class PicOfNine implements Serializable {
		/**
		 * Both values come from the page's "id" and "url"; the type is Serializable so a list of
		 * them can be put into a Bundle.
		 */
		private final int id;
		private final String url;

		public PicOfNine(int id, String url) {
			this.id = id;
			this.url = url;
		}

		public int getId() {
			return id;
		}

		public String getUrl() {
			return url;
		}
	}

	// ---------------------------------------------------------------- calls from the pages

	@JavascriptInterface
	public void createClass(String json) throws JSONException {
		// The JSON goes to PostHandler unchanged; code 1 is sent to it only when the phone check
		// answers "1".
		startVerified("createClass", new JSONObject(json), 1);
	}

	@JavascriptInterface
	public void createPost(String json) throws JSONException {
		// Takes the same path as createClass; only the action name differs.
		startVerified("createPost", new JSONObject(json), 1);
	}

	@JavascriptInterface
	public void reportPostFloor(String json) throws JSONException {
		// floor_id is stored first, so it is already set when the handler runs.
		JSONObject obj = new JSONObject(json);
		floor_id = obj.optString("floorId");
		// Passes the action recorded by the last call rather than a new one, and uses code 4 in
		// place of 1.
		startVerified(action, obj, 4);
	}

	@JavascriptInterface
	public void seeBigPic(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		// getJSONArray and getInt throw when "pics" or an "id" is missing, and then no viewer
		// opens.
		JSONArray pics = obj.getJSONArray("pics");
		ArrayList<PicOfNine> list = new ArrayList<PicOfNine>();
		for (int i = 0; i < pics.length(); i++) {
			list.add(new PicOfNine(pics.getJSONObject(i).getInt("id"), pics.getJSONObject(i).getString("url")));
		}
		// The picture list is wrapped as the one element of another list and cast to a raw
		// ArrayList to fit putParcelableArrayList, so "pic_list" holds a single element.
		ArrayList<Object> wrap = new ArrayList<Object>();
		wrap.add(list);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("pic_list", (ArrayList) wrap);
		Intent intent = new Intent(context, SeeBigPicActivity.class);
		intent.putExtras(bundle);
		// optInt gives 0 when "index" is absent.
		intent.putExtra(SeeBigPicActivity.EXTRA_IMAGE_INDEX, obj.optInt("index"));
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void toPost(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		Intent intent = new Intent(context, NewsPaperActivity.class);
		intent.putExtra("url", obj.getString("url"));
		// "url" is required, while a missing "postId" becomes 0.
		intent.putExtra("post_id", obj.optInt("postId"));
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void toClassDetail(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		Intent intent = new Intent(context, ClassDetailActivity.class);
		intent.putExtra("url", obj.getString("url"));
		// A missing "classId" becomes 0; a missing "url" throws before anything starts.
		intent.putExtra("class_id", obj.optInt("classId"));
		context.startActivity(intent);
	}

	/** Hot posts (mode 1) or hot classes (mode 2), one tab per mark the server lists. */
	@JavascriptInterface
	public void toHotList(String json) throws JSONException {
		final int mode = new JSONObject(json).getInt("mode");
		// Mode 1 loads post tabs; any other mode value loads class tabs.
		String url = mode == 1 ? PathUtil.GetTab : PathUtil.GetClassTab;
		new HttpUtils().send(HttpRequest.HttpMethod.GET, url + "?user_id=" + Ac_class_main.user_id,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						NewsPaperActivity.MyToast(context, "请检查您的网络连接");
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONArray array = new JSONObject(info.result).getJSONArray("result");
							ArrayList<ClassAndPostTab> tabs = new ArrayList<ClassAndPostTab>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject o = array.getJSONObject(i);
								// Each tab keeps both names, which are empty when absent. A
								// missing "url" throws into the catch, and then no screen opens.
								tabs.add(new ClassAndPostTab(o.optString("post_name"), o.optString("class_name"),
										o.getString("url")));
							}
							// Same wrapping as seeBigPic, with the mode passed along so the tab
							// screen knows which kind it shows.
							ArrayList<Object> wrap = new ArrayList<Object>();
							wrap.add(tabs);
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("list", (ArrayList) wrap);
							bundle.putInt("mode", mode);
							Intent intent = new Intent(context, ClassAndOtherActivity.class);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** Reads a chapter the page names; an unbought one goes through the buy dialog first. */
	@JavascriptInterface
	public void chapterRead(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		final BookShelfBean bean = new BookShelfBean();
		// "bookId" and "chapterId" are required; the other fields default to empty strings.
		bean.setBook_id(obj.getString("bookId"));
		bean.setFirst_chapterid(obj.getString("chapterId"));
		bean.setBook_name(obj.optString("bookName"));
		bean.setBookprogress(obj.optString("progress"));
		bean.setBookwords(obj.optString("bookwords"));
		// Action, bean and chapter are set before the price check, so they are in place for
		// whatever answers it; handler_noChaperbuy, for one, reads bookShelfBean's book id.
		action = "chapterRead";
		bookShelfBean = bean;
		chapter_id = bean.getFirst_chapterid();
		BookData.getChapterBuyNoVip(context, bean.getBook_id(), chapter_id, bean);
	}

	/** Runs a page action once the server says the user's phone is verified. */
	private static void startVerified(final String pageAction, final JSONObject obj, final int what) {
		// JavaScript interface methods run off the UI thread, so the handler and the request are
		// created on the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// action and handler are replaced on every call, and the callback reads the static
				// handler, so a late answer to an earlier call reaches the newest handler.
				action = pageAction;
				handler = new PostHandler(obj);
				new HttpUtils().send(HttpRequest.HttpMethod.GET, PathUtil.GetPhoneState + Ac_class_main.user_id,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException e, String msg) {
								NewsPaperActivity.MyToast(context, "请检查您的网络连接");
							}

							@Override
							public void onSuccess(ResponseInfo<String> info) {
								try {
									String result = new JSONObject(info.result).getString("result");
									// "1" sends the caller's code, "0" sends 3, and any other
									// result re-fetches the user id and sends no message.
									if (result.equals("1")) {
										handler.sendEmptyMessage(what);
									} else if (result.equals("0")) {
										handler.sendEmptyMessage(3);
									} else {
										Ac_class_main.initUserID();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
	}

	// ---------------------------------------------------------------- chapter buying

	public static BuyBookDiaLog initDialog_Buy(Context c) {
		// Builds a new dialog on each call and records its context for the check in
		// handler_noChaperbuy.
		buyDialog = BuyBookDiaLog.createDiaLog(c, new BuyDialogClickListener(c));
		buyDialogContext = c;
		ck_isvip_true = (CheckBox) buyDialog.findViewById(R.id.ck_isvip_true);
		return buyDialog;
	}

	/** Fills the buy dialog for one chapter: its title, price and the user's balance. */
	public static void changeMoney(int coin, int price, String title, String bookId, String chapterId) {
		// Stores book, chapter and balance for the batch requests; buyDialog must already exist.
		// Example: coin 50 and price 80 give the short-balance text on the confirm button.
		book_id = bookId;
		chapter_id = chapterId;
		coin_another = coin;
		((TextView) buyDialog.findViewById(R.id.tv_pay_info_title)).setText(title);
		((TextView) buyDialog.findViewById(R.id.tv_pay_info_price)).setText(price + "");
		((TextView) buyDialog.findViewById(R.id.tv_pay_info_coin)).setText(coin + "");
		((TextView) buyDialog.findViewById(R.id.tv_verify_pay)).setText(coin >= price ? "确认购买" : "余额不足，请充值！");
	}

	/** Asks the price of a batch ("1", "2" or "3") from the current chapter on. */
	public static void loadMoreMoney(final Context c, String batch) {
		// Uses book_id and chapter_id from the last changeMoney; the answer refills the dialog
		// through changeMoney, so the batch price replaces the one-chapter price. loadMoreContent
		// reads the static type, not this batch argument, so the caller keeps type equal to the
		// batch it priced.
		new HttpUtils().send(HttpRequest.HttpMethod.GET,
				PathUtil.GetMoreBuy(Ac_class_main.user_id, chapter_id, book_id, batch), new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						NewsPaperActivity.MyToast(c, "网络连接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject obj = new JSONObject(info.result);
							changeMoney(obj.getInt("coin"), obj.getInt("price"), obj.optString("title"), book_id, chapter_id);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** Buys the chosen batch; handler_loadcontent gets 1 when bought, 2 when the balance is short. */
	public static void loadMoreContent(final Context c) {
		// Sends type, which is empty for a single chapter; results other than "success" and
		// "nomoney" send nothing.
		new HttpUtils().send(HttpRequest.HttpMethod.GET,
				PathUtil.StartBuyMoreBook(Ac_class_main.user_id, chapter_id, book_id, type), new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						NewsPaperActivity.MyToast(c, "网络连接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							String result = new JSONObject(info.result).getString("result");
							if (result.equals("success")) {
								// The dialog is closed before the handler is told, so the handler
								// runs with it gone.
								buyDialog.dismiss();
								handler_loadcontent.sendEmptyMessage(1);
							} else if (result.equals("nomoney")) {
								handler_loadcontent.sendEmptyMessage(2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** Marks a chapter of a book as read, for the shelf's reading progress. */
	public static void changeReadState(Context c, String chapterId, String bookId) {
		SQLiteDatabase db = new BookShelfDBHelper(c).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isread", 1);
		// A row changes only when both book_id and curr_chapterid match; with no match nothing
		// changes.
		db.update("tb_bookdetail", values, "book_id = ? and curr_chapterid = ?", new String[] { bookId, chapterId });
	}

	/** Opens the reader on the bean's chapter; content the server already sent is saved first. */
	public static void toReadBook(BookShelfBean bean) {
		// Content is written only when the book folder exists or can be made. Double breaks become
		// newlines, so "a<br/><br/>b" is saved as "a\nb", and an earlier file for that chapter is
		// overwritten.
		if (!TextUtils.isEmpty(bean.getContent()) && Util.Dir_Bookmk(bean.getBook_id())) {
			Util.StringToTxt(Util.openFile(bean.getBook_id(), bean.getFirst_chapterid()),
					bean.getContent().replace("<br/><br/>", "\n"));
		}
		Intent intent = new Intent(context, BookReadActivity.class);
		intent.putExtra("from", "chapterRead");
		intent.putExtra("bookId", bean.getBook_id());
		intent.putExtra("chapterid", bean.getFirst_chapterid());
		intent.putExtra("bookName", bean.getBook_name());
		intent.putExtra("progress", bean.getBookprogress());
		intent.putExtra("bookwords", bean.getBookwords());
		intent.putExtra("nextCid", bean.getNextCid());
		intent.putExtra("lastCid", bean.getLastCid());
		context.startActivity(intent);
	}

	// ---------------------------------------------------------------- recharge

	/** The top-up amounts; a tap pays that amount. */
	public static Dialog_Pay_Money payMoney_Dialog(final Context c, String coin) {
		// The one-element array lets the click listener reach the dialog, which does not exist yet
		// when the listener is created.
		final Dialog_Pay_Money[] holder = new Dialog_Pay_Money[1];
		holder[0] = Dialog_Pay_Money.CreateDialog(c, new Dialog_Pay_Money.Dialog_Pay_Money_Click() {
			@Override
			public void onClick(View v) {
				holder[0].dismiss();
				// An id that amountOf does not know gives null, and the tap only closes the
				// dialog.
				String money = amountOf(v.getId());
				if (money != null) {
					// handler_pay is set before the order request because every callback of it
					// posts there; with no coin view, only the balance refresh runs.
					getHandler_pay(c, "buyDialog", null);
					getOutTradeNo(c, "示例商户", "学堂充值", money);
				}
			}
		});
		return holder[0];
	}

	/**
	 * Maps each top-up button id to its amount as a string, for example btn_buy_threeten_yuan to
	 * "30".
	 */
	private static String amountOf(int id) {
		if (id == R.id.btn_buy_five_yuan) return "5";
		if (id == R.id.btn_buy_ten_yuan) return "10";
		if (id == R.id.btn_buy_threeten_yuan) return "30";
		if (id == R.id.btn_buy_fiveten_yuan) return "50";
		if (id == R.id.btn_buy_tenten_yuan) return "100";
		if (id == R.id.btn_buy_twentyten_yuan) return "200";
		if (id == R.id.btn_buy_fiftyten_yuan) return "500";
		if (id == R.id.btn_buy_tententen_yuan) return "1000";
		if (id == R.id.btn_buy_twentytenten_yuan) return "2000";
		return null;
	}

	/** What happens after a payment: 1 refreshes the balance (into coinView when given), 2 fails. */
	public static void getHandler_pay(final Context c, String isFrom, final TextView coinView) {
		// On the main looper because getOutTradeNo posts the pay result from a worker thread.
		// Message 1 comes only after a paid status; network, parse and pay failures all send 2 and
		// show the unfinished toast.
		handler_pay = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					NewsPaperActivity.MyToast(c, "充值成功");
					if (coinView != null) {
						PayActivity.setChangedCoin(coinView);
					}
					PayActivity.getCoin();
				} else {
					NewsPaperActivity.MyToast(c, "支付未完成");
				}
			}
		};
	}

	/** Creates the order on the server, then pays it with Alipay. */
	public static void getOutTradeNo(final Context c, String seller, String subject, String money) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", Ac_class_main.user_id);
		params.addBodyParameter("seller", seller);
		params.addBodyParameter("subject", subject);
		params.addBodyParameter("money", money);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, PathUtil.GetOrderAddr, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				handler_pay.sendEmptyMessage(2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					// The server's "orderInfo" string is handed to PayTask unchanged.
					final String order = new JSONObject(info.result).getString("orderInfo");
					// payV2 blocks until the pay screen returns, so it runs on its own thread; c
					// must be an Activity or the cast throws.
					new Thread(new Runnable() {
						@Override
						public void run() {
							Map<String, String> result = new PayTask((Activity) c).payV2(order, true);
							// Only a resultStatus of "9000" becomes message 1; any other status,
							// or none, becomes 2.
							handler_pay.sendEmptyMessage("9000".equals(result.get("resultStatus")) ? 1 : 2);
						}
					}).start();
				} catch (JSONException e) {
					handler_pay.sendEmptyMessage(2);
				}
			}
		});
	}

	// ---------------------------------------------------------------- avatar and report

	public static void post_ok_head(Context c, File file) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", Ac_class_main.user_id);
		// The file is sent as the multipart field "head"; AvatarUploadCallback handles the answer.
		params.addBodyParameter("head", file);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, PathUtil.PostPhotoAdd, params, new AvatarUploadCallback(c));
	}

	/** Square crop of a picture; the result comes back to the activity as request 200. */
	public static void startPhotoZoom(Context c, Uri uri) {
		// Asks the system crop screen for a 1:1 crop scaled to 500 by 500 and returned inside the
		// result data rather than a file; c must be an Activity.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", true);
		((Activity) c).startActivityForResult(intent, 200);
	}

	/** Shows the report reasons of a reply; the chosen one is sent and ReportHandler closes up. */
	public static void startReportPostFloor(final String floorId) {
		// Each call makes a new dialog and ReportHandler; floorId is captured for the send rather
		// than read from floor_id later.
		postReport = PostReport.CreatePostReport(context);
		final Handler reportHandler = new ReportHandler();
		showReportReasons(postReport, new ReasonChosen() {
			@Override
			public void onChosen(String reasonId) {
				sendReport(reasonId, floorId, reportHandler);
			}
		});
	}

	/** Picks one report reason. */
	public interface ReasonChosen {
		void onChosen(String reasonId);
	}

	/** Loads the report reasons into the dialog's list and shows it; a tap hands on the reason. */
	public static void showReportReasons(final PostReport dialog, final ReasonChosen chosen) {
		// Rows are appended to this list on each success and never removed.
		final LinearLayout reasons = (LinearLayout) dialog.findViewById(R.id.ll_post_report_reason);
		new HttpUtils().send(HttpRequest.HttpMethod.GET, PathUtil.ReportPostReason, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				NewsPaperActivity.MyToast(dialog.getContext(), "请检查您的网络连接");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONArray array = new JSONObject(info.result).getJSONArray("result");
					for (int i = 0; i < array.length(); i++) {
						final JSONObject reason = array.getJSONObject(i);
						TextView item = new TextView(dialog.getContext());
						item.setText(reason.getString("title"));
						// Padding is in pixels, not dp.
						item.setPadding(30, 20, 30, 20);
						item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// optString gives an empty id when a reason has none.
								chosen.onChosen(reason.optString("id"));
							}
						});
						reasons.addView(item);
					}
					// Shown only after the list is filled; a failed request or a parse error part
					// way leaves it hidden.
					dialog.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static void sendReport(String reasonId, String floorId, final Handler reportHandler) {
		RequestParams params = new RequestParams();
		// The reply's floor id travels as "post_id".
		params.addBodyParameter("post_id", floorId);
		params.addBodyParameter("user_id", Ac_class_main.user_id);
		params.addBodyParameter("reason_id", reasonId);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, PathUtil.ReportPost, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				NewsPaperActivity.MyToast(context, "举报失败，请检查网络连接！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj = new JSONObject(info.result);
					String result = obj.getString("result");
					// "success" sends 0 and "noverify" sends 1; any other result sends nothing,
					// but a "tip" is toasted whenever the answer parses.
					if (result.equals("success")) {
						reportHandler.sendEmptyMessage(0);
					} else if (result.equals("noverify")) {
						reportHandler.sendEmptyMessage(1);
					}
					if (obj.has("tip")) {
						NewsPaperActivity.MyToast(context, obj.getString("tip"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
