/*
 * Half-ring progress gauge: the top half of a circle is drawn in the ring color, and progress
 * covers it clockwise from the left end over 180 * progress / max degrees. Colors, widths, max and
 * style are read from layout attributes in the constructor and set into the two paints there.
 * Style 0 draws progress as a stroked arc; style 1 draws a filled wedge to the center. setProgress
 * clamps to max and posts a redraw, so it can be called off the UI thread.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.LogUtils;

public class CircleView extends View {

    private static final String TAG = LogUtils.getInstance().getTag(CircleView.class);

    private Context context;

    private Paint ringPaint;
    private Paint progressPaint;

    private int ringColor;
    private int ringProgressColor;
    private float ringWidth;
    private float progressWidth;
    private int max;
    private int progress;
    private int style;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(ringProgressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setAntiAlias(true);

        switch (style) {
            case 0:
                progressPaint.setStyle(Paint.Style.STROKE);
                break;
            case 1:
                progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
            default:
                break;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth() / 2;
        int viewHeight = getHeight() / 2;

        // 设置半径
        int radius = (int) (viewWidth - ringWidth / 2 - 3);
        RectF oval = new RectF(viewWidth - radius, viewHeight - radius, viewWidth + radius, viewHeight + radius);

        // 绘制圆环
        canvas.drawArc(oval, -180f, 180f, false, ringPaint);
        //绘制进度
        switch (style) {
            case 0:
                if (max != 0) {
                    // A max of 0 skips the arc to avoid dividing by zero. The sweep uses integer
                    // division: progress 50 of max 180 gives 50 degrees, and progress 1 of max 360
                    // gives 0.
                    canvas.drawArc(oval, -180f, 180 * progress / max, false, progressPaint);
                }
                break;
            case 1:
                // This style also skips zero progress, and useCenter true closes the arc through
                // the center into a wedge.
                if (progress != 0 && max != 0) {
                    canvas.drawArc(oval, -180f, 180 * progress / max, true, progressPaint);
                }
                break;
            default:
                break;
        }

    }

    //读取布局文件里的自定义属性
    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults are a gray ring, green progress, widths of 20 and 24 px, max 180 and style 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        ringColor = a.getColor(0, 0xff888888);
        ringProgressColor = a.getColor(1, 0xff00ff00);
        ringWidth = a.getDimension(2, 20);
        progressWidth = a.getDimension(3, 24);
        max = a.getInteger(4, 180);
        style = a.getInt(5, 0);
        a.recycle();
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is allowed and hides the progress arc; nothing is redrawn here and the stored progress
     * is not clamped again.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw; values above max are stored as max, e.g. 200 with max 180 stores 180.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getRingColor() {
        return ringColor;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public int getRingProgressColor() {
        return ringProgressColor;
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }
}
