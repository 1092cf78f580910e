/*
 * Fetches a book's chapter list from the bookInfo endpoint and mirrors it into tb_bookdetail of
 * the shelf database opened in the constructor. The HTTP call is asynchronous: getFirstCatalog
 * returns the shared list at once, and the callback later parses chapterList, appends each chapter
 * to that list and updates or inserts its row keyed by chapter id. getBookCatalog returns the same
 * list.
 */
package com.selnovik.xuetang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.selnovik.xuetang.bean.BookChapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存书籍目录到数据库
 */
public class SaveToCatalog {
	public final String insert = "insert into tb_bookdetail (book_id,curr_chapterid,sort_order,title) values";
	public BookShelfDBHelper dbHelper;
	public SQLiteDatabase db;
	public HttpUtils httpUtils;

	public BookChapter bookChapter = null;
	/**
	 * Shared across calls and never cleared, so repeated fetches keep appending chapters.
	 */
	public List<BookChapter> list = new ArrayList<BookChapter>();

	public SaveToCatalog(Context context){
		dbHelper = new BookShelfDBHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public List<BookChapter> getFirstCatalog(String book_id) {
		httpUtils = new HttpUtils();
		String url = "http://api.reader.example/Book/bookInfo?book_id=" + book_id;
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("加载目录信息", "失败了");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("加载目录信息", "成功了");

				String content_catalog = responseInfo.result;
				if (!TextUtils.isEmpty(content_catalog)) {
					try {
						JSONObject job = new JSONObject(content_catalog);
						JSONArray jarr = job.getJSONArray("chapterList");
						for (int i = 0; i < jarr.length(); i++) {
							JSONObject jsonObject = jarr.getJSONObject(i);
							 bookChapter = new BookChapter();
							bookChapter.getBookChapterDetail(jsonObject);
							list.add(bookChapter);
							// Existing rows get their catalog fields rewritten while ismark and
							// isread keep their values; new rows start with both flags at "0".
							Cursor cursor = db.rawQuery("select * from tb_bookdetail where curr_chapterid=?", new String[]{bookChapter.getId()});
							if (cursor.moveToNext()) {
								db.execSQL("update tb_bookdetail set book_id = ?,curr_chapterid = ?,sort_order = ?,title = ?,chapter_counts = ?,isvip = ?where curr_chapterid = ?",
										new Object[]{bookChapter.getBook_id(), bookChapter.getId(), String.valueOf(bookChapter.getSort_order()),
												bookChapter.getTitle(), bookChapter.getWords(), bookChapter.getIs_vip(), bookChapter.getId()});
							} else {
								db.execSQL("insert into tb_bookdetail (book_id,curr_chapterid,sort_order,title,chapter_counts,isvip,ismark,isread) values (?,?,?,?,?,?,?,?)",
										new String[]{bookChapter.getBook_id(), bookChapter.getId(), String.valueOf(bookChapter.getSort_order()),
												bookChapter.getTitle(), bookChapter.getWords(), bookChapter.getIs_vip(), "0", "0"});
							}
							cursor.close();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Runs before the callback, so on a first call the caller receives the list before any
		// chapter is in it.
		return list;
	}

	public List<BookChapter> getBookCatalog(String book_id){
		return list;
	}

}
