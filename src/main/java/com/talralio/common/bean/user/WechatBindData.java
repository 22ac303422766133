/*
 * Holds three int values with plain getters and setters; each is 0 until set and is read back
 * exactly as stored.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

/**
 * Serializable, and all three fields are ints, so Java serialization writes the whole object.
 */
public class WechatBindData  implements Serializable {
    private int is_account;
    private int is_printe;
    private int is_wechat;

    public int getIs_account() {
        return is_account;
    }

    public int getIs_printe() {
        return is_printe;
    }

    public int getIs_wechat() {
        return is_wechat;
    }

    public void setIs_account(int is_account) {
        this.is_account = is_account;
    }

    public void setIs_printe(int is_printe) {
        this.is_printe = is_printe;
    }

    public void setIs_wechat(int is_wechat) {
        this.is_wechat = is_wechat;
    }
}
