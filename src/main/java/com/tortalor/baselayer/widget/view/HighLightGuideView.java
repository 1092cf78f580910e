package com.tortalor.baselayer.widget.view;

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
 * First-use guide: dims the screen, leaves the highlighted view clear (shape 1 a circle, otherwise
 * a rectangle) and shows the guide picture below it. A tap anywhere closes it.
 */
public class HighLightGuideView extends View {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private View target;
    private Bitmap guide;
    private int shape;
    private OnDismissListener dismissListener;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> dismiss());
    }

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    public HighLightGuideView addHighLight(View view, int guideDrawable) {
        target = view;
        guide = BitmapFactory.decodeResource(getResources(), guideDrawable);
        return this;
    }

    public HighLightGuideView setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public HighLightGuideView setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#99000000"));
        if (target == null) return;
        int[] where = new int[2];
        int[] self = new int[2];
        target.getLocationInWindow(where);
        getLocationInWindow(self);
        RectF rect = new RectF(where[0] - self[0], where[1] - self[1],
                where[0] - self[0] + target.getWidth(), where[1] - self[1] + target.getHeight());
        if (shape == 1) {
            float radius = Math.max(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
        } else {
            canvas.drawRect(rect, clearPaint);
        }
        if (guide != null) {
            canvas.drawBitmap(guide, Math.max(0, rect.centerX() - guide.getWidth() / 2f), rect.bottom, null);
        }
    }
}
