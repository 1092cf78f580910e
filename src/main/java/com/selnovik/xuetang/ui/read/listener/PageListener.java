/*
 * Callbacks for changes to page mode, brightness, font size and chapter position, plus start and
 * end notices for page turns and chapter loads.
 */
package com.selnovik.xuetang.ui.read.listener;

public interface PageListener {

    void onPageModeChanged(int pageMode);

    void onChapterPositionChanged(int chapterId, int startPos);

    void onBrightnessChanged(int brightness);

    void onFontSizeChanged(int fontSize);

    void onPageTurnStart();

    void onPageTurnEnd();

    void onChapterLoadStart();

    void onChapterLoadEnd();
}
