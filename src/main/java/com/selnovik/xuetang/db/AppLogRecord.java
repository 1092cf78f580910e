/*
 * Stores one row of click counters in Realm, keyed by statistic_time, together with the device,
 * user and app details that go with them. Each counter field has three accessors: a get…Num
 * getter, a get…ClickCount getter that reads the same field, and a set…ClickCount setter that
 * writes it; setters exist only under the click names. The detail fields have plain getters and
 * setters, except that setCreateTime writes time and setDeviceToken writes devices_token.
 */
package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Counters of app-wide clicks, one record per minute (its statistic_time). Fields carry the names
 * of the uploaded log keys; the counters are also read and set under their click names.
 */
public class AppLogRecord extends RealmObject {

    /**
     * As the Realm primary key, statistic_time must differ between stored records: copyToRealm
     * rejects a second record with an equal key, while copyToRealmOrUpdate overwrites the stored
     * one.
     */
    @PrimaryKey
    private String statistic_time;
    /**
     * Set through setCreateTime, not a setter named after the field.
     */
    private long time;
    /**
     * Strings start null and counters start at 0 on a new record until they are set.
     */
    private String app_version;
    private String user_id;
    private String devices_token;
    private String date;
    private String mobile_brand;
    private String mobile_os;
    private String system_version;
    private String channel;
    private String ip;
    /**
     * Counters are int, so each holds at most Integer.MAX_VALUE; adding one past that wraps to a
     * negative number.
     */
    private int category_click_num;
    private int comment_click_num;
    private int search_click_num;
    private int search_change_num;
    private int rank_popular_num;
    private int rank_collect_num;
    private int rank_end_num;
    private int rank_news_num;
    private int read_directory_num;
    private int read_down_num;
    private int read_change_model_num;
    /**
     * The four page-turn counters are kept apart; their click-name accessors spell them PagerTurn
     * rather than PageTurn.
     */
    private int page_turn_one;
    private int page_turn_two;
    private int page_turn_three;
    private int page_turn_four;
    private int news_change_male;
    private int news_change_female;
    private int rank_click_num;
    private int user_click_num;
    private int shelf_click_num;
    private int mall_click_num;
    private int read_record_num;
    private int user_click_taste_num;
    private int user_change_model_num;
    private int user_click_about_num;
    private int mall_click_taste_num;
    private int user_bind_phone_num;
    private int user_bind_change_num;

