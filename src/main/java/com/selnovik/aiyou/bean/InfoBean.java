/*
 * Holds the profile reply: nickname, phone, avatar and the bound account ids as strings. sex and
 * birth are typed Object, so they keep whatever JSON type arrives and must be checked before any
 * cast.
 */
package com.selnovik.aiyou.bean;

/**
 * Reply to the profile request (userInfoByUserId): who the user is and which accounts are bound.
 */
public class InfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String nickname;
            private String cellphone;
            private String avatar;
            private Object sex;
            private Object birth;
            /**
             * Each account id here is null when the reply leaves it out, so test it before use.
             */
            private String qq_openid;
            private String wx_unionid;
            private String weibo_id;

            public String getNickname() {
                return nickname;
            }

            public String getCellphone() {
                return cellphone;
            }

            public String getAvatar() {
                return avatar;
            }

            public Object getSex() {
                return sex;
            }

            public Object getBirth() {
                return birth;
            }

            public String getQq_openid() {
                return qq_openid;
            }

            public String getWx_unionid() {
                return wx_unionid;
            }

            public String getWeibo_id() {
                return weibo_id;
            }
        }
    }
}
