/*
 * Holds five string fields, each with a getter and setter. Four getters turn null or empty into ""
 * through TextUtils.isEmpty. getBbk_banner_uri returns its field as stored, so it can be null.
 */
package com.talralio.common.bean.vocabularyCard;

import android.text.TextUtils;

public class GetVocabularyAdvEntity {

    private String new_icon;
    private String eword_enable;
    private String buy_uri;
    private String banner_uri;
    private String bbk_banner_uri;

    public String getBanner_uri() {
        return TextUtils.isEmpty(banner_uri) ? "" : banner_uri;
    }

    public String getBbk_banner_uri() {
        // Unlike the other getters, this passes the raw field through, so callers must handle
        // null.
        return bbk_banner_uri;
    }

    public String getBuy_uri() {
        return TextUtils.isEmpty(buy_uri) ? "" : buy_uri;
    }

    public String getEword_enable() {
        return TextUtils.isEmpty(eword_enable) ? "" : eword_enable;
    }

    public String getNew_icon() {
        return TextUtils.isEmpty(new_icon) ? "" : new_icon;
    }

    public void setBanner_uri(String banner_uri) {
        this.banner_uri = banner_uri;
    }

    public void setBbk_banner_uri(String bbk_banner_uri) {
        this.bbk_banner_uri = bbk_banner_uri;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setEword_enable(String eword_enable) {
        this.eword_enable = eword_enable;
    }

    public void setNew_icon(String new_icon) {
        this.new_icon = new_icon;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset ones show as 'null'. bbk_banner_uri is not part of the
        // output.
        return "GetVocabularyAdvEntity{" +
                "new_icon='" + new_icon + '\'' +
                ", eword_enable='" + eword_enable + '\'' +
                ", buy_uri='" + buy_uri + '\'' +
                ", banner_uri='" + banner_uri + '\'' +
                '}';
    }
}
