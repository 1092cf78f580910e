/*
 * Lays out one chapter at a time into a StaticLayout and cuts it into pages. Each page is stored
 * as its first character offset and its first and last line indexes. A page turn copies the page
 * being left into the from* fields, moves to the target page, saves the position and then animates
 * turnProgress from 0 to 1. While that runs, onDraw hands over to the subclass's drawTurn. The
 * font size, line spacing and saved position come from the ReadSettings singleton. A size change
 * or a settings change lays the chapter out again on the page that holds the same text.
 */
package com.selnovik.xuetang.ui.read.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.ui.read.config.BookFileCache;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.selnovik.xuetang.ui.read.config.ThemeBackground;
import com.selnovik.xuetang.ui.read.listener.PageListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page: a chapter's cached text laid out in pages with the font size, line spacing
 * and theme from ReadSettings. A tap on the left third goes back a page, on the right third
 * forward, in the middle it toggles the menu (onPageTurnStart). Leaving a chapter by turning pages
 * reports the new chapter (onFontSizeChanged for a VIP chapter, onPageModeChanged otherwise); a
 * chapter with no text yet reports onBrightnessChanged; the end of the last chapter reports
 * onChapterLoadEnd. The reading position is kept in ReadSettings. Subclasses draw the page turn.
 */
public abstract class BaseReadView extends View {

    private final String bookId;
    private final List<DownloadItem> chapters;
    protected final PageListener listener;
    private final TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final float density;

    private int chapterIndex;
    private int pageIndex;
    private StaticLayout layout;
    /**
     * Each entry is {character offset where the page starts, first line index, last line index}
     * within layout.
     */
    private final List<int[]> pages = new ArrayList<>();
    /**
     * Character offset to restore. show uses it to pick a page, and relayout uses it while there
     * are no pages yet.
     */
    private int startPos;
    private int battery = 100;
    /**
     * Stays false until a chapter has been shown, so an early onSizeChanged does not lay out a
     * chapter before init.
     */
    private boolean shown;

    /**
     * Between 0 and 1 while a page turn is drawn; direction is 1 forward, -1 back.
     */
    protected float turnProgress = 1;
    protected int turnDirection;
    /**
     * The page being turned away from, kept so drawTurn can draw it while the chapter may already
     * have changed.
     */
    private int fromChapter, fromPage;
    private StaticLayout fromLayout;
    private List<int[]> fromPages;

    public BaseReadView(Context context, String bookId, List<DownloadItem> chapters, PageListener listener) {
        super(context);
        this.bookId = bookId;
        this.chapters = chapters;
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;
        contentPaint.setColor(Color.BLACK);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setFakeBoldText(true);
        // Sets the background shader here so it is in place before the first draw.
        setTheme(ReadSettings.getInstance().getTheme());
    }

    /**
     * Shows the saved reading position.
     */
    public void init() {
        // position[0] is the chapter and position[1] the character offset. With no chapters the
        // clamp gives max(0, min(x, -1)) = 0, and show(0) then returns without doing anything.
        int[] position = ReadSettings.getInstance().getChapterPosition(bookId);
        startPos = position[1];
        show(Math.max(0, Math.min(position[0], chapters.size() - 1)));
    }

    /**
     * Shows the first page of the chapter.
     */
    public void jumpToChapter(int index) {
        startPos = 0;
        show(index);
    }

    public void setFontSize(int fontSize) {
        ReadSettings.getInstance().setFontSize(fontSize);
        // relayout keeps the page that holds the current first character, so the reader stays on
        // the same text after the size changes.
        relayout();
    }

    public void setLineSpace(float lineSpace) {
        ReadSettings.getInstance().setLineSpace(lineSpace);
        relayout();
    }

    public void setTheme(int theme) {
        Bitmap bitmap = ThemeBackground.getInstance().createThemeBitmap(theme);
        // REPEAT tiling lets a theme bitmap of any size fill the whole page.
        backgroundPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        invalidate();
    }

    public void setTextColor(int contentColor, int titleColor) {
        contentPaint.setColor(contentColor);
        titlePaint.setColor(titleColor);
        invalidate();
    }

    public void setBattery(int level) {
        battery = level;
        invalidate();
    }

