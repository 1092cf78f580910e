/*
 * Holds app-wide constants: a storage directory tree rooted at the path returned by
 * Util.getSDPath(), plus short string keys and flag values. PATH calls a method, so neither it nor
 * any path built from it is a compile-time constant. Each is computed once, when Config is first
 * initialized, and stays fixed after that.
 */
package com.selnovik.xuetang.util;

/**
 * 设备常量
 */
public class Config {
	/**
	 * SD卡路径
	 */
	public static final String PATH = Util.getSDPath() + "/aiyou/";
	/**
	 * Each subdirectory is PATH plus a name ending in a slash, so a file name can be appended
	 * directly. For example, PATH_PIC + "a.jpg" gives the "aiyou/pic/a.jpg" path under the storage
	 * root.
	 */
	public static final String PATH_PIC = PATH + "pic/";
	public static final String PATH_HEAD = PATH + "head/";
	public static final String FILE_BOOKS = PATH + "books/";
	public static final String PATH_SAVE = PATH + "save/";
	public static final String MENU_PATH = PATH + "menu/";
	/**
	 * 日志文件名
	 */
	public static final String FILE_LOG = "pinkReader";
	/**
	 * Holds the same text as FILE_LOG, but the two are separate constants, so changing one does
	 * not change the other.
	 */
	public static final String URI1 = "pinkReader";
	public static final String BOOK_SHELF_ORDER = "shelforder";
	public static final String BOOK_SHELF_FAV = "shelffav";
	public static final String BOOK_SHELF_NEAR = "shelfnear";
	public static final String BOOK_SHELF_TIME = "shelftime";
	public static final String PRE_CHAPTER_ID = "pchapterid";
	public static final String NEXT_CHAPTER_ID = "nchapterid";
	public static final String PRE_CHAPTER_COIN = "pchaptercoin";
	public static final String NEXT_CHAPTER_COIN = "nchaptercoin";
	public static final String CHAPTER_ID = "chapterid";
	public static final String BOOK_ID = "book_id";
	public static final String CHAPTER_NAME = "chaptername";
	public static final String BOOK_READ_PROGRESS = "offset";
	public static final String USER_ID = "userid";
	public static final String BOOK_NAME = "bname";
	public static final String BOOK_COVER_ID = "bcoverorder";
	/**
	 * Unlike the keys above, this value equals the "aiyou" folder name used in PATH.
	 */
	public static final String SHARE_PRE_FILE = "aiyou";
	/**
	 * 标记已收藏为1,未收藏为0
	 */
	public static final String BOOK_SHELF_NEAR_VALUE = "0";
	/**
	 * 标记是刚出来的还是历史的查看
	 */
	public static final String BOOK_HISTORY_VALUE = "1";
	/**
	 * 保留到SP中的最后阅读到的内容,辅助区分是小说还是漫画
	 */
	public static final String BOOK_LASTREAD_TXT = "lastreadtxt";

	public static final String IMAGE_PATH = "imagepath";
	/**
	 * 注意绝对不要弄错了,一个是默认背景ID值,而另一个背景字体大小ID值,
	 * 当前的默认字体大小值为READ_DEFAULT_FONT_SIZE,而非背景样式值
	 */
	public static final String READ_FONT_SIZE = "fontsize";
	public static final String READ_DEFAULT_FONT_SIZE = "defaulttextSize";
}
