/*
 * Base for view holders: the constructor binds the holder's annotated fields to child views of the
 * given row view.
 */
package com.selnovik.xuetang.debug;

import android.view.View;

import butterknife.ButterKnife;

import java.io.Serializable;

public abstract class BaseViewHolder implements Serializable {

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
