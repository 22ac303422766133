/*
 * Mutable holder for three int membership fields and a long confirm_time, with plain accessors and
 * a toString that prints all four in declaration order.
 */
package com.talralio.common.bean;

public class HardwareConnectEntity {
    /**
     * The int fields have no range check, so any int, including a negative one, is stored and
     * returned unchanged, and an unset field reads 0.
     */
    private int month_svip;
    private int year_svip;
    private int is_permanent_member;
    /**
     * confirm_time is kept as given, with no unit or conversion applied here; an unset value reads
     * 0.
     */
    private long confirm_time;

    public long getConfirm_time() {
        return confirm_time;
    }

    public int getIs_permanent_member() {
        return is_permanent_member;
    }

    public int getMonth_svip() {
        return month_svip;
    }

    public int getYear_svip() {
        return year_svip;
    }

    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setIs_permanent_member(int is_permanent_member) {
        this.is_permanent_member = is_permanent_member;
    }

    public void setMonth_svip(int month_svip) {
        this.month_svip = month_svip;
    }

    public void setYear_svip(int year_svip) {
        this.year_svip = year_svip;
    }

    @Override
    public String toString() {
        return "HardwareConnectEntity{" +
                "month_svip=" + month_svip +
                ", year_svip=" + year_svip +
                ", is_permanent_member=" + is_permanent_member +
                ", confirm_time=" + confirm_time +
                '}';
    }
}
