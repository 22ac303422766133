/*
 * Serializable holder for an access token response: access and refresh tokens, scope, token type
 * and user id as strings, plus a long expires_in.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 腾讯文档访问令牌
 */
public class TxdocAccessEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String access_token;
    /**
     * Stored exactly as given and 0 by default; its unit, and whether it is a span or a point in
     * time, are not set here, so callers must know what the source sends.
     */
    private long expires_in;
    private String refresh_token;
    private String scope;
    private String token_type;
    private String user_id;

    /**
     * All string getters return "" for null or empty, so check isEmpty rather than null before
     * using a token.
     */
    public String getAccess_token() {
        return TextUtils.isEmpty(access_token) ? "" : access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return TextUtils.isEmpty(refresh_token) ? "" : refresh_token;
    }

    public String getScope() {
        return TextUtils.isEmpty(scope) ? "" : scope;
    }

    public String getToken_type() {
        return TextUtils.isEmpty(token_type) ? "" : token_type;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
