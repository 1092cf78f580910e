/*
 * Collects the database name and version, column names, table names and CREATE statements used by
 * the db package. BaseDB passes DB_NAME and DB_VERSION to XueTangDbHelper, and
 * BookChapterDataBaseService builds its ContentValues and where clauses from these column
 * constants against READ_CHAPTER_TABLE. Each CREATE statement uses IF NOT EXISTS, so running it
 * against a database that already has the table changes nothing. Several tables share column names
 * such as chapterid, pchapterid and offset, so one constant serves more than one table.
 */
package com.selnovik.xuetang.db;

/**
 * BOOK_ID is "bid", which matches the nreadchapter and nbookshelf definitions but not book or
 * bookrecord, whose book column is book_id. In nreadchapter chapterid is the primary key and every
 * other column is not null, so a second row with the same chapter id is rejected and a null value
 * fails the insert; the chapter service therefore fills author, category and both coin columns
 * with non-null text. The shelf and record tables number their rows with an autoincrement
 * shelforder, the column BOOK_SHELF_ORDER names.
 */
public class DBConfig {

	/**---------常量--------------------*/
	/**
	 * 数据库版本号
	 */
	public static final int DB_VERSION = 5;
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "xueTang";
	/**
	 * 记录是否是书籍记录表
	 */
	public static final String BOOK_HISTORY_VALUE = "1";
	/**
	 * 区分是不是书架表的key
	 */
	public static final String BOOK_SHELF_NEAR = "shelfnear";
	/**
	 * 不是书架表
	 */
	public static final String BOOK_SHELF_NEAR_VALUE = "0";
	/**-----------------字段------------------------ */
	public static final String BOOK_COVER_ID = "bcoverorder";
	/**
	 * 阅读进度字段
	 */
    public static final String BOOK_READ_PROGRESS = "offset";
	/**
	 * 书籍最后阅读的段落 字段名称
	 */
	public static final String BOOK_LASTREAD_TXT = "lastreadtxt";
	/**
	 * 图片地址 字段名称
	 */
	public static final String IMAGE_PATH = "imagepath";
    /**
     * 书籍id字段
     */
	public static final String BOOK_ID = "bid";
	/**
	 * 书籍名字字段
	 */
	public static final String BOOK_NAME = "bname";
	/**
	 * 章节名字字段
	 */
	public static final String CHAPTER_NAME = "chaptername";
    /**
     * 存放章节id的字段
     */
    public static final String CHAPTER_ID = "chapterid";
    /**
     * 书籍上一章节的id字段
     */
    public static final String PRE_CHAPTER_ID ="pchapterid";
    /**
     * 书籍下一章节的id字段
     */
    public static final String NEXT_CHAPTER_ID = "nchapterid";
	/**
	 * 上一章章节币字段名称
	 */
	public static final String PRE_CHAPTER_COIN ="pchaptercoin";
	/**
	 * 下一章章节币字段名称
	 */
	public static final String NEXT_CHAPTER_COIN = "nchaptercoin";
	/**
	 * 书籍的作者字段
	 */
	public static final String BOOK_AUTHOR = "bookauthor";
	/**
	 * 书籍的分类类别
	 */
	public static final String BOOK_CATEGORY = "bookcategory";
	/**
	 * 自增的排序字段
	 */
	public static final String BOOK_SHELF_ORDER = "shelforder";
    /**
     *  收藏字段
     */
    public static final String BOOK_SHELF_FAV = "shelffav";
    /**
     *  记录书籍时间的字段
     */
    public static final String BOOK_SHELF_TIME = "shelftime";
	/**-------------表名称------------------------ */
	/**
	 * 章节信息表名
	 */
	public static final String BOOK_TABLE = "book";
    /**
     * 创建保存章节信息表的语句
     */
    public static final String CREATE_TABLE_BOOK = "create table IF NOT EXISTS " +
			"book(chapterorder integer primary key ,book_id varchar(20) not null,chapterid varchar(4) not null," +
			"chaptername varchar(40) not null,pchapterid integer,nchapterid integer,bookvip varchar(4) not null," +
			"catalog varchar(40) not null,issubscribe varchar(4) not null,updatetime varchar(15) not null); ";


	/**
	 * 存放小说已阅读的章节的表名称
	 */
	public static final String READ_CHAPTER_TABLE = "nreadchapter";

	/**
	 * 存放书籍阅读记录的表名
	 */
	public static final String BOOK_RECORD_TABLE = "bookrecord";
	/**
	 * 创建保存书籍阅读记录的表的语句
	 */
	public static final String CREATE_TABLE_BOOK_RECORD = "create table IF NOT EXISTS bookrecord(shelforder integer primary key " +
			"autoincrement,book_id integer not null,bname varchar(40) not null," +
			" chapterid integer not null,pchapterid integer,nchapterid integer,shelftime varchar(20) not null," +
			"offset varchar(20) not null,shelffav varchar(2) not null,shelfnear varchar(2) not null," +
			"pchaptercoin varchar(10) not null,nchaptercoin varchar(10) not null);";


	/**
	 * 书架表
	 */
	public static final String BOOK_SHELF_TABLE = "bookshelf";
	/**
	 * 创建保存书籍书架的表的语句
	 */
	public static final String CREATE_TABLE_BOOK_SHELF = "create table IF NOT EXISTS nbookshelf " +
			"(shelforder integer primary key autoincrement," +
			"bid integer not null,bname varchar(40) not null," +
			" chapterid integer not null,pchapterid integer,nchapterid integer,shelftime varchar(20) not null," +
			"offset varchar(20) not null,shelffav varchar(2) not null,shelfnear varchar(2) not null," +
			"pchaptercoin varchar(10) not null,nchaptercoin varchar(10) not null," +
			"bookauthor varchar(40) not null,bookcategory varchar(40) not null);";


    /**
     * 创建保存阅读的章节信息的表语句
     */
    public static final String CREATE_TABLE_READ_CHAPTER = "create table IF NOT EXISTS nreadchapter" +
            "(chapterid varchar(20) primary key,bid varchar(20) not null,bname varchar(20) not null," +
			"chaptername varchar(20) not null," +
			"pchapterid varchar(20) not null,nchapterid varchar(20) not null," +
            "pchaptercoin varchar(10) not null,nchaptercoin varchar(10) not null," +
			"bookauthor varchar(40) not null,bookcategory varchar(40) not null);";

}
