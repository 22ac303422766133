/*
 * Serializable bean holding two token strings and an int uuid. Both token getters turn null or
 * empty into "", so callers always get a non-null string, while toString reads the fields directly
 * and can print 'null'.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.io.Serializable;

public class BindUserEntity implements Serializable {

    private String engi_token_new;
    private String engi_token;
    /**
     * engi_uuid is 0 until it is set.
     */
    private int engi_uuid;

    public String getEngi_token() {
        // A token that was never set comes back as "" here, not null.
        return TextUtils.isEmpty(engi_token)?"":engi_token;

    }

    public void setEngi_token(String engi_token) {
        this.engi_token = engi_token;
    }

    public String getEngi_token_new() {
        return TextUtils.isEmpty(engi_token_new)?"":engi_token_new;
    }

    public void setEngi_token_new(String engi_token_new) {
        this.engi_token_new = engi_token_new;
    }

    public int getEngi_uuid() {
        return engi_uuid;
    }

    public void setEngi_uuid(int engi_uuid) {
        this.engi_uuid = engi_uuid;
    }

    @Override
    public String toString() {
        return "BindUserEntity{" +
                "engi_token_new='" + engi_token_new + '\'' +
                ", engi_token='" + engi_token + '\'' +
                ", engi_uuid=" + engi_uuid +
                '}';
    }
}
