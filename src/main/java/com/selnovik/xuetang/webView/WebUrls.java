/*
 * Gives the address of each web page the app opens, choosing between a test address and a release
 * address on every call. Each getter reads the debug URL from the AppSettingsStore singleton and
 * compares it with one fixed API address. Only an exact match selects the test address. Nothing is
 * cached, so a change to that setting takes effect on the next call.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.dataStore.AppSettingsStore;

public class WebUrls {
    /**
     * Test pages sit under vtest/ and release pages under v1/ on the same host, and most getters
     * below follow this split. getDebugUrl must not return null here, because equals is called on
     * its result.
     */
    public static String getBaseUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/";
        // Reached for every other setting value, including one that differs only by a trailing
        // slash or by letter case. For example, the debug address with a slash added yields the v1
        // address.
        return "https://web-pages.example/v1/";
    }

    /**
     * 获取用户协议地址
     *
     * @return 返回结果
     */
    public static String getAgreementUrl() {
        // Both branches return the same address, so the debug setting does not change the
        // agreement page.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site.example/index.php/App/Agreement";
        return "https://mobile-site.example/index.php/App/Agreement";
    }


    /**
     * Uses the same vtest/ or v1/ base as getBaseUrl with help appended. getHelpLessonUrl adds one
     * more segment to this path.
     */
    public static String getHelpUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/help";
        return "https://web-pages.example/v1/help";
    }

    /**
     * 获取充值页面地址
     *
     * @return 返回结果
     */
    public static String getChargeUrl() {
        // Uses the same vtest/ or v1/ split as getBaseUrl, under the Charge path, written exactly
        // as it appears here.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/Charge";
        return "https://web-pages.example/v1/Charge";
    }

    /**
     * 获取月票地址
     *
     * @return 返回结果
     */
    public static String getMonthTicketUrl() {
        // The host switches here: the test value points at the mobile site's test host, whereas
        // getAgreementUrl returns one address for both settings.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site-test.example/index.php/App/MonthTicket";
        return "https://mobile-site.example/index.php/App/MonthTicket";
    }

    /**
     * 获取推荐票 地址
     */
    public static String getRecommendUrl() {
        // Follows the same test-host or release-host switch as getMonthTicketUrl, with the
        // Recommend path.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site-test.example/index.php/App/Recommend";
        return "https://mobile-site.example/index.php/App/Recommend";
    }

    /**
     * 获取粉丝页面地址
     */
    public static String getFansUrl() {
        // Follows the same test-host or release-host switch as getMonthTicketUrl, with the Fans
        // path.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site-test.example/index.php/App/Fans";
        return "https://mobile-site.example/index.php/App/Fans";
    }

    /**
     * Returns one address for both settings, like getAgreementUrl.
     */
    public static String getContactUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site.example/index.php/App/Contact";
        return "https://mobile-site.example/index.php/App/Contact";
    }

    /**
     * Returns one address for both settings, like getAgreementUrl and getContactUrl.
     */
    public static String getReadTicketRuleUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://mobile-site.example/index.php/App/ReadTicketRule";
        return "https://mobile-site.example/index.php/App/ReadTicketRule";
    }

    /**
     * Story pages come from their own test and release hosts under index/. getStoryEditorUrl and
     * getStoryBookUrl extend this same path by one segment.
     */
    public static String getStoryIndexUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://story-pages-test.example/index/";
        return "https://story-pages.example/index/";
    }

    public static String getStoryEditorUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://story-pages-test.example/index/editor";
        return "https://story-pages.example/index/editor";
    }

    public static String getStoryBookUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://story-pages-test.example/index/book";
        return "https://story-pages.example/index/book";
    }


    /**
     * 全部精品
     *
     * @return 返回结果
     */
    public static String getChoicenessUrl() {
        // Uses the vtest/ or v1/ split of getBaseUrl with the choiceness path.
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/choiceness";
        return "https://web-pages.example/v1/choiceness";
    }

    /**
     * 全部短篇
     *
     * @return 返回结果
     */
    public static String getShortUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/short";
        return "https://web-pages.example/v1/short";
    }


    /**
     * The two branches differ in host as well as path: the test value stays under vtest/ on the
     * web-pages host, while release goes to a separate info host with no v1/ segment.
     */
    public static String getNewsUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/news";
        return "https://info-pages.example/news";
    }

    /**
     * The test branch uses a separate share host while release stays under v1/ on the web-pages
     * host, the reverse of how getNewsUrl splits.
     */
    public static String getTaskUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://share-pages.example/task";
        return "https://web-pages.example/v1/task";
    }

    /**
     * Every getter from here to the end of the class uses the vtest/ or v1/ split of getBaseUrl,
     * each with its own path.
     */
    public static String getInviteUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/Invite";
        return "https://web-pages.example/v1/Invite";
    }

    public static String getMyCodeUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/MyCode";
        return "https://web-pages.example/v1/MyCode";
    }

    public static String getMasterRuleUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/MasterRule1";
        return "https://web-pages.example/v1/MasterRule1";
    }

    public static String getHowShareUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/HowShare";
        return "https://web-pages.example/v1/HowShare";
    }

    public static String getMasterLessonUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/masterLesson";
        return "https://web-pages.example/v1/masterLesson";
    }

    public static String getMasterBenefitUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/masterBenefit";
        return "https://web-pages.example/v1/masterBenefit";
    }

    /**
     * Appends two path segments, withdraw/record, to the base for both settings.
     */
    public static String getWithdrawRecordUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/withdraw/record";
        return "https://web-pages.example/v1/withdraw/record";
    }

    public static String getMoneyLessonUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/MoneyLesson";
        return "https://web-pages.example/v1/MoneyLesson";
    }

    public static String getWechatLessonUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/wechatLesson2";
        return "https://web-pages.example/v1/wechatLesson2";
    }

    /**
     * Extends the getHelpUrl path by one lesson segment for both settings.
     */
    public static String getHelpLessonUrl() {
        if (AppSettingsStore.getInstance().getDebugUrl()
                .equals("https://api-debug.example"))
            return "https://web-pages.example/vtest/help/lesson";
        return "https://web-pages.example/v1/help/lesson";
    }

}
