/*
 * View holder for one debug row; the super constructor binds txt_hint from the given row view.
 */
package com.selnovik.xuetang.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selnovik.xuetang.R;

public class DebugViewHolder extends BaseViewHolder {
    @Bind(R.id.txt_hint)
    public TextView txt_hint;

    public DebugViewHolder(View view) {
        super(view);
    }

}
