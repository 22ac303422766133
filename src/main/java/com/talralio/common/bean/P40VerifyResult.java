/*
 * Holds an authStatus int and an authMsg String, set and read through plain accessors, and they
 * are 0 and null until set.
 */
package com.talralio.common.bean;

public class P40VerifyResult {
    int authStatus;
    String authMsg;

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthMsg() {
        return authMsg;
    }
}
