package com.selnovik.xuetang.view.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen variant of the video controls; it tells a listener each time it is shown.
 */
public class MediaControllerLandscape extends MediaController {
    private OnShownListener onShownListener;

    public interface OnShownListener {
        void onShown();
    }

    public MediaControllerLandscape(Context context) {
        super(context);
    }

    public MediaControllerLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShownListener(OnShownListener listener) {
        this.onShownListener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (onShownListener != null) {
            onShownListener.onShown();
        }
    }
}
