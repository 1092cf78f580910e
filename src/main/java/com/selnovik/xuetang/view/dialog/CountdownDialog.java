/*
 * Shows a non-cancelable dialog that counts down from 5s to 1s once per second, then turns the
 * time label into a tap target that closes it. An RxJava interval delivers ticks on the main
 * thread. An ObservableCache created in onCreate holds that subscription, and release() is called
 * on it when the count reaches five.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.rx.ObservableCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 倒数5秒的对话框
 */
public class CountdownDialog extends Dialog {
    private Context context;

    public CountdownDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled the back key cannot close it, so the user waits out the countdown
        // and then taps the label.
        setCancelable(false);
        setContentView(R.layout.dialog_withdraw_des);

        final TextView timeView = (TextView) findViewById(R.id.tv_time);
        final ObservableCache cache = new ObservableCache();

        cache.addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        // Ticks start at 0 with no initial delay, so count 5 arrives five seconds
                        // after onCreate.
                        if (count >= 5L) {
                            cache.release();
                            timeView.setText(context.getString(R.string.dialog_withdraw_des6));
                            timeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });
                        } else {
                            // 5L - count is evaluated before the concatenation: count 0 gives "5s"
                            // and count 4 gives "1s".
                            timeView.setText(String.valueOf(5L - count + "s"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        dismiss();
                    }
                }));
    }
}
