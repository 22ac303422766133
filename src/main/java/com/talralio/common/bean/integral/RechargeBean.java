/*
 * Holds one recharge option or record: a coin amount, price text, ratio, total_coin and a selected
 * flag toggled through setSelect. The two-argument constructor builds an entry from just coin and
 * price, leaving id, create_time, ratio and total_coin at 0 and isSelect false.
 */
package com.talralio.common.bean.integral;

/**
 * @类说明: 充值
 */
public class RechargeBean {

    /**
     * id : 1
     * create_time : 1520587391
     * record_date : 2018-03-09
     * coin : 10
     * price : 0.01
     */

    private int id;
    private int create_time;
    private String record_date;
    private int coin;
    /**
     * price stays text such as "0.01", so the amount is not rounded through a double; callers must
     * parse it before arithmetic.
     */
    private String price;
    /**
     * ratio and total_coin are missing from the sample keys and stay 0 unless set or sent.
     */
    private int ratio;
    private int total_coin;
    boolean isSelect;

    public RechargeBean() {
    }

    public RechargeBean(int coin, String price) {
        this.price = price;
        this.coin = coin;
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

    public String getPrice() {
        return price;
    }

    public int getRatio() {
        return ratio;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getTotal_coin() {
        return total_coin;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }
}
