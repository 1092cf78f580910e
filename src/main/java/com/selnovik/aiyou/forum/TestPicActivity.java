/*
 * Lists the distinct album names found among MediaStore's external images and opens
 * ImageListActivity for the one tapped, passing its name as the "album" extra. Each image row
 * yields one bucket name, and a name is added only the first time it appears, so the list keeps
 * first-seen order. The screen finishes right after launching, so going back from the picture grid
 * skips it.
 */
package com.selnovik.aiyou.forum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of the phone's pictures; an album opens its pictures in ImageListActivity.
 */
public class TestPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> albums = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row is one image, so without this check an album would appear once per
                // picture.
                if (!albums.contains(cursor.getString(0))) {
                    albums.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, albums));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TestPicActivity.this, ImageListActivity.class)
                        .putExtra("album", albums.get(position)));
                finish();
            }
        });
        setContentView(list);
    }
}
