// Stand-in for ShareSDK (share and sign-in, not rebuilt): the SinaWeibo platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
