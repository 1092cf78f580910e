// Stand-in for ShareSDK (share and sign-in, not rebuilt): the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
