// Stand-in for the JPush SDK (push, not rebuilt; its obfuscated names kept): the SDK's action type.
package cn.jpush.android;

public class a_2 {
    public static final String a = "JPUSH";
}
