/*
 * Serializable holder for three integer flags about how the account logged in and what it has
 * bound, each returned as set.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

/**
 * 是否绑定微信登陆/手机号
 */
public class BindWechatInfo implements Serializable {
    /**
     * The getters return whatever int was set; nothing here limits these flags to 0 or 1.
     */
    private int is_account; // 1 手机号登陆  0 微信登陆
    private int  is_printe; // 1 账号登陆过云打印  0 从来没有
    private int is_wechat;  // 1 微信绑定 0未绑定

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
