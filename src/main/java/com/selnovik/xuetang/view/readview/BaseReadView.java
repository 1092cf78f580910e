/*
 * Pages through one book's chapters, cached as text files. open reads a chapter, trims it, and
 * splits it into Page ranges that fit the view's size, then draws the chosen page into
 * currentBitmap. A tap or swipe calls turn, which stages the target page in nextBitmap and the
 * target* fields. The Scroller then drives progress for the subclass's drawTurn, and finishTurn
 * swaps the bitmaps and commits the target. Each shown page saves the chapter and text offsets to
 * ReadConfigStore, notifies the callback, and on a chapter's last page posts a sticky
 * ChapterLastPageEvent. An open before the view has a size waits in pendingChapter until
 * onSizeChanged.
 */
package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.selnovik.xuetang.read.BookChapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page view. It splits the cached chapter files of one book into pages that fit the
 * view, draws the current page and turns pages on taps and swipes. The subclasses only draw the
 * turn between two page images; PageWidgetNone turns without animation.
 */
public abstract class BaseReadView extends View {

    /**
     * A chapter file counts as downloaded above this size, as in ReadActivity.
     */
    private static final int MIN_CHAPTER_BYTES = 50;
    /**
     * Page backgrounds of the reading themes 0 (kraft) to 5 (night).
     */
    private static final int[] THEME_BACKGROUNDS = {
            0xFFE8DCC0, 0xFFF5F5F5, 0xFFCCE8CF, 0xFFF9E1E6, 0xFFD6D6D6, 0xFF1B1B1B};

    /**
     * Key of the chapter files in BookFileStore and of the saved position in ReadConfigStore.
     */
    protected final String bookId;
    protected final List<BookChapter> chapters;
    /**
     * Receives every event this view raises; it must not be null.
     */
    protected final PageFlipCallback callback;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16 dp, used as the page inset and as the touch slop.
     */
    private final int margin;
    /**
     * Read from ReadConfigStore; lineHeight adds half of it times the text size.
     */
    private float lineSpace;
    private int backgroundColor;

    /**
     * -1 until a chapter opens; redraw, reflow and turn do nothing before that.
     */
    private int chapterIndex = -1;
    /**
     * The trimmed text the page offsets refer to.
     */
    private String chapterText = "";
    private List<Page> pages = new ArrayList<>();
    private int pageIndex;
    /**
     * Chapter and text offset to open once the view has a size.
     */
    private int pendingChapter = -1;
    /**
     * Meaningful only while pendingChapter is 0 or above.
     */
    private int pendingOffset;

    /**
     * The page on screen; nextBitmap is scratch for the target page, and the two swap after each
     * turn.
     */
    protected Bitmap currentBitmap;
    protected Bitmap nextBitmap;
    /**
     * Used as a clock running from 0 to 1000 over turnDuration.
     */
    protected final Scroller scroller;
    protected boolean turning;
    /**
     * The direction of the turn in progress, for subclasses.
     */
    protected boolean forward;
    /**
     * Share of the turn done, from 0 to 1.
     */
    protected float progress;
    /**
     * Kept from ACTION_DOWN; subclasses may read them as the turn's starting point.
     */
    protected float downX;
    protected float downY;
    /**
     * Staged by turn and committed by finishTurn, so a turn that stops early leaves the shown page
     * unchanged.
     */
    private int targetChapter;
    private int targetPage;
    private List<Page> targetPages;
    private String targetText;

    /**
     * A page covers the chapter text from start to end, end excluded, and holds its wrapped lines;
     * withTitle is set only on a chapter's first page.
     */
    private static class Page {
        int start;
        int end;
        boolean withTitle;
        final List<String> lines = new ArrayList<>();
    }

    public BaseReadView(Context context, String bookId, List<BookChapter> chapters, PageFlipCallback callback) {
        super(context);
        this.bookId = bookId;
        // A null list becomes empty, so every size check works.
        this.chapters = chapters == null ? new ArrayList<>() : chapters;
        this.callback = callback;
        this.scroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, e.g. 48 at density 3.
        margin = (int) (16 * density);
        textPaint.setTextSize(ReadConfigStore.getInstance().getReadFontSize());
        titlePaint.setFakeBoldText(true);
        lineSpace = ReadConfigStore.getInstance().getLineSpace();
        // A default that setTheme overwrites at once.
        backgroundColor = THEME_BACKGROUNDS[0];
        textPaint.setColor(Color.DKGRAY);
        titlePaint.setColor(Color.BLACK);
        // An unknown saved theme falls back to theme 0.
        setTheme(ReadConfigStore.getInstance().getReadTheme());
    }

