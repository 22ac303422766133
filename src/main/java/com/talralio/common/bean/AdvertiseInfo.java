/*
 * Holds one advertisement's display settings, image and link strings, platform, type and timing
 * values. Only level has a setter; every other field has only a getter, so those values are never
 * set through the methods here.
 */
package com.talralio.common.bean;

public class AdvertiseInfo {

    private int level;
    private int show_times;
    private int use_show;
    private String use_device;
    private String image_uri;
    private int id;
    private String platform;
    /**
     * Held as a long, unlike the other numeric fields, so it can carry values beyond the int
     * range.
     */
    private long now_time;
    private String uri;
    private int type;
    private String taobao2_uri;
    private String tmall2_uri;
    private String jd_uri;
    private int loop_animation;

    public int getLevel() {
        return level;
    }

    /**
     * The only setter, so level is the one value a caller can change through this class.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getShow_times() {
        return show_times;
    }

    public int getUse_show() {
        return use_show;
    }

    public String getUse_device() {
        return use_device;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public long getNow_time() {
        return now_time;
    }

    public String getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }

    public String getTaobao2_uri() {
        return taobao2_uri;
    }

    public String getTmall2_uri() {
        return tmall2_uri;
    }

    public String getJd_uri() {
        return jd_uri;
    }

    public int getLoop_animation() {
        return loop_animation;
    }
}
