/*
 * Records app usage events in a local Realm database, hands the stored rows to LogManager for
 * upload, and deletes them once LogManager reports success. Search and chapter events each add a
 * new row. Category, book and app events are counted instead: each call finds the row for the same
 * id and the same clock minute and adds one to a single counter, creating that row with device and
 * user fields on the first hit. Each recording call ends with checkTime, which passes the Realm to
 * LogManager at most once per five minutes. The singleton holds one Realm handle and device fields
 * read once at construction, while the IP arrives later through onGetIp.
 */
package com.selnovik.xuetang.utils.log;

import android.content.Context;
import android.text.TextUtils;

import com.selnovik.xuetang.db.AppLogRecord;
import com.selnovik.xuetang.db.BookLogRecord;
import com.selnovik.xuetang.db.CategoryLogRecord;
import com.selnovik.xuetang.db.ChapterLogRecord;
import com.selnovik.xuetang.db.SearchLogRecord;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.DeviceUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as LogManager's listener: init registers this instance, after which LogManager reports
 * the device IP through onGetIp and each upload result through one of the onPut...Success methods
 * or onLoadAllFailure.
 */
public class LogControlManager implements LogManager.onRequestListener {
    /**
     * Marked volatile so a thread that reads instance sees the fully built object; getInstance
     * still takes the class lock on every call, not only the first.
     */
    private static volatile LogControlManager instance;
    /**
     * One Realm handle shared by every insert, push and delete step. A Realm instance is bound to
     * the thread that opened it, so these methods belong on the thread that first called
     * getInstance, or on the thread that last reopened the handle in insertSearch or
     * insertChapter.
     */
    private Realm mRealm;
    private String mDevicesToken;
    private String mMobileBrand;
    private String mAppVersion;
    private String mSystemVersion;
    /**
     * The one OS value written to rows; it is fixed here, while the other device fields are read
     * at construction.
     */
    private String mMoblieOs = "android";
    /**
     * Null until LogManager calls onGetIp, so rows created before that call carry a null IP; each
     * row keeps the value that was current when it was created.
     */
    private String mIp;
    private String mChannel;
    /**
     * Time of the last push attempt in milliseconds. Because it starts at 0, the first checkTime
     * after construction always pushes, since the current clock minus 0 is far above
     * MIN_PUSH_TIME.
     */
    private long lasterPushTime = 0;
    /**
     * 1000 * 60 * 5 = 300,000 ms, the least spacing checkTime keeps between two pushes.
     */
    private static final long MIN_PUSH_TIME = 1000 * 60 * 5;


    /**
     * Log控制管理器
     */
    private LogControlManager() {
        //初始化数据库
        initRealm();

        // Device fields are read once here and copied unchanged into every new row; mIp is the
        // only shared field filled in later, by onGetIp.
        initParameter();
    }

