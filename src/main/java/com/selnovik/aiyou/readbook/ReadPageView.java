/*
 * Renders a book page and turns it in one of four modes chosen by the trun_anim preference: a
 * vertical slide ("sploce"), a horizontal slide ("slice"), an instant swap ("none") or a curling
 * corner ("real"). Touch handlers move the PageProvider to the neighbouring page, ensureNextBitmap
 * renders that page into nextBitmap, and a Scroller drives the animation that computeScroll
 * advances each frame and onDraw paints. When the Scroller stops, computeScroll moves the incoming
 * page into currentBitmap and clears nextBitmap, so a null nextBitmap means no turn is pending. At
 * the first or last page the activity is asked for the neighbouring chapter, at most once per
 * press. Curl mode derives fold points from touchPoint and the corner chosen by setCorner, then
 * layers the front page, the revealed page, the shadows and the mirrored back of the flap.
 */
package com.selnovik.aiyou.readbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selnovik.aiyou.util.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

@SuppressLint("WrongCall")
public class ReadPageView extends View {
    /**
     * Drives every turn animation. In slide modes its x or y becomes the view scroll; in curl mode
     * its position becomes touchPoint. computeScroll synchronizes on it.
     */
    public Scroller scroller = null;
    private BookReadActivity activity;
    private PageProvider pageProvider;
    /**
     * isAnimating is set on finger lift and cleared by computeScroll once the Scroller stops.
     * isMoved marks a drag that passed the slop. isTouchStart lets a press trigger at most one
     * chapter load.
     */
    public boolean isAnimating, isMoved, isTouchStart;
    /**
     * Direction of the turn in progress; onDraw uses them to place the two bitmaps, and
     * computeScroll clears both when the animation ends.
     */
    public boolean isTurnNext, isTurnPrev;
    /**
     * Mode keyword read from preferences: "sploce" slides vertically, "slice" and "none" slide
     * horizontally, "real" curls; with any other value onDraw paints nothing.
     */
    public String trunAnim;
    private SharedPreferences prefs;
    /**
     * offsetX and offsetY are where the page rests, taken from the Scroller when a turn ends;
     * deltaX and deltaY are the finger's distance from the press point during a drag.
     */
    private int offsetX, offsetY, deltaX, deltaY;
    private float downX, downY;
    private int screenWidth, screenHeight;
    /**
     * currentBitmap holds the page on show; nextBitmap holds the incoming page during a turn and
     * is null otherwise.
     */
    public Bitmap currentBitmap, nextBitmap;
    public Canvas currentCanvas, foldCanvas;
    /**
     * The curled corner is always one of the four page corners: 0 or screenWidth, and 0 or
     * screenHeight, as set by setCorner.
     */
    private int cornerX = 0;
    private int cornerY = 0;
    /**
     * Fold geometry that computeCurvePoints writes and the draw methods read: the midpoint of
     * touch and corner, the fold angle in degrees and the touch-to-corner distance.
     */
    float midX, midY, degrees, touchDistance;
    /**
     * True for the bottom-left and top-right corners; it selects the mirrored gradient and sign in
     * each shadow step.
     */
    boolean isCrossCorner;
    int[] colorsLight, colorsDark;
    GradientDrawable foldShadowLeft, foldShadowRight, gradientLeftLight,
            gradientLeftDark, gradientRightLight, gradientRightDark,
            gradientBottomDark, gradientTopDark;
    /**
     * A 3x3 affine matrix for Matrix.setValues; drawBackPage fills the four linear entries with a
     * reflection, while the translations stay zero and the last entry stays 1.
     */
    float[] matrixValues = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F};
    /**
     * Page diagonal, used as the length of the shadow strips so that a rotated strip still spans
     * the page.
     */
    float maxLength = 0;
    /**
     * Point the curl follows: the finger while touching, the Scroller position while animating.
     */
    PointF touchPoint = new PointF();
    /**
     * foldStartA, foldCtrl and foldIntersectA define the quadratic fold curve near the edge y =
     * cornerY; the B points define the curve near the edge x = cornerX; the Mid points lie halfway
     * along each curve.
     */
    PointF foldStartA = new PointF();
    PointF foldCtrl = new PointF();
    PointF foldStartB = new PointF();
    PointF foldMidA = new PointF();
    PointF foldIntersectA = new PointF();
    PointF foldCtrlB = new PointF();
    PointF foldMidB = new PointF();
    PointF foldIntersectB = new PointF();
    /**
     * Outline of the folded-over flap, rebuilt each frame by drawCurrentPage and reused as a clip
     * by the later draw steps.
     */
    private Path pageClipPath;
    /**
     * Scratch path that each shadow and back-page step rebuilds before use.
     */
    private Path shadowPath;
    /**
     * Length of a slide turn in milliseconds.
     */
    public int scrollDuration = 1200;
    public int shadowWidth = 60;
    /**
     * A drag must pass this many pixels before it counts as a turn, and a release within this
     * distance of the press counts as a tap.
     */
    private int horizontalSlop = 10;
    private int verticalSlop = 10;
    private boolean showMark = false;
    private boolean showNextMark = false;
    private float statusBarHeight = 0;

    public String getTrun_anim() {
        return trunAnim;
    }

    public void setTrun_anim(String trunAnim) {
        this.trunAnim = trunAnim;
    }

    /**
     * The context must be a BookReadActivity or the cast fails. Screen size comes from
     * preferences, defaulting to 480x800, and sizes every page bitmap.
     */
    public ReadPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (BookReadActivity) context;

        scroller = new Scroller(activity);
        this.prefs = context.getSharedPreferences("aiyou", 0);
        trunAnim = prefs.getString("trun_anim", "slice");
        statusBarHeight = NetworkUtils.dpToPx(context, 0.0F);
        this.screenWidth = prefs.getInt("screenWidth", 480);
        this.screenHeight = prefs.getInt("screenHeight", 800)
                - (int) statusBarHeight;
        // RGB_565 has no alpha channel, so each page bitmap is opaque.
        currentBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
                Bitmap.Config.RGB_565);
        currentCanvas = new Canvas(currentBitmap);
        // Screens 240 px wide or narrower use 50 for the shadow width instead of 60, and the
        // chosen value is then treated as dp and converted to pixels.
        if (screenWidth <= 240) {
            shadowWidth = 50;
        }
        shadowWidth = (int) NetworkUtils.dpToPx(context, shadowWidth);
        maxLength = (float) Math.hypot(screenWidth, screenHeight);
        pageClipPath = new Path();
        shadowPath = new Path();
        initGradients();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // In the 4x5 ColorMatrix layout each RGB channel is scaled by 0.55 and offset by 80, and
        // alpha is scaled by 0.2. This fades the back of the flap: black 0 becomes 80 and white
        // 255 becomes about 220.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{0.55F, 0.0F, 0.0F, 0.0F, 80.0F, 0.0F,
                0.55F, 0.0F, 0.0F, 80.0F, 0.0F, 0.0F, 0.55F, 0.0F, 80.0F, 0.0F,
                0.0F, 0.0F, 0.2F, 0.0F});
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        bitmapMatrix = new Matrix();
        // A small non-zero start point: with corner (0,0), a touch at exactly (0,0) would make
        // cornerX - midX and cornerY - midY zero, and both are divisors in computeCurvePoints.
        this.touchPoint.x = 1.0E-002F;
        this.touchPoint.y = 1.0E-002F;
    }

    /**
     * Must be set before drawing or touch handling; onDraw paints nothing while it is null.
     */
    public void setFactory(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In each slide mode, while a turn runs both bitmaps are placed according to the turn
        // direction; otherwise only currentBitmap is drawn.
        if (pageProvider != null) {
            if (trunAnim.equals("sploce")) {
                if (isTurnNext || isTurnPrev) {
                    if (isTurnNext) {
                        canvas.drawBitmap(currentBitmap, statusBarHeight, offsetY, null);
                        // The incoming page sits one screen height below the current one, and the
                        // view scroll that computeScroll sets with scrollTo moves both pages
                        // together.
                        canvas.drawBitmap(nextBitmap, statusBarHeight, offsetY + screenHeight, null);
                    } else if (isTurnPrev) {
                        canvas.drawBitmap(currentBitmap, statusBarHeight, offsetY, null);
                        canvas.drawBitmap(nextBitmap, statusBarHeight, offsetY - screenHeight, null);
                    }
                } else {
                    // When the static BookReadActivity.pageTurnAnim names a horizontal mode, the
                    // page is drawn once at offsetX, and offsetX is reset so later frames start at
                    // the left edge.
                    if (BookReadActivity.pageTurnAnim != null
                            && (BookReadActivity.pageTurnAnim.equals("none")
                            || BookReadActivity.pageTurnAnim.equals("slice"))) {
                        canvas.drawBitmap(currentBitmap, offsetX, offsetY, null);
                        offsetX = 0;
                    } else {
                        canvas.drawBitmap(currentBitmap, statusBarHeight, offsetY, null);
                    }
                }
            } else if (trunAnim.equals("slice")) {
                if (isTurnNext || isTurnPrev) {
                    // During a drag the incoming page follows the Scroller x minus the finger
                    // delta. After release it follows the Scroller alone, because handleTouch
                    // restarts the Scroller from the dragged position.
                    if (isTurnNext && !isAnimating) {
                        canvas.drawBitmap(nextBitmap, scroller.getCurrX() - deltaX, statusBarHeight, null);
                        canvas.drawBitmap(currentBitmap, offsetX, statusBarHeight, null);
                    } else if (isTurnNext && isAnimating) {
                        canvas.drawBitmap(nextBitmap, scroller.getCurrX(), statusBarHeight, null);
                        canvas.drawBitmap(currentBitmap, offsetX, statusBarHeight, null);
                    } else if (isTurnPrev && !isAnimating) {
                        // For a backward turn the current page moves, and nextBitmap is parked one
                        // screen width to the left of offsetX.
                        canvas.drawBitmap(currentBitmap, scroller.getCurrX() - deltaX, statusBarHeight, null);
                        canvas.drawBitmap(nextBitmap, offsetX - screenWidth, statusBarHeight, null);
                    } else if (isTurnPrev && isAnimating) {
                        canvas.drawBitmap(currentBitmap, scroller.getCurrX(), statusBarHeight, null);
                        canvas.drawBitmap(nextBitmap, offsetX - screenWidth, statusBarHeight, null);
                    }
                } else {
                    // After a switch from the vertical mode, the page is drawn once at offsetY.
                    // Then offsetY is reset and the static mode is cleared, so later frames take
                    // the normal branch.
                    if (BookReadActivity.pageTurnAnim != null
                            && BookReadActivity.pageTurnAnim.equals("sploce")) {
                        canvas.drawBitmap(currentBitmap, offsetX, offsetY, null);
                        offsetY = 0;
                        BookReadActivity.pageTurnAnim = null;
                    } else {
                        canvas.drawBitmap(currentBitmap, offsetX, statusBarHeight, null);
                    }
                }
            } else if (trunAnim.equals("none")) {
                // Only nextBitmap is drawn while a turn runs, so the incoming page covers the view
                // at once.
                if (isTurnNext || isTurnPrev) {
                    if (!isAnimating) {
                        canvas.drawBitmap(nextBitmap, offsetX - deltaX, statusBarHeight, null);
                    } else if (isAnimating) {
                        canvas.drawBitmap(nextBitmap, scroller.getCurrX(), statusBarHeight, null);
                    }
                } else {
                    if (BookReadActivity.pageTurnAnim != null
                            && BookReadActivity.pageTurnAnim.equals("sploce")) {
                        canvas.drawBitmap(currentBitmap, offsetX, offsetY, null);
                        offsetY = 0;
                        BookReadActivity.pageTurnAnim = null;
                    } else {
                        canvas.drawBitmap(currentBitmap, offsetX, statusBarHeight, null);
                    }

                }
            } else if (trunAnim.equals("real")) {
                // Order matters: the grey background, then the current page outside the flap, the
                // revealed next page, the edge shadows and finally the mirrored back of the flap.
                // computeCurvePoints must run first because every step reads its points.
                canvas.drawColor(0xffaaaaaa);
                computeCurvePoints();
                drawCurrentPage(canvas, currentBitmap, pageClipPath);
                if (nextBitmap != null) {
                    drawFoldShadow(canvas, nextBitmap);
                }
                drawBackShadow(canvas);
                drawBackPage(canvas, currentBitmap);
            }
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this during drawing. While the Scroller runs, its position becomes
        // touchPoint in curl mode or the view scroll otherwise, and postInvalidate asks for
        // another frame.
        synchronized (scroller) {
            if (this.scroller.computeScrollOffset()) {
                if (this.trunAnim.equals("real")) {
                    final float x = scroller.getCurrX();
                    final float y = scroller.getCurrY();
                    touchPoint.x = x;
                    touchPoint.y = y;
                } else if (this.trunAnim.equals("sploce")) {
                    scrollTo(0, scroller.getCurrY());
                } else {
                    scrollTo(scroller.getCurrX(), 0);
                }
                postInvalidate();
            } else if (this.isAnimating) {
                // The rest offsets take the Scroller's end position, so the next drag and onDraw
                // start where the animation stopped.
                this.deltaX = 0;
                this.offsetX = scroller.getCurrX();
                this.offsetY = scroller.getCurrY();
                this.isMoved = false;
                this.isAnimating = false;
                if (this.isTurnNext)
                    this.isTurnNext = false;
                if (this.isTurnPrev)
                    this.isTurnPrev = false;
                // currentBitmap is rebuilt from nextBitmap with a new canvas, and nextBitmap
                // returns to null so that the next turn loads a fresh page.
                if (this.nextBitmap != null) {
                    this.currentBitmap = Bitmap.createBitmap(this.nextBitmap);
                    this.currentCanvas = new Canvas(currentBitmap);
                    this.nextBitmap = null;
                }

                Log.i("currentCanvas", currentCanvas.toString());
            }
        }
    }

    /**
     * Jumps a running horizontal animation to its end and commits any pending page, as
     * computeScroll would, but leaves the turn flags untouched.
     */
    public void completeScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(scroller.getCurrX(), 0);
            offsetX = scroller.getCurrX();
            deltaX = 0;
        }
        if (nextBitmap != null) {
            currentBitmap = Bitmap.createBitmap(nextBitmap);
            currentCanvas = new Canvas(currentBitmap);
            nextBitmap = null;
        }
    }

    /**
     * Handles touch for the slide modes. It returns false only when a drag reaches a book boundary
     * and the activity fails to load the neighbouring chapter; every other path returns true.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean flag = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press during an animation stops it where it is and adopts that position as the
            // rest offset, so the new drag continues from the page the reader sees.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                if (trunAnim.equals("sploce")) {
                    scrollTo(0, scroller.getCurrY());
                } else {
                    scrollTo(scroller.getCurrX(), 0);
                }
                offsetX = scroller.getCurrX();
                offsetY = scroller.getCurrY();
                deltaX = 0;
                deltaY = 0;
            }
            if (trunAnim.equals("sploce")) {
                scrollTo(0, scroller.getCurrY());
            } else {
                scrollTo(scroller.getCurrX(), 0);
            }
            isTouchStart = true;
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Positive deltas mean the finger moved right or down, which requests the previous
            // page; negative deltas request the next page.
            deltaX = (int) (event.getX() - downX);
            deltaY = (int) (event.getY() - downY);
            if (this.trunAnim.equals("sploce")) {
                if (deltaY > verticalSlop) {
                    try {
                        // The provider is advanced only while nextBitmap is null, so once the
                        // incoming page is rendered, further move events reuse it instead of
                        // loading again.
                        if (nextBitmap == null) {
                            pageProvider.loadPrevPage();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Proceeds when the provider is not at its first page or a page is already
                    // rendered. Otherwise only the first move of this press asks the activity for
                    // the previous chapter.
                    if (!pageProvider.isFirstPage() || nextBitmap != null) {
                        ensureNextBitmap();
                        // Scrolls by the negative delta, so both pages track the finger.
                        scrollTo(0, scroller.getCurrY() - deltaY);
                        isTurnNext = false;
                        isTurnPrev = true;
                        isMoved = true;
                    } else if (isTouchStart) {
                        isTouchStart = false;
                        if (!activity.loadPrevChapter()) {
                            return flag;
                        }
                        ensureNextBitmap();
                        scrollTo(0, scroller.getCurrY() - deltaY);
                        isTurnNext = false;
                        isTurnPrev = true;
                        isMoved = true;
                    }
                }
                // Upward drag past the slop: mirrors the branch above, with the next page and the
                // last-page check.
                if (deltaY < -verticalSlop) {
                    try {
                        if (nextBitmap == null) {
                            pageProvider.loadNextPage();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (!pageProvider.isLastPage() || nextBitmap != null) {
                        ensureNextBitmap();
                        scrollTo(0, scroller.getCurrY() - deltaY);
                        isTurnNext = true;
                        isTurnPrev = false;
                        isMoved = true;
                    } else if (isTouchStart) {
                        isTouchStart = false;
                        if (!activity.loadNextChapter()) {
                            Logger.e("=======429========", new Object[0]);
                            return flag;
                        }
                        Logger.e("=======421========", new Object[0]);
                        ensureNextBitmap();
                        scrollTo(0, scroller.getCurrY() - deltaY);
                        isTurnNext = true;
                        isTurnPrev = false;
                        isMoved = true;
                    }
                }
            } else {
                // Horizontal modes: the same scheme as the vertical branch, using deltaX and
                // horizontalSlop.
                if (deltaX > horizontalSlop) {
                    try {
                        if (nextBitmap == null) {
                            pageProvider.loadPrevPage();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!pageProvider.isFirstPage() || nextBitmap != null) {
                        ensureNextBitmap();
                        scrollTo(scroller.getCurrX() - deltaX, 0);
                        isTurnNext = false;
                        isTurnPrev = true;
                        isMoved = true;
                    } else if (isTouchStart) {
                        isTouchStart = false;
                        if (!activity.loadPrevChapter()) {
                            return flag;
                        }
                        ensureNextBitmap();
                        scrollTo(scroller.getCurrX() - deltaX, 0);
                        isTurnNext = false;
                        isTurnPrev = true;
                        isMoved = true;
                    }
                }
                // Leftward drag past the slop turns forward.
                if (deltaX < -horizontalSlop) {
                    try {
                        if (nextBitmap == null) {
                            pageProvider.loadNextPage();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!pageProvider.isLastPage() || nextBitmap != null) {
                        ensureNextBitmap();
                        scrollTo(scroller.getCurrX() - deltaX, 0);
                        isTurnNext = true;
                        isTurnPrev = false;
                        isMoved = true;
                    } else if (isTouchStart) {
                        isTouchStart = false;
                        if (!activity.loadNextChapter()) {
                            Logger.e("========518========", new Object[0]);
                            return flag;
                        }
                        Logger.e("=================509", new Object[0]);
                        ensureNextBitmap();
                        scrollTo(scroller.getCurrX() - deltaX, 0);
                        isTurnNext = true;
                        isTurnPrev = false;
                        isMoved = true;
                    }
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.d("============MotionEvent.ACTION_UP===============",new Object[0]);
            // A second tap release in quick succession is consumed with no turn and no redraw.
            if (NetworkUtils.isFastClick() && !isMoved) {
                return true;
            }
            // Set before branching, so that computeScroll commits the turn when the Scroller next
            // stops, whether this release ends a drag or a tap.
            isAnimating = true;
            if (this.trunAnim.equals("sploce")) {
                Logger.d("走了trun_anim.equals(SPLOCE)",new Object[0]);
                if (isMoved) {
                    if (isTurnNext) {
                        // Restarts the Scroller from the dragged position for the remaining
                        // distance. With screenHeight 800 and deltaY -200, it starts 200 past the
                        // rest point and scrolls the other 600.
                        scroller.startScroll(0, scroller.getCurrY() - deltaY, 0,
                                (screenHeight + deltaY), scrollDuration);
                    }
                    if (isTurnPrev) {
                        scroller.startScroll(0, scroller.getCurrY() - deltaY, 0,
                                -(screenHeight - deltaY), scrollDuration);
                    }
                    postInvalidate();
                } else {
                    // A tap is a release within the slop of the press. A tap in the lower half
                    // turns forward and one in the upper half turns back; a press exactly on the
                    // middle line does nothing.
                    if (downY > (screenHeight >> 1)) {
                        if (Math.abs(downY - event.getY()) <= verticalSlop) {
                            startNextPage();
                        }
                    } else if (downY < (screenHeight >> 1)) {
                        if (Math.abs(downY - event.getY()) <= verticalSlop) {
                            Logger.d("从这进了toprepage()", new Object[0]);
                            startPrevPage();
                            Logger.d("最后一次", new Object[0]);
                            // After the backward turn, startPrevPage runs a second time if the
                            // provider reports its last page.
                            if (pageProvider.isLastPage()) {
                                startPrevPage();
                            }
                        }
                    }
                    postInvalidate();
                }
            } else {
                Logger.d("走了trun_anim.equals(SPLOCE)的else条件",new Object[0]);
                if (isMoved) {
                    if (isTurnNext) {
                        // With screenWidth 480 and a 100 px leftward swipe (deltaX -100), this
                        // starts at currX + 100 and scrolls 380, ending one full width past the
                        // rest point.
                        scroller.startScroll(scroller.getCurrX() - deltaX, 0, screenWidth
                                + deltaX, 0, scrollDuration);
                        Logger.e("===========isLeft=============",new Object[0]);
                    }
                    if (isTurnPrev) {
                        // With a 100 px rightward swipe (deltaX 100), this starts at currX - 100
                        // and scrolls -380, ending one width before the rest point.
                        scroller.startScroll(scroller.getCurrX() - deltaX, 0,
                                -(screenWidth - deltaX),
                                0, scrollDuration);
                        Logger.e("===========isRight=============",new Object[0]);
                    }
                    postInvalidate();
                } else {
                    Logger.d("不是move走这里吧",new Object[0]);
                    // A tap in the right half turns forward and one in the left half turns back; a
                    // tap exactly at the centre does nothing.
                    if (downX > (screenWidth >> 1)) {
                        if (Math.abs(downX - event.getX()) <= horizontalSlop) {
                            startNextPage();
                            Logger.d("============切换到下一页===========",new Object[0]);
                        }
                    } else if (downX < (screenWidth >> 1)) {
                        if (Math.abs(downX - event.getX()) <= horizontalSlop) {
                            startPrevPage();
                            Logger.d("============切换到上一页===========", new Object[0]);
                        }
                    }
                    postInvalidate();
                }
            }
        }
        return true;
    }

    /**
     * Turns forward without a drag. It loads the next page unless one is pending, renders it and
     * starts a full-width or full-height scroll; curl mode starts no scroll here.
     */
    public void startNextPage() {
        try {
            if (nextBitmap == null) {
                pageProvider.loadNextPage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The last-page check comes after the load, so it sees the provider's state after moving.
        // At the end of the book, a chapter load is tried only if this press has not already used
        // its attempt.
        if (!pageProvider.isLastPage()) {
            Logger.d("加载下一页，并且不是最后一页时进去",new Object[0]);
            ensureNextBitmap();
            isTurnNext = true;
            isTurnPrev = false;
            if (!trunAnim.equals("real")) {
                if (trunAnim.equals("sploce")) {
                    scroller.startScroll(0, scroller.getCurrY(), 0, screenHeight, scrollDuration);
                } else {
                    scroller.startScroll(scroller.getCurrX(), 0, screenWidth, 0, scrollDuration);
                }
            }
        } else if (isTouchStart) {
            isTouchStart = false;
            if (activity.loadNextChapter()) {
                Logger.e("===========608=========", new Object[0]);
                ensureNextBitmap();
                isTurnNext = true;
                isTurnPrev = false;
                if (!trunAnim.equals("real")) {
                    if (trunAnim.equals("sploce")) {
                        scroller.startScroll(0, scroller.getCurrY(), 0, screenHeight, scrollDuration);
                    } else {
                        scroller.startScroll(scroller.getCurrX(), 0, screenWidth, 0, scrollDuration);
                    }
                }
            } else {
                Logger.e("===========621=========", new Object[0]);
            }
        }
    }

    /**
     * Backward counterpart of startNextPage; scroll distances are negative so the pages move the
     * other way.
     */
    public void startPrevPage() {
        try {
            if (nextBitmap == null) {
                pageProvider.loadPrevPage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // At the first page nothing happens unless this press still holds its chapter attempt and
        // the activity loads the previous chapter.
        if (pageProvider.isFirstPage()) {
            Logger.d("是第一页走",new Object[0]);
            if (isTouchStart) {
                isTouchStart = false;
                if (activity.loadPrevChapter()) {
                    Logger.d("开始加载上一章内容",new Object[0]);
                    ensureNextBitmap();
                    isTurnNext = false;
                    isTurnPrev = true;
                    if (!trunAnim.equals("real")) {
                        if (trunAnim.equals("sploce")) {
                            scroller.startScroll(0, scroller.getCurrY(), 0, -screenHeight, scrollDuration);
                        } else {
                            scroller.startScroll(scroller.getCurrX(), 0, -screenWidth, 0, scrollDuration);
                        }
                    }
                }
            }
        } else {
            Logger.d("不是第一页走else",new Object[0]);
            ensureNextBitmap();
            isTurnNext = false;
            isTurnPrev = true;
            if (!trunAnim.equals("real")) {
                if (trunAnim.equals("sploce")) {
                    scroller.startScroll(0, scroller.getCurrY(), 0, -screenHeight, scrollDuration);
                } else {
                    scroller.startScroll(scroller.getCurrX(), 0, -screenWidth, 0, scrollDuration);
                }
            }
        }
    }

    /**
     * Creates nextBitmap only when absent and has the provider draw its current page into it, so
     * the provider must already be on the wanted page. The check and creation are synchronized on
     * the view.
     */
    public synchronized void ensureNextBitmap() {
        if (nextBitmap == null) {
            nextBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
            foldCanvas = new Canvas(nextBitmap);
            pageProvider.drawPage(foldCanvas);
        }
    }

    /**
     * Picks the corner nearest the press. On 480x800, (300,100) gives (480,0), a cross corner;
     * (100,700) gives (0,800), also a cross corner; (100,100) gives (0,0), not a cross corner. A
     * point exactly on a middle line takes the 0 side.
     */
    public void setCorner(float x, float y) {
        if (x <= (screenWidth / 2)) {
            cornerX = 0;
        } else {
            cornerX = screenWidth;
        }
        if (y <= (screenHeight / 2)) {
            cornerY = 0;
        } else {
            cornerY = screenHeight;
        }
        if (((cornerX == 0) && (cornerY == screenHeight))
                || ((cornerX == screenWidth) && (cornerY == 0))) {
            isCrossCorner = true;
        } else {
            isCrossCorner = false;
        }
    }

    /**
     * paint carries colorFilter only while drawBackPage draws the flap's back, and bitmapMatrix
     * holds the reflection used for that draw.
     */
    Paint paint;
    ColorMatrixColorFilter colorFilter;
    Matrix bitmapMatrix;

    /**
     * Curl-mode touch handler: press and move set touchPoint, with move also redrawing, and
     * release starts a 1000 ms autoScroll. It reads the corner from the last setCorner call.
     */
    public boolean handleSimpleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint.x = event.getX();
            touchPoint.y = event.getY();
            postInvalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = event.getX();
            touchPoint.y = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            autoScroll(1000);
            postInvalidate();
        }
        return true;
    }

    /**
     * Writes each line as y = kx + b and solves k1x + b1 = k2x + b2. Example: (0,0)-(2,2) gives k1
     * 1, b1 0; (0,2)-(2,0) gives k2 -1, b2 2; the result is (1,1). Neither line may be vertical
     * and they may not be parallel, or the float division yields infinite or NaN coordinates.
     */
    public PointF computeIntersection(PointF p1, PointF p2, PointF p3,
                                      PointF p4) {
        PointF newP = new PointF();
        float k1 = (p2.y - p1.y) / (p2.x - p1.x);
        float b1 = (p1.x * p2.y - p2.x * p1.y) / (p1.x - p2.x);
        float k2 = (p4.y - p3.y) / (p4.x - p3.x);
        float b2 = (p3.x * p4.y - p4.x * p3.y) / (p3.x - p4.x);
        newP.x = (b2 - b1) / (k1 - k2);
        newP.y = k1 * newP.x + b1;
        return newP;
    }

    /**
     * The fold line is the perpendicular bisector of touch and corner. foldCtrl and foldCtrlB are
     * where it meets the two page edges through the corner, and each start point lies 1.5 times as
     * far from the corner. With corner (480,800) and touch (400,700): mid (440,750), foldCtrl.x
     * 377.5, foldCtrlB.y 718, foldStartA.x 326.25, foldStartB.y 677, touchDistance about 128.
     */
    private void computeCurvePoints() {
        midX = (touchPoint.x + cornerX) / 2;
        midY = (touchPoint.y + cornerY) / 2;
        foldCtrl.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
        foldCtrl.y = cornerY;
        foldCtrlB.x = cornerX;
        foldCtrlB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
        foldStartA.x = foldCtrl.x - (cornerX - foldCtrl.x) / 2;
        foldStartA.y = cornerY;
        // If the fold would start off the page while the touch is inside it, the touch-to-corner
        // distance is scaled down so foldStartA lands at the edge. Both axes use the same ratio,
        // so the drag direction is kept, and the dependent points are then recomputed.
        if ((touchPoint.x > 0) && (touchPoint.x < screenWidth)
                && ((foldStartA.x < 0) || (foldStartA.x > screenWidth))) {
            if (foldStartA.x < 0) {
                foldStartA.x = (screenWidth - foldStartA.x);
            }
            float f1 = Math.abs(cornerX - touchPoint.x);
            float f2 = screenWidth * f1 / foldStartA.x;
            touchPoint.x = (Math.abs(cornerX - f2));
            float f3 = Math.abs(cornerX - touchPoint.x) * Math.abs(cornerY - touchPoint.y) / f1;
            touchPoint.y = (Math.abs(cornerY - f3));
            midX = (touchPoint.x + cornerX) / 2;
            midY = (touchPoint.y + cornerY) / 2;
            foldCtrl.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
            foldCtrl.y = cornerY;
            foldCtrlB.x = cornerX;
            foldCtrlB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
            foldStartA.x = foldCtrl.x - (cornerX - foldCtrl.x) / 2;
        }
        foldStartB.x = cornerX;
        foldStartB.y = foldCtrlB.y - (cornerY - foldCtrlB.y) / 2;
        this.touchDistance = (float) Math.hypot(
                touchPoint.x - cornerX, touchPoint.y - cornerY);
        // Each curve ends where the line from the touch point to its control point crosses the
        // line joining the two start points.
        foldIntersectA = computeIntersection(new PointF(touchPoint.x,
                touchPoint.y), new PointF(foldCtrl.x, foldCtrl.y), new PointF(
                foldStartA.x, foldStartA.y), new PointF(foldStartB.x,
                foldStartB.y));
        foldIntersectB = computeIntersection(new PointF(touchPoint.x,
                touchPoint.y), new PointF(foldCtrlB.x, foldCtrlB.y), new PointF(
                foldStartA.x, foldStartA.y), new PointF(foldStartB.x,
                foldStartB.y));
        // (start + 2·control + end) / 4 is the point at t = 0.5 on a quadratic Bézier curve.
        foldMidA.x = (foldStartA.x + 2 * foldCtrl.x + foldIntersectA.x) / 4;
        foldMidA.y = (2 * foldCtrl.y + foldStartA.y + foldIntersectA.y) / 4;
        foldMidB.x = (foldStartB.x + 2 * foldCtrlB.x + foldIntersectB.x) / 4;
        foldMidB.y = (2 * foldCtrlB.y + foldStartB.y + foldIntersectB.y) / 4;
    }

    /**
     * Traces the flap outline (curve A, touch point, curve B, corner). The XOR clip against the
     * full canvas leaves everything except the flap, where the current page is drawn; onDraw
     * passes pageClipPath itself as clipPath.
     */
    private void drawCurrentPage(Canvas canvas, Bitmap frontBitmap, Path clipPath) {
        pageClipPath.reset();
        pageClipPath.moveTo(foldStartA.x, foldStartA.y);
        pageClipPath.quadTo(foldCtrl.x, foldCtrl.y, foldIntersectA.x,
                foldIntersectA.y);
        pageClipPath.lineTo(touchPoint.x, touchPoint.y);
        pageClipPath.lineTo(foldIntersectB.x, foldIntersectB.y);
        pageClipPath.quadTo(foldCtrlB.x, foldCtrlB.y, foldStartB.x,
                foldStartB.y);
        pageClipPath.lineTo(cornerX, cornerY);
        pageClipPath.close();
        canvas.save();
        canvas.clipPath(clipPath, Region.Op.XOR);
        canvas.drawBitmap(frontBitmap, 0.0F, 0.0F, null);
        canvas.restore();
    }

    /**
     * Draws the next page inside the flap outline intersected with the polygon from the curve
     * midpoints to the corner, which is the part the curl uncovers. It then rotates by the fold
     * angle about foldStartA and lays a gradient strip touchDistance/4 wide beside the fold, to
     * the right for cross corners and to the left otherwise.
     */
    private void drawFoldShadow(Canvas canvas, Bitmap backgroundBitmap) {
        shadowPath.reset();
        shadowPath.moveTo(foldStartA.x, foldStartA.y);
        shadowPath.lineTo(foldMidA.x, foldMidA.y);
        shadowPath.lineTo(foldMidB.x, foldMidB.y);
        shadowPath.lineTo(foldStartB.x, foldStartB.y);
        shadowPath.lineTo(cornerX, cornerY);
        shadowPath.close();
        degrees = (float) Math.toDegrees(Math.atan2(foldCtrl.x - cornerX,
                foldCtrlB.y - cornerY));
        GradientDrawable grad;
        int left, right;
        if (isCrossCorner) {
            grad = gradientLeftLight;
            left = (int) foldStartA.x;
            right = (int) (foldStartA.x + touchDistance / 4);
        } else {
            grad = gradientLeftDark;
            left = (int) (foldStartA.x - touchDistance / 4);
            right = (int) foldStartA.x;
        }
        canvas.save();
        canvas.clipPath(pageClipPath);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        canvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, null);
        canvas.rotate(degrees, foldStartA.x, foldStartA.y);
        grad.setBounds(left, (int) foldStartA.y, right,
                (int) (foldStartA.y + maxLength));
        grad.draw(canvas);
        canvas.restore();
    }

    private void initGradients() {
        // Colours are ARGB, so values with a zero top byte such as 0x333333 are fully transparent,
        // and each gradient fades from shadow to nothing; the Orientation decides which end is
        // dark.
        int[] colors = new int[]{0x333333, 0xb0333333};
        gradientRightDark = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, colors);
        gradientRightDark.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientRightLight = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientRightLight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        colorsDark = new int[]{0xff111111, 0x111111};
        gradientLeftDark = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, colorsDark);
        gradientLeftDark.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientLeftLight = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colorsDark);
        gradientLeftLight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        colorsLight = new int[]{0x80111111, 0x111111};
        foldShadowLeft = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colorsLight);
        foldShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        foldShadowRight = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, colorsLight);
        foldShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientTopDark = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colorsLight);
        gradientTopDark.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientBottomDark = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, colorsLight);
        gradientBottomDark.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /**
     * Casts shadows onto the page just outside the two straight edges of the flap: each is a
     * triangle clipped to lie outside pageClipPath and filled with a 25 px gradient strip rotated
     * to match its edge.
     */
    public void drawBackShadow(Canvas canvas) {
        double degree = 0;
        if (isCrossCorner) {
            degree = (Math.PI / 4 - Math.atan2(foldCtrl.y - touchPoint.y,
                    touchPoint.x - foldCtrl.x));
        } else {
            degree = (Math.PI / 4 - Math.atan2(touchPoint.y - foldCtrl.y,
                    touchPoint.x - foldCtrl.x));
        }
        // shadowTouch lies 35.35 px from the touch point in direction degree, giving each shadow
        // triangle its width past the flap tip.
        double resultX = (Math.cos(degree) * 35.35);
        double resultY = (Math.sin(degree) * 35.35);
        float shadowTouchX = (float) (touchPoint.x + resultX),
                shadowTouchY = isCrossCorner ? (float) (touchPoint.y + resultY)
                        : (float) (touchPoint.y - resultY);
        shadowPath.reset();
        shadowPath.moveTo(shadowTouchX, shadowTouchY);
        shadowPath.lineTo(touchPoint.x, touchPoint.y);
        shadowPath.lineTo(foldCtrl.x, foldCtrl.y);
        shadowPath.lineTo(foldStartA.x, foldStartA.y);
        shadowPath.close();
        canvas.save();
        GradientDrawable foldShadow;
        int left, right;
        canvas.clipPath(pageClipPath, Region.Op.XOR);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        if (isCrossCorner) {
            foldShadow = foldShadowLeft;
            left = (int) foldCtrl.x;
            right = (int) foldCtrl.x + 25;
        } else {
            foldShadow = foldShadowRight;
            left = (int) (foldCtrl.x - 25);
            right = (int) foldCtrl.x + 1;
        }
        degree = Math.atan2(touchPoint.x - foldCtrl.x, foldCtrl.y - touchPoint.y);
        canvas.rotate((float) Math.toDegrees(degree), foldCtrl.x, foldCtrl.y);
        foldShadow.setBounds(left, (int) (foldCtrl.y - maxLength), right,
                (int) (foldCtrl.y));
        foldShadow.draw(canvas);
        canvas.restore();
        shadowPath.reset();
        shadowPath.moveTo(shadowTouchX, shadowTouchY);
        shadowPath.lineTo(touchPoint.x, touchPoint.y);
        shadowPath.lineTo(foldCtrlB.x, foldCtrlB.y);
        shadowPath.lineTo(foldStartB.x, foldStartB.y);
        shadowPath.close();
        canvas.save();
        canvas.clipPath(pageClipPath, Region.Op.XOR);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        if (isCrossCorner) {
            foldShadow = gradientTopDark;
            left = (int) foldCtrlB.y;
            right = (int) (foldCtrlB.y + 25);
        } else {
            foldShadow = gradientBottomDark;
            left = (int) (foldCtrlB.y - 25);
            right = (int) (foldCtrlB.y + 1);
        }
        degree = Math.atan2(foldCtrlB.y - touchPoint.y, foldCtrlB.x - touchPoint.x);
        canvas.rotate((float) Math.toDegrees(degree), foldCtrlB.x, foldCtrlB.y);
        // A foldCtrlB above the page is shifted down by screenHeight before its distance from the
        // origin is measured. When that distance exceeds the diagonal, the strip's bounds are
        // shifted left by it.
        float f3 = foldCtrlB.y < 0 ? foldCtrlB.y - screenHeight : foldCtrlB.y;
        int i1 = (int) Math.hypot(foldCtrlB.x, f3);
        if (i1 > maxLength) {
            foldShadow.setBounds((int) (foldCtrlB.x - 25) - i1, left,
                    (int) (foldCtrlB.x + maxLength) - i1, right);
        } else {
            foldShadow.setBounds((int) (foldCtrlB.x - maxLength), left,
                    (int) (foldCtrlB.x), right);
        }
        foldShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * f, the smaller half-distance between a start point and its control point, sets the back
     * shadow width. The polygon from the two curve midpoints through the intersections and the
     * touch point is the visible back of the flap.
     */
    private void drawBackPage(Canvas canvas, Bitmap imageBitmap) {
        float f = Math.min(Math.abs((int) (foldStartA.x + foldCtrl.x) / 2
                - foldCtrl.x), Math.abs((int) (foldStartB.y + foldCtrlB.y) / 2
                - foldCtrlB.y));
        shadowPath.reset();
        shadowPath.moveTo(foldMidB.x, foldMidB.y);
        shadowPath.lineTo(foldMidA.x, foldMidA.y);
        shadowPath.lineTo(foldIntersectA.x, foldIntersectA.y);
        shadowPath.lineTo(touchPoint.x, touchPoint.y);
        shadowPath.lineTo(foldIntersectB.x, foldIntersectB.y);
        shadowPath.close();

        canvas.save();
        GradientDrawable mBackShadowDrawable;
        int left, right;

        if (isCrossCorner) {
            mBackShadowDrawable = gradientRightLight;
            left = (int) (foldStartA.x - 1);
            right = (int) (foldStartA.x + f + 1);
        } else {
            mBackShadowDrawable = gradientRightDark;
            left = (int) (foldStartA.x - f - 1);
            right = (int) (foldStartA.x + 1);
        }

        canvas.clipPath(pageClipPath);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        paint.setColorFilter(colorFilter);

        // (f8, f9) is the unit direction of the fold line from foldCtrl to foldCtrlB, and the
        // matrix reflects across that line about foldCtrl. With the example from
        // computeCurvePoints, the corner (480,800) maps to about (400,700), the touch point.
        float dis = (float) Math.hypot(cornerX - foldCtrl.x, foldCtrlB.y
                - cornerY);
        float f8 = (cornerX - foldCtrl.x) / dis;
        float f9 = (foldCtrlB.y - cornerY) / dis;
        matrixValues[0] = 1 - 2 * f9 * f9;
        matrixValues[1] = 2 * f8 * f9;
        matrixValues[3] = matrixValues[1];
        matrixValues[4] = 1 - 2 * f8 * f8;
        bitmapMatrix.reset();
        bitmapMatrix.setValues(matrixValues);
        bitmapMatrix.preTranslate(-foldCtrl.x, -foldCtrl.y);
        bitmapMatrix.postTranslate(foldCtrl.x, foldCtrl.y);
        canvas.drawBitmap(imageBitmap, bitmapMatrix, paint);
        paint.setColorFilter(null);
        canvas.rotate(degrees, foldStartA.x, foldStartA.y);
        mBackShadowDrawable.setBounds(left, (int) foldStartA.y, right,
                (int) (foldStartA.y + maxLength));
        mBackShadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Sends the touch point past the far side of the page. With corner (480,800) and touch
     * (300,500), dx is -780 and dy 300, ending at (-480,800); with a left corner, x ends at twice
     * the width, and with a top corner, y ends at 1.
     */
    private void autoScroll(int duration) {
        int dx = cornerX > 0 ? -(int) (screenWidth + touchPoint.x)
                : (int) (screenWidth - touchPoint.x + screenWidth);
        int dy = cornerY > 0 ? (int) (screenHeight - touchPoint.y)
                : (int) (1 - touchPoint.y);
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy,
                duration);
    }

    /**
     * Stops the animation without moving offsets; if isAnimating is set, the next computeScroll
     * still commits the turn.
     */
    public void stopScroll() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
    }

    /**
     * True whenever the curl corner is on the left edge; it does not consult the provider.
     */
    public boolean isFirstPage() {
        return cornerX <= 0;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setShowNextMark(boolean showNextMark) {
        this.showNextMark = showNextMark;
    }

}
