package com.tortalor.baselayer.widget.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.tortalor.baselayer.R;

/**
 * Counts down on the "get code" text: while running the text shows the seconds left and takes no
 * clicks; at the end it offers to send again.
 */
public class VerificationCodeTimer extends CountDownTimer {

    private final Context context;
    private TextView textView;

    public VerificationCodeTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setTextColor(ContextCompat.getColor(context, R.color.countdown_enable_false));
        textView.setText((millisUntilFinished + 999) / 1000 + context.getString(R.string.seconds_later_retry));
    }

    @Override
    public void onFinish() {
        if (textView == null) return;
        textView.setClickable(true);
        textView.setEnabled(true);
        textView.setTextColor(ContextCompat.getColor(context, R.color.countdown_enable_true));
        textView.setText(R.string.again_obtain);
    }
}