    /**
     * The next page, or the next chapter's first page.
     */
    public BookStatus nextPage() {
        if (pageIndex < pages.size() - 1) {
            turn(1, chapterIndex, pageIndex + 1);
            return BookStatus.LOAD_SUCCESS;
        }
        // At the end of the last chapter there is no turn; only the listener is told.
        if (chapterIndex >= chapters.size() - 1) {
            listener.onChapterLoadEnd();
            return BookStatus.NO_NEXT_PAGE;
        }
        return changeChapter(1, chapterIndex + 1, false);
    }

    /**
     * The previous page, or the previous chapter's last page.
     */
    public BookStatus prePage() {
        if (pageIndex > 0) {
            turn(-1, chapterIndex, pageIndex - 1);
            return BookStatus.LOAD_SUCCESS;
        }
        if (chapterIndex <= 0) {
            return BookStatus.NO_PRE_PAGE;
        }
        return changeChapter(-1, chapterIndex - 1, true);
    }

    private BookStatus changeChapter(int direction, int index, boolean lastPage) {
        listener.onChapterLoadStart();
        // A VIP state of 1 picks the other listener call; the same chapter index is passed either
        // way.
        if (chapters.get(index).getVipState() == 1) {
            listener.onFontSizeChanged(index);
        } else {
            listener.onPageModeChanged(index);
        }
        // The snapshot is taken before load, because load clears this same pages list and nulls
        // layout. That is why pages is copied, not shared.
        StaticLayout oldLayout = layout;
        List<int[]> oldPages = new ArrayList<>(pages);
        int oldChapter = chapterIndex, oldPage = pageIndex;
        // load has already moved chapterIndex, so the new chapter's title is drawn over an empty
        // body and no turn is animated.
        if (!load(index)) {
            pageIndex = 0;
            invalidate();
            listener.onBrightnessChanged(index);
            return direction > 0 ? BookStatus.NEXT_CHAPTER_LOAD_FAILURE : BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        }
        // Turning back lands on the previous chapter's last page; turning forward lands on the
        // first page.
        pageIndex = lastPage ? pages.size() - 1 : 0;
        startTurn(direction, oldChapter, oldPage, oldLayout, oldPages);
        return BookStatus.LOAD_SUCCESS;
    }

    private void turn(int direction, int chapter, int page) {
        int oldPage = pageIndex;
        pageIndex = page;
        // The same layout is passed as the old one, so drawTurn draws two pages of one chapter.
        startTurn(direction, chapter, oldPage, layout, new ArrayList<>(pages));
    }

