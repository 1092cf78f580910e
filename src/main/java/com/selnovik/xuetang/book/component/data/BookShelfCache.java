package com.selnovik.xuetang.book.component.data;

import com.google.gson.Gson;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.dataStore.BookShelfStore;
import com.tortalor.baselayer.utils.FileUtils;

/**
 * The local shelf entries of the book component, kept in the program's shelf files
 * (BookShelfStore), one per book id, so that the shelf screens read them too.
 */
public class BookShelfCache {

    private static final BookShelfCache INSTANCE = new BookShelfCache();

    private BookShelfCache() {
    }

    public static BookShelfCache getInstance() {
        return INSTANCE;
    }

    public void put(String bookId, BookShelfModel bookShelf) {
        String path = BookShelfStore.getInstance().getBookShelfFile(bookId).getAbsolutePath();
        FileUtils.getInstance().writeToFile(path, new Gson().toJson(bookShelf), false);
    }
}
