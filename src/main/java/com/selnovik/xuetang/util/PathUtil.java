/*
 * Collects the server request addresses. Fixed endpoints are constants, and the builder methods
 * join a base address with a path and query parameters. Builders append their arguments unchanged
 * through StringBuffer, so a null argument shows up as the text "null" in the address. Some
 * constants end in "=" or "/" so that callers can append an id or value themselves.
 */
package com.selnovik.xuetang.util;

/**
 * Fields declared without final, such as getBottomMenu, GetCoin and GetVersion, can be reassigned
 * at runtime. Readers then see the latest assigned value, not necessarily the initializer.
 */
public class PathUtil {
	/**
	 * 门户的地址
	 */
	public static final String xueTang_book_main = "http://client.reader.example/index.php";
	/**
	 * 圈子首页的 url
	 */
	public static final String xueTang_class_main = "http://client.reader.example/index.php/Community?user_id=";
	/**
	 * Platform code for the server; the GetVersion doc defines 1 as Apple and 2 as Android. It is
	 * a String so it can be concatenated directly.
	 */
	public static final String Platform = "2";
	/**
	 * 登陆接口
	 */
	public static final String LoginUser = "http://client.reader.example/User/Login";
	/**
	 * 自定义菜单
	 */
	public static String getBottomMenu = "http://client.reader.example/User/InfoList";
	/**
	 * 提交用户信息
	 */
	public static final String PostUserInfo = "http://client.reader.example/User/Reg";
	/**获取验证码的地址*/
	public static final String PostCode = "http://client.reader.example/User/sendCode";
	/**
	 * 用户名是否可注册的
	 */
	public static final String UserNameOk ="http://client.reader.example/User/userName";
	/**
	 * 获取用户信息 UserInfo
	 */
	public static String getUserInfo = "http://client.reader.example/User/UserInfo";
	/**
	 * 上传九张图片
	 */
	public static final String upload9pic = "http://client.reader.example/index.php/Grade/createPost";
	/**
	 * 获取支付地址
	 */
	public static String GetOrderAddr = "http://client.reader.example/Pay/pay/" ;
	/**
	 * 上传单张图片
	 */
	public static final String uploadApic = "http://client.reader.example/index.php/Grade/createClass";
	/**
	 * 获取代币
	 */
	public static String GetCoin = "http://client.reader.example/User/account/";
	/**
	 * 获取最热内容
	 */
	public static final String HotPost = "http://client.reader.example/index.php/Community/HotPost/user_id/";
	/***
	 * 添加头像接口
	 */
	public static final String PostPhotoAdd = "http://client.reader.example/User/UserHearers";
	/**
	 * 圈子标签列接口
	 */
	public static final String GetClassTab = "http://client.reader.example/index.php/Community/Classmark";
	/**
	 * 创建圈子接口
	 */
	public static final String createClass_name = "http://client.reader.example/index.php/Grade/className";
	/**
	 * 热门圈子
	 */
	public static final String HotClass = "http://client.reader.example/index.php/Community/HotClass";
	/**
	 * 启动页面
	 */
	public static String GetStartCover = "http://client.reader.example/index.php/Index/StartCover";
	/**
	 * 广场 标签列表
	 */
	public static final String GetTab = "http://client.reader.example/index.php/Community/Postmark";
	/**
	 * 圈子列表点击获取今日新帖数量的接口
	 */
	public static final String CurrTitle = "http://client.reader.example/index.php/Community/PostShare/post_id/";
	/**
	 * 举报帖子原因
	 */
	public static final String ReportPostReason = "http://client.reader.example/Community/Reason";
	/**
	 * 举报帖子
	 */
	public static final String ReportPost = "http://client.reader.example/Community/Report";
	/**
	 * 用户个人中心(关注总数)
	 */
	public static final String Personal = "http://client.reader.example/index.php/User/UserHome?user_id=";
	/**
	 * 回复帖子
	 */
	public static final String ReplyPost = "http://client.reader.example/index.php/Grade/replyPost";
	/**
	 * 搜索页面 
	 */
	public static String GetSearChPage = "http://client.reader.example/index.php/Search/Index?keyword=";
	/**
	 * 检查更新
	 * platform=设备平台(1=>苹果 2=>安卓)
	 */
	public static String GetVersion = "http://client.reader.example/User/Version?platform=";
	
	/**获取互筹号验证码地址*/
	public static final String GetPhoneVerification ="http://client.reader.example/User/userVerify";
	/**获取互筹路由*/
	public static final String GetPhoneState = "http://client.reader.example/User/Verify?user_id=";
	
