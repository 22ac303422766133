/*
 * Holds two pairs of settings, each pairing an int (a40_hand or ctj_hand) with an image string.
 * The image getters return "" when the string is null or empty, so callers never get null from
 * them.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PrintTestConfig implements Serializable {

    private int a40_hand;
    private String a40_img;
    private int ctj_hand;
    private String ctj_img;

    public int getA40_hand() {
        return a40_hand;
    }

    public void setA40_hand(int a40_hand) {
        this.a40_hand = a40_hand;
    }

    public String getA40_img() {
        return TextUtils.isEmpty(a40_img)?"":a40_img;
    }

    public void setA40_img(String a40_img) {
        this.a40_img = a40_img;
    }

    public int getCtj_hand() {
        return ctj_hand;
    }

    public void setCtj_hand(int ctj_hand) {
        this.ctj_hand = ctj_hand;
    }

    public String getCtj_img() {
        return TextUtils.isEmpty(ctj_img)?"":ctj_img;
    }

    public void setCtj_img(String ctj_img) {
        this.ctj_img = ctj_img;
    }
}
