/*
 * Carries index-settings values: three URI strings, an enable flag kept as a string, and three int
 * values. String getters never return null: the URIs fall back to an empty string and the enable
 * flag falls back to "0". The int getters return 0 when nothing was set. toString prints the
 * stored fields, so it may show null where a getter would return a default.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

public class C50SettingIndexBean {
    /**
     * Stored as text rather than boolean, and a null or empty value reads as "0" through
     * getIs_enable, so a caller comparing against "0" treats an unset flag the same as an explicit
     * "0".
     */
    private String is_enable;
    private String adv_image_uri;
    private String bbk_banner_uri;
    private String buy_uri;
    private int bannerType;
    private int action_type;
    private int share_switch;

    public int getAction_type() {
        return action_type;
    }

    public String getAdv_image_uri() {
        return TextUtils.isEmpty(adv_image_uri) ? "":adv_image_uri;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBbk_banner_uri() {
        return TextUtils.isEmpty(bbk_banner_uri) ? "":bbk_banner_uri;
    }

    public String getBuy_uri() {
        return TextUtils.isEmpty(buy_uri) ? "":buy_uri;
    }

    public String getIs_enable() {
        return TextUtils.isEmpty(is_enable) ? "0":is_enable;
    }

    public int getShare_switch() {
        return share_switch;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setAdv_image_uri(String adv_image_uri) {
        this.adv_image_uri = adv_image_uri;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBbk_banner_uri(String bbk_banner_uri) {
        this.bbk_banner_uri = bbk_banner_uri;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setIs_enable(String is_enable) {
        this.is_enable = is_enable;
    }

    public void setShare_switch(int share_switch) {
        this.share_switch = share_switch;
    }

    @Override
    public String toString() {
        return "C50SettingIndexBean{" +
                "is_enable='" + is_enable + '\'' +
                ", adv_image_uri='" + adv_image_uri + '\'' +
                ", bbk_banner_uri='" + bbk_banner_uri + '\'' +
                ", buy_uri='" + buy_uri + '\'' +
                ", bannerType=" + bannerType +
                ", action_type=" + action_type +
                ", share_switch=" + share_switch +
                '}';
    }
}
