/*
 * Stores and reads chapter rows in the nreadchapter table through the database shared by BaseDB.
 * addChapterData first asks getChapterById whether a row with the same book, chapter, previous and
 * next ids exists, and inserts only when none does. The readers map each row onto a BookChapter,
 * and the two delete methods remove one book's rows or every row. Every query selects the columns
 * listed in col.
 */
package com.selnovik.xuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.selnovik.xuetang.bean.BookChapter;

import java.util.ArrayList;

/**
 * 书籍的章节表操作
 */
public class BookChapterDataBaseService extends BaseDB {
    private static final String TAG = "BookChapterDataBaseService";

    /**
     * 用于查询全部的章节列数据
     */
    public String[] col = new String[]{DBConfig.CHAPTER_ID, DBConfig.BOOK_ID, DBConfig.BOOK_NAME,
            DBConfig.CHAPTER_NAME, DBConfig.PRE_CHAPTER_ID, DBConfig.NEXT_CHAPTER_ID,
            DBConfig.BOOK_AUTHOR, DBConfig.BOOK_CATEGORY, DBConfig.NEXT_CHAPTER_COIN,
            DBConfig.PRE_CHAPTER_COIN};

    public BookChapterDataBaseService(Context context) {
        super(context);
    }

    /**
     * 用于添加书籍的章节信息
     *
     * @param chapter_id      章节id
     * @param book_id         小说id
     * @param bname           小说名称
     * @param chapter_name    小说章节名
     * @param pre_chapter_id  上一章id
     * @param next_chapter_id 下一章id
     * @param book_author     书籍作者
     * @param book_category   分类
     * @return 插入的行号,已存在或失败时为0
     */
    public long addChapterData(String chapter_id, String book_id, String bname, String chapter_name, String pre_chapter_id,
                               String next_chapter_id, String book_author, String book_category) {
        long reault = 0;
        try {
            // getChapterById returns 1 on a match and -1 otherwise, including when it catches an
            // exception, so any failure there falls through to an insert attempt.
            if (getChapterById(book_id, chapter_id, pre_chapter_id, next_chapter_id) > 0) {
                Log.i("BookChapterDatabase", "----------------->>>" + "该章节已存在");
            } else {
                ContentValues cv = new ContentValues();
                cv.put(DBConfig.CHAPTER_ID, chapter_id);
                cv.put(DBConfig.BOOK_ID, book_id);
                cv.put(DBConfig.BOOK_NAME, bname);
                cv.put(DBConfig.CHAPTER_NAME, chapter_name);
                cv.put(DBConfig.PRE_CHAPTER_ID, pre_chapter_id);
                cv.put(DBConfig.NEXT_CHAPTER_ID, next_chapter_id);
                // nreadchapter declares every column not null, so a null author or category is
                // stored as an empty string, and both coin columns start at "0".
                cv.put(DBConfig.BOOK_AUTHOR, (book_author == null ? "" : book_author));
                cv.put(DBConfig.BOOK_CATEGORY, (book_category == null ? "" : book_category));
                cv.put(DBConfig.NEXT_CHAPTER_COIN, "0");
                cv.put(DBConfig.PRE_CHAPTER_COIN, "0");

                // insert returns -1 when SQLite rejects the row, for instance when the chapterid
                // is already the primary key of a row whose neighbour ids differ, so the duplicate
                // check above did not match it.
                reault = myDB.insert(DBConfig.READ_CHAPTER_TABLE, null, cv);
            }
        } catch (Exception e) {
            Log.e("BookChapterDataBaseService", e.getMessage());
        }

        // Clamps -1 and the untouched 0 to 0, so callers only see a positive row id on success.
        return reault > 0 ? reault : 0;
    }

    /**
     * 获取标识相同的章节
     *
     * @param book_id 小说id
     * @param chapter_id 章节id
     * @param pre_chapter_id 前一章id
     * @param next_chapter_id 后一章id
     *
     * @return 存在时为1,否则为-1
     */
    public long getChapterById(String book_id, String chapter_id, String pre_chapter_id, String next_chapter_id) {
        Cursor cs = null;
        try {
            String sql = DBConfig.BOOK_ID + " = ? " + "and " + DBConfig.CHAPTER_ID + " = ? " +
            "and " + DBConfig.PRE_CHAPTER_ID + " = ? " + " and " + DBConfig.NEXT_CHAPTER_ID + " = ? ";
            cs = myDB.query(DBConfig.READ_CHAPTER_TABLE, col, sql, new String[]{book_id, chapter_id, pre_chapter_id, next_chapter_id}, null, null, null);
            // A count check and one moveToNext decide the result; no column of the row is read.
            if (cs.getCount() != 0 && cs.moveToNext()) {
                return 1;
            } else {
                cs.close();
                return -1;
            }
        } catch (Exception e) {
            Log.i("BookChapterDataBaseService", e.getMessage());
        }
        return -1;
    }

