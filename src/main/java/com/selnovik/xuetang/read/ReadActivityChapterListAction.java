/*
 * An RxJava Action1 that hands a chapter list, captured at creation, together with each emitted
 * value to ReadActivity.saveChapters.
 */
package com.selnovik.xuetang.read;

import java.util.List;

import rx.functions.Action1;

final class ReadActivityChapterListAction implements Action1{
    private final ReadActivity activity;
    private final List items;

    private ReadActivityChapterListAction(ReadActivity readActivity, List chapterList){
        activity = readActivity;
        items = chapterList;
    }

    @Override
    public void call(Object o) {
        // The emitted object is cast to Long; any other type throws ClassCastException, while null
        // passes the cast unchanged.
        activity.saveChapters(items, (Long) o);
    }

    public static Action1 create(ReadActivity readActivity, List chapterList){
        return new ReadActivityChapterListAction(readActivity, chapterList);
    }
}
