/*
 * Holds three string values, que_id, que_title and que_code, which the setters store as given and
 * the getters read back. The id and title getters turn null or empty into "".
 */
package com.talralio.common.bean.user.guarding;

import android.text.TextUtils;

public class CheckAnswerBean {

    private String que_id;
    private String que_title;
    private String que_code;

    /**
     * Unlike the other two getters, this one returns the stored value unchanged, so it may be
     * null.
     */
    public String getQue_code() {
        return que_code;
    }

    public String getQue_id() {
        return TextUtils.isEmpty(que_id) ? "" : que_id;
    }

    public String getQue_title() {
        return TextUtils.isEmpty(que_title) ? "" : que_title;
    }

    public void setQue_code(String que_code) {
        this.que_code = que_code;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public void setQue_title(String que_title) {
        this.que_title = que_title;
    }

    @Override
    public String toString() {
        return "CheckAnswerBean{" +
                "que_id='" + que_id + '\'' +
                ", que_title='" + que_title + '\'' +
                ", que_code='" + que_code + '\'' +
                '}';
    }
}
