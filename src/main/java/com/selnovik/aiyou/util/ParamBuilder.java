/*
 * Builds the plain query strings that callers encrypt and post. One query helper joins key and
 * value pairs and URL-encodes the values. Each endpoint gets a builder that fixes its keys and
 * constant values, and many builders are second names that return another builder's result. Paged
 * lists always ask from start 0 and grow num with the page, so a later page fetches every earlier
 * row again. The book catalog uses 80 rows a page instead of PAGE_SIZE. The avatar upload and the
 * two web pages get whole addresses instead of queries.
 */
package com.selnovik.aiyou.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The query strings the screens encrypt and post as "data": "key=value&key=value", values
 * URL-encoded. Lists are asked for from the start, num rows at a time: a page index asks for the
 * first (page + 1) * 20 rows.
 */
public class ParamBuilder {

    /**
     * Rows per page for the store lists and search, and the fixed row count of the monthly list.
     */
    private static final int PAGE_SIZE = 20;

    /** Home page of the store: banners, book sections and categories. */
    public static final String bannerKey = "position=home";
    /**
     * The position keys are fixed raw strings, not built by query, so nothing in them is encoded.
     */
    public static final String indexKey = "position=index";
    public static final String categoryKey = "position=category";

    /**
     * Arguments alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException on
     * the last key. Keys are appended as given. Each value goes through String.valueOf, so numbers
     * become decimal text and null becomes "null" before encoding. Example: query("user_id", "7",
     * "amount", "6.00") gives "user_id=7&amount=6.00", and no arguments give "".
     */
    public static String query(Object... keysAndValues) {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // The ampersand goes before every pair but the first, so the string never starts or
            // ends with one.
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(keysAndValues[i]).append('=').append(encode(String.valueOf(keysAndValues[i + 1])));
        }
        return query.toString();
    }

    /**
     * Uses URLEncoder form encoding: a space becomes "+", and non-ASCII text such as a Chinese
     * keyword becomes %-escaped UTF-8 bytes.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Page 0 gives 20 rows and page 2 gives 60.
     */
    private static int rows(int page) {
        return (page + 1) * PAGE_SIZE;
    }

    // ---------------------------------------------------------------- store pages

    public static String build() {
        // Sends sex 1, the value the man* ranking builders below use; buildParams sends 2, as the
        // woman* ones do.
        return query("sex", 1);
    }

    public static String buildParams() {
        return query("sex", 2);
    }

    public static String featuredParams() {
        return query("type", "featured");
    }

    public static String specialFreeParams() {
        return query("type", "free");
    }

    public static String listParams() {
        return pageParams(0);
    }

    public static String pageParams(int page) {
        // Page 2 gives "type=all&start=0&num=60", so the reply holds the rows of pages 0 to 2
        // together.
        return query("type", "all", "start", 0, "num", rows(page));
    }

    public static String bookListParams() {
        return bookListPageParams(0);
    }

    public static String bookListPageParams(int page) {
        // Same paging as pageParams, with type=free.
        return query("type", "free", "start", 0, "num", rows(page));
    }

    public static String monthlyParams() {
        // Unlike the other lists, this one takes no page and always asks for 20 rows.
        return query("type", "monthly", "start", 0, "num", PAGE_SIZE);
    }

    public static String buildTopicParams(String topicId) {
        // topicId is URL-encoded like any other value.
        return query("id", topicId);
    }

    // ---------------------------------------------------------------- find tab and rankings

    public static String findCataParams() {
        return query("type", "category");
    }

    public static String findBannerParams() {
        return query("type", "special");
    }

    public static String rankListParams() {
        return query("type", "rank");
    }

    /** Added to a category's own query; the list screen adds "num" for later pages. */
    public static String categoryUrlSuffix() {
        // Returned raw with a leading ampersand, so it can be appended to a query that already has
        // pairs.
        return "&start=0";
    }

    public static String manSaleParams() {
        // The rank queries send start but no num.
        return query("sex", 1, "rank", "sale", "start", 0);
    }

    public static String womanSaleParams() {
        return query("sex", 2, "rank", "sale", "start", 0);
    }

    public static String manClickParams() {
        return query("sex", 1, "rank", "click", "start", 0);
    }

    public static String womanClickParams() {
        return query("sex", 2, "rank", "click", "start", 0);
    }

    public static String manCollectionParams() {
        return query("sex", 1, "rank", "collection", "start", 0);
    }

    public static String womanCollectionParams() {
        return query("sex", 2, "rank", "collection", "start", 0);
    }

    // ---------------------------------------------------------------- search

    public static String buildHotTagParams() {
        return query("type", "hot");
    }

    public static String buildSearchParams(String keyword) {
        // The first search page, the same as buildPageParams(keyword, 0), which asks for 20 rows.
        return buildPageParams(keyword, 0);
    }

    public static String buildPageParams(String keyword, int page) {
        // The keyword is URL-encoded: "a b" with page 1 gives "keyword=a+b&start=0&num=40".
        return query("keyword", keyword, "start", 0, "num", rows(page));
    }

    // ---------------------------------------------------------------- book detail and chapters

    public static String bookInfoParams(String bookId) {
        return query("book_id", bookId);
    }

    public static String buildBookInfoParams(String bookId) {
        // A second name for bookInfoParams. Each build* name in this section returns its plain
        // counterpart unchanged.
        return bookInfoParams(bookId);
    }

    public static String recommendListParams() {
        return query("type", "detail");
    }

    public static String buildRecommendParams() {
        return recommendListParams();
    }

    public static String addShelfParams(String userId, String bookId) {
        return query("user_id", userId, "book_id", bookId);
    }

    public static String buildAddShelfParams(String userId, String bookId) {
        return addShelfParams(userId, bookId);
    }

    public static String chapterParams(String chapterId) {
        return query("chapter_id", chapterId);
    }

    public static String buildChapterParams(String chapterId) {
        return chapterParams(chapterId);
    }

    public static String shareParams(String bookId) {
        return query("book_id", bookId);
    }

    public static String buildShareParams(String bookId) {
        return shareParams(bookId);
    }

    public static String recommendTicketParams(String userId, String bookId) {
        return query("user_id", userId, "book_id", bookId);
    }

    public static String buildRecommendTicketParams(String userId, String bookId) {
        return recommendTicketParams(userId, bookId);
    }

    public static String buildRewardParams(String userId, String bookId, String rewardType) {
        return query("user_id", userId, "book_id", bookId, "type", rewardType);
    }

    /** The catalog is asked for 80 chapters a page. */
    public static String buildCatalogParams(String userId, String bookId, int page) {
        // Page 1 gives num=160.
        return query("user_id", userId, "book_id", bookId, "start", 0, "num", (page + 1) * 80);
    }

    // ---------------------------------------------------------------- account

    public static String buildLoginParams(String username, String password) {
        // Both values are only URL-encoded here, and no hashing is done on the password.
        return query("username", username, "password", password);
    }

    public static String buildUserIdParam(String userId) {
        // These user_id-only builders all return the same string for a given id.
        return query("user_id", userId);
    }

    public static String buildUserInfoParams(String userId) {
        return query("user_id", userId);
    }

    public static String buildUserParams(String userId) {
        return query("user_id", userId);
    }

    public static String buildSendCodeParams(String phone) {
        return query("cellphone", phone);
    }

    public static String buildPhoneParams(String phone) {
        return query("cellphone", phone);
    }

    public static String buildUserExistParams(String phone) {
        return query("cellphone", phone);
    }

    public static String buildVerifyParams(String phone, String code, String password, String channel) {
        return query("cellphone", phone, "code", code, "password", password, "channel", channel);
    }

    public static String buildResetPasswordParams(String phone, String code, String password, String channel) {
        // The same pairs as buildVerifyParams plus type=reset, which is the only difference
        // between the two.
        return query("cellphone", phone, "code", code, "password", password, "channel", channel, "type", "reset");
    }

    public static String buildBindParams(String phone, String code, String password, String userId) {
        // Binding sends user_id where verification sends channel.
        return query("cellphone", phone, "code", code, "password", password, "user_id", userId);
    }

    public static String buildChangePasswordParam(String oldPassword, String newPassword, String userId) {
        return query("old_password", oldPassword, "password", newPassword, "user_id", userId);
    }

    public static String buildNickNameParam(String nickname, String userId) {
        return query("nickname", nickname, "user_id", userId);
    }

    public static String buildSexParams(String sex, String userId) {
        return query("sex", sex, "user_id", userId);
    }

    public static String buildBirthParams(String birth, String userId) {
        return query("birth", birth, "user_id", userId);
    }

    /** The address the avatar picture is uploaded to. */
    public static String buildAvatarUploadUrl(String userId) {
        // The user id is appended after the last fixed parameter with its own ampersand, so the
        // address ends in "&user_id=" and the encoded id.
        return "https://api.service.example/client/user/personInfo?app_key=YOUR_APP_KEY&company=1&" + query("user_id", userId);
    }

    public static String qqLoginParams(String openId, String channel) {
        return query("openid", openId, "channel", channel);
    }

    public static String wechatLoginParams(String unionId, String channel) {
        return query("unionid", unionId, "channel", channel);
    }

    public static String weiboLoginParams(String uid, String channel) {
        return query("uid", uid, "channel", channel);
    }

    public static String buildBindQqParams(String openId, String userId) {
        // Each account kind pairs its type code with its own id key: qq with openid, wx with
        // unionid, wb with uid.
        return query("type", "qq", "openid", openId, "user_id", userId);
    }

    public static String buildBindWeChatParams(String unionId, String userId) {
        return query("type", "wx", "unionid", unionId, "user_id", userId);
    }

    public static String buildBindWeiboParams(String uid, String userId) {
        return query("type", "wb", "uid", uid, "user_id", userId);
    }

    public static String buildReadList(String userId) {
        return query("user_id", userId);
    }

    public static String buildClearRead(String userId) {
        return query("user_id", userId);
    }

    public static String buildOrderListParams(String userId) {
        return query("user_id", userId);
    }

    public static String buildConsumeListParams(String userId) {
        return query("user_id", userId);
    }

    public static String buildMessageAdd(String content, String userId) {
        return query("content", content, "user_id", userId);
    }

    public static String buildMessageList(String userId) {
        return query("user_id", userId);
    }

    public static String messageListParams() {
        return query("type", "notice");
    }

    public static String buildUpdateParams(String channel) {
        // The platform is always "android"; only the channel varies.
        return query("channel", channel, "platform", "android");
    }

    public static String buildUpdateParam(String channel) {
        return buildUpdateParams(channel);
    }

    // ---------------------------------------------------------------- recharge

    /** The recharge amounts on offer. */
    public static String buildBaseParams() {
        // buildChargeParams and buildChargeMoreParams return this same query.
        return query("type", "charge");
    }

    public static String buildChargeParams() {
        return buildBaseParams();
    }

    public static String buildChargeMoreParams() {
        return buildBaseParams();
    }

    public static String buildPrePayParams(String userId, String amount, String channel) {
        // This order sends an amount, while buildWxPrePayParams and buildQqPrePayParams send a
        // goods_id.
        return query("user_id", userId, "amount", amount, "channel", channel);
    }

    public static String buildWxPrePayParams(String userId, String goodsId, String channel) {
        return query("user_id", userId, "goods_id", goodsId, "channel", channel);
    }

    public static String buildWxMonthlyPrePayParams(String userId, String goodsId, String channel) {
        // The same as buildWxPrePayParams plus type=monthly.
        return query("user_id", userId, "goods_id", goodsId, "channel", channel, "type", "monthly");
    }

    public static String buildQqPrePayParams(String userId, String goodsId, String channel) {
        // Gives exactly the same pairs as buildWxPrePayParams.
        return query("user_id", userId, "goods_id", goodsId, "channel", channel);
    }

    // ---------------------------------------------------------------- pages shown in the web view

    public static String getUserAgreementUrl() {
        // Fixed addresses returned as they are, not built with query.
        return "http://www.reader.example/agreement.html";
    }

    public static String getMemberGuideUrl() {
        return "http://www.reader.example/member_guide.html";
    }
}
