/*
 * Keeps per-book files on disk: getFile and getSubFile build a path through FileConstant from the
 * book id (and a name) and ask FileUtils to create the file when it does not exist yet.
 * saveBookDetail and writeFile then write into that file, so callers need no separate create step
 * before writing. The object holds no state of its own.
 */
package com.selnovik.xuetang.ui.read.config;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.iyoo.framework.utils.FileConstant;
import com.iyoo.framework.utils.FileUtils;
import com.iyoo.framework.utils.LogUtils;

import java.io.File;

public class BookFileCache {
    private static volatile BookFileCache instance;
    private static final String TAG = LogUtils.getInstance().getTag(BookFileCache.class);

    private BookFileCache() {
    }

    /**
     * The lock is taken on every call, so at most one instance is ever built.
     */
    public static BookFileCache getInstance() {
        synchronized (BookFileCache.class) {
            if (instance == null) {
                instance = new BookFileCache();
            }
        }
        return instance;
    }

    public File getFile(String bookId) {
        File file = new File(FileConstant.getInstance().getBookPath(bookId));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }

        return file;
    }

    /**
     * save or override book detail obj
     */
    public void saveBookDetail(String bookId, BookDetailBean bookDetailBean) {
        // getFile ensures the file exists. The bean is then stored as fastjson text, and false is
        // passed so the call overwrites, as the doc above says.
        File file = getFile(bookId);
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), JSON.toJSONString(bookDetailBean), false);
    }

    public File getSubFile(String bookId, String name) {
        File file = new File(FileConstant.getInstance().getBookFilePath(bookId, name));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }

        return file;
    }

    /**
     * Same flow as saveBookDetail, but into the named sub-file and with the caller's raw text.
     */
    public void writeFile(String bookId, String fileName, String content) {
        File file = getSubFile(bookId, fileName);
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), content, false);
    }
}
