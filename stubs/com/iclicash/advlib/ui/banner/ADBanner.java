// Stand-in for the iclicash ad SDK (ads, not rebuilt): a banner view; none is ever loaded.
package com.iclicash.advlib.ui.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class ADBanner extends FrameLayout {
    public ADBanner(Context context) {
        super(context);
    }
}
