/*
 * Wraps a Retrofit-built ApiService proxy so the rest of the app can issue each backend request as
 * an RxJava Observable through one shared object. getInstance builds that object once from an
 * OkHttpClient, and the constructor reads the base URL from AppSettingsStore and turns the
 * ApiService interface into the proxy kept in service. Every other method forwards its five
 * strings unchanged, in the same order, to one ApiService method and returns that method's
 * Observable, so no request is sent until a caller subscribes. The class keeps no session or user
 * data between calls, and several methods under different names send the same ApiService request.
 */
package com.selnovik.xuetang.api;

import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.allCache.UserCoinAndSaleLimit;
import com.selnovik.xuetang.api.converter.ResponseConverterFactory;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumber;
import com.selnovik.xuetang.bookCategory.BookCategory;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.HasConsumeChapter;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.bookDetail.UserBookShelfCancel;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookDetail.UserShelfIsBook;
import com.selnovik.xuetang.bookReview.BookReply;
import com.selnovik.xuetang.bookReview.UserComment;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.selnovik.xuetang.bookShelf.UserSign;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.bookSpecial.BookSpecialDetail;
import com.selnovik.xuetang.buyRecord.UserPurchaseBook;
import com.selnovik.xuetang.changePassword.ChangePassword;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryTag;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookComment;
import com.selnovik.xuetang.chat.chatBookComment.TalkBookComment;
import com.selnovik.xuetang.chat.chatBookComment.TalkBookReply;
import com.selnovik.xuetang.chat.chatBookCover.ChatBookCover;
import com.selnovik.xuetang.chat.chatBookDetailEdit.CategoryChooseList;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEdit;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryBean;
import com.selnovik.xuetang.chat.chatBookSearch.ChatBookSearchWords;
import com.selnovik.xuetang.chat.myCreation.AuthorList;
import com.selnovik.xuetang.chat.myCreation.BookDelete;
import com.selnovik.xuetang.chat.productDetail.BookChapterCommit;
import com.selnovik.xuetang.chat.productDetail.BookChapterDelete;
import com.selnovik.xuetang.chat.productDetail.BookChapterTitleEdit;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.selnovik.xuetang.chat.roleManage.BookBackground;
import com.selnovik.xuetang.chat.roleManage.BookRole;
import com.selnovik.xuetang.chat.roleManage.RoleManager;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.community.NewsChannelList;
import com.selnovik.xuetang.community.NewsDetail;
import com.selnovik.xuetang.community.ReadNewsIndex;
import com.selnovik.xuetang.consumeRecord.ConsumeRecord;
import com.selnovik.xuetang.consumeRecord.ConsumeRecordDetail;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.deposit.DepositInfo;
import com.selnovik.xuetang.donate.PayProduct;
import com.selnovik.xuetang.fans.BookDonateList;
import com.selnovik.xuetang.fans.BookPinkList;
import com.selnovik.xuetang.fans.BookPinkTop;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.fans.UserLevel;
import com.selnovik.xuetang.forgetPassword.ForgetPassword;
import com.selnovik.xuetang.income.CashDetail;
import com.selnovik.xuetang.income.CashOut;
import com.selnovik.xuetang.income.IngotDetail;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.loginRegist.LoginRegister;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.main.ActivityLinkFind;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.main.RedPointRemind;
import com.selnovik.xuetang.main.Relationship;
import com.selnovik.xuetang.main.TaskCount;
import com.selnovik.xuetang.message.MessageCommentBackPraiseBean;
import com.selnovik.xuetang.message.MessageHasRemindChat;
import com.selnovik.xuetang.message.MessageHasRemindIyoo;
import com.selnovik.xuetang.message.MessagePraiseRemindCleanBean;
import com.selnovik.xuetang.message.MessageSystemBean;
import com.selnovik.xuetang.model.ServiceList;
import com.selnovik.xuetang.news.NewsComment;
import com.selnovik.xuetang.news.NewsRecommend;
import com.selnovik.xuetang.news.NewsShare;
import com.selnovik.xuetang.news.ReadNews;
import com.selnovik.xuetang.ranking.BookRanking;
import com.selnovik.xuetang.ranking.RankType;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.read.BookChapterDetail;
import com.selnovik.xuetang.read.BookReport;
import com.selnovik.xuetang.read.ChapterPrice;
import com.selnovik.xuetang.read.FreeChapter;
import com.selnovik.xuetang.read.ReadBook;
import com.selnovik.xuetang.read.UserAutoCancel;
import com.selnovik.xuetang.read.UserAutoCreate;
import com.selnovik.xuetang.read.UserAutoIsBook;
import com.selnovik.xuetang.read.UserReadLog;
import com.selnovik.xuetang.readTicketRecord.ReadTicket;
import com.selnovik.xuetang.recentlyRead.RecentlyReadClean;
import com.selnovik.xuetang.rechargeRecord.RechargeRecord;
import com.selnovik.xuetang.recommend.BookRecommendByCategory;
import com.selnovik.xuetang.recommend.ReadPageRecommend;
import com.selnovik.xuetang.recommend.ReaderRecommend;
import com.selnovik.xuetang.rewardRecord.RewardRecord;
import com.selnovik.xuetang.search.SearchList;
import com.selnovik.xuetang.search.SearchWords;
import com.selnovik.xuetang.sign.UserSignRecommend;
import com.selnovik.xuetang.sign.UserSignRule;
import com.selnovik.xuetang.signRecord.SignRecord;
import com.selnovik.xuetang.start.H5LocalParse;
import com.selnovik.xuetang.start.IndexImageFind;
import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.systemSetting.JPushQuiet;
import com.selnovik.xuetang.taskhall.AgainShare;
import com.selnovik.xuetang.taskhall.ApprenticeShare;
import com.selnovik.xuetang.taskhall.ApprenticeTitle;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.taskhall.RouseApprentice;
import com.selnovik.xuetang.userCenter.AcceptList;
import com.selnovik.xuetang.userCenter.GoldMedalMaster;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.selnovik.xuetang.userCenter.UserInfoEdit;
import com.selnovik.xuetang.userCenter.UserMaster;
import com.selnovik.xuetang.userHome.UserHome;
import com.selnovik.xuetang.userWallet.ChannelGive;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.withdraw.Balance;
import com.selnovik.xuetang.withdraw.Withdraw;
import com.selnovik.xuetang.withdraw.WithdrawRecord;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * No request parameter is checked or transformed anywhere in this class; how apiVersion, openId,
 * token, uuid and qUserId appear on the wire is decided by the annotations on ApiService.
 */
