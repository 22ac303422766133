/*
 * Holds a mobile number, an id, a url and an end date. All three String getters map null or empty
 * values to "", while id reads as 0 when unset. It is Serializable with a JVM-derived
 * serialVersionUID, so changing its fields breaks reading older serialized copies.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 创建邀请码信息
 */
public class C50CreateInviteBean implements Serializable {
    private String mobile;      //手机号
    private int id;
    private String url;         //二维码地址
    private String end_date;    //截止日期

    public String getEnd_date() {
        return TextUtils.isEmpty(end_date)? "": end_date;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return TextUtils.isEmpty(mobile)? "": mobile;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url)? "": url;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
