/*
 * A loading-aware button: it inflates a text label and a loading indicator into itself, and every
 * state setter (enabled flag, loading flag, either background drawable) funnels into refresh.
 * refresh recomputes clickability and background from the shared fields. Text, size and colour
 * setters act directly on the label or the layout params and never touch that state.
 */
package com.tortalor.baselayer.widget.baseButton;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalor.baselayer.R;

/**
 * Button with a loading state: while loading it shows its spinner and takes no clicks. Its
 * background follows the enabled state (setEnableTrue / setEnableFalse name the drawables).
 */
public class BaseButton extends LinearLayout {

    private TextView textView;
    private View loadingView;
    private int enabledBackground;
    private int disabledBackground;
    /**
     * Starts true, so a new button is usable, and until either drawable is set it gets the normal
     * colour from the colour fallback in refresh.
     */
    private boolean enable = true;
    private boolean loading;

    public BaseButton(Context context) {
        this(context, null);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_base_button, this, true);
        textView = (TextView) findViewById(R.id.base_btn_txt);
        loadingView = findViewById(R.id.base_btn_icon);
        // The indicator starts hidden; only setLoading changes its visibility afterwards.
        loadingView.setVisibility(GONE);
        // Keeps any text the inflated layout already supplies and falls back to the default title
        // only when the label is empty.
        if (textView.getText().length() == 0) textView.setText(R.string.base_btn_title);
        setGravity(android.view.Gravity.CENTER);
        // Applies the initial state, so even a button that nobody configures gets its enabled
        // colour and click handling.
        refresh();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        refresh();
    }

    public void setEnableTrue(int drawableRes) {
        enabledBackground = drawableRes;
        refresh();
    }

    public void setEnableFalse(int drawableRes) {
        disabledBackground = drawableRes;
        refresh();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        refresh();
    }

    private void refresh() {
        // Loading blocks input just like disabled: enable true with loading true still gives
        // setEnabled(false) and setClickable(false).
        setEnabled(enable && !loading);
        setClickable(enable && !loading);
        // The background depends on enable alone, not on loading, so a loading button keeps its
        // enabled look. A drawable id of 0 means unset; with enable false and no disabled
        // drawable, the base_btn_disable colour is used.
        if (enable && enabledBackground != 0) {
            setBackgroundResource(enabledBackground);
        } else if (!enable && disabledBackground != 0) {
            setBackgroundResource(disabledBackground);
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), enable ? R.color.base_btn_normal : R.color.base_btn_disable));
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(int textRes) {
        textView.setText(textRes);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextColor(int colorRes) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Height comes first in the parameters. When the view has no layout params yet, fresh ones are
     * created, and the values apply through setLayoutParams.
     */
    public void setSize(int height, int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setLayoutHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without existing params the width defaults to MATCH_PARENT; otherwise only the height
        // changes.
        if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.height = height;
        setLayoutParams(lp);
    }
}
