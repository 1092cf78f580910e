/*
 * Activity that inflates the reading-shelf layout in onCreate and holds a shelf index, a list, and
 * two integer-keyed maps of image views and checked states.
 */
package com.selnovik.aiyou.bookshelf;

import android.os.Bundle;
import android.widget.ImageView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReadShelf extends BaseActivity{

    /**
     * Static, so one value is shared by all instances for as long as the process lives.
     */
    public static int shelfIndex = 0;
    private List<Object> items = new ArrayList<Object>();
    private Map<Integer, ImageView> imageViews = new HashMap<Integer, ImageView>();
    private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_shelf);
    }

}
