/*
 * Renders a vertical slide page turn. A press in the lower half of the view loads the next page
 * and a press in the upper half loads the previous one. Dragging then shifts the current page
 * bitmap by touchOffset while the other page fills the strip it uncovers. onTouchEvent records the
 * press in downY and has pageFactory draw the pages. drawCurrentPage builds pagePath from
 * touchOffset and drawNextPage reuses that path, so the current page must be drawn first. On
 * release, startAnimation or scrollToEdge starts the shared scroller, computeScroll turns each
 * step back into touchOffset, and a press in the central third opens the navigation bars instead.
 */
package com.selnovik.xuetang.book.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import com.selnovik.xuetang.book.component.activity.model.BookChapterModel;
import com.selnovik.xuetang.book.component.data.ThemeManager;

import java.util.List;

public class PageWidgetVertical extends BaseReadView {
    /**
     * Press position; on release, a move under 10 px on both axes from it counts as a tap rather
     * than a drag.
     */
    private int startX;
    private int startY;
    /**
     * Set on each move step. It is true when that step went against the turn: upward after a press
     * in the upper half, downward after a press in the lower half. On release, true cancels the
     * loaded page and snaps back.
     */
    private boolean isPageTurning = false;
    //滚动效果持续时间
    private int scrollDuration = 1000;
    //按下的时间
    private long touchDownTime = 0;
    //背景图片
    private Bitmap backgroundBitmap;

    /**
     * Area the current page still covers. drawCurrentPage rebuilds it and drawNextPage reuses it
     * unchanged, so both must run in that order for the same frame.
     */
    private Path pagePath;
    //上下阴影
    GradientDrawable upShadow;
    GradientDrawable downShadow;
    //是否点击了中间
    private boolean isTouchInCenter = false;

