/*
 * Holds a token: its value, type, scope list, an expiration long, an expiresIn int, an expired
 * flag and an empty additional-information type. Only getValue has a default, returning "" for
 * null or empty.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.util.List;

public class OnGetToekenEntity  {


    private AdditionalInformationBean additionalInformation;
    private long expiration;
    /**
     * isExpired returns this stored flag. Nothing here compares expiration or expiresIn with the
     * clock, so the flag changes only through setExpired.
     */
    private boolean expired;
    private int expiresIn;
    private List<String> scope;
    private String tokenType;
    private String value;

    public AdditionalInformationBean getAdditionalInformation() {
        return additionalInformation;
    }

    public long getExpiration() {
        return expiration;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * scope may be null; there is no empty-list default as in the other beans.
     */
    public List<String> getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getValue() {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setAdditionalInformation(AdditionalInformationBean additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setScope(List<String> scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Declares no members, so it holds no data.
     */
    public static class AdditionalInformationBean {
    }
}
