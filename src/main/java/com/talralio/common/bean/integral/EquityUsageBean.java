/*
 * Parses one equity-usage entry from JSON through objectFromData and Gson, matching each key to
 * the field of the same name. Counts such as month_num, total_num, use_num and season_num are
 * ints, while num is a String, so a quoted value like "9" arrives as text.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

/**
 * @类说明: 权益使用
 */
public class EquityUsageBean {

    /**
     * coin : 1
     * mode : month
     * month_num : 0
     * total_num : 10
     * use_num : 10
     * num : 9
     * season_num : 6
     * taobao_uri :
     * title : A1
     */

    private int coin;
    private String mode;
    private int month_num;
    private int total_num;
    private int use_num;
    /**
     * Callers must parse num before comparing it with the int counts.
     */
    private String num;
    private int season_num;
    /**
     * A key sent with an empty value, as in the sample, yields "" here, while a missing key leaves
     * null, so callers should test for both.
     */
    private String taobao_uri;
    private String title;

    /**
     * Returns null for null or empty input.
     */
    public static EquityUsageBean objectFromData(String str) {

        return new Gson().fromJson(str, EquityUsageBean.class);
    }

    public int getCoin() {
        return coin;
    }

    public String getMode() {
        return mode;
    }

    public int getMonth_num() {
        return month_num;
    }

    public String getNum() {
        return num;
    }

    public int getSeason_num() {
        return season_num;
    }

    public String getTaobao_uri() {
        return taobao_uri;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getUse_num() {
        return use_num;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMonth_num(int month_num) {
        this.month_num = month_num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSeason_num(int season_num) {
        this.season_num = season_num;
    }

    public void setTaobao_uri(String taobao_uri) {
        this.taobao_uri = taobao_uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }
}
