/*
 * A user entry holding avatar, name, fan and attention counts, an attention status and a user id.
 * Only user_attention_status has a setter, so callers can update that status in place without
 * rebuilding the entry.
 */
package com.talralio.common.bean.material;

public class FansUser {

    private String user_avatar;
    private String user_name;
    private int user_fans;
    private int user_attention;
    /**
     * An int status code whose values are not defined in this class.
     */
    private int user_attention_status;
    private String user_id;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_fans() {
        return user_fans;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public int getUser_attention_status() {
        return user_attention_status;
    }

    public void setUser_attention_status(int user_attention_status) {
        this.user_attention_status = user_attention_status;
    }

    public String getUser_id() {
        return user_id;
    }
}