    /**
     * Duration of a page turn in milliseconds.
     */
    protected int turnDuration() {
        // A subclass returning zero or less gets turns that finish at once, with no animation.
        return 400;
    }

    /**
     * Draws the turn: current is the page that leaves, target the page that comes.
     */
    protected abstract void drawTurn(Canvas canvas, Bitmap current, Bitmap target);

    /**
     * Whether a tap at (x, y) outside the center turns forward.
     */
    protected boolean isForwardTap(float x, float y) {
        // Right half forward, left half back.
        return x > getWidth() / 2f;
    }

    /**
     * Whether a swipe by (dx, dy) turns forward.
     */
    protected boolean isForwardSwipe(float dx, float dy) {
        // A leftward swipe (dx below zero) goes forward.
        return dx < 0;
    }

    /**
     * Opens the saved reading position of this book.
     */
    public void loadPage() {
        // Index 0 is the chapter and index 1 the text offset, as saved by onPageShown.
        int[] position = ReadConfigStore.getInstance().getChapterPosition(bookId);
        // A saved chapter beyond this book's list falls back to the first chapter.
        int chapter = position[0] < chapters.size() ? position[0] : 0;
        open(chapter, position[1]);
    }

    /**
     * Opens a chapter at its first page.
     */
    public void jumpToChapter(int chapter) {
        open(chapter, 0);
    }

    public void setFontSize(int px) {
        // Saved first, so the size persists, then reflowed around the current page's first
        // character.
        ReadConfigStore.getInstance().setReadFontSize(px);
        textPaint.setTextSize(px);
        reflow();
    }

    public void setLineSpace(float space) {
        ReadConfigStore.getInstance().setLineSpace(space);
        lineSpace = space;
        reflow();
    }

    public void setTextColor(int contentColor, int titleColor) {
        textPaint.setColor(contentColor);
        titlePaint.setColor(titleColor);
        // Only the current page bitmap is repainted; the next one is drawn at each turn.
        redraw();
    }

    public void setTheme(int theme) {
        // Out-of-range themes use the first background.
        backgroundColor = THEME_BACKGROUNDS[theme >= 0 && theme < THEME_BACKGROUNDS.length ? theme : 0];
        setBackgroundColor(backgroundColor);
        redraw();
    }

    private void open(int chapter, int offset) {
        // Out-of-range chapters are ignored without any callback.
        if (chapter < 0 || chapter >= chapters.size()) {
            return;
        }
        // An uncached chapter is passed to onVipChapterChanged and nothing is shown.
        if (!isChapterCached(chapter)) {
            callback.onVipChapterChanged(chapter);
            return;
        }
        // Without a size there is nothing to paginate against, so the request waits; a later call
        // overwrites it.
        if (getWidth() == 0 || getHeight() == 0) {
            pendingChapter = chapter;
            pendingOffset = offset;
            return;
        }
        String text = readChapter(chapter);
        List<Page> chapterPages = paginate(chapter, text);
        // Empty text, from a failed read or a file that is only whitespace, is reported as a load
        // failure.
        if (chapterPages.isEmpty()) {
            callback.onLoadChapterFailure(chapter);
            return;
        }
        // A turn in progress is dropped, and its staged target is discarded.
        stopTurn();
        // Compared before chapterIndex is overwritten.
        boolean chapterChanged = chapter != chapterIndex;
        chapterIndex = chapter;
        chapterText = text;
        pages = chapterPages;
        pageIndex = pageAt(chapterPages, offset);
        redraw();
        onPageShown(chapterChanged);
    }

    private void reflow() {
        // Nothing to reflow before a chapter is open and the view has a width.
        if (chapterIndex < 0 || pages.isEmpty() || getWidth() == 0) {
            return;
        }
        // Keeps the first character on screen: if the page started at offset 1200, the page
        // holding 1200 after the new layout is shown.
        int offset = pages.get(pageIndex).start;
        pages = paginate(chapterIndex, chapterText);
        pageIndex = pageAt(pages, offset);
        redraw();
    }

    /**
     * Returns the first page whose end lies beyond offset. With ends 300, 650 and 900, offset 650
     * gives page 2 and offset 0 gives page 0; an offset past the text gives the last page.
     */
    private static int pageAt(List<Page> chapterPages, int offset) {
        for (int i = 0; i < chapterPages.size(); i++) {
            if (offset < chapterPages.get(i).end) {
                return i;
            }
        }
        return chapterPages.size() - 1;
    }

