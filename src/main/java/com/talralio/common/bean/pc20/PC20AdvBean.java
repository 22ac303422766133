/*
 * Serializable holder for four URI strings, a title, an int flag and a guide video pair. Most
 * getters return the stored value as is, while the two guide video getters replace null or empty
 * with an empty string.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import java.io.Serializable;

public class PC20AdvBean implements Serializable {
    private String home_image_uri;
    private String bbk_banner_uri;
    private String buy_uri;
    private String banner_uri;
    private String title;
    /**
     * pc_enable is a plain int that stays 0 until set, and this class attaches no meaning to its
     * values.
     */
    private int pc_enable;
    private String guide_video_url;
    private String guide_video_image;

    public String getBanner_uri() {
        return banner_uri;
    }

    public String getBbk_banner_uri() {
        return bbk_banner_uri;
    }

    public String getBuy_uri() {
        return buy_uri;
    }

    public String getGuide_video_image() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so callers of this
        // getter and the next always get a non-null String. The other string getters here can
        // still return null.
        return TextUtils.isEmpty(guide_video_image)?"":guide_video_image;
    }

    public String getGuide_video_url() {
        return TextUtils.isEmpty(guide_video_url) ?"":guide_video_url;
    }

    public String getHome_image_uri() {
        return home_image_uri;
    }

    public int getPc_enable() {
        return pc_enable;
    }

    public String getTitle() {
        return title;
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

    public void setGuide_video_image(String guide_video_image) {
        this.guide_video_image = guide_video_image;
    }

    public void setGuide_video_url(String guide_video_url) {
        this.guide_video_url = guide_video_url;
    }

    public void setHome_image_uri(String home_image_uri) {
        this.home_image_uri = home_image_uri;
    }

    public void setPc_enable(int pc_enable) {
        this.pc_enable = pc_enable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
