/*
 * Opens a screen holding a book's catalog list: onCreate reads the book id from the launching
 * intent, inflates the layout, and then asks SaveToCatalog for that book's first-level chapters.
 * The id must be read before initView, because initView passes it to the catalog query.
 */
package com.selnovik.xuetang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.selnovik.xuetang.bean.BookChapter;
import com.selnovik.xuetang.db.SaveToCatalog;

import java.util.List;

public class BookCatalog extends Activity {
	
	
	private ListView listview;
	private String first_capaterbook ;
	private String book_id ;
	private SaveToCatalog saveCatalog;

	private List<BookChapter> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveCatalog = new SaveToCatalog(this);
		id_getIntent();
		setContentView(R.layout.activity_book_catalog);
		
		initView();
		
		
	}

	/**
	 * 获取传过来的数据
	 */
	private void id_getIntent() {
		 Intent intent = getIntent();
		 Bundle bundle = intent.getExtras();
		  // The starting intent must carry extras; keys "book_id" and "first_id" give the book and
		  // its first chapter ids, and a missing key leaves the field null.
		  book_id = bundle.getString("book_id");
		  first_capaterbook = bundle.getString("first_id");
	}

	
	private void initView() {
		listview = (ListView) findViewById(R.id.list_bookcatalog);
		
		
		list = saveCatalog.getFirstCatalog(book_id);
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.book_catalog, menu);
		return true;
	}

}
