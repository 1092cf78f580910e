// Stand-in for FlycoRoundView (com.flyco.roundview), not served: members the app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout whose background colour and corner radius are set through {@link #getDelegate()}. */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
