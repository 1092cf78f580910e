package com.iyoo.framework.utils;

import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.selnovik.xuetang.dataStore.StoragePaths;

import java.io.File;

/**
 * Where the reader keeps its book files: one folder per user under the app's storage root.
 * reset() moves to the folder of whoever is logged in now.
 */
public class FileConstant {

    private static final FileConstant instance = new FileConstant();

    private String userDir;

    private FileConstant() {
        reset();
    }

    public static FileConstant getInstance() {
        return instance;
    }

    public void reset() {
        String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId()
                : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getVisitorId() : "0";
        userDir = StoragePaths.rootDir + File.separator + userId;
    }

    /**
     * The book's detail file.
     */
    public String getBookPath(String bookId) {
        return userDir + File.separator + "readBook" + File.separator + bookId;
    }

    /**
     * A file of the book, such as a chapter's text.
     */
    public String getBookFilePath(String bookId, String name) {
        return userDir + File.separator + "chapterDetail" + File.separator + bookId + File.separator + name;
    }
}
