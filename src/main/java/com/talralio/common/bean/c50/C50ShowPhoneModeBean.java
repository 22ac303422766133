/*
 * Holds a mode and three usage limits as ints. These are the same four field names as
 * C50SettingInfoBean.Guard_setting, without its two long extra_ fields. Every getter returns the
 * stored value, or 0 when unset, and no setter checks its argument.
 */
package com.talralio.common.bean.c50;

public class C50ShowPhoneModeBean {
    private int mode ;
    private int day_use_time;
    private int joy_use_time ;
    private int day_use_num ;

    public int getDay_use_num() {
        return day_use_num;
    }

    public int getDay_use_time() {
        return day_use_time;
    }

    public int getJoy_use_time() {
        return joy_use_time;
    }

    public int getMode() {
        return mode;
    }

    public void setDay_use_num(int day_use_num) {
        this.day_use_num = day_use_num;
    }

    public void setDay_use_time(int day_use_time) {
        this.day_use_time = day_use_time;
    }

    public void setJoy_use_time(int joy_use_time) {
        this.joy_use_time = joy_use_time;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    @Override
    public String toString() {
        return "Guard_setting{" +
                "mode=" + mode +
                ", day_use_time=" + day_use_time +
                ", joy_use_time=" + joy_use_time +
                ", day_use_num=" + day_use_num +
                '}';
    }
}
