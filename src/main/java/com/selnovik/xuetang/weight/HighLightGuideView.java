/*
 * A full-screen overlay that show() adds to the activity's decor view. The chained setters each
 * return this and set the target, tip bitmap, shape, padding and tip placement. They do not
 * invalidate, so call them before show. onDraw dims the whole view and clears a hole over the
 * target, found by comparing both views' screen positions, then draws the tip beside it. A tap
 * anywhere runs dismiss.
 */
package com.selnovik.xuetang.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A one-time guide over the whole screen: the screen is dimmed except around the target view
 * (a rectangle for style 0, a circle for style 1, widened by the padding), and a tip image is drawn
 * next to it. A tap removes the guide and tells the dismiss listener.
 */
public class HighLightGuideView extends View {

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * An Activity is needed for its window; builder casts the context, so any other context throws
     * ClassCastException.
     */
    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private Bitmap tip;
    private int style;
    private int padding;
    private int tipLocation;
    private int tipOffsetX;
    private int tipOffsetY;
    private OnDismissListener dismissListener;

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Software layer so that the CLEAR transfer mode in onDraw cuts a see-through hole in what
        // this view has drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The whole overlay is clickable, so it takes every touch, including taps on the
        // highlighted target.
        setOnClickListener(v -> dismiss());
    }

    public static HighLightGuideView builder(Context context) {
        return new HighLightGuideView((Activity) context);
    }

    public HighLightGuideView addHighLightGuideView(View target, int tipRes) {
        this.target = target;
        // Decoded once at full size here and drawn unscaled in onDraw.
        this.tip = BitmapFactory.decodeResource(getResources(), tipRes);
        return this;
    }

    /**
     * 0 a rectangle, 1 a circle.
     */
    public HighLightGuideView setHighLightStyle(int style) {
        this.style = style;
        return this;
    }

    public HighLightGuideView setHighLisghtPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Where the tip goes beside the target: 0 left, 1 above, 2 right, 3 below; then moved by x, y.
     */
    public HighLightGuideView setTipsLocation(int location, int x, int y) {
        this.tipLocation = location;
        this.tipOffsetX = x;
        this.tipOffsetY = y;
        return this;
    }

    public HighLightGuideView setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Added as the decor view's last child, so it is drawn over the activity's content.
     */
    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An alpha of 0xB0 (176 of 255) dims the screen to about 69 percent black.
        canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
        if (target == null) return;
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationOnScreen(here);
        target.getLocationOnScreen(there);
        // Target bounds in this view's coordinates: the screen positions are subtracted, then the
        // rectangle is grown by the padding on every side. E.g. a target at screen (100,300) sized
        // 200x80, with the overlay at (0,0) and padding 10, gives left 90, top 290, right 310,
        // bottom 390.
        RectF rect = new RectF(there[0] - here[0] - padding, there[1] - here[1] - padding,
                there[0] - here[0] + target.getWidth() + padding, there[1] - here[1] + target.getHeight() + padding);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (style == 1) {
            // The radius is half the longer side, so the circle spans the padded rectangle's full
            // width or height; for the example above it is 110 around (200,340).
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
        // Reset so the tip bitmap is drawn normally instead of clearing.
        paint.setXfermode(null);
        if (tip == null) return;
        // Horizontally, left puts the tip's right edge at the hole's left, right starts it at the
        // hole's right, and anything else aligns it with the hole's left. Vertically, above puts
        // its bottom at the hole's top, below starts it at the hole's bottom, and anything else
        // aligns it with the hole's top. An unknown location lands at the hole's top-left corner.
        float x = tipLocation == 0 ? rect.left - tip.getWidth() : tipLocation == 2 ? rect.right : rect.left;
        float y = tipLocation == 1 ? rect.top - tip.getHeight() : tipLocation == 3 ? rect.bottom : rect.top;
        canvas.drawBitmap(tip, x + tipOffsetX, y + tipOffsetY, null);
    }
}
