/*
 * Carries the settings and counts for one wrong-question print, such as paper and font size,
 * copies, crop count, erase flag and the client's terminal, OS and model. The field names match
 * the keys in the sample below. Every field has a plain getter and setter, and no field depends on
 * another.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * 橡皮本错题打印统计
 */

public class WrongPrintStatistic implements Serializable{

    /**
     * print : 0
     * crop_num : 3
     * type : 1
     * num : 2
     * format : 1
     * source : 3
     * pai :
     * potency : 1
     * mobileOs : android
     * paper_size : 2
     * font_size : 2
     * model : SM-C7010
     * erase : 1
     * mobileType : 1
     * action : 1
     */

    String format;
    /**
     * These fields have no access modifier, so any class in com.talralio.common.bean can read and
     * write them directly, without going through the setters.
     */
    String model;
    /**
     * All int fields except erase start at 0 when not set, so 0 can mean either "sent as 0" or
     * "never set".
     */
    int pai;
    int num;
    int print;
    int type;
    int potency;
    /**
     * paper_size is held as a String while font_size is an int, so the two size settings need
     * different handling when they are read or compared.
     */
    String paper_size;
    int font_size;
    int source;
    /**
     * erase is the only field with a non-zero default. A new instance reports erase = 1 unless
     * setErase changes it, and this matches the sample value.
     */
    int erase = 1;
    int crop_num;
    /**
     * The terminal and behaviour codes are kept as Strings such as "1", not ints, so compare them
     * as text.
     */
    String mobileType; //终端类型 1:网页端 2:手机端 3:平板端
    String mobileOs; // 平台类型 android ios 小程序
    /**
     * The String fields default to null, and their getters return null as it is.
     */
    String action; //行为类型 1:整页裁切, 2:编辑区域


    public String getAction() {
        return action;
    }

    public int getCrop_num() {
        return crop_num;
    }

    public int getErase() {
        return erase;
    }

    public int getFont_size() {
        return font_size;
    }

    public String getFormat() {
        return format;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getModel() {
        return model;
    }

    public int getNum() {
        return num;
    }

    public int getPai() {
        return pai;
    }

    public String getPaper_size() {
        return paper_size;
    }

    public int getPotency() {
        return potency;
    }

    public int getPrint() {
        return print;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCrop_num(int crop_num) {
        this.crop_num = crop_num;
    }

    public void setErase(int erase) {
        this.erase = erase;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPai(int pai) {
        this.pai = pai;
    }

    public void setPaper_size(String paper_size) {
        this.paper_size = paper_size;
    }

    public void setPotency(int potency) {
        this.potency = potency;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }
}
