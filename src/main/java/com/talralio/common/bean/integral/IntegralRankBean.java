/*
 * Parses a ranking reply into a date string, the current user's own entry and a list of ranked
 * entries. objectFromData on the outer class fills both nested types in one pass, and each nested
 * class also has its own objectFromData for parsing a single entry. The two nested classes have
 * the same fields. In both, coin is text, so mixed text like the sample value is kept as sent.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

import java.util.List;

/**
 * @类说明: 积分排行榜
 */
public class IntegralRankBean {

    /**
     * date_time : 2013-01-01
     * ranks : [{"user_avater":"public/","screen_name":"zs","coin":"在&人之上100s"}]
     * user_info : {"user_avater":"public/","screen_name":"zs","coin":"在&人之上100s","number":1}
     */

    private String date_time;
    /**
     * user_info is null when the reply has no user_info key, so callers must check it before
     * reading number.
     */
    private UserInfoBean user_info;
    /**
     * ranks becomes a list in the order of the JSON array, or null when the key is missing.
     */
    private List<RanksBean> ranks;

    public static IntegralRankBean objectFromData(String str) {

        return new Gson().fromJson(str, IntegralRankBean.class);
    }

    public String getDate_time() {
        return date_time;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean {
        /**
         * user_avater : public/
         * screen_name : zs
         * coin : 在&人之上100s
         * number : 1
         */

        private String user_avater;
        private String screen_name;
        private String coin;
        /**
         * number is the only int field; a missing key leaves it at 0.
         */
        private int number;

        /**
         * Parses one user entry on its own, for input already cut out of the outer reply.
         */
        public static UserInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, UserInfoBean.class);
        }

        public String getCoin() {
            return coin;
        }

        public int getNumber() {
            return number;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public String getUser_avater() {
            return user_avater;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public void setUser_avater(String user_avater) {
            this.user_avater = user_avater;
        }
    }

    public static class RanksBean {
        /**
         * user_avater : public/
         * screen_name : zs
         * coin : 在&人之上100s
         */

        private String user_avater;
        private String screen_name;
        private String coin;
        /**
         * The sampled ranks entries carry no number key, so for them number stays 0 after parsing.
         */
        private int number;

        /**
         * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
         */
        public static RanksBean objectFromData(String str) {

            return new Gson().fromJson(str, RanksBean.class);
        }

        public String getCoin() {
            return coin;
        }

        public int getNumber() {
            return number;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public String getUser_avater() {
            return user_avater;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public void setUser_avater(String user_avater) {
            this.user_avater = user_avater;
        }
    }
}
