/*
 * An RxJava Action1 that passes each emitted value, cast to Long, to ReadActivity.saveChapterList.
 */
package com.selnovik.xuetang.read;


import rx.functions.Action1;

final class ReadActivityChapterLoadAction implements Action1{
    private final ReadActivity activity;

    private ReadActivityChapterLoadAction(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void call(Object o) {
        // A value that is not a Long throws ClassCastException at this cast.
        activity.saveChapterList((Long) o);
    }

    public static Action1 create(ReadActivity readActivity){
        return new ReadActivityChapterLoadAction(readActivity);
    }
}
