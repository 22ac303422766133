/*
 * Holds one material record as seven public fields, each with a getter and setter, with a nested
 * MaterialInfoV2 under wechat.
 */
package com.talralio.common.bean.user;

import com.talralio.common.bean.material.MaterialInfoV2;

/**
 * The fields are public, so callers may read them directly or through the accessors. Both give the
 * same value because no accessor converts anything.
 */
public class SourceMaterialListBean {
    public String content;
    /**
     * A long, while record_time holds a String; nothing here converts between the two.
     */
    public long create_time;
    public int id;
    public String record_time;
    public int status;
    public int wc_id;
    /**
     * Stays null until set; getWechat returns whatever reference was stored.
     */
    public MaterialInfoV2 wechat;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public int getStatus() {
        return status;
    }

    public int getWc_id() {
        return wc_id;
    }

    public MaterialInfoV2 getWechat() {
        return wechat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }

    public void setWechat(MaterialInfoV2 wechat) {
        this.wechat = wechat;
    }
}
