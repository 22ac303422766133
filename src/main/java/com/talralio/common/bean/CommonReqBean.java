/*
 * Holds a flat set of flags, ids and URI strings with plain getters and setters and no logic. The
 * int flags use 0 and 1 as shown in the existing comments, store URIs sit at the end of the class,
 * and nothing checks that any value is in range.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class CommonReqBean implements Serializable {

    /**
     * Package-private ints start at 0 and strings at null until set, so an unset flag reads the
     * same as a flag sent as 0.
     */
    int id;
    int is_a4_filter_printe;
    int is_pass;
    int has_real_child;
    int action_type;
    String uri2;
    String uri;
    int is_authorize;
    /**
     * content is private while most fields above are package-private, so only content has to go
     * through its accessors outside this package.
     */
    private String content;
    String image_uri;
    String uuid;
    int is_new_version;
    int voucher;
    int is_booster; // is_booster 1:广告show  0 广告hide
    int ad_type;// ad_type   1 banner广告  2 插屏广告

    public int getAction_type() {
        return action_type;
    }

    public int getAd_type() {
        return ad_type;
    }

    public String getContent() {
        return content;
    }

    public int getHas_real_child() {
        return has_real_child;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getIs_a4_filter_printe() {
        return is_a4_filter_printe;
    }

    public int getIs_authorize() {
        return is_authorize;
    }

    public int getIs_booster() {
        return is_booster;
    }

    public int getIs_new_version() {
        return is_new_version;
    }

    public int getIs_pass() {
        return is_pass;
    }

    /**
     * The getters for the fields declared at the end of the class sit among the other getters,
     * sorted by name.
     */
    public String getJd_uri() {
        return jd_uri;
    }

    public int getShare_switch() {
        return share_switch;
    }

    public String getTaobao2_uri() {
        return taobao2_uri;
    }

    public String getTaobao_uri() {
        return taobao_uri;
    }

    public String getTmall2_uri() {
        return tmall2_uri;
    }

    public String getTmall_uri() {
        return tmall_uri;
    }

    public String getUri() {
        return uri;
    }

    public String getUri2() {
        return uri2;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHas_real_child(int has_real_child) {
        this.has_real_child = has_real_child;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setIs_a4_filter_printe(int is_a4_filter_printe) {
        this.is_a4_filter_printe = is_a4_filter_printe;
    }

    public void setIs_authorize(int is_authorize) {
        this.is_authorize = is_authorize;
    }

    public void setIs_booster(int is_booster) {
        this.is_booster = is_booster;
    }

    public void setIs_new_version(int is_new_version) {
        this.is_new_version = is_new_version;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public void setJd_uri(String jd_uri) {
        this.jd_uri = jd_uri;
    }

    public void setShare_switch(int share_switch) {
        this.share_switch = share_switch;
    }

    public void setTaobao2_uri(String taobao2_uri) {
        this.taobao2_uri = taobao2_uri;
    }

    public void setTaobao_uri(String taobao_uri) {
        this.taobao_uri = taobao_uri;
    }

    public void setTmall2_uri(String tmall2_uri) {
        this.tmall2_uri = tmall2_uri;
    }

    public void setTmall_uri(String tmall_uri) {
        this.tmall_uri = tmall_uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUri2(String uri2) {
        this.uri2 = uri2;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    /**
     * These five URI fields are private, so only their getters and setters reach them.
     */
    private String jd_uri;      //京东跳转url
    private String taobao_uri;  //淘宝跳转url
    private String tmall_uri;   //天猫跳转url
    private String tmall2_uri;
    private String taobao2_uri;

    /**
     * share_switch is public and also has accessors, so it can change without setShare_switch
     * being called.
     */
    public int share_switch; //分享开关
}