    public static LogControlManager getInstance() {
        // Locking on the class object makes construction happen once, even when several threads
        // call at the same moment; the thread that builds the instance is also the one on which
        // the Realm handle is opened.
        synchronized (LogControlManager.class) {
            if (instance == null) {
                instance = new LogControlManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Passes this instance as LogManager's request listener; the IP and upload-result
        // callbacks below reach this object through that registration.
        LogManager.getInstance().init(context, this);
    }

    private void initRealm() {
        // Opens the default Realm configuration; the same handle is later passed to
        // LogManager.pushLogs in checkTime and used by the delete callbacks.
        mRealm = Realm.getDefaultInstance();
    }


    /**
     * 初始化参数
     */
    private void initParameter() {
        // The device token, brand, SDK level, version name and channel are each read a single time
        // and then written into every row that this instance creates.
        mDevicesToken = DeviceUtils.getInstance().getDeviceToken();
        //手机品牌
        mMobileBrand = DeviceUtils.getInstance().getMobileBrand();
        //系统版本
        mSystemVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        // Both app lookups use the context held by Global rather than the one passed to init, so
        // they see whatever context Global holds when getInstance first runs.
        mAppVersion = AppUtils.getInstance().getVersionName(Global.getInstance().getContext());
        // String.valueOf turns whatever getChannel returns into text, so the records always
        // receive a String.
        mChannel = String.valueOf(AppUtils.getInstance().getChannel(Global.getInstance().getContext()));
    }


    public void closeRealm() {
        // The null check makes repeated calls harmless: a second call finds no handle and does
        // nothing.
        if (mRealm != null) {
            mRealm.close();
            // Clearing the field is what the insert methods test. After this, the counting methods
            // return at once, while insertSearch and insertChapter open a fresh handle that the
            // counting methods then use as well.
            mRealm = null;
        }
    }

    /**
     * 搜索
     */
    public void insertSearch(String key) {
        // A null or empty key records nothing and skips checkTime too.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Unlike the counting methods, this one reopens the default Realm after closeRealm instead
        // of dropping the event.
        if (mRealm == null) {
            initRealm();
        }
        // executeTransaction runs the lambda inside one write transaction and commits it, or
        // cancels it and rethrows if the lambda throws, so a half-filled record is never
        // committed.
        mRealm.executeTransaction(realm -> {
            // Each search becomes its own row, with the creation time in milliseconds as the
            // primary key; onPutSearchrSuccess later removes uploaded rows by their time value.
            SearchLogRecord record = realm.createObject(SearchLogRecord.class, System.currentTimeMillis());
            // The user id is written only for a logged-in user; otherwise the field keeps the
            // model's default.
            if (UserLogin.hasLogin()) {
                record.setUserId(UserLogin.getUserLogin().getUserId());
            }
            // Only the day is stored here, from getDate; the exact moment lives in the primary
            // key.
            record.setDate(getDate());
            record.setAppVersion(mAppVersion);
            record.setChannel(mChannel);
            record.setDeviceToken(mDevicesToken);
            // Whatever mIp holds now, which is null if onGetIp has not run yet.
            record.setIp(mIp);
            record.setSystemVersion(mSystemVersion);
            record.setMobileOs(mMoblieOs);
            record.setMobileBrand(mMobileBrand);
            // The search text is stored exactly as given; null or empty text never reaches this
            // point.
            record.setSearchKey(key);
        });
        //检查上传时间
        checkTime();
    }

    /**
     * 插入章节记录
     *
     * @param startTime    开始阅读时间
     * @param endTime      结束阅读时间
     * @param bookId       书籍ID
     * @param chapterId    章节ID
     * @param chapterIndex 章节排序
     */
    public void insertChapter(long startTime, long endTime, String bookId, String chapterId, int chapterIndex) {
        // Both ids must be non-empty, and the reading span must not run backwards; any failed
        // check drops the event without touching Realm or calling checkTime.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }
        // Equal times pass. A start of 5000 and an end of 5000 are stored as a zero-length read,
        // while a start of 6000 and an end of 5000 are dropped.
        if (startTime > endTime) {
            return;
        }
        // The same reopen rule as insertSearch applies, so a chapter event after closeRealm is
        // still stored.
        if (mRealm == null) {
            initRealm();
        }
        mRealm.executeTransaction(realm -> {
            // One row per reading span, keyed by creation time in milliseconds like search rows,
            // and removed after upload by that time value.
            ChapterLogRecord record = realm.createObject(ChapterLogRecord.class, System.currentTimeMillis());
            if (UserLogin.hasLogin()) {
                record.setUserId(UserLogin.getUserLogin().getUserId());
            }
            record.setDate(getDate());
            record.setAppVersion(mAppVersion);
            record.setChannel(mChannel);
            record.setDeviceToken(mDevicesToken);
            record.setIp(mIp);
            record.setSystemVersion(mSystemVersion);
            record.setMobileOs(mMoblieOs);
            record.setMobileBrand(mMobileBrand);
            // Start and end are stored as given, in whatever unit the caller uses; no duration is
            // computed here.
            record.setStartTime(startTime);
            record.setEndTime(endTime);
            record.setBookId(bookId);
            record.setChapterId(chapterId);
            // The int index is stored as text, so index 12 becomes "12".
            record.setChapterIndex(String.valueOf(chapterIndex));
        });
        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类点击
     */
    public void insertOrUpdateCategoryClick(String categoryId) {
        // A closed handle drops the click entirely, with no reopen and no checkTime; this differs
        // from insertSearch and insertChapter.
        if (mRealm == null) {
            return;
        }
        // Null or empty ids are dropped, so no counting row ever has an empty category.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // The minute bucket is taken before the transaction opens, so the click counts toward the
        // minute in which this method was called. Clicks at 10:15:05 and 10:15:59 get the same
        // string and share one row, while a click at 10:16:00 starts a new row.
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // Looks up the single row for this category and minute. "category_id" and
            // "statistic_time" are Realm field names and have to match the model's fields for the
            // query to run.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                // On the first hit in a minute, the row is created with the current milliseconds
                // as its primary key, not the id and minute. The one-row-per-category-and-minute
                // rule is kept only by the lookup just above.
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                // Device and user fields are stamped only when the row is created. Later clicks in
                // the same minute only bump a counter, so a user who logs in mid-minute gets no id
                // on an existing row.
                setCategoryBase(record);
                // Only this click's counter starts at 1; the row's other counters keep the model's
                // defaults until their own methods hit the same category and minute.
                record.setClickCount(1);
            } else {
                // Reads the stored count and writes it back plus one inside the same transaction,
                // so a row at 3 becomes 4.
                record.setClickCount(record.getClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类人气榜点击
     */
    public void insertOrUpdateCategoryPopularClick(String categoryId) {
        // The same closed-handle and empty-id rules as insertOrUpdateCategoryClick apply; only the
        // counter differs.
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // Shares its row with the other category counters: a plain click and a popular-list
            // click for one category in one minute give a single row with clickCount 1 and
            // popularClickCount 1.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                // A new row starts popularClickCount at 1, counting the click that created it.
                record.setPopularClickCount(1);
            } else {
                record.setPopularClickCount(record.getPopularClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类新书榜点击
     */
    public void insertOrUpdateCategoryNewsClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // The bucket string comes from getStatisticDate, so seconds are dropped and every call
        // within one clock minute maps to the same row.
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setNewsClickCount(1);
            } else {
                // Two new-book-list clicks in the same minute leave newsClickCount at 2 on one
                // row, not 1 on each of two rows.
                record.setNewsClickCount(record.getNewsClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }

    /**
     * 插入或更新分类完本榜点击
     */
    public void insertOrUpdateCategoryEndClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // Only the category id and the minute select the row, so clicks from different users
            // on one device in the same minute land in one row carrying the first user's id.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setEndClickCount(1);
            } else {
                // endClickCount grows by one per call; nothing here caps or resets it, apart from
                // the row being deleted after a successful upload.
                record.setEndClickCount(record.getEndClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }

    /**
     * 插入或更新分类字数榜一点击
     */
    public void insertOrUpdateCategoryWordsOneClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // The word-count lists each have their own counter in the shared category row; this
            // method touches only wordsOneClickCount.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                // The first word-list-one click in a minute creates the row with this counter at 1
                // and stamps the device fields through setCategoryBase.
                record.setWordsOneClickCount(1);
            } else {
                record.setWordsOneClickCount(record.getWordsOneClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类字数榜二点击
     */
    public void insertOrUpdateCategoryWordsTwoClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // findFirst returns null when no row matches, and that is the only case in which a row
            // is created.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setWordsTwoClickCount(1);
            } else {
                // An existing row at 0 for this counter, created earlier in the minute by a
                // different category method, moves to 1 here.
                record.setWordsTwoClickCount(record.getWordsTwoClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类字数榜三点击
     */
    public void insertOrUpdateCategoryWordsThreeClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                // A new row starts wordsThreeClickCount at 1, counting the click that created it.
                record.setWordsThreeClickCount(1);
            } else {
                record.setWordsThreeClickCount(record.getWordsThreeClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类字数榜四点击
     */
    public void insertOrUpdateCategoryWordsFourClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // The lookup and the write share one transaction, so the count that is read and its
            // increment are committed together.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setWordsFourClickCount(1);
            } else {
                record.setWordsFourClickCount(record.getWordsFourClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类字数榜五点击
     */
    public void insertOrUpdateCategoryWordsFiveClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // If an upload deletes this minute's row before the next click, that click finds
            // nothing and starts a new row at 1 for the same minute.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setWordsFiveClickCount(1);
            } else {
                record.setWordsFiveClickCount(record.getWordsFiveClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类字数榜全部点击
     */
    public void insertOrUpdateCategoryWordsAllClick(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                // Counts the all-word-counts list in its own field, separate from the five
                // numbered word-count counters on the same row.
                record.setWordsAllClickCount(1);
            } else {
                record.setWordsAllClickCount(record.getWordsAllClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类刷新
     */
    public void insertOrUpdateCategoryRefresh(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // Counts list refreshes per category and minute in refreshCount; a refresh with an
            // empty id leaves no trace, because of the early return above.
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setRefreshCount(1);
            } else {
                record.setRefreshCount(record.getRefreshCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新分类翻页
     */
    public void insertOrUpdateCategoryPager(String categoryId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            CategoryLogRecord record = realm.where(CategoryLogRecord.class).equalTo("category_id", categoryId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(CategoryLogRecord.class, System.currentTimeMillis());
                record.setCategoryId(categoryId);
                record.setStatisticTime(stemp);
                setCategoryBase(record);
                record.setPagerCount(1);
            } else {
                // Counts page turns in pagerCount. A category paged three times in one minute ends
                // that minute with pagerCount 3, unless an upload deletes the row in between.
                record.setPagerCount(record.getPagerCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新书城点击
     */
    public void insertOrUpdateBookMallClick(String bookId) {
        // Book counters follow the category pattern: a closed handle or an empty book id drops the
        // event; otherwise one row per book and minute is created or bumped.
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // "book_id" and "statistic_time" are the model's Realm field names; together they pick
            // the single row this code keeps for a book in a given minute.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                // setBookBase stamps the same device and user fields that setCategoryBase stamps
                // on category rows.
                setBookBase(record);
                record.setMallClickCount(1);
            } else {
                record.setMallClickCount(record.getMallClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页加入书架点击
     */
    public void insertOrUpdateBookDetailAddShelf(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // The minute is fixed before the write, so a shelf add at 09:59:59 counts for 09:59 even
        // if the transaction runs after the minute has turned.
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setDetailAddShelfCount(1);
            } else {
                record.setDetailAddShelfCount(record.getDetailAddShelfCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页评论点击
     */
    public void insertOrUpdateBookCommentClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // A comment click and a mall click for the same book in one minute share a row, and
            // each bumps only its own counter.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setCommentClickCount(1);
            } else {
                record.setCommentClickCount(record.getCommentClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页云标签点击
     */
    public void insertOrUpdateBookCloudTagClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // A new row starts cloudTagClickCount at 1, alongside the book id and the minute
                // string.
                record.setCloudTagClickCount(1);
            } else {
                record.setCloudTagClickCount(record.getCloudTagClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }

    /**
     * 插入或更新详情页作品分类点击
     */
    public void insertOrUpdateBookCategoryClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // The row is selected by the book id passed in, so this counter lives on
            // BookLogRecord, and no CategoryLogRecord row is touched.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setCategoryClickCount(1);
            } else {
                record.setCategoryClickCount(record.getCategoryClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页从头开始点击
     */
    public void insertOrUpdateBookDetailContinueClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // The first click of the minute sets detailContinueClickCount to 1; repeat clicks
                // in that minute add to it.
                record.setDetailContinueClickCount(1);
            } else {
                record.setDetailContinueClickCount(record.getDetailContinueClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }

    /**
     * 插入或更新详情页开始阅读点击
     */
    public void insertOrUpdateBookDetailNextClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // detailNextClickCount is the only counter this method changes; any other counters
                // on the row stay as they were.
                record.setDetailNextClickCount(1);
            } else {
                record.setDetailNextClickCount(record.getDetailNextClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新书城免费点击
     */
    public void insertOrUpdateBookMallFreeClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // Free-list clicks are counted per book and minute, just like the other book counters.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setMallFreeClickCount(1);
            } else {
                record.setMallFreeClickCount(record.getMallFreeClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新书城上架新书点击
     */
    public void insertOrUpdateBookMallShelfClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // The first shelf-list click for a book in a minute creates the book's row for
                // that minute, so the later book methods in the same minute bump that row.
                record.setMallShelfClickCount(1);
            } else {
                record.setMallShelfClickCount(record.getMallShelfClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页目录点击
     */
    public void insertOrUpdateBookDetailDirectoryClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // The directory click joins whatever row this book already has for the current minute,
            // or creates one.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setDetailDirectoryClickCount(1);
            } else {
                record.setDetailDirectoryClickCount(record.getDetailDirectoryClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新终章续看页继续阅读点击
     */
    public void insertOrUpdateBookEndContinueClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // The same book can reach this counter and shelfReadClickCount in one minute; both
                // grow on one shared row.
                record.setEndContinueClickCount(1);
            } else {
                record.setEndContinueClickCount(record.getEndContinueClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }

    /**
     * 插入或更新书架阅读点击
     */
    public void insertOrUpdateBookShelfReadClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // A null handle or an empty book id ends the call before this lookup, so every book
            // row that exists has a non-empty book id.
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setShelfReadClickCount(1);
            } else {
                record.setShelfReadClickCount(record.getShelfReadClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新书城轮播图点击
     */
    public void insertOrUpdateBookBannerClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                // A banner click for a book with no row yet this minute sets bannerClickCount to 1
                // and leaves the row's other counters at the model's defaults.
                record.setBannerClickCount(1);
            } else {
                record.setBannerClickCount(record.getBannerClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * 插入或更新详情页立即免费点击
     */
    public void insertOrUpdateBookDetailFreeClick(String bookId) {
        if (mRealm == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            BookLogRecord record = realm.where(BookLogRecord.class).equalTo("book_id", bookId).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(BookLogRecord.class, System.currentTimeMillis());
                record.setBookId(bookId);
                record.setStatisticTime(stemp);
                setBookBase(record);
                record.setDetailFreeClickCount(1);
            } else {
                // A row that already holds 2 detail-free clicks moves to 3; the stamped device
                // fields are left as they are.
                record.setDetailFreeClickCount(record.getDetailFreeClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }

    /**
     * app评论点击
     */
    public void insertOrUpdateAppCommentClick() {
        // App counters take no id, so a closed handle is the only early exit, and every call while
        // the handle is open is counted.
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            // The minute string alone selects the row, giving one app row per minute that holds
            // every app counter.
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                // Here the minute string itself is the primary key, unlike category and book rows,
                // which are keyed by milliseconds; onPutAppSuccess therefore deletes app rows by
                // statistic_time.
                record = realm.createObject(AppLogRecord.class, stemp);
                // setAppBase also stamps a creation time in milliseconds, which the category and
                // book base setters do not.
                setAppBase(record);
                record.setCommentClickCount(1);
            } else {
                record.setCommentClickCount(record.getCommentClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * app搜索点击
     */
    public void insertOrUpdateAppSearchClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        // A comment click and a search click in the same minute both go to the single app row for
        // that minute.
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setSearchClickCount(1);
            } else {
                record.setSearchClickCount(record.getSearchClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * app搜索换一换点击
     */
    public void insertOrUpdateAppSearchChange() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setSearchChangeCount(1);
            } else {
                // A search-change click on a row already holding 4 leaves searchChangeCount at 5.
                record.setSearchChangeCount(record.getSearchChangeCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app排行人气榜点击
     */
    public void insertOrUpdateAppRankPopularClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                // The minute string used as the primary key is the same one passed to the lookup
                // above, so the create branch runs only when no row with that key exists.
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setRankPopularClickCount(1);
            } else {
                record.setRankPopularClickCount(record.getRankPopularClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app排行收藏榜点击
     */
    public void insertOrUpdateAppRankCollectClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setRankCollectClickCount(1);
            } else {
                // The rank lists each have their own counter on the app row; this method touches
                // only rankCollectClickCount.
                record.setRankCollectClickCount(record.getRankCollectClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }

    /**
     * app排行完本榜点击
     */
    public void insertOrUpdateAppRankEndClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setRankEndClickCount(1);
            } else {
                // rankEndClickCount moves up by one per call within the same minute's row.
                record.setRankEndClickCount(record.getRankEndClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app排行新书榜点击
     */
    public void insertOrUpdateAppRankNewsClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // The first new-book-list click of a minute, with no app row yet, creates that row
                // with rankNewsClickCount at 1.
                record.setRankNewsClickCount(1);
            } else {
                record.setRankNewsClickCount(record.getRankNewsClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app阅读目录点击
     */
    public void insertOrUpdateAppReadDirectoryClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // The reader's directory click is counted app-wide, with no book or chapter id
                // attached.
                record.setReadDirectoryClickCount(1);
            } else {
                record.setReadDirectoryClickCount(record.getReadDirectoryClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();

    }


    /**
     * app阅读下载点击
     */
    public void insertOrUpdateAppReadDownClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // readDownClickCount is counted only per minute and carries no book id.
                record.setReadDownClickCount(1);
            } else {
                record.setReadDownClickCount(record.getReadDownClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app阅读切换模式
     */
    public void insertOrUpdateAppReadChangeModelClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // Switching reading mode twice in one minute leaves readChangeModelClickCount at
                // 2.
                record.setReadChangeModelClickCount(1);
            } else {
                record.setReadChangeModelClickCount(record.getReadChangeModelClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app翻页方式一
     */
    public void insertOrUpdateAppPagerTurnOneClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // The page-turn modes each have their own counter on the app row; choosing mode
                // one bumps only pagerTurnOneClickCount.
                record.setPagerTurnOneClickCount(1);
            } else {
                record.setPagerTurnOneClickCount(record.getPagerTurnOneClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app翻页方式二
     */
    public void insertOrUpdateAppPagerTurnTwoClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setPagerTurnTwoClickCount(1);
            } else {
                // Selecting mode two three times in a minute ends that minute's row with
                // pagerTurnTwoClickCount 3, unless an upload removes the row first.
                record.setPagerTurnTwoClickCount(record.getPagerTurnTwoClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app翻页方式三
     */
    public void insertOrUpdateAppPagerTurnThreeClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                // A new minute's app row starts pagerTurnThreeClickCount at 1 and is stamped by
                // setAppBase.
                record.setPagerTurnThreeClickCount(1);
            } else {
                record.setPagerTurnThreeClickCount(record.getPagerTurnThreeClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app翻页方式四
     */
    public void insertOrUpdateAppPagerTurnFourClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setPagerTurnFourClickCount(1);
            } else {
                // Mode-four selections in a minute add up on that minute's single row.
                record.setPagerTurnFourClickCount(record.getPagerTurnFourClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app新书切换男生
     */
    public void insertOrUpdateAppNewsChangeMaleClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setNewsChangeMaleClickCount(1);
            } else {
                // The switch to the male new-book list is tallied per minute; each call adds one.
                record.setNewsChangeMaleClickCount(record.getNewsChangeMaleClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }


    /**
     * app新书切换女生
     */
    public void insertOrUpdateAppNewsChangeFemaleClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setNewsChangeFemaleClickCount(1);
            } else {
                // The switch to the female new-book list is counted separately from the male
                // switch, on the same app row.
                record.setNewsChangeFemaleClickCount(record.getNewsChangeFemaleClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app排行点击
     */
    public void insertOrUpdateAppRankClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setRankClickCount(1);
            } else {
                // rankClickCount counts entries into the ranking screen, separate from the
                // per-list rank counters on the same row.
                record.setRankClickCount(record.getRankClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app用户点击
     */
    public void insertOrUpdateAppUserClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setUserClickCount(1);
            } else {
                // userClickCount counts entries into the user screen for the current minute.
                record.setUserClickCount(record.getUserClickCount() + 1);
            }
        });
        //检查上传时间
        checkTime();
    }


    /**
     * app书架点击
     */
    public void insertOrUpdateAppShelfClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setShelfClickCount(1);
            } else {
                // shelfClickCount counts entries into the shelf screen per minute.
                record.setShelfClickCount(record.getShelfClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app书城点击
     */
    public void insertOrUpdateAppMallClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setMallClickCount(1);
            } else {
                // This app-level mall counter sits on AppLogRecord and is separate from the
                // per-book mallClickCount on BookLogRecord.
                record.setMallClickCount(record.getMallClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app分类点击
     */
    public void insertOrUpdateAppCategoryClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setCategoryClickCount(1);
            } else {
                // This app-level category counter is separate from the per-book categoryClickCount
                // and the per-category rows.
                record.setCategoryClickCount(record.getCategoryClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app阅读记录点击
     */
    public void insertOrUpdateAppReadRecordClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setReadRecordClickCount(1);
            } else {
                // The first read-record click in a minute creates the app row that the later app
                // methods in that minute bump.
                record.setReadRecordClickCount(record.getReadRecordClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app用户口味选择
     */
    public void insertOrUpdateAppUserTasteClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setUserTasteClickCount(1);
            } else {
                // Taste choices from the user screen are counted in userTasteClickCount, apart
                // from those made in the mall.
                record.setUserTasteClickCount(record.getUserTasteClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app书城口味选择
     */
    public void insertOrUpdateAppMallTasteClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setMallTasteClickCount(1);
            } else {
                // Taste choices made in the mall are counted in mallTasteClickCount.
                record.setMallTasteClickCount(record.getMallTasteClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();

    }

    /**
     * app用户切换模式
     */
    public void insertOrUpdateAppUserChangeModelClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setUserChangeModelClickCount(1);
            } else {
                // A mode switch made from the user screen is counted apart from the reader's
                // readChangeModelClickCount.
                record.setUserChangeModelClickCount(record.getUserChangeModelClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * app用户关于
     */
    public void insertOrUpdateAppUserAboutClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setUserAboutClickCount(1);
            } else {
                // userAboutClickCount counts opens of the about entry per minute.
                record.setUserAboutClickCount(record.getUserAboutClickCount() + 1);
            }
        });


        //检查上传时间
        checkTime();
    }


    /**
     * app绑定手机
     */
    public void insertOrUpdateAppBindPhoneClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setBindPhoneClickCount(1);
            } else {
                // bindPhoneClickCount is counted per minute only; no phone number is stored.
                record.setBindPhoneClickCount(record.getBindPhoneClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 更换绑定手机
     */
    public void insertOrUpdateAppChangePhoneClick() {
        if (mRealm == null) {
            return;
        }
        String stemp = getStatisticDate();
        mRealm.executeTransaction(realm -> {
            AppLogRecord record = realm.where(AppLogRecord.class).equalTo("statistic_time", stemp).findFirst();
            if (record == null) {
                record = realm.createObject(AppLogRecord.class, stemp);
                setAppBase(record);
                record.setChangePhoneClickCount(1);
            } else {
                // changePhoneClickCount, like bindPhoneClickCount, holds only a count on the
                // minute's app row.
                record.setChangePhoneClickCount(record.getChangePhoneClickCount() + 1);
            }
        });

        //检查上传时间
        checkTime();
    }


    /**
     * 获取当前时间
     */
    private String getDate() {
        // A new formatter on each call, since SimpleDateFormat is not safe to share between
        // threads; the pattern yields the day only, in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * 获取统计时间
     */
    private String getStatisticDate() {
        // The pattern has two spaces between the day and the time and no seconds, so every call
        // within one clock minute returns the same string; the counting methods rely on this to
        // bucket events per minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * 总览记录
     */
    private void setCategoryBase(CategoryLogRecord record) {

        //userID
        if (UserLogin.hasLogin()) {
            // The user id is set only if a user is logged in when the row is created; later
            // increments never update it.
            record.setUserId(UserLogin.getUserLogin().getUserId());
        }

        //时间
        record.setDate(getDate());

        //app版本
        record.setAppVersion(mAppVersion);

        //渠道
        record.setChannel(mChannel);

        //设备唯一标识
        record.setDeviceToken(mDevicesToken);

        //IP
        record.setIp(mIp);

        //手机系统版本
        record.setSystemVersion(mSystemVersion);

        //手机系统

        record.setMobileOs(mMoblieOs);

        //手机型号
        record.setMobileBrand(mMobileBrand);
    }


    /**
     * 总览记录
     */
    private void setBookBase(BookLogRecord record) {

        //userID
        if (UserLogin.hasLogin()) {
            // As in setCategoryBase, the user id reflects login state at row creation only.
            record.setUserId(UserLogin.getUserLogin().getUserId());
        }

        //时间
        record.setDate(getDate());

        //app版本
        record.setAppVersion(mAppVersion);

        //渠道
        record.setChannel(mChannel);

        //设备唯一标识
        record.setDeviceToken(mDevicesToken);

        //IP
        record.setIp(mIp);

        //手机系统版本
        record.setSystemVersion(mSystemVersion);

        //手机系统
        record.setMobileOs(mMoblieOs);

        //手机型号
        record.setMobileBrand(mMobileBrand);
    }


    /**
     * 总览记录
     */
    private void setAppBase(AppLogRecord record) {
        //userID
        if (UserLogin.hasLogin()) {
            // As with the other base setters, the user id is stamped only on creation and only for
            // a logged-in user.
            record.setUserId(UserLogin.getUserLogin().getUserId());
        }
        //创建时间
        record.setCreateTime(System.currentTimeMillis());

        //时间
        record.setDate(getDate());

        //app版本
        record.setAppVersion(mAppVersion);

        //渠道
        record.setChannel(mChannel);

        //设备唯一标识
        record.setDeviceToken(mDevicesToken);

        //IP
        record.setIp(mIp);

        //手机系统版本
        record.setSystemVersion(mSystemVersion);

        //手机系统
        record.setMobileOs(mMoblieOs);

        //手机型号
        record.setMobileBrand(mMobileBrand);
    }


    /**
     * 检查上传时间
     */
    private void checkTime() {
        // Returns early when less than MIN_PUSH_TIME has passed since the last attempt. After a
        // push at 1,000,000 ms, a call at 1,200,000 gives 200,000 and returns, while a call at
        // 1,300,000 gives exactly 300,000, which is not less, so it pushes.
        if (System.currentTimeMillis() - lasterPushTime < MIN_PUSH_TIME) {
            return;
        }
        // Stamped before the push, so a push that fails still holds off the next attempt for five
        // minutes; onLoadAllFailure does not reset it.
        lasterPushTime = System.currentTimeMillis();
        // Reached only after a write, while mRealm is open; LogManager reads rows through this
        // handle, and deletion happens later in the onPut...Success callbacks.
        LogManager.getInstance().pushLogs(mRealm);
    }

    @Override
    public void onGetIp(String mIp) {
        // The parameter shares the field's name, so the this. prefix is what writes the field;
        // only rows created from now on receive this IP.
        this.mIp = mIp;
    }

    @Override
    public void onPutAppSuccess(List<AppLogRecord> list) {
        // Only the uploaded rows are deleted, by their keys; rows created during the upload stay.
        mRealm.executeTransaction(realm -> {
            for (AppLogRecord record : list) {
                // App rows are keyed by the minute string, so each uploaded record removes its
                // minute's row. An empty list opens and commits a transaction that deletes
                // nothing.
                realm.where(AppLogRecord.class).equalTo("statistic_time", record.getStatisticTime()).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void onPutBookSuccess(List<BookLogRecord> list) {
        // As in onPutAppSuccess, only the uploaded rows are deleted, by their keys.
        mRealm.executeTransaction(realm -> {
            for (BookLogRecord record : list) {
                // Book rows are matched by their time value, so a row for the same book and minute
                // that was created after the upload has a different time and survives.
                realm.where(BookLogRecord.class).equalTo("time", record.getTime()).findAll().deleteAllFromRealm();
            }
        });

    }

    @Override
    public void onPutCategorySuccess(List<CategoryLogRecord> list) {
        // As in onPutAppSuccess, only the uploaded rows are deleted, by their keys.
        mRealm.executeTransaction(realm -> {
            for (CategoryLogRecord record : list) {
                // Category rows are removed one uploaded record at a time inside one transaction,
                // so either all of them go or, if the transaction throws, none do.
                realm.where(CategoryLogRecord.class).equalTo("time", record.getTime()).findAll().deleteAllFromRealm();
            }
        });

    }

    @Override
    public void onPutChapterSuccess(List<ChapterLogRecord> list) {
        // As in onPutAppSuccess, only the uploaded rows are deleted, by their keys.
        mRealm.executeTransaction(realm -> {
            for (ChapterLogRecord record : list) {
                // Chapter rows hold one reading span each, so each uploaded record's time value
                // matches exactly the row it came from.
                realm.where(ChapterLogRecord.class).equalTo("time", record.getTime()).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void onPutSearchrSuccess(List<SearchLogRecord> list) {
        // As in onPutAppSuccess, only the uploaded rows are deleted, by their keys.
        mRealm.executeTransaction(realm -> {
            for (SearchLogRecord record : list) {
                // Each uploaded search record removes the row with its time value; searches stored
                // after the upload keep their own time values and remain.
                realm.where(SearchLogRecord.class).equalTo("time", record.getTime()).findAll().deleteAllFromRealm();
            }
        });

    }

    /**
     * Nothing is deleted on failure, so every stored row stays in Realm, and because
     * lasterPushTime was already stamped, checkTime waits five minutes before handing the Realm
     * over again.
     */
    @Override
    public void onLoadAllFailure() {

    }
}
