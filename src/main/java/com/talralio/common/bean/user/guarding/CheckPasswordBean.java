/*
 * Carries a single que_code string. Its getter maps null or empty to "", so callers never receive
 * null from it.
 */
package com.talralio.common.bean.user.guarding;

import android.text.TextUtils;

public class CheckPasswordBean {

    private String que_code;

    public String getQue_code() {
        return TextUtils.isEmpty(que_code)?"":que_code;
    }

    public void setQue_code(String que_code) {
        this.que_code = que_code;
    }

    @Override
    public String toString() {
        return "CheckPasswordBean{" +
                "que_code='" + que_code + '\'' +
                '}';
    }
}
