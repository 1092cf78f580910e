package com.selnovik.xuetang.api;

import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.allCache.UserCoinAndSaleLimit;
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

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口定义
 */

public interface ApiService {


    /**
     * 首页开屏广告
     **/
    @POST("/talk-mobile/api/indexImageFind")
    Observable<IndexImageFind> indexImageFind(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * redPointRemind
     **/
    @GET("/api-mobile/api/redPointRemind")
    Observable<RedPointRemind> redPointRemind(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * videoList
     **/
    @GET("/api-mobile/api/videoList")
    Observable<List<News>> videoList(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    /**
     * 用户钱包
     **/
    @GET("/api-mobile/api/userWallet")
    Observable<UserWallet> userWallet(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    /**
     * 书籍月票榜
     **/
    @GET("/api-mobile/api/bookMonthTicket")
    Observable<BookMonthlyRank> bookMonthlyRank(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 书籍每周推荐
     **/
    @GET("/api-mobile/api/bookWeeklyRecommend")
    Observable<BookWeeklyRecommend> bookWeeklyRecommend(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * 发表书评
     **/
    @POST("/api-mobile/api/userComment")
    Observable<UserComment> userComment(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * 书评回复列表
     **/
    @GET("/api-mobile/api/bookReplyList")
    Observable<List<BookReply>> bookReplyList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 书籍榜单
     **/
    @GET("/api-mobile/api/bookRankingList")
    Observable<List<BookRanking>> bookRankingList(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * 书籍榜单目录
     **/
    @GET("/api-mobile/api/rankingList")
    Observable<List<RankType>> rankingList(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);

    /**
     * 书籍分类列表
     **/
    @GET("/api-mobile/api/bookCategoryList")
    Observable<List<BookCategory>> bookCategoryList(@Query("version") String version,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("salt") String salt,
                                                    @Query("data") String data,
                                                    @Query("sign") String sign);

    /**
     * 客服列表
     **/
    @GET("/api-mobile/api/serviceList")
    Observable<List<ServiceList>> serviceList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 书架列表
     **/
    @GET("/api-mobile/api/userBookShelfList")
    Observable<List<BookShelf>> userBookShelfList(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * 章节详情
     **/
    @GET("/api-mobile/api/bookChapterDetail")
    Observable<BookChapterDetail> bookChapterDetail(@Query("version") String version,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("salt") String salt,
                                                    @Query("data") String data,
                                                    @Query("sign") String sign);

    /**
     * 书籍目录
     **/
    @GET("/api-mobile/api/bookChapterFullList")
    Observable<List<BookChapter>> bookChapterFullList(@Query("version") String version,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("salt") String salt,
                                                      @Query("data") String data,
                                                      @Query("sign") String sign);

    /**
     * 用户登录
     **/
    @POST("/api-mobile/api/login")
    Observable<UserLogin> login(@Query("version") String version,
                                @Query("timestamp") String timestamp,
                                @Query("salt") String salt,
                                @Query("data") String data,
                                @Query("sign") String sign);

    /**
     * 书籍详情
     **/
    @GET("/api-mobile/api/bookDetails")
    Observable<BookDetail> bookDetails(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    /**
     * 书评列表
     **/
    @GET("/api-mobile/api/bookCommentList")
    Observable<BookComment> bookCommentList(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 发表书评
     **/
    @POST("/api-mobile/api/bookComment")
    Observable<BookComment.Comment> bookComment(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 推荐搜索词
     **/
    @GET("/api-mobile/api/searchRec")
    Observable<List<SearchRec>> searchRec(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 用户是否收藏
     **/
    @GET("/api-mobile/api/userShelfIsBook")
    Observable<UserShelfIsBook> userShelfIsBook(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 用户加入书架
     **/
    @POST("/api-mobile/api/userBookShelfAdd")
    Observable<BookShelf> userBookShelfAdd(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);

    /**
     * 用户移除书架
     **/
    @POST("/api-mobile/api/userBookShelfCancel")
    Observable<UserBookShelfCancel> userBookShelfCancel(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * 获取书籍专题列表
     **/
    @GET("/api-mobile/api/bookSpecialDetail")
    Observable<List<BookSpecialDetail>> bookSpecialDetail(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    /**
     * 获取书籍分享
     **/
    @GET("/api-mobile/api/bookShare")
    Observable<BookShare> bookShare(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    /**
     * 发送短信验证码
     **/
    @POST("/api-mobile/api/sendSmsCode")
    Observable<BaseBean> sendSmsCode(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    /**
     * t token登录
     **/
    @POST("/api-mobile/api/tLogin")
    Observable<UserLogin> tokenLogin(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    /**
     * 重置密码
     **/
    @POST("/api-mobile/api/userPasswordReset")
    Observable<ForgetPassword> resetPassword(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    /**
     * 密码修改
     **/
    @POST("/api-mobile/api/userPasswordEdit")
    Observable<ChangePassword> editPassword(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 热搜搜索词
     **/
    @POST("/api-mobile/api/searchWords")
    Observable<SearchWords> searchWords(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * 搜索结果列表
     **/
    @GET("/api-mobile/api/searchList")
    Observable<List<SearchList>> searchList(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 支付记录
     **/
    @GET("/api-mobile/api/userPayLogList")
    Observable<List<RechargeRecord>> userPayLogList(@Query("version") String version,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("salt") String salt,
                                                    @Query("data") String data,
                                                    @Query("sign") String sign);

    /**
     * 用户成功购买书籍列表
     **/
    @GET("/api-mobile/api/userPurchaseBookList")
    Observable<List<UserPurchaseBook>> userPurchaseBookList(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    /**
     * 用户签到记录
     **/
    @POST("/api-mobile/api/userSignLogList")
    Observable<List<SignRecord>> userSignLogList(@Query("version") String version,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("salt") String salt,
                                                 @Query("data") String data,
                                                 @Query("sign") String sign);

    /**
     * 用户消费记录
     **/
    @GET("/api-mobile/api/userConsumeLogList")
    Observable<List<ConsumeRecord>> userConsumeLogList(@Query("version") String version,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("salt") String salt,
                                                       @Query("data") String data,
                                                       @Query("sign") String sign);

    /**
     * 用户交易详情
     **/
    @GET("/api-mobile/api/userConsumeLogDetail")
    Observable<List<ConsumeRecordDetail>> userConsumeLogDetail(@Query("version") String version,
                                                               @Query("timestamp") String timestamp,
                                                               @Query("salt") String salt,
                                                               @Query("data") String data,
                                                               @Query("sign") String sign);

    /**
     * 用户读书记录列表
     **/
    @GET("/api-mobile/api/userReadLogList")
    Observable<List<RecentlyReadBookShelf>> userReadLogList(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    /**
     * 用户读书记录清除
     **/
    @POST("/api-mobile/api/userReadLogClean")
    Observable<RecentlyReadClean> userReadLogClean(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    /**
     * 编辑用户信息
     **/
    @POST("/api-mobile/api/userInfoEdit")
    Observable<UserInfoEdit> userInfoEdit(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 打赏记录
     **/
    @GET("/api-mobile/api/userRewardLogList")
    Observable<List<RewardRecord>> userRewardLogList(@Query("version") String version,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("salt") String salt,
                                                     @Query("data") String data,
                                                     @Query("sign") String sign);

    /**
     * 绑定手机号码
     **/
    @POST("/api-mobile/api/userBindPhone")
    Observable<BindPhoneNumber> userBindPhone(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 用户首页
     **/
    @POST("/api-mobile/api/userHome")
    Observable<UserHome> userHome(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);

    /**
     * 手机号是否注册
     **/
    @GET("/api-mobile/api/userPhoneIsRegister")
    Observable<LoginRegister> userPhoneIsRegister(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * 验证码登录
     **/
    @POST("/api-mobile/api/smsCodeLogin")
    Observable<UserLogin> smsCodeLogin(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    /**
     * 书籍粉丝榜
     **/
    @GET("/api-mobile/api/bookPinkList")
    Observable<BookPinkList> bookPinkList(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 绑定第三方平台
     **/
    @POST("/api-mobile/api/userBindThirdPlatform")
    Observable<UserBindThirdPlatform> userBindThirdPlatform(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    /**
     * 书籍粉丝榜
     **/
    @GET("/api-mobile/api/bookPinkTop")
    Observable<BookPinkTop> bookPinkTop(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * 书籍打赏榜
     **/
    @GET("/api-mobile/api/bookDonateList")
    Observable<BookDonateList> bookDonateList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 成为粉丝等级
     **/
    @GET("/api-mobile/api/bookPinkLevel")
    Observable<List<BookPinkLevel>> bookPinkLevel(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * 打赏记录
     **/
    @GET("/api-mobile/api/lyDonateList")
    Observable<List<LyDonate>> lyDonateList(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 支付产品列表
     **/
    @POST("/api-pay/pay/payProduct")
    Observable<List<PayProduct>> payProduct(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 用户等级
     **/
    @GET("/api-mobile/api/userLevel")
    Observable<UserLevel> userLevel(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    /**
     * userDayTicket
     **/
    @POST("/api-mobile/api/userDayTicket")
    Observable<UserDayTicket> userDayTicket(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * 聊书userHasRemind
     **/
    @GET("/talk-mobile/api/userHasRemind")
    Observable<MessageHasRemindChat> chatHasRemind(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    /**
     * 聊书系统消息提示
     **/
    @GET("/talk-mobile/api/userSystemHasRemind")
    Observable<MessageHasRemindChat> chatSystemHasRemind(@Query("version") String version,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("salt") String salt,
                                                         @Query("data") String data,
                                                         @Query("sign") String sign);
    /**
     * 消息提示列表，评论、点赞、回复等互动消息
     **/
    @GET("/api-mobile/api/userRemindList")
    Observable<List<MessageCommentBackPraiseBean>> userRemindList(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    /**
     * 消息提示列表，评论、点赞、回复等互动消息
     **/
    @GET("/talk-mobile/api/userRemindList")
    Observable<List<MessageCommentBackPraiseBean>> chatRemindList(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    /**
     * 消息提示 清除已阅消息/userRemindClean
     **/
    @POST("/talk-mobile/api/userRemindClean")
    Observable<MessagePraiseRemindCleanBean> chatRemindClean(@Query("version") String version,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("salt") String salt,
                                                             @Query("data") String data,
                                                             @Query("sign") String sign);

    /**
     * systemRemindList/消息提示 系统消息提示列表
     **/
    @GET("/talk-mobile/api/userSystemRemindList")
    Observable<List<MessageSystemBean>> chatSystemRemindList(@Query("version") String version,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("salt") String salt,
                                                             @Query("data") String data,
                                                             @Query("sign") String sign);


    /**
     * 消息提示 清除已阅消息/userSystemRemindClean
     **/
    @POST("/talk-mobile/api/userSystemRemindClean")
    Observable<BaseBean> chatSystemRemindClean(@Query("version") String version,
                                               @Query("timestamp") String timestamp,
                                               @Query("salt") String salt,
                                               @Query("data") String data,
                                               @Query("sign") String sign);

    /**
     * authorList/我的作品 该作者上架的书籍接口
     **/
    @GET("/talk-mobile/api/authorList")
    Observable<List<AuthorList>> chatAuthorList(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * bookDetails/单本 书籍详情
     **/
    @GET("/talk-mobile/api/bookDetails")
    Observable<ProductDetail> chatBookDetails(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * (分享链接)/分享书籍 书籍分享
     **/
    @GET("/talk-mobile/api/bookShare")
    Observable<BookShare> chatBookShare(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * bookDetailEdit/创作中心 新建书籍 编辑书籍
     **/
    @POST("/talk-mobile/api/bookDetailEdit")
    Observable<ChatBookDetailEdit> chatBookDetailEdit(@Query("version") String version,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("salt") String salt,
                                                      @Query("data") String data,
                                                      @Query("sign") String sign);

    /**
     * categoryChooseList/创作中心 选择分类列表
     **/
    @GET("/talk-mobile/api/categoryChooseList")
    Observable<List<CategoryChooseList>> chatCategoryChooseList(@Query("version") String version,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("salt") String salt,
                                                                @Query("data") String data,
                                                                @Query("sign") String sign);

    /**
     * bookChapterDelete/ 删除章节
     **/
    @POST("/talk-mobile/api/bookChapterDelete")
    Observable<BookChapterDelete> chatBookChapterDelete(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);
    /**
     * bookChapterCommit/ 提交章节
     **/
    @POST("/talk-mobile/api/bookChapterCommit")
    Observable<BookChapterCommit> chatBookChapterCommit(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * 阿里云存储 token
     **/
    @GET("/api-mobile/api/ossTokenGen")
    Observable<OssTokenGen> ossTokenGen(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * 全部评论 书评列表
     **/
    @GET("/talk-mobile/api/bookCommentList")
    Observable<List<TalkBookComment>> chatBookCommentList(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);


    /**
     * 增加评论
     **/
    @POST("/talk-mobile/api/bookCommentAdd")
    Observable<BaseBean> chatBookCommentAdd(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * bookCommentThumbsup/评论点赞
     **/
    @POST("/talk-mobile/api/bookCommentThumbsup")
    Observable<BaseBean> chatBookCommentThumbsup(@Query("version") String version,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("salt") String salt,
                                                 @Query("data") String data,
                                                 @Query("sign") String sign);

    /**
     * bookDelete/删除书籍
     **/
    @POST("/talk-mobile/api/bookDelete")
    Observable<BookDelete> chatBookDelete(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * userReadLogDistinctList 最近阅读列表
     **/
    @GET("/talk-mobile/api/userReadLogDistinctList")
    Observable<List<RecentlyReadBookShelf>> chatReadLogDistinctList(@Query("version") String version,
                                                                    @Query("timestamp") String timestamp,
                                                                    @Query("salt") String salt,
                                                                    @Query("data") String data,
                                                                    @Query("sign") String sign);
    /**
     * 清除最近阅读记录
     **/
    @POST("/talk-mobile/api/userReadLogClean")
    Observable<BaseBean> chatReadLogClean(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 编辑人物（添加、删除）
     **/
    @POST("/talk-mobile/api/bookRoleEdit")
    Observable<RoleManager> chatBookRoleEdit(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    /**
     * 分类标签 创作中心 新建书籍之类目
     **/
    @GET("/talk-mobile/api/categoryList")
    Observable<List<ChatBookCategoryTag>> chatCategoryList(@Query("version") String version,
                                                           @Query("timestamp") String timestamp,
                                                           @Query("salt") String salt,
                                                           @Query("data") String data,
                                                           @Query("sign") String sign);

    /**
     * 书籍关联人物 创作之人物管理之全部人物
     **/
    @GET("/talk-mobile/api/bookRoleList")
    Observable<List<BookRole>> chatBookRoleList(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 游客登录
     **/
    @GET("/api-mobile/api/visitorLogin")
    Observable<VisitorLogin> visitorLogin(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 聊书书籍封面
     **/
    @GET("/talk-mobile/api/bookCover")
    Observable<ChatBookCover> chatBookCover(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);
    /**
     * 用户打赏
     **/
    @POST("/api-mobile/api/userDonate")
    Observable<UserDonate> userDonate(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    /**
     * 签到详情
     **/
    @GET("/api-mobile/api/userSignInfo")
    Observable<UserSignInfo> userSignInfo(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * userSign 用户签到
     **/
    @POST("/api-mobile/api/userSign")
    Observable<UserSign> userSign(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);
    /**
     * 免费章节列表
     **/
    @GET("/api-mobile/api/freeChapterList")
    Observable<List<FreeChapter>> freeChapterList(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);
    /**
     * 上报阅读章节位置
     **/
    @GET("/api-mobile/api/userReadLog")
    Observable<UserReadLog> userReadLog(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * 章节价格
     **/
    @GET("/api-mobile/api/chapterPrice")
    Observable<ChapterPrice> chapterPrice(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * 续订列表是否包含此本书
     **/
    @GET("/api-mobile/api/userAutoIsBook")
    Observable<UserAutoIsBook> userAutoIsBook(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);
    /**
     * 增加续订
     **/
    @POST("/api-mobile/api/userAutoCreate")
    Observable<UserAutoCreate> userAutoCreate(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 取消续订
     **/
    @POST("/api-mobile/api/userAutoCancel")
    Observable<UserAutoCancel> userAutoCancel(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 初始书架书籍
     **/
    @GET("/api-mobile/api/bookInit")
    Observable<List<BookShelf>> bookInit(@Query("version") String version,
                                         @Query("timestamp") String timestamp,
                                         @Query("salt") String salt,
                                         @Query("data") String data,
                                         @Query("sign") String sign);

    /**
     * 举报类型列表
     **/
    @GET("/api-mobile/api/reportTypeList")
    Observable<List<DataBean>> reportTypeList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 书籍反馈
     **/
    @POST("/api-mobile/api/bookReport")
    Observable<BookReport> bookReport(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    /**
     * 微信支付预支付
     **/
    @POST("/api-pay/pay/precreate")
    Observable<PayWeChatParameter> wechatPayPrecreate(@Query("version") String version,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("salt") String salt,
                                                      @Query("data") String data,
                                                      @Query("sign") String sign);

    /**
     * 微信支付订单查询
     **/
    @GET("/api-pay/pay/orderQuery")
    Observable<PayWeChatVerifyBean> wechatPayOrderQuery(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * qq钱包支付预支付
     **/
    @POST("/api-pay/pay/precreate")
    Observable<PayQQWalletParameter> qqWalletPayPrecreate(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    /**
     * qq钱包支付订单查询
     **/
    @GET("/api-pay/pay/orderQuery")
    Observable<PayQQWalletVerifyBean> qqWalletPayOrderQuery(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    /**
     * 支付宝支付预支付
     **/
    @POST("/api-pay/pay/precreate")
    Observable<PayAliParameter> aliPayPrecreate(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 支付宝支付订单查询
     **/
    @GET("/api-pay/pay/orderQuery")
    Observable<PayAliVerifyBean> aliPayOrderQuery(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * lastVersion
     **/
    @GET("/api-mobile/api/lastVersion")
    Observable<LastVersion> lastVersion(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    /**
     * jpushReg
     **/
    @POST("/api-mobile/api/jpushReg")
    Observable<JPushRegister> jpushRegister(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);
    /**
     * userHasRemind 朕已阅砖
     **/
    @GET("/api-mobile/api/userHasRemind")
    Observable<MessageHasRemindIyoo> userHasRemind(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    /**
     * userHasRemind 朕已阅砖
     **/
    @GET("/api-mobile/api/userHasRemind")
    Observable<MessageHasRemindIyoo> userHasRemindRepeat(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);
    /**
     * /userRemindClean 清除点赞评论消息提示
     **/
    @POST("/api-mobile/api/userRemindClean")
    Observable<MessagePraiseRemindCleanBean> userRemindClean(@Query("version") String version,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("salt") String salt,
                                                             @Query("data") String data,
                                                             @Query("sign") String sign);

    /**
     * /userSysMessageHasRemind  系统消息数量
     **/
    @POST("/api-mobile/api/userSysMessageHasRemind")
    Observable<MessageHasRemindIyoo> userSysMessageHasRemind(@Query("version") String version,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("salt") String salt,
                                                             @Query("data") String data,
                                                             @Query("sign") String sign);
    /**
     * bookCommentThumbsUp 书评点赞
     **/
    @POST("/api-mobile/api/bookCommentThumbsUp")
    Observable<BaseBean> bookCommentThumbsUp(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);
    /**
     * /userHasRemind 消息红点 聊书
     **/
    @GET("/talk-mobile/api/userHasRemind")
    Observable<MessageHasRemindChat> chatUserHasRemind(@Query("version") String version,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("salt") String salt,
                                                       @Query("data") String data,
                                                       @Query("sign") String sign);

    /**
     * 用户投月票
     **/
    @POST("/api-mobile/api/userMonthTicket")
    Observable<UserMonthTicket> userMonthTicket(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * 批量下载章节
     **/
    @POST("/api-mobile/api/batchBookChapterDownload")
    Observable<BatchBookChapterDownload> batchBookChapterDownload(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    /**
     * channelGive 渠道赠送
     **/
    @GET("/api-mobile/api/channelGive")
    Observable<ChannelGive> channelGive(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * bonusTicketFullList
     **/
    @GET("/api-mobile/api/bonusTicketFullList")
    Observable<List<WelfareCenter>> bonusTicketFullList(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * bonusTicketList
     **/
    @POST("/api-mobile/api/bonusTicketList")
    Observable<WelfareCenter> bonusTicketList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //资讯列表
    @GET("/api-mobile/api/newsList")
    Observable<List<News>> newsList(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    //领红包
    @POST("/api-mobile/api/newsRedPackets")
    Observable<BaseBean> newsRedPackets(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    //相关推荐
    @GET("/api-mobile/api/newsRelatedRecommend")
    Observable<List<NewsRecommend>> newsRelatedRecommend(@Query("version") String version,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("salt") String salt,
                                                         @Query("data") String data,
                                                         @Query("sign") String sign);

    //资讯评论列表
    @GET("/api-mobile/api/newsCommentList")
    Observable<NewsComment> newsCommentList(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    //新闻、评论评价接口
    @POST("/api-mobile/api/newsUserComment")
    Observable<BaseBean> newsUserComment(@Query("version") String version,
                                         @Query("timestamp") String timestamp,
                                         @Query("salt") String salt,
                                         @Query("data") String data,
                                         @Query("sign") String sign);

    //评论点赞
    @POST("/api-mobile/api/newsCommentThumbsUp")
    Observable<BaseBean> newsCommentThumbsUp(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //新闻分享接口
    @GET("/api-mobile/api/newsShare")
    Observable<NewsShare> newsShare(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    //收藏接口
    @GET("/api-mobile/api/newsCollection")
    Observable<BaseBean> newsCollection(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    //点赞接口
    @POST("/api-mobile/api/newsLikeThumb")
    Observable<BaseBean> newsLikeThumb(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    //用户收藏列表
    @GET("/api-mobile/api/newsCollectionList")
    Observable<List<News>> newsCollectionList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //阅读详情
    @GET("/api-mobile/api/readNews")
    Observable<ReadNews> readNews(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);

    //钱包明细
    @GET("/api-mobile/api/ingotDetail")
    Observable<List<IngotDetail>> ingotDetail(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //提现明细
    @GET("/api-mobile/api/cashDetail")
    Observable<List<CashDetail>> cashDetail(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    //获取我的提现
    @GET("/api-mobile/api/cashOut")
    Observable<List<CashOut>> cashOut(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    //师徒列表
    @GET("/api-mobile/api/rousePrenticeList")
    Observable<List<RouseApprentice>> rousePrenticeList(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    //收徒弟分享
    @GET("/api-mobile/api/rousePrenticeShare")
    Observable<ApprenticeShare> rousePrenticeShare(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    //获取师徒称呼
    @GET("/api-mobile/api/rousePrenticeTitle")
    Observable<ApprenticeTitle> rousePrenticeTitle(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    //接受徒弟分享
    @GET("/api-mobile/api/acceptShare")
    Observable<Map<String, String>> acceptShare(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    //relationship
    @GET("/api-mobile/api/relationship")
    Observable<Relationship> relationship(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    //任务中心 taskCount
    @GET("/api-mobile/api/taskCount")
    Observable<TaskCount> taskCount(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    //achieveTask 完成任务
    @POST("/api-mobile/api/achieveTask")
    Observable<AchieveTask> achieveTask(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    //适用书籍背景
    @GET("/talk-mobile/api/bookBackground")
    Observable<BookBackground> chatBookBackground(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //bookChapterTitleEdit 书籍章节名称修改
    @POST("/talk-mobile/api/bookChapterTitleEdit")
    Observable<BookChapterTitleEdit> chatBookChapterTitleEdit(@Query("version") String version,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("salt") String salt,
                                                              @Query("data") String data,
                                                              @Query("sign") String sign);

    //userBookShelfList 书架列表
    @GET("/talk-mobile/api/userBookShelfList")
    Observable<List<BookShelf>> chatBookShelfList(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //userBookShelfRemove 书架移除书籍
    @POST("/talk-mobile/api/userBookShelfRemove")
    Observable<BaseBean> chatBookShelfRemove(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //readerBookDetail 阅读详情
    @GET("/talk-mobile/api/readerBookDetail")
    Observable<ChatBookDirectoryBean> chatReaderBookDetail(@Query("version") String version,
                                                           @Query("timestamp") String timestamp,
                                                           @Query("salt") String salt,
                                                           @Query("data") String data,
                                                           @Query("sign") String sign);
    //bookReplyList  聊书回复评论列表
    @GET("/talk-mobile/api/bookReplyList")
    Observable<List<TalkBookReply>> chatBookReplyList(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    //聊书评论
    @POST("/talk-mobile/api/bookComment")
    Observable<ChatBookComment> chatBookComment(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    //jpushQuiet
    @POST("/api-mobile/api/jpushQuiet")
    Observable<JPushQuiet> jpushQuiet(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    //bookShareSuccess  分享成功
    @POST("/talk-mobile/api/bookShareSuccess")
    Observable<BaseBean> chatBookShareSuccess(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //userReadTicketList 用户阅读券列表
    @GET("/api-mobile/api/userReadTicketList")
    Observable<List<ReadTicket>> userReadTicketList(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    //ChatSearchWords  热搜词
    @POST("/talk-mobile/api/searchWords")
    Observable<ChatBookSearchWords> chatSearchWords(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    //ChatSearchRec 推荐搜索
    @GET("/talk-mobile/api/searchRec")
    Observable<List<SearchRec>> chatSearchRec(@Query("version") String version,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("salt") String salt,
                                                    @Query("data") String data,
                                                    @Query("sign") String sign);

    //ChatsearchList  搜索结果列表
    @GET("/talk-mobile/api/searchList")
    Observable<List<SearchList>> chatSearchList(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    //用户签到规则
    @GET("/api-mobile/api/userSignRule")
    Observable<UserSignRule> userSignRule(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    //recruitClickLogAdd 招募点击记录
    @POST("/talk-mobile/api/recruitClickLogAdd")
    Observable<BaseBean> recruitClickLogAdd(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    //creationClickLogAdd(创作点击记录)
    @POST("/talk-mobile/api/creationClickLogAdd")
    Observable<BaseBean> creationClickLogAdd(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    //firstLinkClickLogAdd(首次链接点击记录)
    @POST("/talk-mobile/api/firstLinkClickLogAdd")
    Observable<BaseBean> firstLinkClickLogAdd(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //activityLinkFind（活动链接）
    @GET("/talk-mobile/api/activityLinkFind")
    Observable<ActivityLinkFind> activityLinkFind(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //接口名：appCount （app启动统计）
    @POST("/api-mobile/api/appCount")
    Observable<BaseBean> appCount(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);

    //阅读顶部推荐
    @GET("/api-mobile/api/readPageRecommendList")
    Observable<List<ReadPageRecommend>> readPageRecommendList(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    //接口名：readerRecommendList（阅读重磅推荐）
    @GET("/api-mobile/api/readerRecommendList")
    Observable<List<ReaderRecommend>> readerRecommendList(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    //接口名：bookRecommendByCategory   （书籍分类推荐列表）
    @GET("/api-mobile/api/bookRecommendByCategory")
    Observable<List<BookRecommendByCategory>> bookRecommendByCategory(@Query("version") String version,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("salt") String salt,
                                                              @Query("data") String data,
                                                              @Query("sign") String sign);

    //接口名：userSignRecommend（签到页面推荐图书）
    @GET("/api-mobile/api/userSignRecommend")
    Observable<List<UserSignRecommend>> userSignRecommend(@Query("version") String version,
                                                                      @Query("timestamp") String timestamp,
                                                                      @Query("salt") String salt,
                                                                      @Query("data") String data,
                                                                      @Query("sign") String sign);

    //用户书籍金币转换折扣与购买力展示
    @GET("/api-mobile/api/userCoinAndSaleLimit")
    Observable<UserCoinAndSaleLimit> userCoinAndSaleLimit(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //已经购买过的章节节点列表
    @GET("/api-mobile/api/hasConsumeChapter")
    Observable<List<HasConsumeChapter>> hasConsumeChapter(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //批量章节购买
    @POST("/api-mobile/api/batchBookChapterConsume")
    Observable<BaseBean> batchBookChapterConsume(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    //接口名：bookWeeklyDonate（书籍的每周打赏榜）
    @POST("/api-mobile/api/bookWeeklyDonate")
    Observable<BookWeeklyDonate> bookWeeklyDonate(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //接口名：videoRelatedRecommend  视频推荐列表
    @GET("/api-mobile/api/videoRelatedRecommend")
    Observable<List<NewsRecommend>> videoRelatedRecommend(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    //接口名：videoUserComment 视频发表评论接口
    @GET("/api-mobile/api/videoUserComment")
    Observable<BaseBean> videoUserComment(@Query("version") String version,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("salt") String salt,
                                                  @Query("data") String data,
                                                  @Query("sign") String sign);

    //接口名：videoCommentThumbsUp 视频评论点赞
    @GET("/api-mobile/api/videoCommentThumbsUp")
    Observable<BaseBean> videoCommentThumbsUp(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    //接口名：videoCollection 视频收藏接口
    @GET("/api-mobile/api/videoCollection")
    Observable<BaseBean> videoCollection(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //接口名：videoCommentList 视频评论列表
    @GET("/api-mobile/api/videoCommentList")
    Observable<NewsComment> videoCommentList(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    //接口名：videoShare 视频分享
    @GET("/api-mobile/api/videoShare")
    Observable<NewsShare> videoShare(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    //接口名：bookReadLog  书籍阅读记录

    @GET("/api-mobile/api/bookReadLog")
    Observable<BaseBean> bookReadLog(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);


    //接口名：tributeDraw
    @POST("/api-mobile/api/tributeDraw")
    Observable<AchieveTask> tributeDraw(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    //readBook
    @GET("/api-mobile/api/readBook")
    Observable<ReadBook> readBook(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);

    //goldMedalMaster
    @GET("/api-mobile/api/goldMedalMaster")
    Observable<GoldMedalMaster> goldMedalMaster(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    //阅读记时
    @GET("/api-mobile/api/showReadNews")
    Observable<ReadNewsIndex> showReadNews(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);

    //阅读挂机
    @GET("/api-mobile/api/alarmTask")
    Observable<BaseBean> alarmTask(@Query("version") String version,
                                   @Query("timestamp") String timestamp,
                                   @Query("salt") String salt,
                                   @Query("data") String data,
                                   @Query("sign") String sign);

    //接受第三方招募
    //接口名：thirdRecruitAccept（接受第三方招募接口）
    @GET("/api-mobile/api/thirdRecruitAccept")
    Observable<BaseBean> thirdRecruitAccept(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //多次分享
    @GET("/api-mobile/api/againShare")
    Observable<AgainShare> againShare(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //新人礼包
    @GET("/api-mobile/api/newbiePackage")
    Observable<NewbiePackage> newbiePackage(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //明星徒弟
    @GET("/api-mobile/api/acceptList")
    Observable<List<AcceptList>> acceptList(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    //好友分享奖励 friendShareAwards
    @GET("/api-mobile/api/friendShareAwards")
    Observable<BaseBean> friendShareAwards(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    //频道列表
    @GET("/api-mobile/api/newsChannelList")
    Observable<List<NewsChannelList>> newsChannelList(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    //频道更新
    @POST("/api-mobile/api/newsChannelUpdate")
    Observable<BaseBean> newsChannelUpdate(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);

    //资讯详情
    //newsDetails
    @GET("/api-mobile/api/newsDetails")
    Observable<List<NewsDetail>> newsDetails(@Query("version") String version,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("salt") String salt,
                                                     @Query("data") String data,
                                                     @Query("sign") String sign);

    //资讯 活动 newsActiv
    @GET("/api-mobile/api/newsActiv")
    Observable<List<Ads>> newsActiv(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //我的 福宝 fuBao
    @GET("/api-mobile/api/fuBao")
    Observable<List<Ads>> fuBao(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //獲取我的提現 /api-mobile/api/withdrawList
    @GET("/api-mobile/api/withdrawList")
    Observable<List<Withdraw>> withdrawList(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    //获取每笔提现信息 withdrawDetails
    @GET("/api-mobile/api/withdrawDetails")
    Observable<Withdraw> withdrawDetails(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);


    //獲取余额 withdrawBalance
    @GET("/api-mobile/api/withdrawBalance")
    Observable<Balance> withdrawBalance(@Query("version") String version,
                                         @Query("timestamp") String timestamp,
                                         @Query("salt") String salt,
                                         @Query("data") String data,
                                         @Query("sign") String sign);

    //提现申请 cashWithdrawCreate
    @GET("/api-mobile/api/cashWithdrawCreate")
    Observable<BaseBean> cashWithdrawCreate(@Query("version") String version,
                                         @Query("timestamp") String timestamp,
                                         @Query("salt") String salt,
                                         @Query("data") String data,
                                         @Query("sign") String sign);

    //提现记录 withdrawRecordList
    @GET("/api-mobile/api/withdrawRecordList")
    Observable<List<WithdrawRecord>> withdrawRecordList(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    //上传设备信息 uploadDevInfo
    @GET("/api-mobile/api/uploadDevInfo")
    Observable<BaseBean> uploadDevInfo(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    //充值列表  payProduct
    @GET("/api-pay/pay/payProduct")
    Observable<DepositInfo> depositInfo(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    //接口名称:userMaster 我的师傅
    @GET("/api-mobile/api/userMaster")
    Observable<UserMaster> userMaster(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    //api名称exchangeCoinCreate  用户金币兑换
    @GET("/api-mobile/api/exchangeCoinCreate")
    Observable<BaseBean> exchangeCoinCreate(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * 本地H5包解析开关
     **/
    @GET("/api-mobile/api/h5LocalParse")
    Observable<H5LocalParse> h5LocalParse(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);
}
