/*
 * Static getters return fixed page addresses for the agreement, about and privacy screens; nothing
 * is configurable or cached.
 */
package com.selnovik.xuetang.api;

public class WebUrls {
    public static String getAgreementUrl() {
    //用户协议
        return "https://h5.reader-app.example/v1/Agreement";
    }

    public static String getAboutUsUrl() {
    //关于我们
        return "https://h5.reader-app.example/v1/aboutus";
    }

    public static String getPrivacyPolicyUrl() {
    //隐私政策
        return "https://h5.reader-app.example/v1/Privacypolicy";
    }
}
