/*
 * A followed-user entry holding an avatar, a name, three int counts, an attention status and a
 * concern id. Only the attention status has a setter.
 */
package com.talralio.common.bean.material;

public class FollowUserNew {

    /**
     * Named user_avater, unlike user_avatar in FansUser and FollowUser, so code that handles all
     * three must call each class's own getter.
     */
    private String user_avater;
    private String user_name;
    private int concerns;
    private int favorites;
    private int prints;
    private int user_attention_status;
    private String concern_id;

    public String getUser_avater() {
        return user_avater;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getConcerns() {
        return concerns;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getPrints() {
        return prints;
    }

    public int getUser_attention_status() {
        return user_attention_status;
    }

    public void setUser_attention_status(int user_attention_status) {
        this.user_attention_status = user_attention_status;
    }

    public String getConcern_id() {
        return concern_id;
    }
}
