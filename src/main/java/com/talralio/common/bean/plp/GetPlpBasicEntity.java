/*
 * Holds three link strings and returns each through TextUtils.isEmpty, turning null or empty into
 * "" so callers always get a non-null string. Implements Serializable, and since its only fields
 * are Strings it serializes without extra work.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

import java.io.Serializable;

public class GetPlpBasicEntity implements Serializable{

    private String taobao_app_uri;
    private String tmall_app_uri;
    private String paper_app_buy_uri;

    public String getTaobao_app_uri() {
        return TextUtils.isEmpty(taobao_app_uri) ? "" : taobao_app_uri ;
    }

    public void setTaobao_app_uri(String taobao_app_uri) {
        this.taobao_app_uri = taobao_app_uri;
    }

    public String getTmall_app_uri() {
        return TextUtils.isEmpty(tmall_app_uri) ? "" : tmall_app_uri ;
    }

    public void setTmall_app_uri(String tmall_app_uri) {
        this.tmall_app_uri = tmall_app_uri;
    }

    public String getPaper_app_buy_uri() {
        return TextUtils.isEmpty(paper_app_buy_uri) ? "" : paper_app_buy_uri ;
    }

    public void setPaper_app_buy_uri(String paper_app_buy_uri) {
        this.paper_app_buy_uri = paper_app_buy_uri;
    }

    /**
     * Prints the raw fields, not the getter results, so a missing link shows as null here while
     * its getter returns an empty string.
     */
    @Override
    public String toString() {
        return "GetPlpBasicEntity{" +
                "taobao_app_uri='" + taobao_app_uri + '\'' +
                ", tmall_app_uri='" + tmall_app_uri + '\'' +
                ", paper_app_buy_uri='" + paper_app_buy_uri + '\'' +
                '}';
    }
}
