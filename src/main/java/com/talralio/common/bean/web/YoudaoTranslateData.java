/*
 * Holds two strings, ipt and tip, whose getters return "" in place of null or empty, so callers
 * never receive null; setters store values unchanged.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

/**
 * @Description : youdao翻译接口数据
 */

public class YoudaoTranslateData {

    private String ipt;
    private String tip;

    public String getIpt() {
        return TextUtils.isEmpty(ipt) ? "" : ipt;
    }

    public String getTip() {
        return TextUtils.isEmpty(tip) ? "" : tip;
    }

    public void setIpt(String ipt) {
        this.ipt = ipt;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
