/*
 * Turns navigation requests into Intents and starts them. Most methods build an explicit Intent
 * for one screen class, put the caller's data into extras under fixed string keys, set launch
 * flags and start it from the given Context or Activity. Two methods differ: openOtherSite sends a
 * URL to whatever app handles it, and openWeChatLauncher starts another app's launcher. Callers
 * reach every method through the single instance from getInstance, which holds no other state. The
 * alias methods at the end forward unchanged to the open methods, so a target's extras and flags
 * are changed in its open method rather than in each alias.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;
import com.selnovik.xuetang.allCache.AllCacheActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.bookCategory.BookCategoryListActivity;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookReview.BookReviewListActivity;
import com.selnovik.xuetang.bookReview.BookReviewReplyActivity;
import com.selnovik.xuetang.bookReview.BookReviewWriteActivity;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.buyRecord.UserPurchaseBookActivity;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryActivity;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentReplyActivity;
import com.selnovik.xuetang.chat.chatBookComment.TalkBookComment;
import com.selnovik.xuetang.chat.chatBookCover.ChatBookCoverActivity;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEditActivity;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSubmitSuccessActivity;
import com.selnovik.xuetang.chat.myCreation.AuthorList;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.selnovik.xuetang.chat.productDetail.ProductDetailActivity;
import com.selnovik.xuetang.chat.roleManage.RoleManageActivity;
import com.selnovik.xuetang.community.EditChannelActivity;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.community.NewsDetail;
import com.selnovik.xuetang.deposit.DepositActivity;
import com.selnovik.xuetang.donate.DonateActivity;
import com.selnovik.xuetang.fans.DonateListActivity;
import com.selnovik.xuetang.fansNew.FansNewActivity;
import com.selnovik.xuetang.income.CashOutActivity;
import com.selnovik.xuetang.income.IncomeDetailsActivity;
import com.selnovik.xuetang.login.LoginActivity;
import com.selnovik.xuetang.login.MultipleLoginActivity;
import com.selnovik.xuetang.login.ResetPwdActivity;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.main.NotRegisteredSendEnvelopeActivity;
import com.selnovik.xuetang.message.MessageActivity;
import com.selnovik.xuetang.message.MessageCommentBackActivity;
import com.selnovik.xuetang.message.MessageCommentBackPraiseBean;
import com.selnovik.xuetang.message.MessagePraiseActivity;
import com.selnovik.xuetang.message.MessageSystemActivity;
import com.selnovik.xuetang.news.NewsCollectionListActivity;
import com.selnovik.xuetang.news.NewsCommentListActivity;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.news.NewsRecommend;
import com.selnovik.xuetang.news.NewsVideoActivity;
import com.selnovik.xuetang.ranking.BookRankingActivity;
import com.selnovik.xuetang.read.BookDirectoryActivity;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.readTicketRecord.UserReadTicketListActivity;
import com.selnovik.xuetang.recommend.ReadRecommendActivity;
import com.selnovik.xuetang.register.RegisterActivity;
import com.selnovik.xuetang.search.SearchActivity;
import com.selnovik.xuetang.search.SearchListActivity;
import com.selnovik.xuetang.systemSetting.SystemSettingActivity;
import com.selnovik.xuetang.taskhall.InviteApprenticeActivity;
import com.selnovik.xuetang.taskhall.InviteQrCodeActivity;
import com.selnovik.xuetang.taskhall.TaskHallActivity;
import com.selnovik.xuetang.taskhall.WakeUpApprenticeActivity;
import com.selnovik.xuetang.web.component.activity.inviteapprentice.WeChatGroupSendingActivity;
import com.selnovik.xuetang.userCenter.GoldMedalMaster;
import com.selnovik.xuetang.userCenter.MasterActivity;
import com.selnovik.xuetang.userCenter.MasterListActivity;
import com.selnovik.xuetang.userCenter.MyMasterActivity;
import com.selnovik.xuetang.userCenter.RenameActivity;
import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.userWallet.UserWalletActivity;
import com.selnovik.xuetang.webView.WebViewActivity;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.welfarecenter.WelfareCenterActivity;
import com.selnovik.xuetang.withdraw.Withdraw;
import com.selnovik.xuetang.withdraw.WithdrawConfirmActivity;
import com.selnovik.xuetang.withdraw.WithdrawDetailActivity;
import com.selnovik.xuetang.withdraw.WithdrawListActivity;
import com.selnovik.xuetang.withdraw.WithdrawRecord;
import com.selnovik.xuetang.withdraw.WithdrawRecordDetailActivity;
import com.selnovik.xuetang.withdraw.WithdrawRecordListActivity;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivityNavigator {

	//single
	private ActivityNavigator() {

	}

	//single instance
	private static ActivityNavigator instance = null;
	/**
	 * Creates the instance on the first call while holding the class lock, so two threads calling
	 * at once still get one object. Every later call finds it non-null and returns the stored
	 * instance.
	 */
	public static ActivityNavigator getInstance() {
		synchronized (ActivityNavigator.class) {
			if(instance == null) {
				instance = new ActivityNavigator();
				return instance;
			}
		}
		return instance;
	}


	/**
	 * Opens a page of another host than the given page's in the browser, away from that page's app
	 * bridge, and says so; a page of the same host is left to the caller.
	 */
	public boolean openOtherSite(Context context, String url, String pageUrl) {
		// A null pageUrl gives a null host, and then every url goes to the browser and true is
		// returned. The same happens when pageUrl parses without a host.
		String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
		// Hosts compare case-insensitively, so hosts written as Pay.Site and pay.site count as one
		// site and the method returns false. A url without a host yields null here, which
		// equalsIgnoreCase treats as a different host.
		if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
			return false;
		}
		// The ACTION_VIEW intent is implicit, so the system picks an app for the URL scheme. When
		// no app handles it, the exception is printed and true is still returned, so the caller
		// treats the url as handled either way.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * webview
	 * @param context
	 * @param title
	 * @param url
	 * @param parameter
	 */
	public void openWebView(Context context, String title, String url, Map<String, Object> parameter) {
		// NEW_TASK is added because context may be a non-Activity Context, and Android expects
		// that flag when starting from one. The web screen receives Title, Url and Parameter as
		// extras.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Url", url);
		// The cast only changes the static type. A null map passes as a null extra, and a map
		// whose class is not Serializable throws ClassCastException here. Its values also have to
		// serialize when startActivity writes out the extras.
		intent.putExtra("Parameter",(Serializable) parameter);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * webView(无标题)
	 * @param activity
	 * @param title
	 * @param url
	 * @param bookId
	 * @param parameter
	 * @param isTop --是否TOP
	 */
	public void openWebViewNoTitle(Activity activity, String title, String url, String bookId, Map<String, Object> parameter, boolean isTop) {
		// Starts from the given Activity, so no NEW_TASK flag is added. BookId travels alongside
		// the same Title, Url and Parameter keys that openWebView uses.
		Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Url", url);
		intent.putExtra("BookId", bookId);
		intent.putExtra("Parameter",(Serializable) parameter);
		// With isTop, setFlags makes CLEAR_TOP the only flag. An existing WebViewNoTitleActivity
		// lower in the task then has the screens above it finished and, under a standard launch
		// mode, is recreated with this Intent. With isTop false no flag is set and a new instance
		// is pushed on top.
		if (isTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivity(intent);
	}

	/**
	 * open reader
	 * @param fromActivity
	 * @param bookShelf
	 * @param currentChapterIndex
	 */
	public void openReader(Activity fromActivity, BookShelf bookShelf, BookDetail bookDetail, int currentChapterIndex, String form) {
		// The shelf entry and the detail are passed exactly as given. Either may be null, as the
		// bookId overload further down passes null for both together with chapter 0 and a null
		// form.
		Intent intent = new Intent(fromActivity, ReadActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		intent.putExtra("bookDetail",bookDetail);
		intent.putExtra("currentChapterIndex", currentChapterIndex);
		intent.putExtra("form", form);
		fromActivity.startActivity(intent);
	}

	/**
	 * open reader
	 * @param fromActivity
	 * @param bookShelf
	 * @param currentChapterIndex
	 * @param parameter
	 */
	public void openReaderWithParameter(Activity fromActivity, BookShelf bookShelf, BookDetail bookDetail, 
			int currentChapterIndex, Map<String, Object> parameter, String form) {
		// Takes the same extras as openReader plus the parameter map under the lowercase key
		// parameter. openReader(Activity, String) is built on this overload to hand the reader
		// only a bookId.
		Intent intent = new Intent(fromActivity, ReadActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		intent.putExtra("bookDetail",bookDetail);
		intent.putExtra("currentChapterIndex", currentChapterIndex);
		intent.putExtra("parameter",(Serializable) parameter);
		intent.putExtra("form", form);
		fromActivity.startActivity(intent);
	}

	/**
	 * open MultipleLoginActivity
	 * @param context
	 * @param className
	 * @param parameter
	 */
	public void openMultipleLogin(Context context, String className, Map<String, Object> parameter) {
		// className and parameter travel unchanged to the login screen. openActivity and toLogin
		// both route here, so a request made through either one always passes this screen first.
		// NEW_TASK allows a non-Activity context.
		Intent intent = new Intent(context, MultipleLoginActivity.class);
		intent.putExtra("className", className);
		intent.putExtra("parameter", (Serializable) parameter);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * open ResetPasswordActivity
	 * @param context
	 */
	public void openResetPassword(Context context) {
		// No flags are set, so this relies on context being an Activity.
		Intent intent = new Intent(context, ResetPwdActivity.class);
		context.startActivity(intent);
	}

	/**
	 * open login activity
	 * @param activity
	 */
	public void openLogin(Activity activity, String className, String phone, Map<String, Object> parameter) {
		// Carries the same className and parameter extras as openMultipleLogin plus phone, but
		// starts from an Activity without NEW_TASK.
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("className", className);
		intent.putExtra("phone", phone);
		intent.putExtra("parameter", (Serializable) parameter);
		activity.startActivity(intent);
	}

	/**
	 * open register activity
	 * @param activity
	 */
	public void openRegister(Activity activity, String className, String phone, Map<String, Object> parameter) {
		// Carries the same three extras as openLogin, with the same key names, so both screens can
		// be fed from one set of values.
		Intent intent = new Intent(activity, RegisterActivity.class);
		intent.putExtra("className", className);
		intent.putExtra("phone", phone);
		intent.putExtra("parameter", (Serializable) parameter);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到详情界面
	 * @param activity
	 * @param bookId
	 */
	public void openBookDetail(Activity activity, int bookId){
		// bookId goes as an int extra, so the screen reads it as an int. The chat and reply
		// screens pass bookId as a String instead. NEW_TASK is added even though an Activity is
		// given.
		Intent intent = new Intent(activity,BookDetailActivity.class);
		intent.putExtra("bookId", bookId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * open BindPhoneNumberActivity
	 * @param activity
	 * @param className
	 * @param parameter
	 */
	public void openBindPhoneNumber(Activity activity, String className, Map<String, Object> parameter) {
		// className and parameter pass through under the same keys as the login openers.
		// openBindPhone routes here.
		Intent intent = new Intent(activity, BindPhoneNumberActivity.class);
		intent.putExtra("className", className);
		intent.putExtra("parameter", (Serializable) parameter);
		activity.startActivity(intent);
	}

	public void openAccountSecurity(Activity activity) {
		Intent intent = new Intent(activity, AccountSecurityActivity.class);
		activity.startActivity(intent);
	}

	public void openMessage(Context context) {
		Intent intent = new Intent(context, MessageActivity.class);
		context.startActivity(intent);
	}

	public void openMessageCommentBack(Context context, int targetItem) {
		Intent intent = new Intent(context, MessageCommentBackActivity.class);
		intent.putExtra("targetItem", targetItem);
		context.startActivity(intent);
	}

	public void openMessagePraise(Context context) {
		Intent intent = new Intent(context, MessagePraiseActivity.class);
		context.startActivity(intent);
	}

	public void openMessageSystem(Context context) {
		Intent intent = new Intent(context, MessageSystemActivity.class);
		context.startActivity(intent);
	}

	public void openSystemSetting(Context context) {
		Intent intent = new Intent(context, SystemSettingActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 回复activity
	 * @param context
	 * @param bookDetail
	 * @param comment
	 */
	public void openBookReviewReply(Context context, BookDetail bookDetail, BookComment.Comment comment) {
		// BookReviewReplyActivity is reached by four openers. Each fills a different book source:
		// bookDetail, bookId or bookShelf, each together with bookComment, or messageCommentBack
		// on its own. Each Intent therefore carries only one of them.
		Intent intent = new Intent(context, BookReviewReplyActivity.class);
		intent.putExtra("bookDetail",bookDetail);
		intent.putExtra("bookComment",comment);
		context.startActivity(intent);
	}
	
	public void openBookReviewReplyById(Context context, String bookId, BookComment.Comment comment) {
		Intent intent = new Intent(context, BookReviewReplyActivity.class);
		intent.putExtra("bookId",bookId);
		intent.putExtra("bookComment",comment);
		context.startActivity(intent);
	}
	
	public void openBookReviewReplyByShelf(Context context, BookShelf bookShelf, BookComment.Comment comment) {
		Intent intent = new Intent(context, BookReviewReplyActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		intent.putExtra("bookComment",comment);
		context.startActivity(intent);
	}
	
	public void openBookReviewReplyForMessage(Context context, MessageCommentBackPraiseBean messageCommentBackPraiseBean) {
		Intent intent = new Intent(context, BookReviewReplyActivity.class);
		intent.putExtra("messageCommentBack",messageCommentBackPraiseBean);
		context.startActivity(intent);
	}

	public void openRename(Context context, String userId, String nickname, String sex, String birth) {
		// All four profile values go as String extras, birth included. A null argument leaves that
		// extra null.
		Intent intent = new Intent(context, RenameActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("nickname", nickname);
		intent.putExtra("sex", sex);
		intent.putExtra("birth", birth);
		context.startActivity(intent);
	}

	public void openBookCategoryList(Context context, String categoryName) {
		Intent intent = new Intent(context, BookCategoryListActivity.class);
		// The category name is stored under the key categoryId, not under a name key. NEW_TASK
		// allows a non-Activity context.
		intent.putExtra("categoryId",categoryName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	
	public void openBookRanking(Context context, int rankType, int dayType) {
		Intent intent = new Intent(context, BookRankingActivity.class);
		// Both values are ints, and the ranking screen gets them under rankType and dayType.
		intent.putExtra("rankType",rankType);
		intent.putExtra("dayType", dayType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openSearch(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}
	
	public void openFansNew(Context context, BookDetail bookDetail) {
		Intent intent = new Intent(context, FansNewActivity.class);
		intent.putExtra("bookDetail", bookDetail);
		context.startActivity(intent);
	}

	
	public void openMainTab(Context context, int tag, String tabId){
		Intent intent = new Intent(context, MainActivityNew.class);
		// tag selects the tab as an int under selectTab, and tabId goes under selectTabBookStore.
		// openMain and toMain route here. No flag is set.
		intent.putExtra("selectTab",tag);
		intent.putExtra("selectTabBookStore", tabId);
		context.startActivity(intent);
	}
	
	public void openMyCreation(Context context) {
		Intent intent = new Intent(context, MyCreationActivity.class);
		context.startActivity(intent);
	}
	
	public void openProductDetail(Context context, AuthorList productDetail) {
    	// The AuthorList object travels under the key authorList, even though the parameter is
    	// called productDetail.
    	Intent intent = new Intent(context, ProductDetailActivity.class);
    	intent.putExtra("authorList", productDetail);
        context.startActivity(intent);
	}
	
	public void openChatBookSubmitSuccess(Context context) {
		Intent intent = new Intent(context, ChatBookSubmitSuccessActivity.class);
		context.startActivity(intent);
	}
	
	public void openBookDirectoryByDetail(Context context, BookDetail bookDetail){
		// The directory screen gets either a bookDetail, here, or a bookShelf from the next
		// method, never both in one Intent.
		Intent intent = new Intent(context, BookDirectoryActivity.class);
		intent.putExtra("bookDetail",bookDetail);
		context.startActivity(intent);
	}
	
	public void openBookDirectoryByShelf(Context context, BookShelf bookShelf){
		Intent intent = new Intent(context, BookDirectoryActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		context.startActivity(intent);
	}
	
	public void openChatBookDetailEdit(Context context, String from, ProductDetail productDetail) {
		Intent intent = new Intent(context, ChatBookDetailEditActivity.class);
		// The from argument is stored under the bookId key, next to the ProductDetail object.
		intent.putExtra("bookId",from);
		intent.putExtra("productDetail", productDetail);
		context.startActivity(intent);
	}
	
	public void openRoleManage(Context context, String bookId) {
		Intent intent = new Intent(context, RoleManageActivity.class);
		intent.putExtra("bookId",bookId);
		context.startActivity(intent);
	}
	
	public void openChatBookCommentList(Context context, String bookId, String chapterId, String chapterTitle){
		Intent intent = new Intent(context, ChatBookCommentListActivity.class);
		intent.putExtra("bookId",bookId);
		intent.putExtra("chapterId", chapterId);
		intent.putExtra("chapterTitle", chapterTitle);
		context.startActivity(intent);
	}
	
	/**
	 * Starts the chat category screen with the given bitmap; toCategory routes here with the same
	 * bitmap.
	 */
	public void openChatBookCategory(Context context, Bitmap bm) {
		Intent intent = new Intent(context, ChatBookCategoryActivity.class);
		//讲Bitmap转换成byte[]进行传递
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes the whole bitmap to PNG in memory because the Intent carries a byte array, not a
		// Bitmap. PNG is lossless, so the quality value 100 has no effect. bm must not be null,
		// and the encoded bytes ride inside the Intent, whose size the binder transaction buffer
		// bounds.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        intent.putExtra("bitmap", baos.toByteArray());
		context.startActivity(intent);
	}
	
	public void openChatBookCover(Context context, String bookId) {
		Intent intent = new Intent(context, ChatBookCoverActivity.class);
		intent.putExtra("bookId", bookId);
		context.startActivity(intent);
	}
	
	/**
	 * 写书评
	 * @param context
	 * @param bookDetail
	 */
	public void openBookReviewWrite(Context context, BookDetail bookDetail){
		// The write screen gets either a bookDetail, here, or a bookShelf from
		// openBookReviewWriteByShelf.
		Intent intent = new Intent(context, BookReviewWriteActivity.class);
		intent.putExtra("bookDetail",bookDetail);
		context.startActivity(intent);
	}
	
	public void openBookReviewWriteByShelf(Context context, BookShelf bookShelf){
		Intent intent = new Intent(context, BookReviewWriteActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		context.startActivity(intent);
	}
	
	/**
	 * 书评列表
	 * @param context
	 * @param bookDetail
	 */
	public void openBookReviewList(Context context, BookDetail bookDetail){
		// The review list takes either a bookDetail or a bookShelf. openReview and openShelfReview
		// map to these two methods.
		Intent intent = new Intent(context, BookReviewListActivity.class);
		intent.putExtra("bookDetail",bookDetail);
		context.startActivity(intent);
	}
	
	public void openBookReviewListByShelf(Context context, BookShelf bookShelf){
		Intent intent = new Intent(context, BookReviewListActivity.class);
		intent.putExtra("bookShelf",bookShelf);
		context.startActivity(intent);
	}
	
	
	public void openChatBookCommentReplyTalk(Context context, TalkBookComment talkBookComment, String bookId, String chapterId) {
		Intent intent = new Intent(context, ChatBookCommentReplyActivity.class);
		// This reply opener passes the whole talk comment with its book and chapter ids.
		// openChatBookCommentReply below passes only the comment id, under pid, and the book id.
		intent.putExtra("talkBookComment", talkBookComment);
		intent.putExtra("bookId", bookId);
		intent.putExtra("chapterId", chapterId);
		context.startActivity(intent);
	}
	
	public void openChatBookCommentReply(Context context, String id, String bookId) {
		Intent intent = new Intent(context, ChatBookCommentReplyActivity.class);
		intent.putExtra("pid", id);
		intent.putExtra("bookId", bookId);
		context.startActivity(intent);
	}
	
	public void openChatBookDirectory(Context context, String bookId) {
		Intent intent = new Intent(context, ChatBookDirectoryActivity.class);
		intent.putExtra("bookId", bookId);
		context.startActivity(intent);
	}
	
	/**
	 * 捐赠
	 * @param context
	 * @param bookDetail
	 */
	public void openDonate(Context context, BookDetail bookDetail, BookShelf bookShelf){
		Intent intent = new Intent(context, DonateActivity.class);
		// Both book objects go in. A null argument only leaves that extra null.
		intent.putExtra("bookDetail",bookDetail);
		intent.putExtra("bookShelf",bookShelf);
		context.startActivity(intent);
	}
	
	public void openUserReadTicketList(Context context, String bookId) {
		Intent intent = new Intent(context, UserReadTicketListActivity.class);
		// The bookId argument is stored under the key readTicket.
		intent.putExtra("readTicket", bookId);
		context.startActivity(intent);
	}
	
	/**
	 * 赠送列表
	 * @param context
	 * @param bookId
	 */
	public void openDonateList(Context context, String bookId) {
		Intent intent = new Intent(context, DonateListActivity.class);
		intent.putExtra("bookId", bookId);
		context.startActivity(intent);
	}
	
	/**
	 * No flag is set, so a plain Context here has to be an Activity for the start to go through on
	 * most Android versions.
	 */
	public void openUserPurchaseBook(Context context) {
		Intent intent = new Intent(context, UserPurchaseBookActivity.class);
		context.startActivity(intent);
	}
	
	public void openReadRecommend(Context context, BookShelf bookShelf, BookDetail bookDetail) {
		// openBookEnd routes here with both book objects unchanged.
		Intent intent = new Intent(context, ReadRecommendActivity.class);
		intent.putExtra("bookShelf", bookShelf);
		intent.putExtra("bookDetail", bookDetail);
		context.startActivity(intent);
	}
	
	public void openAllCache(Context context, BookShelf bookShelf, BookDetail bookDetail) {
		// openBatchDownload routes here with both book objects unchanged.
		Intent intent = new Intent(context, AllCacheActivity.class);
		intent.putExtra("bookShelf", bookShelf);
		intent.putExtra("bookDetail", bookDetail);
		context.startActivity(intent);
	}
	
	
	public void openUserWallet(Context context, String position) {
		Intent intent = new Intent(context, UserWalletActivity.class);
		// position is stored under the key promotion, while openIncomeDetails stores its position
		// under the key position.
		intent.putExtra("promotion", position);
		context.startActivity(intent);
	}
	
	public void openSearchList(Context context, String title) {
		Intent intent = new Intent(context, SearchListActivity.class);
		// The title argument becomes the search term under searchKey.
		intent.putExtra("searchKey", title);
		context.startActivity(intent);
	}

	/**
	 * openUserCenterActivity
	 * @param context
	 * @param parameter
	 */
	public void openUserCenter(Context context, Map<String, Object> parameter) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		intent.putExtra("parameter", (Serializable) parameter);
		// setFlags leaves CLEAR_TOP as the only flag, so an existing user center in this task
		// comes back with the screens above it finished. openCompleteInfo routes here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void openWelfareCenter(Context context) {
		Intent intent = new Intent(context, WelfareCenterActivity.class);
		// This is the same CLEAR_TOP-only launch as openUserCenter, with no extras.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void openNewsDetail(Context context, News item, boolean isfirstClick, NewsDetail newsDetail) {
		Intent intent = new Intent(context, NewsDetailActivity.class);
		intent.putExtra("news",item);
		intent.putExtra("isFirstClick",isfirstClick);
		intent.putExtra("newsDetail",newsDetail);
		// setFlags must come before addFlags. setFlags replaces every flag, so calling it second
		// would drop NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openNewsDetailRecommend(Context context, NewsRecommend newsRecommend) {
		Intent intent = new Intent(context, NewsDetailActivity.class);
		// Opens the same screen as openNewsDetail, but from a recommended item and without
		// CLEAR_TOP, so a new detail screen is pushed over any open one.
		intent.putExtra("newsRecommend",newsRecommend);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openNewsComments(Context context, News news, String comments) {
		Intent intent = new Intent(context, NewsCommentListActivity.class);
		intent.putExtra("news",news);
		// The comments argument is stored under the key from.
		intent.putExtra("from", comments);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openNewsCommentsRecommend(Context context, NewsRecommend recommend, String comments) {
		Intent intent = new Intent(context, NewsCommentListActivity.class);
		// Mirrors openNewsComments, but with the recommended item under newsRecommend instead of
		// news. toRecommendComment routes here.
		intent.putExtra("newsRecommend",recommend);
		intent.putExtra("from", comments);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openNewsCollectionList(Context context) {
		Intent intent = new Intent(context, NewsCollectionListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openIncomeDetails(Context context, UserWallet wallet, String position) {
		Intent intent = new Intent(context, IncomeDetailsActivity.class);
		// The wallet object and its position travel together. Here the position is under position,
		// unlike the promotion key of openUserWallet.
		intent.putExtra("userWallet", wallet);
		intent.putExtra("position", position);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openCashOut(Context context) {
		Intent intent = new Intent(context, CashOutActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openTaskHall(Context context, String title, String url, String optionsMenu, String optionsMenuName) {
		Intent intent = new Intent(context, TaskHallActivity.class);
		// optionsMenu goes as a String under isNeedOptionsMenu, not as a boolean. Both
		// five-argument aliases, openWebPage and openWebView, route here.
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("isNeedOptionsMenu", optionsMenu);
		intent.putExtra("optionsMenuName", optionsMenuName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWakeUpApprentice(Context context) {
		// The apprentice, invite, envelope, master and wallet openers that follow add NEW_TASK, so
		// any Context works for them.
		Intent intent = new Intent(context, WakeUpApprenticeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openInviteApprentice(Context context) {
		Intent intent = new Intent(context, InviteApprenticeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openInviteQrCode(Context context) {
		Intent intent = new Intent(context, InviteQrCodeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openNotRegisteredSendEnvelope(Context context) {
		Intent intent = new Intent(context, NotRegisteredSendEnvelopeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openMaster(Context context) {
		Intent intent = new Intent(context, MasterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWeChatGroupSending(Context context, String qrCodeStr) {
		Intent intent = new Intent(context, WeChatGroupSendingActivity.class);
		intent.putExtra("qrCodeStr", qrCodeStr);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openWeChatLauncher(Context context) {
		// Starts the launcher activity of another installed app by explicit package and class.
		// NEW_TASK is added because that activity belongs to the other app's task. No
		// ActivityNotFoundException handler surrounds the start here, unlike in openOtherSite.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(comp);
		context.startActivity(intent);
	}
	
	public void openMasterList(Context context, GoldMedalMaster goldMedalMaster, String position) {
		// Passes the GoldMedalMaster object and the position string under their own names.
		Intent intent = new Intent(context, MasterListActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("goldMedalMaster", goldMedalMaster);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openEditChannel(Context context) {
		Intent intent = new Intent(context, EditChannelActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawList(Context context) {
		Intent intent = new Intent(context, WithdrawListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawDetail(Context context, Withdraw withdraw) {
		Intent intent = new Intent(context, WithdrawDetailActivity.class);
		// WithdrawDetailActivity has two openers: this one passes a full Withdraw object, and the
		// next one passes only a taskId. openWithdraw uses the taskId form.
		intent.putExtra("withdraw", withdraw);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawDetailByTask(Context context, String taskId) {
		Intent intent = new Intent(context, WithdrawDetailActivity.class);
		intent.putExtra("taskId", taskId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openNewsVideo(Context context, News news) {
		Intent intent = new Intent(context, NewsVideoActivity.class);
		intent.putExtra("news",news);
		// This keeps the same flag order as openNewsDetail, so NEW_TASK survives the setFlags
		// call.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawConfirm(Context context, String cashNum) {
		Intent intent = new Intent(context, WithdrawConfirmActivity.class);
		intent.putExtra("cashNum", cashNum);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openNewsVideoRecommend(Context context, NewsRecommend newsRecommend) {
		// Unlike openNewsVideo, this sets no CLEAR_TOP, so a new video screen stacks on an open
		// one. toNewsVideo routes here.
		Intent intent = new Intent(context, NewsVideoActivity.class);
		intent.putExtra("newsRecommend",newsRecommend);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawRecordListDefault(Context context) {
		// The default list passes oneYuan as false. Calling openWithdrawRecordList(context, true)
		// gives the other case.
		openWithdrawRecordList(context, false);
	}
	
	public void openWithdrawRecordList(Context context, boolean oneYuan) {
		Intent intent = new Intent(context, WithdrawRecordListActivity.class);
		// Goes as a boolean extra, not a String.
		intent.putExtra("oneYuan", oneYuan);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openWithdrawRecordDetail(Context context, WithdrawRecord withdrawRecord) {
		// Passes the full record object, so the screen gets the record without a separate id
		// extra.
		Intent intent = new Intent(context, WithdrawRecordDetailActivity.class);
		intent.putExtra("withdrawRecord", withdrawRecord);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openDeposit(Context context) {
		// openRecharge routes here.
		Intent intent = new Intent(context, DepositActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public void openMyMaster(Context context) {
		// This opener adds NEW_TASK and passes no extras.
		Intent intent = new Intent(context, MyMasterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Start the activity named className with the "parameter" map. CLEAR_TOP with SINGLE_TOP
	 * reuses an instance already in the stack, which then gets the map through onNewIntent.
	 * An unknown class name only prints the stack trace.
	 */
	public void startActivityByName(Context context, String className, Map<String, Object> parameter) {
		// Class.forName needs the fully qualified name, such as
		// com.selnovik.xuetang.search.SearchActivity. A short name like SearchActivity throws
		// ClassNotFoundException, and nothing starts. Only that exception is caught, so a class
		// that exists but is not a declared activity still throws from startActivity.
		try {
			Intent intent = new Intent(context, Class.forName(className));
			intent.putExtra("parameter", (Serializable) parameter);
			// setFlags comes first and addFlags second, so both CLEAR_TOP and SINGLE_TOP survive.
			// No NEW_TASK is added.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void startActivityByClassName(Context context, String className, Map<String, Object> parameter) {
		// This is a plain forward with the same flags and extras.
		startActivityByName(context, className, parameter);
	}

	// The names the screens use for the screens above.

	/** Login first, then className with parameter. */
	public void openActivity(Context context, String className, Map<String, Object> parameter) {
		openMultipleLogin(context, className, parameter);
	}

	/**
	 * Identical to openActivity, so keep the two in step if the login route changes.
	 */
	public void toLogin(Context context, String className, Map<String, Object> parameter) {
		openMultipleLogin(context, className, parameter);
	}

	/**
	 * Both openMain and toMain use the int tab plus the tab id string of openMainTab.
	 */
	public void openMain(Context context, int tag, String tabId) {
		openMainTab(context, tag, tabId);
	}

	public void toMain(Context context, int tag, String tabId) {
		openMainTab(context, tag, tabId);
	}

	/**
	 * The four-argument openWebPage goes to the titled web screen with a map. The five-argument
	 * overload below goes to the task hall instead, so the argument list decides the target
	 * screen.
	 */
	public void openWebPage(Context context, String title, String url, Map<String, Object> parameter) {
		openWebView(context, title, url, parameter);
	}

	public void toWebView(Context context, String title, String url, Map<String, Object> parameter) {
		openWebView(context, title, url, parameter);
	}

	public void startWebActivity(Context context, String title, String url, Map<String, Object> parameter) {
		openWebView(context, title, url, parameter);
	}

	/**
	 * The Activity overload with bookId and isTop reaches the untitled web screen. The Context
	 * overload above reaches the titled one.
	 */
	public void startWebActivity(Activity activity, String title, String url, String bookId, Map<String, Object> parameter, boolean isTop) {
		openWebViewNoTitle(activity, title, url, bookId, parameter, isTop);
	}

	/** The task page, with its options menu. */
	public void openWebPage(Context context, String title, String url, String optionsMenu, String optionsMenuName) {
		openTaskHall(context, title, url, optionsMenu, optionsMenuName);
	}

	/**
	 * Like openWebPage, the five-argument form reaches the task hall rather than WebViewActivity,
	 * while the four-argument openWebView reaches the titled web screen.
	 */
	public void openWebView(Context context, String title, String url, String optionsMenu, String optionsMenuName) {
		openTaskHall(context, title, url, optionsMenu, optionsMenuName);
	}

	/** The reader loads the book named by bookId itself. */
	public void openReader(Activity fromActivity, String bookId) {
		// A HashMap is used because it is Serializable, which the cast in openReaderWithParameter
		// needs.
		Map<String, Object> parameter = new HashMap<>();
		parameter.put("bookId", bookId);
		// With a null shelf, a null detail, chapter 0 and a null form, the reader gets only the
		// bookId in the parameter map.
		openReaderWithParameter(fromActivity, null, null, 0, parameter, null);
	}

	public void startReadActivity(Activity fromActivity, BookShelf bookShelf, BookDetail bookDetail, int currentChapterIndex, String form) {
		// Forwards unchanged, without a parameter map.
		openReader(fromActivity, bookShelf, bookDetail, currentChapterIndex, form);
	}

	/** A chat story starts at its cover. */
	public void toReader(Context context, String bookId) {
		// toReader and openReader reach different screens: toReader opens ChatBookCoverActivity
		// with a String bookId, while openReader opens ReadActivity.
		openChatBookCover(context, bookId);
	}

	public void openDirectory(Context context, BookDetail bookDetail) {
		openBookDirectoryByDetail(context, bookDetail);
	}

	public void openShelfDirectory(Context context, BookShelf bookShelf) {
		openBookDirectoryByShelf(context, bookShelf);
	}

	public void openReview(Context context, BookDetail bookDetail) {
		openBookReviewList(context, bookDetail);
	}

	public void openShelfReview(Context context, BookShelf bookShelf) {
		openBookReviewListByShelf(context, bookShelf);
	}

	/**
	 * The end-of-book name maps to the read recommend screen with both book objects.
	 */
	public void openBookEnd(Context context, BookShelf bookShelf, BookDetail bookDetail) {
		openReadRecommend(context, bookShelf, bookDetail);
	}

	/**
	 * Batch download maps to the all-cache screen with both book objects.
	 */
	public void openBatchDownload(Context context, BookShelf bookShelf, BookDetail bookDetail) {
		openAllCache(context, bookShelf, bookDetail);
	}

	public void openRecharge(Context context) {
		openDeposit(context);
	}

	public void openBindPhone(Activity activity, String className, Map<String, Object> parameter) {
		openBindPhoneNumber(activity, className, parameter);
	}

	/**
	 * Complete info opens the user center with its CLEAR_TOP-only launch.
	 */
	public void openCompleteInfo(Context context, Map<String, Object> parameter) {
		openUserCenter(context, parameter);
	}

	/**
	 * This alias opens the invite apprentice screen.
	 */
	public void openBeMaster(Context context) {
		openInviteApprentice(context);
	}

	public void openWakeUp(Context context) {
		openWakeUpApprentice(context);
	}

	/**
	 * Withdraw here means the detail screen for one task id, not the withdraw list.
	 */
	public void openWithdraw(Context context, String taskId) {
		openWithdrawDetailByTask(context, taskId);
	}

	public void startNewsDetail(Context context, News item, boolean isfirstClick, NewsDetail newsDetail) {
		openNewsDetail(context, item, isfirstClick, newsDetail);
	}

	/**
	 * startVideoDetail and openVideoPlayer both map to openNewsVideo, with CLEAR_TOP and NEW_TASK.
	 */
	public void startVideoDetail(Context context, News news) {
		openNewsVideo(context, news);
	}

	public void openVideoPlayer(Context context, News news) {
		openNewsVideo(context, news);
	}

	/**
	 * The recommended-item form opens the video screen without CLEAR_TOP.
	 */
	public void toNewsVideo(Context context, NewsRecommend newsRecommend) {
		openNewsVideoRecommend(context, newsRecommend);
	}

	public void toNewsComment(Context context, News news, String comments) {
		openNewsComments(context, news, comments);
	}

	public void toRecommendComment(Context context, NewsRecommend recommend, String comments) {
		openNewsCommentsRecommend(context, recommend, comments);
	}

	public void toSetting(Context context) {
		openSystemSetting(context);
	}

	public void toMyCreation(Context context) {
		openMyCreation(context);
	}

	/**
	 * toCategory compresses bm to PNG before starting, so bm must not be null.
	 */
	public void toCategory(Context context, Bitmap bm) {
		openChatBookCategory(context, bm);
	}
}