    /**
     * 通过章节id查询库里的该章节
     * @param cid 章节id
     * @return 找到的章节,没有时为null
     */
    public BookChapter getChapterByCid(String cid) {

        BookChapter mBean = null;
        Cursor cs = null;
        // The lookup is by chapter id alone, the table's primary key, so at most one row comes
        // back; String.valueOf turns a null cid into the text "null".
        cs = myDB.query(DBConfig.READ_CHAPTER_TABLE, col, DBConfig.CHAPTER_ID + "=?", new String[]{String.valueOf(cid)}, null, null, null);

        if (cs.getCount() != 0) {
            mBean = new BookChapter();
            // Should several rows come back, each overwrites the same bean, so the last one wins;
            // category and coin columns are selected but not copied.
            while (cs.moveToNext()) {

                mBean.setId(cs.getString(cs.getColumnIndex(DBConfig.CHAPTER_ID)));
                mBean.setBook_id(cs.getString(cs.getColumnIndex(DBConfig.BOOK_ID)));
                mBean.setName(cs.getString(cs.getColumnIndex(DBConfig.BOOK_NAME)));
                mBean.setTitle(cs.getString(cs.getColumnIndex(DBConfig.CHAPTER_NAME)));
                mBean.setLastCid(cs.getString(cs.getColumnIndex(DBConfig.PRE_CHAPTER_ID)));
                mBean.setNextCid(cs.getString(cs.getColumnIndex(DBConfig.NEXT_CHAPTER_ID)));
                mBean.setAllonym(cs.getString(cs.getColumnIndex(DBConfig.BOOK_AUTHOR)));
            }
        }
        cs.close();
        return mBean;
    }

    /**
     * 获取所有的书籍章节
     *
     * @return 章节列表
     */
    public ArrayList<BookChapter> getAllBookData() {
        ArrayList<BookChapter> mList = new ArrayList<BookChapter>();
        Cursor cs = null;
        cs = myDB.query(DBConfig.READ_CHAPTER_TABLE, col,
                null, null, null, null, null, null);

            // Builds one bean per row in query order with no sorting; an empty table gives an
            // empty list, never null.
            while (cs.moveToNext()) {
                BookChapter mBean = new BookChapter();
                mBean.setId(cs.getString(cs.getColumnIndex(DBConfig.CHAPTER_ID)));
                mBean.setBook_id(cs.getString(cs.getColumnIndex(DBConfig.BOOK_ID)));
                mBean.setName(cs.getString(cs.getColumnIndex(DBConfig.BOOK_NAME)));
                mBean.setTitle(cs.getString(cs.getColumnIndex(DBConfig.CHAPTER_NAME)));
                mBean.setLastCid(cs.getString(cs.getColumnIndex(DBConfig.PRE_CHAPTER_ID)));
                mBean.setNextCid(cs.getString(cs.getColumnIndex(DBConfig.NEXT_CHAPTER_ID)));
                mBean.setAllonym(cs.getString(cs.getColumnIndex(DBConfig.BOOK_AUTHOR)));
                mList.add(mBean);
            }
            cs.close();

        return mList;
    }

    /**
     * 根据书籍id删除该书的章节
     *
     * @param book_id 书籍id
     * @return 删除的行数
     */
    public long deleteBookById(String book_id) {
        long reault = 0;
        // Returns the number of deleted rows, 0 when the book has none.
        reault = myDB.delete(DBConfig.READ_CHAPTER_TABLE,
                DBConfig.BOOK_ID + "=?", new String[]{book_id});

        return reault > 0 ? reault : 0;
    }

    /**
     * 清空所有的已阅读的章节
     *
     * @return 删除的行数
     */
    public long deleteAllBook() {
        long reault = 0;
        // getAllBookData reads every row and never returns null, so this check always passes
        // before the table is emptied.
        if (getAllBookData() != null) {
            reault = myDB.delete(DBConfig.READ_CHAPTER_TABLE, null, null);
        }
        return reault > 0 ? reault : 0;
    }


}
