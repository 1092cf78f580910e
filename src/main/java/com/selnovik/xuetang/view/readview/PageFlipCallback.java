package com.selnovik.xuetang.view.readview;

/**
 * What a page widget tells its reader screen while pages and chapters turn.
 */
public interface PageFlipCallback {

    /**
     * Another chapter is now on screen.
     */
    void onChapterChanged(int chapterIndex);

    /**
     * A page turn finished on the given chapter and page.
     */
    void onPageChanged(int chapterIndex, int pageIndex);

    /**
     * The chapter's file is there but holds no readable text.
     */
    void onLoadChapterFailure(int chapterIndex);

    /**
     * The chapter to show is not cached yet: it has to be downloaded or bought first.
     */
    void onVipChapterChanged(int chapterIndex);

    void onCenterClick();

    /**
     * Any touch on the page.
     */
    void onPageTouch();

    /**
     * A turn back on the first page of the book.
     */
    void onReachFirstPage();

    /**
     * A turn forward on the last page of the book.
     */
    void openBookInfo();
}