    private void startTurn(int direction, int oldChapter, int oldPage, StaticLayout oldLayout, List<int[]> oldPages) {
        fromChapter = oldChapter;
        fromPage = oldPage;
        fromLayout = oldLayout;
        fromPages = oldPages;
        turnDirection = direction;
        // The position is saved and listeners are told before the animation starts, so they
        // already see the target page.
        savePosition();
        listener.onPageTurnEnd();
        // Reports offset 0 when the chapter has no pages.
        listener.onChapterPositionChanged(chapterIndex, pages.isEmpty() ? 0 : pages.get(pageIndex)[0]);
        // A subclass that returns false gets an immediate redraw of the new page.
        if (!animatesTurn()) {
            turnProgress = 1;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        animator.addUpdateListener(a -> {
            turnProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        // Setting progress to 0 before start makes the next draw go through drawTurn; each
        // animation frame then invalidates the view.
        turnProgress = 0;
        animator.start();
    }

    /**
     * Whether the turn is animated through drawTurn.
     */
    protected boolean animatesTurn() {
        return true;
    }

    /**
     * Draws the turn at turnProgress: drawPage(canvas, false) draws the page being left,
     * drawPage(canvas, true) the page turned to.
     */
    protected abstract void drawTurn(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        // After show clears fromLayout, or once the animation reaches 1, only the current page is
        // drawn.
        if (turnProgress >= 1 || fromLayout == null) {
            drawPage(canvas, true);
        } else {
            drawTurn(canvas);
        }
    }

    protected void drawPage(Canvas canvas, boolean current) {
        StaticLayout pageLayout = current ? layout : fromLayout;
        List<int[]> pageList = current ? pages : fromPages;
        int page = current ? pageIndex : fromPage;
        int chapter = current ? chapterIndex : fromChapter;
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        float margin = 16 * density;
        float small = 12 * density;
        titlePaint.setTextSize(small);
        // The chapter title is drawn even when the chapter has no text.
        if (chapter >= 0 && chapter < chapters.size()) {
            canvas.drawText(String.valueOf(chapters.get(chapter).getBookTitle()), margin, margin + small, titlePaint);
        }
        if (pageLayout == null || pageList.isEmpty()) {
            return;
        }
        // The page index is clamped to the last page; for example, page 7 of a 5-page list draws
        // page 5.
        int[] lines = pageList.get(Math.min(page, pageList.size() - 1));
        // Shifts the full layout so this page's top line sits at contentTop. Clipping to its lines
        // hides the rest of the chapter.
        int top = pageLayout.getLineTop(lines[1]);
        int bottom = pageLayout.getLineBottom(lines[2]);
        canvas.save();
        canvas.translate(margin, contentTop() - top);
        canvas.clipRect(0, top, getWidth(), bottom);
        pageLayout.draw(canvas);
        canvas.restore();
        // For example, "3/12    85%": the page number out of the total, then the battery level.
        String footer = (page + 1) + "/" + pageList.size() + "    " + battery + "%";
        canvas.drawText(footer, margin, getHeight() - margin, titlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        // On a 900 px wide view, x below 300 goes back, x above 600 goes forward, and anything
        // between toggles the menu.
        if (x < getWidth() / 3f) {
            prePage();
        } else if (x > getWidth() * 2 / 3f) {
            nextPage();
        } else {
            listener.onPageTurnStart();
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // load skips layout while the width is 0, so the first real size is what lays out the
        // chapter.
        relayout();
    }

    private void show(int index) {
        if (index < 0 || index >= chapters.size()) {
            return;
        }
        fromLayout = null;
        shown = true;
        if (!load(index)) {
            listener.onBrightnessChanged(index);
        }
        // Goes to the page holding startPos; with no pages this is 0.
        pageIndex = pageOf(startPos);
        savePosition();
        invalidate();
    }

    private void relayout() {
        if (!shown) return;
        // Remembers the current page's first character so the same text stays on screen after
        // layout.
        int pos = pages.isEmpty() ? startPos : pages.get(pageIndex)[0];
        load(chapterIndex);
        pageIndex = pageOf(pos);
        invalidate();
    }

    /**
     * Lays out the chapter's cached text; false when there is none yet.
     */
    private boolean load(int index) {
        chapterIndex = index;
        pages.clear();
        layout = null;
        String text = read(BookFileCache.getInstance().getSubFile(bookId, String.valueOf(chapters.get(index).getBookChapterId())));
        // Without text, or before the view has a width, no layout is built. The method still
        // returns true when text exists, leaving pages empty until relayout.
        if (text.trim().isEmpty() || getWidth() == 0) {
            return !text.trim().isEmpty();
        }
        contentPaint.setTextSize(ReadSettings.getInstance().getFontSizePx());
        // Takes 16 dp off each side, matching the left margin used in drawPage.
        int width = (int) (getWidth() - 32 * density);
        layout = new StaticLayout(text, contentPaint, width, Layout.Alignment.ALIGN_NORMAL,
                ReadSettings.getInstance().getLineSpace(), 0, false);
        // Leaves contentTop at the top and 40 dp at the bottom for the footer.
        int pageHeight = (int) (getHeight() - contentTop() - 40 * density);
        int first = 0;
        // Adds lines to a page while the span from the first line's top to the next line's bottom
        // fits pageHeight. A line taller than the page still gets a page of its own, so the loop
        // always advances.
        while (first < layout.getLineCount()) {
            int last = first;
            while (last + 1 < layout.getLineCount()
                    && layout.getLineBottom(last + 1) - layout.getLineTop(first) <= pageHeight) {
                last++;
            }
            pages.add(new int[]{layout.getLineStart(first), first, last});
            first = last + 1;
        }
        return true;
    }

    private int pageOf(int pos) {
        // Returns the last page starting at or before pos. For example, with starts 0, 350 and
        // 720, pos 500 gives page 1.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i)[0] <= pos) return i;
        }
        return 0;
    }

    private float contentTop() {
        return 40 * density;
    }

    private void savePosition() {
        if (pages.isEmpty()) return;
        // Stores the page's start offset and the end offset of its last line.
        startPos = pages.get(pageIndex)[0];
        ReadSettings.getInstance().setChapterPosition(bookId, chapterIndex, startPos,
                layout.getLineEnd(pages.get(pageIndex)[2]));
    }

    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns no more bytes and decodes as UTF-8; a missing or unreadable
            // file yields "".
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
