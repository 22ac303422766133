/*
 * Maps one purchase record from a JSON reply onto fields through objectFromData and Gson. No name
 * mapping is declared, so each field must carry exactly the name of its JSON key. Money values,
 * discount and pay_time are kept as strings so text such as "0.99" reaches callers unchanged,
 * while ids, status, type, pay mode and times are ints. The three trade fields sit outside the
 * sampled keys and stay null unless the reply carries them. Serializable works here because every
 * field is an int or a String.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * @类说明: 购买记录
 */
public class BuyRecordBean implements Serializable {

    /**
     * id : 1
     * record_date : 2013-01-01
     * order_sn : abc
     * contract_id : 1
     * type : 1
     * title : 周卡
     * discount : 0.99
     * note : hello
     * price : 1.00
     * status : 0
     * create_time : 1519033001
     * confim_time : 0
     * pay_mode : 1
     * pay_time : 1.10
     * opt : 无
     */

    private int id;
    private String record_date;
    private String order_sn;
    private int contract_id;
    private int type;
    private String title;
    /**
     * discount, price and pay_time are Strings, so a value like "1.00" is not rounded through a
     * double; callers must parse them before doing arithmetic.
     */
    private String discount;
    private String note;
    private String price;
    private int status;
    /**
     * The sample create_time 1519033001 fits below the int maximum of 2,147,483,647; a larger
     * number in the reply would make parsing fail.
     */
    private int create_time;
    private int confim_time;
    private int pay_mode;
    private String pay_time;
    private String opt;

    /**
     * These three fields are filled only when the JSON holds keys with exactly these names.
     */
    private String out_trade_no; //商户交易流水号
    private String trade_no; //支付宝交易流水号
    private String trade_status; //交易状态

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    /**
     * Returns null when str is null or empty, and throws JsonSyntaxException when str is malformed
     * or an int field receives non-numeric text; keys absent from str leave their fields at 0 or
     * null.
     */
    public static BuyRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, BuyRecordBean.class);
    }

    public int getConfim_time() {
        return confim_time;
    }

    public int getContract_id() {
        return contract_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getOpt() {
        return opt;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPrice() {
        return price;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setConfim_time(int confim_time) {
        this.confim_time = confim_time;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