    private boolean isChapterCached(int chapter) {
        File file = BookFileStore.getInstance().getCustomFile(bookId, String.valueOf(chapters.get(chapter).getChapterId()));
        // A missing file has length 0, so it never counts as cached.
        return file.length() > MIN_CHAPTER_BYTES;
    }

    private String readChapter(int chapter) {
        File file = BookFileStore.getInstance().getCustomFile(bookId, String.valueOf(chapters.get(chapter).getChapterId()));
        try {
            // Offsets refer to the trimmed text; a read error yields an empty string and so the
            // failure path in open or turn.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    private float lineHeight(Paint paint) {
        // Text size 40 with line space 1 gives 60 pixels.
        return paint.getTextSize() * (1 + lineSpace / 2);
    }

    /**
     * Splits a chapter into pages: the title opens the first page, paragraphs are wrapped to the
     * view's width and each page takes as many lines as fit its height.
     */
    private List<Page> paginate(int chapter, String text) {
        List<Page> result = new ArrayList<>();
        if (text.isEmpty()) {
            return result;
        }
        // Titles are set at 1.3 times the body size, every time a chapter is paginated.
        titlePaint.setTextSize(textPaint.getTextSize() * 1.3f);
        int width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        Page page = new Page();
        page.withTitle = true;
        // Reserves two title line heights, the same amount drawPage moves down for the title.
        float used = lineHeight(titlePaint) * 2;
        float textLine = lineHeight(textPaint);
        int pos = 0;
        while (pos < text.length()) {
            // Each newline ends a paragraph; the last paragraph runs to the end of the text.
            int lineEnd = text.indexOf('\n', pos);
            if (lineEnd < 0) {
                lineEnd = text.length();
            }
            // An empty paragraph gives a blank line of 0 characters; otherwise at least one
            // character is taken, so a glyph wider than the page still moves pos forward.
            int count = lineEnd == pos ? 0 : Math.max(1, textPaint.breakText(text, pos, lineEnd, true, width, null));
            // Breaks only when the page already has a line, so each page gets at least one line
            // even if the height fits none.
            if (used + textLine > height && !page.lines.isEmpty()) {
                page.end = pos;
                result.add(page);
                page = new Page();
                page.start = pos;
                // Later pages have no title, so they start with the full height free.
                used = 0;
            }
            page.lines.add(text.substring(pos, pos + count));
            used += textLine;
            pos += count;
            // After a paragraph's last piece, pos skips its newline: in "ab\ncd", with two
            // characters per line, "ab" ends at 2 and pos jumps to 3.
            if (pos >= lineEnd) {
                pos = lineEnd + 1;
            }
        }
        // The last page runs to the end of the text.
        page.end = text.length();
        result.add(page);
        return result;
    }

    private void drawPage(Bitmap bitmap, int chapter, List<Page> chapterPages, int index) {
        if (bitmap == null || chapterPages.isEmpty()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap first, so nothing of the previous page remains.
        canvas.drawColor(backgroundColor);
        Page page = chapterPages.get(index);
        float y = margin;
        if (page.withTitle) {
            // drawText takes a baseline, so y moves down before each line is drawn.
            y += lineHeight(titlePaint);
            canvas.drawText(chapters.get(chapter).getChapterTitle(), margin, y, titlePaint);
            y += lineHeight(titlePaint);
        }
        for (String line : page.lines) {
            y += lineHeight(textPaint);
            canvas.drawText(line, margin, y, textPaint);
        }
    }

    private void redraw() {
        // Before a size or a chapter there is no page to paint; invalidate still runs.
        if (currentBitmap != null && chapterIndex >= 0) {
            drawPage(currentBitmap, chapterIndex, pages, pageIndex);
        }
        invalidate();
    }

    private void onPageShown(boolean chapterChanged) {
        Page page = pages.get(pageIndex);
        // Saves the offsets of the shown page, which loadPage later reopens.
        ReadConfigStore.getInstance().saveChapterPosition(bookId, chapterIndex, page.start, page.end);
        if (chapterChanged) {
            // onChapterChanged comes before onPageChanged.
            callback.onChapterChanged(chapterIndex);
        }
        callback.onPageChanged(chapterIndex, pageIndex);
        if (pageIndex == pages.size() - 1) {
            // Sticky, so a subscriber that registers later still gets the latest event; it is
            // posted every time a last page is shown.
            EventBus.getDefault().postSticky(new ChapterLastPageEvent(chapterIndex));
        }
    }

    /**
     * Starts a turn to the next or previous page. At a chapter's edge the neighbouring chapter is
     * opened when cached, else the reader screen is asked to fetch it; at the book's edges the
     * callback is told.
     */
    protected void turn(boolean toNext) {
        // Turns do not queue: one asked for during another is dropped.
        if (turning || chapterIndex < 0) {
            return;
        }
        // By default the target stays in the current chapter.
        targetChapter = chapterIndex;
        targetPages = pages;
        targetText = chapterText;
        if (toNext && pageIndex + 1 < pages.size()) {
            targetPage = pageIndex + 1;
        } else if (!toNext && pageIndex > 0) {
            targetPage = pageIndex - 1;
        } else {
            // The page is at the chapter's edge, so the neighbouring chapter is the target.
            int chapter = chapterIndex + (toNext ? 1 : -1);
            if (chapter < 0) {
                callback.onReachFirstPage();
                return;
            }
            if (chapter >= chapters.size()) {
                callback.openBookInfo();
                return;
            }
            if (!isChapterCached(chapter)) {
                callback.onVipChapterChanged(chapter);
                return;
            }
            targetText = readChapter(chapter);
            targetPages = paginate(chapter, targetText);
            if (targetPages.isEmpty()) {
                callback.onLoadChapterFailure(chapter);
                return;
            }
            targetChapter = chapter;
            // Going back enters the previous chapter at its last page.
            targetPage = toNext ? 0 : targetPages.size() - 1;
        }
        drawPage(nextBitmap, targetChapter, targetPages, targetPage);
        forward = toNext;
        turning = true;
        progress = 0;
        // Zero duration finishes the turn immediately, with no animation.
        if (turnDuration() <= 0) {
            finishTurn();
            return;
        }
        // Runs the scroller from 0 to 1000 as a clock; computeScroll turns it into progress.
        scroller.startScroll(0, 0, 1000, 0, turnDuration());
        // The redraw makes the framework call computeScroll, which keeps the animation going.
        invalidate();
    }

    private void finishTurn() {
        turning = false;
        // Swapping shows the already drawn target without drawing it again; the old page's bitmap
        // becomes scratch for the next turn.
        Bitmap shown = nextBitmap;
        nextBitmap = currentBitmap;
        currentBitmap = shown;
        // Compared before chapterIndex takes the target.
        boolean chapterChanged = targetChapter != chapterIndex;
        chapterIndex = targetChapter;
        chapterText = targetText;
        pages = targetPages;
        pageIndex = targetPage;
        invalidate();
        onPageShown(chapterChanged);
    }

    private void stopTurn() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        turning = false;
    }

    @Override
    public void computeScroll() {
        // Called on every draw; it only works while a turn runs.
        if (!turning) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // For example, currX 500 gives progress 0.5.
            progress = scroller.getCurrX() / 1000f;
            invalidate();
        } else {
            // The scroller has ended, so the turn is committed; finishTurn invalidates once more
            // to draw the settled page.
            finishTurn();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size cannot back a bitmap, so it is ignored.
        if (w == 0 || h == 0) {
            return;
        }
        // Fresh bitmaps at the new size; the page is drawn into them by open or reflow below.
        currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A waiting open takes priority; it is cleared first because open no longer defers now
        // that the view has a size.
        if (pendingChapter >= 0) {
            int chapter = pendingChapter;
            pendingChapter = -1;
            open(chapter, pendingOffset);
        } else {
            reflow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentBitmap == null) {
            return;
        }
        if (turning) {
            // The subclass blends the two pages by progress.
            drawTurn(canvas, currentBitmap, nextBitmap);
        } else {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Every touch down is reported, before it is known whether it is a tap or a swipe.
                callback.onPageTouch();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A move smaller than the 16 dp margin on both axes counts as a tap.
                float slop = margin;
                if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    // The middle third on both axes: on a 1080 by 1920 view, x from 360 to 720 and
                    // y from 640 to 1280.
                    boolean inCenter = downX > getWidth() / 3f && downX < getWidth() * 2 / 3f
                            && downY > getHeight() / 3f && downY < getHeight() * 2 / 3f;
                    if (inCenter) {
                        callback.onCenterClick();
                    } else {
                        turn(isForwardTap(downX, downY));
                    }
                } else {
                    turn(isForwardSwipe(dx, dy));
                }
                return true;
            default:
                // Consuming every event keeps the rest of the gesture coming to this view.
                return true;
        }
    }
}
