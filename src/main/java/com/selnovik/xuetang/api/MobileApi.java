/*
 * Declares the Retrofit endpoints the app uses to reach its mobile backend, each returning an
 * RxJava 1 Observable of the type the response is parsed into. All methods share one envelope. The
 * values version, timestamp, salt, data and sign are passed as query parameters, so
 * request-specific content rides inside data, and the interface builds no payload or signature
 * itself. Some methods add a Domain-Name header with a book, order or sts value, while the rest
 * send none. The interface holds no state, and it imposes no call order of its own.
 */
package com.selnovik.xuetang.api;

import com.selnovik.xuetang.bean.AppVersionBean;
import com.selnovik.xuetang.bean.BannerBean;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.BookShelfBean;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.EndRecommendBean;
import com.selnovik.xuetang.bean.GifBean;
import com.selnovik.xuetang.bean.HotSearchBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.selnovik.xuetang.bean.RankBookBean;
import com.selnovik.xuetang.bean.ReadTasteBean;
import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.bean.RegisterAwardBean;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.selnovik.xuetang.bean.SlsLog;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MobileApi {

    /**
     * No body parameter is declared, so the five values travel in the URL query string even on
     * POST. Retrofit percent-encodes them, so callers pass raw strings, and a null value drops
     * that parameter from the URL rather than sending it empty. This login answers with
     * VisitorLogin, unlike the UserLogin of the other login calls.
     */
    @POST("/api-mobile/api/visitorLogin")
    Observable<VisitorLogin> visitorLogin(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    /**
     * Shares the UserLogin response type with editUserInfo and smsCodeLogin, so one parsing and
     * storing path can serve all three results.
     */
    @POST("/api-mobile/api/thirdLogin")
    Observable<UserLogin> thirdLogin(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    /**
     * A profile edit answers with a full UserLogin rather than the bare BaseBean used by the other
     * write calls.
     */
    @POST("/api-mobile/api/userInfoEdit")
    Observable<UserLogin> editUserInfo(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    /**
     * The leading slash in each path makes Retrofit resolve it from the host root of the base URL.
     * A base URL ending in, say, /v2/ loses that segment, whereas a path written without the slash
     * would be placed under /v2/.
     */
    @POST("/api-mobile/api/appVersion")
    Observable<AppVersionBean> getAppVersion(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    /**
     * Reads back only a BaseBean, and what the feedback contains is left entirely to the data
     * parameter.
     */
    @POST("/api-mobile/api/feedback")
    Observable<BaseBean> submitFeedback(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);

    /**
     * Sends no Domain-Name header, which is the only thing separating it in shape from the book
     * calls that follow.
     */
    @POST("/api-mobile/api/bookReport")
    Observable<BaseBean> reportBook(@Query("version") String version,
                                    @Query("timestamp") String timestamp,
                                    @Query("salt") String salt,
                                    @Query("data") String data,
                                    @Query("sign") String sign);

    /**
     * First method with a Domain-Name header, sent as an ordinary request header with value
     * domain_space_name_book. The interface itself sets no host, and this header value is the only
     * thing marking these book calls as a group.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookRecommendList")
    Observable<ArrayList<RecommendBookBean>> getBookRecommendList(@Query("version") String version,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("salt") String salt,
                                                                  @Query("data") String data,
                                                                  @Query("sign") String sign);

    /**
     * Parses a single BookShelfBean, not a list like the recommendation call above, so the shelf
     * response is read as one object.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookShelfList")
    Observable<BookShelfBean> getBookShelfList(@Query("version") String version,
                                               @Query("timestamp") String timestamp,
                                               @Query("salt") String salt,
                                               @Query("data") String data,
                                               @Query("sign") String sign);

    /**
     * Paired with deleteBookShelf below. Both send the same envelope to different paths and parse
     * only a BaseBean, so any choice of book has to be encoded in the data string.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookShelfAdd")
    Observable<BaseBean> addBookShelf(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    /**
     * Same signature as addBookShelf. Swapping the two call sites would silently invert the
     * action, since nothing in the types tells them apart.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookShelfDelete")
    Observable<BaseBean> deleteBookShelf(@Query("version") String version,
                                         @Query("timestamp") String timestamp,
                                         @Query("salt") String salt,
                                         @Query("data") String data,
                                         @Query("sign") String sign);

    @GET("/api-mobile/api/searchRecommendList")
    @Headers({"Domain-Name: domain_space_name_book"})
    Observable<ArrayList<HotSearchBean>> getSearchRecommendList(@Query("version") String version,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("salt") String salt,
                                                                @Query("data") String data,
                                                                @Query("sign") String sign);

    /**
     * Also GET, returning ShelfRecommendBean elements. Switching it to POST would still leave
     * every parameter in the URL.
     */
    @GET("/api-mobile/api/todayMustRead")
    @Headers({"Domain-Name: domain_space_name_book"})
    Observable<ArrayList<ShelfRecommendBean>> getTodayMustRead(@Query("version") String version,
                                                               @Query("timestamp") String timestamp,
                                                               @Query("salt") String salt,
                                                               @Query("data") String data,
                                                               @Query("sign") String sign);

    /**
     * Search is a POST with no parameter for the search term, so the term must be placed in data;
     * the response is parsed as a list of SearchKeyBean.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookSearch")
    Observable<ArrayList<SearchKeyBean>> searchBook(@Query("version") String version,
                                                    @Query("timestamp") String timestamp,
                                                    @Query("salt") String salt,
                                                    @Query("data") String data,
                                                    @Query("sign") String sign);

    /**
     * Parses one BookDetailBean. On a failed request or an unparsable body, the Observable ends
     * with onError instead of emitting, so subscribers need an error path.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookDetail")
    Observable<BookDetailBean> getBookDetail(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    /**
     * Like the other write calls, the response is read only as BaseBean.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookLike")
    Observable<BaseBean> likeBook(@Query("version") String version,
                                  @Query("timestamp") String timestamp,
                                  @Query("salt") String salt,
                                  @Query("data") String data,
                                  @Query("sign") String sign);

    /**
     * Reads an IsShelfBean to answer the shelf-membership question whose state addBookShelf and
     * deleteBookShelf change.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookUserShelf")
    Observable<IsShelfBean> isBookOnShelf(@Query("version") String version,
                                          @Query("timestamp") String timestamp,
                                          @Query("salt") String salt,
                                          @Query("data") String data,
                                          @Query("sign") String sign);

    //排行榜
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookRankList")
    Observable<ArrayList<RankBookBean>> getBookRankList(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * Carries no Domain-Name header, although getCategoryBookList right below does. The category
     * list and the books in a category are therefore marked differently, and adding the header
     * here would group this call with the book calls.
     */
    @POST("/api-mobile/api/categoryList")
    Observable<ArrayList<CategoryBean>> getCategoryList(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);

    /**
     * Parses CategoryBookBean elements, and the chosen category has to travel inside data.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookList")
    Observable<ArrayList<CategoryBookBean>> getCategoryBookList(@Query("version") String version,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("salt") String salt,
                                                                @Query("data") String data,
                                                                @Query("sign") String sign);

    /**
     * Returns a list of GifBean. addNewRewardToShelf below is the matching write and reports only
     * BaseBean.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/newReward")
    Observable<ArrayList<GifBean>> getNewReward(@Query("version") String version,
                                                @Query("timestamp") String timestamp,
                                                @Query("salt") String salt,
                                                @Query("data") String data,
                                                @Query("sign") String sign);

    /**
     * Write counterpart of getNewReward, answering with BaseBean alone.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/newRewardIntoShelf")
    Observable<BaseBean> addNewRewardToShelf(@Query("version") String version,
                                             @Query("timestamp") String timestamp,
                                             @Query("salt") String salt,
                                             @Query("data") String data,
                                             @Query("sign") String sign);

    /**
     * Parses OtherBookBean elements, the same type as getBookMonthList, so one list handler can
     * take either response.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookGuessLike")
    Observable<ArrayList<OtherBookBean>> getBookGuessLike(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    /**
     * Same envelope and element type as getBookGuessLike; only the path differs.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookMonthList")
    Observable<ArrayList<OtherBookBean>> getBookMonthList(@Query("version") String version,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("salt") String salt,
                                                          @Query("data") String data,
                                                          @Query("sign") String sign);

    /**
     * Parses DirectoryBean elements. The Observable emits the whole list once and then completes,
     * rather than emitting chapter by chapter.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookChapterList")
    Observable<ArrayList<DirectoryBean>> getBookChapterList(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    /**
     * Parses one EndRecommendBean object rather than a list, unlike the neighbouring
     * recommendation calls.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookEndRecommend")
    Observable<EndRecommendBean> getBookEndRecommend(@Query("version") String version,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("salt") String salt,
                                                     @Query("data") String data,
                                                     @Query("sign") String sign);


    /**
     * Reporting call that reads back only BaseBean. The Observable still has to be subscribed for
     * the request to go out, since the RxJava adapter starts the call on subscription.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookStatistics")
    Observable<BaseBean> reportBookStatistics(@Query("version") String version,
                                              @Query("timestamp") String timestamp,
                                              @Query("salt") String salt,
                                              @Query("data") String data,
                                              @Query("sign") String sign);

    /**
     * Sends read logs under the book header, while getReadLogsList, which reads them back, sends
     * no header.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookReadLogs")
    Observable<BaseBean> reportBookReadLogs(@Query("version") String version,
                                            @Query("timestamp") String timestamp,
                                            @Query("salt") String salt,
                                            @Query("data") String data,
                                            @Query("sign") String sign);

    /**
     * Returns RecommendBean elements, while getBookRecommend parses RecommendHomeBean, so the two
     * responses are read into different types.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookRecommendTagsList")
    Observable<ArrayList<RecommendBean>> getBookRecommendTags(@Query("version") String version,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("salt") String salt,
                                                              @Query("data") String data,
                                                              @Query("sign") String sign);


    /**
     * Parses RecommendHomeBean elements under the book header; the readTaste call that follows
     * sends none.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/bookRecommend")
    Observable<ArrayList<RecommendHomeBean>> getBookRecommend(@Query("version") String version,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("salt") String salt,
                                                              @Query("data") String data,
                                                              @Query("sign") String sign);
    //阅读口味
    @POST("/api-mobile/api/readTaste")
    Observable<ReadTasteBean> getReadTaste(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);


    /**
     * Parses BannerBean elements under the book header.
     */
    @Headers({"Domain-Name: domain_space_name_book"})
    @POST("/api-mobile/api/recommendbanner")
    Observable<ArrayList<BannerBean>> getRecommendBanner(@Query("version") String version,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("salt") String salt,
                                                        @Query("data") String data,
                                                        @Query("sign") String sign);


    /**
     * The only method using the domain_space_name_order header value, which sets it apart from
     * both the book calls and the unmarked ones. Its response is read as BaseBean.
     */
    @Headers({"Domain-Name: domain_space_name_order"})
    @POST("/api-mobile/api/drawActivity")
    Observable<BaseBean> drawActivity(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    //获取注册奖励信息
    @POST("/api-mobile/api/registerAward")
    Observable<RegisterAwardBean> getRegisterAward(@Query("version") String version,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("salt") String salt,
                                                   @Query("data") String data,
                                                   @Query("sign") String sign);

    /**
     * Reads BrowseRecordBean elements without a Domain-Name header, even though reportBookReadLogs
     * sends the logs under the book header.
     */
    @POST("/api-mobile/api/readLogsList")
    Observable<ArrayList<BrowseRecordBean>> getReadLogsList(@Query("version") String version,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("salt") String salt,
                                                            @Query("data") String data,
                                                            @Query("sign") String sign);

    //绑定手机号
    @POST("/api-mobile/api/userBindPhone")
    Observable<BaseBean> bindPhone(@Query("version") String version,
                                   @Query("timestamp") String timestamp,
                                   @Query("salt") String salt,
                                   @Query("data") String data,
                                   @Query("sign") String sign);

    /**
     * Binding a third platform reads only BaseBean, unlike thirdLogin, which parses a UserLogin.
     */
    @POST("/api-mobile/api/userBindThirdPlatform")
    Observable<BaseBean> bindThirdPlatform(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);


    /**
     * Sending a code reads only BaseBean. The phone number, like every other input, has no
     * parameter of its own and has to sit inside data.
     */
    @POST("/api-mobile/api/sendSmsCode")
    Observable<BaseBean> sendSmsCode(@Query("version") String version,
                                     @Query("timestamp") String timestamp,
                                     @Query("salt") String salt,
                                     @Query("data") String data,
                                     @Query("sign") String sign);

    /**
     * Of the three SMS calls, only this one parses UserLogin; sendSmsCode and verifySmsCode read
     * BaseBean.
     */
    @POST("/api-mobile/api/smsCodeLogin")
    Observable<UserLogin> smsCodeLogin(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);

    /**
     * Same parameters and BaseBean result as sendSmsCode, so the two are told apart only by their
     * paths.
     */
    @POST("/api-mobile/api/verifySmsCode")
    Observable<BaseBean> verifySmsCode(@Query("version") String version,
                                       @Query("timestamp") String timestamp,
                                       @Query("salt") String salt,
                                       @Query("data") String data,
                                       @Query("sign") String sign);


    /**
     * The only method with the domain_space_name_sts header value, and it parses an SlsLog object.
     */
    @Headers({"Domain-Name: domain_space_name_sts"})
    @POST("/api-mobile/api/stsSecurityToken")
    Observable<SlsLog> getStsSecurityToken(@Query("version") String version,
                                           @Query("timestamp") String timestamp,
                                           @Query("salt") String salt,
                                           @Query("data") String data,
                                           @Query("sign") String sign);

    //bindPush
    @POST("/api-mobile/api/pushRegister")
    Observable<BaseBean> registerPush(@Query("version") String version,
                                        @Query("timestamp") String timestamp,
                                        @Query("salt") String salt,
                                        @Query("data") String data,
                                        @Query("sign") String sign);
    //unBindPush
    @POST("/api-mobile/api/pushUnbind")
    Observable<BaseBean> unbindPush(@Query("version") String version,
                                      @Query("timestamp") String timestamp,
                                      @Query("salt") String salt,
                                      @Query("data") String data,
                                      @Query("sign") String sign);

    /**
     * Like the push register and unbind calls above it, this sends no Domain-Name header and reads
     * only BaseBean.
     */
    @POST("/api-mobile/api/pushUpdateLoginStatus")
    Observable<BaseBean> updatePushLoginStatus(@Query("version") String version,
                                               @Query("timestamp") String timestamp,
                                               @Query("salt") String salt,
                                               @Query("data") String data,
                                               @Query("sign") String sign);


}
