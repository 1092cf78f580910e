// Stand-in for ShareSDK (share and sign-in, not rebuilt): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
