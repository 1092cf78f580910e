/*
 * A FrameLayout clipped to a rounded-rectangle outline and raised by a small elevation. Both
 * setOutlineProvider and setElevation exist from API 21, where the outline shapes the clip as well
 * as the shadow.
 */
package com.selnovik.xuetang.weight.card;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A frame with rounded corners (8 dp) and a small elevation, holding a book card.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once; e.g. at density 3 the radius is 24 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size on every outline query, so the corners follow the view
                // when it is resized.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setElevation(2 * context.getResources().getDisplayMetrics().density);
    }
}
