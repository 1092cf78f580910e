/*
 * TextView that centers its left drawable and its text together as one block: before the normal
 * drawing it shifts the canvas right by half the width left over after the text, the drawable and
 * the padding between them. Only a left drawable causes the shift, and the text is measured as one
 * line.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 可调整drawable中心位置对齐的TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {


    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float contentWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                // Example: a 300 px view with 100 px of text, a 40 px drawable and 10 px padding
                // has 150 px of content, so everything moves 75 px right.
                canvas.translate((getWidth() - contentWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);

    }
}
