/*
 * Builds every storage path from one root, made of the storage path from FileUtils plus the app
 * directory name, both resolved from the BaseApplication instance. The fields are set once when
 * the class is first loaded, so BaseApplication.getInstance() must already be available at that
 * point. The getters then append fixed folder names and ids to the root.
 */
package com.selnovik.xuetang.dataStore;

import com.selnovik.xuetang.base.BaseApplication;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.FileUtils;

import java.io.File;

public class StoragePaths {
    /**
     * 存储路径的根
     */
    public static String rootDir;
    public static String bookShelfDir;

    static {
        rootDir = FileUtils.getInstance().getStoragePath(BaseApplication.getInstance()) +
                File.separator + AppVersionUtils.getInstance().getAppDirName(BaseApplication.getInstance());
        // bookShelfDir is computed only here. Assigning rootDir later changes what the getters
        // return but does not move the shelf directory.
        bookShelfDir = rootDir + File.separator + "bookShelf";
    }

    public static String getBookShelfPath(String shelfId) {
        return bookShelfDir + File.separator + shelfId;
    }

    public static String getReadBookDir() {
        return rootDir + File.separator + "readBook";
    }

    public static String getReadBookPath(String bookId) {
        return getReadBookDir() + File.separator + bookId;
    }

    public static String getChapterDirectoryDir() {
        return rootDir + File.separator + "chapterDirectory";
    }

    public static String getChapterDirectoryPath(String bookId) {
        return getChapterDirectoryDir() + File.separator + bookId;
    }

    public static String getChapterDetailDir() {
        return rootDir + File.separator + "chapterDetail";
    }

    public static String getChapterDetailDirPath(String bookId) {
        return getChapterDetailDir() + File.separator + bookId;
    }

    /**
     * Gives the same path as getChapterDetailDirPath(bookId) plus the chapter id. For example,
     * book "12" and chapter "3" give rootDir/chapterDetail/12/3.
     */
    public static String getChapterDetailFilePath(String bookId, String chapterId) {
        return getChapterDetailDir() + File.separator + bookId + File.separator + chapterId;
    }

    public static String getMp3Dir() {
        return rootDir + File.separator + "mp3";
    }
}
