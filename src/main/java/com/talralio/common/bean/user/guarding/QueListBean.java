/*
 * Pairs an int que_id with a que_title string. The title getter returns "" for null or empty,
 * while que_id has no such case and reads 0 if never set.
 */
package com.talralio.common.bean.user.guarding;

import android.text.TextUtils;

public class QueListBean {

    private int que_id;
    private String que_title;

    public int getQue_id() {
        return que_id;
    }

    public String getQue_title() {
        return TextUtils.isEmpty(que_title) ? "" : que_title;
    }

    public void setQue_id(int que_id) {
        this.que_id = que_id;
    }

    public void setQue_title(String que_title) {
        this.que_title = que_title;
    }

    @Override
    public String toString() {
        return "QueListBean{" +
                "que_id=" + que_id +
                ", que_title='" + que_title + '\'' +
                '}';
    }
}
