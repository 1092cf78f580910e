// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/** The options both builders collect for the picker they build. */
abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final PickerOptions options = new PickerOptions();

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitleText(String text) {
        options.textContentTitle = text;
        return self();
    }

    public B setTitleSize(int sp) {
        options.textSizeTitle = sp;
        return self();
    }

    public B setTitleColor(int color) {
        options.textColorTitle = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return self();
    }

    public B setSubmitColor(int color) {
        options.textColorConfirm = color;
        return self();
    }

    public B setCancelColor(int color) {
        options.textColorCancel = color;
        return self();
    }

    public B setContentTextSize(int sp) {
        options.textSizeContent = sp;
        return self();
    }

    public B setTextColorCenter(int color) {
        options.textColorCenter = color;
        return self();
    }

    public B setTextColorOut(int color) {
        options.textColorOut = color;
        return self();
    }

    /** The platform wheel draws its theme's divider across the full width (FILL); its colour has no setter. */
    public B setDividerColor(int color) {
        return self();
    }

    public B setDividerType(WheelView.DividerType type) {
        return self();
    }

    /** Shows the picker in the middle of the screen instead of at the bottom. */
    public B isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return self();
    }

    /** Whether a touch outside the picker closes it. */
    public B setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return self();
    }
}
