// Stand-in for ShareSDK (share and sign-in, not rebuilt): the signed-in account, which is always empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
