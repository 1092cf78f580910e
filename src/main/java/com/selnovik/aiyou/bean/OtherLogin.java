package com.selnovik.aiyou.bean;

/**
 * Reply to a WeChat, QQ or Weibo login: the same profile as a password login.
 */
public class OtherLogin {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PhoneUser.Result.Data {
        }
    }
}
