/*
 * Serializable holder for a key, an iv and an update_time, with getters and setters; toString
 * prints all three values.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class AesDecodeEntity implements Serializable {

    private String  key;
    private String  iv;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long update_time;

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "AesDecodeEntity{" +
                "key='" + key + '\'' +
                ", iv='" + iv + '\'' +
                ", update_time=" + update_time +
                '}';
    }
}
