/*
 * A CountDownTimer whose setters store resource ids for a target text view, which onTick and
 * onFinish then apply. A resource id of 0 leaves that part of the look unchanged, so only the
 * parts that were set are applied. The text view and the ids must be set before the timer starts,
 * because each tick reads them as it comes.
 */
package com.iyoo.framework.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" text: while counting the text shows the seconds left and can't be
 * clicked; at the end the normal text, colours and background come back and the listener is told.
 */
public class CountdownUtil extends CountDownTimer {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Context context;
    private TextView textView;
    private int normalBackground, countingBackground, normalTextColor, countingTextColor;
    /**
     * String resource ids; 0 shows bare seconds while counting and leaves the text unchanged at
     * the end.
     */
    private int normalText, countingText;
    private OnFinishListener onFinishListener;

    public CountdownUtil(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setNormalBackground(int colorRes) {
        normalBackground = colorRes;
    }

    public void setNormalBackgroundColor(int colorRes) {
        setNormalBackground(colorRes);
    }

    public void setCountingBackground(int colorRes) {
        countingBackground = colorRes;
    }

    public void setCountingBackgroundColor(int colorRes) {
        setCountingBackground(colorRes);
    }

    public void setNormalTextColor(int colorRes) {
        normalTextColor = colorRes;
    }

    public void setCountingTextColor(int colorRes) {
        countingTextColor = colorRes;
    }

    /**
     * Shown before the seconds left, as "text(59s)".
     */
    public void setCountingText(int stringRes) {
        countingText = stringRes;
    }

    public void setNormalText(int stringRes) {
        normalText = stringRes;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        // Integer division floors, so 42 700 ms left shows as 42.
        long seconds = millisUntilFinished / 1000;
        // Set again on every tick, so the view stays unclickable even if something made it
        // clickable meanwhile.
        textView.setClickable(false);
        if (countingBackground != 0) textView.setBackgroundResource(countingBackground);
        // getColor turns the colour resource id into a colour value before it is applied.
        if (countingTextColor != 0) textView.setTextColor(context.getResources().getColor(countingTextColor));
        // With countingText set to "Resend" and 42 000 ms left, this gives "Resend(42s)"; without
        // countingText, it gives "42s".
        textView.setText((countingText != 0 ? context.getString(countingText) + "(" + seconds + "s)" : seconds + "s"));
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setClickable(true);
            if (normalBackground != 0) textView.setBackgroundResource(normalBackground);
            if (normalTextColor != 0) textView.setTextColor(context.getResources().getColor(normalTextColor));
            // normalText is a resource id, so setText(int) looks up the string.
            if (normalText != 0) textView.setText(normalText);
        }
        // The listener is told even when no text view was set.
        if (onFinishListener != null) onFinishListener.onFinish();
    }
}
