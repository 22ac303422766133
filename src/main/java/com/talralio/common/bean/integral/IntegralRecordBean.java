/*
 * Parses one point-record entry from JSON through objectFromData, matching keys to fields of the
 * same name. The record carries a text date in record_date alongside a numeric create_time.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

/**
 * @类说明: 积分记录
 */
public class IntegralRecordBean {

    /**
     * id : 1
     * record_date : 2018-03-12
     * remark : 注册奖励
     * coin : 200
     * create_time : 1520671224
     * type:0支出 1收入
     */

    private int id;
    private String record_date;
    private String remark;
    private int coin;
    private int create_time;
    /**
     * type is 0 when the key is missing, which reads the same as an explicit 0, so an absent key
     * cannot be told apart from that value.
     */
    private int type;
    /**
     * Returns null for null or empty input, and throws JsonSyntaxException when an int field
     * receives non-numeric text.
     */
    public static IntegralRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, IntegralRecordBean.class);
    }

    public int getCoin() {
        return coin;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }
}
