/*
 * A banner entry holding a display time in two forms, uris for the banner, the shop, the image and
 * several stores, plus an action type, content, a share switch and a view type. Most fields can be
 * read and written. show time, banner_uri, shop_uri and image_uri_new can only be read, while
 * pdd_uri, taobao_uri and tmall_uri can only be set.
 */
package com.talralio.common.bean.system;

public class BannerInfo {

    /**
     * showTimeMs is a long and show_time a String, and nothing in this class converts one into the
     * other.
     */
    private long showTimeMs;
    private String show_time;
    private String banner_uri;
    private String shop_uri;
    private int id;
    private String uri;
    /**
     * bannerType and action_type are separate ints, each 0 when unset, and each has its own getter
     * and setter.
     */
    private int bannerType;
    private int action_type;
    private String content;
    /**
     * An int switch value, 0 when unset.
     */
    private int share_switch;
    /**
     * taobao2_uri and tmall2_uri have getters, while the plain taobao_uri and tmall_uri further
     * down are write-only.
     */
    private String taobao2_uri;
    private String tmall2_uri;
    private String jd_uri;
    /**
     * The only public field, so it can be read or written directly as well as through getViewType
     * and setViewType.
     */
    public int viewType;
    private String image_uri;
    private String image_uri_new;
    private String pdd_uri;
    private String taobao_uri;
    private String tmall_uri;

    public long getShowTimeMs() {
        return showTimeMs;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getBanner_uri() {
        return banner_uri;
    }

    public String getShop_uri() {
        return shop_uri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShare_switch() {
        return share_switch;
    }

    public void setShare_switch(int share_switch) {
        this.share_switch = share_switch;
    }

    public String getTaobao2_uri() {
        return taobao2_uri;
    }

    public void setTaobao2_uri(String taobao2_uri) {
        this.taobao2_uri = taobao2_uri;
    }

    public String getTmall2_uri() {
        return tmall2_uri;
    }

    public void setTmall2_uri(String tmall2_uri) {
        this.tmall2_uri = tmall2_uri;
    }

    public String getJd_uri() {
        return jd_uri;
    }

    public void setJd_uri(String jd_uri) {
        this.jd_uri = jd_uri;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getImage_uri_new() {
        return image_uri_new;
    }

    public void setPdd_uri(String pdd_uri) {
        this.pdd_uri = pdd_uri;
    }

    public void setTaobao_uri(String taobao_uri) {
        this.taobao_uri = taobao_uri;
    }

    public void setTmall_uri(String tmall_uri) {
        this.tmall_uri = tmall_uri;
    }
}