public class XuetangApi {

    /**
     * The Retrofit proxy for ApiService, assigned once in the constructor and read by all request
     * methods; the base URL, client and factories chosen at construction take effect through it.
     */
    private ApiService service;
    /**
     * Shared instance handed out by getInstance; it is null until the first getInstance call gets
     * through the constructor, and being public it can also be read directly without going through
     * getInstance.
     */
    public static XuetangApi instance;
    /**
     * Lazy construction: the first call builds the instance from its client, and later calls
     * return that same object and ignore their argument. Example: getInstance(a) followed by
     * getInstance(b) returns the object built with a both times, so b's timeouts or interceptors
     * never apply. If the constructor throws, the assignment never happens, instance stays null,
     * and the next call tries again.
     */
    public static XuetangApi getInstance(OkHttpClient client){
        if (instance == null){
            instance = new XuetangApi(client);
        }
        return instance;
    }
    /**
     * Builds a separate Retrofit setup each time it runs, so calling it directly gives an object
     * that does not replace the shared instance. The base URL is read from AppSettingsStore only
     * here, so a later change to that setting reaches only objects created afterwards.
     */
    public XuetangApi(OkHttpClient client) {
        // ResponseConverterFactory is the only converter registered, so it must handle every body
        // type ApiService declares, including the List and Map results below;
        // RxJavaCallAdapterFactory is what lets ApiService methods return rx.Observable.
        // Retrofit's baseUrl throws if the stored URL is null, cannot be parsed, or has a path not
        // ending in "/", which aborts construction.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .baseUrl(AppSettingsStore.getInstance().getDebugUrl())
                .build();
        // Retrofit does not validate eagerly by default, so an ApiService method whose types the
        // converter or adapter cannot handle fails only when that method is first invoked, not
        // here.
        service = retrofit.create(ApiService.class);
    }
    /**
     * Sends userDayTicket; the returned Observable is cold, so each subscription issues its own
     * request and an Observable nobody subscribes to sends nothing.
     */
    public Observable<UserDayTicket> fetchUserDayTicket(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userDayTicket(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends userMonthTicket with the same five arguments as the day-ticket call; the two differ
     * only in the ApiService method used.
     */
    public Observable<UserMonthTicket> fetchUserMonthTicket(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userMonthTicket(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends userWallet; network or conversion errors reach the caller through the Observable's
     * onError, not as an exception thrown from this call.
     */
    public Observable<UserWallet> fetchUserWallet(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userWallet(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends bookMonthlyRank and yields one BookMonthlyRank object rather than a list.
     */
    public Observable<BookMonthlyRank> fetchBookMonthlyRank(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookMonthlyRank(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends bookWeeklyRecommend; fetchBookWeeklyDonate uses bookWeeklyDonate to get a
     * BookWeeklyDonate instead.
     */
    public Observable<BookWeeklyRecommend> fetchBookWeeklyRecommend(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookWeeklyRecommend(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends userComment for a single UserComment, while fetchBookReplies returns a list.
     */
    public Observable<UserComment> fetchUserComment(String apiVersion, String openId, String token, String uuid, String qUserId ) {
        return service.userComment(apiVersion, openId, token, uuid, qUserId );
    }

    /**
     * Sends bookReplyList and relies on the converter to yield a List of BookReply.
     */
    public Observable<List<BookReply>> fetchBookReplies(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookReplyList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends rankingList for a List of RankType; fetchBookRankings uses bookRankingList instead.
     */
    public Observable<List<RankType>> fetchRankTypes(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.rankingList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookRankingList for a List of BookRanking.
     */
    public Observable<List<BookRanking>> fetchBookRankings(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookRankingList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookCategoryList for a List of BookCategory.
     */
    public Observable<List<BookCategory>> fetchBookCategories(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookCategoryList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends serviceList for a List of ServiceList.
     */
    public Observable<List<ServiceList>> fetchServiceList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.serviceList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userBookShelfList; fetchBookShelvesTwo (bookInit) and fetchBookShelvesThree
     * (chatBookShelfList) return the same List of BookShelf type from other requests.
     */
    public Observable<List<BookShelf>> fetchBookShelves(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userBookShelfList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookChapterDetail for one BookChapterDetail.
     */
    public Observable<BookChapterDetail> fetchBookChapterDetail(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookChapterDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookChapterFullList for a List of BookChapter.
     */
    public Observable<List<BookChapter>> fetchBookChapters(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookChapterFullList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Three login calls return UserLogin. This one goes to login, fetchUserLoginSecondary goes to
     * tokenLogin, and fetchUserLoginTwo goes to smsCodeLogin. Callers must pick by the delegate,
     * not the suffix.
     */
    public Observable<UserLogin> fetchUserLogin(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // The credentials are taken only from the arguments; nothing is read from AppSettingsStore
        // here, so the caller must supply them.
        return service.login(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookDetails for one BookDetail.
     */
    public Observable<BookDetail> fetchBookDetail(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookDetails(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookCommentList and yields one BookComment, while fetchBookComment uses bookComment
     * and yields the nested Comment type.
     */
    public Observable<BookComment> fetchBookCommentPage(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookCommentList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookComment; the result type is the nested BookComment.Comment.
     */
    public Observable<BookComment.Comment> fetchBookComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookComment(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends searchRec; fetchSearchRecsTwo gets the same List of SearchRec type from chatSearchRec.
     */
    public Observable<List<SearchRec>> fetchSearchRecs(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.searchRec(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userShelfIsBook; the UserShelfIsBook comes back uninterpreted, so the caller reads the
     * answer from it.
     */
    public Observable<UserShelfIsBook> checkUserShelfIsBook(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userShelfIsBook(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userBookShelfAdd, not a list request, and yields the single BookShelf the converter
     * builds from its response.
     */
    public Observable<BookShelf> fetchBookShelf(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userBookShelfAdd(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userBookShelfCancel for a UserBookShelfCancel result.
     */
    public Observable<UserBookShelfCancel> cancelUserBookShelf(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userBookShelfCancel(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookSpecialDetail for a List of BookSpecialDetail.
     */
    public Observable<List<BookSpecialDetail>> fetchBookSpecialDetails(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookSpecialDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookShare; fetchBookShareTwo yields the same BookShare type from chatBookShare.
     */
    public Observable<BookShare> fetchBookShare(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends sendSmsCode for a plain BaseBean; sendBaseRequest1 issues the identical request.
     */
    public Observable<BaseBean> sendSmsCode(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.sendSmsCode(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Forwards the five strings unchanged to tokenLogin; nothing from the returned UserLogin is
     * stored in this class.
     */
    public Observable<UserLogin> fetchUserLoginSecondary(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.tokenLogin(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends resetPassword and yields its result as ForgetPassword.
     */
    public Observable<ForgetPassword> fetchForgetPassword(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.resetPassword(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends editPassword for a ChangePassword result.
     */
    public Observable<ChangePassword> fetchChangePassword(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.editPassword(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends searchWords for one SearchWords object.
     */
    public Observable<SearchWords> fetchSearchWords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.searchWords(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends searchList for a List of SearchList; fetchSearchListTwo reaches chatSearchList for the
     * same type.
     */
    public Observable<List<SearchList>> fetchSearchList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.searchList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userPayLogList for a List of RechargeRecord.
     */
    public Observable<List<RechargeRecord>> fetchRechargeRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userPayLogList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userPurchaseBookList for a List of UserPurchaseBook.
     */
    public Observable<List<UserPurchaseBook>> fetchPurchaseRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userPurchaseBookList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSignLogList for a List of SignRecord.
     */
    public Observable<List<SignRecord>> fetchSignRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userSignLogList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userConsumeLogList for a List of ConsumeRecord.
     */
    public Observable<List<ConsumeRecord>> fetchConsumeRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userConsumeLogList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userConsumeLogDetail, which also yields a List, here of ConsumeRecordDetail.
     */
    public Observable<List<ConsumeRecordDetail>> fetchConsumeRecordDetails(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userConsumeLogDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userReadLogList for a List of RecentlyReadBookShelf; fetchRecentlyReadThree yields the
     * same type from chatReadLogDistinctList.
     */
    public Observable<List<RecentlyReadBookShelf>> fetchRecentlyRead(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userReadLogList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userReadLogClean for a RecentlyReadClean; sendBaseRequest5 sends the same request with
     * the same result type.
     */
    public Observable<RecentlyReadClean> cleanRecentlyRead(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userReadLogClean(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userInfoEdit for a UserInfoEdit result.
     */
    public Observable<UserInfoEdit> editUserInfo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userInfoEdit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userRewardLogList for a List of RewardRecord.
     */
    public Observable<List<RewardRecord>> fetchRewardRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userRewardLogList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userBindPhone for a BindPhoneNumber result.
     */
    public Observable<BindPhoneNumber> bindPhoneNumber(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userBindPhone(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userHome for one UserHome.
     */
    public Observable<UserHome> fetchUserHome(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userHome(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userPhoneIsRegister for a LoginRegister result.
     */
    public Observable<LoginRegister> registerLogin(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userPhoneIsRegister(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookPinkList and yields one BookPinkList object, not a List.
     */
    public Observable<BookPinkList> fetchBookPinkList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookPinkList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Delegates to smsCodeLogin, the third of the methods that return UserLogin.
     */
    public Observable<UserLogin> fetchUserLoginTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Three more methods lower down, smsCodeLogin, fetchSmsCodeLogin and fetchSmsLogin, send
        // this same request.
        return service.smsCodeLogin(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userBindThirdPlatform for a UserBindThirdPlatform result.
     */
    public Observable<UserBindThirdPlatform> bindThirdPlatform(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userBindThirdPlatform(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookPinkTop for one BookPinkTop.
     */
    public Observable<BookPinkTop> fetchBookPinkTop(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookPinkTop(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookDonateList for one BookDonateList object.
     */
    public Observable<BookDonateList> fetchBookDonateList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookDonateList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookPinkLevel for a List of BookPinkLevel.
     */
    public Observable<List<BookPinkLevel>> fetchBookPinkLevels(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookPinkLevel(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends lyDonateList for a List of LyDonate.
     */
    public Observable<List<LyDonate>> fetchLyDonates(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.lyDonateList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends payProduct for a List of PayProduct.
     */
    public Observable<List<PayProduct>> fetchPayProducts(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.payProduct(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userLevel for one UserLevel.
     */
    public Observable<UserLevel> fetchUserLevel(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userLevel(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userDonate for a UserDonate result.
     */
    public Observable<UserDonate> fetchUserDonate(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userDonate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSignInfo; fetchUserSign below uses userSign and yields UserSign instead.
     */
    public Observable<UserSignInfo> fetchUserSignInfo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userSignInfo(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSign for a UserSign result; nothing here links it to fetchUserSignInfo, so any
     * order between the two is up to callers.
     */
    public Observable<UserSign> fetchUserSign(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userSign(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends freeChapterList for a List of FreeChapter.
     */
    public Observable<List<FreeChapter>> fetchFreeChapters(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.freeChapterList(apiVersion, openId, token, uuid, qUserId);
    }


    /**
     * Sends userReadLog for one UserReadLog; fetchRecentlyRead uses userReadLogList for the list
     * form.
     */
    public Observable<UserReadLog> fetchUserReadLog(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userReadLog(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chapterPrice for one ChapterPrice.
     */
    public Observable<ChapterPrice> fetchChapterPrice(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chapterPrice(apiVersion, openId, token, uuid, qUserId);
    }


    /**
     * Sends userAutoIsBook; together with createUserAuto and cancelUserAuto it forms a check,
     * create and cancel set that shares no state in this class.
     */
    public Observable<UserAutoIsBook> checkUserAutoIsBook(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userAutoIsBook(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userAutoCreate for a UserAutoCreate result.
     */
    public Observable<UserAutoCreate> createUserAuto(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userAutoCreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userAutoCancel for a UserAutoCancel result.
     */
    public Observable<UserAutoCancel> cancelUserAuto(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userAutoCancel(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookInit, yet yields the same List of BookShelf type as fetchBookShelves.
     */
    public Observable<List<BookShelf>> fetchBookShelvesTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookInit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends reportTypeList; the converter must produce a List of the dialog DataBean type.
     */
    public Observable<List<DataBean>> fetchDataBeans(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.reportTypeList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookReport for a BookReport result.
     */
    public Observable<BookReport> fetchBookReport(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookReport(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends wechatPayPrecreate for a PayWeChatParameter; verifyWeChatPay sends
     * wechatPayOrderQuery, and this class enforces no order between them.
     */
    public Observable<PayWeChatParameter> fetchWeChatPayParameter(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.wechatPayPrecreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends wechatPayOrderQuery for a PayWeChatVerifyBean.
     */
    public Observable<PayWeChatVerifyBean> verifyWeChatPay(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.wechatPayOrderQuery(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends qqWalletPayPrecreate for a PayQQWalletParameter; its counterpart verifyQQWalletPay
     * uses qqWalletPayOrderQuery.
     */
    public Observable<PayQQWalletParameter> fetchQQWalletParameter(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.qqWalletPayPrecreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends qqWalletPayOrderQuery for a PayQQWalletVerifyBean.
     */
    public Observable<PayQQWalletVerifyBean> verifyQQWalletPay(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.qqWalletPayOrderQuery(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends aliPayPrecreate for a PayAliParameter; verifyAliPay uses aliPayOrderQuery.
     */
    public Observable<PayAliParameter> fetchAliPayParameter(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.aliPayPrecreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends aliPayOrderQuery for a PayAliVerifyBean.
     */
    public Observable<PayAliVerifyBean> verifyAliPay(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.aliPayOrderQuery(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends lastVersion; getLastVersion sends the identical request.
     */
    public Observable<LastVersion> fetchLastVersion(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.lastVersion(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookWeeklyDonate for one BookWeeklyDonate.
     */
    public Observable<BookWeeklyDonate> fetchBookWeeklyDonate(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookWeeklyDonate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends jpushRegister for a JPushRegister result.
     */
    public Observable<JPushRegister> registerJPush(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.jpushRegister(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userHasRemind; fetchMessageRemindIyooTwo and Three yield the same MessageHasRemindIyoo
     * type from userHasRemindRepeat and userSysMessageHasRemind.
     */
    public Observable<MessageHasRemindIyoo> fetchMessageRemindIyoo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userHasRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userHasRemindRepeat, a separate ApiService method from userHasRemind even though the
     * result type matches.
     */
    public Observable<MessageHasRemindIyoo> fetchMessageRemindIyooTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userHasRemindRepeat(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userRemindClean; cleanPraiseRemindTwo yields the same type from chatRemindClean.
     */
    public Observable<MessagePraiseRemindCleanBean> cleanPraiseRemind(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userRemindClean(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSysMessageHasRemind for a MessageHasRemindIyoo.
     */
    public Observable<MessageHasRemindIyoo> fetchMessageRemindIyooThree(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userSysMessageHasRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatUserHasRemind; the Two and Three variants use chatHasRemind and
     * chatSystemHasRemind for the same MessageHasRemindChat type.
     */
    public Observable<MessageHasRemindChat> fetchMessageRemindChat(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatUserHasRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatHasRemind for a MessageHasRemindChat.
     */
    public Observable<MessageHasRemindChat> fetchMessageRemindChatTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatHasRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSystemHasRemind for a MessageHasRemindChat.
     */
    public Observable<MessageHasRemindChat> fetchMessageRemindChatThree(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatSystemHasRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userRemindList; fetchCommentBackPraiseTwo gets the same list type from chatRemindList.
     */
    public Observable<List<MessageCommentBackPraiseBean>> fetchCommentBackPraise(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userRemindList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatRemindList for a List of MessageCommentBackPraiseBean.
     */
    public Observable<List<MessageCommentBackPraiseBean>> fetchCommentBackPraiseTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatRemindList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatRemindClean for a MessagePraiseRemindCleanBean.
     */
    public Observable<MessagePraiseRemindCleanBean> cleanPraiseRemindTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatRemindClean(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSystemRemindList for a List of MessageSystemBean.
     */
    public Observable<List<MessageSystemBean>> fetchSystemMessages(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatSystemRemindList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSystemRemindClean for a BaseBean; sendBaseRequest2 sends the same request.
     */
    public Observable<BaseBean> cleanChatSystemRemind(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.chatSystemRemindClean(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatAuthorList for a List of AuthorList.
     */
    public Observable<List<AuthorList>> fetchAuthorList(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatAuthorList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookDetails and yields ProductDetail rather than BookDetail.
     */
    public Observable<ProductDetail> fetchProductDetail(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookDetails(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookShare and yields the same BookShare result type as fetchBookShare.
     */
    public Observable<BookShare> fetchBookShareTwo(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookDetailEdit for a ChatBookDetailEdit result.
     */
    public Observable<ChatBookDetailEdit> editChatBookDetail(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookDetailEdit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookChapterDelete for a BookChapterDelete result.
     */
    public Observable<BookChapterDelete> deleteBookChapter(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookChapterDelete(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookChapterCommit for a BookChapterCommit result.
     */
    public Observable<BookChapterCommit> commitBookChapter(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookChapterCommit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatCategoryChooseList for a List of CategoryChooseList.
     */
    public Observable<List<CategoryChooseList>> fetchCategoryChoices(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatCategoryChooseList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends ossTokenGen for an OssTokenGen; the result goes straight to the caller, and nothing
     * here caches it for later calls.
     */
    public Observable<OssTokenGen> fetchOssToken(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.ossTokenGen(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookCommentList for a List of TalkBookComment.
     */
    public Observable<List<TalkBookComment>> fetchTalkBookComments(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookCommentList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookCommentAdd; sendBaseRequest3 sends the same request.
     */
    public Observable<BaseBean> addChatBookComment(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookCommentAdd(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookCommentThumbsup, spelled with a lower-case "up" unlike bookCommentThumbsUp;
     * sendBaseRequest4 is the same request.
     */
    public Observable<BaseBean> thumbsUpChatBookComment(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookCommentThumbsup(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookDelete for a BookDelete result.
     */
    public Observable<BookDelete> deleteBook(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookDelete(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookRoleEdit and yields a RoleManager.
     */
    public Observable<RoleManager> fetchRoleManager(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatBookRoleEdit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatCategoryList for a List of ChatBookCategoryTag.
     */
    public Observable<List<ChatBookCategoryTag>> fetchChatBookCategoryTags(String apiVersion, String openId, String token, String uuid , String qUserId) {
        return service.chatCategoryList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatReadLogDistinctList and yields the same list type as fetchRecentlyRead.
     */
    public Observable<List<RecentlyReadBookShelf>> fetchRecentlyReadThree(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatReadLogDistinctList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatReadLogClean for a BaseBean; it is a different request from the userReadLogClean
     * sent by cleanRecentlyRead.
     */
    public Observable<BaseBean> cleanChatReadLog(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatReadLogClean(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookRoleList for a List of BookRole.
     */
    public Observable<List<BookRole>> fetchBookRoles(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookRoleList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends visitorLogin and yields VisitorLogin, not the UserLogin that the other login calls
     * return.
     */
    public Observable<VisitorLogin> visitorLogin(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.visitorLogin(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookCover for a ChatBookCover.
     */
    public Observable<ChatBookCover> fetchChatBookCover(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookCover(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookBackground for a BookBackground.
     */
    public Observable<BookBackground> fetchBookBackground(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookBackground(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookChapterTitleEdit for a BookChapterTitleEdit result.
     */
    public Observable<BookChapterTitleEdit> editBookChapterTitle(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookChapterTitleEdit(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookCommentThumbsUp; sendBaseRequest6 is the same request, and thumbsUpChatBookComment
     * is a different one.
     */
    public Observable<BaseBean> thumbsUpBookComment(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.bookCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookShelfList for a List of BookShelf.
     */
    public Observable<List<BookShelf>> fetchBookShelvesThree(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookShelfList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookShelfRemove; sendBaseRequest7 sends it too.
     */
    public Observable<BaseBean> removeChatBookShelf(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookShelfRemove(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatReaderBookDetail and yields a ChatBookDirectoryBean.
     */
    public Observable<ChatBookDirectoryBean> fetchChatBookDirectory(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatReaderBookDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookReplyList for a List of TalkBookReply.
     */
    public Observable<List<TalkBookReply>> fetchTalkBookReplies(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookReplyList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookComment for a ChatBookComment.
     */
    public Observable<ChatBookComment> fetchChatBookComment(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookComment(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends jpushQuiet for a JPushQuiet result.
     */
    public Observable<JPushQuiet> fetchJPushQuiet(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.jpushQuiet(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatBookShareSuccess; bookShareSuccess sends the same request.
     */
    public Observable<BaseBean> reportChatBookShareSuccess(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatBookShareSuccess(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userReadTicketList for a List of ReadTicket.
     */
    public Observable<List<ReadTicket>> fetchReadTickets(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.userReadTicketList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSearchWords for one ChatBookSearchWords.
     */
    public Observable<ChatBookSearchWords> fetchChatBookSearchWords(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatSearchWords(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSearchRec, with the same result type as fetchSearchRecs.
     */
    public Observable<List<SearchRec>> fetchSearchRecsTwo(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatSearchRec(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends chatSearchList, with the same result type as fetchSearchList.
     */
    public Observable<List<SearchList>> fetchSearchListTwo(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.chatSearchList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSignRule for a UserSignRule.
     */
    public Observable<UserSignRule> fetchUserSignRule(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.userSignRule(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends recruitClickLogAdd; the three click-log calls differ only in the ApiService method and
     * all yield BaseBean.
     */
    public Observable<BaseBean> addRecruitClickLog(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.recruitClickLogAdd(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends creationClickLogAdd for a BaseBean.
     */
    public Observable<BaseBean> addCreationClickLog(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.creationClickLogAdd(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends firstLinkClickLogAdd for a BaseBean.
     */
    public Observable<BaseBean> addFirstLinkClickLog(String apiVersion, String openId, String token, String uuid ,String qUserId) {
        return service.firstLinkClickLogAdd(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends activityLinkFind for an ActivityLinkFind.
     */
    public Observable<ActivityLinkFind> fetchActivityLink(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.activityLinkFind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends appCount for a BaseBean.
     */
    public Observable<BaseBean> sendAppCount(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.appCount(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends readPageRecommendList for a List of ReadPageRecommend.
     */
    public Observable<List<ReadPageRecommend>> fetchReadPageRecommend(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.readPageRecommendList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends readerRecommendList for a List of ReaderRecommend.
     */
    public Observable<List<ReaderRecommend>> fetchReaderRecommend(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.readerRecommendList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookRecommendByCategory for a List of BookRecommendByCategory.
     */
    public Observable<List<BookRecommendByCategory>> fetchBookRecommendByCategory(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookRecommendByCategory(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userSignRecommend for a List of UserSignRecommend.
     */
    public Observable<List<UserSignRecommend>> fetchUserSignRecommend(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userSignRecommend(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userCoinAndSaleLimit for a UserCoinAndSaleLimit.
     */
    public Observable<UserCoinAndSaleLimit> fetchCoinAndSaleLimit(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userCoinAndSaleLimit(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends hasConsumeChapter for a List of HasConsumeChapter.
     */
    public Observable<List<HasConsumeChapter>> fetchConsumedChapters(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.hasConsumeChapter(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends batchBookChapterConsume; the method named batchBookChapterConsume lower down sends it
     * as well.
     */
    public Observable<BaseBean> consumeBatchBookChapters(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.batchBookChapterConsume(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends batchBookChapterDownload for one BatchBookChapterDownload.
     */
    public Observable<BatchBookChapterDownload> fetchBatchChapterDownload(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.batchBookChapterDownload(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends indexImageFind for an IndexImageFind.
     */
    public Observable<IndexImageFind> fetchIndexImage(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.indexImageFind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends channelGive for a ChannelGive.
     */
    public Observable<ChannelGive> fetchChannelGive(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.channelGive(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bonusTicketFullList for a List of WelfareCenter; fetchWelfareCenter uses
     * bonusTicketList and yields one WelfareCenter.
     */
    public Observable<List<WelfareCenter>> fetchWelfareCenters(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bonusTicketFullList(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends bonusTicketList, whose declared result is a single WelfareCenter rather than a List.
     */
    public Observable<WelfareCenter> fetchWelfareCenter(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bonusTicketList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsList; fetchNewsListTwo (newsCollectionList) and fetchNewsListThree (videoList)
     * yield the same List of News type.
     */
    public Observable<List<News>> fetchNewsList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsRedPackets for a BaseBean; postNewsRedPackets sends the same request.
     */
    public Observable<BaseBean> fetchNewsRedPackets(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsRedPackets(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsRelatedRecommend; fetchNewsRecommendTwo uses videoRelatedRecommend for the same
     * type.
     */
    public Observable<List<NewsRecommend>> fetchNewsRecommend(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsRelatedRecommend(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsCommentList for one NewsComment; fetchNewsCommentTwo gets the same type from
     * videoCommentList.
     */
    public Observable<NewsComment> fetchNewsComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsCommentList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsUserComment; postNewsUserComment is the same request.
     */
    public Observable<BaseBean> addNewsComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsUserComment(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsCommentThumbsUp; postNewsCommentThumbsUp is the same request.
     */
    public Observable<BaseBean> thumbsUpNewsComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsShare; fetchNewsShareTwo uses videoShare for the same type.
     */
    public Observable<NewsShare> fetchNewsShare(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsCollection; postNewsCollection is the same request.
     */
    public Observable<BaseBean> collectNews(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsCollection(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsLikeThumb; postNewsLikeThumb is the same request.
     */
    public Observable<BaseBean> likeNews(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsLikeThumb(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsCollectionList for a List of News.
     */
    public Observable<List<News>> fetchNewsListTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsCollectionList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends readNews for a ReadNews result.
     */
    public Observable<ReadNews> fetchReadNews(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.readNews(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends ingotDetail for a List of IngotDetail.
     */
    public Observable<List<IngotDetail>> fetchIngotDetails(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.ingotDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends cashDetail for a List of CashDetail.
     */
    public Observable<List<CashDetail>> fetchCashDetails(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.cashDetail(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends cashOut for a List of CashOut; it is a different request from the cashWithdrawCreate
     * used by createCashWithdraw.
     */
    public Observable<List<CashOut>> fetchCashOuts(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.cashOut(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends rousePrenticeList for a List of RouseApprentice.
     */
    public Observable<List<RouseApprentice>> fetchRouseApprentices(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.rousePrenticeList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends rousePrenticeShare for an ApprenticeShare.
     */
    public Observable<ApprenticeShare> fetchApprenticeShare(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.rousePrenticeShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends rousePrenticeTitle for an ApprenticeTitle.
     */
    public Observable<ApprenticeTitle> fetchApprenticeTitle(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.rousePrenticeTitle(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends acceptShare; the converter must yield a Map of String to String, so the values are not
     * parsed into any bean.
     */
    public Observable<Map<String, String>> fetchStringMap(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.acceptShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends relationship; getRelationship is the same request.
     */
    public Observable<Relationship> fetchRelationship(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.relationship(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends taskCount; getTaskCount is the same request.
     */
    public Observable<TaskCount> fetchTaskCount(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.taskCount(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends achieveTask; getAchieveTask is the same request, while fetchAchieveTaskTwo uses
     * tributeDraw.
     */
    public Observable<AchieveTask> fetchAchieveTask(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.achieveTask(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends tributeDraw and yields the same AchieveTask type as achieveTask.
     */
    public Observable<AchieveTask> fetchAchieveTaskTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.tributeDraw(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends readBook for a ReadBook.
     */
    public Observable<ReadBook> fetchReadBook(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.readBook(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends goldMedalMaster for a GoldMedalMaster.
     */
    public Observable<GoldMedalMaster> fetchGoldMedalMaster(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.goldMedalMaster(apiVersion, openId, token, uuid, qUserId);
    }
    /**
     * Sends showReadNews for a ReadNewsIndex.
     */
    public Observable<ReadNewsIndex> fetchReadNewsIndex(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.showReadNews(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends alarmTask; requestAlarmTask is the same request.
     */
    public Observable<BaseBean> sendAlarmTask(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.alarmTask(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends thirdRecruitAccept; sendBaseRequest20 is the same request.
     */
    public Observable<BaseBean> acceptThirdRecruit(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.thirdRecruitAccept(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends againShare for an AgainShare.
     */
    public Observable<AgainShare> fetchAgainShare(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.againShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newbiePackage for a NewbiePackage.
     */
    public Observable<NewbiePackage> fetchNewbiePackage(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newbiePackage(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends acceptList for a List of AcceptList.
     */
    public Observable<List<AcceptList>> fetchAcceptList(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.acceptList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends friendShareAwards; requestFriendShareAwards is the same request.
     */
    public Observable<BaseBean> fetchFriendShareAwards(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.friendShareAwards(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsChannelList for a List of NewsChannelList.
     */
    public Observable<List<NewsChannelList>> fetchNewsChannels(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsChannelList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsChannelUpdate; sendBaseRequest22 is the same request.
     */
    public Observable<BaseBean> updateNewsChannels(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsChannelUpdate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsDetails, whose result is a List of NewsDetail rather than one object.
     */
    public Observable<List<NewsDetail>> fetchNewsDetails(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsDetails(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends newsActiv, which getNewsActivities sends too, while fetchAdsTwo uses fuBao for the
     * same List of Ads type.
     */
    public Observable<List<Ads>> fetchAds(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.newsActiv(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends fuBao for a List of Ads.
     */
    public Observable<List<Ads>> fetchAdsTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.fuBao(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends withdrawList; fetchWithdraw uses withdrawDetails and yields one Withdraw.
     */
    public Observable<List<Withdraw>> fetchWithdraws(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.withdrawList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends withdrawDetails for a single Withdraw.
     */
    public Observable<Withdraw> fetchWithdraw(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.withdrawDetails(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends withdrawBalance for a Balance.
     */
    public Observable<Balance> fetchBalance(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.withdrawBalance(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends cashWithdrawCreate; sendBaseRequest23 is the same request, so subscribing to both
     * sends it twice.
     */
    public Observable<BaseBean> createCashWithdraw(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.cashWithdrawCreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends withdrawRecordList for a List of WithdrawRecord.
     */
    public Observable<List<WithdrawRecord>> fetchWithdrawRecords(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.withdrawRecordList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends uploadDevInfo for a BaseBean; the class adds no data of its own to the five strings.
     */
    public Observable<BaseBean> uploadDevInfo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.uploadDevInfo(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends depositInfo for a DepositInfo.
     */
    public Observable<DepositInfo> fetchDepositInfo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.depositInfo(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends userMaster for a UserMaster.
     */
    public Observable<UserMaster> fetchUserMaster(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.userMaster(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends exchangeCoinCreate; sendBaseRequest25 is the same request.
     */
    public Observable<BaseBean> createCoinExchange(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.exchangeCoinCreate(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends redPointRemind; getRedPointRemind is the same request.
     */
    public Observable<RedPointRemind> fetchRedPointRemind(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.redPointRemind(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoList and yields the News list type used by the news calls.
     */
    public Observable<List<News>> fetchNewsListThree(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoRelatedRecommend for a List of NewsRecommend.
     */
    public Observable<List<NewsRecommend>> fetchNewsRecommendTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoRelatedRecommend(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoUserComment; postVideoUserComment is the same request.
     */
    public Observable<BaseBean> addVideoComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoUserComment(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoCommentThumbsUp; postVideoCommentThumbsUp is the same request.
     */
    public Observable<BaseBean> thumbsUpVideoComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoCollection; postVideoCollection is the same request.
     */
    public Observable<BaseBean> collectVideo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoCollection(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoCommentList for a NewsComment.
     */
    public Observable<NewsComment> fetchNewsCommentTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoCommentList(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends videoShare for a NewsShare.
     */
    public Observable<NewsShare> fetchNewsShareTwo(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.videoShare(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * Sends bookReadLog for a BaseBean; the userReadLog used by fetchUserReadLog is a separate
     * request.
     */
    public Observable<BaseBean> sendBookReadLog(String apiVersion, String openId, String token, String uuid, String qUserId) {
        return service.bookReadLog(apiVersion, openId, token, uuid, qUserId);
    }

    /**
     * The names the presenters call for these requests; each sends the ApiService request named
     * in its body.
     */
    public Observable<LastVersion> getLastVersion(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Sends the same request as fetchLastVersion; subscribing to both sends it twice.
        return service.lastVersion(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<RedPointRemind> getRedPointRemind(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchRedPointRemind.
        return service.redPointRemind(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<Relationship> getRelationship(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchRelationship.
        return service.relationship(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<TaskCount> getTaskCount(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchTaskCount.
        return service.taskCount(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<AchieveTask> getAchieveTask(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchAchieveTask.
        return service.achieveTask(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<List<Ads>> getNewsActivities(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchAds.
        return service.newsActiv(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<UserLogin> smsCodeLogin(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchUserLoginTwo, fetchSmsCodeLogin and fetchSmsLogin; all four go to
        // smsCodeLogin.
        return service.smsCodeLogin(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<UserLogin> fetchSmsCodeLogin(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Sends smsCodeLogin, like smsCodeLogin and fetchSmsLogin.
        return service.smsCodeLogin(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<UserLogin> fetchSmsLogin(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Sends smsCodeLogin, like fetchUserLoginTwo and fetchSmsCodeLogin.
        return service.smsCodeLogin(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest1(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as sendSmsCode.
        return service.sendSmsCode(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest3(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as addChatBookComment.
        return service.chatBookCommentAdd(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest4(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as thumbsUpChatBookComment.
        return service.chatBookCommentThumbsup(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest6(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as thumbsUpBookComment.
        return service.bookCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest7(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as removeChatBookShelf.
        return service.chatBookShelfRemove(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest20(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as acceptThirdRecruit.
        return service.thirdRecruitAccept(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest23(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as createCashWithdraw.
        return service.cashWithdrawCreate(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest25(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as createCoinExchange.
        return service.exchangeCoinCreate(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> batchBookChapterConsume(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as consumeBatchBookChapters.
        return service.batchBookChapterConsume(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> bookShareSuccess(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as reportChatBookShareSuccess.
        return service.chatBookShareSuccess(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> requestAlarmTask(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as sendAlarmTask.
        return service.alarmTask(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> requestFriendShareAwards(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchFriendShareAwards.
        return service.friendShareAwards(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postNewsUserComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as addNewsComment.
        return service.newsUserComment(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postNewsCommentThumbsUp(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as thumbsUpNewsComment.
        return service.newsCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postNewsCollection(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as collectNews.
        return service.newsCollection(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postNewsLikeThumb(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as likeNews.
        return service.newsLikeThumb(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postNewsRedPackets(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as fetchNewsRedPackets.
        return service.newsRedPackets(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postVideoUserComment(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as addVideoComment.
        return service.videoUserComment(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postVideoCommentThumbsUp(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as thumbsUpVideoComment.
        return service.videoCommentThumbsUp(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> postVideoCollection(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as collectVideo.
        return service.videoCollection(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest2(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as cleanChatSystemRemind.
        return service.chatSystemRemindClean(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<RecentlyReadClean> sendBaseRequest5(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as cleanRecentlyRead; unlike the other sendBaseRequest methods it yields
        // RecentlyReadClean rather than BaseBean.
        return service.userReadLogClean(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<BaseBean> sendBaseRequest22(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Same request as updateNewsChannels.
        return service.newsChannelUpdate(apiVersion, openId, token, uuid, qUserId);
    }
    public Observable<H5LocalParse> fetchH5LocalParse(String apiVersion, String openId, String token, String uuid, String qUserId) {
        // Sends h5LocalParse for an H5LocalParse; no other method here reaches that request.
        return service.h5LocalParse(apiVersion, openId, token, uuid, qUserId);
    }
}
