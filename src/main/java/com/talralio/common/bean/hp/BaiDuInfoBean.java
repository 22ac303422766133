/*
 * Holds an account's profile and token fields. It is Serializable, so an instance can be written
 * and read whole with Java serialization, and because every field is a primitive or String nothing
 * else needs to be Serializable. Its String getters return values as stored, and its one derived
 * value is getExpires_in.
 */
package com.talralio.common.bean.hp;

import java.io.Serializable;

/**
 * description: 百度网盘用户信息
 */
public class BaiDuInfoBean implements Serializable {
    private String avatar_url;
    private String baidu_name;
    private String errmsg;
    private int errno;
    private long expires_in;
    private String netdisk_name;
    /**
     * saveTime is stored and returned as given; no method here compares it with expires_in.
     */
    private long saveTime;
    private String token;
    private int vip_type;

    public BaiDuInfoBean() {
    }

    public String getAvatar_url() {
        return this.avatar_url;
    }

    public String getBaidu_name() {
        return this.baidu_name;
    }

    public String getErrmsg() {
        return this.errmsg;
    }

    public int getErrno() {
        return this.errno;
    }

    public long getExpires_in() {
        // Returns the stored value times 1000: after setExpires_in(7200) this gives 7200000.
        // Passing the result back into setExpires_in scales it again, and toString prints the
        // unscaled stored value.
        return this.expires_in * 1000;
    }

    public String getNetdisk_name() {
        return this.netdisk_name;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public String getToken() {
        return this.token;
    }

    public int getVip_type() {
        return this.vip_type;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBaidu_name(String baidu_name) {
        this.baidu_name = baidu_name;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setNetdisk_name(String netdisk_name) {
        this.netdisk_name = netdisk_name;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    @Override
    public String toString() {
        return "BaiDuInfoBean{saveTime=" + this.saveTime + ", expires_in=" + this.expires_in + ", token='" + this.token + '\'' + ", errno=" + this.errno + ", errmsg='" + this.errmsg + '\'' + ", avatar_url='" + this.avatar_url + '\'' + ", baidu_name='" + this.baidu_name + '\'' + ", netdisk_name='" + this.netdisk_name + '\'' + ", vip_type=" + this.vip_type + '}';
    }
}