    public String getStatisticTime() { return statistic_time; }
    public long getTime() { return time; }
    /**
     * On a record managed by Realm, each setter below must run inside a write transaction, or
     * Realm throws IllegalStateException; an unmanaged copy can be set freely.
     */
    public void setCreateTime(long time) { this.time = time; }
    public String getAppVersion() { return app_version; }
    public void setAppVersion(String app_version) { this.app_version = app_version; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getDevicesToken() { return devices_token; }
    /**
     * setDeviceToken and getDevicesToken write and read the same devices_token field despite the
     * differing names.
     */
    public void setDeviceToken(String devices_token) { this.devices_token = devices_token; }
    /**
     * date is a free string set through setDate, apart from the long time field.
     */
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMobileBrand() { return mobile_brand; }
    public void setMobileBrand(String mobile_brand) { this.mobile_brand = mobile_brand; }
    public String getMobileOs() { return mobile_os; }
    public void setMobileOs(String mobile_os) { this.mobile_os = mobile_os; }
    public String getSystemVersion() { return system_version; }
    public void setSystemVersion(String system_version) { this.system_version = system_version; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    /**
     * getCategoryClickNum and getCategoryClickCount return the same value; for example, after
     * setCategoryClickCount(getCategoryClickCount() + 1) on a count of 3, both read 4.
     */
    public int getCategoryClickNum() { return category_click_num; }
    public int getCategoryClickCount() { return category_click_num; }
    public void setCategoryClickCount(int category_click_num) { this.category_click_num = category_click_num; }
    public int getCommentClickNum() { return comment_click_num; }
    public int getCommentClickCount() { return comment_click_num; }
    public void setCommentClickCount(int comment_click_num) { this.comment_click_num = comment_click_num; }
    /**
     * The two search counters are distinct: search_click_num goes through the SearchClick
     * accessors and search_change_num through the SearchChange ones.
     */
    public int getSearchClickNum() { return search_click_num; }
    public int getSearchClickCount() { return search_click_num; }
    public void setSearchClickCount(int search_click_num) { this.search_click_num = search_click_num; }
    public int getSearchChangeNum() { return search_change_num; }
    public int getSearchChangeCount() { return search_change_num; }
    public void setSearchChangeCount(int search_change_num) { this.search_change_num = search_change_num; }
    /**
     * The rank counters come to five: popular, collect, end and news, each with its own field,
     * plus rank_click_num further down, which is a separate field.
     */
    public int getRankPopularNum() { return rank_popular_num; }
    public int getRankPopularClickCount() { return rank_popular_num; }
    public void setRankPopularClickCount(int rank_popular_num) { this.rank_popular_num = rank_popular_num; }
    public int getRankCollectNum() { return rank_collect_num; }
    public int getRankCollectClickCount() { return rank_collect_num; }
    public void setRankCollectClickCount(int rank_collect_num) { this.rank_collect_num = rank_collect_num; }
    public int getRankEndNum() { return rank_end_num; }
    public int getRankEndClickCount() { return rank_end_num; }
    public void setRankEndClickCount(int rank_end_num) { this.rank_end_num = rank_end_num; }
    public int getRankNewsNum() { return rank_news_num; }
    public int getRankNewsClickCount() { return rank_news_num; }
    public void setRankNewsClickCount(int rank_news_num) { this.rank_news_num = rank_news_num; }
    /**
     * read_directory_num and read_down_num count separately; two calls of
     * setReadDownClickCount(getReadDownClickCount() + 1) from 0 leave read_down_num at 2 and
     * read_directory_num untouched.
     */
    public int getReadDirectoryNum() { return read_directory_num; }
    public int getReadDirectoryClickCount() { return read_directory_num; }
    public void setReadDirectoryClickCount(int read_directory_num) { this.read_directory_num = read_directory_num; }
    public int getReadDownNum() { return read_down_num; }
    public int getReadDownClickCount() { return read_down_num; }
    public void setReadDownClickCount(int read_down_num) { this.read_down_num = read_down_num; }
    /**
     * read_change_model_num and user_change_model_num are two fields; their accessors differ by
     * the Read and User prefixes.
     */
    public int getReadChangeModelNum() { return read_change_model_num; }
    public int getReadChangeModelClickCount() { return read_change_model_num; }
    public void setReadChangeModelClickCount(int read_change_model_num) { this.read_change_model_num = read_change_model_num; }
    /**
     * getPageTurnOne and getPagerTurnOneClickCount both read page_turn_one; a count set to 2
     * through setPagerTurnOneClickCount reads 2 from both.
     */
    public int getPageTurnOne() { return page_turn_one; }
    public int getPagerTurnOneClickCount() { return page_turn_one; }
    public void setPagerTurnOneClickCount(int page_turn_one) { this.page_turn_one = page_turn_one; }
    public int getPageTurnTwo() { return page_turn_two; }
    public int getPagerTurnTwoClickCount() { return page_turn_two; }
    public void setPagerTurnTwoClickCount(int page_turn_two) { this.page_turn_two = page_turn_two; }
    public int getPageTurnThree() { return page_turn_three; }
    public int getPagerTurnThreeClickCount() { return page_turn_three; }
    public void setPagerTurnThreeClickCount(int page_turn_three) { this.page_turn_three = page_turn_three; }
    public int getPageTurnFour() { return page_turn_four; }
    public int getPagerTurnFourClickCount() { return page_turn_four; }
    public void setPagerTurnFourClickCount(int page_turn_four) { this.page_turn_four = page_turn_four; }
    /**
     * Male and female counters are separate fields; setting one leaves the other unchanged.
     */
    public int getNewsChangeMale() { return news_change_male; }
    public int getNewsChangeMaleClickCount() { return news_change_male; }
    public void setNewsChangeMaleClickCount(int news_change_male) { this.news_change_male = news_change_male; }
    public int getNewsChangeFemale() { return news_change_female; }
    public int getNewsChangeFemaleClickCount() { return news_change_female; }
    public void setNewsChangeFemaleClickCount(int news_change_female) { this.news_change_female = news_change_female; }
    /**
     * rank, user, shelf and mall each have a plain click counter, read as get…ClickNum or
     * get…ClickCount.
     */
    public int getRankClickNum() { return rank_click_num; }
    public int getRankClickCount() { return rank_click_num; }
    public void setRankClickCount(int rank_click_num) { this.rank_click_num = rank_click_num; }
    public int getUserClickNum() { return user_click_num; }
    public int getUserClickCount() { return user_click_num; }
    public void setUserClickCount(int user_click_num) { this.user_click_num = user_click_num; }
    public int getShelfClickNum() { return shelf_click_num; }
    public int getShelfClickCount() { return shelf_click_num; }
    public void setShelfClickCount(int shelf_click_num) { this.shelf_click_num = shelf_click_num; }
    public int getMallClickNum() { return mall_click_num; }
    public int getMallClickCount() { return mall_click_num; }
    public void setMallClickCount(int mall_click_num) { this.mall_click_num = mall_click_num; }
    public int getReadRecordNum() { return read_record_num; }
    public int getReadRecordClickCount() { return read_record_num; }
    public void setReadRecordClickCount(int read_record_num) { this.read_record_num = read_record_num; }
    /**
     * The taste, about and model counters move the word Click in their accessor names:
     * getUserClickTasteNum pairs with getUserTasteClickCount and setUserTasteClickCount on
     * user_click_taste_num.
     */
    public int getUserClickTasteNum() { return user_click_taste_num; }
    public int getUserTasteClickCount() { return user_click_taste_num; }
    public void setUserTasteClickCount(int user_click_taste_num) { this.user_click_taste_num = user_click_taste_num; }
    public int getUserChangeModelNum() { return user_change_model_num; }
    public int getUserChangeModelClickCount() { return user_change_model_num; }
    public void setUserChangeModelClickCount(int user_change_model_num) { this.user_change_model_num = user_change_model_num; }
    public int getUserClickAboutNum() { return user_click_about_num; }
    public int getUserAboutClickCount() { return user_click_about_num; }
    public void setUserAboutClickCount(int user_click_about_num) { this.user_click_about_num = user_click_about_num; }
    /**
     * mall_click_taste_num is separate from user_click_taste_num, though both are taste counters.
     */
    public int getMallClickTasteNum() { return mall_click_taste_num; }
    public int getMallTasteClickCount() { return mall_click_taste_num; }
    public void setMallTasteClickCount(int mall_click_taste_num) { this.mall_click_taste_num = mall_click_taste_num; }
    /**
     * Here the click names drop the user prefix: getBindPhoneClickCount and setBindPhoneClickCount
     * work on user_bind_phone_num.
     */
    public int getUserBindPhoneNum() { return user_bind_phone_num; }
    public int getBindPhoneClickCount() { return user_bind_phone_num; }
    public void setBindPhoneClickCount(int user_bind_phone_num) { this.user_bind_phone_num = user_bind_phone_num; }
    /**
     * getChangePhoneClickCount reads user_bind_change_num, the same value as getUserBindChangeNum;
     * setChangePhoneClickCount(5) makes both return 5.
     */
    public int getUserBindChangeNum() { return user_bind_change_num; }
    public int getChangePhoneClickCount() { return user_bind_change_num; }
    public void setChangePhoneClickCount(int user_bind_change_num) { this.user_bind_change_num = user_bind_change_num; }
}
