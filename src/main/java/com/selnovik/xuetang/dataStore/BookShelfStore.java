/*
 * Stores each bookshelf as a JSON file named by its id under StoragePaths.bookShelfDir, reading
 * and writing it with Gson through FileUtils. The store is a process-wide singleton, and every
 * file method is synchronized on it, so reads, saves and deletes from different threads run one at
 * a time. Reading a shelf or fetching its file first creates the file if it is missing.
 */
package com.selnovik.xuetang.dataStore;

import com.selnovik.xuetang.bookShelf.BookShelf;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 书架的文件管理类
 */
public class BookShelfStore {

    private static volatile BookShelfStore instance;
    private static final String TAG = LogUtils.getInstance().getTag(BookShelfStore.class);

    private BookShelfStore() {
    }

    public static BookShelfStore getInstance() {
        // The lock is taken on every call, so the null check and the creation cannot race and only
        // one instance is ever made.
        synchronized (BookShelfStore.class) {
            if (instance == null) {
                instance = new BookShelfStore();
            }
        }
        return instance;
    }

    /**
     * 获取书架信息存储文件
     */
    public synchronized File getBookShelfFile(String bookShelfId) {
        File root = new File(StoragePaths.getBookShelfPath(bookShelfId));
        if (!root.exists()) {
            FileUtils.getInstance().createFile(root);
        }
        return root;
    }

    /**
     * 读取book shelf
     *
     * @return null if the file doesn't exist or is empty
     */
    public synchronized BookShelf readBookShelf(String bookShelfId) {
        File file = new File(StoragePaths.getBookShelfPath(bookShelfId));
        if (!file.exists()) {
            FileUtils.getInstance().createFile(file);
        }
        String dataString = FileUtils.getInstance().readFileToString(file);

        Type type = new TypeToken<BookShelf>() {
        }.getType();
        // If the file content is malformed, Gson throws JsonSyntaxException instead of returning
        // null.
        BookShelf bookShelf = new Gson().fromJson(dataString, type);
        return bookShelf;
    }

    /**
     * 保存书架信息
     */
    public synchronized void saveBookShelf(String bookShelfId, BookShelf shelf) {
        File file = getBookShelfFile(bookShelfId);
        FileUtils.getInstance().writeToFile(file.getAbsolutePath(), new Gson().toJson(shelf), false);
    }

    public synchronized void deleteBookShelf(String bookShelfId) {
        // getBookShelfFile creates the file if it is missing, so deleting a shelf that does not
        // exist first creates its file and then removes it.
        File file = getBookShelfFile(bookShelfId);
        FileUtils.getInstance().deleteRecursively(file);
    }

    public synchronized void clearBookShelves() {
        // Removes the whole shelf directory, which deletes every saved shelf at once.
        File file = new File(StoragePaths.bookShelfDir);
        FileUtils.getInstance().deleteRecursively(file);
    }
}