    public PageWidgetVertical(Context context, String bookId, List<BookChapterModel> chapterList, ReadListener readListener) {
        super(context, bookId, chapterList, readListener);
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;

        pagePath = new Path();

        // Both gradients go from semi-transparent grey to transparent. upShadow has the grey at
        // the bottom, and downShadow has it at the top.
        final int [] colorLeft = new int[]{0xAA666666, 0x00666666};
        upShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorLeft);
        upShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        downShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorLeft);
        downShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        //调用startScroll的时候scroller.computeScrollOffset()返回true,
        if (scroller.computeScrollOffset()) {
            float newX = scroller.getCurrX();
            float newY = scroller.getCurrY();

            if (downY > viewHeight >> 1){
                touchOffset = -(viewHeight - newY);
            } else {
                touchOffset = newY;
            }
            touchPoint.x = newX;
            postInvalidate();
        }
    }

    @Override
    protected void drawCover(Canvas canvas) {
        
    }

    @Override
    protected void drawStaticLayer(Canvas canvas) {
        
    }

    @Override
    protected void drawCurrentPage(Canvas canvas) {
        pagePath.reset();

        canvas.save();

        // Pulling up: the path is the strip uncovered at the bottom, from viewHeight + touchOffset
        // to viewHeight. XOR removes that strip from the clip. With height 1000 and offset -300,
        // the strip is 700..1000 and the current page drawn at -300 shows only in 0..700.
        if (downY > viewHeight >> 1) {
            // 上拉的情况裁剪当前页面
            pagePath.moveTo(0, viewHeight + touchOffset);
            pagePath.lineTo(viewWidth, viewHeight + touchOffset);
            pagePath.lineTo(viewWidth, viewHeight);
            pagePath.lineTo(0, viewHeight);
            pagePath.lineTo(0, viewHeight + touchOffset);
            pagePath.close();
            canvas.clipPath(pagePath, Region.Op.XOR);
            canvas.drawBitmap(currentBitmap, 0, touchOffset, null);
        } else{
            // 下拉的情况裁剪当前页面
            pagePath.moveTo(0, touchOffset);
            pagePath.lineTo(viewWidth, touchOffset);
            pagePath.lineTo(viewWidth, viewHeight);
            pagePath.lineTo(0, viewHeight);
            pagePath.lineTo(0, touchOffset);
            pagePath.close();
            // Pulling down: the clip keeps touchOffset..viewHeight. An offset of 300 shows the
            // current page with its top edge at 300.
            canvas.clipPath(pagePath);
            canvas.drawBitmap(currentBitmap, 0, touchOffset, null);
        }

        try {
            canvas.restore();
        }catch (Exception e){

        }
    }

    @Override
    protected void drawNextPage(Canvas canvas) {
        canvas.save();

        // Pulling up: only the strip uncovered below the current page is painted, with the next
        // page's top placed at viewHeight + touchOffset. Height 1000 and offset -300 put it at
        // 700.
        if (downY > viewHeight >> 1) { // 上拉的情况
            // 裁剪下一页
            canvas.clipPath(pagePath);
            canvas.drawBitmap(nextBitmap, 0, viewHeight + touchOffset, null);
        } else { // 下拉的情况
            // Pulling down: XOR against pagePath leaves the band above touchOffset. The page is
            // shifted up by viewHeight so its bottom meets the current page's top; offset 300
            // draws it at -700.
            canvas.clipPath(pagePath, Region.Op.XOR);
            canvas.drawBitmap(nextBitmap, 0, touchOffset - viewHeight, null);
        }

        try {
            canvas.restore();
        }catch (Exception e){

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            // touchOffset goes back to 0 and the current page is redrawn before the centre check,
            // so even a centre tap starts with an undisplaced, freshly drawn page.
            case MotionEvent.ACTION_DOWN: {
                touchDownTime = System.currentTimeMillis();

                startX = (int) event.getX();
                startY = (int) event.getY();

                touchPoint.x = startX;
                touchPoint.y = startY;

                downX = startX;
                downY = startY;

                touchOffset = 0;

                //绘制当前也内容
                pageFactory.drawPage(currentPage);
                //如果是点击中间部分弹出上下导航栏
                if (downX >= viewWidth / 3 && downX <= viewWidth * 2 / 3 && downY >= viewHeight / 3 && downY <= viewHeight * 2 /3){
                    // The centre box is the middle third on both axes, using integer division. On
                    // a 1080 x 1920 view it is x 360..720 and y 640..1280. Returning true keeps
                    // receiving this gesture so the release can test for a tap.
                    isTouchInCenter = true; //点击在中间
                    return result;
                }
                isTouchInCenter = false; //未点击在中间

                setTouchPoint(downX, downY);
                //获取上一页
                if (downY < viewHeight / 2){
                    // A missing previous page triggers notifyFirstPage, and any other failed
                    // status also returns false. Returning false from ACTION_DOWN stops the rest
                    // of this gesture from reaching the view.
                    BookStatus status = pageFactory.loadPrevPage();
                    if (status == BookStatus.NO_PRE_PAGE){
                        pageFactory.notifyFirstPage();
                        return false;
                    } else if (status != BookStatus.LOAD_SUCCESS){
                        return false;
                    }
                    // Aborting a running animation stops computeScroll from moving touchOffset
                    // while the newly loaded page is shown.
                    stopScroll();
                    pageFactory.drawPage(nextPage);
                } else if (downY >= viewHeight / 2){
                    //获取下一页
                    BookStatus status = pageFactory.loadNextPage();
                    if (status == BookStatus.NO_NEXT_PAGE){
                        pageFactory.notifyLastPage();
                        return false;
                    } else if (status != BookStatus.LOAD_SUCCESS){
                        return false;
                    }

                    stopScroll();
                    //绘制下一页内容
                    pageFactory.drawPage(nextPage);
                }

                // Reached only after a successful load in either direction.
                pageListener.onFlip();

                setBitmaps(currentBitmap, nextBitmap);
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                long touchUpTime = System.currentTimeMillis();

                int upX = (int) event.getX();
                int upY = (int) event.getY();

                //如果点击中间部分弹出上下导航栏
                if (isTouchInCenter){
                    resetScroll();
                    if (Math.abs(upX - downX) < 5 && Math.abs(upY - downY) < 5){
                        //弹出上下导航栏
                        pageListener.onCenterClick();
                        return false;
                    }
                    break;
                }


                // A tap within 10 px finishes the turn when released within 1000 ms. A longer hold
                // cancels the loaded page and scrolls the offset back to 0.
                if (Math.abs(upX - startX) < 10 && Math.abs(upY - startY) < 10) {
                    // 小范围滑动
                    if (touchUpTime - touchDownTime < 1000) {

                        startAnimation();//动画

                    } else {

                        pageFactory.cancelPage();

                        scrollToEdge();

                    }
                    postInvalidate();

                    return true;
                }

                // After a real drag, only the direction of the last move step decides whether the
                // turn is cancelled or finished.
                if (isPageTurning) {
                    pageFactory.cancelPage();

                    scrollToEdge();

                    postInvalidate();

                } else {
                    startAnimation();
                    postInvalidate();
                }
                isPageTurning = false;
                isTouchInCenter = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                //如果点击中间部分弹出上下导航栏
                if (isTouchInCenter){
                    break;
                }
                int newX = (int) event.getX();
                int newY = (int) event.getY();
                // touchPoint.y still holds the previous move point here, so this compares
                // consecutive steps, not the total drag. When downY is exactly half the height,
                // neither side matches and the flag becomes false.
                if (downY < viewHeight / 2 && newY < touchPoint.y || downY > viewHeight / 2 && newY > touchPoint.y){
                    isPageTurning = true;
                } else {
                    isPageTurning = false;
                }

                touchPoint.x = newX;
                touchPoint.y = newY;

                // Signed drag distance, negative when dragging up. A press at 800 with the finger
                // at 500 gives -300.
                touchOffset = touchPoint.y - downY;

                postInvalidate();
            }
            break;
        }
        return result;
    }

    @Override
    protected void setTouchPoint(float x, float y) {

    }

    @Override
    protected void startAnimation() {
        int newY=0;

        // Lower-half press: scrolls from the current edge to Y 0, so touchOffset ends at
        // -viewHeight. With height 1000 and offset -300, it starts at 700 with dy -700.
        if (downY > viewHeight / 2) {

            newY = (int) -(viewHeight + touchOffset);
            scroller.startScroll((int) touchPoint.x, (int) (viewHeight  + touchOffset), 0, newY,
                    scrollDuration);
        } else {

            // Upper-half press: scrolls the edge to viewHeight, pushing the current page off the
            // bottom. With offset 300, it starts at 300 with dy 700.
            newY = (int) (viewHeight - touchOffset);
            scroller.startScroll((int) touchPoint.x, (int) touchOffset, 0, newY, scrollDuration);
        }
    }

    @Override
    protected void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }
    @Override
    protected void scrollToEdge() {
        int newX, newY = 0;
        int dyE = 0;

        // Both branches scroll by -touchOffset so that touchOffset returns to 0. A lower-half
        // offset of -300 runs from Y 700 to 1000, and an upper-half offset of 300 runs from 300 to
        // 0. dx is 0, so touchPoint.x stays fixed.
        if (downY > viewHeight / 2) {
            dyE = (int) (-touchOffset); // dyE为正
            newY = (int) (viewHeight + touchOffset);

        } else {
            dyE = (int) (-touchOffset); // dyE为负
            newY = (int) (touchOffset);

        }

        newX = (int) touchPoint.x;

        scroller.startScroll(newX, newY, 0, dyE, scrollDuration);
    }

    @Override
    public void setBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        currentBitmap = bitmap1;
        nextBitmap = bitmap2;
    }

    @Override
    protected void onReset() {

    }

    @Override
    public synchronized void setTheme( int theme) {
        // Animation state is reset first. Only when the theme bitmap is non-null are the view
        // background, pageFactory's background and both page images refreshed.
        resetScroll();
        setTouchPoint(touchPoint.x,touchPoint.y);
        backgroundBitmap = ThemeManager.getInstance().getThemeBitmap(theme);
        if (null != backgroundBitmap){
            setBackgroundResource(ThemeManager.getInstance().getThemeBackground(theme));

            pageFactory.setBackgroundBitmap(backgroundBitmap);
            pageFactory.drawPage(currentPage);
            pageFactory.drawPage(nextPage);
            postInvalidate();
        }

    }

    @Override
    public void onPageChanged(int direction) {
        //对touchPoint的坐标进行重设
        setTouchPoint(touchPoint.x,touchPoint.y);
        super.onPageChanged(direction);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the theme bitmap's pixels once the view leaves the window.
        if (null != backgroundBitmap){
            if (!backgroundBitmap.isRecycled()){
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
        }
    }
}
