/*
 * Models the password-login reply as nested read-only objects: a result, then data with the user's
 * id, nickname, phone, avatar and QQ open id, plus three small holders for the coin balance, the
 * level name and the point count. OtherLogin's data extends this data class, so a field added here
 * also appears in the third-party login reply. All values, even numbers like coin and points, are
 * kept as strings, and any field left unset reads as null.
 */
package com.selnovik.aiyou.bean;

/**
 * Reply to the password login: the user's profile with wallet, level and points.
 */
public class PhoneUser {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String id;
            private String nickname;
            private String cellphone;
            private String avatar;
            private String qq_openid;
            /**
             * The coin stays a string here, so parse it before doing any arithmetic with it.
             */
            private InfoAccount info_account;
            private InfoUserLevel info_user_level;
            private InfoUserPoint info_user_point;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCellphone() {
                return cellphone;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getQq_openid() {
                return qq_openid;
            }

            public InfoAccount getInfo_account() {
                return info_account;
            }

            public InfoUserLevel getInfo_user_level() {
                return info_user_level;
            }

            public InfoUserPoint getInfo_user_point() {
                return info_user_point;
            }
        }
    }

    public static class InfoAccount {
        private String coin;

        public String getCoin() {
            return coin;
        }
    }

    public static class InfoUserLevel {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class InfoUserPoint {
        private String point_num;

        public String getPoint_num() {
            return point_num;
        }
    }
}
