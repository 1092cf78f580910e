/*
 * Stores book data as JSON files under paths from StoragePaths and keeps per-book lists of chapter
 * numbers in DiskCache. For each kind of file, a getter builds the path and creates the file if it
 * does not exist yet; the read and save methods then use that file with fastjson. Book details,
 * chapter lists and single chapter texts each use their own path. The chapter-number list is a
 * JSON array kept under the book id in DiskCache; saveChapterNum appends to it and
 * getChapterNumCount counts its entries.
 */
package com.selnovik.xuetang.dataStore;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.util.DiskCache;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍文件的读写
 */

public class BookFileStore {
    private static final String tag = LogUtils.getInstance().getTag(BookFileStore.class);
    private static volatile BookFileStore instance;

    private BookFileStore() {

    }

    /**
     * Locks the class on every call so concurrent first calls create only one instance.
     */
    public static BookFileStore getInstance() {
        synchronized (BookFileStore.class) {
            if (instance == null) {
                instance = new BookFileStore();
            }
        }
        return instance;
    }

    /**
     * 获取图书的详细信息文件
     *
     * @param bookId
     * @return
     */
    public File getBookDetailFile(String bookId) {
        // Creates the file through FileUtils when it is missing, so reading a book that was never
        // saved finds a new file rather than a missing path.
        File file = new File(StoragePaths.getReadBookPath(bookId));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        return file;
    }

    /**
     * 读取图书的详细信息
     *
     * @param bookId
     * @return
     */
    public BookDetail readBookDetail(String bookId) {
        // Goes through getBookDetailFile, so this call can also create the file.
        File file = getInstance().getBookDetailFile(bookId);
        return JSON.parseObject(FileUtils.getInstance().readFileToString(file), BookDetail.class);
    }


    /**
     * 保存图书的详细信息
     *
     * @param bookId
     * @param bookDetailParser
     */
    public void saveBookDetail(String bookId, BookDetail bookDetailParser) {
        File file = getBookDetailFile(bookId);
        // Writes to the same path that readBookDetail reads.
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), JSON.toJSONString(bookDetailParser), false);
    }

    /**
     * 获取图书的章节列表文件
     *
     * @param bookId
     * @return
     */
    public File getChapterListFile(String bookId) {
        // Same create-if-missing rule as getBookDetailFile; saveChapterList and readChapterList
        // both go through it.
        File file = new File(StoragePaths.getChapterDirectoryPath(bookId));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        return file;
    }

    /**
     * 读取图书的章节列表
     *
     * @param bookId
     * @return
     */
    public List<BookChapter> readChapterList(String bookId) {
        File file = getInstance().getChapterListFile(bookId);
        // fastjson turns the stored JSON array into BookChapter objects.
        return JSON.parseArray(FileUtils.getInstance().readFileToString(file), BookChapter.class);
    }

    /**
     * 保存图书的章节列表
     *
     * @param bookId
     * @param bookChapterList
     */
    public void saveChapterList(String bookId, List<BookChapter> bookChapterList) {
        File file = getChapterListFile(bookId);
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), JSON.toJSONString(bookChapterList), false);
    }

    /**
     * 获取图书的章节内容详情文件
     *
     * @param bookId
     * @return
     */
    public File getChapterContentFile(String bookId) {
        File file = new File(StoragePaths.getChapterDetailDirPath(bookId));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        return file;
    }


    /**
     * 获取自定义的文件
     *
     * @param filePath
     * @return
     */
    public File getCustomFile(String filePath, String fileName) {
        // StoragePaths builds the path from both the path and the name, so one book can have many
        // chapter files.
        File file = new File(StoragePaths.getChapterDetailFilePath(filePath, fileName));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        return file;
    }

    /**
     * 保存单章节的内容
     *
     * @param filePath
     * @param fileName
     * @param content
     */
    public void saveCustomFile(String filePath, String fileName, String content) {
        File file = getCustomFile(filePath, fileName);
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), content, false);
    }


    public File getBaseDir() {
        // Creates the base path when it is missing, like the other getters.
        File file = new File(StoragePaths.getChapterDirectoryDir());
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        return file;
    }

    public void clearBaseDir() {
        // Goes through getBaseDir, so the path exists before deleteRecursively runs even if it was
        // missing.
        File file = getBaseDir();
        FileUtils.getInstance().deleteRecursively(file);
    }

    /**
     * 获取自动创建章节的数量
     * @param context
     * @param bookId
     * @return
     */
    public int getChapterNumCount(Context context, String bookId) {
        // The cache comes from the application context, not from the context argument.
        DiskCache diskCache = DiskCache.getInstance(BaseApplication.getInstance());
        // Only parses when the cached text is present and not empty; otherwise the count is 0.
        if (diskCache.get(bookId) != null && !"".equals(diskCache.get(bookId))) {
            // The count is the number of chapter numbers saved by saveChapterNum, not the highest
            // chapter number.
            List<BookChapterNum> bookChapterNum = JSON.parseArray(diskCache.get(bookId), BookChapterNum.class);
            return bookChapterNum.size();
        }else {
            return 0;
        }

    }

    public void clearChapterNum(Context context,String bookId){
        DiskCache.getInstance(context).remove(bookId);
    }

    /**
     * 缓存自动创建图书的章节num
     * @param context
     * @param bookId
     * @param chapterNum
     */
    public void saveChapterNum(Context context, String bookId, int chapterNum) {
        DiskCache diskCache = DiskCache.getInstance(context);
        // When nothing is cached for the book, fastjson returns null for the missing text and the
        // first branch starts a new list.
        List<BookChapterNum> mBookChapterNum = JSON.parseArray(diskCache.get(bookId), BookChapterNum.class);
        if (mBookChapterNum == null) {
            List<BookChapterNum> bookChapterNum = new ArrayList<>();
            BookChapterNum bookChapNum = new BookChapterNum();
            bookChapNum.setChapterNum(chapterNum);
            bookChapterNum.add(bookChapNum);
            // 3600 * 24 * 365 is 31,536,000, passed as the entry's lifetime.
            diskCache.put(bookId, JSON.toJSONString(bookChapterNum), 3600 * 24 * 365);
            LogUtils.getInstance().error(tag, JSON.toJSONString(bookChapterNum));
        } else if (mBookChapterNum.size() > 0) {
            for (int i = 0; i < mBookChapterNum.size(); i++) {
                // Only the last entry is compared with the new number. For [3, 5] and 7, the first
                // pass appends 7; on later passes the last entry is now 7, so nothing more is
                // added. A number equal to the last entry, such as 5, leaves the list unchanged.
                if (mBookChapterNum.get(mBookChapterNum.size()-1).getChapterNum() != chapterNum) {
                    // The old entry is removed before the longer list is written under the same
                    // key.
                    DiskCache.getInstance(context).remove(bookId);
                    BookChapterNum bookChapterNum = new BookChapterNum();
                    bookChapterNum.setChapterNum(chapterNum);
                    mBookChapterNum.add(bookChapterNum);
                    diskCache.put(bookId, JSON.toJSONString(mBookChapterNum), 3600 * 24 * 365);
                    LogUtils.getInstance().error(tag, JSON.toJSONString(mBookChapterNum));
                }
            }
        }
    }

}
