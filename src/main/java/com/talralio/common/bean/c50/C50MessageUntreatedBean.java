package com.talralio.common.bean.c50;

import java.io.Serializable;

/**
 * Three counters that start at 0, so a count that was never set reads as zero. The fields match
 * C50SettingInfoBean.Examine, but the two are separate types and are not copied between each
 * other.
 */
public class C50MessageUntreatedBean implements Serializable {
    private int num ;
    private int gnum ;
    private int dolist_unreward_num ;

    public int getDolist_unreward_num() {
        return dolist_unreward_num;
    }

    public int getGnum() {
        return gnum;
    }

    public int getNum() {
        return num;
    }

    public void setDolist_unreward_num(int dolist_unreward_num) {
        this.dolist_unreward_num = dolist_unreward_num;
    }

    public void setGnum(int gnum) {
        this.gnum = gnum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "C50MessageUntreatedBean{" +
                "num=" + num +
                "gnum=" + gnum +
                "dolist_unreward_num=" + dolist_unreward_num +
                '}';
    }
}
