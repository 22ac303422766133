/*
 * Serializable holder for a linked user profile: open and union ids, nickname, avatar, source,
 * bind source and a file auth type, all strings.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 腾讯云绑定微信
 */
public class TxUserInfoEntity implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable after field changes that Java serialization
     * treats as compatible; change it when old data must be rejected.
     */
    private static final long serialVersionUID = 1L;

    private String openID;
    private String unionID;
    private String nick;
    private String avatar;
    private String source;
    private String bindSource;
    private String fileAuthType;

    /**
     * Each getter maps null or empty to "", so an empty result cannot show whether the field was
     * set to "" or never set.
     */
    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public String getBindSource() {
        return TextUtils.isEmpty(bindSource) ? "" : bindSource;
    }

    public String getFileAuthType() {
        return TextUtils.isEmpty(fileAuthType) ? "" : fileAuthType;
    }

    public String getNick() {
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    public String getOpenID() {
        return TextUtils.isEmpty(openID) ? "" : openID;
    }

    public String getSource() {
        return TextUtils.isEmpty(source) ? "" : source;
    }

    public String getUnionID() {
        return TextUtils.isEmpty(unionID) ? "" : unionID;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindSource(String bindSource) {
        this.bindSource = bindSource;
    }

    public void setFileAuthType(String fileAuthType) {
        this.fileAuthType = fileAuthType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }
}
