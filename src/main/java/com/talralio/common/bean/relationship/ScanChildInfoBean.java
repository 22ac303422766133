/*
 * Holds three string fields that Gson fills from a JSON object whose keys match the field names
 * exactly.
 */
package com.talralio.common.bean.relationship;

import com.google.gson.Gson;

public class ScanChildInfoBean {

    private String nickname;
    private String note_num;
    private String user_avater;

    /**
     * Builds a new Gson on every call. Null or empty input returns null, malformed JSON throws
     * JsonSyntaxException, and keys not declared here are ignored.
     */
    public static ScanChildInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, ScanChildInfoBean.class);
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote_num() {
        return note_num;
    }

    public String getUser_avater() {
        return user_avater;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setUser_avater(String user_avater) {
        this.user_avater = user_avater;
    }
}
