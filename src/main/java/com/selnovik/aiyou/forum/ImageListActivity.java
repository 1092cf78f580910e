/*
 * Shows the pictures of the album named by the "album" extra in a three-column grid and hands a
 * tapped picture to the reply editor. onCreate queries MediaStore for the file paths in that
 * bucket and loads each cell with Glide. On a tap, when pickMode is 1 and fewer than nine pictures
 * are picked, it adds the path to PublishState.imagePaths and asks NewsPaperActivity to redraw its
 * list. The screen closes after any tap, whether or not the picture was added.
 */
package com.selnovik.aiyou.forum;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnovik.aiyou.webview.NewsPaperActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album (extra "album"). A tapped picture joins the pictures of the reply
 * being written (at most nine) and the screen closes.
 */
public class ImageListActivity extends Activity {

    /** Who the picked picture is for: 1 = the reply of NewsPaperActivity, 0 = nobody. */
    public static int pickMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> pictures = new ArrayList<>();
        // Only the DATA column, a file path, is read, so pictures are passed on by their path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{getIntent().getStringExtra("album")}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused; the new Glide load replaces whatever it showed
                // before.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(ImageListActivity.this);
                // A fixed height of 300 px keeps the rows even, while the width fills the column.
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ImageListActivity.this).load(pictures.get(position)).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With nine paths already picked, a tap adds nothing but still closes the screen;
                // the caller must set pickMode to 1 beforehand for any picture to be added.
                if (pickMode == 1 && PublishState.imagePaths.size() < 9) {
                    PublishState.imagePaths.add(pictures.get(position));
                    NewsPaperActivity.refreshImageList();
                }
                finish();
            }
        });
        setContentView(grid);
    }
}
