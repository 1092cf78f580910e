/*
 * A TextWatcher reports every edit to one listener. Empty text calls onNull; any other text calls
 * onChange, then also onFinished when its length equals the field's length limit.
 */
package com.selnovik.xuetang.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An input for an SMS code: the listener hears each change, an emptied field, and the code once
 * all its digits are in (as many as android:maxLength, 4 without it).
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public interface OnContentChangeListener {
        void onChange(String content);

        void onNull();

        void onFinished(String text);
    }

    /**
     * A single listener: setting another replaces it, and without one, edits are not reported.
     */
    private OnContentChangeListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are dropped, not replayed later.
                if (listener == null) return;
                String text = s.toString();
                if (text.isEmpty()) {
                    listener.onNull();
                    return;
                }
                listener.onChange(text);
                // An exact match: with maxLength 6, typing the sixth digit calls onFinished;
                // deleting one digit and typing it again calls it again.
                if (text.length() == codeLength()) listener.onFinished(text);
            }
        });
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the code typed so far.
     */
    public void removeAllPwd() {
        // The empty text passes through the watcher, so the listener gets onNull.
        setText("");
    }

    private int codeLength() {
        // Uses the first LengthFilter among the filters, which android:maxLength installs.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
        }
        return 4;
    }
}