	//-------------------------书城模块--------------------
	/**
	 * 书城: 捕获手机的IEMI码
	 */
	public static String postIMEI(String IMEI ,String Model ,String phoneBrand ,String platform){
		// pModel is phoneBrand followed directly by Model, with no separator, even though the
		// parameters are declared in the opposite order. For example, IMEI "123", Model "X1",
		// brand "Acme" and platform "2" give the portal base followed by
		// "/User/Index?imei=123&pModel=AcmeX1&platform=2".
		return xueTang_book_main + "/User/Index?imei=" + IMEI + "&pModel=" + phoneBrand + Model +"&platform=" +platform;
	}
	/**
	 * 添加到网端书架
	 */
	public static final String AddBookToWebShelf = "http://client.reader.example/Book/AddShelf" ;
	/**
	 * 删除到网端书架
	 */
	public static final String DelBookToWebShelf = "http://client.reader.example/Book/AddShelf" ;
	
	/**
	 * 获取图片
	 */
	public static final String BookPicPath = "http://m.reader.example/Uploads/";
	
	
	
	/**
	 * 阅读详情
	 */
	public static String readDetail(String user_id,String bookid,String currentid){
		
		// For example, user "7", book "42" and chapter "3" give the portal base followed by
		// "/Book/getContent?user_id=7&book_id=42&chapter_id=3".
		StringBuffer url=new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/Book/getContent?user_id=").append(user_id);
		url.append("&book_id=").append(bookid);
		url.append("&chapter_id=").append(currentid);
		return url.toString();
	}
	
	
	/**
	 * 阅读首章当作封面
	 */
	public static String firstReadChapter(String bookid,String currentid,String id){
		
		// Uses the same getContent path as readDetail but with the parameter names bid, cid and
		// ft; the third argument, id, is sent as ft.
		StringBuffer url=new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/Book/getContent?bid=").append(bookid);
		url.append("&cid=").append(currentid);
		url.append("&ft=").append(id);
		return url.toString();
	}
	
	
	/**
	 * 图书城
	 * 章节购买
	 */
	public static String BookBuy(String user_id,String bookid,String currentid){
		
		StringBuffer url=new StringBuffer();
		// Starts from the host root literal rather than xueTang_book_main, so this request path
		// has no index.php segment.
		url.append("http://client.reader.example");
		url.append("/Book/Consume?user_id=").append(user_id);
		url.append("&book_id=").append(bookid);
		url.append("&chapter_id=").append(currentid);
		return url.toString();
		
	}
	
	/**
	 * 书籍详情
	 */
	public static String GetBookDetail(String book_id, String user_id){
		StringBuffer url = new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/Book/Index/id/");
		// Uses path segments rather than a query string. For example, book "42" and user "7" give
		// "/Book/Index/id/42/7/" after the portal base, trailing slash included.
		url.append(book_id).append("/").append(user_id).append("/");
		return url.toString();
	}
	
	
	/**
	 * 获取用户已经购买的章节
	 */
	public static String GetOrder(String user_id){
		StringBuffer url = new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/User/UserOrder?user_id=");
		url.append(user_id);
		return url.toString();
	}
	/**
	 * 获取多章节购买界面
	 */
	public static String GetMoreBuy(String user_id,String chapter_id,String book_id,String type){
		StringBuffer url = new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/Book/batch?user_id=");
		// Takes the same four arguments in the same order as StartBuyMoreBook but targets batch
		// instead of batchConsume. type is passed through unchanged in both.
		url.append(user_id).append("&chapter_id=").append(chapter_id).append("&book_id=");
		url.append(book_id).append("&type=").append(type);
		return url.toString();
	}
	
	/**
	 * 多章节购买
	 */
	public static String StartBuyMoreBook(String user_id,String chapter_id,String book_id,String type){
		StringBuffer url = new StringBuffer();
		url.append(xueTang_book_main);
		url.append("/Book/batchConsume?user_id=");
		url.append(user_id).append("&chapter_id=").append(chapter_id);
		url.append("&book_id=").append(book_id);
		url.append("&type=").append(type);
		return url.toString();
	}
	
	/**
	 * 获取更新章节信息
	 */
	public static String GetUpdateCatolog(String chapter_id,String book_id)
	{
		StringBuffer URL = new StringBuffer();
		URL.append(xueTang_book_main);
		URL.append("/Book/updateChapter?chapter_id=");
		// Note that chapter_id comes first in both the signature and the query.
		URL.append(chapter_id).append("&book_id=");
		URL.append(book_id);
		return URL.toString();
	}
	
	/**
	 * 签名更改
	 */
	public static String GetSignatureChange(String user_id,String text)
	{
		StringBuffer URL = new StringBuffer();
		URL.append(xueTang_book_main);
		URL.append("/User/userMark?user_id=");
		URL.append(user_id).append("&mark=");
		// The signature text becomes the mark value exactly as given, so any spaces or & in it
		// become part of the address.
		URL.append(text);
		return URL.toString();
	}
	/**
	 * 获取用户绑定手机用路由
	 */
	public static String GetPhoneState(String phone)
	{
		// This method shares its name with the String field GetPhoneState. Java keeps fields and
		// methods apart, so the field and this method coexist, and they name different paths
		// (Verify and userPhone).
		StringBuffer URL = new StringBuffer();
		URL.append(xueTang_book_main);
		URL.append("/User/userPhone?phone=");
		URL.append(phone);
		return URL.toString();
	}
	
}
