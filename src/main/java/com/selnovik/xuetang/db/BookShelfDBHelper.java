/*
 * Creates and queries a separate shelfDB.db database holding shelf, per-chapter detail, reading
 * record, user and profile-footer tables, and seeds the shelf with five books when the file is
 * first created. The static helpers work on a database handle the caller passes in: one sums the
 * word counts of chapters marked read, one looks up a book's total word count in either the shelf
 * or the record table depending on BookReadActivity.isFrom, and one turns read and total counts
 * into a percentage stored on the book's shelf row.
 */
package com.selnovik.xuetang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selnovik.xuetang.readbook.BookReadActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BookShelfDBHelper extends SQLiteOpenHelper {
	private static final String Db_name = "shelfDB.db";
	private static final int Db_version = 1;
	public BookShelfDBHelper(Context context) {
		super(context, Db_name, null, Db_version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//书架表
		db.execSQL("create table tb_bookshelf(id integer primary key,book_id varchar(20),cover varchar(100),first_chapterid varchar(20),"
				   +"renewal_time varchar(40),book_name varchar(20),progress varchar(20),curr_progress varchar(20),savetime integer,total_counts integer)");
		//书籍内容表
		db.execSQL("create table tb_bookdetail(id integer primary key,book_id varchar(20),curr_chapterid varchar(40),sort_order Integer,"
				 +"title varchar(40),chapter_counts varchar(30),isvip varchar(10),ismark integer,isread integer)");

		//书籍记录表
		db.execSQL("create table tb_bookrecord(id integer primary key,book_id varchar(20),curr_chapterid varchar(40),title varchar(40),record varchar(30),atshelf Integer,"
				  +"chapter_counts varchar(30),isvip varchar(10))");
		//用户表
		db.execSQL("create table tb_user(id integer primary key,user_id varchar(20),user_nickname varchar(40),icon_head_server varchar(200),icon_head_local varchar(200),"
				  +"islogin varchar(30),moods varchar(30),attention varchar(20),message varchar(20),signature varchar(50))");
		//用户页底部表
		db.execSQL("create table tb_main_me_bottom(id integer primary key,icon_item_server varchar(200),icon_item_local varchar(200),title varchar(40),url varchar(200),type Integer)");
		// Runs inside onCreate, so the seed rows are written only when the database file is
		// created, not on each open.
		addLocationBook(db);
	  }

	/**
	 * The version stays 1 and this method is empty, so an installed database keeps the schema and
	 * seed rows from its first creation.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

   //从书籍内容表中获取已读章节总字数
    public static int getCountsReadTotal(SQLiteDatabase db, String book_id, String curr_chapterId){
    	int result_readCount = 0;
    	// SUM over this book's rows with isread = '1' always yields exactly one row, so moveToNext
    	// succeeds; the value is read back by the column name SQLite gives the expression.
    	Cursor cursor_readCount = db.rawQuery("select sum(chapter_counts) from tb_bookdetail where book_id = ? and isread = ?",new String[]{book_id,"1"});
		if(cursor_readCount.moveToNext()){
		   result_readCount = cursor_readCount.getInt(cursor_readCount.getColumnIndex("sum(chapter_counts)"));
		}
		cursor_readCount.close();
	  return result_readCount;
    }
    
   //获取书籍的总章节字数
    public static int getCurr_bookTotalCounts(SQLiteDatabase db, String book_id){
    	int result_total_counts = 0;
    	
    	// isFrom must be non-null; the value "bookshelf" selects total_counts on the shelf row,
    	// any other value selects chapter_counts on the record row.
    	if(BookReadActivity.isFrom.equals("bookshelf")){
	        Cursor cursor_counts = db.rawQuery("select * from tb_bookshelf where book_id = ?", new String[]{book_id});
			if(cursor_counts.moveToNext()){
			   result_total_counts = cursor_counts.getInt(cursor_counts.getColumnIndex("total_counts"));
			}
			cursor_counts.close();
    	}else{
        	Cursor cursor = db.rawQuery("select * from tb_bookrecord where book_id = ?",new String[]{book_id});
        	if(cursor.moveToNext()){
        		// chapter_counts is text, so it is parsed; a non-numeric value throws
        		// NumberFormatException, and with no matching row the result stays 0.
        		result_total_counts = Integer.valueOf(cursor.getString(cursor.getColumnIndex("chapter_counts")));
        		cursor.close();
        	}
    	}
    	
    	return result_total_counts;
    }
    
  //更新书籍的进度百分比
    public static void getBookShelfPlan(SQLiteDatabase db, String book_id, int totalTitleCount, int readtitleCount){
    	String log_plan = null;
    	// Example: 3 read of 7 gives 0.428571..., formatted to at most four decimals as "0.4286";
    	// times 100 is about 42.86, and the second format trims floating-point noise back to
    	// 42.86. The US symbols keep the decimal point a dot, so Double.valueOf can parse the text
    	// in any locale.
    	double presult_progress = (double)readtitleCount/(double)totalTitleCount;
		DecimalFormat plan = new DecimalFormat("###.####", DecimalFormatSymbols.getInstance(Locale.US));
		String result_progress = plan.format(presult_progress);
		double curr_progress = Double.valueOf(result_progress) * 100;
		curr_progress = Double.valueOf(plan.format(curr_progress));
		
		Cursor cursor_shelf = db.rawQuery("select * from tb_bookshelf where book_id = ?",new String[]{book_id});
		if(cursor_shelf.moveToNext()){
			// Only an existing shelf row is updated, storing the percentage as text and the
			// current time in milliseconds; a book not on the shelf is left alone.
			db.execSQL("update tb_bookshelf set curr_progress = ?,savetime = ?where book_id = ?",new String[]{String.valueOf(curr_progress),String.valueOf(System.currentTimeMillis()),book_id});
		    Log.i("进度",new StringBuilder(String.valueOf(readtitleCount)).append("|").append(log_plan).append("|").append(totalTitleCount).toString());
		}else{
			cursor_shelf.close();
		}
		// Closes the cursor when the match branch left it open.
		if(!cursor_shelf.isClosed())cursor_shelf.close();
    }

	/**
	 * Shelf seeds: each cover path points at external storage, progress is "0" and curr_progress
	 * "0.01" for all five books.
	 */
	public void addLocationBook(SQLiteDatabase db){
		//本地书籍信息插入

		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values ('2298','/storage/emulated/0/xueTang/pic/2298.jpg','423347','0','监狱收尸人','0','0.01','0','671267')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values ('2262','/storage/emulated/0/xueTang/pic/2262.jpg','422422','0','英雄联盟之战无不胜','0','0.01','0','1098762')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values ('2268','/storage/emulated/0/xueTang/pic/2268.jpg','423570','0','我的妖孽校花','0','0.01','0','1048421')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values ('1250','/storage/emulated/0/xueTang/pic/1250.jpg','286626','0','奇葩女神的恋爱日常','0','0.01','0','618845')");
		db.execSQL("insert into tb_bookshelf (book_id,cover,first_chapterid,renewal_time,book_name,progress,curr_progress,savetime,total_counts) values ('2220','/storage/emulated/0/xueTang/pic/2220.jpg','383733','0','逆天狂女','0','0.01','0','509690')");
	}

	/**
	 * Record rows for the same five books, with each first chapter id as the current chapter and
	 * the same word totals as the shelf seeds.
	 */
	private void addLocationRecord(SQLiteDatabase db) {
		db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
				new Object[]{2298,423347,"监狱收尸人",0,0,671267, 0});
		db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
				new Object[]{2262, 422422, "英雄联盟之战无不胜",0,0,1098762,0});
		db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
				new Object[]{2268, 423570, "我的妖孽校花",0,0,1048421,0});
		db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
				new Object[]{1250, 286626, "奇葩女神的恋爱日常",0,0,618845,0});
		db.execSQL("insert into tb_bookrecord (book_id,curr_chapterid,title,record,atshelf,chapter_counts,isvip) values (?,?,?,?,?,?,?)",
				new Object[]{2220, 383733, "逆天狂女",0,0,509690,0});
	}
}
