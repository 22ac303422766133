/*
 * Holds an access token together with its authority id, scope and expiry value. Each field has a
 * plain getter and setter with no conversion.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * 有赞认证
 */

public class YouZanAuthToken implements Serializable {
    private String access_token;
    private String authority_id;
    /**
     * expires is stored as a long exactly as it is given, and no unit or conversion is applied
     * here.
     */
    private long expires;
    private String scope;

    public String getAccess_token() {
        return this.access_token;
    }

    public String getAuthority_id() {
        return this.authority_id;
    }

    public long getExpires() {
        return this.expires;
    }

    public String getScope() {
        return this.scope;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAuthority_id(String authority_id) {
        this.authority_id = authority_id;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
