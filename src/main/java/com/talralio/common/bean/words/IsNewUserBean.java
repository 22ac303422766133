/*
 * Holds one int, is_new_user, which defaults to 0 and has no check on its range.
 */
package com.talralio.common.bean.words;

public class IsNewUserBean {

    private int is_new_user;

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
